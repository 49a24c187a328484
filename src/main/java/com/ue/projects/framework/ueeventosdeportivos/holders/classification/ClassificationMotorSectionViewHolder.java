/*
 * Motor standings header built from the row layout. The constructor hides the flag, and onBind
 * labels the name column for drivers or teams and shows the country column only for drivers.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;

public class ClassificationMotorSectionViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView nombre;
    private View pais;

    public ClassificationMotorSectionViewHolder(View view) {
        super(view);

        // nombre is used in onBind without a null check, so the layout must contain this id.
        nombre = (TextView) view.findViewById(R.id.clasificacion_motor_item_nombre);
        pais = view.findViewById(R.id.clasificacion_motor_item_pais);
        // The header row has no flag.
        View bandera = view.findViewById(R.id.clasificacion_motor_item_bandera);
        if (bandera != null) {
            bandera.setVisibility(View.GONE);
        }
    }

    public void onBind(boolean isPilot) {

        // The label reads either the drivers header or the teams header string.
        nombre.setText(isPilot ? R.string.clasificacion_motor_pilotos : R.string.clasificacion_motor_escuderias);
        // The country column is optional in the layout; when it is present, teams hide it.
        if (pais != null) {
            pais.setVisibility(isPilot ? View.VISIBLE : View.GONE);
        }
    }

    public static ClassificationMotorSectionViewHolder onCreate(ViewGroup parent) {
        return new ClassificationMotorSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_motor_item, parent, false));
    }
}
