/*
 * Shows a football classification table (relabelled for tennis-style menu ids) and loads its rows
 * in one of two ways. The Retrofit path calls loadCompetitionData, which flattens every item of a
 * ClassificationDTO into mListTeamFootballVO. The Volley path makes two chained requests: the
 * first parses the competition groups into mCompetitionGroups, and the second fetches that
 * object's urlClasificacion and parses the team rows. Both paths set hasGroups and then call
 * populate. On the first call, populate hides the header columns the data lacks and builds the
 * adapter; after that it only swaps the adapter's data.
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
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationFootballAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionesTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationFootballFragment : ClassificationFragment() {

    /**
     * Set only by the Volley path. Its urlClasificacion drives the second request, and its
     * presence lets cached data be redrawn.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null
    /**
     * Team rows from every group, appended in order. It is null until a load succeeds and is
     * replaced, not merged, on each load.
     */
    private var mListTeamFootballVO: ArrayList<EquipoFutbolVista>? = null
    /**
     * True when the data has more than one group or item. It is passed to the adapter so it can
     * lay out several tables.
     */
    private var hasGroups: Boolean = false

    // UI
    private var lbHeaderPoints: TextView? = null
    private var lbHeaderPlayed: TextView? = null
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameTied: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderGoalsFavour: TextView? = null
    private var lbHeaderGoalsAgainst: TextView? = null
    private var viewHeaderSpaceShield: View? = null

    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    override val layoutToLoad: Int
        get() = R.layout.fragment_clasificacion_futbol

    // ----------------------------------------------------------------------------------------------------
    // region Static Methods
    // ----------------------------------------------------------------------------------------------------
    companion object {

        /**
         * Menu ids starting with this prefix switch the header and legend to tennis labels and
         * drop the tied column.
         */
        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_tenis"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationFootballFragment {
            val args: Bundle = Bundle().apply {
                putParcelable("arg_menu_item", menuItem)
                putBoolean("arg_auto_load", autoload)
            }
            return ClassificationFootballFragment().apply { arguments = args }
        }
    }
    // endregion

    // ----------------------------------------------------------------------------------------------------
    // region Lifecycle
    // ----------------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The parent inflates the layout and may return null. Each lookup is therefore null-safe,
        // and the header fields then stay null.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        lbHeaderPoints = view?.findViewById(R.id.clasificacion_header_puntos)
        lbHeaderPlayed = view?.findViewById(R.id.clasificacion_header_jugados)
        lbHeaderGameWon = view?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameTied = view?.findViewById(R.id.clasificacion_header_empatados)
        lbHeaderGameLost = view?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderGoalsFavour = view?.findViewById(R.id.clasificacion_header_golesfavor)
        lbHeaderGoalsAgainst = view?.findViewById(R.id.clasificacion_header_golescontra)
        viewHeaderSpaceShield = view?.findViewById(R.id.clasificacion_header_space_shield)

        lbLegendGoalsFavour = view?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst = view?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied = view?.findViewById(R.id.classification_legend_pe)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached data is reused only after a Volley load, because only that path sets
        // mCompetitionGroups. For example, with groups and 20 rows cached, returning to the view
        // redraws without a request. An empty cached list forces a reload.
        if (mCompetitionGroups != null && (mListTeamFootballVO == null || !mListTeamFootballVO!!.isEmpty())) {
            populate()
        } else {
            launchGetCompetitionData()
        }
    }
    // endregion

    // ----------------------------------------------------------------------------------------------------
    // region Overriden Methods
    // ----------------------------------------------------------------------------------------------------
    private fun configureAdapter() {
        // Without a context, mAdapter stays null, so the next populate tries to create the adapter
        // again instead of updating it.
        context?.let { context ->
            mAdapter = ClassificationFootballAdapter(
                    context,
                    stickyManager,
                    hiddenColumns ?: emptyList(),
                    hasGroups,
                    mListTeamFootballVO ?: emptyList(),
                    holesList ?: emptyList(),
                    huecosPositions
            )
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun populate() {
        // Nothing is drawn unless the fragment is active and has rows. Rows must also come with
        // groups or with isFromAPI, since the Retrofit path never sets mCompetitionGroups.
        if (mIsActive && !(mListTeamFootballVO.isNullOrEmpty() || (mCompetitionGroups == null && !isFromAPI))) {
            // This runs before the adapter is built or updated, so hiddenColumns matches the
            // current rows when it is passed along.
            headerColumnsToHide()

            // If we don't have adapter we create the adapter
            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }

            // Analytics
            if (userVisibleHint) {
                // Analytics and checkHuecos run only when the fragment is visible to the user.
                analiticaStart()
                checkHuecos()
            }
            showContentView()

            // Set only after content is shown. Early returns from the guard leave it unchanged.
            loaded = true
        }
    }

    /**
     * Update list data
     */
    override fun updateList() {
        // Updating list
        if (mAdapter is ClassificationFootballAdapter) {
            (mAdapter as ClassificationFootballAdapter).updateList(
                    mListTeamFootballVO ?: emptyList(),
                    holesList ?: emptyList(),
                    huecosPositions
            )
            // The whole table is redrawn because the row, hole and position lists were all
            // replaced together.
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        // The progress view stays up until a callback replaces it. If no service or call is
        // returned, nothing is requested.
        showProgressView()
        ApiUtils.getClassificationService()?.getClassification(mMenuItem?.urlJSONAPI)?.let { call ->
            call.enqueue(object : Callback<ClassificationDTO> {
                override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                    // Failures are logged and the error view replaces the progress view.
                    Log.d("Error API", "Error,,,,,,,")
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }

                override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {

                    // A null body (non-2xx response) or empty items show the error view below.
                    response.body()?.let { dto ->
                        if (dto.items != null && !dto.items.isEmpty()) {
                            // A fresh list per response means a refresh drops old rows. For
                            // example, 2 items of 10 teams give 20 rows and hasGroups true.
                            mListTeamFootballVO = ArrayList()
                            hasGroups = dto.items.count() > 1
                            dto.items.forEach { data ->
                                mListTeamFootballVO?.addAll(data.parseToListFootballTeams(mMenuItem?.positionColors))
                            }

                            if (!mListTeamFootballVO.isNullOrEmpty()) {
                                populate()
                            } else {
                                // Items were present, but parsing with the menu's position colours
                                // produced no rows.
                                showErrorView()
                            }
                            // Only reached when the response has items; other responses stop the
                            // refresh spinner below.
                            refreshContainer?.isRefreshing = false
                        }
                    }
                    // This check is separate from the block above. It catches a null body or empty
                    // items, which that block skips.
                    if (response.body()?.items.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                }
            })
        }
    }

    @Suppress("DEPRECATION")
    override fun loadDeprecatedCompetitionData() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mMenuItem?.urlJSON
                    ?: "", true, object : VolleyConnectionListener {
                override fun onError(error: VolleyError) {
                    showErrorView()
                }

                override fun onSuccess(json: String) {
                    if (isAdded) {
                        ParseCompeticionGruposTask { competicionConGrupos ->
                            if (isAdded) {
                                if (competicionConGrupos != null) {
                                    mCompetitionGroups = competicionConGrupos
                                    // The second request is chained here because its URL comes
                                    // from mCompetitionGroups, which must be set first.
                                    launchGetJornadaDataDeprecated()
                                } else {
                                    showErrorView()
                                }
                                // The refresh spinner stops after the groups parse, even though
                                // the classification request may still be running.
                                refreshContainer?.isRefreshing = false
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                    }
                }
            })
        }
    }

    @Suppress("DEPRECATION")
    private fun launchGetJornadaDataDeprecated() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(
                    mCompetitionGroups?.urlClasificacion ?: "", true,
                    object : VolleyConnectionListener {
                        override fun onError(error: VolleyError) {
                            showErrorView()
                        }

                        override fun onSuccess(json: String) {
                            // Parsing needs a live context, which is passed to the task as its
                            // execute argument.
                            if (isAdded && getContext() != null) {
                                // Parseamos la infomación de la clasificacion
                                ParseCompeticionClasificacionesTask(mCompetitionGroups, json) { list ->
                                    if (list != null) {
                                        // hasGroups comes from the number of parsed groups. For
                                        // example, 1 group gives false and 3 groups give true.
                                        mListTeamFootballVO = list as ArrayList<EquipoFutbolVista>?

                                        hasGroups = (mCompetitionGroups?.grupos?.size ?: 0) > 1

                                        populate()
                                    } else {
                                        showErrorView()
                                    }
                                    // The spinner is stopped whether parsing produced rows or
                                    // failed.
                                    if (refreshContainer != null)
                                        refreshContainer?.isRefreshing = false
                                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext())
                            }
                        }
                    })
        }
    }

    /**
     * This method hide columns when are not in response
     */
    private fun headerColumnsToHide() {
        // If less than 1 position then nothing to hide
        if (!mListTeamFootballVO.isNullOrEmpty()) {
            // Only the first team is inspected, so each column is shown or hidden for the whole
            // table based on that row. hiddenColumns is rebuilt on every call, so ids from earlier
            // loads do not pile up.
            val standing: EquipoFutbolVista? = mListTeamFootballVO?.get(0)

            // Header columns to hide
            hiddenColumns = ArrayList()

            // Points
            hideShowHeaderColumn(lbHeaderPoints, standing?.puntos)

            // Played
            hideShowHeaderColumn(lbHeaderPlayed, standing?.jugados)

            // Game won
            hideShowHeaderColumn(lbHeaderGameWon, standing?.ganados)

            // Game tied
            hideShowHeaderColumn(lbHeaderGameTied, standing?.empates)

            // Game lost
            hideShowHeaderColumn(lbHeaderGameLost, standing?.perdidos)

            // Goals favour
            hideShowHeaderColumn(lbHeaderGoalsFavour, standing?.golesMetidos)

            // Goals against
            hideShowHeaderColumn(lbHeaderGoalsAgainst, standing?.golesEncajados)

            // Tennis
            if (mMenuItem?.id?.startsWith(CLASSIF_TENNIS_MENU_ID) == true) {
                // Tennis reuses the goal columns for SF and SC and hides the tied column.
                lbHeaderGoalsFavour?.text = "SF"
                lbHeaderGoalsAgainst?.text = "SC"
                lbHeaderGameTied?.visibility = View.GONE
                // The tied column's id is added at most once. If the header view is missing, -1 is
                // stored instead.
                hiddenColumns?.let { hideColumns ->
                    if (!hideColumns.contains(lbHeaderGameTied?.id)) {
                        hiddenColumns?.add(lbHeaderGameTied?.id ?: -1)
                    }
                }

                // The legend is relabelled to match. The goals-favour and tied legend entries take
                // the tennis strings, and the goals-against entry is hidden.
                lbLegendGoalsAgainst?.visibility = View.GONE
                lbLegendGoalsFavour?.text = getString(R.string.classification_sc)
                lbLegendGameTied?.text = getString(R.string.classification_sf)
            }
        }
    }

    // endregion

}
