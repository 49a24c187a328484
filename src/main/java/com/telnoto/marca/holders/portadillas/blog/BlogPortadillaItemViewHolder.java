/*
 * Renders a blogs block on a front page: up to three blog entries inflated into a container, plus
 * a button that reports the block's link to OnBlogsItemClickListener. onCreate inflates the block,
 * and the constructor stores the listener. onBindViewHolderBlogsItem runs on each bind and
 * rebuilds every entry from a MarcaBlogsCMSItem. Tapping an entry opens BlogDetailActivity with
 * the BlogItem and a MenuItem whose id is "listado_blogs". A failure to start that activity is
 * reported through StatsTracker instead of crashing.
 */
package com.telnoto.marca.holders.portadillas.blog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.blogs.BlogDetailActivity;
import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.datatypes.portadilla.MarcaBlogsCMSItem;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

public class BlogPortadillaItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Caps how many blogs the block shows, whatever the list size.
     */
    private static final int MAX_ITEMS = 3;
    private LinearLayoutCompat itemPortadillaBlogsContainer;
    private final TextView itemPortadillaBlogsButton;

    private OnBlogsItemClickListener mListener;

    private BlogPortadillaItemViewHolder(final View itemView,final OnBlogsItemClickListener mListener) {
        super(itemView);

        itemPortadillaBlogsContainer = itemView.findViewById(R.id.itemPortadillaBlogsContainer);
        itemPortadillaBlogsButton = itemView.findViewById(R.id.itemPortadillaBlogsButton);
        // Under the dark theme the button switches to the button_red_border_rounded drawable.
        if(Utils.isDarkTheme(itemView.getContext())){
            itemPortadillaBlogsButton.setBackground(itemView.getResources().getDrawable(R.drawable.button_red_border_rounded));
        }
        this.mListener = mListener;
    }


    public static BlogPortadillaItemViewHolder onCreate(ViewGroup parent,final OnBlogsItemClickListener mListener) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_blog_portada_item, parent, false);
        return new BlogPortadillaItemViewHolder(itemView,mListener);
    }


    /**
     * Works on the holder argument, which must be a BlogPortadillaItemViewHolder, while the button
     * and entry clicks use this holder's listener and itemView. A null holder or item, or an item
     * that is not a MarcaBlogsCMSItem, leaves the block untouched.
     */
    public void onBindViewHolderBlogsItem(RecyclerView.ViewHolder holder, final CMSItem cmsItem) {
        if (holder != null && cmsItem != null) {
            if (cmsItem instanceof MarcaBlogsCMSItem) {
                BlogPortadillaItemViewHolder blogPortadillaItemViewHolder = (BlogPortadillaItemViewHolder) holder;
                final CMSList cmsList = ((MarcaBlogsCMSItem) cmsItem).getBlogsList();
                // Entries are added to the container by hand, so it is emptied first. Otherwise a
                // recycled block would keep the previous bind's entries and grow with each bind.
                blogPortadillaItemViewHolder.itemPortadillaBlogsContainer.removeAllViews();
                blogPortadillaItemViewHolder.itemPortadillaBlogsButton.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);
                    if (mListener != null) {
                        mListener.onBlogsItemClick(cmsItem.getLink());
                    }
                });

                // Stops at the end of the list or at MAX_ITEMS: a list of five gives entries 0 to
                // 2, and a null list gives none. Each element is cast to BlogItem.
                for (int i = 0; cmsList != null && i < cmsList.size() && i < MAX_ITEMS; i++) {
                    final BlogItem item = (BlogItem) cmsList.get(i);
                    View viewItem = View.inflate(blogPortadillaItemViewHolder.itemView.getContext(), R.layout.portadilla_blog_item, null);

                    //Views
                    final ImageView image = viewItem.findViewById(R.id.ue_cms_list_item_image);
                    TextView title = viewItem.findViewById(R.id.ue_cms_list_item_title);
                    TextView section = viewItem.findViewById(R.id.ue_cms_list_item_section);
                    TextView author = viewItem.findViewById(R.id.ue_cms_list_item_author);

                    //Set Title
                    if (title != null && !TextUtils.isEmpty(item.getTitulo())) {
                        title.setText(item.getTitulo());
                        title.setVisibility(View.VISIBLE);
                    }

                    //Set Section
                    if (section != null) {
                        if (!TextUtils.isEmpty(item.getLastPost())) {
                            section.setText(item.getLastPost());
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                    }

                    //Set Author
                    if (author != null) {
                        author.setVisibility(View.GONE);
                    }

                    //Set image
                    if (image != null) {
                        if (item.getThumbnail() != null) {
                            image.setVisibility(View.VISIBLE);

                            // Load image
                            UEImageLoader.Companion.loadImage(blogPortadillaItemViewHolder.itemView.getContext(), ((MultimediaImage)item.getThumbnail()).getUrl(), image, 800, new ImageListener() {
                                @Override
                                public void onSuccess() {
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

                    //Tag
                    viewItem.setTag(item);

                    //Change Activity(ItemClickListener)
                    viewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.preventMultiClick(v);
                            if (itemView.getContext() != null) {
                                MenuItem blogsMenuItem = new MenuItem();
                                blogsMenuItem.setId("listado_blogs");

                                Intent intent = new Intent(itemView.getContext(), BlogDetailActivity.class);
                                BlogItem blogItem = (BlogItem) v.getTag();
                                // The BlogItem goes under "arg_blog_item", and the MenuItem goes
                                // under "arg_selection_selected".
                                intent.putExtra("arg_blog_item", blogItem);

                                intent.putExtra("arg_selection_selected", blogsMenuItem);

                                // A failed start is printed and tracked with the simple class name
                                // of the cause, or of the exception itself when it has no cause.
                                // The tracked message includes the blog id, and the tap then has
                                // no visible effect.
                                try{
                                    itemView.getContext().startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                                    StatsTracker.trackExceptionError(v.getContext(), cause.getClass().getSimpleName(), getClass().getSimpleName(), "onClick() called with: blogId = [" + blogItem.getId() + "]");
                                }

                            }
                        }
                    });

                    blogPortadillaItemViewHolder.itemPortadillaBlogsContainer.addView(viewItem);
                }
            }
        }
    }

    /**
     * Receives the block's link when its button is tapped.
     */
    public interface OnBlogsItemClickListener {
        void onBlogsItemClick(String link);
    }

}
