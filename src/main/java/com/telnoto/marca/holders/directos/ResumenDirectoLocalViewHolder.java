/*
 * Binds one match-summary event in the home-side cell layout. It shows the event text, the minute
 * followed by an apostrophe, and an icon chosen by the event's type code. Apart from the layout
 * and the view id used for the minute, it matches the away-side holder.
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

public class ResumenDirectoLocalViewHolder extends RecyclerView.ViewHolder {

    private TextView resumenTitle, resumenSubtitle, resumenMinute;
    private ImageView eventImg;

    private ResumenDirectoLocalViewHolder(View itemView) {
        super(itemView);
        eventImg = itemView.findViewById(R.id.resumenImg);
        resumenTitle = itemView.findViewById(R.id.resumenTitle);
        resumenSubtitle = itemView.findViewById(R.id.resumenSubtitle);
        resumenMinute = itemView.findViewById(R.id.resumenMinuteLocal);
    }

    public static ResumenDirectoLocalViewHolder onCreate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_futbol_resumen_local_cell, parent, false);
        return new ResumenDirectoLocalViewHolder(v);
    }

    /**
     * Example: minute 45 is shown as "45'". The context passed in is only used to load the icon.
     */
    public void onBind(ResumenEvent evento, Context context) {
        resumenTitle.setText(evento.getText());
        resumenMinute.setText(String.valueOf(evento.getMinute()) +"'");
        loadImageEvent(evento.getType(), eventImg,context);
    }

    /**
     * Only the four codes "g", "s", "y" and "r" set a drawable. Any other code leaves the
     * ImageView as it was, which in a recycled row is the icon from an earlier bind. A null type
     * throws, because a switch on a String dereferences it.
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
