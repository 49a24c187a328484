/*
 * Shows a tap-to-choose grid of football teams from two divisions, with a segmented control that
 * switches between them. onCreate reads the data URL from the arguments. onViewCreated reuses team
 * lists already held by the fragment, or else fetches JSON with Volley and parses it on a thread
 * pool through ParseDataTask. A successful parse must yield exactly two competitions: they fill
 * the two lists and titles, and populate checks the first-division button. That check reaches
 * onCheckedChanged, which builds the grid. Taps on a team go to a listener taken from the parent
 * fragment or, failing that, from the host context.
 */
package com.telnoto.marca.fragments.myteam

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.fragments.BaseFragment
import com.telnoto.marca.parser.equipos.EquiposParser
import com.telnoto.marca.parserstasks.ParseDataTask
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.views.FlagImageView
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.CompetitionType
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor
import com.ue.projects.framework.uemenu.utils.Utils

class SelectTeamFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    private var mETeamsUrl: String? = null
    private var mListener: OnEquiposInteractionListener? = null

    private var mErrorView: View? = null
    private var mProgressView: View? = null
    private var mContainerView: LinearLayout? = null
    private var mDivisionTitle: TextView? = null

    private var mSegmented: SegmentedGroup? = null

    private var mTeamFirstAdapter: EquiposAdapter? = null
    private var mTeamSecondAdapter: EquiposAdapter? = null

    /**
     * These lists are public and live on the fragment instance, so they outlast a destroyed view;
     * onViewCreated then rebuilds the grid from them without a new request.
     */
    var mListTeamsFirst: MutableList<Competidor>? = null
    var mListTeamsSecond: MutableList<Competidor>? = null

    /**
     * These defaults are shown only until a parse succeeds, which replaces them with the nombre of
     * each competition.
     */
    var mFirstTitle = "La Liga"
    var mSecondTitle = "Segunda"

    private var mTeamsRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL comes from newInstance and may be null, in which case getTeams requests an empty
        // string.
        arguments?.let {
            mETeamsUrl = it.getString(ARG_EQUIPOS_URL)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_elige_equipo, container, false)

        mErrorView = view.findViewById(R.id.elige_equipo_error)
        mProgressView = view.findViewById(R.id.elige_equipo_progress)
        mContainerView = view.findViewById(R.id.elige_equipo_content)
        mDivisionTitle = view.findViewById(R.id.elige_equipo_header)

        mSegmented = view.findViewById(R.id.elige_equipo_segmented)
        // The listener is registered here, before any data arrives, so the check made in populate
        // reaches onCheckedChanged.
        mSegmented?.setOnCheckedChangeListener(this)

        mTeamsRecyclerView = view.findViewById(R.id.elige_equipo_container)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists must be non-null to skip the network. For example, when the view is rebuilt
        // after a back-stack return, the lists and adapters are still held and only the grid is
        // rebuilt.
        if (mListTeamsFirst != null && mListTeamsSecond != null) {
            populate()
        } else
            getTeams()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the host context. If neither implements the
        // interface, mListener stays null and team taps do nothing.
        if (parentFragment != null && parentFragment is OnEquiposInteractionListener)
            mListener = parentFragment as OnEquiposInteractionListener
        else if (context is OnEquiposInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener means clicks handled after detach reach no caller.
        mListener = null
    }

    override fun analiticaStart() {
    }

    interface OnEquiposInteractionListener {
        fun onEquipoSelected(teamItem: Competidor?)
    }

    // switches the grid between first and second division teams
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.elige_equipo_primera -> {
                // Adapter first time created
                if (mTeamsRecyclerView != null) {
                    // The adapter is created on the first selection of this division and reused
                    // afterwards, so the in-place sort by nombre runs only once. If the list is
                    // still null then, the adapter keeps a null list and shows zero items.
                    if (mTeamFirstAdapter == null) {
                        if (mListTeamsFirst != null)
                            mListTeamsFirst!!.sortBy {
                                it.nombre
                            }
                        mTeamFirstAdapter = EquiposAdapter(mListTeamsFirst)
                    }
                    mTeamsRecyclerView!!.setAdapter(null)
                    val gridLayoutManager = GridLayoutManager(
                            context, 4
                    )
                    // Every item spans one of the four columns, so each row holds four teams; for
                    // example, 20 teams fill five rows.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                    mTeamsRecyclerView!!.setLayoutManager(gridLayoutManager)
                    mTeamsRecyclerView!!.setAdapter(mTeamFirstAdapter)
                }
                if (mDivisionTitle != null)
                    mDivisionTitle!!.text = mFirstTitle
            }
            R.id.elige_equipo_segunda -> {
                // This branch mirrors the first-division branch, using the second list, the second
                // adapter and the second title.
                if (mTeamsRecyclerView != null) {
                    // Adapter first time created
                    if (mTeamSecondAdapter == null) {
                        if (mListTeamsSecond != null)
                            mListTeamsSecond!!.sortBy {
                                it.nombre
                            }
                        mTeamSecondAdapter = EquiposAdapter(mListTeamsSecond)
                    }
                    mTeamsRecyclerView!!.setAdapter(null)
                    val gridLayoutManager = GridLayoutManager(
                            context, 4
                    )
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                    mTeamsRecyclerView!!.setLayoutManager(gridLayoutManager)
                    mTeamsRecyclerView!!.setAdapter(mTeamSecondAdapter)
                }
                if (mDivisionTitle != null)
                    mDivisionTitle!!.text = mSecondTitle
            }
        }
    }

    /**
     * The check does not build anything itself; the grid and header are set when onCheckedChanged
     * handles the checked id.
     */
    fun populate() {

        // default selection of first division radio button
        mSegmented?.check(R.id.elige_equipo_primera)
    }

    fun showContentView() {
        // Each of the three visibility helpers passes the same three views in a different order,
        // with the view being shown first.
        Utils.changeVisibility(context, mContainerView, mProgressView, mErrorView)
    }

    fun showErrorView() {
        Utils.changeVisibility(context, mErrorView, mContainerView, mProgressView)
    }

    private fun showProgressView() {
        Utils.changeVisibility(context, mProgressView, mContainerView, mErrorView)
    }


    // ADAPTER FOR FIRST AND SECOND DIVISION TEAMS
    inner class EquiposAdapter(// Teams List
            var mTeams: List<Competidor>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.equipo_item, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as ViewHolder
            // A null list or missing item falls back to an empty name and an empty id for the flag
            // URL.
            holder.lbNameTeam.text = mTeams?.get(position)?.nombre ?: ""
            holder.imgFlag.loadImage(
                    com.telnoto.marca.utils.Utils.getUrlForId(mTeams?.get(position)?.id ?: "", CompetitionType.FOOTBALL_ES),
                    null,
                    false
            )
            // The click handler reads mListener when the tap happens, not when the row is bound,
            // so a tap after onDetach calls no one.
            holder.itemView.setOnClickListener { view ->
                com.telnoto.marca.utils.Utils.preventMultiClick(view)
                if (mListener != null)
                    mListener!!.onEquipoSelected(mTeams?.get(position))
            }
        }

        override fun getItemCount(): Int {
            return if (mTeams != null) mTeams!!.size else 0
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var imgFlag: FlagImageView = v.findViewById(R.id.equipo_item_flag)
            var lbNameTeam: TextView = v.findViewById(R.id.equipo_item_nombre)

        }
    }

    private fun getTeams() {

        // This returns early when the fragment is not attached, because requireContext below would
        // throw.
        if (context == null)
            return

        showProgressView()

        VolleyConnection.getInstance(requireContext()).createGetRequest(
                mETeamsUrl ?: "", true,
                object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        // An empty response body counts as an error, just like a network failure.
                        if (TextUtils.isEmpty(json))
                            showErrorView()
                        else {
                            // ASYNC PARSE
                            if (isAdded)
                                ParseDataTask(object :
                                        ParseDataTask.OnParseTaskListener<List<CompeticionEquipos>> {
                                    override fun parseJson(json: String): List<CompeticionEquipos> {
                                        return EquiposParser.getInstance(EquiposParser.TypeService.JSON).parseEquiposList(
                                                json
                                        )
                                    }

                                    override fun onFinish(data: List<CompeticionEquipos>?) {

                                        if (isAdded) {
                                            // Data ok
                                            if (data != null && data.size == 2) {
                                                mListTeamsFirst = data[0].equipos
                                                mListTeamsSecond = data[1].equipos
                                                mFirstTitle = data[0].nombre
                                                mSecondTitle = data[1].nombre
                                                // The lists and titles are assigned before populate
                                                // runs, so the adapter it triggers sees the new
                                                // data.
                                                populate()
                                                showContentView()
                                            } else
                                            // Parse Error
                                                showErrorView()
                                        }
                                    }
                                }).executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                        json
                                )
                        }
                    }

                    override fun onError(error: VolleyError) {
                        showErrorView()
                        // The failure is sent to stats only when a server response exists, using
                        // its HTTP status code. A failure with no network response, such as a
                        // timeout, shows the error view but is not tracked.
                        if (error.networkResponse != null)
                            StatsTracker.trackFallaFichero(
                                    context, "equipos",
                                    mETeamsUrl, error.networkResponse.statusCode
                            )
                    }
                }
        )
    }

    companion object {
        /**
         * URL to load Equipos from
         */
        private const val ARG_EQUIPOS_URL = "arg_key_equipos_url"

        /**
         * The URL is stored in the arguments Bundle rather than a field, because Android restores
         * fragment arguments when it recreates the fragment.
         */
        fun newInstance(equiposUrl: String?): SelectTeamFragment {
            val fragment = SelectTeamFragment()
            val args = Bundle()
            args.putString(ARG_EQUIPOS_URL, equiposUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
