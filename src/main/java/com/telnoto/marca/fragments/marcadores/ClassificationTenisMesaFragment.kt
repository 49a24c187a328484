/*
 * Shows a table tennis classification table on top of the shared ClassificationFragment base. Rows
 * come either from a Retrofit call whose ClassificationDTO items are flattened into one team list,
 * or from a two-step Volley path that first parses competition groups and then fetches and parses
 * the classification URL those groups carry. On success both paths end in populate, which sets the
 * header columns, creates or refreshes the adapter and shows the content. The team list, the
 * groups object and hasGroups are shared state: the loaders write them, and populate,
 * configureAdapter and updateList read them.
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
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationTableTennisAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionTenisMesaTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTableTennisVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationTenisMesaFragment : ClassificationFragment() {
    private var mCompetitionGroups: CompeticionGrupos? = null
    private var mListTeamTableTennis: ArrayList<EquipoTableTennisVista>? =
        null

    /**
     * Passed to the adapter; true only when the data holds more than one group or DTO item.
     */
    private var hasGroups: Boolean = false

    /**
     * Header labels looked up in onCreateView and handed to hideShowHeaderColumn; they stay null
     * if the inflated root lacks these ids.
     */
    private var lbHeaderPlayed: TextView? = null
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderGoalsScored: TextView? = null
    private var lbHeaderGoalsConceded: TextView? = null
    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every lookup below uses a safe call, so a null root leaves all labels null rather than
        // throwing.
        val root: View? = super.onCreateView(inflater, container, savedInstanceState)

        lbHeaderPlayed = root?.findViewById(R.id.clasificacion_header_jugados)
        lbHeaderGameWon = root?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameLost = root?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderGoalsScored = root?.findViewById(R.id.clasificacion_header_puntos_favor)
        lbHeaderGoalsConceded = root?.findViewById(R.id.clasificacion_header_puntos_contra)
        lbLegendGoalsFavour = root?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst = root?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied = root?.findViewById(R.id.classification_legend_pe)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads when no groups object is held or the held list is empty. A held groups object
        // with a null list goes to populate, which then draws nothing because it needs a non-empty
        // list.
        if (mCompetitionGroups == null || (mListTeamTableTennis != null && mListTeamTableTennis!!.isEmpty())) {
            launchGetCompetitionData()
        } else {
            populate()
        }
    }

    private fun configureAdapter() {
        context?.let {
            // hiddenColumns must already be computed by headerColumnsToHide, which populate runs
            // before this; null lists are passed as empty lists.
            mAdapter = ClassificationTableTennisAdapter(
                it,
                stickyManager,
                hiddenColumns ?: emptyList(),
                hasGroups,
                mListTeamTableTennis ?: emptyList(),
                holesList ?: emptyList(),
                huecosPositions
            )
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun populate() {
        // Draws only when active, with a non-empty list, and with either a groups object or
        // isFromAPI set. The API path never sets mCompetitionGroups, so it depends on isFromAPI to
        // get past this check.
        if (mIsActive) {
            if (mListTeamTableTennis != null && mListTeamTableTennis!!.isNotEmpty()) {
                if (mCompetitionGroups != null || isFromAPI) {
                    headerColumnsToHide()
                    // The first populate builds the adapter; later ones push the new list into the
                    // existing one.
                    if (mAdapter == null) configureAdapter() else updateList()
                    // Analytics start and the huecos check run only while the fragment is visible
                    // to the user.
                    if (userVisibleHint) {
                        analiticaStart()
                        checkHuecos()
                    }
                    showContentView()
                    loaded = true
                }
            }
        }
    }

    override fun updateList() {
        // Does nothing if mAdapter is of another adapter type.
        if (mAdapter is ClassificationTableTennisAdapter) {
            (mAdapter as ClassificationTableTennisAdapter).updateList(mListTeamTableTennis ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        showProgressView()
        val service = ApiUtils.getClassificationService()
        service?.let {
            val call = it.getClassification(mMenuItem?.urlJSONAPI)
            call?.enqueue(object : Callback<ClassificationDTO?> {
                override fun onResponse(call: Call<ClassificationDTO?>, response: Response<ClassificationDTO?>) {
                    val dto = response.body()
                    // A missing body and an empty item list are both treated as a failed load.
                    if (dto == null || dto.items.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    } else {
                        dto.items.let { items ->
                            mListTeamTableTennis = ArrayList()
                            // With three DTO items hasGroups becomes true; with exactly one it
                            // stays false.
                            hasGroups = items.size > 1
                            // The rows of each item are appended in item order into one list,
                            // coloured with the menu item's positionColors.
                            items.forEach { mListTeamTableTennis?.addAll(it.parseToListTableTennis(mMenuItem?.positionColors)) }
                            // Checked again because items can parse to no rows at all.
                            if (mListTeamTableTennis.isNullOrEmpty()) {
                                showErrorView()
                            } else {
                                populate()
                            }
                            // The refresh spinner is stopped once the response has been handled.
                            refreshContainer?.isRefreshing = false
                        }
                    }
                }

                override fun onFailure(call: Call<ClassificationDTO?>, t: Throwable) {
                    // Network or conversion failures land here and end in the error view.
                    Log.d("Error API", "Error,,,,,,,")
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
            })
        }
    }

    override fun loadDeprecatedCompetitionData() {
        context?.let {
            VolleyConnection
                .getInstance(it)
                .createGetRequest(mMenuItem?.urlJSON.orEmpty(), isGenerateUrl = true, listener = object : VolleyConnectionListener{
                    override fun onSuccess(json: String) {
                        // The Volley callback can arrive after the fragment has been removed, so
                        // isAdded is checked here and again after parsing, which runs on the
                        // thread pool.
                        if (isAdded) {
                            ParseCompeticionGruposTask{ competitionGroups ->
                                if (isAdded) {
                                    if (competitionGroups != null) {
                                        mCompetitionGroups = competitionGroups
                                        // The classification request is chained only after the
                                        // groups have parsed, because its URL comes from them.
                                        launchGetJornadaDataDeprecated()
                                    } else {
                                        showErrorView()
                                    }
                                    // The spinner stops here even though the chained
                                    // classification request may still be pending.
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
            VolleyConnection
                    .getInstance(it)
                    .createGetRequest(mCompetitionGroups?.urlClasificacion.orEmpty(), isGenerateUrl = true, listener = object : VolleyConnectionListener{
                        override fun onSuccess(json: String) {
                            // A context is required because it is the executor argument of the
                            // parse task.
                            if (isAdded && context != null) {
                                ParseCompeticionClasificacionTenisMesaTask(mCompetitionGroups, json){
                                    if (it != null) {
                                            // The cast requires the parser to hand back an
                                            // ArrayList.
                                            mListTeamTableTennis = it as ArrayList<EquipoTableTennisVista>
                                            // The elvis operator binds tighter than the
                                            // comparison, so this reads (size ?: 0) > 1: two
                                            // groups give true, and null groups give 0 and false.
                                            hasGroups = mCompetitionGroups?.grupos?.size ?: 0 > 1
                                            populate()
                                    } else {
                                            showErrorView()
                                    }

                                    if (refreshContainer != null) {
                                            refreshContainer?.isRefreshing = false
                                    }
                                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context)
                            }
                        }

                        override fun onError(error: VolleyError) {
                            showErrorView()
                        }
                    })
        }
    }

    private fun headerColumnsToHide() {
        if (!mListTeamTableTennis.isNullOrEmpty()) {
            // The first row decides which header columns are shown
            val equipoTableTennisVista: EquipoTableTennisVista? = mListTeamTableTennis?.get(0)
            // A fresh list is created on each call so columns hidden by an earlier load do not
            // carry over.
            hiddenColumns = ArrayList()
            hideShowHeaderColumn(lbHeaderPlayed, equipoTableTennisVista?.jugados)
            hideShowHeaderColumn(lbHeaderGameWon, equipoTableTennisVista?.ganados)
            hideShowHeaderColumn(lbHeaderGameLost, equipoTableTennisVista?.perdidos)
            hideShowHeaderColumn(lbHeaderGoalsScored, equipoTableTennisVista?.puntosFavor)
            hideShowHeaderColumn(lbHeaderGoalsConceded, equipoTableTennisVista?.puntosContra)
        }
    }

    /**
     * This layout must contain the header ids read in onCreateView.
     */
    override val layoutToLoad: Int get() {
        return R.layout.fragment_clasificacion_tenis_mesa
    }

    companion object {
        /**
         * Menu id string kept as a constant for this classification type.
         */
        const val CLASSIF_TENNIS_MENU_ID: String = "clasificacion_tenis"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationTenisMesaFragment {
            // The menu item and autoload flag are stored in the fragment arguments under these
            // keys, so they are available again when the fragment is recreated.
            val args = Bundle()
            args.putParcelable("arg_menu_item", menuItem)
            args.putBoolean("arg_auto_load", autoload)
            val fragment = ClassificationTenisMesaFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
