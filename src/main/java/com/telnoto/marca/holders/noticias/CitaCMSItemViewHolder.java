/*
 * Supplies the quote cell holder by inflating noticia_detail_cita_cell into a subclass that adds
 * no behaviour, so all binding comes from CitaCellViewHolder.
 */
package com.telnoto.marca.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.CitaCellViewHolder;

public class CitaCMSItemViewHolder extends CitaCellViewHolder {

    private CitaCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflating with attachToRoot false takes layout params from the parent but leaves attaching
     * the view to RecyclerView.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_cita_cell, parent, false);
        return new CitaCMSItemViewHolder(view);
    }

}
