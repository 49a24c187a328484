/*
 * Tab container built on the framework TabsFragment, with one page per child of menuItem. A page
 * change pauses the previously selected page fragment and calls fragmentBecomeActive on the new
 * one. For the "tabs-portada" menu, updateCountResultados stores an event count and shows it on
 * the "agenda" tab as a custom view, and onPageSelected recolours that view afterwards. The count
 * and the menu flag survive recreation through the saved state. Refresh calls are passed on to
 * child fragments that implement UERefreshFrame.
 */
package tv.obs.ovp.android.AMXGEN.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;

public class TabsFragment extends com.ue.projects.framework.uemenu.fragments.TabsFragment implements com.ue.projects.framework.uecoreeditorial.UERefreshFrame, ViewPager.OnPageChangeListener {

    /**
     * Sentinel for mPositionSelected meaning no page has been selected yet, so onPageSelected has
     * no earlier page to pause.
     */
    public final static int NO_DEF_POSITION = -1;
    public static final String ARG_IGNORE_NVL2 = "ignoreNvl2";
    /**
     * Key in menuItem's extras holding the id of the child tab to open first; onViewCreated
     * consumes it.
     */
    public static final String ARG_ID_TAB_SELECCIONADA = "tabSeleccionada";

    /**
     * Stores the item under the "viewitem" argument key, the same key WebFragment uses.
     */
    public static TabsFragment newInstance(MenuItem viewItem) {
        TabsFragment fragment = new TabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", viewItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no bundle, so menuOpened and countEvents keep their initial
        // false and 0.
        if (savedInstanceState != null) {
            menuOpened = savedInstanceState.getBoolean(KEY_MENU_OPENED);
            countEvents = savedInstanceState.getInt(KEY_COUNT_EVENTS);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_MENU_OPENED, menuOpened);
        outState.putInt(KEY_COUNT_EVENTS, countEvents);
        super.onSaveInstanceState(outState);
    }

    private final static String KEY_MENU_OPENED = "menuOpened";
    private final static String KEY_COUNT_EVENTS = "countEvents";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // With 3 or fewer tabs, use fixed tab mode
        if (menuItem != null && menuItem.getChildren().size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Registers this fragment with the pager created by super, so onPageSelected runs on every
        // page change.
        mViewPager.addOnPageChangeListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: child ids [a, b, c] with extra "c" selects page 2. An id with no match leaves
        // counter at 0, the first page. Removing the key afterwards stops a later onViewCreated
        // for the same item from forcing that tab again.
        if (menuItem.getExtras() != null && menuItem.getExtras().containsKey(ARG_ID_TAB_SELECCIONADA)) {
            String idTab = menuItem.getExtras().getString(ARG_ID_TAB_SELECCIONADA);

            int counter = 0;
            if (menuItem.getChildren() != null) {
                for (int i = 0, size = menuItem.getChildren().size(); i < size; i++) {
                    if (menuItem.getChildren().get(i).getId().equals(idTab)) {
                        counter = i;
                        break;
                    }
                }
            }

            mViewPager.setCurrentItem(counter);
            menuItem.getExtras().remove(ARG_ID_TAB_SELECCIONADA);
        }
    }

