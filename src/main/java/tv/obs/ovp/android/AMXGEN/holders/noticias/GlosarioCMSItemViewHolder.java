/*
 * Provides a glossary cell holder that differs from GlosarioCellViewHolder only in its layout. The
 * static factory inflates noticia_detail_glosario_cell with the parent's context without attaching
 * it, and the constructor passes the view up unchanged.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.GlosarioCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class GlosarioCMSItemViewHolder extends GlosarioCellViewHolder {

    public GlosarioCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static GlosarioCellViewHolder onCreateViewHolderGlosarioCMSItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.noticia_detail_glosario_cell, parent, false);
        return new GlosarioCMSItemViewHolder(itemView);
    }
}
