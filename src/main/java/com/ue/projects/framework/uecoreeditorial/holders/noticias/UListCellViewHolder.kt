/*
 * Renders an ElementUList as a vertical list of text rows in a RecyclerView cell. At construction,
 * one row layout is inflated only to read its text size, which becomes the base for later
 * resizing. Binding inflates one row per string, sets its text through Utils.customSetText,
 * optionally resizes it, makes links inside it clickable and appends it to the container.
 * Subclasses can swap the row layout through getItemLayout. Binding appends without clearing, so
 * recycleHolder must empty the container between binds.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

open class UListCellViewHolder(itemView: View) : UEViewHolder(itemView) {

    val mUListContainer: LinearLayout?
    var initialItemTextFontSize: Float = 0f

    init {
        mUListContainer = itemView.findViewById(R.id.noticia_detail_ulist_cell_container)
        initViews()
    }

    private fun initViews() {
        if (mUListContainer != null) {

            // Throwaway inflation with no parent. The view is only measured for its text size and
            // never attached.
            val ulistItem: View? = LayoutInflater.from(mUListContainer.context).inflate(getItemLayout(), null)
            if (ulistItem != null) {
                val title: TextView? = ulistItem.findViewById(R.id.noticia_detail_ulist_cell_item_text)
                if (title != null) {
                    initialItemTextFontSize = title.textSize
                }
            }
        }
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialised and must not depend on them.
     */
    open fun getItemLayout(): Int {
        return R.layout.ue_cell_ulist_item
    }

    /**
     * The cast throws if given any other CMSCell type. Null texts add no rows. Existing rows are
     * kept, so binding twice without recycleHolder in between shows the list twice.
     */
    open fun onBindViewHolderUListCell(position: Int, item: CMSCell) { // Ubicar estas views (el texto) en el container
        val elementUList: ElementUList = item as ElementUList
        if (mUListContainer != null) {
            if (elementUList.texts != null) {

                var title: TextView?
                var ulistItem: View?

                for (value: String in elementUList.texts) {
                    ulistItem = LayoutInflater.from(mUListContainer.context).inflate(getItemLayout(), null)
                    title = ulistItem?.findViewById(R.id.noticia_detail_ulist_cell_item_text)

                    Utils.customSetText(title?.context, value, title)

                    if (hasToResizeTextSize() && title != null) {
                        // Each row's size is recomputed from the base plus the modifier, as in the
                        // related-news title, so it does not grow across binds.
                        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                initialItemTextFontSize + Utils.spToPx(context, getTextSizeMod()))
                    }

                    // esto lo necesitamos para que anden los links clicables dentro del texto.
                    title?.movementMethod = LinkMovementMethod.getInstance()
                    mUListContainer.addView(ulistItem)
                }
            }
        }
    }

    override fun recycleHolder() {
        if (mUListContainer != null) {
            mUListContainer.removeAllViews()
        }
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderUListCell(viewGroup: ViewGroup): UListCellViewHolder {
            return UListCellViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.ue_cell_ulist, viewGroup, false))
        }
    }
}
