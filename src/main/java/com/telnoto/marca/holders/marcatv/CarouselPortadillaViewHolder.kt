/*
 * Shows one CMS block as a titled horizontal carousel. The header appears only for blocks assigned
 * to marca_tv, and the show-all link reports the stored URL to the listener. The block's items go
 * to a new CarouselPortadillaAdapter, which shares the same listener with every card.
 */
package com.telnoto.marca.holders.marcatv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.UEBlock
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo

class CarouselPortadillaViewHolder(itemView: View,
                                   private val mListener: OnUEBlockItemClickListener?,
                                   private val urlAllVideos: String?) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val MARCA_TV = "marca_tv"
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup, listener: OnUEBlockItemClickListener, url:String): CarouselPortadillaViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.portadilla_block_carousel, viewGroup, false)
            return CarouselPortadillaViewHolder(view, listener, url)
        }
    }

    /**
     * These views may be absent from the layout, so each is nullable and used through safe calls.
     */
    private val lbShowAllVideo: TextView? = itemView.findViewById(R.id.marcatv__lb__show_all)
    private val rwVideos: RecyclerView? = itemView.findViewById(R.id.marcatv__rw__content)
    private val groupHeader: Group? = itemView.findViewById(R.id.marcatv__group__header)

    private var adapter: CarouselPortadillaAdapter? = null

    fun onBindViewHolder(block: CMSItem) {
        // Items that are not a UEBlock leave the previous binding in place.
        if(block is UEBlock) {
            groupHeader?.apply {
                visibility = if(block.assignedBlock?.contains(MARCA_TV) == true) View.VISIBLE
                else View.GONE
            }
            lbShowAllVideo?.setOnClickListener { view ->
                Utils.preventMultiClick(view)
                mListener?.onMarcaTVItemClick(this.urlAllVideos)
            }

            rwVideos?.apply {
                // The layout manager and adapter are rebuilt on every bind rather than reused from
                // an earlier item.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            adapter = CarouselPortadillaAdapter(block.items, mListener)
            rwVideos?.adapter = adapter
        }
    }

    /**
     * Callbacks for the host: card taps pass the CMS item, and the show-all link passes
     * urlAllVideos, which may be null.
     */
    interface OnUEBlockItemClickListener {
        fun onUEBlockItemClick(item: CMSItem)
        fun onMarcaTVVideoItemClick(item: MultimediaVideo)
        fun onMarcaTVItemClick(url: String?)
    }

}
