/*
 * Wraps InstagramCellViewHolder, inflating the layout chosen by the inherited getLayoutToLoad and
 * coloring the author name with the section color once at construction.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.InstagramCellViewHolder;

public class MCInstagramCellViewHolder extends InstagramCellViewHolder {

    /**
     * colorSection is a color resource id resolved through getResources().getColor. The author
     * view is skipped when the chosen layout lacks it.
     */
    public MCInstagramCellViewHolder(final View itemView, int colorSection) {
        super(itemView);
        if (mInstagramAuthor != null) {
            mInstagramAuthor.setTextColor(itemView.getResources().getColor(colorSection));
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent, int colorSection) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutToLoad(), parent, false);
        return new MCInstagramCellViewHolder(view, colorSection);
    }
}
