/*
 * Creates subheading cells from noticia_detail_ladillo_cell and tints their text with a color
 * given at creation. The color is set once in the constructor, so it holds for the holder's whole
 * life and is not reapplied on bind.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.LadilloCellViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class LadilloViewHolder extends LadilloCellViewHolder {

    /**
     * color is a resolved color int, not a resource id, because it goes straight to setTextColor.
     * The inherited text view is skipped when the layout lacks it.
     */
    public LadilloViewHolder(View itemView, int color) {
        super(itemView);
        if (text != null) {
            text.setTextColor(color);
        }
    }


    /********************************************************************************************/
    /**********************************  inflate view holder ************************************/
    /********************************************************************************************/
    public static RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType, int textColor) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.noticia_detail_ladillo_cell, parent, false);
        return new LadilloViewHolder(view,textColor);
    }

}
