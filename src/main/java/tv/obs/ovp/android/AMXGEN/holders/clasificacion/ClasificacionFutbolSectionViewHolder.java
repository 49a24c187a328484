package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

/**
 * Group header for the football standings.
 */
public class ClasificacionFutbolSectionViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView grupo;

    public ClasificacionFutbolSectionViewHolder(View itemView) {
        super(itemView);

        grupo = (TextView) itemView.findViewById(R.id.clasificacion_futbol_item_header_grupo);
    }

    public void onBind(String title, boolean showViewGroup) {

        // GONE removes the header's space when groups are not shown. The text is set either way.
        grupo.setVisibility(showViewGroup ? View.VISIBLE : View.GONE);
        grupo.setText(title);
    }

    public static ClasificacionFutbolSectionViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionFutbolSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_futbol_item_header, parent, false));
    }
}
