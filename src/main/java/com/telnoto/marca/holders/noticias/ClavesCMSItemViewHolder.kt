/*
 * Fills a key-points cell with one inflated row per index, up to the longer of the element's
 * subtitles and texts lists. Only texts supplies row content; an index with no text still adds a
 * row, but its text view is hidden. Non-empty text goes through UEUtils.tryExtractOrderList with
 * two colour strings and then Utils.customSetText. The constructor is private, so holders come
 * only from the companion factory.
 */
package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.UEUtils
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * @see ClavesCellViewHolder
 */
class ClavesCMSItemViewHolder private constructor(itemView: View): ClavesCellViewHolder(itemView) {

    /**
     * The cast throws for a cell that is not an ElementClaves. With a null container, nothing is
     * cleared or added.
     */
    override fun onBindViewHolderClavesCell(position: Int, item: CMSCell?, num_position: Int) {
        val data = item as ElementClaves
        if (mClavesContainer != null) {
            mClavesContainer.removeAllViews()
            var claves: View
            // Example: 3 subtitles and 2 texts give 3 rows, and the third row's text is "" and
            // hidden. If both lists are null, there are 0 rows.
            var numElements = if (data?.subtitles == null && data?.texts == null) {
                0
            } else if (data.subtitles == null) {
                data.texts?.size
            } else if (data.texts == null) {
                data.subtitles?.size
            } else {
                if (data.subtitles!!.size > data.texts!!.size) {
                    data.subtitles!!.size
                } else {
                    data.texts!!.size
                }
            }
            // The ?.size branches give a nullable Int; this turns null into 0 so the loop bound is
            // a plain number.
            if (numElements == null) {
                numElements = 0
            }
            for (c in 0 until numElements) {
                val txtDesc = if (data?.texts != null) {
                    // An index past the end of texts falls back to "" instead of throwing
                    // IndexOutOfBoundsException.
                    if (data.texts!!.size > c) data.texts!!.get(c) else ""
                } else{
                    ""
                }
                // Rows from an earlier bind are removed before the loop, so rebinding the same
                // holder shows only this item's rows.
                claves = LayoutInflater.from(mClavesContainer.context).inflate(R.layout.ue_cell_ficha_item, null)
                if (claves == null) {
                    continue
                }
                var f_desc = claves.findViewById<TextView>(R.id.noticia_detail_ficha_cell_item_text)

                if (!TextUtils.isEmpty(txtDesc)) {
                    setCustomText(f_desc, txtDesc)
                    if (hasToResizeTextSize() && f_desc != null) {
                        // The base size initialItemTextFontSize comes from the parent class, so
                        // the modifier is added to that fixed base each bind and does not grow.
                        f_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (initialItemTextFontSize + Utils.spToPx(context, getTextSizeMod()).toFloat()))
                    }
                    f_desc?.visibility = View.VISIBLE
                } else {
                    // GONE removes the label from layout, but the empty row itself is still added
                    // below.
                    f_desc?.visibility = View.GONE
                }
                mClavesContainer.addView(claves)
            }
        }
    }

    override fun setCustomText(itemText: TextView?, text: String?) {
        // Both colours are passed as hex strings.
        val spannable = UEUtils.tryExtractOrderList(context, text, "#880000", "#ff5e3e")
        Utils.customSetText(context, spannable, itemText)
    }

    override fun getItemLayout(): Int {
        return R.layout.noticia_detail_claves_cell_item
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderClavesCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false, leaving the attachment to RecyclerView.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_claves_cell, viewGroup, false)
            return ClavesCMSItemViewHolder(view)
        }
    }
}
