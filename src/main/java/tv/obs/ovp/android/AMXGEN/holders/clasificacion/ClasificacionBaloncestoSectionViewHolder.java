/*
 * Builds the header row of a basketball standings list. It shows a group title that the caller can
 * hide.
 */
package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

public class ClasificacionBaloncestoSectionViewHolder extends RecyclerView.ViewHolder {

    //Variables
    private TextView grupo;

    public ClasificacionBaloncestoSectionViewHolder(View itemView) {
        super(itemView);

        grupo = (TextView) itemView.findViewById(R.id.clasificacion_baloncesto_item_header_grupo);
    }

    /**
     * The title is set even when the view is hidden. GONE also frees the header's space in the
     * layout, so a hidden header takes no room.
     */
    public void onBind(String title, boolean showViewGroup) {

        grupo.setVisibility(showViewGroup ? View.VISIBLE : View.GONE);
        grupo.setText(title);
    }

    public static ClasificacionBaloncestoSectionViewHolder onCreate(ViewGroup parent) {
        return new ClasificacionBaloncestoSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_baloncesto_item_header, parent, false));
    }
}
