/*
 * Base holder for a video cell in a news body that shows a preview image and a play button. The
 * bind prefers the item's external image as the preview. Otherwise it asks the registered videos
 * interactor for a landscape image URL built from the video id, then loads the result. Taps on the
 * whole cell or on the play button both go to the listener, together with the cell frame and the
 * image view.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Vídeo del cuerpo de una noticia: su imagen con el botón de reproducir; al pulsarlo se avisa al
 * escuchador, que lo reproduce en la celda.
 */
public abstract class MultimediaVideoCellViewHolder extends UEViewHolder {

    protected ImageView image;
    protected ImageView play;

    public MultimediaVideoCellViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ue_cms_item_detail_multimedia_video);
        play = itemView.findViewById(R.id.ue_cms_item_detail_multimedia_video_play);
    }

    public void onBindViewHolderMultimediaVideoCell(Context mContext, final MultimediaVideo item,
                                                    final UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        if (image != null) {
            // Reached only when the image view exists, and the item must then be non-null.
            String imageUrl = item.getExternalImg();
            UEMaster.UEVideosInteractor interactor = UEMaster.getUeVideosInteractor();
            // The interactor is asked only when there is no external image, an interactor is
            // registered and the video has an id; otherwise imageUrl stays empty and nothing is
            // loaded.
            if (TextUtils.isEmpty(imageUrl) && interactor != null && !TextUtils.isEmpty(item.getId())) {
                imageUrl = interactor.generateImagenLandscapeURLKaltura(mContext, item.getId());
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(mContext, imageUrl, image);
            }
        }
        View.OnClickListener click = v -> {
            if (mListener != null) {
                mListener.onMultimediaVideoClick(item,
                        itemView instanceof FrameLayout ? (FrameLayout) itemView : null, image);
            }
        };
        // The same listener on the root and on the play button makes either tap report this bind's
        // item.
        itemView.setOnClickListener(click);
        if (play != null) {
            play.setOnClickListener(click);
        }
    }

    @Override
    public void recycleHolder() {
        if (image != null) {
            image.setImageDrawable(null);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
