/*
 * Shows the user's chosen football team as two switchable sections, news and results, or a team
 * picker when no team is stored. The chosen team is kept as JSON in the default shared
 * preferences. onCreate reads it and onEquipoSelected writes it. Its web and API urls are copied
 * onto the menu item, so child fragments built from that item use them. The segmented control
 * calls goToNews or goToCalendar, which swap child fragments inside one container. isEditTeams,
 * mMyTeam and mSegmentedSelected decide which panel, which options-menu items and which analytics
 * page view are shown.
 */
package com.telnoto.marca.fragments.myteam

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.telnoto.marca.R
import com.telnoto.marca.activities.MainContainerActivity
import com.telnoto.marca.analitica.Analitica
import com.telnoto.marca.dfp.AdHelper
import com.telnoto.marca.fragments.MenuItemFragment
import com.telnoto.marca.interfaces.ScrollToTopListener
import com.telnoto.marca.parserstasks.ParseDataTask
import com.telnoto.marca.views.FlagImageView
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup
import com.squareup.picasso.Picasso
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface
import com.ue.projects.framework.uecoreeditorial.utils.Utils
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.CompetitionType
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor
import com.ue.projects.framework.uemenu.datatypes.MenuItem

/**
 * Receives the picker's selection callback, the segmented control's check changes and
 * scroll-to-top requests, and forwards scroll requests to its child fragments.
 */
class MyTeamFragment : MenuItemFragment(), SelectTeamFragment.OnEquiposInteractionListener, RadioGroup.OnCheckedChangeListener, ScrollToTopListener {

