/*
 * Binds a summary cell in a news detail list. The body and title are set from HTML and scaled by
 * the shared text size modifier, and the title becomes clickable in the section color when the
 * item has a link. The media container is then filled with a nested view holder chosen by the
 * runtime type of the multimedia cell. Videos are routed further by their provider string: YouTube
 * goes to the native player holder, "graphic" and "mediapro" go to the inherited MediaPro view,
 * and anything else goes to a generic video holder.
 */
package com.telnoto.marca.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.purchases.PurchaseManager;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaGraphic;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.DailymotionCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GraphWebViewCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.SumarioCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEVideoFullscreenListener;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

public class MCSumarioCellViewHolder extends SumarioCellViewHolder {
    /**
     * Color state list resource id, resolved with getColorStateList and applied to titles that
     * carry a link.
     */
    private int mColorSection;

    private MCSumarioCellViewHolder(final int colorSection, @NonNull View itemView) {
        super(itemView);
        this.mColorSection = colorSection;
        // Subscription status is read once, when the holder is created, and later passed to
        // MediaPro holders built by this instance.
        this.isPremiumForAds = PurchaseManager.get(getContext()).isSubscribed();
    }

    /**
     * Inflates without attaching (the false argument), so the RecyclerView can attach the view
     * itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderSumarioCell(final ViewGroup viewGroup, final int colorSecction) {
        return new MCSumarioCellViewHolder(colorSecction, LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ue_cell_sumario, viewGroup, false));
    }

    /**
     * cellItem must be a Sumario, or the cast on the next line throws ClassCastException;
     * multimedia may be null, and then the media container is hidden.
     */
    public void onBindViewHolderSumarioCell(final Fragment fragment, final CMSCell cellItem, final CMSCell multimedia, final String section, final UECMSItemDetailFragment.OnCMSHolderActionListener mListener, final UEVideoFullscreenListener mVideoFullScreenListener) {
        final Sumario mSumario = (Sumario) cellItem;
        if (text != null) {
            if (!TextUtils.isEmpty(mSumario.getBody())) {
                text.setText(Html.fromHtml(mSumario.getBody()));
                // Adds the modifier, converted with spToPx, to the initial pixel size: for
                // example, an initial 48 px plus a converted 6 px gives 54 px.
                if (hasToResizeTextSize()) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextFontSize + Utils.spToPx(text.getContext(), UEViewHolder.getTextSizeMod()));
                }
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }
        }
        if (title != null) {
            if (!TextUtils.isEmpty(mSumario.getTitle())) {
                title.setText(Html.fromHtml(mSumario.getTitle()));
                if (hasToResizeTextSize()) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTitleFontSize + Utils.spToPx(title.getContext(), UEViewHolder.getTextSizeMod()));
                }
                title.setVisibility(View.VISIBLE);
                // Both outcomes set the color and the listener, because a recycled holder would
                // otherwise keep the link color and click handler from its previous item.
                if (!TextUtils.isEmpty(mSumario.getLink())) {
                    title.setTextColor(title.getContext().getResources().getColorStateList(mColorSection));
                    title.setOnClickListener(view -> {
                        com.telnoto.marca.utils.Utils.preventMultiClick(view);
                        // With no listener, a tap on the title does nothing.
                        if (mListener != null) {
                            mListener.onSumarioTitleClick(mSumario.getLink());
                        }
                    });
                } else {
                    title.setOnClickListener(null);
                    title.setTextColor(title.getContext().getResources().getColor(getDefaultColorResource()));
                }
            } else {
                title.setVisibility(View.GONE);
            }
        }
        // Passing this test only makes the container visible provisionally: if multimedia is null
        // or not one of the handled types, the last else branch hides it again.
        if ((mSumario.getIdMultimedia() != null && !mSumario.getIdMultimedia().isEmpty()) || multimedia != null) {
            if (sumarioImagenContainer != null) {
                sumarioImagenContainer.setVisibility(View.VISIBLE);
                // Each branch builds a new nested holder whose parent is the container, binds it,
                // and appends its view to the container.
                if (multimedia instanceof MultimediaImage) {
                    final MCMultimediaImagenCellViewHolder mViewHolder = (MCMultimediaImagenCellViewHolder) MCMultimediaImagenCellViewHolder.onCreateViewHolderImagenCell(sumarioImagenContainer);
                    mViewHolder.onBindViewHolderImagenCell(multimedia, mListener);
                    sumarioImagenContainer.addView(mViewHolder.itemView);
                } else if (multimedia instanceof MultimediaVideo) {
                    final MultimediaVideo video = (MultimediaVideo) multimedia;
                    // TextUtils.equals tolerates null, so a video with no provider falls through
                    // to the generic video holder.
                    if (TextUtils.equals(video.getVideoProvider(), "youtube")) {
                        final ElementYoutube youtube = new ElementYoutube();
                        youtube.setVideoId(video.getId());
                        addYoutubeVideoNativeView(fragment, youtube);
                    } else if (TextUtils.equals(video.getVideoProvider(), "graphic") || TextUtils.equals(video.getVideoProvider(), "mediapro")) {
                        final ElementMediaPro mediapro = new ElementMediaPro();
                        mediapro.setUrl(video.getUrlMediaPro());
                        addMediaproVideoView(mediapro, section, mVideoFullScreenListener);
                    } else {
                        final MCMultimediaVideoCellViewHolder mViewHolder = (MCMultimediaVideoCellViewHolder) MCMultimediaVideoCellViewHolder.onCreateViewHolderMultimediaVideoCell(sumarioImagenContainer);
                        mViewHolder.onBindViewHolderMultimediaVideoCell(itemView.getContext(), video, mListener);
                        sumarioImagenContainer.addView(mViewHolder.itemView);
                    }
                } else if (multimedia instanceof ElementYoutube) {
                    final YoutubeCellViewHolder mViewHolder = (YoutubeCellViewHolder) YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(sumarioImagenContainer);
                    mViewHolder.onBindViewHolderYoutubeCell((ElementYoutube) multimedia, mListener);
                    sumarioImagenContainer.addView(mViewHolder.itemView);
                } else if (multimedia instanceof ElementMediaPro) {
                    final MediaProCellViewHolder mViewHolder = (MediaProCellViewHolder) MediaProCellViewHolder.onCreateViewHolderMediaProCell(sumarioImagenContainer, isPremiumForAds);
                    mViewHolder.onBindViewHolderMediaProCell((ElementMediaPro) multimedia, section, mVideoFullScreenListener);
                    sumarioImagenContainer.addView(mViewHolder.itemView);
                } else if (multimedia instanceof ElementDailymotion) {
                    final DailymotionCellViewHolder mViewHolder = (DailymotionCellViewHolder) DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(sumarioImagenContainer);
                    mViewHolder.onBindViewHolderDailymotionCell(multimedia, mListener);
                    sumarioImagenContainer.addView(mViewHolder.itemView);
                } else if (multimedia instanceof MultimediaGraphic) {
                    final GraphWebViewCellViewHolder mViewHolder = (GraphWebViewCellViewHolder) MCGraphWebViewCellViewHolder.onCreateGraphViewHolderWebViewCell(sumarioImagenContainer);
                    mViewHolder.onBindViewHolderWebViewCell(multimedia);
                    sumarioImagenContainer.addView(mViewHolder.itemView);
                } else if (sumarioImagenContainer != null) {
                    sumarioImagenContainer.setVisibility(View.GONE);
                }
            }
        } else if (sumarioImagenContainer != null) {
            sumarioImagenContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Left empty, so any call to this hook adds no view; YouTube videos in this holder are added
     * by addYoutubeVideoNativeView instead.
     */
    @Override
    protected void addYoutubeVideoView(ElementYoutube video, UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        //No need in native
    }

    /**
     * The fragment is passed through because its child fragment manager will host the player once
     * the user taps play.
     */
    private void addYoutubeVideoNativeView(final Fragment fragment, final ElementYoutube video) {
        final MCYoutubeCellViewHolder mViewHolder = (MCYoutubeCellViewHolder) MCYoutubeCellViewHolder.onCreateViewHolderYoutubeCell(sumarioImagenContainer);
        mViewHolder.onBindViewHolderYoutubeNativeCell(fragment, video);
        sumarioImagenContainer.addView(mViewHolder.itemView);
    }
}
