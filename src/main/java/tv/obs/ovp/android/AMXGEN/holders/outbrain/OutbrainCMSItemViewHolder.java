/*
 * Renders an OutbrainCMSItem in a RecyclerView as one cell: an Outbrain logo above a container of
 * recommendation rows. The static factory inflates the cell. The bind method rebuilds every row
 * from the item's list and wires taps to the caller's listener, and recycleHolder drops the rows
 * when the holder is recycled. Rows are inflated anew on each bind, so no view state from a
 * previous item survives in them.
 */
package tv.obs.ovp.android.AMXGEN.holders.outbrain;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Outbrain;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class OutbrainCMSItemViewHolder extends UEViewHolder {
    private LinearLayout mOutbrainContainer;

    private View mOutbrainTitle;

    /**
     * Private, so instances come only from onCreateViewHolderOutbrainCMSItem; either view is null
     * if the layout lacks its id, and every later use checks for that.
     */
    private OutbrainCMSItemViewHolder(View itemView) {
        super(itemView);

        mOutbrainContainer = (LinearLayout) itemView.findViewById(R.id.noticia_detail_outbrain_cell_container);

        mOutbrainTitle = itemView.findViewById(R.id.noticia_detail_outbrain_cell_logo);
    }

    @Override
    public void recycleHolder() {
        if (mOutbrainContainer != null) {
            mOutbrainContainer.removeAllViews();
        }
    }

    /**
     * The cell must be an OutbrainCMSItem, otherwise the cast throws ClassCastException; a null
     * listener is allowed and taps are then ignored.
     */
    @SuppressWarnings("deprecation")
    public void onBindViewHolderOutbrainCMSItems(CMSCell cmsItem, final OutbrainCMSItem.OnOutbrainItemClickListener listener) {
        final OutbrainCMSItem item = (OutbrainCMSItem) cmsItem;

        if(mOutbrainTitle != null) {
            mOutbrainTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logo tap always reports the privacy policy constant, never a
                    // recommendation URL.
                    if (listener != null)
                        listener.onOutbrainTitleClickListener(mOutbrainTitle, OutbrainCMSItem.OUTBRAIN_PRIVACY_POLICY_URL);
                }
            });
        }

        if (mOutbrainContainer != null) {
            // Cleared first so that rebinding a reused holder does not append rows to those of the
            // previous item.
            mOutbrainContainer.removeAllViews();

            final ArrayList<OBRecommendation> cmsItems = item.getCmsItems();
            if( cmsItems != null && cmsItems.size() > 0) {
                // Visibility is set both ways because the holder is reused, and a cell hidden for
                // an empty list must be shown again; a list of three recommendations ends as three
                // rows in list order.
                itemView.setVisibility(View.VISIBLE);
                for (int i = 0, size = cmsItems.size(); i < size; ++i) {
                    final OBRecommendation temporalItem = cmsItems.get(i);
                    final String title = temporalItem.getContent();
                    final String url = temporalItem.getSourceName();

                    View dividerView = LayoutInflater.from(mOutbrainContainer.getContext()).inflate(R.layout.noticia_detail_outbrain_cell_item, null);

                    ((TextView) dividerView.findViewById(R.id.outbrain_item_title_text)).setText(Html.fromHtml(title));
                    // The source name fills the author line, and when it is empty that view is
                    // hidden; since each row is freshly inflated, the hidden state never carries
                    // over to another row.
                    if( !TextUtils.isEmpty(url) )
                        ((TextView) dividerView.findViewById(R.id.outbrain_item_author_text)).setText(Html.fromHtml(url));
                    else
                        dividerView.findViewById(R.id.outbrain_item_author_text).setVisibility(View.GONE);

                    //Cargamos la imagen para la actual URL.
                    final ImageView imageView = (ImageView) dividerView.findViewById(R.id.outbrain_item_image);
                    // Loads the thumbnail with a placeholder drawable; the image is shown on
                    // success and removed from layout on error.
                    UEImageLoader.loadImage(itemView.getContext(), temporalItem.getThumbnail().getUrl(), imageView,
                            800,
                            ResourcesCompat.getDrawable(mOutbrainContainer.getContext().getResources(), R.drawable.load_drawable, mOutbrainContainer.getContext().getTheme()),
                            new ImageListener() {
                                @Override
                                public void onSuccess() {
                                    imageView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError() {
                                    imageView.setVisibility(View.GONE);
                                }
                            });

                    dividerView.setOnClickListener(v -> {
                            // The target URL is obtained from Outbrain.getUrl at tap time and
                            // passed on with the item's content as the title.
                            String recommendationUrl = Outbrain.getUrl(temporalItem);
                            if (listener != null)
                                listener.onOutbrainItemClickListener(dividerView, title, recommendationUrl);
                    });

                    mOutbrainContainer.addView(dividerView);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderOutbrainCMSItem(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new OutbrainCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_outbrain_cell, viewGroup, false));
    }
}
