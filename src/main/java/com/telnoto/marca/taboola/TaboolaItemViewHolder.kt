/*
 * Builds one recommendation row whose layout depends on the view type: the feed type inflates the
 * feed layout and stretches its views to full width, while other types use wrap-content views with
 * side margins and a capped thumbnail height. onBind appends the item's views to the container, so
 * the adapter clears it on recycling.
 */
package com.telnoto.marca.taboola

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.telnoto.marca.taboola.TaboolaAdapter.Companion.FEED_TYPE
import com.telnoto.marca.utils.UEImageLoader
import com.cyratra.android.tblnative.TBLRecommendationItem

class TaboolaItemViewHolder private constructor(itemView: View, val viewType: Int): RecyclerView.ViewHolder(itemView){

    /**
     * Nullable lookup: if the inflated layout lacks this id, every addView below is skipped and
     * the row stays empty.
     */
    val adContainer: LinearLayout? = itemView.findViewById(R.id.taboola_item__container)


    companion object {
        // The constructor is private, so holders are made only here; the type both selects the
        // layout and is kept for onBind.
        fun onCreate(viewGroup: ViewGroup, type: Int) = TaboolaItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(if (type == FEED_TYPE) R.layout.taboola_item_feed else R.layout.taboola_item, viewGroup, false), type)
    }

    fun onBind(item: TBLRecommendationItem?, maxImageHeight: Int){
        // A null item, as from a null list in the adapter, leaves the row untouched.
        item ?: return

        val isTaboolaFeedNews = viewType == FEED_TYPE
        val width = if (isTaboolaFeedNews) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT
        // Values go to setMargins as raw pixels: feed rows get 16 above and below the image and
        // branding, other rows get 5 on each side.
        val itemHorizontalPadding = if (isTaboolaFeedNews) 0 else 5
        val itemVerticalPadding = if (isTaboolaFeedNews) 16 else 0
        val layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(itemHorizontalPadding, 0, itemHorizontalPadding, 0)

        val thumbnail = item.getThumbnailView(itemView.context)
        if (!isTaboolaFeedNews) {
            // The caller's height cap applies only outside feed mode.
            thumbnail.maxHeight = maxImageHeight
        }

        val title = item.getTitleView(itemView.context)
        val branding = item.getBrandingView(itemView.context)

        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(
                ContextCompat.getColor(
                        itemView.context,
                        if (isTaboolaFeedNews) R.color.taboola_title_feed else R.color.taboola_title
                )
        )

        // Branding may be null, in which case both its color and its view at the end are skipped.
        branding?.setTextColor(
                ContextCompat.getColor(
                        itemView.context,
                        if (isTaboolaFeedNews) R.color.taboola_branding_feed else R.color.taboola_branding
                )
        )

        UEImageLoader.loadImage(itemView.context, item.imageUrl, thumbnail)

        // Taboola Feed
        if (isTaboolaFeedNews) {
            val imageLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            imageLayoutParams.setMargins(0, itemVerticalPadding, 0, itemVerticalPadding)
            adContainer?.addView(thumbnail, imageLayoutParams)
        } else adContainer?.addView(thumbnail)

        // Taboola Title
        adContainer?.addView(title, layoutParams)

        // Taboola Branding
        branding?.let {
            val brandingLayoutParams = LinearLayout.LayoutParams(
                    if (isTaboolaFeedNews) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            brandingLayoutParams.setMargins(itemHorizontalPadding, itemVerticalPadding, itemHorizontalPadding, itemVerticalPadding)
            adContainer?.addView(it, brandingLayoutParams)
        }
    }

}
