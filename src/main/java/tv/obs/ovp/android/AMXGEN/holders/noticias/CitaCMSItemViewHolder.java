/*
 * Builds the quote cell holder from this app's quote layout, and all binding comes unchanged from
 * the inherited quote holder.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.CitaCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class CitaCMSItemViewHolder extends CitaCellViewHolder {
    public CitaCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * viewType is not used, and the layout gets the parent's params but is not attached, since the
     * list adds the view itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CitaCMSItemViewHolder holder = new CitaCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_cita_cell, parent, false));
        return holder;
    }
}
