package com.ue.projects.framework.ueeventosdeportivos.holders.classification;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

/**
 * Header row for motor timing lists: in qualifying (modo "5") its time column names the latest
 * session that has a time; otherwise that label is hidden.
 */
public class TimesMotorSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView mQualifyingText;

    public TimesMotorSectionViewHolder(View itemView) {
        super(itemView);

        // The header reuses the row layout, and its time cell serves as the session label.
        mQualifyingText = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_tiempo);
        // The header row has no flag.
        View bandera = itemView.findViewById(R.id.directo_detalle_motor_clasificacion_item_bandera);
        if (bandera != null) {
            bandera.setVisibility(View.GONE);
        }
    }

    public static TimesMotorSectionViewHolder onCreate(ViewGroup parent) {
        // The row layout is inflated against the parent for its layout params, but is not attached
        // to it.
        return new TimesMotorSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_item, parent, false));
    }

    public void onBind(int position, Piloto piloto, String modo, int tipoEventoId) {
        // In modo "5" the qualifying label names the latest session that has a time: Q3, then
        // Q2, then Q1.
        if ("5".equals(modo)) {
            if (mQualifyingText != null) {
                mQualifyingText.setVisibility(View.VISIBLE);
                // Without statistics the label keeps whatever text it already had and is only made
                // visible.
                if (piloto.getEstadisticas() != null) {
                    // If no session has a time, the label is left empty.
                    if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ3()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q3);
                    else if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ2()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q2);
                    else if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ1()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q1);
                    else
                        mQualifyingText.setText("");
                }
            }
        } else if (mQualifyingText != null) {
            // Outside qualifying the label is GONE, so it takes no space in the header.
            mQualifyingText.setVisibility(View.GONE);
        }
    }
}
