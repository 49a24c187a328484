/*
 * Builds the data sheet cell holder from this app's layout, and all binding is inherited.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class FichaCMSItemViewHolder extends FichaCellViewHolder {

    public FichaCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the base holder type, so callers use only the inherited bind. The layout is inflated
     * unattached with the parent's params.
     */
    public static FichaCellViewHolder onCreateViewHolderOtherCMSItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FichaCMSItemViewHolder holder = new FichaCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_ficha_cell, parent, false));
        return holder;
    }
}
