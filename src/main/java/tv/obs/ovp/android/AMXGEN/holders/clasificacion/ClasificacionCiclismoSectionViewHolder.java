package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Section header for the cycling standings. It only sets a colour, chosen from the position
 * string.
 */
public class ClasificacionCiclismoSectionViewHolder extends RecyclerView.ViewHolder {
    //Variables
    Context mContext;

    public ClasificacionCiclismoSectionViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public void onBind(String  position) {
        // Utils maps the position string to a colour resource, which is then resolved here.
        itemView.setBackgroundColor(mContext.getResources().getColor(Utils.getColorFromSection(position)));
    }

    public static ClasificacionCiclismoSectionViewHolder onCreate(ViewGroup parent) {

        return new ClasificacionCiclismoSectionViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.clasificacion_ciclismo_item_header, parent, false));
    }
}
