/*
 * Shows a Davis Cup tennis classification table, building on ClassificationFragment for the
 * layout, list, progress and error views and the refresh container. Data comes either from a
 * Retrofit service in loadCompetitionData, or from a two-step Volley chain. That chain first
 * fetches and parses the groups JSON, then fetches the classification URL those groups carry,
 * parsing each on the AsyncTask thread pool. Both paths fill mListTeamTennisDavis and hasGroups
 * and then call populate. populate hides header columns based on the first row, builds or
 * refreshes the adapter and shows the content.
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
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationTennisDavisAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionClasificacionTenisDavisTask
import com.telnoto.marca.parserstasks.ParseCompeticionGruposTask
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTennisDavisVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationTenisDavisFragment : ClassificationFragment() {

    private var lbHeaderPlayed: TextView? = null
    private var lbHeaderGameWon: TextView? = null
    private var lbHeaderGameLost: TextView? = null
    private var lbHeaderSetsWon: TextView? = null
    private var lbHeaderSetsLost: TextView? = null

    private var lbLegendGoalsFavour: TextView? = null
    private var lbLegendGoalsAgainst: TextView? = null
    private var lbLegendGameTied: TextView? = null

    /**
     * True when more than one group or API item came back. It is passed to the adapter only when
     * the adapter is constructed.
     */
    private var hasGroups: Boolean = false

    /**
     * Rows from every group, appended in response order; stays null until the first successful
     * load.
     */
    private var mListTeamTennisDavis: ArrayList<EquipoTennisDavisVista>? = null
    /**
     * Set only by the Volley path. It supplies the classification URL for the second request, and
     * populate needs it to be non-null unless isFromAPI is set.
     */
    private var mCompetitionGroups: CompeticionGrupos? = null

    override val layoutToLoad: Int
        get() = R.layout.fragment_clasificacion_tenis_davis

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The base class inflates layoutToLoad; the result may be null, so every lookup below uses
        // a safe call.
        val view = super.onCreateView(inflater, container, savedInstanceState)


        lbHeaderPlayed = view?.findViewById(R.id.clasificacion_header_jugados)
        lbHeaderGameWon = view?.findViewById(R.id.clasificacion_header_ganados)
        lbHeaderGameLost = view?.findViewById(R.id.clasificacion_header_perdidos)
        lbHeaderSetsWon = view?.findViewById(R.id.clasificacion_header_sets_ganados)
        lbHeaderSetsLost = view?.findViewById(R.id.clasificacion_header_sets_perdidos)

        lbLegendGoalsFavour = view?.findViewById(R.id.classification_legend_gf)
        lbLegendGoalsAgainst = view?.findViewById(R.id.classification_legend_gc)
        lbLegendGameTied = view?.findViewById(R.id.classification_legend_pe)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads when no groups are held, or when a list exists but is empty. The API path never
        // sets mCompetitionGroups, so after an API load a recreated view always reloads instead of
        // reusing the rows.
        if (mCompetitionGroups == null || (mListTeamTennisDavis != null && mListTeamTennisDavis!!.isEmpty())) {

            launchGetCompetitionData()
        } else {

            populate()
        }
    }

    private fun configureAdapter() {
        if (context != null) {
            // Null lists and hidden columns become empty lists here; without a context nothing is
            // built.
            mAdapter = ClassificationTennisDavisAdapter(requireContext(), stickyManager, hiddenColumns ?: emptyList(), hasGroups, mListTeamTennisDavis ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun populate() {
        if (!mIsActive) {
            return
        }
        // Does nothing unless there are rows and either groups from the Volley path or the
        // isFromAPI flag, so an empty result never reaches the adapter.
        if (mListTeamTennisDavis != null && !mListTeamTennisDavis!!.isEmpty() && (mCompetitionGroups != null || isFromAPI)) {
            // This must run before configureAdapter, because it rebuilds hiddenColumns, which the
            // adapter constructor receives.
            headerColumnsToHide()

            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }

            // Analytics and the holes check run only while the fragment is visible to the user;
            // the content is shown either way.
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }
            showContentView()
            loaded = true
        }

    }

    override fun updateList() {
        // Only an adapter of the Davis type can take the new rows; any other adapter is left
        // unchanged.
        if (mAdapter is ClassificationTennisDavisAdapter) {
            (mAdapter as ClassificationTennisDavisAdapter).updateList(mListTeamTennisDavis ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        showProgressView()
        //SPORTAPI
        val apiClassificationService = ApiUtils.getClassificationService()
        // If the service or the call is null, nothing is enqueued and the progress view shown
        // above stays up.
        apiClassificationService?.getClassification(mMenuItem?.urlJSONAPI)?.let {
            it.enqueue(object : Callback<ClassificationDTO> {

                override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                    response.body()?.let {
                        if (!it.items.isNullOrEmpty()) {
                            mListTeamTennisDavis = ArrayList<EquipoTennisDavisVista>()
                            // For example, two items give true and a single item gives false.
                            hasGroups = it.items.size > 1
                            for (data in it.items) {
                                // Each item contributes its own rows, coloured with the menu
                                // item's position colours.
                                mListTeamTennisDavis?.addAll(data.parseToListTennisDavis(mMenuItem?.positionColors))
                            }
                            if (!mListTeamTennisDavis.isNullOrEmpty()) {
                                populate()
                            } else {
                                showErrorView()
                            }
                            // The refresh spinner is cleared once the items are handled; an
                            // empty or missing body is handled below.
                            refreshContainer?.isRefreshing = false
                        }
                    }
                    // This covers a null body or empty items, which the block above skips; the
                    // error view and spinner reset happen only here in that case.
                    if (response.body()?.items.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                }

                override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                    // On any network or conversion failure, the error view is shown and the
                    // refresh spinner is stopped.
                    Log.d("Error API", "Error,,,,,,,")
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
            })
        }
    }

    override fun loadDeprecatedCompetitionData() {

        // requireContext below would throw without a context, so the request is skipped.
        if (context == null) {
            return
        }

        // A missing menu item or URL becomes an empty URL rather than stopping the request.
        VolleyConnection.getInstance(requireContext()).createGetRequest(
            mMenuItem?.urlJSON ?: "",
            true,
            object : VolleyConnectionListener {
                override fun onSuccess(result: String) {
                    // isAdded is checked again inside the parse callback, because the fragment can
                    // detach while parsing runs in the background.
                    if (isAdded) {
                        ParseCompeticionGruposTask { grupos ->
                                if (isAdded) {
                                    if (grupos != null) {
                                        mCompetitionGroups = grupos
                                        // The refresh spinner stops once the groups are parsed,
                                        // while the classification request is still pending.
                                        launchGetJornadaDataDeprecated()
                                    } else {
                                        showErrorView()
                                    }
                                    refreshContainer?.isRefreshing = false
                                }
                            }.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            result
                        )

                    }
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                }
            }
        )
    }

    private fun launchGetJornadaDataDeprecated() {
        context?.let {
            // The second request depends on the groups parsed in the first step, so this is only
            // called after mCompetitionGroups is set.
            VolleyConnection.getInstance(it).createGetRequest(mCompetitionGroups?.urlClasificacion ?: "", true,
                object : VolleyConnectionListener {
                    override fun onSuccess(result: String) {
                        if (isAdded && context != null) {
                            ParseCompeticionClasificacionTenisDavisTask(
                                mCompetitionGroups, result,
                                { response ->
                                    if (response != null) {
                                        // The parsed rows replace the whole list rather than being
                                        // appended to it.
                                        mListTeamTennisDavis = response as ArrayList<EquipoTennisDavisVista>
                                        // Here hasGroups counts the groups, not the rows; for
                                        // example, three groups give true, and missing groups
                                        // count as zero.
                                        val size = mCompetitionGroups?.grupos?.size ?: 0
                                        hasGroups = size > 1
                                        populate()
                                    } else {
                                        showErrorView()
                                    }
                                    refreshContainer?.isRefreshing = false
                                }
                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context)

                        }
                    }

                    override fun onError(error: VolleyError) {
                        showErrorView()
                    }
                })
        }
    }

    /**
     * The first row stands in for all rows when deciding which of the five header columns to show.
     */
    private fun headerColumnsToHide() {
        if (mListTeamTennisDavis == null || mListTeamTennisDavis!!.isEmpty()) {
            return
        }
        val vista = mListTeamTennisDavis?.get(0)
        // hiddenColumns starts as a fresh list on each call, so repeated populate calls begin from
        // an empty set before the inherited hideShowHeaderColumn calls.
        hiddenColumns = ArrayList()
        this.hideShowHeaderColumn(lbHeaderPlayed, vista?.jugados)
        this.hideShowHeaderColumn(lbHeaderGameWon, vista?.ganados)
        this.hideShowHeaderColumn(lbHeaderGameLost, vista?.perdidos)
        this.hideShowHeaderColumn(lbHeaderSetsWon, vista?.setsGanados)
        this.hideShowHeaderColumn(lbHeaderSetsLost, vista?.setsPerdidos)

    }

    companion object {

        const val CLASSIF_TENNIS_MENU_ID = "clasificacion_tenis"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationTenisDavisFragment {
            // The menu item and autoload flag go into the arguments bundle, which the framework
            // keeps when it recreates the fragment.
            val fragment = ClassificationTenisDavisFragment()
            val args = Bundle()
            args.putParcelable("arg_menu_item", menuItem)
            args.putBoolean("arg_auto_load", autoload)
            fragment.arguments = args
            return fragment
        }
    }
}
