/*
 * Binds a news summary cell: an HTML title and body, an optional title tap that hands the link to
 * the listener, and below them a container of nested multimedia holders. Each bind clears that
 * container. It adds an image holder for a MultimediaImage or a YouTube holder for an
 * ElementYoutube, then hides the container if nothing was added. Text resizing adds the user's
 * modifier to the sizes read from the layout.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEVideoFullscreenListener;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Sumario de una noticia: título (enlace opcional), texto y, debajo, su multimedia.
 */
public class SumarioCellViewHolder extends UEViewHolder {

    /**
     * Static, so it holds the body size read by the most recently built holder and is shared by
     * all instances, unlike the per-instance title size.
     */
    public static float initialTextFontSize;

    protected TextView title;
    protected float initialTitleFontSize;
    protected TextView text;
    protected ViewGroup sumarioImagenContainer;
    /** El usuario no ve publicidad en los vídeos */
    protected boolean isPremiumForAds;

    public SumarioCellViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.ue_cms_item_detail_title);
        text = itemView.findViewById(R.id.ue_noticia_text_item);
        sumarioImagenContainer = itemView.findViewById(R.id.ue_cms_list_item_imagen_container);
        if (title != null) {
            initialTitleFontSize = title.getTextSize();
        }
        if (text != null) {
            initialTextFontSize = text.getTextSize();
        }
    }

    /** Color del título cuando no es un enlace */
    protected int getDefaultColorResource() {
        return R.color.text_titulo_noticia;
    }

    /**
     * Cells other than Sumario are ignored, leaving the previous content in place.
     */
    public void onBindViewHolderSumarioCell(CMSCell cellItem, CMSCell multimedia,
                                            final UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        if (!(cellItem instanceof Sumario)) {
            return;
        }
        final Sumario sumario = (Sumario) cellItem;
        bindText(title, sumario.getTitle());
        bindText(text, sumario.getBody());
        if (title != null) {
            // An empty link removes any earlier listener, so a reused holder does not open the
            // previous summary's link.
            title.setOnClickListener(TextUtils.isEmpty(sumario.getLink()) ? null : v -> {
                if (listener != null) {
                    listener.onSumarioTitleClick(sumario.getLink());
                }
            });
        }
        if (sumarioImagenContainer != null) {
            // Emptied first so nested holders from an earlier bind never stack up.
            sumarioImagenContainer.removeAllViews();
            if (multimedia instanceof MultimediaImage) {
                // A new image holder is inflated on every bind and attached by hand, because its
                // factory inflates without attaching.
                ImagenViewHolder holder = (ImagenViewHolder) ImagenViewHolder.onCreateViewHolderImagenCell(sumarioImagenContainer, 0);
                holder.onBindViewHolderImagenCell(multimedia, listener);
                sumarioImagenContainer.addView(holder.itemView);
            } else if (multimedia instanceof ElementYoutube) {
                addYoutubeVideoView((ElementYoutube) multimedia, listener);
            }
            // Example: null multimedia or any other type adds nothing, so with 0 children the
            // container is hidden.
            sumarioImagenContainer.setVisibility(sumarioImagenContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void bindText(TextView view, String value) {
        if (view == null) {
            return;
        }
        // Empty text only hides the view; its old text is left set but unseen.
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(Html.fromHtml(value));
        if (hasToResizeTextSize()) {
            // An identity check picks the base: the title view uses its own size and any other
            // view uses the body size. Example: a 20 px title base plus a modifier worth 3 px
            // gives 23 px.
            float baseSize = view == title ? initialTitleFontSize : initialTextFontSize;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize + Utils.spToPx(getContext(), getTextSizeMod()));
        }
        view.setVisibility(View.VISIBLE);
    }

    /** Añade bajo el sumario la celda de un vídeo de YouTube */
    protected void addYoutubeVideoView(ElementYoutube video, UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        // Callers must have checked that the container exists, since it is used here without a
        // null check.
        YoutubeCellViewHolder holder = (YoutubeCellViewHolder) YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(sumarioImagenContainer);
        holder.onBindViewHolderYoutubeCell(video, listener);
        sumarioImagenContainer.addView(holder.itemView);
    }

    /** Añade bajo el sumario la celda de un vídeo MediaPro */
    protected void addMediaproVideoView(ElementMediaPro video, String section, UEVideoFullscreenListener listener) {
        // isPremiumForAds is passed on as the MediaPro holder's isNotAds flag.
        MediaProCellViewHolder holder = (MediaProCellViewHolder) MediaProCellViewHolder.onCreateViewHolderMediaProCell(sumarioImagenContainer, isPremiumForAds);
        holder.onBindViewHolderMediaProCell(video, section, listener);
        sumarioImagenContainer.addView(holder.itemView);
    }

    @Override
    public void recycleHolder() {
        if (sumarioImagenContainer != null) {
            sumarioImagenContainer.removeAllViews();
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
