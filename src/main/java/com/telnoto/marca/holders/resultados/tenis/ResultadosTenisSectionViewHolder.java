/*
 * Header row of the tennis results list: it inflates the section layout and shows the name of the
 * phase of a competition's event group.
 */
package com.telnoto.marca.holders.resultados.tenis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;

public class ResultadosTenisSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView header;

    private ResultadosTenisSectionViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header);
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    public static ResultadosTenisSectionViewHolder onCreate(ViewGroup viewGroup) {
        return new ResultadosTenisSectionViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resultado_section_tenis, viewGroup, false));
    }

    public void onBind(CompeticionEventos competicionEventos) {
        // Requires a non-null phase; a null getFase() throws a NullPointerException here.
        header.setText(competicionEventos.getFase().getNombre());
    }
}
