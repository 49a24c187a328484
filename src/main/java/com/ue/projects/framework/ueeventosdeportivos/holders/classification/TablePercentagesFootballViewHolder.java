/*
 * Binds one row of a football average table, showing only rank, team name and average. It reuses
 * the football standings row, and the constructor hides the six other stat columns. onBind sets
 * the alternating background, paints rank and name with the team colour and writes the average
 * into the points column.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista;

public class TablePercentagesFootballViewHolder extends RecyclerView.ViewHolder {

    private TextView puesto;
    private TextView nombre;
    private TextView promedio;

    public TablePercentagesFootballViewHolder(View itemView) {
        super(itemView);

        this.puesto = itemView.findViewById(R.id.clasificacion_futbol_item_puesto);
        this.nombre = itemView.findViewById(R.id.clasificacion_futbol_item_equipo);
        // The points column is reused to show the average.
        this.promedio = itemView.findViewById(R.id.clasificacion_futbol_item_puntos);
        // The row shows rank, team and average only.
        int[] unused = {R.id.clasificacion_futbol_item_jugados, R.id.clasificacion_futbol_item_ganados,
                R.id.clasificacion_futbol_item_empates, R.id.clasificacion_futbol_item_perdidos,
                R.id.clasificacion_futbol_item_goles_favor, R.id.clasificacion_futbol_item_goles_contra};
        for (int id : unused) {
            View column = itemView.findViewById(id);
            if (column != null) {
                column.setVisibility(View.GONE);
            }
        }
    }

    public static TablePercentagesFootballViewHolder onCreate(ViewGroup parent) {
        return new TablePercentagesFootballViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_futbol_item, parent, false));
    }

    /**
     * position chooses the stripe: even uses bg1 and odd uses bg2, so position 3 gives 3 % 2 == 1
     * and bg2.
     */
    public void onBind(int position, EquipoFutbolVista items) {

        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                (position % 2 == 0) ? R.color.item_classification_bg1 : R.color.item_classification_bg2));

        // getColor is used as a colour value as it is, so 0 paints the cell fully transparent.
        puesto.setBackgroundColor(items.getColor());
        puesto.setText(items.getPuesto());

        nombre.setBackgroundColor(items.getColor());
        // The name cell gets the same colour as its background drawable; alpha 20 out of 255 makes
        // it a faint tint, while the rank cell keeps the full colour.
        nombre.getBackground().setAlpha(20);
        nombre.setText(items.getNombre());

        promedio.setText(items.getPromedio());
    }
}
