/*
 * Builds one football standings row for a team. onCreate passes the parent's context, which is
 * kept so that onBind can look up colours. onBind then fills the position, name, points, played,
 * won, drawn and lost counts, and the goals scored and conceded.
 */
package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoFutbolVista;

public class ClasificacionFutbolViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView puesto;
    private TextView nombre;
    private TextView puntos;
    private TextView jugados;
    private TextView ganados;
    private TextView empates;
    private TextView perdidos;
    private TextView golFavor;
    private TextView golContra;

    /**
     * Used only to resolve the row's alternating background colours.
     */
    private Context mContext;

    public ClasificacionFutbolViewHolder(Context context, View view) {
        super(view);

        mContext = context;

        puesto = (TextView) view.findViewById(R.id.clasificacion_futbol_item_puesto);
        nombre = (TextView) view.findViewById(R.id.clasificacion_futbol_item_equipo);
        puntos = (TextView) view.findViewById(R.id.clasificacion_futbol_item_puntos);
        jugados = (TextView) view.findViewById(R.id.clasificacion_futbol_item_jugados);
        ganados = (TextView) view.findViewById(R.id.clasificacion_futbol_item_ganados);
        empates = (TextView) view.findViewById(R.id.clasificacion_futbol_item_empates);
        perdidos = (TextView) view.findViewById(R.id.clasificacion_futbol_item_perdidos);
        golFavor = (TextView) view.findViewById(R.id.clasificacion_futbol_item_goles_favor);
        golContra = (TextView) view.findViewById(R.id.clasificacion_futbol_item_goles_contra);
    }

    public void onBind(int index, EquipoFutbolVista equipo) {
        // Alternates stripes by position: index 0 gets gray_1, 1 gets white, 2 gets gray_1 again.
        // The background is set on every bind, so recycled rows follow the stripe pattern.
        itemView.setBackgroundColor(index % 2 == 0 ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));
        // The position cell and the name cell each take their background from the team data rather
        // than from resources.
        puesto.setBackgroundColor(equipo.getColor());
        puesto.setText(equipo.getPuesto());
        nombre.setBackgroundColor(equipo.getColorEquipo());
        nombre.setText(equipo.getNombre());
        puntos.setText(equipo.getPuntos());
        jugados.setText(equipo.getJugados());
        ganados.setText(equipo.getGanados());
        empates.setText(equipo.getEmpates());
        perdidos.setText(equipo.getPerdidos());
        // Goals scored come from getGolesMetidos and goals conceded from getGolesEncajados.
        golFavor.setText(equipo.getGolesMetidos());
        golContra.setText(equipo.getGolesEncajados());
    }

    public static ClasificacionFutbolViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionFutbolViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_futbol_item, parent, false));
    }
}
