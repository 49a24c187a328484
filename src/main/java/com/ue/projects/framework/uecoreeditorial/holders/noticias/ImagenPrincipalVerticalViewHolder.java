/*
 * Binds a news item's main vertical image and its caption. The image is loaded through the core
 * manager's image loader, and tapping it forwards the image to the holder listener. The title and
 * author lines appear only when they have text, and their container hides itself when both are
 * empty. Recycling clears the drawn image.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

/**
 * Imagen principal vertical de una noticia, con su pie (título y autor).
 */
public class ImagenPrincipalVerticalViewHolder extends UEViewHolder {

    protected ImageView image;
    protected View textContainer;
    protected TextView title;
    protected TextView author;

    public ImagenPrincipalVerticalViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ue_noticia_detail_image_principal_vertical);
        textContainer = itemView.findViewById(R.id.ue_noticia_detail_image_principal_vertical_text_container_item);
        title = itemView.findViewById(R.id.ue_noticia_detail_image_principal_vertical_title_item);
        author = itemView.findViewById(R.id.ue_noticia_detail_image_principal_vertical_author_item);
    }

    public void onBindViewHolderImagenPrincipalVertical(CMSCell item, final UECMSItemDetailFragment.OnCMSHolderActionListener mListener) {
        if (!(item instanceof MultimediaImage)) {
            return;
        }
        final MultimediaImage multimediaImage = (MultimediaImage) item;
        if (image != null) {
            UECoreManager.Companion.getInstance().getImageLoaderInterface()
                    .loadImage(getContext(), multimediaImage.getUrl(), image);
            // The lambda keeps this bind's image object, so a tap reports the item currently
            // bound; with a null listener the tap does nothing.
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onNoticiaImageClick(v, multimediaImage);
                }
            });
        }
        setText(title, multimediaImage.getTitle());
        setText(author, multimediaImage.getAuthor());
        if (textContainer != null) {
            // Example: an empty title with an author keeps the container visible, showing only the
            // author line; an empty title and an empty author hide the whole container.
            textContainer.setVisibility(TextUtils.isEmpty(multimediaImage.getTitle())
                    && TextUtils.isEmpty(multimediaImage.getAuthor()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null view is skipped. Empty or null text clears and hides the view; otherwise the HTML is
     * rendered and shown.
     */
    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? null : Html.fromHtml(text));
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void recycleHolder() {
        if (image != null) {
            // Drops the old picture so a reused holder does not show it while the new image loads.
            image.setImageDrawable(null);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
