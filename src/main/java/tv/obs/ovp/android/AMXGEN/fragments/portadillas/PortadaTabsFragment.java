/*
 * Hosts a tabbed pager on top of TabsFragment with a white tab strip and red and black tab text.
 * It can open on a tab index taken from the hosting activity's intent, and it lets callers move
 * the pager one tab forward or back. The listener is taken from the host in onAttach and cleared
 * in onDetach. While it is set, onPageSelected passes it the menu item at the selected position.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.TabsFragment;
import tv.obs.ovp.android.AMXGEN.holders.menu.OnMoveViewPagerPortadaTabs;

public class PortadaTabsFragment extends TabsFragment implements OnMoveViewPagerPortadaTabs {
    /**
     * Intent extra key read in onCreateView. If the extra is missing, or its value is -1, the
     * pager keeps its default page.
     */
    public static final String ARG_INDEX_TAB_SELECCIONADA = "tabIndexSeleccionada";
    private PortadaTabInteractionListener mOnPortadaListener;

    /**
     * The menu item is stored under the "viewitem" argument key and is not otherwise touched here.
     */
    public static PortadaTabsFragment newInstance(MenuItem item) {
        PortadaTabsFragment fragment = new PortadaTabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first because it inflates the layout, and the tab strip and pager fields are
        // used straight after it.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mTabLayout.setBackgroundResource(R.color.white);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.marca_red));
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            // A missing key yields the -1 default, so nothing changes. For example, an extra of 2
            // opens the pager on its third tab.
            int currentChildIndex = getActivity().getIntent().getExtras().getInt(ARG_INDEX_TAB_SELECCIONADA, -1);
            if (currentChildIndex != -1) {
                mViewPager.setCurrentItem(currentChildIndex);
            }
        }

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity wins over the parent fragment. If neither implements the interface,
        // the listener stays null and tab selections are not reported.
        if (context instanceof PortadaTabInteractionListener) {
            mOnPortadaListener = (PortadaTabInteractionListener) context;
        } else if (getParentFragment() instanceof PortadaTabInteractionListener) {
            mOnPortadaListener = (PortadaTabInteractionListener) getParentFragment();

        }
    }

    @Override
    public void onDetach() {
        // Cleared before super so that page changes after detach reach no stale host.
        mOnPortadaListener = null;
        super.onDetach();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (mOnPortadaListener != null) {
            // Relies on menuItem being indexed in the same order as the pager's pages.
            mOnPortadaListener.onPortadaTabSelected(menuItem.get(position));
        }
    }

    @Override
    public void onNextTab() {
        if (mViewPager != null) {
            // Stops at the last page and smooth-scrolls otherwise. With 4 pages and the pager at
            // index 3, nothing happens.
            if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        }
    }

    @Override
    public void onPreviousTab() {
        if (mViewPager != null) {
            // At index 0 the call is ignored; otherwise it smooth-scrolls one page back.
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        }
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.marca_portada_tabs_fragment;
    }

    public interface PortadaTabInteractionListener {
        void onPortadaTabSelected(MenuItem item);
    }
}
