package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Ciclista;

/**
 * One rider row of the cycling standings.
 */
public class ClasificacionCiclismoViewHolder extends RecyclerView.ViewHolder{

    //Variables
    private View competidorContainer;
    private TextView puesto;
    private TextView nombre;
    private TextView equipo;
    private TextView puntos;

    private Context mContext;

    public ClasificacionCiclismoViewHolder(Context context, View view) {
        super(view);

        mContext = context;

        competidorContainer = view.findViewById(R.id.clasificacion_ciclismo_item_container);
        puesto = (TextView) view.findViewById(R.id.clasificacion_ciclismo_item_puesto);
        nombre = (TextView) view.findViewById(R.id.clasificacion_ciclismo_item_nombre);
        equipo = (TextView) view.findViewById(R.id.clasificacion_ciclismo_item_equipo);
        puntos = (TextView) view.findViewById(R.id.clasificacion_ciclismo_item_tiempos);
    }

    public void onBind(int index, Ciclista competidor) {

        // Made visible on every bind, so a recycled row always shows its content.
        competidorContainer.setVisibility(View.VISIBLE);
        // Even indexes use gray_1 and odd ones white, so row 0 is gray and row 1 white.
        competidorContainer.setBackgroundColor(index % 2 == 0 ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        puesto.setText(competidor.getEstadisticas().getPuesto());
        nombre.setText(competidor.getNombre());
        equipo.setText(competidor.getEquipo().getNombre());
        // The field named puntos shows the rider's time from the statistics.
        puntos.setText(competidor.getEstadisticas().getTiempo());
    }

    public static ClasificacionCiclismoViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionCiclismoViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_ciclismo_item, parent, false));
    }
}
