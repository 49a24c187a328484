/*
 * Renders the related-link rows of a news detail cell. The companion factory inflates the cell and
 * builds the holder, and onBindViewHolderOtherCMSItems inflates one row per entry of an
 * AdemasCMSItem into a LinearLayout. Each row gets a styled label and a click handler that reports
 * the row's own title and link to the listener. Rows are removed only in recycleHolder, so each
 * bind adds its rows after any rows already in the container.
 */
package com.telnoto.marca.holders.noticias

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.datatypes.noticias.AdemasCMSItem
import com.telnoto.marca.utils.CustomTypefaceSpan
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

class AdemasItemViewHolder(itemView: View) : UEViewHolder(itemView) {

    /**
     * Nullable because findViewById finds nothing if the cell layout lacks the id; when it is
     * null, a bind adds no rows at all.
     */
    private val relatedContainer: LinearLayout?
    private val titleTextView: TextView?

    var initialTextFontSize: Float

    init {
        relatedContainer = itemView.findViewById(R.id.ue_cms_item_detail_subtitle_container)
        // Base text size is taken from a template item, used when resizing the related items
        val view = View.inflate(context, R.layout.noticia_detail_related_cell_item, null)
        titleTextView = view.findViewById(R.id.ue_cms_item_detail_subtitle)
        // textSize is in pixels, so the 12f fallback is also pixels; it matches the
        // COMPLEX_UNIT_PX used when resizing.
        initialTextFontSize = titleTextView?.textSize ?: 12f
    }

    /**
     * The cast throws ClassCastException for any other CMSCell type. Rows are appended in cmsItems
     * order, and an empty list adds nothing.
     */
    fun onBindViewHolderOtherCMSItems(item: CMSCell, listener: AdemasCMSItem.OnAditionalItemListener?) {
        val itemsParent = item as AdemasCMSItem
        if (relatedContainer != null) {
            for (relatedItem in itemsParent.cmsItems) {
                // Title and link are read per iteration so that each row's click lambda reports
                // its own entry rather than the last one in the loop.
                val title = relatedItem.titulo
                val url = relatedItem.enlace
                val newItem = View.inflate(relatedContainer.context, R.layout.noticia_detail_related_cell_item, null)
                val txtRelated = newItem.findViewById<TextView>(R.id.ue_cms_item_detail_subtitle)
                putRelatedText(relatedItem, txtRelated)
                newItem.setOnClickListener {
                    com.telnoto.marca.utils.Utils.preventMultiClick(it)
                    // With a null listener, a tap only runs preventMultiClick.
                    listener?.onAditionalItemClickListener(newItem, title, url)
                }
                // Example: if the base is 36 px and spToPx turns the modifier into 6 px, the row
                // text becomes 42 px. The base always comes from the template, so rebinding does
                // not compound the size.
                if (hasToResizeTextSize()) {
                    txtRelated.setTextSize(TypedValue.COMPLEX_UNIT_PX, (initialTextFontSize
                            + Utils.spToPx(context, getTextSizeMod()).toFloat()))
                }
                relatedContainer.addView(newItem)
            }
        }
    }

    /**
     * The text is built as the optional cintillo plus ". ", then a space, then the title. Both
     * spans start at the prefix length, so only the title part gets the font and colour. Example:
     * with cintillo "Liga", the prefix is "Liga. " (6 chars) and the styling covers index 6 to the
     * end. With no cintillo, the text starts with a single space and is styled entirely.
     */
    private fun putRelatedText(ademasItem: AdemasItem?, mLbAdmas: TextView?) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins takes pixels, so this is an 8 px right margin whatever the screen density.
        params.setMargins(0, 0, 8, 0)
        mLbAdmas?.layoutParams = params
        val cintillo = if (!ademasItem?.cintillo.isNullOrEmpty())"${ademasItem?.cintillo}. " else ""
        val title = ademasItem?.titulo ?: ""
        val spannable = SpannableStringBuilder("$cintillo $title")
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end would also take the font and
        // colour.
        spannable.setSpan(CustomTypefaceSpan("", ResourcesCompat.getFont(context, R.font.barlow_s_condensed_regular)), cintillo.length, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.marca_blue)), cintillo.length, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mLbAdmas?.text = spannable
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    override fun recycleHolder() {
        // Clears the rows appended by binding so a reused holder starts empty.
        relatedContainer?.removeAllViews()
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderOtherCMSItem(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_related_cell, viewGroup, false)
            return AdemasItemViewHolder(view)
        }
    }
}
