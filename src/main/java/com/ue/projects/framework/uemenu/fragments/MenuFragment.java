package com.ue.projects.framework.uemenu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ue.projects.framework.uemenu.R;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer menu: lists the top-level entries of a MenuConfiguration, one row per entry drawn by its
 * element type, with a section row wherever isTheSameSection says a new section starts. A tap
 * selects the entry and tells the host through {@link MenuFragmentCallbacks}; a submenu entry
 * opens its own list when the menu is navigable. Until a configuration arrives a progress view is
 * shown. The host activity must implement MenuFragmentCallbacks.
 */
public abstract class MenuFragment extends Fragment {

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * These must match MenuParser's codes. Codes 21 (tab), 23 (submenu), 24 and any unknown code
     * have no case in getItemView and get a normal row.
     */
    private static final int ELEMENT_NORMAL = 15;
    private static final int ELEMENT_SEPARATOR = 16;
    private static final int ELEMENT_HEADER = 17;
    private static final int ELEMENT_HIGHLIGHT = 18;
    private static final int ELEMENT_NIVEL2 = 20;
    private static final int ELEMENT_HEADER2 = 22;
    private static final int ELEMENT_SPECIAL = 25;

    /**
     * What the host does with a selected entry: open its section.
     */
    public interface MenuFragmentCallbacks {
        /**
         * Called only while the fragment is attached, after the drawer has been told to close.
         */
        void onMenuItemSelected(MenuItem item);
    }

    protected MenuFragmentCallbacks mCallbacks;
    protected MenuConfiguration mMenuConfiguration;
    protected ListView mMenuListView;
    protected ListView mSubMenuListView;
    protected View mProgressView;
    protected View mEmptyView;
    private DrawerLayout mDrawerLayout;
    private MenuAdapter mAdapter;
    private MenuAdapter mSubAdapter;
    private View mSubMenuHeader;
    /**
     * A ListView row index, which counts the top header and section rows, not an index into the
     * entries.
     */
    private int mCurrentSelectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time rather than at the first tap when the host does not implement
            // the callbacks.
            mCallbacks = (MenuFragmentCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MenuFragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap after detach reaches no host; openItem checks for null.
        mCallbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutToLoad(), container, false);
        mMenuListView = view.findViewById(R.id.menu_listview);
        mSubMenuListView = view.findViewById(R.id.menu_sub_listview);
        mProgressView = view.findViewById(R.id.menu_progress);
        mEmptyView = view.findViewById(R.id.menu_empty_view);

        View header = getTopHeaderView();
        if (header != null) {
            // Added before setAdapter, because ListView on older platform versions rejects a
            // header added after an adapter is set.
            mMenuListView.addHeaderView(header);
        }
        mAdapter = new MenuAdapter();
        mMenuListView.setAdapter(mAdapter);
        mMenuListView.setOnItemClickListener((parent, v, position, id) -> selectItem(position));
        if (mSubMenuListView != null) {
            mSubAdapter = new MenuAdapter();
            // Section rows and the submenu header are not MenuItem and are ignored. openItem is
            // called instead of selectItem, so a submenu tap neither checks a row nor changes the
            // saved position.
            mSubMenuListView.setOnItemClickListener((parent, v, position, id) -> {
                Object object = parent.getItemAtPosition(position);
                if (object instanceof MenuItem) {
                    openItem((MenuItem) object);
                }
            });
            mSubMenuListView.setVisibility(View.GONE);
        }
        // The progress view stays until bindMenu calls showContent.
        showProgress();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds a configuration that arrived before the view existed.
        if (mMenuConfiguration != null) {
            bindMenu();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * Shows the entries of the configuration and selects the entry of the saved position (the
     * first row when none was saved).
     */
    public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
        mMenuConfiguration = menuConfiguration;
        // Before onCreateView there is no list; onViewCreated binds the configuration later.
        if (mMenuListView != null) {
            bindMenu();
        }
    }

    private void bindMenu() {
        mAdapter.setItems(mMenuConfiguration != null ? mMenuConfiguration.getItems() : null);
        // selectItem also opens the entry, so each new configuration closes the drawer and calls
        // onMenuItemSelected. If the saved row is a header or section row, nothing is selected.
        selectItem(mCurrentSelectedPosition);
        showContent();
    }

