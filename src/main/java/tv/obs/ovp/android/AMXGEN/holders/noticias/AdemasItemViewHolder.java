/*
 * Shows a list of related links under a news detail. The static factory inflates the cell, the
 * constructor finds the container, and each bind adds one bulleted row per item of the cell's
 * list. Rows that carry a link turn blue and report clicks to the listener with the row view,
 * title and link; rows without a link are plain text. recycleHolder empties the container so that
 * a reused holder can be filled again.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.noticias.AdemasCMSItem;

public class AdemasItemViewHolder extends UEViewHolder {
    /**
     * Null when the inflated layout has no subtitle container, and then neither binding nor
     * recycling touches it.
     */
    protected LinearLayout aditionalContainer;

    public AdemasItemViewHolder(View itemView) {
        super(itemView);
        aditionalContainer = (LinearLayout) itemView.findViewById(R.id.ue_cms_item_detail_subtitle_container);
    }

    @Override
    public void recycleHolder() {
        if (aditionalContainer != null) {
            aditionalContainer.removeAllViews();
        }
    }

    /**
     * The cell must be an AdemasCMSItem, or the cast throws. Rows are appended rather than
     * replaced, so the container has to be emptied through recycleHolder before it is bound again.
     */
    public void onBindViewHolderOtherCMSItems(int pos, CMSCell item, final AdemasCMSItem.OnAditionalItemListener listener) {
        final AdemasCMSItem ademasCMSItem = (AdemasCMSItem)item;
        if (aditionalContainer != null) {
            ArrayList<AdemasItem> ademasCell = ademasCMSItem.getCmsItems();
            for (int i = 0, l = ademasCell.size(); i < l; i++) {
                final AdemasItem ademasItem = ademasCell.get(i);
                final String titulo = ademasItem.getTitulo();
                final String url = ademasItem.getEnlace();

                final View element = LayoutInflater.from(aditionalContainer.getContext()).inflate(R.layout.noticia_detail_ademas_cell_item, null);
                final TextView description = (TextView) element.findViewById(R.id.ue_cms_item_detail_subtitle);
                // The HTML title is turned into styled text and then joined into a plain String,
                // so a title "<b>Gol</b>" shows as "• Gol" without bold.
                description.setText("\u2022 " + Html.fromHtml(titulo));

                if (!TextUtils.isEmpty(url)) {
                    description.setTextColor(aditionalContainer.getContext().getResources().getColor(R.color.blue));
                    element.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAditionalItemClickListener(element, titulo, url);
                            }
                        }
                    });
                }

                aditionalContainer.addView(element);
            }
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderOtherCMSItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AdemasItemViewHolder holder = new AdemasItemViewHolder(inflater.inflate(R.layout.noticia_detail_ademas_cell, parent, false));
        return holder;
    }

    //region Getter
    public LinearLayout getAditionalContainer() {
        return aditionalContainer;
    }
    //endregion
}
