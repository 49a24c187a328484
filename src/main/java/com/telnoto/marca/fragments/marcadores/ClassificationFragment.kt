/*
 * A base fragment for a classification table screen. Each subclass supplies a layout and the load,
 * update and populate steps. Its arguments give it a menu item and an auto-load flag. The created
 * view holds a recycler list, a swipe-refresh container, a progress view and an error view, and
 * the show methods switch between the last three. Loading starts in launchGetCompetitionData,
 * which picks the JSON API path or the older one. Ad slots for the item are fetched lazily from
 * AdHelper and passed to a sticky manager. They start on the adapter once both exist, and a
 * pending flag holds the start until then.
 */
package com.telnoto.marca.fragments.marcadores

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.telnoto.marca.R
import com.telnoto.marca.analitica.Analitica
import com.telnoto.marca.dfp.AdHelper
import com.telnoto.marca.fragments.MenuItemFragment
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationAdapter
import com.telnoto.marca.interfaces.ScrollToTopListener
import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.StickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface
import com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility
import com.ue.projects.framework.uemenu.datatypes.MenuItem

abstract class ClassificationFragment : MenuItemFragment(), ScrollToTopListener,
    SwipeRefreshLayout.OnRefreshListener {

    protected var mMenuItem: MenuItem? = null
    protected var mRecyclerView: RecyclerView? = null
    protected var refreshContainer: SwipeRefreshLayout? = null
    protected var mProgressView: View? = null
    protected var mErrorView: View? = null
    /**
     * While false, becoming visible skips analytics and ads, and becoming active calls populate.
     */
    protected var loaded: Boolean = false
    protected var mIsActive: Boolean = false
    protected var isFromAPI: Boolean = false
    protected var hiddenColumns: MutableList<Int>? = null
    private var mStickyManager: IStickyManager? = null
    private var mListHoles: List<UEAdItem>? = null

    /**
     * True until the adapter has been told to start its ad slots. onCreate resets it to true, so
     * each new instance starts them once.
     */
    private var isHolesPending: Boolean = true
    protected var mAdapter: ClassificationAdapter<*>? = null

    protected abstract val layoutToLoad: Int

    /**
     * Created on first read from the fragment's view at that moment, then cached for the
     * fragment's lifetime.
     */
    protected val stickyManager: IStickyManager?
        get() {
            if (mStickyManager == null) {
                mStickyManager = StickyManager.newInstance(view)
            }
            return mStickyManager
        }

    /**
     * Fetched from AdHelper with the menu item's id, ad model and web url, then cached. The same
     * list becomes the sticky manager's fixed positions. reloadAds clears the cache, so the next
     * read fetches again.
     */
    protected val holesList: List<UEAdItem>?
        get() {
            if (mListHoles == null) {
                mListHoles = AdHelper.getInstance().getAdsListByModel(
                    mMenuItem?.id, mMenuItem?.adModel,
                    mMenuItem?.urlWeb
                )
                stickyManager?.setFixedPosition(mListHoles)
            }
            return mListHoles
        }

    /**
     * Positions come fresh from AdHelper on each read and are changed in place. The first slot at
     * -1 whose matching hole has id "banner" is set to 0, and the scan stops there. For example,
     * positions [-1, -1, 5] with hole ids ["x", "banner", "y"] give [-1, 0, 5].
     */
    val huecosPositions: Array<Int>
        get() {
            val positions = AdHelper.getInstance().getAdsPositionsByModel(
                mMenuItem?.id, mMenuItem?.adModel
            )
            // Reading holesList here also fills mListHoles, which startLoadHuecos checks directly.
            val holes: List<UEAdItem>? = holesList
            if (positions.isNotEmpty()) {
                var i: Int = 0
                while (i < positions.size) {
                    val position: Int? = positions.get(i)
                    // A slot with no matching hole, because its index is past the hole list or
                    // there are no holes, keeps its position.
                    if (position != null && position == -1 && i < (holes?.size ?: 0)) {
                        val `object`: String = holes?.get(i)?.id ?: ""
                        if (TextUtils.equals(`object`, "banner")) {
                            positions[i] = 0
                            break
                        }
                    }
                    ++i
                }
            }
            return positions
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBackground = false
        isHolesPending = true
        val args = getArguments()
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM)
            // An activation that arrived before onCreate is kept. Otherwise the auto-load argument
            // decides whether the fragment starts active.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(this.layoutToLoad, container, false)
        mErrorView = root.findViewById(R.id.fragment_classification__error_view)
        mProgressView = root.findViewById(R.id.fragment_classification__progress_view)
        refreshContainer = root.findViewById(R.id.fragment_classification__refresh_container)
        // The refresh container is optional in a subclass layout; without it, pull-to-refresh is
        // not wired.
        if (refreshContainer != null) {
            refreshContainer!!.setOnRefreshListener(this)
        }
        mRecyclerView = root.findViewById(R.id.fragment_classification__rw)
        mRecyclerView?.setLayoutManager(LinearLayoutManager(getContext()))
        return root
    }

    override fun fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser()

        // This runs only after data is loaded. Clearing tracked makes the page view send again.
        // Ads start for the first time if still pending, and otherwise are refreshed.
        if (loaded) {
            tracked = false
            analiticaStart()

            if (isHolesPending) {
                checkHuecos()
            } else {
                reloadAds()
            }
        }
    }

    /** The page's tab was shown: the data is shown from now on, and now if it is in. */
    override fun fragmentBecomeActive(tag: String?, menuId: String?) {
        super.fragmentBecomeActive(tag, menuId)
        mIsActive = true
        if (!loaded) {
            populate()
        }
    }

    protected open fun checkHuecos() {
        // Ads and the full-screen request go out only while the fragment is visible to the user.
        if (userVisibleHint) {
            startLoadHuecos()
            showFullScreenAds()
        }
    }

    protected open fun isHuecosPending(): Boolean {
        return isHolesPending
    }

    protected open fun setHuecosPending(huecosPending: Boolean) {
        isHolesPending = huecosPending
    }

    /**
     * Drops the cached holes so the next holesList read fetches them again, and lets the subclass
     * rebuild its list. The sticky ad is reloaded only when AdHelper says ads reload on a
     * visibility change.
     */
    private fun reloadAds() {
        mListHoles = null
        this.updateList()
        if (this.stickyManager != null && this.reloadAdsWhenVisibilityChanges()) {
            stickyManager?.loadSticky()
        }
    }

    protected fun reloadAdsWhenVisibilityChanges(): Boolean {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges()
    }

    private fun showFullScreenAds() {
        if (activity != null && mMenuItem != null) {
            val urlWebAux: String? = mMenuItem?.urlWeb
            val urlWeb: String?

            urlWeb = if (urlWebAux.isNullOrEmpty()) {
                urlWebAux
            } else {
                // Con url web se pasa la url web neutra
                "http://www.marca.com"
            }
            AdHelper.getInstance().requestFullScreenAds(
                activity, mMenuItem?.id, mMenuItem?.adModel, urlWeb
            ) { isFirstTime = false }
        }
    }

    override fun analiticaStart() {
        // Nothing is sent when the menu item yields no analytics tags or the fragment has no
        // context. Otherwise both the GfK impression and the page view are sent.
        val analiticaTags: Array<String>? = Utils.getAnaliticaTags(mMenuItem)
        if (analiticaTags != null && context != null) {
            val iGfkInterface: UEAnalyticInterface? =
                UECoreManager.getInstance().analyticInterface
            if (iGfkInterface != null) {
                iGfkInterface.trackGfkImpression(mMenuItem?.actionType)
            }
            Analitica.sendAnalyticPageView(
                context, analiticaTags, null, null, null, null, "clasificados",
                null, null, null, null, null, null, false
            )
        }
    }

    override fun getMenuItemSelected(): MenuItem? {
        return mMenuItem
    }

    override fun scrollToTop() {
        mRecyclerView?.scrollToPosition(0)
    }

    protected fun launchGetCompetitionData() {
        showProgressView()
        // isFromAPI is only ever set to true here, never back to false.
        if (containJSONAPI()) {
            isFromAPI = true
            loadCompetitionData()
        } else {
            loadDeprecatedCompetitionData()
        }
    }

    private fun containJSONAPI(): Boolean {
        return !TextUtils.isEmpty(mMenuItem?.urlJSONAPI)
    }

    fun isTheSameItem(menuItem: MenuItem?): Boolean {
        // Uses MenuItem equality, and is false when either item is null.
        return menuItem != null && mMenuItem != null && menuItem == mMenuItem
    }

    override fun onRefresh() {
        // Marking the data unloaded and untracked makes the next visibility pass act as if the
        // data were new.
        loaded = false
        tracked = false
        launchGetCompetitionData()
    }

    /**
     * Launch Ads of classification users
     */
    open fun startLoadHuecos() {
        // This checks the cached field rather than holesList, so the holes must already have been
        // read, for example through huecosPositions. If the holes or the adapter are missing, the
        // start stays pending for the next checkHuecos call. The sticky ad is loaded in every
        // case.
        if (mListHoles != null && mAdapter != null) {
            if (isHolesPending) {
                isHolesPending = false
                mAdapter?.startLoadHuecos()
            }
        } else {
            isHolesPending = true
        }
        stickyManager?.loadSticky()
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            mAdapter!!.resumeHuecos()
        }
        // Coming back from the background while visible re-runs the visibility handling, so
        // analytics and ads refresh.
        if (isBackground) {
            if (userVisibleHint) {
                fragmentIsVisibleToUser()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mAdapter != null) {
            mAdapter!!.pauseHuecos()
        }
    }

    // Text views
    protected fun hideShowHeaderColumn(campo: TextView?, texto: String?) {
        // Each hidden column's view id is recorded once, and only when hiddenColumns has been
        // created. A null view is recorded as -1.
        if (!TextUtils.isEmpty(texto)) {
            campo?.visibility = View.VISIBLE
        } else {
            campo?.visibility = View.GONE
            if (hiddenColumns != null && !hiddenColumns!!.contains(campo?.id)) {
                hiddenColumns!!.add(campo?.id ?: -1)
            }
        }
    }

    protected fun hideShowHeaderMultipleColumn(campo: TextView?, textoArray: Array<String?>) {
        if (textoArray.isEmpty()) {
            campo?.visibility = View.GONE
            if (hiddenColumns != null && !hiddenColumns!!.contains(campo?.id)) {
                hiddenColumns!!.add(campo?.id ?: -1)
            }
        } else {
            // The column stays visible only when every text is non-empty. The first empty text
            // hides it, records it and ends the loop, so ["PJ", ""] ends hidden.
            for (texto in textoArray) {
                if (!TextUtils.isEmpty(texto)) {
                    campo?.visibility = View.VISIBLE
                } else {
                    campo?.visibility = View.GONE
                    if (hiddenColumns != null && !hiddenColumns!!.contains(campo?.id)) {
                        hiddenColumns!!.add(campo?.id ?: -1)
                    }
                    break
                }
            }
        }
    }

    protected fun showContentView() {
        // The three show methods pass the same three views in different orders, with the view
        // named by the method first.
        changeVisibility(context, refreshContainer, mProgressView, mErrorView)
    }

    protected fun showErrorView() {
        changeVisibility(context, mErrorView, refreshContainer, mProgressView)
    }

    protected fun showProgressView() {
        changeVisibility(context, mProgressView, refreshContainer, mErrorView)
    }

    /**
     * Called by launchGetCompetitionData when the menu item has a JSON API url;
     * loadDeprecatedCompetitionData covers the case without one.
     */
    abstract fun loadCompetitionData()

    abstract fun loadDeprecatedCompetitionData()

    /**
     * Called by reloadAds right after the cached ad holes are cleared.
     */
    abstract fun updateList()

    /**
     * Called when the fragment becomes active and its data is not yet loaded.
     */
    abstract fun populate()

    companion object {
        const val ARG_MENU_ITEM: String = "arg_menu_item"
        const val ARG_AUTO_LOAD: String = "arg_auto_load"
    }
}
