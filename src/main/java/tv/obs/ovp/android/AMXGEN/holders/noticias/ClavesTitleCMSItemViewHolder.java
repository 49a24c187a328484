/*
 * Builds the title cell that heads a key points block from this app's layout, and binding is
 * inherited unchanged.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesTitleCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class ClavesTitleCMSItemViewHolder extends ClavesTitleCellViewHolder {
    public ClavesTitleCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderClavesTitleCell(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent for its layout params but not attached, since the list adds
        // the view itself.
        ClavesTitleCMSItemViewHolder holder = new ClavesTitleCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_claves_title_cell, parent, false));
        return holder;
    }
}
