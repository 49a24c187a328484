/*
 * Builds header rows for an agenda list. onCreate inflates agenda_header without attaching it to
 * the parent, and onBind writes the given string into the header TextView.
 */
package com.telnoto.marca.holders.agenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;

public class AgendaSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView agendaHeader;

    public AgendaSectionViewHolder(View itemView) {
        super(itemView);
        agendaHeader = (TextView)itemView.findViewById(R.id.agenda_section);
    }

    /**
     * The argument is shown as-is as the header text.
     */
    public void onBind(String id){
        agendaHeader.setText(id);
    }

    public static AgendaSectionViewHolder onCreate(ViewGroup parent){
        return new AgendaSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_header, parent, false));
    }

}
