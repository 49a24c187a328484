/*
 * Shows an NFL-style standings table in a RecyclerView, fed either by a Retrofit classification
 * API or by an older two-step Volley flow. When the view is created it reuses groups and teams it
 * already holds, and otherwise calls launchGetCompetitionData(). The API path fills mListTeamNFL
 * from every DTO item. The Volley path first parses the competition groups, then requests the
 * classification URL those groups carry and parses the team list. Both paths end in populate(),
 * which hides headers for missing fields, builds or refreshes the ClassificationNFLAdapter and
 * shows the content, with mListTeamNFL, hasGroups and mCompetitionGroups shared across the
 * callbacks.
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
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationNFLAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionNFLTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationNFLFragment : ClassificationFragment() {

    /**
     * Team rows shown in the table; each successful load replaces the whole list rather than
     * adding to an earlier one.
     */
    private var mListTeamNFL: ArrayList<EquipoNFLVista>? = null
    /**
     * Passed to the adapter; true only when the source has more than one item or group.
     */
    private var hasGroups = false
    /**
     * Set only by the Volley flow; its urlClasificacion drives the second request, and populate()
     * accepts it in place of isFromAPI.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null

    //region Header TextViews
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGoalsScored: TextView? = null
    private var lbHeaderGoalsConceded: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderPct: TextView? = null
    //endregion

    //region Legend TextViews
    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        //region Headers
        lbHeaderGameWon = view?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameLost = view?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderPct = view?.findViewById(R.id.clasificacion_header_victorias)
        lbHeaderGoalsScored = view?.findViewById(R.id.clasificacion_header_puntos_favor)
        lbHeaderGoalsConceded = view?.findViewById(R.id.clasificacion_header_puntos_contra)
        // Legends
        lbLegendGoalsFavour= view?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst= view?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied= view?.findViewById(R.id.classification_legend_pe)
        //endregion
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The check passes when the list is null or non-empty, but populate() still needs a
        // non-empty list before it draws anything.
        if (mCompetitionGroups != null && mListTeamNFL?.isEmpty() != true) {
            populate()
        } else {
            launchGetCompetitionData()
        }
    }


    private fun configureAdapter() {
        context?.let {
            // Null lists from the fragment are replaced with empty lists so the adapter never
            // receives null.
            mAdapter = ClassificationNFLAdapter(
                    it,
                    stickyManager,
                    hiddenColumns ?: emptyList(),
                    hasGroups,
                    mListTeamNFL ?: emptyList(),
                    holesList ?: emptyList(),
                    huecosPositions)

            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun populate() {
        // Returns early while the fragment is not active, so a late network callback leaves the
        // screen as it is.
        if (!mIsActive)
            return

        // Rows are drawn only when teams exist and their source is known: Volley groups or the API
        // flag.
        if (!mListTeamNFL.isNullOrEmpty() && (mCompetitionGroups != null || isFromAPI)) {
            // Must run before configureAdapter(), because the adapter is built with the
            // hiddenColumns this call rebuilds.
            headerColumnsToHide()
            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }

            // Analytics and checkHuecos() run only when the fragment is the one the user sees.
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }

            showContentView()
            loaded = true
        }
    }

    override fun updateList() {

        (mAdapter as? ClassificationNFLAdapter)?.let {
            it.updateList(mListTeamNFL.orEmpty(),holesList.orEmpty(),huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    //region Data Connectivity
    override fun loadCompetitionData() {
        /** NOTE FOR DEVELOPERS:
         * Please, put the right service you want to use, depending on
         * the type of classification this fragment is.
         */
        showProgressView()
        // Requests the classification from the menu item's API URL; the result arrives in one of
        // the two callbacks below.
        ApiUtils.getClassificationService()?.getClassification(mMenuItem?.urlJSONAPI)?.enqueue(object : Callback<ClassificationDTO> {
            override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                // An empty or missing body shows the error; the block below then skips, because it
                // needs items.
                if (response.body()?.items.isNullOrEmpty()) {
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
                response.body()?.let { dto ->

                    if (!dto.items.isNullOrEmpty()) {

                        mListTeamNFL = ArrayList()
                        // For example, two DTO items give hasGroups = true, while a single item
                        // gives false.
                        hasGroups = (dto.items.size > 1)

                        // Rows from every item are appended in item order, each colored with the
                        // menu item's position colors.
                        dto.items.forEach { data ->

                            mListTeamNFL?.addAll(data.parseToListNFL(mMenuItem?.positionColors))
                        }

                        if (!mListTeamNFL.isNullOrEmpty()) {
                            populate()
                        } else {
                            showErrorView()
                        }

                        // The refresh spinner is stopped here when items are present; an empty or
                        // missing body stops it above.
                        refreshContainer?.isRefreshing = false
                    }
                }
            }

            override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                Log.d("Error API", "Error,,,,,,,")
                showErrorView()
                refreshContainer?.isRefreshing = false
            }
        })
    }

    /**
     * First step of the Volley flow: fetches and parses the competition groups from the menu
     * item's JSON URL.
     */
    override fun loadDeprecatedCompetitionData() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mMenuItem?.urlJSON ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {

                    // isAdded is checked before and after the background parse, because the
                    // fragment may detach while either is running.
                    if (isAdded) {
                        ParseCompeticionGruposTask { grupos ->

                            if (isAdded) {
                                if (grupos != null) {
                                    mCompetitionGroups = grupos
                                    // The groups must be stored before this call, since the next
                                    // request reads their classification URL.
                                    launchGetJornadaDataDeprecated()

                                } else {
                                    showErrorView()
                                }

                                // The refresh spinner stops once the groups are parsed, even
                                // though the classification request may still be running.
                                refreshContainer?.isRefreshing = false
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                    }
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                }
            })
        }
    }

    private fun launchGetJornadaDataDeprecated() {
        context?.let {
            // Second step: requests the classification URL taken from the parsed groups, or an
            // empty URL when there are none.
            VolleyConnection.getInstance(it).createGetRequest(mCompetitionGroups?.urlClasificacion ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {

                    if (isAdded && context != null) {
                        // Parses on the thread pool with the groups as context; the callback gets
                        // null when no list is produced.
                        ParseCompeticionClasificacionNFLTask(mCompetitionGroups, json) { listaEquipos ->
                            listaEquipos?.let { list ->
                                mListTeamNFL = list as ArrayList<EquipoNFLVista>
                                // For example, groups of size 2 give hasGroups = true; missing
                                // groups count as 0 and give false.
                                hasGroups = (mCompetitionGroups?.grupos?.size?:0) > 1
                                populate()
                            } ?: run {
                                showErrorView()
                            }

                            refreshContainer?.isRefreshing = false
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context)
                    }
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                }
            })
        }
    }
    //endregion

    /** Logic that shows or hides columns headers **/
    private fun headerColumnsToHide() {

        if (mListTeamNFL.isNullOrEmpty())
            return

        // The first team stands in for all rows when deciding which fields, and therefore which
        // header columns, are present.
        val vistaEquipoNFL = mListTeamNFL?.get(0)
        // Starts hiddenColumns empty on each call, before the header helpers run.
        hiddenColumns = ArrayList()
        // The percentage header depends on both games won and games played, so it checks both
        // values together.
        hideShowHeaderMultipleColumn(lbHeaderPct, arrayOf(vistaEquipoNFL?.ganados, vistaEquipoNFL?.jugados))
        hideShowHeaderColumn(lbHeaderGameWon, vistaEquipoNFL?.ganados)
        hideShowHeaderColumn(lbHeaderGameLost, vistaEquipoNFL?.perdidos)
        hideShowHeaderColumn(lbHeaderGoalsScored, vistaEquipoNFL?.puntosFavor)
        hideShowHeaderColumn(lbHeaderGoalsConceded, vistaEquipoNFL?.puntosContra)
    }

    /**
     * Layout inflated by the parent class for this NFL table.
     */
    override val layoutToLoad: Int get() {
        return R.layout.fragment_clasificacion_nfl
    }

    companion object {

        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_nhl"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationNFLFragment {
            val args = Bundle().apply {
                putParcelable("arg_menu_item", menuItem)
                putBoolean("arg_auto_load", autoload)
            }
            return ClassificationNFLFragment().apply {
                arguments = args
            }
        }
    }
}
