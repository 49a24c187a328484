/*
 * Adds to MediaProCellViewHolder only a factory that inflates a caller-chosen layout and passes
 * the isNotAds flag straight to the base constructor.
 */
package com.telnoto.marca.holders.noticias

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder
import android.view.View

class MCMediaProCellViewHolder private constructor(itemView: View,isNotAds : Boolean) : MediaProCellViewHolder(itemView,isNotAds) {

    companion object {
        fun onCreateViewHolderMediaProCustomCell(viewGroup: ViewGroup, isNotAds:Boolean, layoutRes : Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(
                layoutRes,
                viewGroup,
                false
            )
            return MCMediaProCellViewHolder(view, isNotAds)
        }
    }
}
