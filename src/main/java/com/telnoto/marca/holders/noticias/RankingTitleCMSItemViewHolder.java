/*
 * Shows the title of an ElementRankingTitle in the inherited title view. The text size is scaled
 * when resizing applies, and the view is hidden when the title is empty.
 */
package com.telnoto.marca.holders.noticias;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRankingTitle;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class RankingTitleCMSItemViewHolder extends RankingTitleCellViewHolder {

    private RankingTitleCMSItemViewHolder(final View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(final ViewGroup viewGroup) {
        return new RankingTitleCMSItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.noticia_detail_ranking_title_cell, viewGroup, false));
    }

    @Override
    public void onBindViewHolderRankingTitleCell(final CMSCell item) {
        // The local variable is the data item, while this.mRankingTitle is the inherited TextView;
        // item must be an ElementRankingTitle, or the cast throws.
        final ElementRankingTitle mRankingTitle = (ElementRankingTitle) item;
        if (this.mRankingTitle == null) {
            return;
        }

        if (!TextUtils.isEmpty(mRankingTitle.getTitle())) {
            this.mRankingTitle.setText(mRankingTitle.getTitle());
            if (hasToResizeTextSize()) {
                // Unlike the other holders, this one converts the size modifier with dpToPx before
                // adding it to the initial pixel size.
                this.mRankingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialRankingTitleFontSize + Utils.dpToPx(this.mRankingTitle.getContext(), UEViewHolder.getTextSizeMod()));
            }
            this.mRankingTitle.setVisibility(View.VISIBLE);
        } else {
            this.mRankingTitle.setVisibility(View.GONE);
        }
    }

}
