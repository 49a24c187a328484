/*
 * Binds a blog entry into a card built on the framework's opinion card, reusing its title,
 * section, image and icon views and adding an author line. The onCreate factory inflates the
 * blog_item layout. onBind expects the CMSItem to be a BlogItem and fills the title, latest post,
 * first signature and thumbnail. It then forwards taps to the list interaction listener along with
 * the row position.
 */
package com.telnoto.marca.holders.portadillas.blog;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public class BlogItemViewHolder extends OpinionViewHolder {

    /**
     * The author line specific to this card; it is looked up in the constructor and null-checked
     * in onBind.
     */
    private TextViewCustomFont author;

    private BlogItemViewHolder(View itemView) {

        super(itemView);
        author = itemView.findViewById(R.id.ue_cms_list_item_author);

    }

    public static OpinionViewHolder onCreate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_item, parent, false);
        return new BlogItemViewHolder(itemView);
    }


    /**
     * The cast means any CMSItem that is not a BlogItem throws here. The title is only written
     * when non-empty, while the section and author lines hide themselves when their value is
     * absent.
     */
    @Override
    public void onBind(int position, final CMSItem mOpinionItem, ViewOutlineProvider viewOutlineProvider, UECMSListInteractionListener mListener){

        if (itemView.getContext() != null) {
            final BlogItem item = (BlogItem) mOpinionItem;
            if (item != null) {
                //Seteamos el click listener
                if (mListener != null) {
                    // The click is only wired when a listener is given. It passes the bound
                    // position and the row view after preventMultiClick.
                    itemView.setOnClickListener(v -> {
                        Utils.preventMultiClick(v);
                        mListener.onOpinionClick(position, itemView);
                    });
                }

                //Set Title
                if (title != null && !TextUtils.isEmpty(item.getTitulo())) {
                    title.setText(item.getTitulo());
                }

                //Set Section
                if (section != null) {
                    // The section slot shows the blog's latest post text and is hidden when that
                    // text is empty.
                    if (!TextUtils.isEmpty(item.getLastPost())) {
                        section.setText(item.getLastPost());
                        section.setVisibility(View.VISIBLE);
                    } else {
                        section.setVisibility(View.GONE);
                    }
                }

                //Set Author
                if (author != null) {
                    // Only the first signature is shown, parsed as HTML so that markup in the name
                    // renders as formatted text. A null or empty list, or an empty first name,
                    // hides the line.
                    if (item.getFirmas() != null && item.getFirmas().size() > 0) {
                        if (!TextUtils.isEmpty(item.getFirmas().get(0).getName())) {
                            author.setVisibility(View.VISIBLE);
                            author.setText(Html.fromHtml(item.getFirmas().get(0).getName()));
                        } else {
                            author.setVisibility(View.GONE);
                        }
                    } else {
                        author.setVisibility(View.GONE);
                    }
                }

                // The icon is hidden up front. It is only shown after the thumbnail loads and
                // asignResourceFromHasIcon returns true for the thumbnail's hasIcon value, so a
                // failed load does not leave an icon from a previous bind.
                if (image != null) {
                    if (imageIcon != null) {
                        imageIcon.setVisibility(View.GONE);
                    }

                    if (item.getThumbnail() != null) {
                        image.setVisibility(View.VISIBLE);


                        // When an outline provider is given, the image is clipped to its outline,
                        // giving the shape the caller chose.
                        if(viewOutlineProvider != null) {
                            image.setOutlineProvider(viewOutlineProvider);
                            image.setClipToOutline(true);
                        }
                        //Seteamos la imagen
                        // Load image
                        UEImageLoader.Companion.loadImage(itemView.getContext(), ((MultimediaImage)item.getThumbnail()).getUrl(), image, 800, new ImageListener() {
                            @Override
                            public void onSuccess() {
                                if (imageIcon != null) {
                                    if (asignResourceFromHasIcon(imageIcon, item.getThumbnail().getHasIcon())) {
                                        imageIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                                image.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                image.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }

                // Keeps the bound BlogItem on the row as its tag.
                itemView.setTag(item);
            }
        }
    }

}
