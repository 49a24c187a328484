/*
 * Extends the base tabs fragment. It bolds the selected tab's title, scrolls the current page to
 * the top when its tab is tapped again, opens a chosen starting tab, shows an event counter on an
 * "agenda" tab and passes refresh requests to its child fragments. onCreateView registers this
 * fragment as the ViewPager page listener and installs the tab listener. onPageSelected then
 * tracks the current child fragment, which tab reselection and getCurrentTabFragment rely on.
 * countEvents is set by updateCountResultados and kept across state saves together with
 * menuOpened, and it decides whether onPageSelected restyles the agenda title.
 */
package com.telnoto.marca.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;
import java.util.Objects;

public class TabsFragment extends com.ue.projects.framework.uemenu.fragments.TabsFragment implements UERefreshFrame, ViewPager.OnPageChangeListener {

    /**
     * Marks that no page has been handled yet, so onPageSelected has no previous page fragment to
     * pause.
     */
    public static final int NO_DEF_POSITION = -1;
    /**
     * Extras key on the menu item that names the child id of the tab to open first; onViewCreated
     * removes it after use, so it applies only once.
     */
    public static final String ARG_ID_TAB_SELECCIONADA = "tabSeleccionada";
    public static final String ARG_IGNORE_NVL2 = "ignoreNvl2";
    private static final String KEY_COUNT_EVENTS = "countEvents";
    private static final String KEY_MENU_OPENED = "menuOpened";
    /**
     * Child fragment of the selected page, set in onPageSelected and still null before the first
     * selection.
     */
    private Fragment currentTabFragment;
    private boolean menuOpened = false;
    private int countEvents = 0;
    /**
     * Index of the last page handled by onPageSelected, used to pause that page's fragment when
     * another page is selected.
     */
    private int mPositionSelected = NO_DEF_POSITION;

