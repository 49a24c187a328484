/*
 * Lists the children of a MenuItem, passed through newInstance arguments, in a vertical
 * RecyclerView with a divider decoration. An OnSubMenuItemSelectedListener is found in onAttach,
 * the parent fragment taking precedence over the activity, and is handed to each view holder when
 * it is bound. The private adapter extends a sectioned base adapter with hueco support. Its
 * section and hueco hooks are empty or return fixed values, so the list is made of plain text
 * cells.
 */
package com.ue.projects.framework.uemenu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uemenu.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.decorator.DividerItemDecoration;
import com.ue.projects.framework.uemenu.holder.UESubMenuViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class UESubMenuFragment extends Fragment {
    /**
     * Bundle key for the Parcelable MenuItem whose children become the list rows.
     */
    public static final String MENU_ARG = "MENU_ARG";
    protected OnSubMenuItemSelectedListener mListener;
    protected RecyclerView mMenuRecycler;
    protected UESubMenuRecyclerAdapter mAdapter;
    protected MenuItem mMenuItem;

    /**
     * Putting the item in the arguments lets a fragment the system recreates with the empty
     * constructor read it again in onCreateView.
     */
    public static UESubMenuFragment newInstance(MenuItem menuItem) {
        UESubMenuFragment fragment = new UESubMenuFragment();
        Bundle b = new Bundle();
        b.putParcelable(MENU_ARG, menuItem);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_menu_submenu, container, false);

        mMenuRecycler = v.findViewById(R.id.menu_sub_listview);
        if (mMenuRecycler!=null) {
            // Subclasses can return null from getDividerItemDecoration to skip the divider.
            RecyclerView.ItemDecoration dI = getDividerItemDecoration(v.getContext());
            if (dI != null)
                mMenuRecycler.addItemDecoration(dI);
        }

        // The arguments are read again on each onCreateView; without a menu item the list is left
        // without an adapter.
        if (getArguments() != null)
            mMenuItem = getArguments().getParcelable(MENU_ARG);
        if (mMenuItem != null)
            populate(mMenuItem.getChildren());
        return v;
    }


    /**
     * Overridable hook; the default divider uses the platform darker_gray color.
     */
    protected RecyclerView.ItemDecoration getDividerItemDecoration(Context context) {
        if (context != null)
            return new DividerItemDecoration(context, 1, android.R.color.darker_gray, 1);
        else
            return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is checked first, then the parent fragment, so a parent fragment that
        // implements the interface replaces the activity as listener.
        if (context instanceof OnSubMenuItemSelectedListener) {
            mListener = (OnSubMenuItemSelectedListener) context;
        }
        if (getParentFragment() instanceof OnSubMenuItemSelectedListener) {
            mListener = (OnSubMenuItemSelectedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        if (mMenuRecycler!=null) {
            // Detaching the adapter drops the RecyclerView's link to it before the adapter field
            // is cleared.
            mMenuRecycler.setAdapter(null);
        }
        mAdapter = null;
        super.onDetach();
    }

    public interface OnSubMenuItemSelectedListener {
        void onSubMenuItemSelected(MenuItem item);
    }

    /**
     * Rellenar la lista con el submenu
     */
    private void populate(ArrayList<MenuItem> listMenuItems) {
        // MenuItem.class and View.class are passed as the item and hueco types the base adapter
        // expects.
        mAdapter = new UESubMenuRecyclerAdapter(getActivity(), listMenuItems, MenuItem.class, View.class);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mMenuRecycler.setLayoutManager(mLayoutManager);
        mMenuRecycler.setAdapter(mAdapter);
    }

    private class UESubMenuRecyclerAdapter extends SectionablePublicidadRecyclerAdapter<MenuItem, View> {

        /**
         * Four constructors mirror the base adapter; populate only uses this one, with an item
         * list and no huecos.
         */
        public UESubMenuRecyclerAdapter(Context mContext, List<MenuItem> list, Class<MenuItem> itemClass, Class<View> HuecoImpClass) {
            super(mContext, list, itemClass, HuecoImpClass);
        }

        public UESubMenuRecyclerAdapter(Context mContext, Class<MenuItem> itemClass, Class<View> HuecoImpClass) throws NullPointerException {
            super(mContext, itemClass, HuecoImpClass);
        }

        public UESubMenuRecyclerAdapter(Context mContext, List<MenuItem> list, List<View> huecos, Class<MenuItem> itemClass, Class<View> HuecoImpClass, Integer... indexsViewHuecos) {
            super(mContext, list, huecos, itemClass, HuecoImpClass, indexsViewHuecos);
        }

        public UESubMenuRecyclerAdapter(Context mContext, List<View> huecos, Class<MenuItem> itemClass, Class<View> HuecoImpClass, Integer... indexsViewHuecos) {
            super(mContext, huecos, itemClass, HuecoImpClass, indexsViewHuecos);
        }

        @Override
        public void reloadHueco(ViewGroup hueco, View idHueco) {
        }

        @Override
        public boolean isHuecoLoaded(View hueco, View idHueco) {
            return false;
        }

        @Override
        public void startLoadHueco(View hueco, View idHueco) {

        }

        /**
         * Treating every pair as the same section means the section holder methods below do
         * nothing.
         */
        @Override
        public boolean isTheSameSection(MenuItem pre, MenuItem pos) {
            return true; //siempre tiene la misma, no hay separadores
        }

        @Override
        public View getHuecoView(int position, View recycledView, ViewGroup parent) {
            return null; //no devuelve huecos
        }

        @Override
        public boolean hasToRefresh(View idHueco) {
            return false;
        }

        /**
         * Every item row uses the text cell holder, whatever the view type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return UESubMenuViewHolder.onCreateViewHolderTextCell(parent);
        }

        /**
         * The cast relies on onCreateViewHolderItem; mListener is read at bind time, so rows bound
         * after onAttach see the current listener.
         */
        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, MenuItem object) {
            ((UESubMenuViewHolder)holder).onBindViewHolderTextCell(object, mListener);
        }

        @Override
        public void pauseHueco(View hueco) {
        }

        @Override
        public void resumeHueco(View hueco) {
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, MenuItem object) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }
    }

    /**
     * Null until onCreateView has read the arguments.
     */
    public MenuItem getMenuItem() {
        return mMenuItem;
    }
}
