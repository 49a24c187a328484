/*
 * Binds a blog post list row: the title, the first publication date in the section view, a click
 * handler that reports the tapped position to the list listener, and a comment count loaded in the
 * background. onCreate inflates the row layout and hands it to the private constructor, which
 * looks up the comment counter; OpinionViewHolder supplies the title and section views. During
 * onBind the counter is hidden, a GET request is started through the shared VolleyConnection
 * instance, and the counter is shown again only when the success callback runs.
 */
package com.telnoto.marca.holders.portadillas.blog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.blogs.PostItem;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

public class PostItemViewHolder extends OpinionViewHolder {

    /**
     * Comment count label; its visibility is driven by the request started in onBind.
     */
    private TextView numComentarios;

    private PostItemViewHolder(View view) {
        super(view);

        numComentarios = view.findViewById(R.id.ue_cms_list_item_comentarios);
    }

    public static OpinionViewHolder onCreate(ViewGroup parent) {
        return new PostItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.portadilla_blog_post_item,
                parent,
                false
        ));
    }

    @Override
    public void onBind(
            int position,
            CMSItem cmsItem,
            ViewOutlineProvider viewOutlineProvider,
            UECMSListInteractionListener listener
    ) {
        // The cast assumes the list only hands PostItem instances to this holder; any other
        // CMSItem subtype throws ClassCastException here.
        final PostItem item = (PostItem) cmsItem;
        if (item != null) {
            if (listener != null) {
                itemView.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);
                    listener.onOpinionClick(position, itemView);
                });
            }
            // Only a non-empty title is written; otherwise the view is left as it was.
            if (title != null && !TextUtils.isEmpty(item.getTitulo())) {
                title.setText(item.getTitulo());
            }
            if (section != null) {
                // The section slot shows the first publication date, formatted day/month/year.
                section.setText(item.getFirstPublishedAt("dd/MM/yyyy"));
            }



            String url = String.format("",
                    item.getLink().replace("http://www.marca.com", "").replace("https://www.marca.com", "")
            ) + "&id=" + item.getGuid();

            // Hidden before the request so a recycled row does not show the previous item's count
            // while the response is pending.
            numComentarios.setVisibility(View.GONE);
            VolleyConnection.Companion.getInstance(getContext())
                    .createGetRequest(url, true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String result) {
                            if (getContext() == null) {
                                return;
                            }
                            // An empty body becomes "0", a body of only digits such as "12" is
                            // kept as is, and anything else, such as "12a", becomes "-". The value
                            // is stored on the item as well as shown.
                            if (TextUtils.isEmpty(result)) {
                                item.setNumComents("0");
                            } else {
                                if (!TextUtils.isDigitsOnly(result)) {
                                    item.setNumComents("-");
                                } else {
                                    item.setNumComents(result);
                                }
                            }
                            numComentarios.setVisibility(View.VISIBLE);
                            numComentarios.setText(item.getNumComents());
                        }

                        @Override
                        public void onError(VolleyError volleyError) {

                        }
                    });

            // Storing the item as the tag lets code that only holds the row view reach the bound
            // post.
            itemView.setTag(item);
        }
    }
}
