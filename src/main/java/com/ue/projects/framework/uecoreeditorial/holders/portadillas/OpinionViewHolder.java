/*
 * Binds an opinion or blog row of a section list with the same title, section and thumbnail rules
 * as the news row. Every tap goes to onOpinionClick, and the image is loaded without a width. Each
 * view lookup may be null and is checked before use, so a layout can leave any of them out.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;

/**
 * Fila de opinión (o blog) de una portadilla: título, sección e imagen del autor.
 */
public class OpinionViewHolder extends UEPortadillaViewHolder {

    protected TextView title;
    protected TextView section;
    protected ImageView image;
    protected ImageView imageIcon;

    public OpinionViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.ue_cms_list_item_title);
        section = itemView.findViewById(R.id.ue_cms_list_item_section);
        image = itemView.findViewById(R.id.ue_cms_list_item_image);
        imageIcon = itemView.findViewById(R.id.ue_cms_list_item_image_icon);
    }

    public void onBind(final int position, CMSItem item, ViewOutlineProvider viewOutlineProvider,
                       final UECMSListInteractionListener mListener) {
        // Returning early keeps the earlier texts and click handler of a recycled row.
        if (item == null) {
            return;
        }
        itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onOpinionClick(position, itemView);
            }
        });
        if (title != null) {
            title.setText(TextUtils.isEmpty(item.getTitulo()) ? null : Html.fromHtml(item.getTitulo()));
        }
        if (section != null) {
            // The section name is only a fallback when the cintillo is empty. When both are empty,
            // the label is hidden.
            String text = TextUtils.isEmpty(item.getCintillo()) ? item.getSectionName() : item.getCintillo();
            section.setText(TextUtils.isEmpty(text) ? null : Html.fromHtml(text));
            section.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        if (image != null) {
            Multimedia thumbnail = item.getThumbnail();
            // A thumbnail that is not a MultimediaImage, or that has an empty URL, hides the
            // image. A recycled row therefore never shows an old picture.
            if (thumbnail instanceof MultimediaImage && !TextUtils.isEmpty(((MultimediaImage) thumbnail).getUrl())) {
                image.setVisibility(View.VISIBLE);
                // A null provider leaves the view's current outline and clipping untouched.
                if (viewOutlineProvider != null) {
                    image.setOutlineProvider(viewOutlineProvider);
                    image.setClipToOutline(true);
                }
                // Uses the loader overload without a width, so the app's loader decides the size.
                UECoreManager.Companion.getInstance().getImageLoaderInterface()
                        .loadImage(getContext(), ((MultimediaImage) thumbnail).getUrl(), image);
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }
}
