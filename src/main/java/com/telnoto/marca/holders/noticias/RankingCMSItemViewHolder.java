/*
 * Fills the inherited ranking container with one inflated row per text in an ElementRanking. Each
 * row shows its 1-based position, alternates its background color, and renders its text as HTML
 * with tappable links. The container is emptied on every bind, and the row layout comes from
 * getItemLayout.
 */
package com.telnoto.marca.holders.noticias;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class RankingCMSItemViewHolder extends RankingCellViewHolder {

    private RankingCMSItemViewHolder(final View itemView) {
        super(itemView);
    }

    public static RankingCellViewHolder onCreateViewHolderRankingCell(final ViewGroup viewGroup) {
        return new RankingCMSItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.noticia_detail_ranking_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolderRankingCell(final CMSCell item) {
        // item must be an ElementRanking, or the cast throws; if the layout has no ranking
        // container, nothing is bound.
        final ElementRanking mRanking = (ElementRanking) item;
        if (getmRankingContainer() == null) {
            return;
        }
        // A null text list gives zero rows, so the container is cleared below and left empty.
        final int mSize = mRanking.getTexts() != null ?  mRanking.getTexts().size() : 0;
        String mText;

        getmRankingContainer().removeAllViews();
        for (int i = 0; i < mSize; i++) {
            mText = mRanking.getTexts() != null && mRanking.getTexts().size() > i ? mRanking.getTexts().get(i) : "";
            // Rows are appended to the container, which is cleared at the start of each bind.
            View v = LayoutInflater.from(getmRankingContainer().getContext()).inflate(getItemLayout(), null);
            if (v != null) {
                View mContainer = v.findViewById(R.id.marca_ranking_item_container);
                if (mContainer != null) {
                    // Even indexes get the gray background: for example, i = 0 is shown as row "1"
                    // on gray, and i = 1 as row "2" on a transparent background.
                    if (i % 2 == 0) {
                        mContainer.setBackgroundResource(R.color.ranking_gray_back);
                    } else {
                        mContainer.setBackgroundResource(R.color.transparent);
                    }
                }

                TextView mItemRankingNumber = v.findViewById(R.id.noticia_detail_ranking_cell_item_number);
                if (mItemRankingNumber != null) {
                    mItemRankingNumber.setText(String.valueOf(i + 1));
                    // The row number is resized only when hasToResizeTextSize holds, whereas the
                    // row text below is always set to its initial size plus the modifier.
                    if (hasToResizeTextSize()) {
                        mItemRankingNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getInitialItemNumberFontSize() + Utils.spToPx(mItemRankingNumber.getContext(), UEViewHolder.getTextSizeMod()));
                    }
                }
                TextView mItemRankingText = v.findViewById(R.id.noticia_detail_ranking_cell_item_text);
                if (mItemRankingText != null) {
                    mItemRankingText.setText(Html.fromHtml(mText));
                    // LinkMovementMethod makes links in the HTML text respond to taps.
                    mItemRankingText.setMovementMethod(LinkMovementMethod.getInstance());
                    mItemRankingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getInitialItemTextFontSize() + Utils.spToPx(mItemRankingText.getContext(), UEViewHolder.getTextSizeMod()));
                }
                getmRankingContainer().addView(v);
            }
        }
    }

    @Override
    public int getItemLayout() {
        // Used by the bind loop as the layout inflated for each row.
        return R.layout.noticia_detail_ranking_cell_item;
    }

}
