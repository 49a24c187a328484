/*
 * Shows a fact-sheet title and subtitle as HTML, hiding each label whose text is null or empty.
 * The title label and its base size come from FichaTitleCellViewHolder, while the subtitle label
 * is found here. When resizing is on, the dp-converted modifier is added to each fixed base size.
 */
package com.telnoto.marca.holders.noticias

import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle
import com.ue.projects.framework.uecoreeditorial.holders.noticias.FichaTitleCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * @see FichaTitleCellViewHolder
 */
class FichaTitleCMSItemViewHolder private constructor(itemView: View) : FichaTitleCellViewHolder(itemView) {

    private val mLbSubtitle: TextView?
    private var initialSubtitleFontSize: Float

    init {
        mLbSubtitle = itemView.findViewById(R.id.noticia_detail_ficha_subtitle)
        // Measured before any bind so the resize always starts from the layout's size, not from a
        // size already enlarged by an earlier bind.
        initialSubtitleFontSize = mLbSubtitle?.textSize ?: 0f
    }

    override fun onBindViewHolderFichaTitleCell(item: CMSCell) {
        // The cast throws ClassCastException for any cell that is not an ElementFichaTitle.
        val data = item as ElementFichaTitle
        updateDataLabel(mFichaTitle, data.title, initialFichaTitleFontSize)
        updateDataLabel(mLbSubtitle, data.subtitle, initialSubtitleFontSize)
    }

    /**
     * Example: a 42 px base with a modifier that dpToPx converts to 6 px sets the label to 48 px.
     * A null lb is skipped in every branch.
     */
    private fun updateDataLabel(lb: TextView?, text: String?, textSize: Float) {
        if (!TextUtils.isEmpty(text)) {
            lb?.text = (Html.fromHtml(text))
            if (hasToResizeTextSize() && context != null && lb != null) {
                lb.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize + Utils.dpToPx(context, getTextSizeMod())))
            }
            lb?.visibility = View.VISIBLE
        } else {
            lb?.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderFichaTitleCell(viewGroup: ViewGroup): FichaTitleCMSItemViewHolder {
            // The factory is the only way to build this holder, since the constructor is private.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_ficha_title_cell, viewGroup, false)
            return FichaTitleCMSItemViewHolder(view)
        }
    }
}
