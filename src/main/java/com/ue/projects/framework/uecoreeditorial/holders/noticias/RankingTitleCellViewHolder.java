/*
 * Base holder for a ranking title, whose root view must be a TextView for the title to exist. It
 * records that view's text size and leaves the bind to subclasses.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Título de una clasificación (ranking) del cuerpo de una noticia.
 */
public abstract class RankingTitleCellViewHolder extends UEViewHolder {

    /**
     * Static, so each new holder overwrites the single value shared by all instances and
     * subclasses.
     */
    public static float initialRankingTitleFontSize;

    protected TextView mRankingTitle;

    public RankingTitleCellViewHolder(View itemView) {
        super(itemView);
        mRankingTitle = itemView instanceof TextView ? (TextView) itemView : null;
        if (mRankingTitle != null) {
            initialRankingTitleFontSize = mRankingTitle.getTextSize();
        }
    }

    public abstract void onBindViewHolderRankingTitleCell(CMSCell item);

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
