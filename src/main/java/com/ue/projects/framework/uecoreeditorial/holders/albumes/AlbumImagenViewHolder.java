/*
 * Binds one photo of an album. The image is fetched through the core manager's image loader, and
 * the author, share button, title and description are shown or hidden depending on the orientation
 * and on whether the photo has an author. Taps on the image and on the share button go to the
 * detail fragment's listener with the photo, and recycling clears the image.
 */
package com.ue.projects.framework.uecoreeditorial.holders.albumes;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementAlbum;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Foto de un álbum: imagen, autor y botón de compartir.
 */
public class AlbumImagenViewHolder extends UEViewHolder {

    protected ImageView image;
    protected TextView title;
    protected TextView descripcion;
    protected TextView author;
    protected View share;
    protected float initialTitleFontSize;

    public AlbumImagenViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ue_album_image_item);
        title = itemView.findViewById(R.id.ue_album_title_item);
        descripcion = itemView.findViewById(R.id.ue_album_descripcion_item);
        author = itemView.findViewById(R.id.ue_album_author_item);
        share = itemView.findViewById(R.id.ue_album_share);
        if (title != null) {
            initialTitleFontSize = title.getTextSize();
        }
    }

    /**
     * @param showShareButtonAlways muestra el botón de compartir aunque la foto no tenga autor
     * @param isLandscape           en horizontal solo se muestra la imagen
     */
    public void onBindViewHolderAlbumImagen(int position, CMSCell item, int numeroTotalItems, boolean showShareButtonAlways,
                                            final UECMSItemDetailFragment.OnCMSHolderActionListener mListener,
                                            boolean isLandscape) {
        // Items that aren't albums, and album items without an image, leave the cell untouched.
        if (!(item instanceof ElementAlbum) || ((ElementAlbum) item).getMultimediaImagen() == null) {
            return;
        }
        final MultimediaImage multimediaImage = ((ElementAlbum) item).getMultimediaImagen();
        if (image != null) {
            UECoreManager.Companion.getInstance().getImageLoaderInterface()
                    .loadImage(getContext(), multimediaImage.getUrl(), image);
            // Listeners are replaced on each bind, so a reused cell reports the photo of its
            // current item. With a null listener, taps do nothing.
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAlbumImageClick(v, multimediaImage);
                }
            });
        }
        if (author != null) {
            String text = multimediaImage.getAuthor();
            author.setText(TextUtils.isEmpty(text) ? null : Html.fromHtml(text));
            // The author is hidden in landscape or when empty, and shown otherwise.
            author.setVisibility(isLandscape || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        if (share != null) {
            // Share shows only in portrait, and only when the caller asks for it always or the
            // photo has an author. In portrait with no author, showShareButtonAlways false gives
            // GONE and true gives VISIBLE.
            share.setVisibility(!isLandscape && (showShareButtonAlways || !TextUtils.isEmpty(multimediaImage.getAuthor()))
                    ? View.VISIBLE : View.GONE);
            share.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAlbumImageShareClick(v, image, multimediaImage);
                }
            });
        }
        if (title != null) {
            // Title and description only get their visibility here; this bind does not set their
            // text.
            title.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (descripcion != null) {
            descripcion.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void recycleHolder() {
        if (image != null) {
            // Clears the drawable so a reused view doesn't keep the previous photo until a new one
            // is set.
            image.setImageDrawable(null);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
