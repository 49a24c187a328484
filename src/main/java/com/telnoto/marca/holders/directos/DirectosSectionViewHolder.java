/*
 * Binds a section header for a group of live events, showing the competition label, the event
 * count and an icon chosen from the sport name.
 */
package com.telnoto.marca.holders.directos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;

public class DirectosSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView competition, numEventos;
    private ImageView icono;

    private DirectosSectionViewHolder(View itemView) {
        super(itemView);
        competition = itemView.findViewById(R.id.directos_header_competition);
        numEventos = itemView.findViewById(R.id.directos_num_header);
        icono = itemView.findViewById(R.id.directos_header_competition_icono);
    }

    public static DirectosSectionViewHolder onCreate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directos_section, parent, false);
        return new DirectosSectionViewHolder(v);
    }

    /**
     * tipoDeporte is unboxed, so it must not be null. For types outside EventType.GENERICO the
     * label joins sport and competition, for example "Tenis" and "Final" give "Tenis - Final".
     * Types inside it show only the competition.
     */
    public void onBind(String deporte, String competitionStr, Integer num, Integer tipoDeporte) {
        Context context = itemView.getContext();
        String text;
        if (!EventType.GENERICO.contains(tipoDeporte.intValue())) {
            text = deporte + " - " + competitionStr;
        } else {
            text = competitionStr;
        }
        competition.setText(text);

        // String.valueOf is needed because an Integer passed to setText would be read as a
        // resource id.
        numEventos.setText(String.valueOf(num));

        // The sport name is lowercased before Utils.getResourceFromSection maps it to a drawable,
        // so deporte must not be null.
        icono.setImageDrawable(context.getResources().getDrawable(Utils.getResourceFromSection(context, deporte.toLowerCase(), true)));
    }
}
