/*
 * Binds an ElementLadillo cell's text into the inherited text view, optionally recoloring it and
 * growing its size by a modifier. The two factories inflate different layouts but build the same
 * holder. Call setTextColor before binding, because the color is read only during the bind.
 */
package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo
import com.ue.projects.framework.uecoreeditorial.holders.noticias.LadilloCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

class LadilloViewHolder private constructor(itemView: View) : LadilloCellViewHolder(itemView) {
    /**
     * Color resource id, resolved through ContextCompat on each bind; null leaves the layout's own
     * color in place.
     */
    private var textColor: Int? = null
        private set

    override fun onBindViewHolderLadilloCell(position: Int, item: CMSCell) {
        // The cast throws if the cell is not an ElementLadillo.
        val element = item as ElementLadillo
        // With no text view or empty text, nothing is bound at all, not even the color.
        if (text != null && !TextUtils.isEmpty(element.texto)) {
            textColor?.let { text.setTextColor(ContextCompat.getColor(context, it)) }
            Utils.customSetText(context, element.texto, text)
            // For example, a base of 40 px and a modifier of 2 dp at density 2.0 gives 44 px.
            if (hasToResizeTextSize()) {
                // The unit is raw pixels, so the dp modifier is converted to px before being added
                // to the base size.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialTextFontSize + Utils.dpToPx(text.context, getTextSizeMod()))
            }
        }
    }

    /**
     * Only stores the value; it takes effect on the next bind. Passing null does not reset a color
     * already applied.
     */
    fun setTextColor(textColor: Int?) {
        this.textColor = textColor
    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderLadilloCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {

            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_ladillo_cell,
                    viewGroup,
                    false)

            return LadilloViewHolder(v)
        }

        @JvmStatic
        fun onCreateViewHolderLadilloCellDirecto(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.ue_cell_ladillo_directo, viewGroup, false)
            return LadilloViewHolder(v)
        }
    }
}
