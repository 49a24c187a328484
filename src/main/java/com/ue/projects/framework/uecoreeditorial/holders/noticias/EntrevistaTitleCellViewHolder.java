/*
 * Abstract base for an interview title cell whose whole item view is the title TextView.
 * Subclasses write the bind.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.View;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Título de una entrevista del cuerpo de una noticia.
 */
public abstract class EntrevistaTitleCellViewHolder extends UEViewHolder {

    protected TextView mEntrevistaTitle;
    protected float initialEntrevistaTitleFontSize;

    public EntrevistaTitleCellViewHolder(View itemView) {
        super(itemView);
        // If the item view is not a TextView, the title stays null and its starting size stays 0.
        mEntrevistaTitle = itemView instanceof TextView ? (TextView) itemView : null;
        if (mEntrevistaTitle != null) {
            initialEntrevistaTitleFontSize = mEntrevistaTitle.getTextSize();
        }
    }

    /**
     * Subclasses bind the item here; initialEntrevistaTitleFontSize holds the size as inflated.
     */
    public abstract void onBindViewHolderEntrevistaTitleCell(CMSCell item);

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
