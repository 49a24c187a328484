package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoBaloncestoVista;

/**
 * One team row of the basketball standings table.
 */
public class ClasificacionBaloncestoViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView puesto;
    private TextView nombre;
    private TextView ganados;
    private TextView perdidos;
    private TextView golFavor;
    private TextView golContra;

    private Context mContext;

    public ClasificacionBaloncestoViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        puesto = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_puesto);
        nombre = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_equipo);
        ganados = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_ganados);
        perdidos = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_perdidos);
        golFavor = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_goles_favor);
        golContra = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_goles_contra);
    }

    public void onBind(int index, EquipoBaloncestoVista equipo) {
        // Alternating row colours: even indexes use gray_1 and odd ones white, so rows 0, 1, 2 are
        // gray, white, gray. Both branches set a colour, so a recycled row never keeps a stale
        // one.
        itemView.setBackgroundColor(index % 2 == 0 ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));
        // Position cell and name cell take their own colours from the team view.
        puesto.setBackgroundColor(equipo.getColor());
        puesto.setText(equipo.getPuesto());
        nombre.setBackgroundColor(equipo.getColorEquipo());
        nombre.setText(equipo.getNombre());
        ganados.setText(equipo.getGanados());
        perdidos.setText(equipo.getPerdidos());
        golFavor.setText(equipo.getGolesMetidos());
        golContra.setText(equipo.getGolesEncajados());
    }

    public static ClasificacionBaloncestoViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionBaloncestoViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_baloncesto_item, parent, false));
    }
}
