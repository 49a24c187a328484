/*
 * Binds a nullable list of menu items into rows. Every position gets a MenuLevel2ViewHolder text
 * cell, filled with the item at that position and the one listener shared by all rows. A null list
 * gives a count of zero, so nothing is bound.
 */
package com.telnoto.marca.fragments.menus.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.fragments.menus.MenuLevel2Fragment
import com.telnoto.marca.holders.menu.MenuLevel2ViewHolder
import com.ue.projects.framework.uemenu.datatypes.MenuItem

class MenuLevel2Adapter(private val listItem : List<MenuItem>?,
                        val mListener : MenuLevel2Fragment.OnMenuLevel2Listener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return MenuLevel2ViewHolder.onCreateViewHolderTextCell(viewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The hard cast holds because onCreateViewHolder only ever creates MenuLevel2ViewHolder
        // instances.
        val viewHolder = holder as MenuLevel2ViewHolder
        viewHolder.onBindViewHolderTextCell(listItem?.get(position), mListener)
    }

    override fun getItemCount(): Int  = listItem?.size ?: 0
}
