/*
 * Feeds a sectioned RecyclerView list of statistics ranks mixed with ad slots, building on
 * SectionablePublicidadRecyclerAdapter, which places the ads at the given positions. Rows are rank
 * rows, footer rows or section headers, and each kind comes from a framework holder that receives
 * idCategory and idType. An ad slot is shown and loaded only when a sticky manager exists and
 * reports that ad unit as not sticky. Otherwise the slot is hidden, and the sticky ad is loaded
 * after the regular slots start.
 */
package com.telnoto.marca.fragments.secciones

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.dfp.AdHelper
import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter
import com.ue.projects.framework.ueeventosdeportivos.datatypes.statistics.Rank
import com.ue.projects.framework.ueeventosdeportivos.datatypes.statistics.SViewType
import com.ue.projects.framework.ueeventosdeportivos.holders.statistics.StatisticsFooterViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.statistics.StatisticsSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.statistics.StatisticsViewHolder

/**
 * Custom view type returned for ranks whose viewType is FOOTER, and checked in
 * onCreateViewHolderItem to pick the footer holder.
 */
const val VIEW_TYPE_FOOTER = 1

class StatisticsAdapter(
    val context: Context,
    private var idCategory: String?,
    private var idType: String?,
    val objects: List<Rank>,
    huecos: List<UEAdItem>,
    val positions: Array<Int>,
    private val stickyManager: IStickyManager?
) : SectionablePublicidadRecyclerAdapter<Rank, UEAdItem>(
    context, objects, huecos, Rank::class.java, UEAdItem::class.java, *positions
) {

    /**
     * Re-runs the base init with the new ranks but keeps the constructor's ad slots and positions.
     * It then stores idCategory so holders created afterwards use it; idType stays as first given.
     */
    fun updateList(idCategory: String?, objects: List<Rank>) {
        init(context, objects, huecos, Rank::class.java, UEAdItem::class.java, *positions )
        this.idCategory = idCategory
    }

    /**
     * True only when both ranks exist, the previous one has an id and the ids differ. For example,
     * ids 5 then 7 give true, 5 then 5 give false, and a null previous id gives false.
     */
    override fun isTheSameSection(previous: Rank?, current: Rank?): Boolean {
        return (current != null
                && previous != null && previous.id != null
                && previous.id != current.id
                )
    }


    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER ) StatisticsFooterViewHolder.onCreate(viewGroup, idCategory, idType)
        else StatisticsViewHolder.onCreate(viewGroup, idCategory, idType)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return StatisticsSectionViewHolder.onCreate(viewGroup, idCategory, idType)
    }

    /**
     * Rank rows get the position from getOriginalItemPosition instead of the raw adapter position;
     * footer rows bind with no data.
     */
    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, rank: Rank?) {
        if(viewHolder is StatisticsViewHolder) {
            val newPosition = getOriginalItemPosition(position)
            viewHolder.onBind(newPosition, rank)
        } else if (viewHolder is StatisticsFooterViewHolder) {
            viewHolder.onBind()
        }
    }

    override fun getViewTypeCount(): Int {
        return super.getViewTypeCount() + 2
    }

    override fun getItemViewTypeCustomization(position: Int): Int {
        val item = getItem(position) as Rank
        return if(SViewType.FOOTER == item.viewType) {
            VIEW_TYPE_FOOTER
        } else {
            super.getItemViewTypeCustomization(position)
        }
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, rank: Rank?) {
        if(viewHolder is StatisticsSectionViewHolder) {
            viewHolder.onBind()
        }
    }

    override fun hasToRefresh(ueAdItem: UEAdItem?): Boolean {
        return true
    }

    override fun getHuecoView(position: Int, ueAdItem: UEAdItem?, viewGroup: ViewGroup): View {
        val view = View.inflate(context, R.layout.dfp_roba_list_item, null)
        val layoutBanner = view.findViewById<View>(R.id.banner_layout)
        // The first slot keeps its row but hides the inner banner layout. If that layout is
        // missing, position 0 falls through to the sticky check below.
        if (layoutBanner != null && position == 0) {
            layoutBanner.visibility = View.GONE
        } else if (stickyManager != null && !stickyManager.isAdUnitSticky(ueAdItem)) {
            AdHelper.getInstance().setMaxSize(ueAdItem, view)
        } else {
            view.visibility = View.GONE
        }
        return view
    }

    override fun reloadHueco(viewGroup: ViewGroup?, hueco: UEAdItem?) {
        // Do nothing
    }

    override fun pauseHueco(view: View) {
        val bannerView = view.findViewById<UEBannerView>(R.id.bannerview)
        if (bannerView != null) {
            bannerView.pause()
        }
    }

    override fun resumeHueco(view: View) {
        val bannerView = view.findViewById<UEBannerView>(R.id.bannerview)
        bannerView?.resume()
    }

    /**
     * Reports every slot as not loaded, whatever the view and ad item.
     */
    override fun isHuecoLoaded(view: View?, hueco: UEAdItem?): Boolean {
        return false
    }

    /**
     * Applies the same sticky rule as getHuecoView: it either loads the slot through AdHelper,
     * passing this adapter along, or hides it.
     */
    override fun startLoadHueco(huecoView: View, ueAdItem: UEAdItem?) {
        if (stickyManager != null && !stickyManager.isAdUnitSticky(ueAdItem)) {
            AdHelper.getInstance()
                .startLoadDefaultHuecoList(huecoView, ueAdItem, this, false)
        } else {
            huecoView.visibility = View.GONE
        }
    }

    /**
     * Starts the regular slots through the base class first, then asks the sticky manager, when
     * present, to load the sticky ad.
     */
    override fun startLoadHuecos() {
        super.startLoadHuecos()
        stickyManager?.loadSticky()
    }
}
