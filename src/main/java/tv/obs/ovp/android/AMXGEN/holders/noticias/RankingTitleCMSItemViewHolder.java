/*
 * Binds a ranking title cell. A non-empty title is shown as parsed HTML, optionally enlarged by
 * the inherited size modifier, and an empty or null title hides the view. The private constructor
 * leaves the static factory as the only way to create instances.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRankingTitle;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingTitleCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;

public class RankingTitleCMSItemViewHolder extends RankingTitleCellViewHolder {
    private RankingTitleCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticia_detail_ranking_title_cell, parent, false);
        return new RankingTitleCMSItemViewHolder(v);
    }

    @Override
    public void onBindViewHolderRankingTitleCell(CMSCell cmsCell) {
        ElementRankingTitle rankingTitleCell = (ElementRankingTitle) cmsCell;

        if (mRankingTitle != null) {
            // Visibility is set on both branches, so a recycled holder never keeps the previous
            // title's state.
            if (!TextUtils.isEmpty(rankingTitleCell.getTitle())) {
                mRankingTitle.setText(Html.fromHtml(rankingTitleCell.getTitle()));
                if (hasToResizeTextSize()) {
                    // The modifier is converted as dp here, then added to the base title size.
                    // That base size is a static field on the parent class, shared by every
                    // holder.
                    float pxSize = Utils.dpToPx(mRankingTitle.getContext(), getTextSizeMod());
                    float textSize = RankingTitleCellViewHolder.initialRankingTitleFontSize + pxSize;
                    mRankingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                mRankingTitle.setVisibility(View.VISIBLE);
            } else {
                // A hidden title keeps its old text, but it is not displayed.
                mRankingTitle.setVisibility(View.GONE);
            }
        }
    }
}
