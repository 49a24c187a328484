/*
 * Provides the fact-sheet cell holder by inflating noticia_detail_ficha_cell into a subclass whose
 * only role is construction through the factory, leaving binding to FichaCellViewHolder.
 */
package com.telnoto.marca.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaCellViewHolder;

public class FichaCMSItemViewHolder extends FichaCellViewHolder{

    private FichaCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Declared to return the framework base type, so callers reach only FichaCellViewHolder
     * members.
     */
    public static FichaCellViewHolder onCreateViewHolderOtherCMSItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_ficha_cell, parent, false);
        return new FichaCMSItemViewHolder(view);
    }

}
