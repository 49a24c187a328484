/*
 * Shows a rugby league table and fetches its team rows in one of two ways: through a Retrofit JSON
 * API, or through two chained Volley requests whose bodies are parsed on AsyncTask thread-pool
 * workers. Both ways fill mListTeamRugby and hasGroups and then call populate. populate hides
 * header columns that lack data, then builds or refreshes the ClassificationRugbyAdapter and shows
 * the content. The two loaders override hooks of ClassificationFragment, and onViewCreated skips
 * fetching when rows and groups are already held in the fragment.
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
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationRugbyAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionRugbyTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationRugbyFragment : ClassificationFragment() {

    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderDrawn: TextView? = null
    private var lbHeaderGoalsScored: TextView? = null
    private var lbHeaderGoalsConceded: TextView? = null
    private var lbHeaderBonus: TextView? = null

    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    /**
     * Read only when the adapter is first built in configureAdapter, so a later change does not
     * reach an adapter that already exists.
     */
    private var hasGroups = false

    /**
     * Set only by the Volley path, where it also supplies the URL for the second request.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null
    private var mListTeamRugby: ArrayList<EquipoRugbyVista>? = null


    /**
     * The parent inflates the view, and if it returns null every header and legend field stays
     * null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        lbHeaderGameWon = view?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameLost = view?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderDrawn = view?.findViewById(R.id.clasificacion_header_empatados)
        lbHeaderGoalsScored = view?.findViewById(R.id.clasificacion_header_puntos_favor)
        lbHeaderGoalsConceded = view?.findViewById(R.id.clasificacion_header_puntos_contra)
        lbHeaderBonus = view?.findViewById(R.id.clasificacion_header_bonus)

        lbLegendGoalsFavour = view?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst = view?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied = view?.findViewById(R.id.classification_legend_pe)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This also requires mCompetitionGroups, which only the Volley path sets, so rows kept
        // from the API path still trigger a new fetch when the view is recreated.
        if (mCompetitionGroups != null && mListTeamRugby?.isNotEmpty() == true) {
            populate()
        } else {
            launchGetCompetitionData()
        }
    }

    /**
     * Null lists become empty ones, and with no context no adapter is created.
     */
    private fun configureAdapter() {
        context?.let {
            mAdapter = ClassificationRugbyAdapter(it,
                    stickyManager,
                    hiddenColumns ?: emptyList(),
                    hasGroups,
                    mListTeamRugby ?: emptyList(),
                    holesList ?: emptyList(),
                    huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun populate() {
        // Results that arrive while the fragment is inactive are kept in the fields but not drawn.
        if (!mIsActive) return

        // Rows must exist together with either parsed groups (Volley path) or the isFromAPI flag.
        if (mListTeamRugby?.isNotEmpty() == true && (mCompetitionGroups != null || isFromAPI)) {
            headerColumnsToHide()

            // The first successful call builds the adapter, and later refreshes reuse it through
            // updateList.
            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }

            // Analytics and hole checks run only while the fragment is visible to the user.
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }

            showContentView()
            loaded = true
        }
    }

    override fun updateList() {
        // An adapter of any other type is left untouched.
        if (mAdapter is ClassificationRugbyAdapter) {
            (mAdapter as ClassificationRugbyAdapter).updateList(mListTeamRugby ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        showProgressView()

        // If the service or the call is null, nothing is enqueued and the progress view stays on
        // screen.
        val classificationCall: Call<ClassificationDTO>? = ApiUtils.getClassificationService()?.getClassification(mMenuItem?.urlJSONAPI)
        classificationCall?.let {
            it.enqueue(object : Callback<ClassificationDTO> {
                override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                    val classificationResponse = response.body()
                    // A null body or an empty items list shows the error, and the block below then
                    // does nothing because it checks items again.
                    if (classificationResponse?.items.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                    classificationResponse?.let { classificationDto ->
                        if (!classificationDto.items.isNullOrEmpty()) {
                            mListTeamRugby = ArrayList()
                            // For example, three groups give true and a single group gives false.
                            hasGroups = classificationDto.items.size > 1
                            // The rows of all groups are joined in order into one list, each group
                            // parsed with the menu's position colors.
                            classificationDto.items.forEach { classificationGroup ->
                                mListTeamRugby?.addAll(classificationGroup.parseToListRugby(mMenuItem?.positionColors))
                            }
                            // Groups can be present but still yield no rows.
                            if (mListTeamRugby.isNullOrEmpty()) {
                                showErrorView()
                            } else {
                                populate()
                            }
                            // Stopped here once the items have been handled.
                            refreshContainer?.isRefreshing = false
                        }
                    }
                }

                // Called for network failures or unreadable responses, and ends the
                // pull-to-refresh in the same way as an empty body.
                override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                    Log.d("Error API", "Error,,,,,,,")
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
            })
        }
    }

    /**
     * The first request fetches the competition groups, and the second request, started from the
     * parse callback, fetches the table.
     */
    override fun loadDeprecatedCompetitionData() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mMenuItem?.urlJSON ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    // The fragment is checked again inside the parse callback, because it can
                    // detach both during the request and during parsing.
                    if (isAdded) {
                        ParseCompeticionGruposTask { compGrupos ->
                            if (isAdded) {
                                if (compGrupos != null) {
                                    mCompetitionGroups = compGrupos
                                    launchGetJornadaDataDeprecated()
                                } else {
                                    showErrorView()
                                }
                                // The refresh indicator stops here even though the table request
                                // may still be running.
                                refreshContainer?.isRefreshing = false
                            }
                        }
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                    }
                }

                // Unlike the other failure paths, this one leaves the refresh indicator as it is.
                override fun onError(error: VolleyError) {
                    showErrorView()
                }
            })
        }
    }

    private fun launchGetJornadaDataDeprecated() {
        context?.let {
            // A missing groups object or URL sends the request to an empty URL.
            VolleyConnection.getInstance(it).createGetRequest(mCompetitionGroups?.urlClasificacion ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    if (isAdded && context != null) {
                        ParseCompeticionClasificacionRugbyTask(mCompetitionGroups, json) { equipoRugbyVistas ->
                            if (equipoRugbyVistas != null) {
                                // The cast assumes the parser returns an ArrayList.
                                mListTeamRugby = equipoRugbyVistas as ArrayList<EquipoRugbyVista>
                                // Null groups count as zero, so the table is treated as ungrouped.
                                hasGroups = (mCompetitionGroups?.grupos?.size ?: 0) > 1
                                populate()
                            } else {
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

    /**
     * Columns are decided from the first team only, so a null value in that row hides the column
     * for the whole table.
     */
    private fun headerColumnsToHide() {
        if (mListTeamRugby.isNullOrEmpty()) return

        val equipoRugbyVista = if (mListTeamRugby == null) null else mListTeamRugby!![0]
        // Starts as a new empty list each time, before the header helpers run.
        hiddenColumns = ArrayList()

        // The bonus header depends on three values together rather than on one field.
        hideShowHeaderMultipleColumn(lbHeaderBonus, arrayOf(equipoRugbyVista?.puntosTotales, equipoRugbyVista?.ganados, equipoRugbyVista?.empatados))
        hideShowHeaderColumn(lbHeaderGameWon, equipoRugbyVista?.ganados)
        hideShowHeaderColumn(lbHeaderGameLost, equipoRugbyVista?.perdidos)
        hideShowHeaderColumn(lbHeaderDrawn, equipoRugbyVista?.empatados)
        hideShowHeaderColumn(lbHeaderGoalsScored, equipoRugbyVista?.puntosFavor)
        hideShowHeaderColumn(lbHeaderGoalsConceded, equipoRugbyVista?.puntosContra)
    }

    /**
     * Layout resource handed to the parent class, which uses the rugby-specific columns.
     */
    override val layoutToLoad: Int get() {
        return R.layout.fragment_clasificacion_rugby
    }

    companion object {

        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_nhl"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationRugbyFragment {
            val args = Bundle().apply {
                putParcelable("arg_menu_item", menuItem)
                putBoolean("arg_auto_load", autoload)
            }

            return ClassificationRugbyFragment().apply {
                arguments = args
            }
        }
    }
}
