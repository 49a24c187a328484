/*
 * Shows a baseball standings table inside the shared ClassificationFragment screen, loading the
 * rows either from a Retrofit JSON endpoint or from two chained Volley requests. The Volley path
 * first fetches competition groups, then uses their classification URL for a second request, and
 * parses both off the main thread with AsyncTasks. Both paths fill mListTeamBeisbol, set hasGroups
 * and call populate. populate renders only when the fragment is active and has rows, hides header
 * columns based on the first team, and then either builds the adapter or refreshes it.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ClassificationDTO
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationBeisbolAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionBeisbolTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationBeisbolFragment : ClassificationFragment() {

    /**
     * Set only by the Volley path. Its urlClasificacion drives the second request, and a non-null
     * value lets onViewCreated skip refetching.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null

    /**
     * Rows handed to the adapter. Null means nothing has loaded yet; each API response replaces it
     * with a fresh list.
     */
    private var mListTeamBeisbol: ArrayList<EquipoBeisbolVista>? = null

    /**
     * Header labels looked up in onCreateView. They stay null until the view is inflated and are
     * passed to the hide helpers in headerColumnsToHide.
     */
    private var lbHeaderPct: TextView? = null
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderRunsScored: TextView? = null
    private var lbHeaderRunsAllowed: TextView? = null

    /**
     * Legend labels bound from the legend ids of the inflated layout.
     */
    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    /**
     * True when the source has more than one group, for example 2 API items or 2 grupos gives true
     * and 1 gives false. It is passed to the adapter only when the adapter is built.
     */
    private var hasGroups: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates layoutToLoad, and the lookups below run only if it returns a
        // view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            lbHeaderPct = it.findViewById(R.id.clasificacion_header_victorias)
            lbHeaderGameWon = it.findViewById(R.id.clasificacion_header_ganados)
            lbHeaderGameLost = it.findViewById(R.id.clasificacion_header_perdidos)
            lbHeaderRunsScored = it.findViewById(R.id.clasificacion_header_carreras_favor)
            lbHeaderRunsAllowed = it.findViewById(R.id.clasificacion_header_carreras_contra)

            lbLegendGoalsFavour = it.findViewById(R.id.classification_legend_gf)
            lbLegendGoalsAgainst = it.findViewById(R.id.classification_legend_gc)
            lbLegendGameTied = it.findViewById(R.id.classification_legend_pe)
        }
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuse loaded data unless the team list is known to be empty
        if (mCompetitionGroups != null && (mListTeamBeisbol == null || mListTeamBeisbol!!.isNotEmpty())) {
            // This branch is also taken when the list is null, so with groups loaded but no rows
            // yet, populate does nothing and no fetch is started.
            populate()
        } else {
            launchGetCompetitionData()
        }
    }

    override val layoutToLoad: Int get() {
        return R.layout.fragment_clasificacion_beisbol
    }

    /**
     * Builds the adapter from the current state and passes empty lists in place of nulls. Without
     * a context nothing is created, and mAdapter stays null.
     */
    private fun configureAdapter() {
        context?.let {
            mAdapter = ClassificationBeisbolAdapter(
                it, stickyManager, hiddenColumns ?: listOf(), hasGroups,
                mListTeamBeisbol ?: listOf(), holesList ?: listOf(), huecosPositions
            )
            mRecyclerView?.let { recyclerView ->
                recyclerView.adapter = mAdapter
            }

        }
    }

    /**
     * Requires an active fragment, a non-empty list, and data from either the groups request or
     * the API flag. Otherwise the call returns without changing the visible view.
     */
    override fun populate() {
        if (mIsActive && mListTeamBeisbol != null &&
            mListTeamBeisbol!!.isNotEmpty() && ((mCompetitionGroups != null) || isFromAPI)
        ) {

            // Runs before the adapter is built, so the adapter receives the hiddenColumns computed
            // for this data.
            headerColumnsToHide()
            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }

            // Analytics and the hole check run only while the page is visible to the user.
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }

            showContentView()
            // Set only after a successful render, never on the error paths.
            loaded = true

        }
    }

    /**
     * Acts only on a baseball adapter: it hands over the new lists and then redraws all rows.
     */
    override fun updateList() {
        if (mAdapter is ClassificationBeisbolAdapter) {
            (mAdapter as ClassificationBeisbolAdapter).updateList(
                mListTeamBeisbol ?: listOf(),
                holesList ?: listOf(), huecosPositions
            )
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * New loading path. It requests the menu item's urlJSONAPI, and if the service or call is null
     * the progress view simply stays.
     */
    override fun loadCompetitionData() {
        showProgressView()
        val apiService = ApiUtils.getClassificationService()
        val call = apiService?.getClassification(mMenuItem?.urlJSONAPI)
        call?.enqueue(object : Callback<ClassificationDTO> {
            override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                // An empty body or empty item list shows the error view and stops the refresh
                // spinner.
                if (response.body()?.items.isNullOrEmpty()) {
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
                response.body()?.let { competition ->
                    competition.items?.let { items ->
                        if (items.isNotEmpty()) {
                            // A new list for each response, so a refresh replaces the earlier rows
                            // instead of appending to them.
                            mListTeamBeisbol = arrayListOf()
                            hasGroups = competition.items?.size ?: 0 > 1
                            // Each group is converted with the menu's position colors, and the
                            // results are joined in group order.
                            items.forEach {
                                mListTeamBeisbol?.addAll(it.parseToListBeisbol(mMenuItem?.positionColors))
                            }
                            if (mListTeamBeisbol != null && mListTeamBeisbol!!.isNotEmpty()) {
                                populate()
                            } else {
                                showErrorView()
                            }
                            refreshContainer?.isRefreshing = false
                        }
                    }
                }
            }

            // Failure is logged, the error view is shown and the refresh spinner stops.
            override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                Log.d("Error API", "Error,,,,,,,")
                showErrorView()
                refreshContainer?.isRefreshing = false
            }
        })
    }

    /**
     * Legacy first step: it fetches the groups JSON and passes an empty URL if the menu item has
     * none.
     */
    override fun loadDeprecatedCompetitionData() {
        context?.let { context ->
            VolleyConnection.getInstance(context).createGetRequest(
                mMenuItem?.urlJSON ?: "",
                true,
                object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        if (isAdded) {
                            // Parsing runs on the thread pool, and the fragment is checked again
                            // because it may have detached while parsing.
                            ParseCompeticionGruposTask { competitionGroups ->
                                if (!isAdded) return@ParseCompeticionGruposTask

                                if (competitionGroups != null) {
                                    mCompetitionGroups = competitionGroups
                                    // The classification request needs the groups' URL, so it
                                    // starts only after the groups have been parsed.
                                    launchGetJornadaDataDeprecated()
                                } else {
                                    showErrorView()
                                }
                                refreshContainer?.isRefreshing = false
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        showErrorView()
                    }

                })

        }
    }

    /**
     * Legacy second step: it fetches the standings from the groups' classification URL and parses
     * them together with the groups and the context.
     */
    private fun launchGetJornadaDataDeprecated() {
        context?.let { context ->
            VolleyConnection.getInstance(context).createGetRequest(
                mCompetitionGroups?.urlClasificacion ?: "",
                true,
                object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        if (isAdded && this@ClassificationBeisbolFragment.context != null) {
                            ParseCompeticionClasificacionBeisbolTask(mCompetitionGroups, json) { listJornadaTeams ->
                                if (listJornadaTeams != null) {
                                    mListTeamBeisbol = listJornadaTeams as ArrayList<EquipoBeisbolVista>
                                    // Here the group count comes from the parsed grupos rather
                                    // than from API items.
                                    hasGroups = mCompetitionGroups?.grupos?.size ?: 0 > 1
                                    populate()
                                } else {
                                    showErrorView()
                                }
                                refreshContainer?.isRefreshing = false
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this@ClassificationBeisbolFragment.context)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        showErrorView()
                    }

                })
        }
    }

    /**
     * Uses the first team as a template for the whole table, so columns are decided by its values
     * alone.
     */
    private fun headerColumnsToHide() {
        if (mListTeamBeisbol != null && mListTeamBeisbol!!.isNotEmpty()) {

            val equipoBeisbolVista = mListTeamBeisbol?.get(0)

            // Reset before the helpers run, so each render starts from an empty list.
            this.hiddenColumns = arrayListOf()

            //Hide header span
            hideShowHeaderMultipleColumn(lbHeaderPct, arrayOf(equipoBeisbolVista?.ganados, equipoBeisbolVista?.jugados))
            //Hide normal header
            hideShowHeaderColumn(lbHeaderGameWon, equipoBeisbolVista?.ganados)
            hideShowHeaderColumn(lbHeaderGameLost, equipoBeisbolVista?.perdidos)
            hideShowHeaderColumn(lbHeaderRunsScored, equipoBeisbolVista?.carrerasFavor)
            hideShowHeaderColumn(lbHeaderRunsAllowed, equipoBeisbolVista?.carrerasContra)
        }
    }

    companion object {

        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_tenis"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationBeisbolFragment {
            val bundle = Bundle()
            bundle.putParcelable("arg_menu_item", menuItem)
            bundle.putBoolean("arg_auto_load", autoload)

            val fragment = ClassificationBeisbolFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
