/*
 * Shows a submenu. The fragment reads a parcelable MenuItem from its arguments, builds a
 * MenuLevel2Adapter over that item's children and puts it on a RecyclerView. onAttach takes the
 * listener from the host Activity, or from the parent fragment, which wins when both qualify.
 * populate passes that listener to the adapter during onCreateView, so the fragment must already
 * be attached by then. newInstance stores the item under MENU_ARG, which is where onCreateView
 * looks for it.
 */
package com.telnoto.marca.fragments.menus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.fragments.MenuItemFragment
import com.telnoto.marca.fragments.menus.adapter.MenuLevel2Adapter
import com.ue.projects.framework.uemenu.datatypes.MenuItem

class MenuLevel2Fragment: MenuItemFragment() {
    private var mMenuRecycler : RecyclerView? = null
    private var mListener : OnMenuLevel2Listener? = null
    private var mAdapter: MenuLevel2Adapter? = null
    var menuItem : MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_menu_submenu, container, false)
        mMenuRecycler = layout.findViewById(R.id.menu_sub_listview)

        arguments?.apply {
            // With no arguments, menuItem keeps whatever value it already had, possibly one set
            // through its public setter.
            menuItem = arguments?.getParcelable(MENU_ARG)
        }

        menuItem?.let {
            populate(it.children)
        }

        return layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnMenuLevel2Listener) {
            mListener = context
        }
        // This check comes after the Activity check, so a parent fragment's listener replaces the
        // Activity's.
        if(parentFragment is OnMenuLevel2Listener) {
            mListener = parentFragment as OnMenuLevel2Listener
        }
    }

    override fun onDetach() {
        // Clearing the adapter here means the RecyclerView no longer points at the adapter or,
        // through it, at the listener.
        mMenuRecycler?.let {
            it.adapter = null
        }
        mAdapter = null
        super.onDetach()
    }

    override fun getMenuItemSelected(): MenuItem? {
        return menuItem
    }

    override fun analiticaStart() {
    }

    private fun populate(list : ArrayList<MenuItem>?){
        mAdapter = MenuLevel2Adapter(list, mListener)
        mMenuRecycler?.let {
            it.adapter = mAdapter
        }
    }

    interface OnMenuLevel2Listener {
        fun onMenuLevel2ItemSelected(selectedItem : MenuItem?)
    }

    companion object {
        const val MENU_ARG = "MENU_ARG"

        @JvmStatic
        fun newInstance(menuItem : MenuItem?): MenuLevel2Fragment {
            return MenuLevel2Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MENU_ARG, menuItem)
                }
            }
        }
    }
}
