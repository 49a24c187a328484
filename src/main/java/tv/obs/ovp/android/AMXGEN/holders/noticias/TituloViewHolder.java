/*
 * Title cell holder that colors a top separator line with the color resource given at creation.
 * Its extra bind overload writes a front-end string into the section label after the inherited
 * bind has run.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

import tv.obs.ovp.android.AMXGEN.R;

public class TituloViewHolder extends com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder {

    protected View lineSeparator;

    public TituloViewHolder(View itemView, int color) {
        super(itemView);
        this.lineSeparator = itemView.findViewById(R.id.portadilla_item_top_line);
        if (this.lineSeparator != null) {
            // The color argument is a resource id that is resolved here. It is applied once in the
            // constructor, not on each bind.
            this.lineSeparator.setBackgroundColor(itemView.getContext().getResources().getColor(color));
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int width, int color) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticia_detail_titulo_cell, parent, false);
        return new TituloViewHolder(v, color);
    }

    /**
     * Calls the parent bind first, so the frontEnd value written here takes precedence over
     * anything the parent bind put in the section text.
     */
    public void onBindViewHolderTitle(int width, CMSCell cmsCell, String frontEnd) {
        super.onBindViewHolderTitle(width, cmsCell);

        if (this.mSectionText != null) {
            this.mSectionText.setText(frontEnd);
        }
    }
}
