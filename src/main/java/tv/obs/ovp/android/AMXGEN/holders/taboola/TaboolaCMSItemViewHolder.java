/*
 * List row that hosts a TaboolaWidget. The factory inflates the cell layout. Binding copies the
 * publisher, mode, placement, page URL and page type from a TaboolaCMSItem into the widget and
 * then starts a fetch. Recycling resets the widget.
 */
package tv.obs.ovp.android.AMXGEN.holders.taboola;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.android.TaboolaWidget;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class TaboolaCMSItemViewHolder extends UEViewHolder {
    private TaboolaWidget mTaboolaWidget;

    /**
     * Private, so instances come only from the static factory.
     */
    private TaboolaCMSItemViewHolder(View itemView) {
        super(itemView);
        mTaboolaWidget = itemView.findViewById(R.id.taboola_view);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTaboolaCMSItem(ViewGroup parent) {
        return new TaboolaCMSItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.noticia_detail_taboola_cell, parent, false));
    }

    @Override
    public void recycleHolder() {
        if (mTaboolaWidget != null) {
            mTaboolaWidget.reset();
        }
    }

    public void onBindViewHolderTaboolaCMSItems(CMSCell taboolaCMSItem) {
        // The cast throws ClassCastException for any other CMSCell type; null passes the cast and
        // the row is then hidden.
        TaboolaCMSItem item = (TaboolaCMSItem) taboolaCMSItem;

        if (mTaboolaWidget != null) {
            // Without a publisher the row is hidden and no fetch is started.
            if (item != null && item.getmPublisher() != null) {
                itemView.setVisibility(View.VISIBLE);
                mTaboolaWidget.setPublisher(item.getmPublisher())
                        .setMode(item.getmMode())
                        .setPlacement(item.getmPlacement())
                        .setPageUrl(item.getmPageUrl())
                        .setPageType(item.getmPageType());
                // Runs only after every setter above, so the fetch uses this item's values.
                mTaboolaWidget.fetchContent();
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
