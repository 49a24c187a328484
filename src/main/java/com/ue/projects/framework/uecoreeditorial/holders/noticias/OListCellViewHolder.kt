/*
 * Renders an ElementOList as a numbered list by inflating one row per text into a LinearLayout
 * container. During construction a throwaway row is inflated to record the default pixel sizes of
 * the number and text views. Each bind then adds rows whose sizes are those defaults plus the
 * holder's text-size modifier. Rows stay in the container until recycleHolder removes them all, so
 * they must be cleared before the next bind appends new ones.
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

open class OListCellViewHolder private constructor(itemView: View) :
    UEViewHolder(itemView) {
    val mOListContainer: LinearLayout?

    var initialItemNumberFontSize = 0f
    var initialItemTextFontSize = 0f

    init {
        mOListContainer = itemView.findViewById(R.id.noticia_detail_olist_cell_container)
        initViews()
    }

    /**
     * The inflated row is never attached; it only supplies the text sizes the item layout
     * declares, which stay 0 if the container or either view is missing.
     */
    private fun initViews() {
        mOListContainer?.context?.let {
            LayoutInflater.from(it).inflate(getItemLayout(), null)?.let {
                it.findViewById<TextView>(R.id.noticia_detail_olist_cell_item_number)?.let {
                    initialItemNumberFontSize = it.textSize
                }
                it.findViewById<TextView>(R.id.noticia_detail_olist_cell_item_text)?.let {
                    initialItemTextFontSize = it.textSize
                }
            }
        }
    }

    /**
     * The same layout feeds both the size measurement in initViews and every row added in
     * onBindViewHolderOListCell.
     */
    open fun getItemLayout(): Int {
        return R.layout.ue_cell_olist_item
    }

    open fun onBindViewHolderOListCell(
        position: Int,
        item: CMSCell
    ) {
        // The cast throws ClassCastException for any other CMSCell; when getTexts returns null no
        // rows are added.
        val list = item as ElementOList
        mOListContainer?.let { innerList ->
            list.getTexts()?.forEachIndexed { idx, itemText ->

                val number = idx + 1

                val itemLayout =
                    LayoutInflater.from(innerList.context).inflate(getItemLayout(), null)

                itemLayout?.findViewById<TextView>(R.id.noticia_detail_olist_cell_item_number)?.let {
                    // Numbers run from 1 on the zero-based index, giving "1.", "2." and so on.
                    it.text = String.format("%d.", number)
                    // Adds the modifier to the size captured in initViews rather than the inflated
                    // one, so every row gets the same adjusted size.
                    if (hasToResizeTextSize()) {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            initialItemNumberFontSize + Utils.spToPx(
                                it.context,
                                getTextSizeMod().toFloat()
                            )
                        )
                    }
                }

                val textView = itemLayout?.findViewById<TextView>(R.id.noticia_detail_olist_cell_item_text)
                // customSetText fills the row text; LinkMovementMethod makes links in it respond
                // to taps.
                Utils.customSetText(textView?.context, itemText, textView)
                textView?.let {
                    it.movementMethod = LinkMovementMethod.getInstance()
                    if (hasToResizeTextSize()) {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            initialItemTextFontSize + Utils.spToPx(
                                it.context,
                                getTextSizeMod().toFloat()
                            )
                        )
                    }
                    it.movementMethod = LinkMovementMethod.getInstance()
                }

                innerList.addView(itemLayout)
            }
        }
    }

    override fun recycleHolder() {
        mOListContainer?.run {
            // Empties the container so the next bind starts from no rows instead of appending to
            // the old list.
            this.removeAllViews()
        }
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolderOListCell(viewGroup: ViewGroup): OListCellViewHolder {
            return OListCellViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.ue_cell_olist,
                    viewGroup,
                    false
                )
            )
        }
    }
}
