/*
 * Shows a team's match results grouped by competition. On first view it fetches a ResultsTeamDTO
 * with Retrofit from the menu item's urlJSONAPI, turns it into a match list, and then builds or
 * refreshes a MyTeamResultAdapter. mMatchResults lives on the fragment, not the view, so a
 * recreated view repopulates without fetching again. populate only acts when there is a context
 * and at least one match; it shows the content and scrolls to the nearest upcoming match. Taps on
 * a match open CMSSingleDetailActivity with the match URL, live flag and event id.
 */
package com.telnoto.marca.fragments.myteam

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.telnoto.marca.R
import com.telnoto.marca.activities.CMSSingleDetailActivity
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ResultsTeamDTO
import com.telnoto.marca.fragments.marcadores.ClassificationFragment
import com.telnoto.marca.stats.StatsTracker
import com.ue.projects.framework.uecoreeditorial.utils.DateUtils
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro
import com.ue.projects.framework.ueeventosdeportivos.holders.result.OnMatchDayClickListener
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTeamResultFragment : ClassificationFragment(), OnMatchDayClickListener {
    private var mMatchResults = ArrayList<Encuentro>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance stores the menu item under ARG_MENUITEM; loadCompetitionData needs its
        // urlJSONAPI.
        mMenuItem = arguments?.getParcelable(ARG_MENUITEM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(mMatchResults.size == 0)
            loadCompetitionData()
        else
            populate()
    }

    override fun loadCompetitionData(){
        if(!mMenuItem?.urlJSONAPI.isNullOrEmpty()) {
            showProgressView()
            // If the service or the call is null, nothing is enqueued and the progress view stays
            // on screen.
            ApiUtils.getResultService()?.getResultsTeamMatches(mMenuItem?.urlJSONAPI ?: "")?.apply {
                enqueue(object : Callback<ResultsTeamDTO>{
                    override fun onResponse(
                        call: Call<ResultsTeamDTO>,
                        response: Response<ResultsTeamDTO>
                    ) {
                        response.body()?.let {
                            // A null or empty data field shows the error view and stops the
                            // refresh spinner.
                            if(it.data != null && it.data!!.isNotEmpty()) {
                                // Data that parses to no matches shows the error view without
                                // sending a tracking event.
                                mMatchResults = it.parseToListMatchDays()
                                if (mMatchResults.isNotEmpty())
                                    populate()
                                else
                                    showErrorView()

                                refreshContainer?.isRefreshing = false
                            } else {
                                showLoadError()
                            }
                        } ?: showLoadError()
                    }

                    override fun onFailure(call: Call<ResultsTeamDTO>, t: Throwable) {
                        // This path does not reset refreshContainer's spinner, unlike
                        // showLoadError.
                        showErrorView()
                        StatsTracker.trackFallaFichero(context, "mi equipo", mMenuItem?.urlJSONAPI ?: "", 0)
                    }
                })
            }
        } else {
            showErrorView()
        }
    }

    private fun showLoadError() {
        showErrorView()
        refreshContainer?.isRefreshing = false
        StatsTracker.trackFallaFichero(context, "mi equipo", mMenuItem?.urlJSONAPI ?: "", 0)
    }

    override fun analiticaStart() {
    }

    override val layoutToLoad: Int get() {
        return R.layout.fragment_mi_equipo_resultados
    }

    override fun getMenuItemSelected(): MenuItem? {
        return mMenuItem
    }

    override fun updateList() {
        // If the base class holds an adapter of another type, nothing is updated or notified.
        if (mAdapter is MyTeamResultAdapter) {
            (mAdapter as MyTeamResultAdapter).updateList(mMatchResults, holesList ?: listOf(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun populate() {
        context?.apply {
            // An empty list leaves the current view state as it is; the scroll below also needs at
            // least one match.
            if(mMatchResults.size > 0){
                if (mAdapter == null)
                    configureAdapter()
                else
                    updateList()

                // Analytics and ad checks run only while the fragment is visible to the user.
                if (userVisibleHint) {
                    analiticaStart()
                    checkHuecos()
                }
                showContentView()
                scrollToElementWhitCloserDate()
                loaded = true
            }
        }
    }

    private fun configureAdapter() {
        context?.apply {
            mAdapter = MyTeamResultAdapter(this, stickyManager, this@MyTeamResultFragment, mMatchResults, holesList ?: listOf(), huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    //region OnMatchDayClickListener

    override fun onItemFootballClick(url: String?, date: String?, sportEventApiId: String?, isDirect: Boolean) {
        val bundle = Bundle()
        bundle.putString("arg_url_cms_item", url)
        bundle.putBoolean("arg_is_directo", isDirect)
        bundle.putString("arg_sport_event_id_api", sportEventApiId)
        val intent = Intent(context, CMSSingleDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    //endregion

    //region Private Methods

    private fun scrollToElementWhitCloserDate() {
        val closerIndex = findElementPositionWhitCloserDate()
        // The list index is mapped to the adapter's position, which can differ from it; with no
        // adapter, the raw index is used.
        val indexToScroll = mAdapter?.getPositionInAdapter(mMatchResults[closerIndex]) ?: closerIndex
        (mRecyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(indexToScroll, 200)
    }

    private fun findElementPositionWhitCloserDate(): Int {
        val currentTime = Date().time
        // Each value is the match time minus now, in milliseconds. A date that fails to parse
        // counts as 0L, which gives a large negative difference.
        val diferenceWithCurrentTimeList = mMatchResults.map {
            (DateUtils.parseStrToDate(it.fecha, "yyyy-MM-dd'T'HH:mm")?.time ?: 0L) - currentTime
        }
        var result = 0
        // The bound starts at the last match's difference, and the loop keeps the smallest
        // positive one below it. For example, with diffs [-5000, 3000, 8000, 10000] the bound is
        // 10000, index 1 takes it at 3000, and 8000 is not below that, so the result is 1. If the
        // last diff is 1 or less, the range is empty and the result stays 0.
        var minValue =  diferenceWithCurrentTimeList.last()
        for((currentIndex, dateDiference) in diferenceWithCurrentTimeList.withIndex()){
            if(dateDiference in 1 until minValue) {
                minValue = dateDiference
                result = currentIndex
            }
        }

        return result
    }
    //endregion

    override fun loadDeprecatedCompetitionData() {
    }

    companion object {
        private const val ARG_MENUITEM = "menuitem_tag"
        private const val ARG_AD_TAG = "ad_tag"

        @JvmStatic
        fun newInstance(tagContentResultados: String?, menuItem: MenuItem?) =
                MyTeamResultFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_AD_TAG, tagContentResultados)
                        putParcelable(ARG_MENUITEM, menuItem)
                    }
                }
    }
}
