/*
 * Renders a ranking element as a numbered column of rows inside the inherited container. The bind
 * clears the container and creates one row per entry in the element's texts. For the same index it
 * also takes the image and the subheading, if those lists are long enough. Each row shows its
 * 1-based position, an optional image, an optional subheading and the text as HTML with tappable
 * links. Font sizes are shifted by the inherited size modifier. The constructor is private, so
 * instances come only from the static factory.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.RankingCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class RankingCMSItemViewHolder extends RankingCellViewHolder {
    private RankingCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RankingCellViewHolder onCreateViewHolderRankingCell(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticia_detail_ranking_cell, parent, false);
        return new RankingCMSItemViewHolder(v);
    }

    @Override
    public void onBindViewHolderRankingCell(CMSCell cmsCell) {
        ElementRanking rankingCell = (ElementRanking) cmsCell;

        // Only the texts list sets the number of rows. A null texts list gives zero rows, and
        // images or ladillos past the last text are never shown.
        if (getmRankingContainer() != null) {
            int items = 0;
            if (rankingCell.getTexts() != null) {
                items = rankingCell.getTexts().size();
            }
            // Without this, a recycled holder would show the rows of its previous bind ahead of
            // the new ones.
            getmRankingContainer().removeAllViews();
            for (int i = 0; i < items; i++) {
                // Each list is read with a length check. An index past the end gives empty text or
                // a null image or ladillo, and a null hides the matching view in the row.
                String text = rankingCell.getTexts() != null && rankingCell.getTexts().size() > i ? rankingCell.getTexts().get(i) : "";
                MultimediaImagen multimediaImagen = rankingCell.getmMultimediaImages() != null && rankingCell.getmMultimediaImages().size() > i ? rankingCell.getmMultimediaImages().get(i) : null;
                ElementLadillo ladillo = rankingCell.getLadillos() != null && rankingCell.getLadillos().size() > i ? rankingCell.getLadillos().get(i) : null;

                // The row is inflated without a parent and attached to the container only at the
                // end of the loop body.
                View view = LayoutInflater.from(getContext()).inflate(getItemLayout(), null);
                if (view != null) {
                    TextView itemNumber = view.findViewById(R.id.noticia_detail_ranking_cell_item_number);
                    if (itemNumber != null) {
                        // Positions start at 1, so the row at index 0 shows "1".
                        itemNumber.setText(String.valueOf(i + 1));
                        // The number is resized only when hasToResizeTextSize is true. The
                        // modifier is converted from sp to pixels and added to the initial number
                        // size.
                        if (hasToResizeTextSize()) {
                            float textSize = getInitialItemNumberFontSize() + Utils.spToPx(itemNumber.getContext(), getTextSizeMod());
                            itemNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        }
                    }
                    ImageView itemImage = view.findViewById(R.id.noticia_detail_ranking_cell_item_image);
                    if (itemImage != null) {
                        if (multimediaImagen != null) {
                            // The image is loaded into the row's own ImageView, using the item
                            // view's context.
                            UEImageLoader.loadImage(this.itemView.getContext(), multimediaImagen.getUrl(), itemImage);
                            itemImage.setVisibility(View.VISIBLE);
                        } else {
                            itemImage.setVisibility(View.GONE);
                        }
                    }
                    TextView itemLadillo = view.findViewById(R.id.noticia_detail_ranking_cell_item_ladillo);
                    if (itemLadillo != null) {
                        if (ladillo != null) {
                            // The ladillo text is parsed as HTML, the same way as the main text.
                            itemLadillo.setText(Html.fromHtml(ladillo.getTexto()));
                            itemLadillo.setVisibility(View.VISIBLE);
                        } else {
                            itemLadillo.setVisibility(View.GONE);
                        }
                    }
                    TextView itemText = view.findViewById(R.id.noticia_detail_ranking_cell_item_text);
                    if (itemText != null) {
                        itemText.setText(Html.fromHtml(text));
                        // LinkMovementMethod is what makes links in the HTML text respond to taps.
                        itemText.setMovementMethod(LinkMovementMethod.getInstance());
                        // Unlike the number, the text size is recomputed on every bind, whether or
                        // not hasToResizeTextSize is true.
                        float textSize = getInitialItemTextFontSize() + Utils.spToPx(itemText.getContext(), getTextSizeMod());
                        itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }

                    // Rows are appended to the container, which is cleared before the loop.
                    getmRankingContainer().addView(view);
                }
            }
        }
    }

    /**
     * Row layout inflated once for each ranking entry in the bind loop.
     */
    @Override
    public int getItemLayout() {
        return R.layout.noticia_detail_ranking_cell_item;
    }
}
