/*
 * Shows the children of one menu item as a vertical list. newInstance stores the item in the
 * fragment arguments, and onCreateView reads it back, adds a divider decoration and fills the
 * RecyclerView through the inner adapter. When no item was passed, it calls showErrorView, which
 * does nothing here. The adapter builds MenuNivel2ViewHolder cells and gives each one the listener
 * found in onAttach, so taps are forwarded to the host activity or parent fragment. Protected
 * hooks for the layout, divider colour, divider height and error view let subclasses change the
 * look.
 */
package tv.obs.ovp.android.AMXGEN.fragments.menus;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.menu.MenuNivel2ViewHolder;
import tv.obs.ovp.android.AMXGEN.widgets.home.DividerItemDecorationWithPadding;

public class MenuNivel2Fragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and onCreateView reads.
     */
    public static final String MENU_ARG = "MENU_ARG";

    /**
     * Set in onAttach and may stay null; it is passed unchanged to every bound cell.
     */
    protected OnMenuNivel2ItemSelectedListener mListener;

    protected MenuNivel2RecyclerAdapter mAdapter;
    protected RecyclerView mMenuRecycler;
    protected MenuItem mMenuItem;


    public MenuNivel2Fragment() {}

    public static MenuNivel2Fragment newInstance(MenuItem menuItem) {
        // Using arguments instead of constructor parameters lets the item survive fragment
        // recreation.
        MenuNivel2Fragment fragment = new MenuNivel2Fragment();
        Bundle arg = new Bundle();
        arg.putParcelable(MENU_ARG, menuItem);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutToLoad(), container, false);
        // populate uses mMenuRecycler without a null check, so any layout returned by
        // getLayoutToLoad must contain this id whenever a menu item is passed.
        mMenuRecycler = (RecyclerView) view.findViewById(R.id.menu_sub_listview);
        if (mMenuRecycler!=null)
            mMenuRecycler.addItemDecoration(getItemDecorator());

        if (getArguments() != null) {
            // Read on every view creation, so a recreated view is rebuilt from the same item.
            mMenuItem = getArguments().getParcelable(MENU_ARG);
        }
        if (mMenuItem!=null)
            populate(mMenuItem.getChildren());
        else
            showErrorView();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof  OnMenuNivel2ItemSelectedListener) {
            mListener = (OnMenuNivel2ItemSelectedListener) context;
        }
        if (getParentFragment() instanceof OnMenuNivel2ItemSelectedListener) {
            // Checked after the activity, so a parent fragment that implements the listener takes
            // precedence.
            mListener = (OnMenuNivel2ItemSelectedListener) getParentFragment();
        }
    }

    /**
     * Releases the adapter before detaching the fragment
     */
    @Override
    public void onDetach() {
        // Clears the adapter so the list no longer points at it once the fragment detaches.
        if (mMenuRecycler !=null)
            mMenuRecycler.setAdapter(null);
        mAdapter = null;
        super.onDetach();
    }

    protected void populate(ArrayList<MenuItem> menuOption) {
        // Each call creates a new adapter over the given list. MenuItem.class and UEAdItem.class
        // tell the base adapter which classes are menu entries and which are ad slots.
        mAdapter = new MenuNivel2RecyclerAdapter(getActivity(), menuOption, MenuItem.class, UEAdItem.class);
        RecyclerView.LayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The vertical, non-reversed layout manager is set before the adapter.
        mMenuRecycler.setLayoutManager(linearLayout);
        mMenuRecycler.setAdapter(mAdapter);
    }


    @Override
    public void analiticaStart() {
    }

    /**************************************************************************************/
    /**************************************************************************************/
    // Methods for children to override
    /**************************************************************************************/
    /**************************************************************************************/

    public int getLayoutToLoad() {
        return R.layout.fragment_menu_submenu;
    }

    protected RecyclerView.ItemDecoration getItemDecorator() {
        // Built from the colour and height hooks with a final argument of 0; the defaults give a
        // gray_2 divider of height 1.
        return new DividerItemDecorationWithPadding(getContext(), DividerItemDecoration.VERTICAL, getColorDividerResource(), getDividerHeight(), 0);
    }

    protected int getColorDividerResource() {
        return R.color.gray_2;
    }

    protected int getDividerHeight() {
        return 1;
    }

    /**
     * Called when no menu item arrived. It is empty here, so the list stays blank unless a
     * subclass overrides it.
     */
    protected void showErrorView() {}

    public MenuItem getMenuItem() {
        return mMenuItem;
    }

    /**************************************************************************************/
    /**************************************************************************************/
    // Host activity or parent fragment may implement this interface
    /**************************************************************************************/
    /**************************************************************************************/

    public interface OnMenuNivel2ItemSelectedListener {
        /**
         * Receives the submenu entry the user selected.
         */
        void onMenuNivel2ItemSelected(MenuItem menuItem);
    }

    /**************************************************************************************/
    /*  Class MenuNivel2RecyclerAdapter
    /**************************************************************************************/

    public class MenuNivel2RecyclerAdapter extends SectionablePublicidadRecyclerAdapter<MenuItem, UEAdItem> {

        /**
         * This is the only constructor this fragment uses; the others pass their arguments
         * straight to the base adapter.
         */
        public MenuNivel2RecyclerAdapter(Context context, List<MenuItem> itemList, Class<MenuItem> itemClass, Class<UEAdItem> dfpClass) {
            super(context, itemList, itemClass, dfpClass);
        }

        public MenuNivel2RecyclerAdapter(Context context, Class<MenuItem> itemClass, Class<UEAdItem> dfpClass)
                throws NullPointerException {
            super(context, itemClass, dfpClass);
        }

        public MenuNivel2RecyclerAdapter(Context context, List<MenuItem> itemList, List<UEAdItem> dfpList,
                                         Class<MenuItem> itemClass, Class<UEAdItem> dfpClass, Integer... listOfPossibleTypes) {
            super(context, itemList, dfpList, itemClass, dfpClass, listOfPossibleTypes);
        }

        public MenuNivel2RecyclerAdapter(Context context, List<UEAdItem> dfpList, Class<MenuItem> itemClass,
                                         Class<UEAdItem> dfpClass, Integer... listOfPossibleTypes) {
            super(context, dfpList, itemClass, dfpClass, listOfPossibleTypes);
        }

        @Override
        public boolean isTheSameSection(MenuItem previousItem, MenuItem currentItem) {
            // Returns true for every pair. With onCreateViewHolderSection returning null and an
            // empty section binder, this adapter adds no section view of its own.
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // Creation is delegated to the holder class, which receives the view type.
            return MenuNivel2ViewHolder.onCreateViewHolderTextCell(parent, viewType);
        }

        @Override
        public View getHuecoView(int viewType, UEAdItem item, ViewGroup parent) {
            // No ad view is supplied, and the load, resume and pause callbacks below are empty.
            return null;
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, MenuItem item) {
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, MenuItem item) {
            // The cast relies on every item holder coming from onCreateViewHolderItem.
            MenuNivel2ViewHolder mViewHolder = (MenuNivel2ViewHolder) holder;
            // The listener may be null if neither the activity nor the parent fragment implements
            // it.
            mViewHolder.onBindViewHolderTextCell(position, item, mListener);

        }

        @Override
        public void startLoadHueco(View view, UEAdItem ueAdItemItem) {}

        @Override
        public void resumeHueco(View view) {}

        @Override
        public void pauseHueco(View view) {}
    }

}
