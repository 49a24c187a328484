/*
 * Base holder for a ranking cell in a news body, whose rows live in one container. The constructor
 * inflates a sample row from the item layout only to read the default sizes of its number and its
 * text. Subclasses read those sizes through the getters when they build and resize rows in their
 * bind. Recycling empties the container.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Clasificación (ranking) del cuerpo de una noticia: una fila por puesto en su contenedor.
 */
public abstract class RankingCellViewHolder extends UEViewHolder {

    private final ViewGroup mRankingContainer;
    private float initialItemNumberFontSize;
    private float initialItemTextFontSize;

    public RankingCellViewHolder(View itemView) {
        super(itemView);
        mRankingContainer = itemView.findViewById(R.id.noticia_detail_ranking_cell_container);
        // The sample row is never attached; it exists only to measure the text sizes of the row
        // layout.
        View row = LayoutInflater.from(itemView.getContext()).inflate(getItemLayout(), null);
        TextView number = row.findViewById(R.id.noticia_detail_ranking_cell_item_number);
        TextView text = row.findViewById(R.id.noticia_detail_ranking_cell_item_text);
        // A row without the number view or the text view gives 0 for that size.
        initialItemNumberFontSize = number != null ? number.getTextSize() : 0;
        initialItemTextFontSize = text != null ? text.getTextSize() : 0;
    }

    public ViewGroup getmRankingContainer() {
        return mRankingContainer;
    }

    public float getInitialItemNumberFontSize() {
        return initialItemNumberFontSize;
    }

    public float getInitialItemTextFontSize() {
        return initialItemTextFontSize;
    }

    /** Layout de cada fila del ranking */
    public int getItemLayout() {
        // Called from the constructor before subclass fields are set, so an override must return
        // its layout without using subclass state.
        return R.layout.noticia_detail_ranking_cell_item;
    }

    public abstract void onBindViewHolderRankingCell(CMSCell item);

    @Override
    public void recycleHolder() {
        if (mRankingContainer != null) {
            mRankingContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
