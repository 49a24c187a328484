package com.telnoto.marca.holders.noticias

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenPrincipalVerticalViewHolder
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment

class MarcaImgVerticalViewHolder(itemView: View) : ImagenPrincipalVerticalViewHolder(itemView) {
    fun onBindViewHolder(item: CMSCell, mListener: UECMSItemDetailFragment.OnCMSHolderActionListener?) {
        super.onBindViewHolderImagenPrincipalVertical(item, mListener)
        val image = item as MultimediaImage

        (image.title ?: "").let { title ->
            ((if (image.author.isNullOrEmpty().not()) " / <b>" + image.author + "</b>" else ""))?.let { autor ->
                if (title.isEmpty() && autor.isEmpty()) {
                    // When neither title nor author exists the whole caption block is hidden;
                    // otherwise the available part is shown as one HTML line in the title view,
                    // with the separate author view hidden.
                    textContainer?.visibility = View.GONE
                } else {
                    textContainer?.visibility = View.VISIBLE
                    author?.visibility = View.GONE
                    // The base bind hides the title view when there is no title, only an author.
                    this.title?.visibility = View.VISIBLE
                    this.title?.text = Html.fromHtml( title + autor)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun onCreateMarcaImgVerticalViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder =
            MarcaImgVerticalViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.ue_cell_image_principal_vertical, viewGroup, false)
            )
    }
}
