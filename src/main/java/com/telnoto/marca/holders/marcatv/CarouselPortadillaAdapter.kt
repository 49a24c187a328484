/*
 * Supplies the cards for one carousel block, creating CarouselItemPortadillaViewHolder rows and
 * passing each its item and the shared click listener.
 */
package com.telnoto.marca.holders.marcatv

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem

class CarouselPortadillaAdapter(
    var items: List<CMSItem>?,
    var mListener: CarouselPortadillaViewHolder.OnUEBlockItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list shows as empty.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType is not overridden, so RecyclerView passes 0 here and every card gets the
        // video icon.
        return CarouselItemPortadillaViewHolder.onCreate(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val carouselItemPortadillaViewHolder = viewHolder as CarouselItemPortadillaViewHolder
        val item = items?.get(position)
        carouselItemPortadillaViewHolder.onBind(position, item, mListener)
    }

}
