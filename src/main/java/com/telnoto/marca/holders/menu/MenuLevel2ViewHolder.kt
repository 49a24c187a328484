package com.telnoto.marca.holders.menu

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.fragments.menus.MenuLevel2Fragment
import com.telnoto.marca.utils.UEImageLoader
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uemenu.datatypes.MenuItem

/**
 * Holder item for the Menu Item cell. It containes the name of the cell the icon
 * and the onClickListener
 */
class MenuLevel2ViewHolder
/**
 * Default constructor.
 *
 * @param itemView Will be the reference View for Holder Patter
 */
(itemView: View) : UEViewHolder(itemView) {

    private val lbName = itemView.findViewById<TextView>(R.id.menu_nivel2_text_item)
    private val lbIcon = itemView.findViewById<ImageView>(R.id.menu_nivel2_icon_img)

    // Returns true so the holder is preloaded.
    override fun hasToPreload(): Boolean {
        return true
    }

    override fun recycleHolder() {

    }

    /**
     * Will bind the item and set it title
     */
    fun onBindViewHolderTextCell(item: MenuItem?, listener: MenuLevel2Fragment.OnMenuLevel2Listener?) {
        // Element type 20 uses the level 2 submenu padding
        val paddingDp = ((context.resources.getDimension(
                (if (item?.elementType == 20) {
                    R.dimen.padding_submenu_item_level2
                } else {
                    R.dimen.padding_submenu_item
                })
        ) / context.resources.displayMetrics.density).toInt())
        val paddingPx = context.resources.getDimensionPixelSize(
                if (item?.elementType == 20) {
                    R.dimen.padding_submenu_item_level2
                } else {
                    R.dimen.padding_submenu_item
                })
        Log.d("TAG", "value a: $paddingDp value b: $paddingPx")
        // Only the horizontal padding comes from the dimension; paddingPx is already in pixels,
        // while paddingDp divides by density and is only logged.
        lbName?.setPadding(paddingPx, lbName.totalPaddingTop, paddingPx, lbName.paddingBottom)

        // A null item or name shows an empty label rather than leftover text.
        lbName?.text = item?.name ?: ""

        lbName?.setOnClickListener {
            Utils.preventMultiClick(it)
            listener?.onMenuLevel2ItemSelected(item)
        }

        // Icon starts hidden on every bind so a recycled cell never keeps a previous item's icon
        // when the new one has none or fails to resolve.
        lbIcon?.visibility = View.GONE
        if (item?.icono.isNullOrEmpty().not()) {
            // Values starting with "http" are loaded as remote images; anything else is treated as
            // a local resource name.
            if (item?.icono!!.startsWith("http")) {
                UEImageLoader.loadImage(itemView.context, item.icono, lbIcon)
                lbIcon?.visibility = View.VISIBLE
            } else {

                var resourceId = itemView.resources.getIdentifier(item.icono, "drawable", itemView.context.packageName)

                // getIdentifier returns 0 when no drawable matches, so mipmap is tried next; if
                // both return 0 the icon stays hidden.
                if (resourceId == 0) {
                    resourceId = itemView.resources.getIdentifier(item.icono, "mipmap", itemView.context.packageName)
                }
                if (resourceId != 0) {
                    lbIcon?.setImageResource(resourceId)
                    lbIcon?.visibility = View.VISIBLE

                }

            }
        }
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderTextCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val view: View = layoutInflater.inflate(R.layout.menu_nivel2_text_cell, viewGroup, false)
            return MenuLevel2ViewHolder(view)
        }

    }

}