    /**
     * Hides the progress and shows the list, or the empty view when the menu has no entries.
     */
    public void showContent() {
        if (mProgressView != null) mProgressView.setVisibility(View.GONE);
        // The adapter's count includes section rows but not the ListView header, so a menu made
        // only of section rows does not count as empty.
        boolean empty = mAdapter == null || mAdapter.getCount() == 0;
        if (mEmptyView != null) mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Without an empty view, the list stays visible even when it has no rows.
        if (mMenuListView != null) mMenuListView.setVisibility(empty && mEmptyView != null ? View.GONE : View.VISIBLE);
    }

    private void showProgress() {
        if (mProgressView != null) mProgressView.setVisibility(View.VISIBLE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Selects the row at position of the list (the top header counts as row 0 when there is
     * one). Rows that are no entry (the header, section rows) select nothing.
     */
    protected void selectItem(int position) {
        // The bounds come from the ListView, whose count includes the top header.
        if (mMenuListView == null || position < 0 || position >= mMenuListView.getCount()) return;
        Object object = mMenuListView.getItemAtPosition(position);
        if (!(object instanceof MenuItem)) return;
        MenuItem item = (MenuItem) object;
        // A non-selectable entry still opens, but the checked row and the saved position stay
        // where they were.
        if (item.isSelectable()) {
            mCurrentSelectedPosition = position;
            mMenuListView.setItemChecked(position, true);
        }
        openItem(item);
    }

    /**
     * Selects the first row whose entry has this id; an entry deeper in the menu is opened
     * without selecting a row.
     */
    protected void selectFirstItemWithId(String id) {
        if (mMenuListView != null) {
            for (int position = 0; position < mMenuListView.getCount(); position++) {
                Object object = mMenuListView.getItemAtPosition(position);
                // TextUtils.equals matches null to null, so a null id finds the first entry that
                // has no id. That is what getMainMenuItem's default null leads to.
                if (object instanceof MenuItem && TextUtils.equals(id, ((MenuItem) object).getId())) {
                    selectItem(position);
                    return;
                }
            }
        }
        if (mMenuConfiguration != null) {
            // Fallback for entries not shown as rows: a depth-first search where the first match
            // wins. If nothing matches, nothing happens.
            for (MenuItem item : mMenuConfiguration.getAsUniqueList()) {
                if (TextUtils.equals(id, item.getId())) {
                    openItem(item);
                    return;
                }
            }
        }
    }

    /**
     * Opens the main entry (getMainMenuItem), as the host does when the user goes back home.
     */
    public void selectMainMenuItem() {
        selectFirstItemWithId(getMainMenuItem());
    }

    private void openItem(MenuItem item) {
        // When the menu is not navigable, a submenu goes to the host like any other entry. Without
        // a submenu list, navigateSubMenu does nothing and the tap has no effect.
        if (isMenuNavigable() && item.isSubMenu()) {
            navigateSubMenu(getContext(), item);
            return;
        }
        closeDrawer();
        if (mCallbacks != null) {
            mCallbacks.onMenuItemSelected(item);
        }
    }

    /**
     * Shows the children of a submenu entry in the second list, under getSubMenuTopHeaderView.
     */
    protected void navigateSubMenu(Context context, MenuItem item) {
        if (mSubMenuListView == null) return;
        // Header and adapter are set only once, on the first submenu, with the header going in
        // before setAdapter.
        if (mSubMenuHeader == null) {
            mSubMenuHeader = getSubMenuTopHeaderView();
            if (mSubMenuHeader != null) mSubMenuListView.addHeaderView(mSubMenuHeader);
            mSubMenuListView.setAdapter(mSubAdapter);
        }
        // Submenu rows get section rows by the same isTheSameSection rule as the main list.
        mSubAdapter.setItems(item.getChildren());
        mMenuListView.setVisibility(View.GONE);
        mSubMenuListView.setVisibility(View.VISIBLE);
    }

    /**
     * Goes back from a submenu to the main list.
     */
    public void backFromSubMenu(Context context) {
        if (mSubMenuListView != null) mSubMenuListView.setVisibility(View.GONE);
        if (mMenuListView != null) mMenuListView.setVisibility(View.VISIBLE);
    }

    /**
     * The drawer this menu lives in, closed when an entry is opened.
     */
    public void setUp(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    protected int getLayoutToLoad() {
        return R.layout.fragment_menu;
    }

    /**
     * The id of the entry the app opens first.
     */
    protected String getMainMenuItem() {
        return null;
    }

    /**
     * When true, submenu entries open their children in the drawer (navigateSubMenu).
     */
    protected boolean isMenuNavigable() {
        return false;
    }

    /**
     * A view shown above the entries, or null.
     */
    public View getTopHeaderView() {
        return null;
    }

    /**
     * A view shown above the entries of a submenu, or null.
     */
    public View getSubMenuTopHeaderView() {
        return null;
    }

    /**
     * Whether current belongs to the section of previous (null for the first row); when false a
     * section row (getSectionView) goes before it.
     */
    public boolean isTheSameSection(MenuItem previous, MenuItem current) {
        // By default only the first row gets a section row before it, because previous is null
        // only there.
        return previous != null;
    }

    public View getSectionView(int position, MenuItem item, View convertView, ViewGroup parent) {
        // convertView is not reused; a new separator is inflated on every call.
        return inflate(getSeparatorResource(), parent);
    }

    public View getNormalView(MenuItem item, View destiny) {
        return bind(item, destiny);
    }

    public View getHighlightView(MenuItem item, View destiny) {
        return bind(item, destiny);
    }

    public View getSpecialView(MenuItem item, View destiny) {
        return bind(item, destiny);
    }

    /**
     * The icon of an entry, or 0 for none.
     */
    public int getIconResource(MenuItem item) {
        return 0;
    }

    public abstract int getNormalResource();

    public abstract int getHeaderResource();

    public abstract int getHeader2Resource();

    public abstract int getHighlightResource();

    public abstract int getSpecialViewResource();

    public abstract int getNivel2Resource();

    public abstract int getSeparatorResource();

    /**
     * A fresh row is inflated on every call, because getView does not pass on convertView.
     */
    private View getItemView(MenuItem item, ViewGroup parent) {
        switch (item.getElementType()) {
            case ELEMENT_SEPARATOR:
                return inflate(getSeparatorResource(), parent);
            case ELEMENT_HEADER:
                return bind(item, inflate(getHeaderResource(), parent));
            case ELEMENT_HEADER2:
                return bind(item, inflate(getHeader2Resource(), parent));
            case ELEMENT_HIGHLIGHT:
                return getHighlightView(item, inflate(getHighlightResource(), parent));
            case ELEMENT_NIVEL2:
                return bind(item, inflate(getNivel2Resource(), parent));
            case ELEMENT_SPECIAL:
                return getSpecialView(item, inflate(getSpecialViewResource(), parent));
            case ELEMENT_NORMAL:
            default:
                return getNormalView(item, inflate(getNormalResource(), parent));
        }
    }

    private View inflate(int layout, ViewGroup parent) {
        // Uses the fragment's context when no parent is given.
        return LayoutInflater.from(parent != null ? parent.getContext() : getContext()).inflate(layout, parent, false);
    }

    /**
     * Writes the entry's name (and icon, where the row has one) into a row view.
     */
    private View bind(MenuItem item, View view) {
        if (view == null) return null;
        TextView text = view.findViewById(R.id.menu_item_text);
        // Normal rows use menu_item_text and level 2 rows use menu_nivel2_text_item. A layout with
        // neither shows no name.
        if (text == null) text = view.findViewById(R.id.menu_nivel2_text_item);
        if (text != null) text.setText(item.getName());
        ImageView icon = view.findViewById(R.id.menu_nivel2_icon_img);
        int iconResource = getIconResource(item);
        if (icon != null) {
            if (iconResource != 0) {
                icon.setImageResource(iconResource);
                icon.setVisibility(View.VISIBLE);
            } else {
                // Hidden rather than left empty when the entry has no icon.
                icon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * The rows of a list: each entry, preceded by a section row where a section starts.
     */
    private class MenuAdapter extends BaseAdapter {
        private final List<Object> rows = new ArrayList<>();

        void setItems(List<MenuItem> items) {
            rows.clear();
            MenuItem previous = null;
            if (items != null) {
                for (MenuItem item : items) {
                    if (!isTheSameSection(previous, item)) {
                        // The section stores its own index in the adapter rows, ListView header
                        // not counted. Example: entries A and B, each starting a section, give
                        // rows [S0, A, S2, B].
                        rows.add(new Section(rows.size(), item));
                    }
                    rows.add(item);
                    previous = item;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Section rows cannot be tapped; areAllItemsEnabled has to stay false for ListView to
            // ask this method.
            return rows.get(position) instanceof MenuItem;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof Section) {
                Section section = (Section) row;
                return getSectionView(section.position, section.item, convertView, parent);
            }
            return getItemView((MenuItem) row, parent);
        }
    }

    private static class Section {
        final int position;
        final MenuItem item;

        Section(int position, MenuItem item) {
            this.position = position;
            this.item = item;
        }
    }
}
