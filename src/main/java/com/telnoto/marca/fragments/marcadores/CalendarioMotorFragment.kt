/*
 * Shows a motor-racing calendar as a list of Gran Premio rows inside the shared classification
 * screen. Data comes only through the legacy path: an AsyncTask fetches and parses the JSON at the
 * menu item's urlJSON into mGranPremios. populate then builds a CalendarioMotorAdapter from its
 * GranPremio entries plus the inherited hole data. mGranPremios also decides, when the view is
 * recreated, whether to reload or just rebuild the list.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import com.telnoto.marca.R
import com.telnoto.marca.fragments.marcadores.adapter.CalendarioMotorAdapter
import com.telnoto.marca.parser.resultados.ResultadosParser
import com.ue.projects.framework.ueconnectivity.Connections
import com.ue.projects.framework.ueconnectivity.cache.CacheManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio
import com.ue.projects.framework.uemenu.datatypes.MenuItem

class CalendarioMotorFragment : ClassificationFragment() {

    /**
     * Null until a task delivers a result; each uncancelled task clears it before storing its own
     * result.
     */
    private var mGranPremios: CompeticionEventos? = null
    /**
     * Only the latest task is kept, so a reload can cancel the one still running.
     */
    private var mGetCalendarioAsynctask: GetCalendarioAsynctask? = null

    override val layoutToLoad: Int
        get() = R.layout.fragment_clasificacion_general_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mGranPremios == null)
            launchGetCompetitionData()
        else {
            populate()
        }
    }

    override fun loadCompetitionData() {
        // No implementation
    }

    override fun populate() {
        val context = context
        // Does nothing until the context, the active flag and the event list are all present; once
        // they are, it builds a fresh adapter on every call.
        if (context != null && mIsActive && mGranPremios?.eventos != null) {
            mAdapter = CalendarioMotorAdapter(context, stickyManager,
                    getGranPremios(), holesList ?: emptyList(), huecosPositions)

            mRecyclerView?.adapter = mAdapter
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }
            showContentView()
            loaded = true
        }
    }

    /**
     * Keeps only GranPremio instances, in their original order, from the mixed event list. A
     * missing calendar yields an empty list, and three events of which two are GranPremio give two
     * rows.
     */
    private fun getGranPremios(): List<GranPremio> {
        val contests = ArrayList<GranPremio>()
        mGranPremios?.eventos?.forEach {
            if (it is GranPremio) {
                contests.add(it)
            }
        }
        return contests
    }

    override fun loadDeprecatedCompetitionData() {
        // Cancelling first makes a late result from the earlier request stop at its isCancelled
        // check instead of overwriting newer data; a missing URL is sent as an empty string.
        mGetCalendarioAsynctask?.cancel(true)
        mGetCalendarioAsynctask = GetCalendarioAsynctask()
        mGetCalendarioAsynctask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem?.urlJSON ?: "")
    }

    override fun updateList() {
        val adapter = mAdapter
        if (adapter is CalendarioMotorAdapter) {
            adapter.updateList(getGranPremios(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private inner class GetCalendarioAsynctask : AsyncTask<String, Void, CompeticionEventos?>() {

        override fun onPreExecute() {
            showProgressView()
        }

        override fun doInBackground(vararg params: String): CompeticionEventos? {
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseGranPremioList(
                Connections.getJSONFromURLConnection(
                    context, params[0], CacheManager.CacheType.VOLATILE,
                    Connections.CachePolicy.MODIFICATION_TIME_CHECK, true
                )
            )
        }

        override fun onPostExecute(competicionEventos: CompeticionEventos?) {
            if (isCancelled) {
                return
            }

            // Clearing before the isAdded check discards a result that arrives after the fragment
            // is detached, so the next onViewCreated reloads.
            mGranPremios = null

            if (isAdded) {
                if (competicionEventos != null) {
                    mGranPremios = competicionEventos
                    if (mIsActive) {
                        populate()
                    }
                } else {
                    showErrorView()
                }

                refreshContainer?.isRefreshing = false
            }
        }
    }

    companion object {
        /**
         * Instancia del Fragment
         *
         * @param menuItem       MenuItem del Fragment
         * @return Fragment creado
         */
        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): CalendarioMotorFragment {
            val args = Bundle()
            args.putParcelable("arg_menu_item", menuItem)
            args.putBoolean("arg_auto_load", autoload)

            val fragment = CalendarioMotorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
