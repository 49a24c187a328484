/*
 * Shows one football competition's results one match day at a time, with a header naming the day
 * and arrows to step back and forward. Two back ends, chosen by isFromAPI, do the loading:
 * Retrofit through ApiUtils, or Volley followed by a background parsing task. Loading runs in two
 * stages. Competition data comes first, from loadCompetitionData or loadDeprecatedCompetitionData,
 * and each of these then starts the match-day load for mMatchDayId through launchMatchDay or
 * launchDeprecatedMatchDay. Each match-day load stores its rows in mMatchDayVistas and calls
 * populate, which builds or refreshes the adapter, rewrites the header and fires analytics.
 * populate shows nothing until mCompetitionEvents is set and rows exist, so the competition stage
 * must finish first.
 */
package com.telnoto.marca.fragments.marcadores

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.activities.CMSSingleDetailActivity
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.ResultsCompetitionEventDTO
import com.telnoto.marca.datatypes.ResultsTeamDTO
import com.telnoto.marca.fragments.marcadores.adapter.ResultFootballAdapter
import com.telnoto.marca.parserstasks.ParseCompeticionEventosTask
import com.telnoto.marca.parserstasks.ParseEncuentrosTask
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.utils.LogUtils
import com.telnoto.marca.utils.MCResultsManager
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista
import com.ue.projects.framework.ueeventosdeportivos.holders.result.OnMatchDayClickListener
import com.ue.projects.framework.uemenu.datatypes.MenuItem
import java.util.ArrayList
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultsFootballFragment : ClassificationFragment(),
    OnMatchDayClickListener {

    /**
     * Rows for the match day on screen. Each successful match-day load replaces the whole list,
     * and the adapter receives this reference.
     */
    private var mMatchDayVistas: List<EncuentroVista> = ArrayList()
    /**
     * Stays null until a competition load succeeds. onViewCreated uses it to choose between
     * fetching and repopulating, and the header reads its phase, jornada and numTotalEventos.
     */
    private var mCompetitionEvents: CompeticionEventos? = null
    private var mHeaderTextView: TextView? = null
    private var mPreviousJourney: ImageView? = null
    private var mNextJourney: ImageView? = null
    private var mHeader: FrameLayout? = null
    /**
     * Selected match day. In the Volley path, 0 selects the "current" URL. Both competition loads
     * overwrite it: the API path sets it to currentEvent, and the Volley path sets it to the
     * parsed jornada id. A value restored from saved state therefore lasts only until those loads
     * finish.
     */
    private var mMatchDayId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mMenuItem = it.getParcelable(ARG_MENU_ITEM)
            // An activation that happened before onCreate is kept; the autoload argument can only
            // turn it on, never off.
            if (!mIsActive) {
                mIsActive = it.getBoolean(ARG_AUTO_LOAD)
            }
        }
        savedInstanceState?.let {
            mMatchDayId = it.getInt(KEY_MATCH_DAY_ID, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // If the base class returns no view, the header fields stay null and every later use of
        // them is skipped by the safe calls.
        view?.let {
            mHeaderTextView = it.findViewById(R.id.resultado_header_jornada_nombre)
            mHeader = it.findViewById(R.id.resultado_header)
            mPreviousJourney = it.findViewById(R.id.resultado_header_jornada_anterior)
            mNextJourney = it.findViewById(R.id.resultado_header_jornada_siguiente)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When competition data survived a view rebuild, the screen is repopulated from memory
        // with no network request.
        if (mCompetitionEvents == null) {
            launchGetCompetitionData()
        } else {
            populate()
        }
        mPreviousJourney?.setOnClickListener {
            // Clamps at 0. Pressing the arrow at day 0 leaves the id at 0 and reloads the same
            // day.
            mMatchDayId -= if (mMatchDayId > 0) 1 else 0
            launchSelectedMatchDayData()
        }
        mNextJourney?.setOnClickListener {
            // The increment happens inside this log message's template, so deleting the log call
            // would stop the next arrow from advancing. No upper bound is enforced here;
            // updateTextHeader hides the arrow at the last day instead.
            Log.d("asdasd", "asdasdasdad ${++mMatchDayId}")
            launchSelectedMatchDayData()
        }
    }

    private fun launchSelectedMatchDayData() {
        if (isFromAPI) {
            launchMatchDay()
        } else {
            launchDeprecatedMatchDay()
        }
    }

    override fun analiticaStart() {
        // substringBefore returns the whole string when "/jornada-" is absent. For example,
        // "futbol/liga/jornada-3" with mMatchDayId 4 becomes "futbol/liga/jornada-4", and
        // "futbol/liga" becomes "futbol/liga/jornada-4".
        val analyticsId = mMenuItem?.idAnalitica?.substringBefore("/jornada-")
        val jornadaId = String.format(Locale.getDefault(), "jornada-%d", mMatchDayId)

        if (!TextUtils.isEmpty(jornadaId)) {
            val finalId = "$analyticsId/$jornadaId"
            // This writes back into the shared menu item; any earlier "/jornada-N" suffix is
            // dropped first, so only the current one is kept.
            mMenuItem?.idAnalitica = finalId
        }

        super.analiticaStart()
    }

    override fun getMenuItemSelected(): MenuItem? {
        return mMenuItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // Saves the day so onCreate can restore it after recreation. The competition loads
            // still replace it later.
            putInt(KEY_MATCH_DAY_ID, mMatchDayId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads only the selected match day; competition data is not fetched
        // again.
        launchSelectedMatchDayData()
    }

    override fun onItemFootballClick(url: String?, date: String?, sportEventApiId: String?, isDirect: Boolean) {
        // Opens the match detail screen, passing the URL, live flag, the menu item's titleNav as
        // competition, the date and the API event id as extras.
        val bundle = Bundle()
        bundle.putString("arg_url_cms_item", url)
        bundle.putBoolean("arg_is_directo", isDirect)
        bundle.putString("arg_competicion", mMenuItem?.titleNav)
        bundle.putString("arg_fecha", date)
        bundle.putString("arg_sport_event_id_api", sportEventApiId)
        val i = Intent(context, CMSSingleDetailActivity::class.java)
        i.putExtras(bundle)
        try {
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
            // The reported name comes from the exception's cause, which is null when the exception
            // has none.
            StatsTracker.trackExceptionError(context, e.cause?.javaClass?.simpleName, javaClass.simpleName,
                            "onPartidoFutbolClick() called with: url = [$url]")
        }
    }

    private fun configureAdapter() {
        if (context != null) {
            // Built only with a live context. The menu item id falls back to an empty string and
            // holesList to an empty list, and this fragment is passed as the click listener.
            mAdapter = ResultFootballAdapter(context!!, stickyManager, mMenuItem?.id
                    ?: "", this, mMatchDayVistas, holesList ?: emptyList(), huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    /**
     * Bails out without a context, because adapter creation and string lookups need one.
     */
    override fun populate() {
        if (context == null) {
            return
        }

        if (mIsActive && mCompetitionEvents != null) {
            // An empty match day list shows nothing here; the loaders show the error view for it.
            if (mMatchDayVistas.isNotEmpty()) {
                // The first populate creates the adapter; later calls push new rows into it.
                if (mAdapter == null) {
                    configureAdapter()
                } else {
                    updateList()
                }

                updateTextHeader()

                // Analytics and checkHuecos run only while the page is visible to the user. Hidden
                // pages still fill their list.
                if (userVisibleHint) {
                    analiticaStart()
                    checkHuecos()
                }

                showContentView()
                // loaded is set only once content is actually shown; an empty list leaves it
                // unchanged.
                loaded = true
            }
        }
    }

    private fun updateTextHeader() {
        if (context == null || mCompetitionEvents == null) {
            return
        }

        var jourName: String
        var eventName: String

        if (isFromAPI) {
            // In the API path the label comes straight from mMatchDayId, with no phase prefix.
            jourName = getString(R.string.marcador_jornadas).format(mMatchDayId)
        } else {
            // The phase prefix is dropped when the phase name is empty or its id is "00" or "0".
            // Otherwise the result is "name - ".
            eventName = when {
                mCompetitionEvents?.fase?.nombre.isNullOrEmpty() -> ""
                TextUtils.equals("00", mCompetitionEvents?.fase?.id) -> ""
                TextUtils.equals("0", mCompetitionEvents?.fase?.id) -> ""
                else -> "%s - ".format(mCompetitionEvents?.fase?.nombre)
            }

            val jornadaName = mCompetitionEvents?.jornada?.name
            // With no jornada name, the header is only the phase prefix, which may be empty.
            jourName = if (jornadaName.isNullOrEmpty()) {
                eventName
            } else {
                eventName + if (context != null) getString(R.string.marcador_jornadas).format(mCompetitionEvents?.jornada?.id)
                else mCompetitionEvents?.jornada?.name
            }
        }

        // Takes the first space-separated word of the match-day string resource. A label that
        // starts with that word carries no phase prefix.
        val shortName = getString(R.string.marcador_jornadas).split(" ")[0]
        if (jourName.startsWith(shortName) && !mCompetitionEvents?.eventos.isNullOrEmpty()) {
            // Takes the second "_"-separated segment of the first event's eventoIdApi and hands it
            // with the label to MCResultsManager.getImprovedName, which may replace the label.
            eventName = mCompetitionEvents?.eventos?.get(0)?.eventoIdApi?.split("_")?.get(1) ?: ""
            jourName = MCResultsManager.getInstance().getImprovedName(eventName, jourName)
        }

        mHeaderTextView?.text = jourName
        // Only day 1 hides the back arrow; at day 0 it stays visible.
        mPreviousJourney?.visibility = if (mMatchDayId == 1) View.GONE else View.VISIBLE
        // The forward arrow is hidden only when mMatchDayId equals numTotalEventos exactly.
        mNextJourney?.visibility = if (mCompetitionEvents == null || mMatchDayId != mCompetitionEvents?.numTotalEventos) View.VISIBLE else View.GONE
    }

    private fun launchDeprecatedMatchDay() {
        // Resets the tracked flag before a new day loads.
        tracked = false
        showProgressView()
        var url = ""

        // Without competition data, no request starts and the progress view stays up.
        mCompetitionEvents?.let {
            // URL choice. With no urlActual, urlJornada is formatted with "jornada_actual" for day
            // 0 or with the day as text. With a urlActual, day 0 uses it as is and other days
            // format urlJornada with the Int.
            url = if (it.urlActual.isNullOrEmpty()) {
                it.urlJornada?.format(
                    if (mMatchDayId == 0) "jornada_actual" else mMatchDayId.toString()
                )
                    ?: ""
            } else {
                if (mMatchDayId == 0) {
                    it.urlActual ?: ""
                } else {
                    it.urlJornada?.format(mMatchDayId) ?: ""
                }
            }

            LogUtils.debug("UE", "$url")
            loadDeprecatedMatchDay(url)
        }
    }

    private fun launchMatchDay() {
        tracked = false
        showProgressView()

        // Uses urlJSON, while loadCompetitionData reads urlJSONAPI.
        val url: String? = mMenuItem?.urlJSON

        if (!url.isNullOrEmpty()) {
            // Substitutes the placeholder. For example, ".../[id-jornada]" with day 7 becomes
            // ".../7". An empty URL leaves the progress view showing with no request.
            loadMatchDay(url.replace(KEY_REPLACE_ID_MATCH_DAY, mMatchDayId.toString()))
        }
    }

    private fun loadMatchDay(url: String) {
        showProgressView()

        // Nothing is sent if getResultService returns null. Retrofit on Android delivers these
        // callbacks on the main thread, so they touch views directly.
        ApiUtils.getResultService()?.getResultsTeamMatches(url)?.enqueue(object : Callback<ResultsTeamDTO> {
            override fun onResponse(call: Call<ResultsTeamDTO>,
                                    response: Response<ResultsTeamDTO>) {
                // The plain return inside this inline run block exits onResponse itself, skipping
                // the code after it.
                response.body()?.run parse@{
                    // An empty body shows the error view and stops the refresh spinner.
                    if (data.isNullOrEmpty()) {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                        return
                    }
                    mMatchDayVistas = parseToListMatchDaysViews()
                    if (mMatchDayVistas.isNotEmpty()) {
                        populate()
                    } else {
                        showErrorView()
                    }
                    refreshContainer?.isRefreshing = false
                } ?: run {
                    showErrorView()
                    refreshContainer?.isRefreshing = false
                }
            }

            override fun onFailure(call: Call<ResultsTeamDTO>, t: Throwable) {
                showErrorView()
                StatsTracker.trackFallaFichero(context, "Resultados futbol", mMenuItem?.urlJSONAPI ?: "", 0)
            }
        })
    }

    private fun loadDeprecatedMatchDay(url: String) {
        context?.let { context ->
            VolleyConnection.getInstance(context).createGetRequest(url, true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    if (this@ResultsFootballFragment.context == null) {
                        return
                    }

                    // Parsing runs on the shared AsyncTask thread pool. The callback receives the
                    // rows and a CompeticionEventos, which replaces mCompetitionEvents.
                    ParseEncuentrosTask(mCompetitionEvents, mMenuItem?.actionType) { EncuentroVistas, CompeticionEventos ->
                        if (EncuentroVistas != null && EncuentroVistas.isNotEmpty()) {
                            mMatchDayVistas = EncuentroVistas
                            mCompetitionEvents = CompeticionEventos
                            if (mCompetitionEvents?.jornada != null) {
                                val jourId = mCompetitionEvents?.jornada?.id
                                // Syncs mMatchDayId to the day the server returned when its id is
                                // all digits. For example, a "jornada_actual" request answered
                                // with jornada "12" sets the id to 12, so the arrows then step
                                // from 12.
                                if (!jourId.isNullOrEmpty() && TextUtils.isDigitsOnly(jourId)) {
                                    mMatchDayId = Integer.parseInt(jourId!!)
                                }
                            }

                            // Rows are stored even when inactive, so a later populate can show
                            // them.
                            if (mIsActive) {
                                populate()
                            }
                        } else {
                            showErrorView()
                        }

                        refreshContainer?.isRefreshing = false
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                    // Retries once with day 1 when the current-day URL fails. The retried URL no
                    // longer contains "jornada_actual", so a second failure does not retry again.
                    if (url.contains("jornada_actual")) {
                        loadDeprecatedMatchDay(url.replace("jornada_actual", "1"))
                    }
                }
            })
        }
    }

    override fun updateList() {
        (mAdapter as? ResultFootballAdapter)?.also {
            it.updateList(mMatchDayVistas, holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun loadCompetitionData() {
        val url: String? = mMenuItem?.urlJSONAPI
        if (!url.isNullOrEmpty()) {
            showProgressView()

            ApiUtils.getResultService()?.getResultCompetitionEvents(mMenuItem?.urlJSONAPI ?: "")?.enqueue(object : Callback<ResultsCompetitionEventDTO> {
                override fun onResponse(call: Call<ResultsCompetitionEventDTO>,
                                        response: Response<ResultsCompetitionEventDTO>) {
                    response.body()?.run parse@{
                        // A body whose data is null counts as an error.
                        if (data == null) {
                            showErrorView()
                            refreshContainer?.isRefreshing = false
                            return
                        }
                        mCompetitionEvents = parseToCompetitionEvent()
                        if (mCompetitionEvents != null) {
                            // Always moves to the competition's current event, replacing any
                            // restored day, with 0 when currentEvent is null.
                            mMatchDayId = mCompetitionEvents?.currentEvent ?: 0
                            launchMatchDay()
                        } else {
                            showErrorView()
                        }
                        refreshContainer?.isRefreshing = false
                    } ?: run {
                        showErrorView()
                        refreshContainer?.isRefreshing = false
                    }
                }

                override fun onFailure(call: Call<ResultsCompetitionEventDTO>, t: Throwable) {
                    showErrorView()
                    StatsTracker.trackFallaFichero(context, "Resultados", mMenuItem?.urlJSONAPI ?: "", 0)
                }
            })
        } else {
            showErrorView()
        }
    }

    override fun loadDeprecatedCompetitionData() {
        showProgressView()

        context?.let { context ->
            VolleyConnection.getInstance(context).createGetRequest(mMenuItem?.urlJSON ?: "", true, object : VolleyConnectionListener {
                override fun onSuccess(json: String) {
                    // The fragment is checked both before parsing and after it, because either
                    // step may finish after detachment.
                    if (!isAdded) {
                        return
                    }

                    ParseCompeticionEventosTask { competitionEvents ->
                        mCompetitionEvents = null
                        refreshContainer?.isRefreshing = false
                        if (!isAdded) {
                            return@ParseCompeticionEventosTask
                        }

                        if (competitionEvents != null) {
                            mCompetitionEvents = competitionEvents
                            launchDeprecatedMatchDay()
                        } else {
                            showErrorView()
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                }

                override fun onError(error: VolleyError) {
                    showErrorView()
                    // Failures without an HTTP response, such as timeouts, show the error view but
                    // are not reported.
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(this@ResultsFootballFragment.context, "Resultados", mMenuItem?.urlJSON, error.networkResponse.statusCode)
                    }
                }
            })
        }
    }

    /**
     * Layout resource used by ClassificationFragment for this screen.
     */
    override val layoutToLoad get() = R.layout.fragment_resultados_futbol

    companion object {

        private const val KEY_MATCH_DAY_ID = "key_jornada_id"
        private const val ARG_MENU_ITEM = "arg_menu_item"
        private const val ARG_AUTO_LOAD = "arg_auto_load"
        /**
         * Placeholder in urlJSON that launchMatchDay replaces with the match-day number.
         */
        private const val KEY_REPLACE_ID_MATCH_DAY = "[id-jornada]"

        @JvmStatic
        fun newInstance(menuItem: MenuItem?, autoload: Boolean) =
            ResultsFootballFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MENU_ITEM, menuItem)
                    putBoolean(ARG_AUTO_LOAD, autoload)
                }
            }
    }
}
