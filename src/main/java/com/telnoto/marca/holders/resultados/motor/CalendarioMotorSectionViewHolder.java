/*
 * Inflates and binds the section header row of a motor calendar list: a static factory builds the
 * holder from the header layout, and binding only shows or hides the circuit label based on the
 * category string.
 */
package com.telnoto.marca.holders.resultados.motor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;

public class CalendarioMotorSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView circuito;

    private CalendarioMotorSectionViewHolder(View itemView) {
        super(itemView);
        circuito = itemView.findViewById(R.id.calendario_motor_section_header_circuito);
    }

    public static CalendarioMotorSectionViewHolder onCreate(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendario_motor_header, parent, false);
        return new CalendarioMotorSectionViewHolder(view);
    }

    public void onBind(String categoria) {
        // An empty or null category hides the label entirely (GONE, taking no space); any other
        // value shows it without changing its text.
        circuito.setVisibility(TextUtils.isEmpty(categoria) ? View.GONE : View.VISIBLE);
    }
}
