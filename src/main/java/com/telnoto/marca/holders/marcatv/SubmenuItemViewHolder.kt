/*
 * Binds a submenu entry's image and name to a RecyclerView row, and a tap on the row hands that
 * entry's menu item to the hosting MainContainerActivity. The companion onCreate inflates the row
 * and builds the holder, then onBind fills it again on each reuse. Both branches of each check set
 * visibility, so a recycled row does not show the previous entry's image or name.
 */
package com.telnoto.marca.holders.marcatv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.activities.MainContainerActivity
import com.telnoto.marca.datatypes.portadilla.SubmenuItem
import com.telnoto.marca.utils.UEImageLoader
import com.telnoto.marca.utils.Utils

/**
 * Holder for a submenu item that opens its menu item in the MainContainerActivity
 */
class SubmenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id, so every later use
     * goes through ?.
     */
    private val imgMenu: ImageView? = view.findViewById(R.id.submenu_externo_img)
    private val lbName: TextView? = view.findViewById(R.id.submenu_externo_txt)

    fun onBind(submenuItem: SubmenuItem) {
        itemView.setOnClickListener {
            Utils.preventMultiClick(it)
            // The click path casts itemView.context to MainContainerActivity, so a row inflated
            // under any other context throws ClassCastException on tap.
            openMenuItem(submenuItem)
        }

        if (submenuItem.img.isNullOrEmpty()) {
            // INVISIBLE keeps the image's space in the layout, unlike the name, which uses GONE
            // and gives up its space.
            imgMenu?.visibility = View.INVISIBLE
        } else {
            UEImageLoader.loadImage(itemView.context, submenuItem.img, imgMenu)
            imgMenu?.visibility = View.VISIBLE
        }

        if (submenuItem.name.isNullOrEmpty()) {
            lbName?.visibility = View.GONE
        } else {
            lbName?.text = submenuItem.name
            lbName?.visibility = View.VISIBLE
        }

    }

    /**
     * This will open the menu item the user pressed
     * @param submenuItem Is the item selected
     */
    private fun openMenuItem(submenuItem: SubmenuItem) {
        (itemView.context as MainContainerActivity).onMenuItemSelected(submenuItem.menuItem, false)
    }

    companion object {

        /**
         * Lets Java callers write SubmenuItemViewHolder.onCreate(...) without going through
         * Companion.
         */
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val view: View = layoutInflater.inflate(R.layout.submenu_externo, viewGroup, false)
            return SubmenuItemViewHolder(view)

        }

    }

}
