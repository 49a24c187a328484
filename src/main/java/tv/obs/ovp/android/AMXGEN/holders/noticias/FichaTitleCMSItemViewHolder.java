/*
 * Builds the title cell above a data sheet from this app's layout, and binding is inherited
 * unchanged.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaTitleCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class FichaTitleCMSItemViewHolder extends FichaTitleCellViewHolder {
    public FichaTitleCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the concrete type. The row is inflated with the parent's layout params but left for
     * the list to attach.
     */
    public static FichaTitleCMSItemViewHolder onCreateViewHolderFichaTitleCell(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FichaTitleCMSItemViewHolder holder = new FichaTitleCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_ficha_title_cell, parent, false));
        return holder;
    }
}
