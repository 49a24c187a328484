/*
 * Shows men's and women's tennis rankings in two tabs of one RecyclerView screen, with the checked
 * segment deciding which list the adapter gets. loadDeprecatedCompetitionData first makes sure
 * mRanks holds a JSON index of ranking URLs, fetched by getRankings. It then requests both ranking
 * feeds at once and parses each off the main thread. The two results meet in a shared map, and the
 * second one to arrive calls onFinishGetData, which stores both lists and calls populate. Ad slot
 * loading is tracked per tab: the base class's pending flag covers the first tab and
 * mStartLoadHuecosPending2 covers the second.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.fragments.marcadores.adapter.RankingTenisAdapter
import com.telnoto.marca.parserstasks.ParseClasificacionTenisTask
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis
import com.ue.projects.framework.uemenu.datatypes.MenuItem
import org.json.JSONObject

class ClassificationTenisFragment : ClassificationFragment(), RadioGroup.OnCheckedChangeListener {

    private val KEY_MASCULINO = "key_clasificacion_atp"
    private val KEY_FEMENINO = "key_clasificacion_wta"

    private var mMasculinoBtn: RadioButton? = null
    private var mFemeninoBtn: RadioButton? = null

    private var mMasculinoItems: List<JugadorTenis>? = null
    private var mFemeninoItems: List<JugadorTenis>? = null

    private var mRanks: Map<String, String>? = null
    private var mSegmentedSelected: Int? = null
    private var mSegmented: SegmentedGroup? = null

    private val ARG_MENU_ITEM = "arg_menu_item"
    private val ARG_AUTO_LOAD = "arg_auto_load"
    
    /**
     * True before any tab change is recorded (null) and whenever the first segment is checked.
     */
    private val isFirstTab: Boolean
        get() = mSegmentedSelected == null || mSegmentedSelected == R.id.fragment_segmented_tab1

    override val layoutToLoad: Int
        get() = R.layout.fragment_segmented_recyclerview

    // Ad slots pending to load for the second tab
    private var mStartLoadHuecosPending2 = true

    /**
     * Because && binds tighter than ||, this reads the base flag on the first tab and the own flag
     * on the second. For example, on the second tab with the base flag true and
     * mStartLoadHuecosPending2 false, the result is false.
     */
    override fun isHuecosPending(): Boolean {
        return super.isHuecosPending() && isFirstTab || mStartLoadHuecosPending2 && !isFirstTab
    }

    /**
     * Each new fragment instance starts with the second tab's ad slots pending.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStartLoadHuecosPending2 = true
    }

    /**
     * The first segment is checked before the listener is attached, so that initial check does not
     * run onCheckedChanged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mSegmented = view?.findViewById(R.id.fragment_segmented)
        mSegmented?.check(R.id.fragment_segmented_tab1)
        mSegmented?.setOnCheckedChangeListener(this)
        mMasculinoBtn = view?.findViewById(R.id.fragment_segmented_tab1)
        mFemeninoBtn = view?.findViewById(R.id.fragment_segmented_tab2)
        return view
    }

    /**
     * When both lists already survive from an earlier view, they are shown again instead of being
     * downloaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMasculinoBtn?.text = getString(R.string.clasificacion_atp)
        mFemeninoBtn?.text = getString(R.string.clasificacion_wta)

        if (mMasculinoItems != null && mFemeninoItems != null)
            populate()
        else
            launchGetCompetitionData()
    }

    override fun loadCompetitionData() {
        //       No load any data before rankings
    }

    /**
     * Once ad slots and an adapter exist, ads start only once per tab, and that tab's flag is
     * cleared. Until then, the current tab is only marked pending so a later call can start them.
     * The sticky loads in either case.
     */
    override fun startLoadHuecos() {
        if (holesList != null && mAdapter != null) {
            if (isHuecosPending() && isFirstTab) {
                setHuecosPending(false)
                mAdapter?.startLoadHuecos()
            } else if (mStartLoadHuecosPending2 && !isFirstTab) {
                mStartLoadHuecosPending2 = false
                mAdapter?.startLoadHuecos()
            }
        } else {
            if (isFirstTab)
                setHuecosPending(true)
            else
                mStartLoadHuecosPending2 = true
        }
        if (stickyManager != null)
            stickyManager?.loadSticky()
    }

    private fun configureAdapter() {
        context?.let {
            // Any selection other than the second segment, including none, shows the ATP list. A
            // list that is still null becomes empty.
            val data: List<JugadorTenis>? = if (mSegmentedSelected == null || mSegmentedSelected!! != R.id.fragment_segmented_tab2) mMasculinoItems else mFemeninoItems
            mAdapter = RankingTenisAdapter(it, stickyManager, data ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mRecyclerView?.adapter = mAdapter
        }
    }

    /**
     * Refreshes the existing adapter in place rather than replacing it. Nothing happens when the
     * adapter is not a RankingTenisAdapter, for example while it is still null.
     */
    override fun updateList() {
        val data : List<JugadorTenis>? = if (mSegmentedSelected == null || mSegmentedSelected!! != R.id.fragment_segmented_tab2) mMasculinoItems else  mFemeninoItems
        if (mAdapter is RankingTenisAdapter) {
            var adp: RankingTenisAdapter = mAdapter as RankingTenisAdapter
            adp.updateList(data ?: emptyList(), holesList ?: emptyList(), huecosPositions)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each tab switch marks the base ad flag pending and builds a fresh adapter. Analytics and the
     * ad check run only while the page is visible and at least one list has loaded.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        setHuecosPending(true)
        mSegmentedSelected = checkedId
        configureAdapter()

        if (userVisibleHint) {
            if (mMasculinoItems != null || mFemeninoItems != null) {
                analiticaStart()
                checkHuecos()
            }
        }
    }

    private fun getRankings() {
        context?.let {
            // With no menu URL, the request goes to an empty string.
            VolleyConnection.getInstance(it).createJSONObjectGetRequest(mMenuItem?.urlJSON ?: "", true, null, object : VolleyJSONObjectConnectionListener {
                override fun onSuccess(json: JSONObject) {
                    // Copies every top-level key as a string. For example, an index with "atp" and
                    // "wta" entries yields a two-entry map.
                    val iter = json.keys()
                    val ranks = HashMap<String, String>()

                    while (iter.hasNext()) {
                        val key = iter.next()

                        ranks[key] = json.optString(key)
                    }

                    // With mRanks set, loadDeprecatedCompetitionData takes its download branch
                    // instead of calling getRankings again.
                    mRanks = ranks
                    launchGetCompetitionData()
                }

                // A failed index request leaves the content view showing and no rankings loaded.
                override fun onError(error: VolleyError) =
                        showContentView()

            })
        }
    }

    /**
     * Each load resets both tabs' ad flags, so ads are requested again for the new data.
     */
    override fun loadDeprecatedCompetitionData() {
        setHuecosPending(true)
        mStartLoadHuecosPending2 = true

        showProgressView()

        if (mRanks != null) {
            // A missing key falls back to the built-in default URL for that circuit.
            val masculino = if (mRanks!!.containsKey("atp")) mRanks?.get("atp") ?: "" else "https://scores.example/marcador/tenis/atp/clasificaciones_completa.json"
            val femenino = if (mRanks?.containsKey("wta") == true) mRanks?.get("wta") ?: "" else "https://scores.example/marcador/tenis/wta/clasificaciones_completa.json"

            if (context == null) return
            val clasificaciones = HashMap<String, List<JugadorTenis>?>()

            // The two feeds are requested only when both URLs are non-empty.
            if (!masculino.isNullOrEmpty() && !femenino.isNullOrEmpty()) {
                clasificaciones.remove(KEY_MASCULINO)
                clasificaciones.remove(KEY_FEMENINO)

                // Both requests run independently and share the local clasificaciones map.
                // Whichever parse finishes second finds the other key already present and triggers
                // onFinishGetData. For example, if WTA is parsed first, it waits, and the later
                // ATP result completes the pair.
                VolleyConnection.getInstance(requireContext()).createGetRequest(masculino, true, object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        val myFragment = this@ClassificationTenisFragment
                        ParseClasificacionTenisTask { items ->
                            if (context != null) {
                                clasificaciones[myFragment.KEY_MASCULINO] = items
                                if (clasificaciones.containsKey(myFragment.KEY_FEMENINO))
                                    myFragment.onFinishGetData(clasificaciones)
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                    }

                    // A failure of either feed shows the error view, and the other feed's result
                    // stays unused in the local map.
                    override fun onError(error: VolleyError) =
                            showErrorView()

                })

                VolleyConnection.getInstance(requireContext()).createGetRequest(femenino, true, object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        // The women's response is parsed only while the fragment is still
                        // attached.
                        if (isAdded) {
                            val myFragment = this@ClassificationTenisFragment
                            ParseClasificacionTenisTask { items ->
                                if (context != null) {
                                    clasificaciones[myFragment.KEY_FEMENINO] = items
                                    if (clasificaciones.containsKey(myFragment.KEY_MASCULINO))
                                        myFragment.onFinishGetData(clasificaciones)
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json)
                        }
                    }

                    override fun onError(error: VolleyError) =
                        showErrorView()

                })
            }
        } else {
            getRankings()
        }
    }

    /**
     * Acts only when both keys are present and the fragment is attached. It then stores both
     * lists, rebuilds the view and stops the pull-to-refresh spinner.
     */
    private fun onFinishGetData(clasificaciones: HashMap<String, List<JugadorTenis>?>) {
        if (clasificaciones.containsKey(KEY_MASCULINO) && clasificaciones.containsKey(KEY_FEMENINO) && isAdded) {
            if (clasificaciones.containsKey(KEY_MASCULINO)) {
                mMasculinoItems = null
                mMasculinoItems = clasificaciones[KEY_MASCULINO]
            }
            if (clasificaciones.containsKey(KEY_FEMENINO)) {
                mFemeninoItems = null
                mFemeninoItems = clasificaciones[KEY_FEMENINO]
            }

            populate()

            if (refreshContainer != null) {
                refreshContainer?.isRefreshing = false
            }
        }
    }

    /**
     * Does nothing unless mIsActive. Analytics and the ad check need the page visible and both
     * lists loaded. loaded is set after the content view is shown.
     */
    override fun populate() {
        if (mIsActive) {
            configureAdapter()

            if (userVisibleHint) {
                if (mMasculinoItems != null && mFemeninoItems != null) {
                    analiticaStart()
                    checkHuecos()
                }
            }

            showContentView()

            loaded = true
        }
    }

    companion object {

        /**
         * The literal bundle keys equal the values of ARG_MENU_ITEM and ARG_AUTO_LOAD. Those are
         * instance fields, which the companion cannot reach.
         */
        @JvmStatic
        fun newInstance(menuItem: MenuItem, autoload: Boolean): ClassificationTenisFragment {
            val args = Bundle().apply {
                putParcelable("arg_menu_item", menuItem)
                putBoolean("arg_auto_load", autoload)
            }
            return ClassificationTenisFragment().apply {
                arguments = args
            }
        }
    }
}
