/*
 * Binds one news or album card inside a horizontal carousel. It reuses NoticiaViewHolder's base
 * binding, then restyles the background, header strip, title colour and font by item type. It
 * picks an album or video icon from the view type given at creation and forwards taps to the
 * carousel listener. The view type is stored once in init and read on every bind.
 */
package com.telnoto.marca.holders.marcatv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.telnoto.marca.R
import com.telnoto.marca.datatypes.portadilla.MarcaAlbumItem
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder

import java.util.Locale

class CarouselItemPortadillaViewHolder(itemView: View, viewType: Int) :
    NoticiaViewHolder(itemView) {

    /**
     * Holds the view type passed to the constructor; -1 is only its value before init runs.
     */
    private var mViewType: Int = -1

    companion object {
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup, viewType: Int): NoticiaViewHolder {
            // Inflated against the parent to get layout params without attaching it, because
            // RecyclerView adds the view itself.
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.portadilla_carousel_item, viewGroup, false)
            return CarouselItemPortadillaViewHolder(view, viewType)
        }
    }

    private val container = itemView.findViewById<RelativeLayout>(R.id.portadilla_container)
    private val lbLive = itemView.findViewById<TextView>(R.id.portadilla_item_live)

    init {
        mViewType = viewType
    }

    fun onBind(position: Int, item: CMSItem?, mListener: CarouselPortadillaViewHolder.OnUEBlockItemClickListener?) {
        // Binding is skipped when there is no context or no item, leaving the views as they were.
        if(context == null || item == null) return

        val isNoticia = item is MarcaNoticiaItem
        val isAlbum = item is MarcaAlbumItem
        // Only news and album items are drawn; other CMSItem types leave the card untouched.
        if(isNoticia || isAlbum) {
            super.onBind(position, item , null, null)
            // The live label appears only for news items whose viewClass is spc-live.
            lbLive?.visibility = if(isNoticia && "spc-live" == (item as MarcaNoticiaItem).viewClass) View.VISIBLE else View.GONE

            // These view types show the album icon instead of the video icon
            when (mViewType) {
                // View types 2 and 8 force the icon visible; other types swap in the video
                // drawable without changing its visibility.
                2, 8 -> {
                    imageIcon?.visibility = View.VISIBLE
                    imageIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_albumes))
                }
                else -> { imageIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video)) }
            }

            // Defaults for ordinary items. Live types change the background, header and title
            // colours, while opinion changes the background and switches to an italic font.
            var headerColor = R.color.marca_red
            var fontFamily = R.font.barlow_s_condensed_semi_bold
            var textColor = R.color.menu_item_text
            var background = R.drawable.list_selector_new
            when(item.type) {
                "directo", "directoeditorial" -> {
                    background = R.drawable.list_selector_live
                    headerColor = R.color.section_live
                    textColor = R.color.lb_title_live
                }
                "opinion" -> {
                    background = R.drawable.list_selector_opinion
                    fontFamily = R.font.barlow_s_condensed_italic
                }
            }
            container?.setBackgroundResource(background)

            section?.apply {
                val cintillo = item.cintillo
                // Falls back to the section name, then to an empty string, when the cintillo is
                // null or empty. For example, no cintillo and section Fútbol shows FÚTBOL,
                // uppercased with the device locale.
                val value =
                    if (cintillo.isNullOrEmpty())
                        item.sectionName ?: ""
                    else item.cintillo
                value?.uppercase(Locale.getDefault())?.let { cintillo ->
                    if (cintillo.isNotEmpty()) {
                        section?.setTextColor(ContextCompat.getColor(this@CarouselItemPortadillaViewHolder.context, headerColor))
                        // The strip text is parsed as HTML, so tags render instead of showing
                        // literally.
                        section?.text = HtmlCompat.fromHtml(cintillo, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        section?.visibility = View.VISIBLE
                    } else {
                        section?.visibility = View.GONE
                    }
                }
            }
            title?.setTextColor(ContextCompat.getColor(context, textColor))
            title?.text = HtmlCompat.fromHtml(item.titulo ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            title?.typeface = ResourcesCompat.getFont(context, fontFamily)

            // Each bind replaces the previous listener, and preventMultiClick runs before the
            // callback receives the item.
            itemView.setOnClickListener { view ->
                Utils.preventMultiClick(view)
                mListener?.onUEBlockItemClick(item)
            }
        }
    }
}
