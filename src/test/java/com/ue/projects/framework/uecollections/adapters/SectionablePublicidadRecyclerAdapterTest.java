package com.ue.projects.framework.uecollections.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A settings-style list: rows grouped by category under headers, with ad slots placed by position. */
@RunWith(RobolectricTestRunner.class)
public class SectionablePublicidadRecyclerAdapterTest {

    private static final class Row extends RecyclerView.ViewHolder {
        Row(Context context) {
            super(new TextView(context));
        }
    }

    /** An ad slot */
    private static final class Ad {
    }

    /** Items are named by category letter ("a1", "b2"); category "b" rows use a second view type. */
    private static final class Adapter extends SectionablePublicidadRecyclerAdapter<String, Ad> {
        final List<String> started = new ArrayList<>();
        int huecoViews;

        Adapter(Context context, List<String> items, List<Ad> ads, Integer... positions) {
            super(context, items, ads, String.class, Ad.class, positions);
        }

        @Override public boolean isTheSameSection(String previous, String item) {
            return previous != null && previous.charAt(0) == item.charAt(0);
        }
        @Override public int getViewTypeCount() { return 2; }
        @Override public int getItemViewTypeCustomization(int position) {
            return ((String) getItem(position)).startsWith("b") ? 1 : 0;
        }
        @Override public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) { return new Row(parent.getContext()); }
        @Override public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) { return new Row(parent.getContext()); }
        @Override public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, String item) {
            ((TextView) holder.itemView).setText("#" + item.charAt(0));
        }
        @Override public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, String item) {
            ((TextView) holder.itemView).setText(item);
        }
        @Override public View getHuecoView(int position, Ad hueco, ViewGroup parent) {
            huecoViews++;
            return new View(parent.getContext());
        }
        @Override public void startLoadHueco(View huecoView, Ad hueco) { started.add("ad@" + huecoView.hashCode()); }
        @Override public boolean isHuecoLoaded(View huecoView, Ad hueco) { return false; }
        @Override public boolean hasToRefresh(Ad hueco) { return false; }
        @Override public void reloadHueco(ViewGroup huecoView, Ad hueco) { }
        @Override public void pauseHueco(View huecoView) { }
        @Override public void resumeHueco(View huecoView) { }
    }

    private static String render(Adapter adapter, ViewGroup parent) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View view = holder.itemView;
            out.append(i > 0 ? " " : "").append(adapter.getItemViewType(i)).append('=')
                    .append(view instanceof TextView ? ((TextView) view).getText()
                            : ((ViewGroup) view).getChildCount() > 0 ? "ad" : "empty");
        }
        return out.toString();
    }

    @Test
    public void mixesSectionHeadersItemsAndAdSlotsAndLoadsTheSlotsOnceStarted() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        Ad first = new Ad();
        Ad second = new Ad();
        // Positions come unsorted: the second ad goes first, in front of the first header
        Adapter adapter = new Adapter(context, Arrays.asList("a1", "a2", "b1", "b2", "b3"),
                Arrays.asList(first, second), 3, 0);

        assertEquals(9, adapter.getItemCount());
        // types: 0/1 items, 2 ad slot, 3 section header
        assertEquals("2=ad 3=#a 0=a1 0=a2 2=ad 3=#b 1=b1 1=b2 1=b3", render(adapter, parent));
        assertSame(second, adapter.getItem(0));
        assertEquals("a1", adapter.getItem(1));
        assertEquals(2, adapter.getOriginalItemPosition(6));
        assertEquals(-1, adapter.getOriginalItemPosition(4));
        assertEquals(0, adapter.started.size());

        adapter.startLoadHuecos();
        assertEquals(2, adapter.started.size());
        assertEquals(2, adapter.huecoViews);

        adapter.hideHueco(first, null);
        assertEquals("2=ad 3=#a 0=a1 0=a2 2=empty 3=#b 1=b1 1=b2 1=b3", render(adapter, parent));

        // Ads without one position each, or placed past the end, are left out
        assertEquals(3, new Adapter(context, Arrays.asList("a1", "a2"), Arrays.asList(first, second), 1).getItemCount());
        assertEquals("3=#a 0=a1 2=ad", render(new Adapter(context, Arrays.asList("a1"), Arrays.asList(first, second), 1, 7), parent));
    }
}