    /**
     * Stores the menu item under "viewitem", the same key the WebFragment factories use.
     */
    public static TabsFragment newInstance(MenuItem menuItem) {
        TabsFragment fragment = new TabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instance retention is switched on only when the "saveTooLargeExc" config flag is
        // enabled.
        if (UEMaster.isConfigEnabled(getContext(), "saveTooLargeExc")) {
            setRetainInstance(true);
        }
        // Restores the values written in onSaveInstanceState; on a fresh start they keep false and
        // 0.
        if (savedInstanceState != null) {
            menuOpened = savedInstanceState.getBoolean(KEY_MENU_OPENED);
            countEvents = savedInstanceState.getInt(KEY_COUNT_EVENTS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // With three or fewer children the tabs are fixed width, so 3 children give MODE_FIXED
        // while 4 leave the mode the base fragment set.
        if (menuItem != null && menuItem.getChildren().size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Swipes and programmatic page changes now reach onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        setTabReselectedToTop();
        return view;
    }

    @Override
    protected boolean disableTabLayoutWithOneElement() {
        return true;
    }

    public void setTabReselectedToTop() {
        // The first tab is bolded up front because it starts selected, and the listener added
        // below reacts only to later changes.
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            @NonNull TabLayout.Tab tab = Objects.requireNonNull(mTabLayout.getTabAt(0));
            setTabTypeface(tab, true);
        }
        // Unlike the guard above, this throws if the tab layout is null.
        Objects.requireNonNull(mTabLayout).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager, which keeps the tab and the page in step.
                mViewPager.setCurrentItem(tab.getPosition());
                setTabTypeface(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTypeface(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected scrolls its page to the top, but only
                // when that fragment implements ScrollToTopListener.
                if (currentTabFragment instanceof ScrollToTopListener) {
                    ((ScrollToTopListener) currentTabFragment).scrollToTop();
                } else {
                    Log.d("--", "esta clase no implementa ScrollToTopListener");
                }
            }
        });
    }

    /**
     * Finds the title view by position inside the TabLayout's first child, the strip that holds
     * one LinearLayout per tab. Default tabs keep their text as the second child, while a tab
     * tagged "agenda" carries the custom view from updateCountResultados, so its title is looked
     * up by id.
     */
    private void setTabTypeface(TabLayout.Tab tab, boolean bold) {
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        LinearLayout tabLayout = (LinearLayout) vg.getChildAt(tab.getPosition());
        TextView textView;
        Object tag = tab.getTag();
        if ("agenda".equals(tag)) {
            textView = tabLayout.findViewById(R.id.title_tab_tv);
        } else {
            textView = (TextView) tabLayout.getChildAt(1);
        }
        textView.setTypeface(ResourcesCompat.getFont(tab.view.getContext(), bold ? R.font.barlow_s_condensed_bold : R.font.barlow_s_condensed_regular));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because && binds tighter than ||, this branch runs when the extras hold the key or when
        // the item has a non-empty initial tab, and the initial tab takes priority over the
        // extras.
        if (menuItem.getExtras() != null && menuItem.getExtras().containsKey(ARG_ID_TAB_SELECCIONADA) || !TextUtils.isEmpty(menuItem.getInitialTabSelected())) {
            String idTabSeleccionada = menuItem.getInitialTabSelected();
            if (TextUtils.isEmpty(idTabSeleccionada)) {
                idTabSeleccionada = menuItem.getExtras().getString(ARG_ID_TAB_SELECCIONADA);
            }
            // Falls back to the first tab when no child matches; for example, children "a", "b",
            // "c" with id "b" give position 1.
            int posicion = 0;
            if (menuItem.getChildren() != null) {
                int size = menuItem.getChildren().size();
                for (int i = 0; i < size; i++) {
                    if (menuItem.getChildren().get(i).getId().equals(idTabSeleccionada)) {
                        posicion = i;
                        break;
                    }
                }
            }
            mViewPager.setCurrentItem(posicion);
            // Only the extras key is removed, so an id from getInitialTabSelected still applies
            // the next time the view is created.
            if (menuItem.getExtras() != null) {
                menuItem.getExtras().remove(ARG_ID_TAB_SELECCIONADA);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the super call and read back in onCreate.
        outState.putBoolean(KEY_MENU_OPENED, menuOpened);
        outState.putInt(KEY_COUNT_EVENTS, countEvents);
        super.onSaveInstanceState(outState);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void updateCountResultados(@Nullable Context context, int count) {
        // Only the "tabs-portada" menu shows a counter; a null context or item returns without
        // storing the count.
        if (context == null || menuItem == null || !TextUtils.equals(menuItem.getId(), "tabs-portada"))
            return;
        countEvents = count;
        // Only the first "agenda" child that has a tab gets the custom view, and then the loop
        // stops.
        for (int i = 0; i < menuItem.size(); i++) {
            MenuItem subitem = menuItem.get(i);
            if (subitem.getId().equals("agenda")) {
                final TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    // The tag makes setTabTypeface find the title by id inside the custom view.
                    tab.setTag(subitem.getId());
                    @SuppressLint("InflateParams") View cv = View.inflate(getContext(), R.layout.view_directo_tab_custom, null);
                    TextView titulo = cv.findViewById(R.id.title_tab_tv);
                    TextView counter = cv.findViewById(R.id.count_tab_tv);
                    titulo.setText(subitem.getName());
                    // The new view replaces the one setTabTypeface styled, so the title weight is
                    // copied from the tab's current selection.
                    titulo.setTypeface(ResourcesCompat.getFont(tab.view.getContext(), tab.isSelected() ? R.font.barlow_s_condensed_bold : R.font.barlow_s_condensed_regular));
                    counter.setText(String.valueOf(count));
                    // The counter is hidden for a count of zero or less.
                    if (count > 0) {
                        counter.setVisibility(View.VISIBLE);
                    } else {
                        counter.setVisibility(View.GONE);
                    }
                    cv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Any exception is only printed, so the method still returns normally.
                    try {
                        tab.setCustomView(null);
                        tab.setCustomView(cv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean isTheSameItem(MenuItem newItem) {
        return menuItem.equals(newItem);
    }

    @Override
    public Fragment getCurrentTabFragment() {
        return currentTabFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Gets the previous position's fragment from the adapter and calls its onPause directly,
        // before activating the new page.
        if (mViewPager != null && mAdapter != null) {
            if (mPositionSelected != NO_DEF_POSITION) {
                Fragment oldFragment = (Fragment) mAdapter.instantiateItem(mViewPager, mPositionSelected);
                oldFragment.onPause();
            }
            mPositionSelected = i;
            currentTabFragment = (Fragment) mAdapter.instantiateItem(mViewPager, i);
            if (currentTabFragment instanceof UEBaseFragment) {
                ((UEBaseFragment) currentTabFragment).fragmentBecomeActive("");
            }
            // countEvents holds the last count given to updateCountResultados. When it is above
            // zero, the agenda custom title gets the tab text colours and its selected state, so it
            // follows the selection like a default tab.
            if (countEvents > 0) {
                for (int j = 0; j < menuItem.size(); j++) {
                    MenuItem subitem = menuItem.get(j);
                    if (subitem.getId().equals("agenda")) {
                        final TabLayout.Tab tab = mTabLayout.getTabAt(j);
                        // A custom view is present only after updateCountResultados has installed
                        // one.
                        if (tab != null && tab.getCustomView() != null) {
                            TextView titulo = tab.getCustomView().findViewById(R.id.title_tab_tv);
                            titulo.setTextColor(mTabLayout.getTabTextColors());
                            // Marked selected only when the agenda index equals the new page, so
                            // the tab colour list shows the selected or the normal colour.
                            titulo.setSelected(j == mPositionSelected);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (mViewPager != null) {
            // Posted to run after the restore. When the first tab is selected, onPageSelected(0)
            // is called by hand, so currentTabFragment and its activation are set for that page
            // too.
            mViewPager.post(() -> {
                if (mTabLayout != null && mTabLayout.getSelectedTabPosition() == 0) {
                    onPageSelected(0);
                }
            });
        }
        super.onViewStateRestored(savedInstanceState);
    }


    /**
     * Recarga los datos de los fragments hijos que implementen UERefreshFrame
     */
    @Override
    public void refreshData() {
        // Every refresh entry point ends in refreshDataChildren, here with a null bundle.
        refreshData(null);
    }

    @Override
    public void refreshDataChildren() {
        refreshDataChildren(null);
    }

    @Override
    public void refreshData(@Nullable Bundle bundle) {
        refreshDataChildren(bundle);
    }

    @Override
    public void refreshDataChildren(@Nullable Bundle bundle) {
        // A fragment that is not added is skipped, since its child fragment manager is not used
        // then.
        if (!isAdded())
            return;
        // Only children that implement UERefreshFrame are refreshed, and each gets the same
        // bundle, which may be null.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (f instanceof UERefreshFrame) {
                ((UERefreshFrame) f).refreshData(bundle);
            }
        }
    }
}
