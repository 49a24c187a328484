/*
 * Subtitle cell holder that returns, as its highlight color resource, the section color passed to
 * the factory when the holder is created.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.obs.ovp.android.AMXGEN.R;

public class SubTitulosViewHolder extends com.ue.projects.framework.uecoreeditorial.holders.noticias.SubTitulosViewHolder {

    /**
     * Set once in the constructor and never changed on bind, so a reused holder keeps the color it
     * was created with.
     */
    protected int colorSection;

    public SubTitulosViewHolder(View itemView, int colorSection) {
        super(itemView);
        this.colorSection = colorSection;
    }

    @Override
    public int getHighlightColorResource() {
        return this.colorSection;
    }

    public static RecyclerView.ViewHolder onCreateViewHolderSubTitle(ViewGroup parent, int width, int colorSection) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ue_cell_subtitle, parent, false);
        return new SubTitulosViewHolder(v, colorSection);
    }
}
