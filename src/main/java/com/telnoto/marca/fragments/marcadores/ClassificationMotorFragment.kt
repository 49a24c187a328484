/*
 * Shows a motorsport classification split into two segmented tabs, drivers and teams, each backed
 * by its own cached list. Data comes either from a Retrofit classification service or from an
 * older Volley chain. The Volley chain parses a competition file, then a Grand Prix feed, and if
 * needed a second round feed, and ends in onFinishParsing, which fills both lists at once.
 * populate points mListResult at the selected tab's list and rebuilds the adapter. Switching tabs
 * reuses a cached list and launches a load only when the selected list is empty.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener

import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ClassificationDTO
import com.telnoto.marca.datatypes.Data
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationMotorAdapter
import com.telnoto.marca.parserstasks.ParseClasificacionTask
import com.telnoto.marca.parserstasks.ParseDirectoTask
import com.telnoto.marca.parserstasks.ParseDirectoTask.OnParseDirectoTaskListener
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.utils.Utils
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto
import com.ue.projects.framework.uemenu.datatypes.MenuItem

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own tab-change listener and as the listener for ParseDirectoTask results.
 */
class ClassificationMotorFragment : ClassificationFragment(), OnCheckedChangeListener, OnParseDirectoTaskListener {

    private var mCompetitionEvents: CompeticionEventos? = null
    private var mSegmented: SegmentedGroup? = null

    private var mRbA: RadioButton? = null
    private var mRbB: RadioButton? = null
    /**
     * -1 means no tab has been recorded yet; afterwards it holds the checked RadioButton id and
     * decides which list and URL are used.
     */
    private var mSegmentedSelected: Int = -1

    /**
     * Holds the same list object as mListDrivers or mListTeams, not a copy, so it always reflects
     * whichever tab populate last saw.
     */
    private var mListResult: ArrayList<out Competidor>? = null
    private var mListDrivers: ArrayList<Piloto>? = null
    private var mListTeams: ArrayList<EquipoMotor>? = null

    private var mTask: ParseClasificacionTask? = null

    override val layoutToLoad: Int
        get() = R.layout.fragment_segmented_recyclerview

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mSegmented = view?.findViewById(R.id.fragment_segmented)
        mSegmented?.setOnCheckedChangeListener(this)
        mRbA = view?.findViewById(R.id.fragment_segmented_tab1)
        mRbB = view?.findViewById(R.id.fragment_segmented_tab2)
        // Recording tab1 before calling check makes the listener call triggered by check see an
        // unchanged id and do nothing, so no load starts before the view is ready.
        mSegmentedSelected = R.id.fragment_segmented_tab1
        mSegmented?.check(R.id.fragment_segmented_tab1)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRbA?.text = getString(R.string.clasificacion_motor_pilotos)
        mRbB?.text = getString(R.string.clasificacion_motor_escuderias)
        // The lists live on the fragment instance, so when the view is recreated, cached results
        // are shown again without a new request.
        if (mListResult.isNullOrEmpty()) {
            launchGetCompetitionData()
        } else {
            populate()
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Re-checking the already selected tab is ignored.
        if (mSegmentedSelected != checkedId) {
            mSegmentedSelected = checkedId
            if (isFirstTabSelected()) {
                if (mListDrivers.isNullOrEmpty()) {
                    launchGetCompetitionData()
                } else {
                    populate()
                }
            } else {
                if (mListTeams.isNullOrEmpty()) {
                    launchGetCompetitionData()
                } else {
                    populate()
                }
            }
            // Setting the adapter to null first makes the RecyclerView accept the same mAdapter
            // object again and rebind it to the now-current list.
            if (mAdapter != null && !(if (isFirstTabSelected()) mListDrivers else mListTeams).isNullOrEmpty()) {
                mRecyclerView?.adapter = null
                mRecyclerView?.adapter = mAdapter
                showContentView()
            } else if (mAdapter == null) {
                launchGetCompetitionData()
            }
        }

    }


