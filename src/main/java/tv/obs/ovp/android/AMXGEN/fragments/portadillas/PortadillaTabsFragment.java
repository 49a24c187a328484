/*
 * Tabbed pager on top of TabsFragment that uses the same layout and white, red and black tab
 * styling as PortadaTabsFragment. It has no initial-tab extra, no selection listener and no step
 * navigation.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.TabsFragment;

/**
 * Fragmento que contiene los tabs de portadillas
 */
public class PortadillaTabsFragment extends TabsFragment {

    /**
     * The menu item is stored under the "viewitem" argument key, the same key PortadaTabsFragment
     * uses.
     */
    public static PortadillaTabsFragment newInstance(MenuItem menuItem) {
        PortadillaTabsFragment fragment = new PortadillaTabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The tab strip is styled only after super.onCreateView has inflated the layout.
        mTabLayout.setBackgroundResource(R.color.white);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.marca_red));

        return root;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.marca_portada_tabs_fragment;
    }
}
