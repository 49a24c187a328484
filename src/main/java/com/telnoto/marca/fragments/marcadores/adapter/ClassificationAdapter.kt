/*
 * Holds the ad-slot handling shared by the classification and calendar adapters, on top of a
 * sectionable adapter that places UEAdItem slots among the data items. getHuecoView and
 * startLoadHueco apply the same gate: a slot is hidden when there is no sticky manager or the
 * manager reports its ad unit as sticky. Otherwise AdHelper sizes or loads the slot. The row and
 * header hooks default to no-ops or null, and subclasses override them along with updateList.
 */
package com.telnoto.marca.fragments.marcadores.adapter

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

abstract class ClassificationAdapter<T> :
    SectionablePublicidadRecyclerAdapter<T, UEAdItem> {
    val mContext: Context
    val mStickyManager: IStickyManager?

    constructor(
        mContext: Context, mStickyManager: IStickyManager?, objects: List<T>,
        holes: List<UEAdItem>,
        itemClass: Class<T>,
        huecoClass: Class<UEAdItem>,
        positions: Array<Int>
    ) : super(
        mContext,
        objects,
        holes,
        itemClass,
        huecoClass,
        *positions
    ) {
        this.mContext = mContext
        this.mStickyManager = mStickyManager
    }

    override fun getHuecoView(position: Int, huecoItem: UEAdItem?, viewGroup: ViewGroup): View {
        val itemView = View.inflate(mContext, R.layout.dfp_roba_list_item, null)
        // The slot stays hidden without a sticky manager or for sticky ad units
        if (mStickyManager == null || mStickyManager.isAdUnitSticky(huecoItem)) {
            itemView.setVisibility(View.GONE)
        } else {
            AdHelper.getInstance().setMaxSize(huecoItem, itemView)
        }
        return itemView
    }

    override fun reloadHueco(viewGroup: ViewGroup?, huecoItem: UEAdItem?) {}
    override fun pauseHueco(view: View) {
        // findViewById returns null when the slot view has no banner, so the safe call skips
        // pausing in that case, and resumeHueco does the same.
        val bannerView = view.findViewById<UEBannerView>(R.id.bannerview)
        bannerView?.pause()
    }

    override fun resumeHueco(view: View) {
        val bannerView = view.findViewById<UEBannerView>(R.id.bannerview)
        bannerView?.resume()
    }

    override fun isHuecoLoaded(view: View?, huecoItem: UEAdItem?): Boolean {
        // Reports every slot as not loaded, whatever the view or item.
        return false
    }

    override fun startLoadHueco(view: View, huecoItem: UEAdItem?) {
        // This is the same condition as in getHuecoView, so a slot hidden when it was created is
        // hidden again here and not loaded.
        if (mStickyManager == null || mStickyManager.isAdUnitSticky(huecoItem)) {
            view.setVisibility(View.GONE)
        } else {
            AdHelper.getInstance().startLoadDefaultHuecoList(view, huecoItem, this, false)
        }
    }

    override fun hasToRefresh(huecoItem: UEAdItem?): Boolean {
        return false
    }

    /**
     * These are defaults that a subclass must override to show anything: no item joins the
     * previous section, and no header or row view holders are created.
     */
    override fun isTheSameSection(previous: T?, current: T?): Boolean {
        return false
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: T) {}
    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: T) {}
    /**
     * Each subclass re-runs the base init with its own item class, so the new data, ad slots and
     * positions replace the current ones.
     */
    abstract fun updateList(
        data: List<T>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    )
}
