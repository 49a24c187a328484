/*
 * Shows a video cell as a thumbnail with a play icon. The static factory inflates the cell layout
 * and wraps it in this holder. For a cell with a video id, binding fetches a promo image URL on a
 * background thread. It then posts back to the item view and loads the image only if the holder is
 * still bound to that same id. When the image loads, the thumbnail becomes clickable and the play
 * icon appears; if it fails, the thumbnail is hidden. recycleHolder clears the drawable, so a
 * reused holder does not flash the previous image.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ooyala.android.OoyalaAPIClient;
import com.ooyala.android.OoyalaException;
import com.ooyala.android.PlayerDomain;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOoyala;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class OoyalaCellViewHolder extends UEViewHolder {
    private ImageView image;

    private ImageView play;

    /**
     * Id of the video from the latest bind, or null when that cell had no video id. The posted
     * callback compares its own id with this field, so a thumbnail fetched for an earlier bind is
     * dropped once the holder has been rebound.
     */
    private String boundVideoId;

    public OoyalaCellViewHolder(View itemView) {
        super(itemView);
        // Either view may be missing from the layout, so every later use checks it for null first.
        this.image = (ImageView) itemView.findViewById(R.id.ue_cms_item_detail_ooyala);
        this.play = (ImageView) itemView.findViewById(R.id.ue_cms_item_detail_ooyala_play);
    }

    @Override
    public void recycleHolder() {
        if (this.image != null) {
            this.image.setImageDrawable(null);
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderOoyalaCell(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ue_cell_ooyala, parent, false);
        return new OoyalaCellViewHolder(v);
    }

    /**
     * The cell is cast without a check, so it must be an ElementOoyala. The play icon is hidden at
     * the start of every bind and shown again only after a thumbnail loads, so a recycled holder
     * never keeps a stale icon.
     */
    public void onBindViewHolderOoyalaCell(CMSCell cmsCell, final UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        final ElementOoyala elementOoyala = (ElementOoyala) cmsCell;

        if (this.play != null) {
            this.play.setVisibility(View.GONE);
        }

        if (this.image != null) {
            if (!TextUtils.isEmpty(elementOoyala.getVideoId())) {
                this.image.setVisibility(View.VISIBLE);

                // getThumb performs a content tree request, so it runs off the UI thread once per
                // bind and its result is used only if the holder is still bound to the same video.
                final String videoId = elementOoyala.getVideoId();
                boundVideoId = videoId;
                // A new thread is started for each bind that has a video id, and nothing cancels
                // it. The id comparison inside the posted block is the only thing that discards a
                // late result.
                new Thread(() -> {
                    final String thumb = getThumb(videoId);
                    // post runs the block on the UI thread, which is where views and boundVideoId
                    // may be touched.
                    itemView.post(() -> {
                // A null thumb means the lookup failed, so nothing is loaded and the visible image
                // view stays empty.
                if (thumb != null && videoId.equals(boundVideoId)) {
                    Context context = this.itemView.getContext();
                    UEImageLoader.loadImage(context, thumb, this.image, 500, new ImageListener() {
                        @Override
                        public void onSuccess() {
                            if (image != null) {
                                // The click listener is attached only after a successful load, and
                                // it passes the element's video id to the listener when one was
                                // given.
                                image.setOnClickListener(v -> {
                                    if (listener != null)
                                        listener.onOoyalaVideoClick(elementOoyala.getVideoId());
                                });
                            }
                            if (play != null) {
                                play.setVisibility(View.VISIBLE);
                                play.setImageResource(getVideoIconResource());
                            }
                        }

                        @Override
                        public void onError() {
                            // The play icon needs no change here because it was hidden when the
                            // bind started.
                            image.setVisibility(View.GONE);
                        }
                    });
                }
                    });
                }).start();
            } else {
                // Clearing the id makes any thumb still pending from an earlier bind fail the
                // equality check.
                boundVideoId = null;
                this.image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the worker thread and requests the content tree for the single id. It asks for a
     * promo image as wide as the device with a 16:9 height; a width of 1080 gives 9 * 1080 / 16 =
     * 607 after integer division. It returns null on OoyalaException. The holder's context is cast
     * to Activity, so it must be one.
     */
    private String getThumb(String videoId) {
        PlayerDomain pd = new PlayerDomain("https://www.ooyala.com");
        OoyalaAPIClient client = new OoyalaAPIClient("YOUR_OOYALA_PCODE", pd, null);
        List<String> ooyalaTags = new ArrayList<>();
        ooyalaTags.add(videoId);
        try {
            Point dimen = Utils.getDeviceDimensions(((Activity)this.getContext()).getWindowManager());
            int width = dimen.x;
            int height = 9 * dimen.x / 16; // 16:9 aspect ratio
            return client.contentTree(ooyalaTags).getPromoImageURL(width, height);
        } catch (OoyalaException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ImageView getImage() {
        return this.image;
    }

    public ImageView getPlay() {
        return this.play;
    }

    private int getVideoIconResource() {
        return R.drawable.ic_icon_video_xl;
    }
}