    private var mSharedPreferences: SharedPreferences? = null
    private var mSelectTeamFragment: Fragment? = null
    private var mMyTeamView: TextView? = null
    private var mMyTeamImageView: FlagImageView? = null
    private var mTeamNews: RadioButton? = null
    private var mTeamResult: RadioButton? = null
    private var mMyTeamContentView: LinearLayout? = null
    private var mEditTeamView: FrameLayout? = null
    private var mSegmented: SegmentedGroup? = null
    private var mNewsFragment: Fragment? = null
    private var mResultsFragment: Fragment? = null
    private var mListener: OnMyTeamInteractionListener? = null
    private var menuOptions: Menu? = null
    /**
     * True while the picker panel is shown; the back key, the options menu and analytics all
     * branch on it.
     */
    private var isEditTeams: Boolean = false
    /**
     * Set after a team is picked so that goToNews builds a new news fragment instead of reusing
     * the one found by tag; goToNews clears it once the fragment is built.
     */
    private var forceReload: Boolean = false
    /**
     * Null means no team has been chosen yet; TeamsParseListener reads it to find the stored team
     * in a freshly loaded list.
     */
    var mMyTeam: Competidor? = null
        private set
    private var isActive: Boolean = false
    private var menuItem: MenuItem? = null
    /**
     * Id of the checked segment, news by default; onSaveInstanceState saves it so a recreated
     * fragment reopens the same segment.
     */
    private var mSegmentedSelected: Int = R.id.mi_equipo_noticias
    /**
     * Only set from saved state, so on a fresh start it stays null and showMyTeam opens news.
     */
    private var mLastSegmentedSelected: Int? = null
    private var imgBtnNavigation: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.menuItem = it.getParcelable(ARG_VIEW_ITEM)
        }

        savedInstanceState?.let {
            mLastSegmentedSelected = it.getInt(KEY_SEGMENTED_SELECTED)
            mSegmentedSelected = it.getInt(KEY_SEGMENTED_SELECTED)
        }

        context?.let {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(it)
            // When nothing was saved, the empty default yields no team, and onViewCreated then
            // shows the picker.
            val jsonSelectedTeam: String? = mSharedPreferences?.getString("_my_selected_team", "")
            val gson = Gson()
            mMyTeam = gson.fromJson<Competidor>(jsonSelectedTeam, Competidor::class.java)
            menuItem?.let {
                mMyTeam?.let { myTeam ->
                    it.urlWeb = myTeam.urlWeb
                    // The results fragment is created from menuItem, so copying the team's API url
                    // here makes it load this team's data.
                    it.urlJSONAPI = mMyTeam!!.jsonAPI
                    // Stored team has no API url: refresh it from the teams list
                    if (myTeam.jsonAPI.isNullOrEmpty()){
                        // Loads the list from menuItem.urlJSON; TeamsParseListener then re-selects
                        // the team, which stores a fresh copy with its urls.
                        updateTeamData()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mi_equipo, container, false)

        mEditTeamView = view.findViewById(R.id.mi_equipo_elige_equipo)
        mMyTeamContentView = view.findViewById(R.id.mi_equipo_content)
        mMyTeamView = view.findViewById(R.id.mi_equipo_header)
        mMyTeamImageView = view.findViewById(R.id.mi_equipo_header_flag)
        imgBtnNavigation = view.findViewById(R.id.imageBotonNavigation)
        mSegmented = view.findViewById(R.id.mi_equipo_segmented)
        mSegmented?.setOnCheckedChangeListener(this)
        mTeamNews = view.findViewById(R.id.mi_equipo_noticias)
        mTeamResult = view.findViewById(R.id.mi_equipo_resultados)
        // These three extras set up an optional navigation button: an image url, plus the parent
        // and child ids passed to navigateToMenu when it is clicked.
        val imageUrl = menuItem?.extras?.getString(PARAM_BTN_URL_IMG, "")
        val buttonIdNavParent = menuItem?.extras?.getString(PARAM_BTN_ID_NAV_PARENT, "")
        val buttonIdNav = menuItem?.extras?.getString(PARAM_BTN_ID_NAV, "")
        if (context != null) {
            if (imgBtnNavigation != null) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    imgBtnNavigation!!.visibility = View.VISIBLE
                    Picasso.get().load(imageUrl).into(imgBtnNavigation)
                    imgBtnNavigation!!.setOnClickListener {
                        if(activity is MainContainerActivity){
                            (activity as MainContainerActivity).navigateToMenu(buttonIdNavParent, buttonIdNav)
                        }
                    }
                } else {
                    imgBtnNavigation!!.visibility = View.GONE
                }

                // Runs on every layout pass and keeps the button's width at 3.5 times its height
                // plus 8 px, e.g. height 40 gives width 148; a height of 0 (not yet laid out) is
                // skipped.
                imgBtnNavigation?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val height: Int = imgBtnNavigation?.height?:0
                        if (height > 0) {
                            val width: Int = (height * 3.5f).toInt() + 8
                            val layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
                            imgBtnNavigation?.layoutParams = layoutParams
                        }
                    }
                })
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && mMyTeam != null && isEditTeams) {
                    showOptionsMenu()
                    showMyTeam()
                    true
                } else false
            }
        }

        if (mMyTeam == null) {
            showEditTeams()
        } else {
            showMyTeam()
        }
    }

    /**
     * Passes the visibility event on to whichever child matches the checked segment, if that child
     * has been created.
     */
    override fun fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser()
        isActive = true
        if (mMyTeam != null) {
            when(mSegmentedSelected) {
                R.id.mi_equipo_noticias -> mNewsFragment?.let { (it as UEBaseFragment).fragmentIsVisibleToUser() }
                R.id.mi_equipo_resultados -> mResultsFragment?.let { (it as UEBaseFragment).fragmentIsVisibleToUser() }
            }

        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        try {
            // The host activity must implement the listener; a failed cast is rethrown with a
            // message naming the activity.
            mListener = activity as OnMyTeamInteractionListener
            arguments?.let {
                // onAttach runs before onCreate, so the menu item is read here too, allowing the
                // activity to be told about it on attach.
                if (menuItem == null) this.menuItem = it.getParcelable(ARG_VIEW_ITEM)
                mListener?.onMyTeamFragmentAttached(menuItem)
            }

        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnMiEquipoInteractionListener")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Keeps the menu so that showOptionsMenu can toggle the edit and cancel items later as the
     * mode changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mi_equipo, menu)
        menuOptions = menu
        showOptionsMenu()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return when (item.itemId) {
            // Cancel leaves the picker and shows the current team again, without changing the
            // stored team.
            R.id.action_cancel_my_team -> {
                isEditTeams = false
                Utils.changeVisibility(context, mMyTeamContentView, mEditTeamView)
                showOptionsMenu()
                analiticaStart()
                false
            }

            R.id.action_edit_my_team -> {
                showEditTeams()
                showOptionsMenu()
                analiticaStart()
                false
            }

            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            analiticaStart()
        }
    }

    override fun analiticaStart() {
        // Page views are sent only while the fragment is visible and attached; the page tag
        // depends on picker mode and on the checked segment.
        if (userVisibleHint && context != null) {
            if (isEditTeams) {
                val tag = arrayOf("miequipo", "seleccion-equipo")
                Analitica.sendAnalyticPageView(context, tag, null, null, null, null, "especial", null, null, null, null, null, null, false)
            } else {
                when(mSegmentedSelected) {
                    R.id.mi_equipo_noticias -> {
                        // The full-screen ad id for news is built from the team's idPubli, while
                        // results use the fixed MY_TEAM_MATCH id.
                        showFullScreenAds("portadilla_futbol_" + mMyTeam?.idPubli)
                        val tag = arrayOf("miequipo", "noticias", mMyTeam?.nombre)
                        Analitica.sendAnalyticPageView(context, tag, null, null, TAG_CONTENT_NEWS, null, "home", null, null, null, null, null, null, true)
                    }
                    R.id.mi_equipo_resultados -> {
                        showFullScreenAds(MY_TEAM_MATCH)
                        val analyticInterface: UEAnalyticInterface? = UECoreManager.getInstance().analyticInterface
                        analyticInterface?.trackGfkImpression("miequipo-resultados")
                        val tag = arrayOf("miequipo", "resultados", mMyTeam?.nombre)
                        Analitica.sendAnalyticPageView(context, tag, null, null, null, null, "clasificados", null, null, null, null, null, null, false)
                    }
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Stored before switching so that analiticaStart below reports the newly checked segment.
        mSegmentedSelected = checkedId
        when(checkedId) {
            R.id.mi_equipo_noticias -> this.goToNews()
            else -> goToCalendar()
        }
        analiticaStart()
    }

    /**
     * Persists the team as JSON and copies its urls to the menu item. It sets forceReload and
     * drops the cached child references so showMyTeam rebuilds the news list for the new team.
     * TeamsParseListener also calls it after a refresh.
     */
    override fun onEquipoSelected(equipo: Competidor?) {
        isEditTeams = false
        val editor = mSharedPreferences?.edit()
        editor?.putString("_my_selected_team", Gson().toJson(equipo))?.apply()
        mMyTeam = equipo
        menuItem?.let {
            if (equipo != null) {
                it.urlWeb = equipo.urlWeb
                it.urlJSONAPI = mMyTeam!!.jsonAPI
            }
        }

        forceReload = true
        mNewsFragment = null
        mResultsFragment = null
        showMyTeam()
        showOptionsMenu()
    }

    override fun getMenuItemSelected(): MenuItem? = menuItem

    private fun showFullScreenAds(adsId: String) {
        menuItem?.let {
            if (mMyTeam != null) {
                // Falls back to a fixed address when the menu item has no web url.
                val url = if (!TextUtils.isEmpty(it.urlWeb)) it.urlWeb else "http://www.sports-daily.example"
                // The completion callback clears the inherited isFirstTime flag.
                AdHelper.getInstance().requestFullScreenAds(activity, adsId, "portadilla", url) { isFirstTime = false }
            }
        }
    }

    fun showEditTeams() {
        isEditTeams = true
        // The picker is created and committed once, then reused each time edit mode is entered.
        if (mSelectTeamFragment == null) {
            mSelectTeamFragment = SelectTeamFragment.newInstance(menuItem?.urlJSON)
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.mi_equipo_elige_equipo, mSelectTeamFragment!!, TAG_CONTENT).commitAllowingStateLoss()
        }
        Utils.changeVisibility(context, mEditTeamView, mMyTeamContentView)
    }

    /**
     * Picks the segment to show. With no saved segment it shows news. With saved results and no
     * forceReload it shows results. Otherwise it checks news, and rebuilds news only when
     * forceReload is set.
     */
    private fun showMyTeam() {
        if (mLastSegmentedSelected == null) {
            goToNews()
            mTeamNews?.isChecked = true
        } else if (mLastSegmentedSelected == R.id.mi_equipo_resultados && !forceReload) {
            mTeamResult?.isChecked = true
            goToCalendar()
        } else {
            if (forceReload) this.goToNews()
            mTeamNews?.isChecked = true
        }
        mMyTeamView?.text = mMyTeam?.nombre
        // The flag image url is derived from the team id for the football competition type.
        mMyTeamImageView?.loadImage(com.telnoto.marca.utils.Utils.getUrlForId(mMyTeam?.id, CompetitionType.FOOTBALL_ES), null, false)
        isEditTeams = false
        Utils.changeVisibility(context, mMyTeamContentView, mEditTeamView)
    }

    private fun goToNews() {
        // Reuses a news fragment already in the child manager unless forceReload asks for a new
        // one.
        mNewsFragment = childFragmentManager.findFragmentByTag(TAG_CONTENT_NEWS)
        if (mNewsFragment == null || forceReload) {
            val analiticaTag = "miequipo/noticias/" + (mMyTeam?.nombre ?:"")
            mNewsFragment = MyTeamPortadillaListFragment.newInstance(TAG_CONTENT_NEWS, menuItem?.getAdModel(), mMyTeam,
                    getString(R.string.my_team_menu), true, analiticaTag, "home", true)
            forceReload = false
        }
        // When the first child is a results fragment, it pops the back stack instead of replacing
        // the container.
        if (childFragmentManager.fragments.isNotEmpty() && childFragmentManager.fragments[0] is MyTeamResultFragment) {
            childFragmentManager.popBackStackImmediate()
        } else {
            replaceSegmentFragment(mNewsFragment!!)
        }
    }

    private fun updateTeamData() {
        val volleyConnection: VolleyConnection = VolleyConnection.getInstance(requireContext())
        // Downloads the teams list with Volley and parses it on the thread-pool executor. An empty
        // response, or a fragment that is no longer added, stops the chain.
        volleyConnection.createGetRequest(menuItem?.urlJSON ?: "", true, object : VolleyConnectionListener {
            override fun onSuccess(data: String) {
                if (TextUtils.isEmpty(data)) {
                    return
                }
                if (isAdded) {
                    ParseDataTask(TeamsParseListener(this@MyTeamFragment)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data)
                }
            }

            override fun onError(error: VolleyError) {
                Log.d("Error", "Error update Teams")
            }
        })
    }

    private fun goToCalendar() {
        mResultsFragment = childFragmentManager.findFragmentByTag(TAG_CONTENT_RESULTS)
        // The results fragment is looked up by its tag and only created when none exists.
        if (mResultsFragment == null) {
            mResultsFragment = MyTeamResultFragment.newInstance(TAG_CONTENT_RESULTS, menuItem)
        }
        val fragmentsList = childFragmentManager.fragments
        // Adds results on top only when the last child is not already a results fragment, so
        // repeated taps do not stack copies.
        if (fragmentsList.isEmpty()
            || fragmentsList[fragmentsList.size - 1] !is MyTeamResultFragment) {
            addSegmentFragment(mResultsFragment!!)
        }
    }

    private fun replaceSegmentFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replacing clears every fragment in the container and tags the new one with the news tag,
        // which goToNews looks up.
        transaction.replace(R.id.mi_equipo_container, fragment, TAG_CONTENT_NEWS).commitAllowingStateLoss()
    }

    private fun addSegmentFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Adding, rather than replacing, keeps the news fragment underneath the results fragment.
        transaction.add(R.id.mi_equipo_container, fragment, TAG_CONTENT_RESULTS).commitAllowingStateLoss()
    }


    /**
     * With no team, both items are hidden. Otherwise edit is visible outside the picker and cancel
     * is visible inside it. Nothing happens before the menu is created.
     */
    private fun showOptionsMenu() {
        menuOptions?.apply {
            val itemCancel = findItem(R.id.action_cancel_my_team)
            val itemEdit = findItem(R.id.action_edit_my_team)
            if (itemCancel != null && itemEdit != null) {
                if (mMyTeam == null) {
                    itemCancel.isVisible = false
                    itemEdit.isVisible = false
                } else {
                    itemCancel.isVisible = isEditTeams
                    itemEdit.isVisible = !isEditTeams
                }

            }
        }
    }

    override fun scrollToTop() {
        // Checks the results fragment first, so the news fragment scrolls only when results is
        // absent or does not implement the listener.
        if (mResultsFragment is ScrollToTopListener) {
            (mResultsFragment as ScrollToTopListener).scrollToTop()
        } else if (mNewsFragment is ScrollToTopListener) {
            (mNewsFragment as ScrollToTopListener).scrollToTop()
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnMyTeamInteractionListener {
        fun onMyTeamFragmentAttached(item: MenuItem?)
    }

    companion object {

        /**
         * Tag of the picker fragment in the edit container.
         */
        const val TAG_CONTENT = "tag_content_my_team"
        const val TAG_CONTENT_NEWS = "miequipo_noticias"
        const val TAG_CONTENT_RESULTS = "miequipo_resultados"
        private const val MY_TEAM_MATCH = "mi_equipo_partidos"
        const val PARAM_BTN_URL_IMG = "boton_url_imagen"
        const val PARAM_BTN_ID_NAV_PARENT = "boton_id_nav_parent"
        const val PARAM_BTN_ID_NAV = "boton_id_nav"
        private const val KEY_SEGMENTED_SELECTED = "key_segmented_selected"

        /**
         * ARGS
         */
        private const val ARG_VIEW_ITEM = "viewitem"

        /**
         * Puts the menu item into the arguments, where onAttach and onCreate read it.
         */
        @JvmStatic
        fun newInstance(item: MenuItem?) = MyTeamFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_VIEW_ITEM, item)
            }
        }
    }
}
