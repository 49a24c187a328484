/*
 * Provides the glossary cell holder by inflating noticia_detail_glosario_cell into a subclass that
 * only limits construction to the factory, so all binding is inherited from
 * GlosarioCellViewHolder.
 */
package com.telnoto.marca.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GlosarioCellViewHolder;

public class GlosarioCMSItemViewHolder extends GlosarioCellViewHolder {
    private GlosarioCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is the framework base class, so callers work with it rather than this
     * subclass.
     */
    public static GlosarioCellViewHolder onCreateViewHolderGlosarioCMSItem(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_glosario_cell, parent, false);
        return new GlosarioCMSItemViewHolder(view);
    }

}
