/*
 * Binds a summary block: an HTML body and an HTML title, each shown only when non-empty and
 * resized by the user's text preference, plus an optional media slot. When the summary has a link,
 * the title takes the section color and clicks forward the link to the listener. The media slot
 * picks a holder by the runtime type of mediaItem (image, video, YouTube or Dailymotion), creates
 * it with that holder's static factory, binds it at once and adds its view to
 * sumarioImagenContainer.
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
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.DailymotionCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.SumarioCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;

public class MCSumarioCellViewHolder extends SumarioCellViewHolder {

    /**
     * Color resource id, resolved as a ColorStateList for the linked title.
     */
    private int mColorSection;

    public MCSumarioCellViewHolder(int colorSection, View itemView) {
        super(itemView);
        mColorSection = colorSection;
    }

    public static RecyclerView.ViewHolder onCreateViewHolderSumarioCell(ViewGroup parent, int viewType, int colorSection) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ue_cell_sumario, parent, false);
        return new MCSumarioCellViewHolder(colorSection, view);
    }


    @Override
    public void onBindViewHolderSumarioCell(CMSCell item, CMSCell mediaItem, final UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {

        // item must be a Sumario. mediaItem is the media entity supplied separately and may be
        // null.
        final Sumario sumarioItem = (Sumario) item;

        if (text != null) {
            if (!TextUtils.isEmpty(sumarioItem.getBody())) {
                // Html.fromHtml turns markup into spans, e.g. "<b>Gol</b>" shows a bold "Gol".
                text.setText(Html.fromHtml(sumarioItem.getBody()));

                //Text size depending on preferences
                if (hasToResizeTextSize()) {
                    // Computed from the static base size, not the current size, so repeated binds
                    // do not compound the growth.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, SumarioCellViewHolder.initialTextFontSize + Utils.spToPx(text.getContext(), UEViewHolder.getTextSizeMod()));
                }
                text.setVisibility(View.VISIBLE);
            }

            else {
                text.setVisibility(View.GONE);
            }
        }

        if (title != null) {
            if (!TextUtils.isEmpty(sumarioItem.getTitle())) {
                title.setText(Html.fromHtml(sumarioItem.getTitle()));

                //Text size depending on preferences
                if (hasToResizeTextSize()) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTitleFontSize + Utils.spToPx(title.getContext(), UEViewHolder.getTextSizeMod()));
                }
                title.setVisibility(View.VISIBLE);

                // Without a link, the click handler is cleared and the default color restored, so
                // a reused holder never keeps the previous item's link or color.
                if (!TextUtils.isEmpty(sumarioItem.getLink())) {
                    title.setTextColor(title.getContext().getResources().getColorStateList(mColorSection));
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onSumarioTitleClick(sumarioItem.getLink());
                            }
                        }
                    });
                }
                else {
                    title.setOnClickListener(null);
                    title.setTextColor(title.getContext().getResources().getColor(getDefaultColorResource()));
                }
            }
            else {
                title.setVisibility(View.GONE);
            }
        }

        // The slot is hidden only when there is neither a multimedia id nor a media item, and
        // getIdMultimedia must be non-null here. With an id but a null mediaItem, the slot is
        // shown, no type branch matches, and the last else hides it again.
        if (sumarioItem.getIdMultimedia().isEmpty() && mediaItem == null) {
            if (sumarioImagenContainer != null) {
                sumarioImagenContainer.setVisibility(View.GONE);
            }
        }

        else {
            if (sumarioImagenContainer != null) {
                sumarioImagenContainer.setVisibility(View.VISIBLE);
            }

            // The nested holder is created and bound here and kept nowhere. Only its itemView
            // survives, as a child of the container.
            if (mediaItem instanceof MultimediaImagen) {
                RecyclerView.ViewHolder viewHolder = MCMultimediaImagenCellViewHolder.onCreateViewHolderImagenCell(sumarioImagenContainer, 0);
                ((MCMultimediaImagenCellViewHolder) viewHolder).onBindViewHolderImagenCell(mediaItem, mListener);
                sumarioImagenContainer.addView(viewHolder.itemView);
            }

            else
            if (mediaItem instanceof MultimediaVideo) {
                // Video binding receives the context of this holder's item view.
                RecyclerView.ViewHolder viewHolder = MCMultimediaVideoCellViewHolder.onCreateViewHolderMultimediaVideoCell(sumarioImagenContainer, 0);
                ((MCMultimediaVideoCellViewHolder) viewHolder).onBindViewHolderMultimediaVideoCell(this.itemView.getContext(), (MultimediaVideo) mediaItem, mListener);
                sumarioImagenContainer.addView(viewHolder.itemView);
            }

            else
            if (mediaItem instanceof ElementYoutube) {
                if (sumarioImagenContainer != null) {
                    RecyclerView.ViewHolder viewHolder = YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(sumarioImagenContainer);
                    ((YoutubeCellViewHolder) viewHolder).onBindViewHolderYoutubeCell(mediaItem, mListener);
                    sumarioImagenContainer.addView(viewHolder.itemView);
                }
            }

            else
            if (mediaItem instanceof ElementDailymotion) {
                if (sumarioImagenContainer != null) {
                    RecyclerView.ViewHolder viewHolder = DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(sumarioImagenContainer);
                    ((DailymotionCellViewHolder) viewHolder).onBindViewHolderDailymotionCell(mediaItem, mListener);
                    sumarioImagenContainer.addView(viewHolder.itemView);
                }
            }

            else
            if (sumarioImagenContainer != null) {
                sumarioImagenContainer.setVisibility(View.GONE);
            }
        }
    }
}
