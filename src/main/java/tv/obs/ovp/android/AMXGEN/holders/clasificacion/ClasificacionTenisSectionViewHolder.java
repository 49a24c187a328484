package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.obs.ovp.android.AMXGEN.R;

/**
 * Static header row for the tennis ranking; it holds no views and binds no data.
 */
public class ClasificacionTenisSectionViewHolder extends RecyclerView.ViewHolder {

    public ClasificacionTenisSectionViewHolder(View itemView) {
        super(itemView);
    }

    public static ClasificacionTenisSectionViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionTenisSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_tenis_item_header, parent, false));
    }

}