    /**
     * Acts only when attached to a context and only for the "tabs-portada" menu. It saves the
     * count for onPageSelected, then replaces the custom view of the first "agenda" tab with a
     * title and count. The count is hidden when the value is 0 or negative.
     */
    public void updateCountResultados(Context context, int count) {
        if (context != null && menuItem != null) {
            if (!TextUtils.equals(menuItem.getId(), "tabs-portada")) {
                return;
            }
            countEvents = count;
            for (int i = 0; i < menuItem.size(); i++) {
                // This local shadows the field: this.menuItem is the parent menu, and menuItem
                // here is the child at index i.
                MenuItem menuItem = this.menuItem.get(i);
                if (menuItem.getId().equals("agenda")) {
                    if(mTabLayout.getTabAt(i) != null) {
                        View custom_tab = View.inflate(getContext(), R.layout.view_directo_tab_custom, null);

                        TextView title_tab_tv = (TextView) custom_tab.findViewById(R.id.title_tab_tv);
                        TextView count_tab_tv = (TextView) custom_tab.findViewById(R.id.count_tab_tv);

                        title_tab_tv.setText(menuItem.getName().toUpperCase());
                        count_tab_tv.setText(String.valueOf(count));

                        if (count > 0) {
                            count_tab_tv.setVisibility(View.VISIBLE);
                        } else {
                            count_tab_tv.setVisibility(View.GONE);
                        }

                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
                        custom_tab.setLayoutParams(params);

                        try {
                            // The old custom view is cleared before the new one is set. Any
                            // exception is printed and swallowed, so a count update cannot crash
                            // the screen.
                            mTabLayout.getTabAt(i).setCustomView(null);
                            mTabLayout.getTabAt(i).setCustomView(custom_tab);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first "agenda" tab is updated.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshData() {
        refreshData(null);
    }

    @Override
    public void refreshDataChildren() {
        refreshDataChildren(null);
    }

    /**
     * No data of its own; a refresh is a refresh of the children.
     */
    @Override
    public void refreshData(Bundle bundle) {
        refreshDataChildren(bundle);
    }

    @Override
    public void refreshDataChildren(Bundle bundle) {
        // Every child receives the same bundle, which is null when entered through the no-arg
        // overloads. Children that do not implement UERefreshFrame are skipped.
        List<Fragment> childrenFragments = getChildFragmentManager().getFragments();

        for (int i = 0; i < childrenFragments.size(); i++) {
            Fragment fragment = childrenFragments.get(i);
            if (fragment instanceof com.ue.projects.framework.uecoreeditorial.UERefreshFrame) {
                ((com.ue.projects.framework.uecoreeditorial.UERefreshFrame) fragment).refreshData(bundle);
            }
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        return this.menuItem.equals(menuItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * instantiateItem gives the page fragment for a position. The old page gets onPause called
     * directly before the new one is activated, and mPositionSelected moves in between so the next
     * change pauses this page.
     */
    @Override
    public void onPageSelected(int position) {
        if (mViewPager != null && mAdapter != null) {

            if (mPositionSelected != NO_DEF_POSITION) {
                ((Fragment) mAdapter.instantiateItem(mViewPager, mPositionSelected)).onPause();
            }

            mPositionSelected = position;

            Fragment fragment = (Fragment) mAdapter.instantiateItem(mViewPager, position);

            if (fragment instanceof com.ue.projects.framework.uecoreeditorial.UEBaseFragment) {
                ((com.ue.projects.framework.uecoreeditorial.UEBaseFragment) fragment).fragmentBecomeActive("");
            }

            // The custom agenda view exists only after updateCountResultados, so this runs only
            // while a positive count is stored. The title copies the tab strip's colour state list
            // and its selected flag, so it colours like a normal tab. Example: agenda at index 2
            // and page 2 selected gives a selected title.
            if(countEvents > 0) {
                for (int i = 0; i < menuItem.size(); i++) {
                    if (menuItem.get(i).getId().equals("agenda")) {
                        TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                        if (tabAt != null && tabAt.getCustomView() != null) {
                            TextView title_tab_tv = (TextView) tabAt.getCustomView().findViewById(R.id.title_tab_tv);

                            title_tab_tv.setTextColor(mTabLayout.getTabTextColors());

                            if (i == mPositionSelected) {
                                title_tab_tv.setSelected(true);
                            } else {
                                title_tab_tv.setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean disableTabLayoutWithOneElement() {
        return true;
    }

    /**
     * Implemented by page fragments such as WebFragment that can react to their tab being
     * selected.
     */
    public interface InteractionTabFragment {
        void onTabSelected();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Posted so it runs after the restore and layout have settled. If tab 0 ends up selected,
        // onPageSelected(0) is called by hand so the first page also gets activated and
        // recoloured.
        if (mViewPager != null) {
            final TabsFragment fragment = this;
            mViewPager.post(() -> {
                if (fragment.mTabLayout != null && fragment.mTabLayout.getSelectedTabPosition() == 0) {
                    fragment.onPageSelected(0);
                }
            });
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Saved and restored together with countEvents.
     */
    private boolean menuOpened = false;

    /**
     * Index last passed to onPageSelected; NO_DEF_POSITION until the first call.
     */
    private int mPositionSelected = NO_DEF_POSITION;
    /**
     * Last value from updateCountResultados; a value above 0 turns on the agenda recolouring in
     * onPageSelected.
     */
    private int countEvents = 0;
}
