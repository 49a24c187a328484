/*
 * Shows a basketball standings table that can be loaded in two ways. loadCompetitionData asks the
 * Retrofit classification service for every group at the menu item's urlJSONAPI and flattens their
 * teams into mListTeamBasketVO. loadDeprecatedCompetitionData makes two chained Volley requests:
 * it first parses competition groups from urlJSON, then launchGetJornadaDataDeprecated fetches and
 * parses the standings at the groups' urlClasificacion. Both paths end in populate, which creates
 * the ClassificationBasketAdapter on its first call and refreshes it afterwards. hasGroups, set by
 * whichever path ran last, tells the adapter whether more than one group is shown.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.asyncs.TaskRunner
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ClassificationDTO
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationBasketAdapter
import com.telnoto.marca.parser.resultados.ResultadosParser
import com.telnoto.marca.parserstasks.ParseCompetitionClassificationBasketTask
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista
import com.ue.projects.framework.uemenu.datatypes.MenuItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassificationBasketFragment : ClassificationFragment() {

    /**
     * Set only by the legacy path; the API path never assigns it, so the null check in
     * onViewCreated stays true for API-loaded screens.
     */
    internal var mCompetitionGroups: CompeticionGrupos? = null
    private var mListTeamBasketVO: ArrayList<EquipoBaloncestoVista>? = null
    /**
     * True when more than one group is present: two API items or two parsed grupos give true, one
     * gives false, and missing grupos count as zero.
     */
    private var hasGroups: Boolean = false

    override val layoutToLoad: Int
        get() = R.layout.fragment_clasificacion_baloncesto

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // && binds tighter than ||, so a reload happens when the groups are null, or when the team
        // list exists but is empty. With groups present and a null list, populate is called and
        // does nothing because the list is missing.
        if (mCompetitionGroups == null || mListTeamBasketVO != null && mListTeamBasketVO?.isEmpty() != false)
            launchGetCompetitionData()
        else {
            populate()
        }
    }

    override fun populate() {
        // Needs an active fragment and a non-empty team list, plus either the groups from the
        // legacy path or the isFromAPI flag, because the API path never loads groups.
        if (mIsActive && (mListTeamBasketVO != null && mListTeamBasketVO?.isEmpty() == false) && (mCompetitionGroups != null || isFromAPI)) {
            // The adapter is built once; later loads only replace its data.
            if (mAdapter == null) {
                configureAdapter()
            } else {
                updateList()
            }
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }
            showContentView()
            loaded = true
        }
    }

    private fun configureAdapter() {
        val context = context
        // Without a context no adapter is built, and mAdapter stays null, so the next populate
        // tries construction again.
        if (context != null) {
            mAdapter = ClassificationBasketAdapter(context, stickyManager,
                    hasGroups,
                    Utils.isDarkTheme(context),
                    mListTeamBasketVO ?: emptyList(),
                    holesList ?: emptyList(),
                    huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun updateList() {
        val adapter = mAdapter

        // Any other adapter type, or no adapter, leaves the list untouched.
        if (adapter is ClassificationBasketAdapter) {
            adapter.updateList(mListTeamBasketVO ?: emptyList(), holesList
                    ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        val service = ApiUtils.getClassificationService()
        if (service != null) {
            // A missing body or an empty item list shows the error view and stops the refresh
            // indicator.
            service.getClassification(mMenuItem?.urlJSONAPI)?.enqueue(object : Callback<ClassificationDTO> {

                override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                    if (response.body()?.items.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                    response.body()?.let { classification ->

                        classification.items?.let { list ->
                            if (list.isNotEmpty()) {
                                // A new list is created for each response, and each item's teams
                                // are appended in response order using the menu's position
                                // colours, so items yielding eight and six teams produce one list
                                // of fourteen.
                                mListTeamBasketVO = ArrayList()

                                hasGroups = classification.items.size > 1

                                for (data in classification.items) {
                                    mListTeamBasketVO?.addAll(data.parseToListBasketTeams(mMenuItem?.positionColors))
                                }
                                // A response whose items all parse to no teams still ends in the
                                // error view.
                                if (mListTeamBasketVO?.isNotEmpty() == true) {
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
                }

                override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                    Log.d("Error API", "Error,,,,,,,")
                    // The error view is shown only while the fragment is still attached.
                    if (isAdded) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                }
            })
        }
    }

    override fun loadDeprecatedCompetitionData() {
        val context = context
        if (context != null) {
            // First of two chained requests: it fetches and parses the competition groups, whose
            // urlClasificacion the second request needs, so the standings cannot load before the
            // groups.
            showProgressView()

            VolleyConnection.getInstance(context).createGetRequest(mMenuItem?.urlJSON
                    ?: "", true, object : VolleyConnectionListener {

                override fun onSuccess(json: String) {
                    TaskRunner.get().executeAsync(object : TaskRunner.Callback<CompeticionGrupos> {
                        // Parsing runs on a background thread, and null signals failure.
                        override fun doBg(): CompeticionGrupos? {
                            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionGrupos(json)
                        }

                        override fun onComplete(result: CompeticionGrupos?) {
                            // The old groups are cleared before the attached check, so a detached
                            // fragment drops the result and reloads on its next view.
                            mCompetitionGroups = null
                            if (isAdded) {
                                if (result != null) {
                                    mCompetitionGroups = result
                                    launchGetJornadaDataDeprecated()
                                } else {
                                    showErrorView()
                                }
                                refreshContainer?.isRefreshing = false
                            }
                        }
                    })
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                    // The failure is reported with its HTTP status only when the server answered;
                    // errors without a response just show the error view.
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(this@ClassificationBasketFragment.context, "Clasificacion", mMenuItem?.urlJSON
                                ?: "", error.networkResponse.statusCode)
                    }
                }
            })
        }
    }

    /**
     * Second step of the legacy load, which relies on mCompetitionGroups being set; without them
     * an empty URL is requested, and without a context no request is made.
     */
    internal fun launchGetJornadaDataDeprecated() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mCompetitionGroups?.urlClasificacion
                    ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    if (isAdded && context != null) {
                        // Parsing combines the groups with the standings JSON on the thread pool;
                        // the callback treats a null list as failure and stops the refresh
                        // indicator in both cases.
                        ParseCompetitionClassificationBasketTask(mCompetitionGroups, json) { list ->

                            if (list != null) {
                                mListTeamBasketVO = list as ArrayList<EquipoBaloncestoVista>
                                hasGroups = (mCompetitionGroups?.grupos?.size ?: 0) > 1
                                if (mIsActive) {
                                    populate()
                                }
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

    companion object {
        /**
         * Argument keys; the calendar fragment writes the same strings as literals.
         */
        private val ARG_MENU_ITEM = "arg_menu_item"
        private val ARG_AUTO_LOAD = "arg_auto_load"

        /**
         * Instancia del Fragment
         *
         * @param menuItem MenuItem del Fragment
         * @return Fragment creado
         */
        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationBasketFragment {
            val args = Bundle()
            args.putParcelable(ARG_MENU_ITEM, menuItem)
            args.putBoolean(ARG_AUTO_LOAD, autoload)

            val fragment = ClassificationBasketFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