    override fun populate () {
        // Does nothing while the fragment is inactive, so late network results cannot touch the UI
        // then.
        if (mIsActive) {
            // For example, with the second tab selected and 10 teams cached, mListResult becomes
            // that 10-entry list and a new adapter is built. With an empty list, the old adapter
            // stays but the content view is still shown and loaded is set.
            mListResult = if (isFirstTabSelected()) mListDrivers else mListTeams
            if (!mListResult.isNullOrEmpty()) {
                configureAdapter()
            }
            // Analytics and the checkHuecos step run only while the fragment is visible to the
            // user.
            if (userVisibleHint) {
                analiticaStart()
                checkHuecos()
            }
            showContentView()
            loaded = true
        }
    }

    private fun configureAdapter() {
        context?.let {
            // A fresh adapter is built on every populate, and null lists are passed as empty
            // lists.
            mAdapter = ClassificationMotorAdapter(it, stickyManager, mListResult ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }


    override fun updateList() {
        // Must only run after configureAdapter has set a ClassificationMotorAdapter, because the
        // cast fails on null or any other adapter type.
        val currentAdapter: ClassificationMotorAdapter = mAdapter as ClassificationMotorAdapter
        currentAdapter.updateList(mListResult ?: emptyList(), holesList ?: emptyList(), huecosPositions)
        mAdapter?.notifyDataSetChanged()
    }

    override fun loadCompetitionData() {
        // The tab is read once here, so the response is stored against the tab that started the
        // request.
        val firstTab = isFirstTabSelected()
        // The drivers tab reads urlJSONAPI and the teams tab reads urlJSON, both through the same
        // service call.
        val url = if (firstTab) mMenuItem?.urlJSONAPI else mMenuItem?.urlJSON
        val classificationService = ApiUtils.getClassificationService()
        classificationService?.getClassification(url)?.enqueue(object : Callback<ClassificationDTO> {
            override fun onResponse(call: Call<ClassificationDTO>, response: Response<ClassificationDTO>) {
                val classificationDTO = response.body()
                if (classificationDTO != null && !classificationDTO.items.isNullOrEmpty()) {
                    // The tab is captured when the request starts, so the items are stored as the
                    // kind that was requested even if the user switched tabs while waiting.
                    if (firstTab) {
                        initMotorDrivers(classificationDTO.items)
                    } else {
                        initMotorTeams(classificationDTO.items)
                    }
                } else {
                    // A null body or empty item list is shown as an error.
                    showErrorView()
                }
                // The pull-to-refresh spinner is cleared on both success and error outcomes.
                refreshContainer?.isRefreshing = false
            }

            override fun onFailure(call: Call<ClassificationDTO>, t: Throwable) {
                Log.d("Error API", "Error,,,,,,,")
                showErrorView()
                refreshContainer?.isRefreshing = false
            }
        })
    }

    /**
     * Replaces any previous driver list rather than appending to it, so a refresh cannot duplicate
     * entries. For example, two items with 12 and 8 drivers give 20 entries.
     */
    private fun initMotorDrivers(items: List<Data>) {
        mListDrivers = ArrayList()
        items.forEach {
            mListDrivers?.addAll(it.parseToListMotorDrivers())
        }
        if (!mListDrivers.isNullOrEmpty()) {
            populate()
        } else {
            // Items that parse to no drivers at all are treated as an error.
            showErrorView()
        }
    }

    /**
     * Works like initMotorDrivers but fills the team list.
     */
    private fun initMotorTeams(items: List<Data>) {
        mListTeams = ArrayList()
        items.forEach {
            mListTeams?.addAll(it.parseToListMotorTeams())
        }
        if (!mListTeams.isNullOrEmpty()) {
            populate()
        } else {
            showErrorView()
        }
    }

    private fun isFirstTabSelected() = (mSegmentedSelected == R.id.fragment_segmented_tab1)


    /**
     * The older loading chain shows progress, fetches the competition file, then fetches its
     * urlActual feed in parseGranPremioClasificacion, and finally hands the parsed event to
     * onFinish.
     */
    override fun loadDeprecatedCompetitionData() {
        showProgressView()
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mMenuItem?.urlJSON ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    mTask = ParseClasificacionTask { eventos ->
                        if (eventos != null && eventos.urlActual != null) {
                            this@ClassificationMotorFragment.mCompetitionEvents = eventos
                            parseGranPremioClasificacion()
                        } else {
                            showErrorView()
                        }
                    }
                    mTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                    // Only errors that carry an HTTP response are tracked with their status code;
                    // a failure with no networkResponse just shows the error view.
                    error.networkResponse?.let {
                        StatsTracker.trackFallaFichero(context, "Clasificacion", mMenuItem?.urlJSON
                                ?: "", it.statusCode)
                    }
                }
            })
        }
    }

    private fun parseGranPremioClasificacion() {
        context?.let {
            VolleyConnection.getInstance(it).createGetRequest(mCompetitionEvents?.urlActual
                    ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    // These rules are loaded with a null file name, unlike the fallback in
                    // onFinish, which names default_parser_rules.json.
                    val reglas = Utils.getReglas(context, null, false)
                    // Passing the fragment as listener routes the parsed event to onFinish.
                    val parseDirectoTask = ParseDirectoTask(true, reglas, this@ClassificationMotorFragment)
                    parseDirectoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                    error.networkResponse?.let {
                        StatsTracker.trackFallaFichero(context, "Clasificacion", mCompetitionEvents?.urlActual
                                ?: "", it.statusCode)
                    }

                }
            })

        }
    }


    override fun onFinish(eventoDeportivo: EventoDeportivo) {
        // The event is assumed to be a GranPremio; the cast throws for any other EventoDeportivo.
        val granPremio = eventoDeportivo as GranPremio
        // When both the team and the general classification are already in this feed, no second
        // request is needed.
        if (granPremio.clasificacionEquipos != null && granPremio.clasificacionGeneral != null) {
            onFinishParsing(granPremio)
        } else {
            // Otherwise a round URL is built by formatting urlJornada with the event id and the
            // literal "3", and that feed is parsed for the classifications.
            val url = String.format(mCompetitionEvents?.urlJornada ?: "", eventoDeportivo.id, "3")
            context?.let {
                val reglas = Utils.getReglas(context, "default_parser_rules.json", false)
                VolleyConnection.getInstance(it).createGetRequest(url, true, object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        // A null parse result is forwarded too, and onFinishParsing turns it into
                        // the error view.
                        ParseDirectoTask(true, reglas) { evento -> onFinishParsing(evento as GranPremio?) }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                    }

                    override fun onError(error: VolleyError) {
                        showErrorView()
                    }
                })

            }
        }
    }

    internal fun onFinishParsing(result: GranPremio?) {
        // Results that arrive after the fragment is detached are dropped. In that case the refresh
        // spinner is also left as it is.
        if (isAdded) {
            if (result != null) {
                // Both lists are replaced together, with a missing classification becoming an
                // empty list, so either tab can later be shown without another request.
                mListTeams = result.clasificacionEquipos ?: ArrayList()
                mListDrivers = result.clasificacionGeneral ?: ArrayList()
                populate()
            } else {
                showErrorView()
            }
            refreshContainer?.isRefreshing = false
        }
    }

    companion object {

        private const val ARG_MENU_ITEM = "arg_menu_item"
        private const val ARG_AUTO_LOAD = "arg_auto_load"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean): ClassificationMotorFragment {
            val arguments = Bundle()
            arguments.putParcelable(ARG_MENU_ITEM, menuItem)
            arguments.putBoolean(ARG_AUTO_LOAD, autoload)
            val fragment = ClassificationMotorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
