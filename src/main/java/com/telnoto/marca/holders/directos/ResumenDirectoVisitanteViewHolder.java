/*
 * Binds one match-summary event in the away-side cell layout, using its own minute view id. It
 * fills the event text, the minute with a trailing apostrophe, and an icon picked from the event's
 * type code. The holder comes only from onCreate, which inflates that layout without attaching it
 * to the parent.
 */
package com.telnoto.marca.holders.directos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.ResumenEvent;

public class ResumenDirectoVisitanteViewHolder extends RecyclerView.ViewHolder {

    private TextView resumenTitle, resumenSubtitle, resumenMinute;
    private ImageView eventImg;

    private ResumenDirectoVisitanteViewHolder(View itemView) {
        super(itemView);
        eventImg = itemView.findViewById(R.id.resumenImg);
        resumenTitle = itemView.findViewById(R.id.resumenTitle);
        resumenSubtitle = itemView.findViewById(R.id.resumenSubtitle);
        resumenMinute = itemView.findViewById(R.id.resumenMinuteVisitante);
    }

    public static ResumenDirectoVisitanteViewHolder onCreate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_futbol_resumen_visitante_cell, parent, false);
        return new ResumenDirectoVisitanteViewHolder(v);
    }

    /**
     * Example: minute 90 is shown as "90'". String.valueOf turns the minute into text before the
     * apostrophe is appended.
     */
    public void onBind(ResumenEvent evento, Context context) {
        resumenTitle.setText(evento.getText());
        resumenMinute.setText(String.valueOf(evento.getMinute()) +"'");
        loadImageEvent(evento.getType(), eventImg,context);
    }

    /**
     * Maps the type codes "g", "s", "y" and "r" to their drawables. Any other code skips every
     * case and leaves the image unchanged from the previous bind. A null type throws, because
     * switching on a String dereferences it.
     */
    private void loadImageEvent(String type, ImageView imageView, Context context) {
        switch (type) {
            case "g":
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_futbol));
                break;

            case "s":
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_1));
                break;

            case "y":
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_9));
                break;

            case "r":
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_10));
                break;
        }
    }
}
