/*
 * Shows a ViewPager with a TabLayout whose pages are the children of a MenuItem taken from the
 * fragment arguments. The hosting activity must implement OnTabsFragmentListener. It is captured
 * in onAttach, supplies each page fragment and is told which tab is selected: true for a user
 * swipe, false for a selection the fragment makes itself. The inner pager adapter forwards count,
 * items, titles and positions to overridable methods of the outer fragment, so subclasses change
 * the tabs by overriding those methods.
 */
package com.ue.projects.framework.uemenu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ue.projects.framework.uemenu.R;
import com.ue.projects.framework.uemenu.UEMenuManager;
import com.ue.projects.framework.uemenu.conectivity.ConnectionDataInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Iterator;

/**
 * Fragmento generico que agrupa un viewpager con un tab layout con la config pasada de un menu, con sus substems describiendo las pestañas
 * Activities that contain this fragment must implement the
 * {@link OnTabsFragmentListener} interface
 * to handle interaction events.
 */
public abstract class TabsFragment extends Fragment {
    /**
     * Bundle key holding the MenuItem as a Parcelable; both onAttach and onCreate read it from the
     * arguments.
     */
    protected static final String ARG_VIEW_ITEM = "viewitem";
    /**
     * Returned by getTabSelected before the view exists; it matches TabLayout's own value for no
     * selection.
     */
    public static final int NO_POSITION = -1;

    protected MenuItem menuItem;
    protected ViewPager mViewPager;
    protected TabLayout mTabLayout;
    protected PagerAdapter mAdapter;
    private OnTabsFragmentListener mListener;
    protected Fragment currentTabFragment;
    /**
     * Set only around setCurrentItem calls made by this fragment, so onPageSelected skips its true
     * notification and the caller sends a single false one.
     */
    private boolean mProgrammaticSelection;

    /**
     * Page fragments are built by the host through OnTabsFragmentPageLoad; the selected flag
     * separates user swipes (true) from programmatic selection (false).
     */
    public interface OnTabsFragmentListener {
        Fragment OnTabsFragmentPageLoad(MenuItem item);
        void onTabsFragmentAttached(MenuItem menuItem);
        void onTabSelected(MenuItem item, boolean selected);
    }

    public TabsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onAttach runs before onCreate and may already have set menuItem; this reads the same
            // argument again.
            menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(getLayoutToLoad(), container, false);

