/*
 * List cell holder that inflates the list cell layout and, through its getItemLayout override,
 * supplies the per-item row layout used by the inherited list logic.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.UListCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class UListCMSItemViewHolder extends UListCellViewHolder {
    public UListCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static UListCellViewHolder onCreateViewHolderUListCell(ViewGroup parent, int screenWidth) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ue_cell_ulist, parent, false);
        return new UListCMSItemViewHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.noticia_detail_ulist_cell_item;
    }
}
