/*
 * Shows the title and subtitle of a key-points block, each parsed as HTML into its own label. A
 * label whose text is null or empty is hidden. Each label's pixel size is read once at
 * construction, and when resizing is on, the dp-converted size modifier is added to that base on
 * every bind.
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ClavesTitleCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * @see ClavesTitleCellViewHolder
 */
class ClavesTitleCMSItemViewHolder private constructor(itemView: View) : ClavesTitleCellViewHolder(itemView) {

    private val mLbTitle: TextView?
    private val mLbSubtitle: TextView?
    private var initialTitleFontSize: Float
    private var initialSubtitleFontSize: Float

    init {
        mLbTitle = itemView.findViewById(R.id.noticia_detail_claves_cell_title)
        mLbSubtitle = itemView.findViewById(R.id.noticia_detail_claves_author)
        // The sizes are captured before any bind changes them. Reading lb.textSize at bind time
        // instead would add the modifier again on every rebind. A missing label yields 0f, which
        // is never used because updateDataLabel skips null labels.
        initialTitleFontSize = mLbTitle?.textSize ?: 0f
        initialSubtitleFontSize = mLbSubtitle?.textSize ?: 0f
    }

    override fun onBindViewHolder(item: CMSCell) {
        // The cast throws ClassCastException if the cell is not an ElementClavesTitle.
        val titleData = item as ElementClavesTitle
        updateDataLabel(mLbTitle, titleData.title, initialTitleFontSize)
        updateDataLabel(mLbSubtitle, titleData.subtitle, initialSubtitleFontSize)
    }

    /**
     * Example: a 48 px base with a modifier that dpToPx turns into 6 px sets 54 px. This uses
     * dpToPx, whereas the related-row holder converts with spToPx.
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
        fun onCreateViewHolderClavesTitleCell(viewGroup: ViewGroup): ClavesTitleCMSItemViewHolder {
            // attachToRoot is false; the factory returns the concrete type rather than
            // RecyclerView.ViewHolder.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_claves_title_cell, viewGroup, false)
            return ClavesTitleCMSItemViewHolder(view)
        }
    }
}