        mViewPager = view.findViewById(R.id.viewpager);
        mAdapter = new TabsFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter((TabsFragmentPagerAdapter) mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check avoids an out-of-range get, and the null check covers callbacks
                // arriving after onDetach cleared the listener.
                if (!mProgrammaticSelection && menuItem != null && menuItem.size() > position && mListener != null)
                    mListener.onTabSelected(menuItem.get(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout = view.findViewById(R.id.tab_layout);
        // Tabs are created from the adapter's page count and getPageTitle values.
        mTabLayout.setupWithViewPager(mViewPager);

        // Only on first creation; after recreation the ViewPager restores its own page.
        if (savedInstanceState == null) {
            mProgrammaticSelection = true;
            // getInitialPosition can return the child count for an unknown id; ViewPager clamps an
            // out-of-range index.
            mViewPager.setCurrentItem(getInitialPosition());
            mProgrammaticSelection = false;
        }

        // Hiding the strip is opt-in: subclasses enable it by overriding
        // disableTabLayoutWithOneElement.
        if (disableTabLayoutWithOneElement() && mAdapter.getCount() == 1)
            mTabLayout.setVisibility(View.GONE);

        // Runs on every view creation, including after recreation, and always reports the initial
        // position with selected false, even when a different page was restored.
        if (menuItem != null && menuItem.size() > getInitialPosition() && mListener != null)
            mListener.onTabSelected(menuItem.get(getInitialPosition()), false);

        return view;
    }

    public int getTabSelected() {
            if (mTabLayout != null)
                return mTabLayout.getSelectedTabPosition();
        return NO_POSITION;
    }

    /**
     * Moves the pager without the swipe notification, then notifies with false; the notification
     * is still sent when the view does not exist yet.
     */
    public void setTabSelected(int position) {
        if (mViewPager != null) {
            mProgrammaticSelection = true;
            mViewPager.setCurrentItem(position);
            mProgrammaticSelection = false;
        }
        if (menuItem != null && menuItem.size() > position && mListener != null)
            mListener.onTabSelected(menuItem.get(position), false);
    }

    /**
     * An id that matches no child resolves to the child count, so the notification below is
     * skipped by its size check.
     */
    public void setTabSelected(String menuItemId) {
        setTabSelected(getPositionOfTab(menuItemId));
    }

    /**
     * Overriding layouts must contain the viewpager and tab_layout ids, since onCreateView uses
     * both views without null checks.
     */
    protected int getLayoutToLoad() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails here; the exception is rethrown
            // with a clearer message.
            mListener = (OnTabsFragmentListener) context;
            if (getArguments() != null) {
                if (menuItem == null)
                    menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
                // The host is only notified when arguments exist; menuItem may still be null if
                // the key is absent.
                mListener.onTabsFragmentAttached(menuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnTabsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
        mAdapter = null;
    }

    /**
     * Inner, non-static class, so each callback can reach the outer fragment's overridable
     * methods.
     */
    public class TabsFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TabsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TabsFragment.this.getCount();
        }

        @Override
        public Fragment getItem(int position) {
            return TabsFragment.this.getItem(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TabsFragment.this.getPageTitle(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return TabsFragment.this.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            // getContext here resolves to the enclosing fragment's context. When the
            // "saveTooLargeExc" config is "true", the saved Bundle keeps the base adapter's other
            // entries but has its page fragment states set to null, so pages come back without
            // their saved state.
            ConnectionDataInterface connectionDataInterface = UEMenuManager.Companion.getInstance().getConnectionsDataInterface();
            if (getContext() != null) {
                if (connectionDataInterface != null && TextUtils.equals(connectionDataInterface.getConfig(getContext(), "saveTooLargeExc"), "true")) {
                    Bundle bundle = (Bundle) super.saveState();
                    if (bundle != null) {
                        bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
                    }
                    return bundle;
                } else {
                    return super.saveState();
                }
            }
            return super.saveState();
        }
    }

    protected int getCount() {
        return menuItem == null ? 0 : menuItem.size();
    }

    protected int getInitialPosition() {
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getInitialTabSelected()))
            return getPositionOfTab(menuItem.getInitialTabSelected());
        else
            return 0;
    }

    /**
     * Linear search by id over the children; requires menuItem to be non-null. With three children
     * and an unmatched id the loop ends with i equal to 3, which is returned.
     */
    public int getPositionOfTab(String id) {
        int i;
        for (i=0; i<menuItem.getChildren().size(); i++) {
            MenuItem item = menuItem.getChildren().get(i);
            if (TextUtils.equals(id, item.getId()))
                return i;
        }
        return i;
    }

    /**
     * POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged.
     */
    protected int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Returns an empty title when the position is out of range or the child is null.
     */
    protected String getPageTitle(int position) {
        if (menuItem != null && menuItem.size() > position) {
            MenuItem s = menuItem.getChildren().get(position);
            if (s != null)
                return s.getName();
        }
        return "";
    }

    protected boolean disableTabLayoutWithOneElement() {
        return false;
    }

    /**
     * Returns null when there is no menu item, the position is out of range or the host has
     * detached.
     */
    protected Fragment getItem(int position) {
        if (menuItem != null && menuItem.size() > position && mListener != null)
            return mListener.OnTabsFragmentPageLoad(menuItem.get(position));
        return null;
    }

    /**
     * Requires this fragment's menuItem to be non-null; equality is decided by MenuItem.equals.
     */
    public boolean isTheSameItem(MenuItem menuItem) {
        return this.menuItem.equals(menuItem);
    }

    /**
     * Nothing in this class assigns currentTabFragment, so it stays null unless a subclass sets
     * it.
     */
    public Fragment getCurrentTabFragment() {
        return currentTabFragment;
    }
}
