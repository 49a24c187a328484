package com.telnoto.marca.holders.noticias

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.utils.CustomTypefaceSpan
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem
import com.ue.projects.framework.uecoreeditorial.celltype.ElementSubTitulos
import com.ue.projects.framework.uecoreeditorial.holders.noticias.SubTitulosViewHolder
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * View holder for the related-headlines cell; each subtitle in the element is inflated as its own
 * row inside the container.
 */
class SubTitleItemViewHolder private constructor(itemView: View) : SubTitulosViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun onCreateViewHolderSubTitle(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val layoutInflater = LayoutInflater.from(context)
            val cell = layoutInflater.inflate(R.layout.noticia_detail_related_cell, viewGroup, false)
            return SubTitleItemViewHolder(cell)
        }
    }

    /**
     * Bindea los datos del elemento de titulares relacionados en la correspondiente vista en el detalle de noticia.
     * @param position Posición del elemento en el listado de elementos.
     * @param item Elemento a bindear.
     * @param listener Listener para los eventos onclick.
     */
    override fun onBindViewHolderSubTitle(position: Int, item: CMSCell, listener: UECMSItemDetailFragment.OnCMSHolderActionListener?) {
        // The cast throws if the cell is not an ElementSubTitulos, so callers must route only that
        // cell type here.
        val titulos = item as ElementSubTitulos
        // Without a container there is nowhere to attach rows, so binding is skipped entirely.
        if (mSubtitleContainer == null) {
            return
        }
        mSubtitleContainer.removeAllViews()
        for (subtitulo in titulos.subtitulos) {
            // Inflated with a null parent so the row is attached only by the addView call below.
            val subtitleView = View.inflate(context, R.layout.noticia_detail_related_cell_item, null)
            val mLbSubtitle = subtitleView.findViewById<TextView>(R.id.ue_cms_item_detail_subtitle)
            putRelatedText(subtitulo, mLbSubtitle)
            // Each click handler captures its own subtitulo, so every row opens its own link.
            subtitleView.setOnClickListener { v ->
                Utils.preventMultiClick(v)
                listener?.onSubtituloClick(subtitulo.link)
            }
            if (hasToResizeTextSize()) {
                // The size is recomputed from the initial size plus the modifier, so repeated
                // binds do not accumulate growth.
                mLbSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialSubtituloTextFontSize + Utils.spToPx(context, textSizeMod))
            }
            // Rows from an earlier bind are removed before the loop, so each subtitle shows once.
            mSubtitleContainer.addView(subtitleView)
        }
    }

    /**
     * Antepone el cintillo al subtitulo y aplica al subtitulo la fuente condensada y el color azul Marca.
     * @param subtituloItem Subtitulo correspondiente.
     * @param mLbSubtitle Textview para el subtitulo.
     */
    private fun putRelatedText(subtituloItem: SubtituloItem?, mLbSubtitle: TextView?) {

        val spannable: Spannable
        val cintillo: String
        // An empty or missing cintillo yields an empty prefix; otherwise it is followed by ". "
        // before the title.
        cintillo = if (subtituloItem?.cintillo.isNullOrEmpty()) {
            ""
        } else {
            subtituloItem?.cintillo + ". "
        }
        // The text always has a space after the prefix, e.g. cintillo "Liga" gives "Liga.  Title"
        // and no cintillo gives " Title".
        spannable = SpannableStringBuilder(cintillo + " " + (subtituloItem?.title ?: ""))
        // Spans start at the prefix length, so only the space and title get the condensed font and
        // colour while the cintillo keeps the default style.
        spannable.setSpan(
                CustomTypefaceSpan("", ResourcesCompat.getFont(context, R.font.barlow_s_condensed_regular)),
                cintillo.length,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.marca_blue)), cintillo.length, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        if (mLbSubtitle != null) {
            mLbSubtitle.text = spannable
        }

    }

}
