/*
 * Creates the Instagram embed holder with the layout chosen by the superclass's getLayoutToLoad.
 * The author text is recoloured once, at construction, using the colour resource that the caller
 * passes to the factory.
 */
package com.telnoto.marca.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecoreeditorial.holders.noticias.InstagramCellViewHolder;

public class MCInstagramCellViewHolder extends InstagramCellViewHolder {


    private MCInstagramCellViewHolder(View itemView, int colorTitleAuthor) {
        super(itemView);
        if (mInstagramAuthor != null) {
            // colorTitleAuthor is read as a colour resource id, not an ARGB value;
            // Resources.getColor throws NotFoundException if that id does not exist.
            mInstagramAuthor.setTextColor(itemView.getResources().getColor(colorTitleAuthor));
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent, int colorTitleAuthor) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutToLoad(), parent, false);
        return new MCInstagramCellViewHolder(view, colorTitleAuthor);
    }
}
