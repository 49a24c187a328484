/*
 * Shows an NHL standings table, filled by one of two load paths. The API path makes one Retrofit
 * call and turns every returned item into team rows. The older Volley path needs two requests in
 * order: first the groups JSON, then the standings URL that the parsed groups supply. Both paths
 * write the shared fields mListTeamNHL and hasGroups, then call populate. populate uses the first
 * team row to choose which header columns to hide, then builds the adapter or refreshes the one it
 * already has.
 */
package com.telnoto.marca.fragments.marcadores

import android.content.Context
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
import com.telnoto.marca.datatypes.Data
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationNHLAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionNHLTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNHLVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationNHLFragment : ClassificationFragment() {

    /**
     * Rows shown in the table. Stays null until a load succeeds, and each successful load replaces
     * it with a new list.
     */
    private var mListTeamNHL: ArrayList<EquipoNHLVista>? = null
    /**
     * Only the Volley path sets this field. Its urlClasificacion is the target of that path's
     * second request.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null
    /**
     * True when the data has more than one group, for example 2 API items gives true. It reaches
     * the adapter only when configureAdapter creates one, because updateList does not pass it.
     */
    private var hasGroups: Boolean = false
    private var lbHeaderPlayed: TextView? = null
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderGoalsScored: TextView? = null
    private var lbHeaderGoalsConceded: TextView? = null
    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    /**
     * The header views are looked up in the view the base class inflates. If that view is null the
     * fields stay null, and headerColumnsToHide later passes nulls to hideShowHeaderColumn.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        lbHeaderPlayed = view?.findViewById(R.id.clasificacion_header_jugados)
        lbHeaderGameWon = view?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameLost = view?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderGoalsScored = view?.findViewById(R.id.clasificacion_header_puntos_favor)
        lbHeaderGoalsConceded = view?.findViewById(R.id.clasificacion_header_puntos_contra)

        lbLegendGoalsFavour = view?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst = view?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied = view?.findViewById(R.id.classification_legend_pe)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the Volley path sets mCompetitionGroups, so a list loaded through the API is
        // fetched again whenever the view is recreated. When both the groups and a non-empty list
        // are kept, the table is rebuilt from memory.
        if (mCompetitionGroups == null || mListTeamNHL?.isEmpty() == true) {
            launchGetCompetitionData()
        } else {
            populate()
        }
    }


    /**
     * Returns without creating anything when the fragment has no context. Null lists are passed to
     * the adapter as empty lists.
     */
    private fun configureAdapter() {
        val mContext = this.context ?: return
        mAdapter = ClassificationNHLAdapter(
                mContext,
                stickyManager,
                hiddenColumns ?: emptyList(),
                hasGroups,
                mListTeamNHL ?: emptyList(),
                holesList ?: emptyList(),
                huecosPositions
        )
        mRecyclerView?.adapter = mAdapter
    }

    override fun populate() {
        if (mIsActive) {
            // Needs a non-empty list plus one source marker: the groups (Volley path) or isFromAPI
            // (API path). If either check fails the view is left unchanged.
            if (!mListTeamNHL.isNullOrEmpty() && (mCompetitionGroups != null || isFromAPI)) {
                // Runs before the adapter is built, so hiddenColumns is already filled when
                // configureAdapter passes it in.
                headerColumnsToHide()

                if (mAdapter == null) {
                    configureAdapter()
                } else {
                    updateList()
                }

                // Analytics and the hole check run only while the fragment is visible to the user.
                if (userVisibleHint) {
                    analiticaStart()
                    checkHuecos()
                }

                showContentView()
                loaded = true
            }
        }
    }

    /**
     * Does nothing unless the current adapter is a ClassificationNHLAdapter.
     */
    override fun updateList() {
        (mAdapter as? ClassificationNHLAdapter)?.let {
            it.updateList(mListTeamNHL ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        showProgressView()
        // If getClassificationService returns null, no request is sent and the progress view stays
        // on screen.
        ApiUtils.getClassificationService()?.getClassification(mMenuItem?.urlJSONAPI)?.enqueue(object : Callback<ClassificationDTO> {
            override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                val responseClassificationDTO = response.body()
                // A missing body or empty items list shows the error view and stops the refresh
                // spinner.
                if (responseClassificationDTO?.items.isNullOrEmpty()) {
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
                // With a null body the let block is skipped. With an empty item list nothing
                // inside it runs, so the error view above is the only outcome.
                responseClassificationDTO?.let {

                    if (!it.items.isNullOrEmpty()) {
                        mListTeamNHL = ArrayList()
                        hasGroups = it.items.size > 1

                        // Rows from each item are added in the order the items arrive, coloured
                        // with the menu item's positionColors.
                        it.items.forEach { dataDTO: Data ->
                            mListTeamNHL?.addAll(dataDTO.parseToListNHL(mMenuItem?.positionColors))
                        }

                        // Items can still parse to zero rows. That case shows the error view
                        // instead of an empty table.
                        if (!mListTeamNHL.isNullOrEmpty()) {
                            populate()
                        } else {
                            showErrorView()
                        }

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
     * First step of the older path. The JSON is parsed on the thread-pool executor. isAdded is
     * checked both before parsing and inside the callback, because the fragment may be detached
     * while the task runs.
     */
    override fun loadDeprecatedCompetitionData() {
        val context: Context = this.context ?: return
            VolleyConnection.getInstance(context).createGetRequest(mMenuItem?.urlJSON ?: "", true,
                object : VolleyConnectionListener {

                    override fun onSuccess(pJsonObject: String) {
                        if (isAdded) {
                            ParseCompeticionGruposTask { result ->
                                if (isAdded) {
                                    result?.let {
                                        // Sets the groups before the second request starts,
                                        // because launchGetJornadaDataDeprecated reads
                                        // urlClasificacion from them.
                                        mCompetitionGroups = it
                                        launchGetJornadaDataDeprecated()
                                    } ?: showErrorView()
                                    refreshContainer?.isRefreshing = false
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pJsonObject)
                        }
                    }

                    override fun onError(pVolleyError: VolleyError) {
                        showErrorView()
                    }

                })
    }

    /**
     * Second step of the older path. It runs only after the groups have been parsed. If the groups
     * or their URL are null, an empty URL is requested.
     */
    private fun launchGetJornadaDataDeprecated() {
        val context: Context = this.context ?: return
        VolleyConnection.getInstance(context)
                .createGetRequest(mCompetitionGroups?.urlClasificacion ?: "", true,
                        object : VolleyConnectionListener {

                            override fun onSuccess(pJsonObject: String) {
                                if (isAdded && this@ClassificationNHLFragment.context != null) {
                                    // The task gets both the groups and the standings JSON. The
                                    // fragment's context is passed as the execution argument.
                                    ParseCompeticionClasificacionNHLTask(mCompetitionGroups, pJsonObject) { result ->
                                        result?.let {
                                            mListTeamNHL = it as ArrayList<EquipoNHLVista>
                                            // The group count decides the value, for example 3
                                            // groups gives true and null groups gives false.
                                            hasGroups = (mCompetitionGroups?.grupos?.size ?: 0) > 1
                                            populate()
                                        } ?: showErrorView()

                                        refreshContainer?.isRefreshing = false
                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this@ClassificationNHLFragment.context)
                                }
                            }

                            override fun onError(pVolleyError: VolleyError) {
                                showErrorView()
                            }

                        })
    }

    /**
     * Only the first row is checked. A column it has no value for is treated the same for every
     * team. hiddenColumns is reset to a new list before the five checks, so columns chosen for an
     * earlier list are not kept.
     */
    private fun headerColumnsToHide() {
        if (!mListTeamNHL.isNullOrEmpty()) {
            val headerModel: EquipoNHLVista? = mListTeamNHL?.get(0)
            hiddenColumns = ArrayList()

            hideShowHeaderColumn(lbHeaderPlayed, headerModel?.jugados)
            hideShowHeaderColumn(lbHeaderGameWon, headerModel?.ganados)
            hideShowHeaderColumn(lbHeaderGameLost, headerModel?.perdidos)
            hideShowHeaderColumn(lbHeaderGoalsScored, headerModel?.golesFavor)
            hideShowHeaderColumn(lbHeaderGoalsConceded, headerModel?.golesContra)
        }
    }

    override val layoutToLoad: Int get() {
        return R.layout.fragment_clasificacion_nhl
    }

    companion object {
        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_nhl"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationNHLFragment {
            val args = Bundle()
            args.putParcelable("arg_menu_item", menuItem)
            args.putBoolean("arg_auto_load", autoload)
            val fragment = ClassificationNHLFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
