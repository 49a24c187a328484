/*
 * Shows recommendation items, binding the first few positions at once and deferring the rest.
 * Holders that are off-screen when bound are parked in a position-keyed map, and the owner calls
 * checkViewsPendingToLoad to bind the ones now visible. Feed mode picks the feed layout through
 * the view type.
 */
package com.telnoto.marca.taboola

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.interfaces.OnViewVisibilityListener
import com.cyratra.android.tblnative.TBLRecommendationItem

class TaboolaAdapter(val context: Context,
                     private val viewVisibilityListener: OnViewVisibilityListener,
                     val objects: List<TBLRecommendationItem>?,
                     private val maxImageHeight: Int,
                     private val isTaboolaFeedNews: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps an adapter position to a holder still waiting for its content; onBindViewHolder fills
     * it and checkViewsPendingToLoad drains it.
     */
    private val viewsPendingToLoad = HashMap<Int, TaboolaItemViewHolder>()
    companion object {
        const val FEED_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder =
            TaboolaItemViewHolder.onCreate(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items from this position on are only bound once they become visible
        val viewPosition: Int  = if (isTaboolaFeedNews)
            2
        else
            6

        if(holder is TaboolaItemViewHolder) {
            // Drops any earlier entry for this holder, so a rebound holder is not later filled
            // with a stale position's item.
            viewsPendingToLoad.values.remove(holder)
            // In feed mode, for example, positions 0 and 1 bind at once, while position 2 binds
            // now only if its view is already visible.
            if(position < viewPosition || viewVisibilityListener.isViewVisible(holder.itemView)) {
                holder.onBind(objects?.get(position), maxImageHeight)
            }
            else {
                // A recycled holder reused for another position is stored only under its current key,
                // so one holder is bound once for the position it shows.
                viewsPendingToLoad[position] = holder
            }
        }
    }

    fun checkViewsPendingToLoad() {
        // Keys are collected and removed after the loop, because removing entries while iterating
        // the HashMap would throw a ConcurrentModificationException.
        val indexes = arrayListOf<Int>()
        if (viewsPendingToLoad.isNotEmpty()){
            for((index, holder) in viewsPendingToLoad){
                if(viewVisibilityListener.isViewVisible(holder.itemView)){
                    holder.onBind(objects?.get(index), maxImageHeight)
                    indexes.add(index)
                }
            }
            indexes.forEach {
                viewsPendingToLoad.remove(it)
            }
        }
    }


    override fun getItemViewType(position: Int): Int = if (isTaboolaFeedNews) FEED_TYPE else super.getItemViewType(position)

    override fun getItemCount():Int = objects?.size ?: -1

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is TaboolaItemViewHolder) {
            // Clears the views that onBind appended, since each bind adds to the container again.
            holder.adContainer?.removeAllViews()
        }
    }
}
