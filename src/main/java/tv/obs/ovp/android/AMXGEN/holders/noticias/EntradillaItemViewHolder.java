/*
 * Builds the lead paragraph cell holder from this app's layout, and all binding is kept from the
 * inherited holder.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.EntradillaViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class EntradillaItemViewHolder extends EntradillaViewHolder {
    public EntradillaItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * viewType is ignored, so every call gives the same layout, inflated with the parent's params
     * and not attached.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderEntradillaCell(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EntradillaItemViewHolder holder = new EntradillaItemViewHolder(inflater.inflate(R.layout.noticia_detail_entradilla_cell, parent, false));
        return holder;
    }
}
