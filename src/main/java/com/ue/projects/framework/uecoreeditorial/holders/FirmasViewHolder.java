/*
 * Holds the views for a story's signatures container and date, plus the author text size as
 * inflated. It does no binding of its own, only clearing on recycle.
 */
package com.ue.projects.framework.uecoreeditorial.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.R;

/**
 * Firmas (autores) y fecha de una noticia.
 */
public class FirmasViewHolder extends UEViewHolder {

    protected ViewGroup mSignaturesContainer;
    protected TextView mDateText;
    /**
     * Stays 0 when the layout has no author view.
     */
    protected float initialAuthorTextFontSize;

    public FirmasViewHolder(View itemView) {
        super(itemView);
        mSignaturesContainer = itemView.findViewById(R.id.ue_cms_item_detail_firmas_container);
        mDateText = itemView.findViewById(R.id.ue_cms_item_detail_date);
        TextView author = itemView.findViewById(R.id.ue_cms_item_detail_author);
        if (author != null) {
            initialAuthorTextFontSize = author.getTextSize();
        }
    }

    @Override
    public void recycleHolder() {
        // Before reuse the date is emptied and the container made visible again, whatever state
        // the previous item left.
        if (mDateText != null) {
            mDateText.setText(null);
        }
        if (mSignaturesContainer != null) {
            mSignaturesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
