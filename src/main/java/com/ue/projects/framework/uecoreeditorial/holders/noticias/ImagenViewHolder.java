/*
 * Binds an inline image cell of a news body. A static factory inflates the image layout into a new
 * holder. The bind loads the image URL through the core manager's loader and forwards taps to the
 * holder listener. Recycling clears both the drawable and the click listener.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Imagen del cuerpo de una noticia; al pulsarla se avisa al escuchador.
 */
public class ImagenViewHolder extends UEViewHolder {

    protected ImageView image;

    public ImagenViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ue_noticia_detail_image);
    }

    /**
     * Inflates without attaching to the parent, so the caller adds itemView itself, as the summary
     * holder does when it nests an image.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderImagenCell(ViewGroup parent, int viewType) {
        return new ImagenViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noticia_detail_imagen_cell, parent, false));
    }

    public void onBindViewHolderImagenCell(CMSCell item, final UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        // A missing image view or a cell that is not a MultimediaImage leaves the holder as it
        // was.
        if (image == null || !(item instanceof MultimediaImage)) {
            return;
        }
        final MultimediaImage multimediaImage = (MultimediaImage) item;
        UECoreManager.Companion.getInstance().getImageLoaderInterface()
                .loadImage(getContext(), multimediaImage.getUrl(), image);
        image.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNoticiaImageClick(v, multimediaImage);
            }
        });
    }

    @Override
    public void recycleHolder() {
        if (image != null) {
            image.setImageDrawable(null);
            // Removing the listener keeps a recycled view from reporting the image it showed
            // before.
            image.setOnClickListener(null);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
