/*
 * Builds the key points cell holder from this app's layout. Through getItemLayout it also gives
 * the inherited holder this app's layout for each key point row.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class ClavesCMSItemViewHolder extends ClavesCellViewHolder {
    public ClavesCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderClavesCell(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ClavesCMSItemViewHolder holder = new ClavesCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_claves_cell, parent, false));
        return holder;
    }

    @Override
    public int getItemLayout() {
        // Replaces the inherited row layout with this app's key point row, so changing it changes
        // every row.
        return R.layout.noticia_detail_claves_cell_item;
    }
}
