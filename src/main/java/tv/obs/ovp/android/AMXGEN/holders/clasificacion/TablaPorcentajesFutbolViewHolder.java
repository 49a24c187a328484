package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoFutbolVista;

/**
 * Row for a football percentage table: rank, team name and average, tinted with the item's color.
 */
public class TablaPorcentajesFutbolViewHolder extends RecyclerView.ViewHolder {

    private TextView puesto;
    private TextView nombre;
    private TextView promedio;

    private Context mContext;

    public TablaPorcentajesFutbolViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        this.puesto = itemView.findViewById(R.id.tabla_porc_futbol_item_puesto);
        this.nombre = itemView.findViewById(R.id.tabla_porc_futbol_item_equipo);
        this.promedio = itemView.findViewById(R.id.tabla_porc_futbol_item_promedio);
    }

    public static TablaPorcentajesFutbolViewHolder onCreate(ViewGroup parent) {
        return new TablaPorcentajesFutbolViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.tabla_porcentajes_futbol_item, parent, false));
    }

    public void onBind(int position, EquipoFutbolVista items) {

        // The stripe goes on the whole row here, not on an inner container.
        itemView.setBackgroundColor((position % 2 == 0) ? mContext.getResources().getColor(R.color.gray_1) : mContext.getResources().getColor(R.color.white));

        puesto.setBackgroundColor(items.getColor());
        puesto.setText(items.getPuesto());

        nombre.setBackgroundColor(items.getColor());
        // The alpha of 20 out of 255 turns the same color behind the name into a faint tint, while
        // the rank cell keeps it opaque.
        nombre.getBackground().setAlpha(20);
        nombre.setText(items.getNombre());

        promedio.setText(items.getPromedio());
    }
}
