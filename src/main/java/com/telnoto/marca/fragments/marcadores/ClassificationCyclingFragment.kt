/*
 * Shows a cycling classification list in a recycler view, loading riders either from a Retrofit
 * classification service or, through a background task, from a two-step phase and stage download.
 * Both load paths fill mListBikersVO and then call populate, which builds the adapter on the first
 * data and refreshes it afterwards. The classification kind handed to the adapter is inferred from
 * the first rider. When the view is created again while riders are still held, they are shown
 * without a new fetch.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import com.telnoto.marca.R
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ClassificationDTO
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationCyclingAdapter
import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser
import com.telnoto.marca.parser.resultados.ResultadosParser
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.ueconnectivity.Connections
import com.ue.projects.framework.ueconnectivity.cache.CacheManager
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationCyclingSectionViewHolder
import com.ue.projects.framework.uemenu.datatypes.MenuItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragmento que muestra la clasificación de ciclismo
 */
class ClassificationCyclingFragment : ClassificationFragment() {
    /**
     * Riders currently shown; null means nothing is loaded yet, which onViewCreated uses to decide
     * whether to fetch.
     */
    private var mListBikersVO: ArrayList<Ciclista>? = null
    /**
     * Keeps the running legacy task so that a new load can cancel it first.
     */
    private var mGetClassificationAsynctask: GetClassificationAsynctask? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Riders kept from an earlier view of this fragment are reused by populate instead of
        // triggering a network call.
        if (mListBikersVO == null) {
            launchGetCompetitionData()
        } else {
            populate()
        }
    }

    override val layoutToLoad: Int
        get() = R.layout.fragment_clasificacion_general_list

    override fun updateList() {
        // Only a cycling adapter is refreshed; null lists become empty lists, so the adapter
        // always receives non-null data.
        if (mAdapter is ClassificationCyclingAdapter) {
            (mAdapter as ClassificationCyclingAdapter).updateList(mListBikersVO ?: listOf(), holesList ?: listOf(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun populate() {
        // While inactive nothing happens and loaded is left unchanged; with null riders the
        // fragment is still marked loaded, but the content view is not shown.
        if (mIsActive) {
            if (mListBikersVO != null) {
                // The first data builds the adapter, and later loads reuse it.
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
            }
            loaded = true
        }
    }

    private fun configureAdapter() {
        // Without an attached context no adapter is created, so mAdapter stays null and the next
        // populate tries again.
        context?.let {
            mAdapter = ClassificationCyclingAdapter(it,
                    stickyManager,
                    mMenuItem?.id ?: "",
                    Utils.isDarkTheme(it),
                    mListBikersVO?: listOf(),
                    typeClassification,
                    holesList ?: listOf(),
                    huecosPositions)

            mRecyclerView?.adapter = mAdapter
        }
    }


    /**
     * Obtenemos el tipo de clasificación de ciclismo que se va a mostrar
     * @return : TEAM => El primer elemento es un equipo
     *           TIME => Solo interesa mostrar el tiempo
     *           POINTS => Solo interesa mostrar los puntos
     */
    private val typeClassification: ClassificationCyclingSectionViewHolder.Companion.TypeClassification
        get() {
            // Only the first rider decides: if its name equals its team's name, the list holds
            // teams; otherwise a missing or empty time means a points ranking; an empty list, or a
            // first rider with a time, falls back to TIME.
            if (!mListBikersVO.isNullOrEmpty()) {
                val ciclista = mListBikersVO?.get(0)

                Log.d("TAf","name:"+ciclista?.nombre+ " equuipo: " +  ciclista?.team?.nombre +" y tiempo: "+ ciclista?.statistics?.time)
                if( ciclista?.nombre != null && ciclista.nombre ==  ciclista.team?.nombre) return ClassificationCyclingSectionViewHolder.Companion.TypeClassification.TEAM

                if(ciclista?.statistics?.time.isNullOrEmpty()) return ClassificationCyclingSectionViewHolder.Companion.TypeClassification.POINTS

            }
            return ClassificationCyclingSectionViewHolder.Companion.TypeClassification.TIME
        }

    override fun loadCompetitionData() {
        // The service or the call may be null, in which case nothing is requested and no callback
        // ever fires.
        val clasificationService = ApiUtils.getClassificationService()

        val call = clasificationService?.getClassification(mMenuItem?.urlJSONAPI)
        call?.enqueue(object : Callback<ClassificationDTO?> {
            override fun onResponse(call: Call<ClassificationDTO?>, response: Response<ClassificationDTO?>) {


                val classificationDTO = response.body()

                // A null body or an empty items list shows the error view and stops the refresh
                // indicator.
                if (classificationDTO?.items.isNullOrEmpty()) {
                    showErrorView()
                    refreshContainer?.setRefreshing(false)
                }
                // Each classification item expands into riders, and all of them are concatenated
                // in response order; if no item yields any rider, the error view is shown.
                classificationDTO?.items?.let { list ->
                    if (list.isNotEmpty()) {
                        // A fresh list replaces earlier data, so a refresh never mixes old and new
                        // riders.
                        mListBikersVO = ArrayList<Ciclista>()
                        for (classifications in list) {
                            mListBikersVO!!.addAll(classifications.parseToListBikers())
                        }
                        if (mListBikersVO!!.isNotEmpty()) {
                            // When the fragment is inactive, the riders are only stored and wait
                            // for a later populate call.
                            if (mIsActive) {
                                populate()
                            }
                        } else showErrorView()
                        refreshContainer?.setRefreshing(false)
                    }
                }
            }

            // Failures log, show the error view and stop the refresh indicator.
            override fun onFailure(call: Call<ClassificationDTO?>, t: Throwable) {
                Log.d("Error API", "Error,,,,,,,")
                showErrorView()
                refreshContainer?.setRefreshing(false)
            }
        })
    }

    override fun loadDeprecatedCompetitionData() {
        setHuecosPending(true)
        // Cancelling the earlier task keeps an older, slower response from overwriting a newer
        // one, because onPostExecute returns early once cancelled.
        if (mGetClassificationAsynctask != null) {
            mGetClassificationAsynctask?.cancel(true)
        }
        mGetClassificationAsynctask = GetClassificationAsynctask()
        // Runs on the thread pool executor rather than the serial one; a missing urlJSON becomes
        // an empty string.
        mGetClassificationAsynctask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem?.urlJSON ?: "")
    }

    private inner class GetClassificationAsynctask : AsyncTask<String, Void, Etapa?>() {
        override fun onPreExecute() {
            showProgressView()
        }

        /**
         * Two blocking downloads run in sequence: the phase list supplies urlActual, and the stage
         * document at that URL is parsed with the XML parser; if the phase or its URL is missing,
         * the result is null.
         */
        override fun doInBackground(vararg params: String): Etapa? {
            val json = Connections.getJSONFromURLConnection(context, params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true)
            val competicionFaseVO = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(json)
            var etapaVO: Etapa? = null
            if (competicionFaseVO != null && competicionFaseVO.urlActual != null) {
                val jsonEtapa = Connections.getJSONFromURLConnection(context, competicionFaseVO.urlActual, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true)
                etapaVO = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEtapaItem(jsonEtapa)
            }
            return etapaVO
        }

        override fun onPostExecute(etapaVO: Etapa?) {
            if (isCancelled) {
                return
            }
            // Old riders are cleared before the isAdded check, so a result that arrives after
            // detach leaves the list null and the next onViewCreated fetches again.
            mListBikersVO = null
            if (!isAdded) {
                return
            }
            // A null stage shows the error view; the refresh indicator stops in both cases.
            if (etapaVO != null) {
                mListBikersVO = etapaVO.clasificacionGeneral
                if (mIsActive) {
                    populate()
                }
            } else {
                showErrorView()
            }
            refreshContainer?.setRefreshing(false)
        }
    }

    companion object {
        /**
         * Creates a new instance of [ClassificationCyclingFragment].
         *
         * @param menuItem - O [MenuItem].
         * @param autoload - boolean true si cargaNuevos al instanciarse / false si no cargaNuevos.
         * @return - O [ClassificationCyclingFragment].
         */
        @JvmStatic
        fun newInstance(menuItem: MenuItem?,
                        autoload: Boolean): ClassificationCyclingFragment {
            // Fragment arguments go in a Bundle so they survive the system recreating the
            // fragment.
            val bundle = Bundle()
            val fragment = ClassificationCyclingFragment()
            bundle.putParcelable("arg_menu_item", menuItem)
            bundle.putBoolean("arg_auto_load", autoload)
            fragment.arguments = bundle
            return fragment
        }
    }
}
