/*
 * Header row for the tennis rounds list. It only inflates a fixed layout, so there is nothing to
 * bind and the holder just wraps the inflated view.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.tenis;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.obs.ovp.android.AMXGEN.R;

public class RondaTenisSectionViewHolder extends RecyclerView.ViewHolder {


    public RondaTenisSectionViewHolder(View itemView) {
        super(itemView);
    }


    public static RondaTenisSectionViewHolder onCreate(ViewGroup parent) {
        return new RondaTenisSectionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ronda_tenis_item_header, parent, false));
    }

}
