/*
 * Binds a news or album row of a section list: an HTML title, a section label, and a thumbnail
 * loaded through the core's image loader. The thumbnail width comes from mHeader, 800 for a header
 * row and 400 otherwise. The click handler is rebuilt on each onBind and picks onAlbumClick or
 * onNoticiaClick from the item's runtime type. initialTitleFontSize is captured once at
 * construction, so resizeTexts always starts from the layout's size, never from an earlier resize.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas

import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * Fila de noticia (o álbum) de una portadilla: título, sección o cintillo e imagen con su icono de
 * vídeo o álbum. Al pulsarla avisa al escuchador.
 */
open class NoticiaViewHolder(itemView: View) : UEPortadillaViewHolder(itemView) {

    @JvmField
    protected var title: TextView? = itemView.findViewById(R.id.ue_cms_list_item_title)

    @JvmField
    protected var section: TextView? = itemView.findViewById(R.id.ue_cms_list_item_section)

    @JvmField
    protected var image: ImageView? = itemView.findViewById(R.id.ue_cms_list_item_image)

    @JvmField
    protected var imageIcon: ImageView? = itemView.findViewById(R.id.ue_cms_list_item_image_icon)

    /** Fila de cabecera (imagen grande) */
    @JvmField
    protected var mHeader = false

    /**
     * Read before any resize. If the title view is missing this is 0, and resizeTexts then has no
     * view to act on.
     */
    private val initialTitleFontSize: Float = title?.textSize ?: 0f

    /** Ancho (en dp) con el que se pide la imagen */
    open val widthImageSize: Int
        get() = if (mHeader) 800 else 400

    open fun onBind(position: Int, item: CMSItem?, op: ViewOutlineProvider?, mListener: UECMSListInteractionListener?) {
        // A null item leaves the earlier texts and click handler of a recycled row in place.
        if (item == null) return
        itemView.setOnClickListener {
            if (item is AlbumItem) mListener?.onAlbumClick(position, itemView)
            else mListener?.onNoticiaClick(position, itemView)
        }
        title?.text = if (TextUtils.isEmpty(item.titulo)) null else Html.fromHtml(item.titulo)
        // The cintillo wins over the section name. For example, an empty cintillo with a section
        // name set shows that name, and both empty hides the label.
        val sectionText = if (TextUtils.isEmpty(item.cintillo)) item.sectionName else item.cintillo
        section?.text = if (TextUtils.isEmpty(sectionText)) null else Html.fromHtml(sectionText)
        section?.visibility = if (TextUtils.isEmpty(sectionText)) View.GONE else View.VISIBLE
        val thumbnail = item.getThumbnail()
        // Only a MultimediaImage thumbnail yields a URL. Any other type gives null, which hides
        // the image.
        val url = (thumbnail as? MultimediaImage)?.url
        // The icon is hidden first so a recycled row keeps no stale icon. It returns only with an
        // image URL and a hasIcon containing video, album or galer.
        imageIcon?.visibility = View.GONE
        image?.let { imageView ->
            if (TextUtils.isEmpty(url)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                // A null provider leaves whatever outline and clipping the view already had.
                if (op != null) {
                    imageView.outlineProvider = op
                    imageView.clipToOutline = true
                }
                UECoreManager.getInstance().getImageLoaderInterface().loadImage(context, url, imageView, widthImageSize)
                if (asignResourceFromHasIcon(imageIcon, thumbnail?.hasIcon)) imageIcon?.visibility = View.VISIBLE
            }
        }
    }

    /** Suma al título el incremento de tamaño de letra (en sp) */
    fun resizeTexts(textSizeMod: Int) {
        // Example: a 48 px layout title with textSizeMod 2 becomes 48 plus the pixels Utils.spToPx
        // gives for 2. With 0 the size goes back to the original.
        title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTitleFontSize + Utils.spToPx(context, textSizeMod))
    }
}
