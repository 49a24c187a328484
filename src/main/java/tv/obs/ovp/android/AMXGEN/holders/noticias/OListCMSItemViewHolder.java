/*
 * Provides an ordered-list cell. The factory inflates ue_cell_olist, and getItemLayout reports
 * noticia_detail_olist_cell_item as the layout for single entries, leaving the rest to the
 * inherited OListCellViewHolder.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.OListCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class OListCMSItemViewHolder extends OListCellViewHolder {

    public OListCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static OListCellViewHolder onCreateViewHolderOListCMSItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ue_cell_olist, parent, false);
        return new OListCMSItemViewHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.noticia_detail_olist_cell_item;
    }

}
