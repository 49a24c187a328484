/*
 * Renders a related-news block as a title plus a vertical list of rows inside a RecyclerView cell.
 * Rows are created and bound through an OnItemViewHolderListener, which builds NoticiaViewHolder
 * rows and passes this holder as their UECMSListInteractionListener. Each row's view tag carries
 * its CMS item link, and onNoticiaClick reads that tag and forwards it to the
 * UERelatedNewsInterface stored at bind time. The other interaction callbacks do nothing.
 * onBindViewHolder must run before any click can open a link, because it is the only place the
 * interface is set.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRelatedNews
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener
import com.ue.projects.framework.uecoreeditorial.interfaces.UERelatedNewsInterface
import com.ue.projects.framework.uecoreeditorial.utils.Utils
import com.ue.projects.framework.uemenu.datatypes.SectionLink
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget

open class RelatedNewsViewHolder(itemView: View?) : UEViewHolder(itemView),
        UECMSListInteractionListener {

    var mTitle: TextView? = null

    private var mItemsContainer: LinearLayout? = null

    /**
     * Title size in pixels, read once from the inflated layout. Resizing adds to this base instead
     * of to the current size, so repeated binds never compound. For example, with a base of 48 and
     * Utils.spToPx returning 6, the title is 54 px on every bind.
     */
    private var initialTextFontSize: Float = 0f

    private var mRelatedNewsInterface: UERelatedNewsInterface? = null

    init {
        mTitle = itemView?.findViewById(R.id.ue_cell_related_news_title)
        if (mTitle != null) {
            initialTextFontSize = mTitle!!.textSize
        }
        mItemsContainer = itemView?.findViewById(R.id.ue_cell_related_news_items_container)
    }

    fun onBindViewHolder(item: ElementRelatedNews?, listener: OnItemViewHolderListener, ueRelatedNewsInterface: UERelatedNewsInterface?) {

        // The interface is replaced even when item is null, while the title and rows from the
        // previous bind stay in place.
        mRelatedNewsInterface = ueRelatedNewsInterface

        item?.let {
            this.itemView.tag = item.title

            if (hasToResizeTextSize()) {
                mTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialTextFontSize + Utils.spToPx(context, getTextSizeMod()))
            }

            updateTitle(item)

            addItemsToContainer(item, listener)
        }
    }

    fun updateTitle(item: ElementRelatedNews?) {
        if (mTitle != null && item != null) {
            mTitle!!.text = Html.fromHtml(item.title)
        }
    }

    /**
     * Clears the container first so that rebinding does not duplicate rows. Each CMS item gets a
     * new row that is created and bound through the listener, with its index as position and this
     * holder as click callback. An empty cmsList leaves the container empty.
     */
    fun addItemsToContainer(item: ElementRelatedNews?, listener: OnItemViewHolderListener) {
        if (mItemsContainer != null && item != null) {
            mItemsContainer!!.removeAllViews()
            val size = item.cmsList.size
            for (i in 0 until size) {
                val cmsItem = item.cmsList[i]
                val itemViewHolder = listener.onCreateRelatedItemViewHolder(mItemsContainer!!)
                // Rows get the same size modifier as the title, applied before the listener binds
                // them.
                itemViewHolder.resizeTexts(getTextSizeMod())
                listener.onBindRelatedItemViewHolder(itemViewHolder, i, cmsItem, this)
                // Set after the listener's bind, so it overrides any tag that bind gave the row
                // view. A null link leaves a null tag, and a click on that row opens nothing.
                itemViewHolder.itemView.tag = cmsItem?.link // to use as tag in the click event
                mItemsContainer?.addView(itemViewHolder.itemView)
            }
        }
    }

    /**
     * Rows are discarded here and rebuilt on the next bind.
     */
    override fun recycleHolder() {
        if (mItemsContainer != null) {
            mItemsContainer!!.removeAllViews()
        }
    }

    override fun onNoticiaClick(position: Int, itemView: View?) {
        // Before the first bind the interface is null, so clicks are ignored.
        if (mRelatedNewsInterface != null && itemView != null) {
            // The row tag is expected to be a String link; a row without a link is not opened.
            val link = itemView.tag as? String ?: return
            mRelatedNewsInterface!!.onRelatedItemClick(link)
        }
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    override fun onAlbumClick(position: Int, itemView: View?) {
        // do nothing
    }

    override fun onOpinionClick(position: Int, itemView: View?) {
        // do nothing
    }

    override fun onSectionLinkClick(item: SectionLink?) {
        // do nothing
    }

    override fun onPremiumWidgetItemClick(view: View?) {
        // do nothing
    }

    override fun onBlogWidgetItemClick(blogItem: BlogItem?) {
        // do nothing
    }

    override fun onCreateViewStoriesWidget(storiesWidget: StoriesWidget?): View? {
        return null
    }

    override fun onFlexWidgetItemClick(url: String?) {
        // do nothing
    }

    companion object {

        const val TAG = "RelatedNewsViewHolder"

        @JvmStatic
        fun onCreateViewHolder(viewGroup: ViewGroup): RelatedNewsViewHolder {
            return RelatedNewsViewHolder(LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ue_cell_related_news,
                            viewGroup, false))
        }
    }

    /**
     * The view returned by onCreateRelatedItemViewHolder is added to the container passed in.
     * onBindRelatedItemViewHolder receives the row index, a possibly null CMS item and the
     * callback that receives row clicks.
     */
    interface OnItemViewHolderListener {

        fun onCreateRelatedItemViewHolder(viewGroup: ViewGroup): NoticiaViewHolder

        fun onBindRelatedItemViewHolder(itemViewHolder: NoticiaViewHolder, pos: Int, related: CMSItem?, callback: UECMSListInteractionListener)
    }
}
