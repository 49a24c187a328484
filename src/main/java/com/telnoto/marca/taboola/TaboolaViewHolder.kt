/*
 * Builds and binds a list cell that fetches Taboola native recommendations for a CMS cell and
 * shows them as a two-column grid or, in Feed mode, a vertical list. onBindViewHolder picks the
 * publisher id and placement, builds the request through the requestData getter, and fetches; the
 * fetch callback stores the items and passes them to showItems, which installs a TaboolaAdapter.
 * The requestData getter also sets mFeed, and showItems and sendAnalytic read it later, so the
 * getter must run first in each bind. Whether Feed mode applies is decided in the companion object
 * by an A/B draw that is saved in shared preferences and cached in UEApplication.
 */
package com.telnoto.marca.taboola

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.telnoto.marca.activities.CMSSingleDetailActivity
import com.telnoto.marca.analitica.Analitica
import com.telnoto.marca.application.UEApplication
import com.telnoto.marca.interfaces.OnViewVisibilityListener
import com.telnoto.marca.purchases.PurchaseManager
import com.telnoto.marca.utils.Utils
import com.cyratra.android.TBLPublisherInfo
import com.cyratra.android.Taboola
import com.cyratra.android.listeners.TBLNativeListener
import com.cyratra.android.tblnative.TBLNativePage
import com.cyratra.android.tblnative.TBLNativeUnit
import com.cyratra.android.tblnative.TBLPlacement
import com.cyratra.android.tblnative.TBLRecommendationItem
import com.cyratra.android.tblnative.TBLRecommendationRequestCallback
import com.cyratra.android.tblnative.TBLRecommendationsResponse
import com.cyratra.android.tblnative.TBLRequestData
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Instances come only from onCreateViewHolder; the visibility listener is handed on to each
 * TaboolaAdapter this holder creates.
 */
class TaboolaViewHolder private constructor(
    itemView: View,
    private val viewVisibilityListener: OnViewVisibilityListener
) : UEViewHolder(itemView) {
    /**
     * These views are looked up once in init and may be null if the inflated layout lacks the id,
     * so every use goes through a safe call.
     */
    private val mProgress: View?
    private var tblNativePage: TBLNativePage? = null
    /**
     * Written only by the requestData getter; it picks the list layout in showItems and the event
     * name in sendAnalytic.
     */
    private var mFeed = false
    private val lbLink: TextView?
    private val btnLink: ImageView?
    private val mRecyclerView: RecyclerView?
    var mItems: List<TBLRecommendationItem>? = null

    init {
        mProgress = itemView.findViewById(R.id.taboola__container__progressbar)
        lbLink = itemView.findViewById(R.id.taboola__lb__footer_recommend)
        btnLink = itemView.findViewById(R.id.taboola__btn__recommend)
        mRecyclerView = itemView.findViewById<RecyclerView>(R.id.taboola__rv__list_container)
    }

    /**
     * Each read builds a new TBLRequestData and, as a side effect, resets mFeed to match the item
     * count it chose.
     */
    private val requestData: TBLRequestData
        get() {
            val data = TBLRequestData()
            // Both counts come from the master config and are null when the Taboola config or the
            // field is missing.
            val nItemsNative =
                UEMaster.getMaster(itemView.context).getmConfig()?.taboolaConfig?.numItemsNative
            val nItemsNativeFeed =
                UEMaster.getMaster(itemView.context).getmConfig()?.taboolaConfig?.numItemsNativeFeed
            //if exist n Feed param and is in Universe mode or in A/B test take part && use Feed mode -> Set Feed mode
            if (nItemsNativeFeed != null && hasToShowFeedMode(nItemsNativeFeed)) {
                mFeed = true
                data.setRecCount(nItemsNativeFeed)
            } else {
                mFeed = false
                // A missing, zero or negative native count falls back to DEFAULT_N_ITEMS, so the
                // request never asks for zero items.
                data.setRecCount(if ((nItemsNative != null && nItemsNative > 0)) nItemsNative else DEFAULT_N_ITEMS)
            }

            val metrics = DisplayMetrics()
            // Thumbnail size is set only when the context is an Activity; otherwise the request
            // keeps whatever size TBLRequestData starts with.
            if (itemView.context != null && itemView.context is Activity) {
                //METHOD getMetrics DEPRECATED
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (itemView.context as Activity).display?.getRealMetrics(metrics)
                } else {
                    (itemView.context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                }
                // Two columns, 16:9 thumbnails
                val width = metrics.widthPixels / 2
                // For a 1080 px wide display: width = 540 and height = 540 * 9 / 16 = 303, after
                // integer truncation.
                val height = width * 9 / 16
                data.setThumbnailSize(width, height)
            }
            return data
        }


    /**
     * Does nothing unless the holder's context is an Activity.
     */
    private fun openWebsite() {
        val context: Context? = context
        if (context is Activity) {
            Utils.openOnChromeCustomTab(context, TABOOLA_WEBSITE)
        }
    }

    /**
     * Each call creates a new adapter for the given items, so a later fetch result replaces the
     * earlier list rather than adding to it.
     */
    fun showItems(items: List<TBLRecommendationItem>?, maxImageHeight: Int) {
        mRecyclerView?.setHasFixedSize(true)
        //Feed mode shows a vertical list, otherwise a two-column grid
        if (mFeed) mRecyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        else mRecyclerView?.layoutManager = GridLayoutManager(context, 2)

        mRecyclerView?.isVerticalScrollBarEnabled = false
        mRecyclerView?.isNestedScrollingEnabled = false
        // maxImageHeight is the thumbnail height from the request, so the adapter can size images
        // to what was asked for.
        mRecyclerView?.adapter = TaboolaAdapter(
            context,
            viewVisibilityListener,
            items,
            maxImageHeight,
            mFeed
        )

        // Hides the progress view that onBindViewHolder showed before fetching.
        mProgress?.visibility = View.GONE
    }

    /**
     * Passes the scroll event to the adapter so it can load views that are waiting; before
     * showItems has set an adapter it does nothing.
     */
    fun onScrollChanged() {
        val adapter = mRecyclerView?.adapter
        if (adapter is TaboolaAdapter) {
            adapter.checkViewsPendingToLoad()
        }
    }

    /**
     * Returns false after opening an organic item in the in-app detail screen and true in every
     * other case; that value goes back through the TBLNativeListener.
     */
    fun onItemClick(isOrganic: Boolean?, url: String?, position: Int?): Boolean {
        // An organic item whose organic URL comes back empty is logged as external using that
        // empty URL and is not opened in the app.
        if (isOrganic != null && isOrganic) {
            val destinationURL = Utils.getOrganicUrlFromTaboola(url)
            val loadNative = !TextUtils.isEmpty(destinationURL)
            this.sendAnalytic(loadNative, destinationURL)
            if (loadNative) {
                //Load native detail
                val intentNoticiaDetail = Intent(context, CMSSingleDetailActivity::class.java)
                // The detail activity gets the organic CMS URL and an origin tag under these extra
                // keys.
                intentNoticiaDetail.putExtra("arg_url_cms_item", destinationURL)
                intentNoticiaDetail.putExtra("arg_from", "taboola")

                this.context.startActivity(intentNoticiaDetail)
                return false
            }
        } else {
            this.sendAnalytic(false, url)
        }
        return true
    }

    /**
     * Sends one click event whose name depends on mFeed and whose category is "recirculacion" for
     * in-app opens, "sinergia" for URLs on either of two fixed hosts, or "externa" otherwise.
     */
    private fun sendAnalytic(internal: Boolean, url: String?) {
        val analitica = if (mFeed) ANALITICA_TEST_20 else ANALITICA_TEST_6

        var posicion = "externa"

        if (internal) posicion = "recirculacion"
        else {
            if (((url != null) && url.contains("www.expansion.com")) || ((url != null) && url
                    .contains("www.elmundo.es"))
            ) posicion = "sinergia"
        }

        val eventParams = HashMap<String, String>()
        eventParams[ANALITICA_TEST_CAT_POS] = posicion

        Analitica.sendAnalyticAction(
            UEApplication.getInstance().applicationContext,
            analitica,
            null,
            eventParams
        )
        Log.d(TAG, "onItemClick: $analitica - $ANALITICA_TEST_CAT_POS: $posicion")
    }

    /**
     * Returns the index of the first stored item whose toString() equals itemId, or null when
     * there are no items or no match.
     */
    private fun getItemPosition(itemId: String?): Int? {
        if (mItems != null) {
            val it = mItems!!.iterator()
            var i = 0

            while (it.hasNext()) {
                val item = it.next()
                if (item.toString() == itemId) return i
                ++i
            }
        }
        return null
    }

    /**
     * The cell must be a TaboolaCMSItem or null, because the cast below throws for any other
     * CMSCell type.
     */
    fun onBindViewHolder(item: CMSCell?) {
        var item = item
        var finalPublishId: String?
        item = item as TaboolaCMSItem?
        //calcul idioma
        val userSelectedLanguage =
            LanguageHelper.getLanguage(context)
        // Starts from the default publisher id; it is replaced by the English one only when the
        // user language is English and that id is not empty.
        finalPublishId = item?.publisherID

        //Use the English publisher id when the language is English and it is configured
        if (TextUtils.equals(
                userSelectedLanguage,
                Locale.ENGLISH.language
            ) && !TextUtils.isEmpty(item?.publisherIdEnglish)
        ) {
            finalPublishId = item?.publisherIdEnglish
        }

        //prevent show Taboola cells without config
        if (item != null && finalPublishId != null) {
            // The footer label and the button both open the same website.
            lbLink?.setOnClickListener { view: View? -> this.openWebsite() }

            btnLink?.setOnClickListener { view: View? -> this.openWebsite() }

            val pageURL = item.pageUrl

            // Falls back to a fixed home URL when the cell has no page URL.
            tblNativePage = Taboola.getNativePage("text", pageURL ?: "https://www.marca.com/")

            // Building dynamic placement
            val sbPlacement: String?

            itemView.visibility = View.VISIBLE
            //prepare requestData
            val requestData = requestData
            //Building Placement

            val publisherInfo = TBLPublisherInfo(finalPublishId)
            // Override the development API (from publisher info) with your production key
            publisherInfo.setApiKey("YOUR_TABOOLA_API_KEY")

            //Check premium entre iap y my marca:
            if (PurchaseManager.get(context).isSubscribed) sbPlacement =
                item.placementSubscriber
            else sbPlacement = item.placement

            // The placement name passed to build is also the key used later to read the results
            // from placementsMap, so the two must stay the same.
            val page = tblNativePage
            val tblNativeUnit: TBLNativeUnit? = page?.build(
                sbPlacement,
                publisherInfo,
                requestData as TBLRequestData,
                object : TBLNativeListener {
                    override fun onItemClick(
                        placementName: String?,
                        itemId: String?,
                        clickURL: String?,
                        isOrganic: Boolean,
                        customData: String?
                    ): Boolean {
                        // Maps the clicked item id to its index and hands the click to the
                        // holder's own onItemClick.
                        return this@TaboolaViewHolder
                            .onItemClick(isOrganic, clickURL, this@TaboolaViewHolder.getItemPosition(itemId))
                    }

                    override fun onEvent(actionType: Int, data: String?) {
                        Log.d(TAG, "actionType $actionType and data: $data")
                    }
                })

            // Stays visible until showItems hides it; the failure callback does not hide it.
            mProgress?.visibility = View.VISIBLE
            // Only exceptions thrown synchronously by fetchRecommendations are caught here; errors
            // reported through the callback go to onRecommendationsFailed.
            try {
                tblNativeUnit?.fetchRecommendations(object : TBLRecommendationRequestCallback {
                    override fun onRecommendationsFetched(response: TBLRecommendationsResponse) {
                        // A missing placement gives null items, which still reach showItems and
                        // the adapter.
                        val placement = response
                            .placementsMap[sbPlacement] as TBLPlacement?

                        mItems = placement?.items
                        // Uses the request built for this bind, so the max image height matches
                        // the thumbnail size requested.
                        showItems(placement?.items, requestData.getThumbnailHeight())
                    }

                    // Only logs; the cell stays visible with its progress view shown.
                    override fun onRecommendationsFailed(error: Throwable) {
                        Log.e(
                            TAG,
                            "onRecommendationsFailed: ",
                            error
                        )
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else itemView.visibility = View.GONE
    }

    /**
     * Nothing is released when the holder is recycled; the next bind replaces the page and
     * adapter.
     */
    override fun recycleHolder() {
    }

    override fun hasToPreload(): Boolean {
        return false
    }

    companion object {
        /**
         * Public, and also used as the preference key that stores the last Feed decision.
         */
        const val USE_FEED_MODE: String = "USE_FEED_MODE"
        private const val ANALITICA_TEST_20 = "clic_testtaboola_20"
        private const val ANALITICA_TEST_6 = "clic_testtaboola_6"
        private const val ANALITICA_TEST_CAT_POS = "testtaboola_cat"
        private const val TAG = "TaboolaViewHolder"
        private const val TABOOLA_WEBSITE = "https://popup.cyratra.com"
        /**
         * Native item count used when the config gives none or a value of zero or less.
         */
        private const val DEFAULT_N_ITEMS = 6
        /**
         * These preference keys store the universe and control percentages seen at the last draw
         * and whether the user joined the test.
         */
        private const val PERCENTAGE_TABOOLA_FEED_UNIV = "PERCENTAGE_TABOOLA_FEED_UNIV"
        private const val PERCENTAGE_TABOOLA_FEED_CONTROL = "PERCENTAGE_TABOOLA_FEED_CONTROL"
        private const val TAKE_PART_TEST_AB_TABOOLA_FEED = "TAKE_PART_TEST_AB_TABOOLA_FEED"

        /**
         * Feed mode is shown when a Feed item count is configured and either the A/B test
         * is disabled (Universe mode) or this user takes part in the test with Feed mode.
         *
         * @return if has to show Feed mode
         */
        @JvmStatic
        fun hasToShowFeedMode(numFeed: Int?): Boolean {
            // A null or non-positive Feed count turns Feed mode off before the A/B config is read.
            if (numFeed != null && numFeed > 0) {
                val taboolaTestAB =
                    UEMaster.getMaster(UEApplication.getInstance().applicationContext).getmConfig()?.taboolaConfig?.taboolaTestAB
                // An A/B config that exists but is not active means Universe mode, so Feed is
                // shown to everyone; a missing config goes to checkTaboolaFeedTestAB, which clears
                // stored state and returns false.
                if (taboolaTestAB != null && !taboolaTestAB.activated) {
                    return true
                } else {
                    // When the test is active this result is random on first use and then fixed by
                    // the preferences and the application cache.
                    return checkTaboolaFeedTestAB()
                }
            }
            return false
        }

        @JvmStatic
        fun onCreateViewHolder(
            visibilityListener: OnViewVisibilityListener,
            viewGroup: ViewGroup
        ): RecyclerView.ViewHolder {
            // Inflated without attaching to the parent, as RecyclerView expects, so the adapter
            // can attach it itself.
            val cellContainerView = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_taboola_cell, viewGroup, false)
            return TaboolaViewHolder(
                cellContainerView,
                visibilityListener
            )
        }

        /**
         * Decides, and stores in preferences, whether this user takes part in the Feed A/B test
         * and whether Feed mode is used.
         */
        private fun checkTaboolaFeedTestAB(): Boolean {
            //0. check cached value
            if (UEApplication.getInstance().isTaboolaFeedEnabled() != null) return UEApplication
                .getInstance().isTaboolaFeedEnabled()
            else {
                // The draw is kept in default shared preferences so it survives restarts; the
                // UEApplication cache only saves reading it again in the same process.
                val context = UEApplication.getInstance().applicationContext
                val settings = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = settings.edit()

                //A) Check if TestAB is enable
                if (UEMaster.getMaster(context).getmConfig()?.taboolaConfig?.taboolaTestAB?.activated == true) {
                    val value = UEMaster.getMaster(context).getmConfig()?.taboolaConfig?.taboolaTestAB
                        ?.universo ?: 0
                    // A missing universe or control value counts as 0, which makes every draw
                    // against it false.
                    var universePercentage = value

                    val percentageControlValue = UEMaster.getMaster(context)
                        .getmConfig()?.taboolaConfig?.taboolaTestAB?.control ?: 0
                    var percentageControl = percentageControlValue

                    //Check parameters saved
                    val mPreviousUniversePercentage = settings.getInt(PERCENTAGE_TABOOLA_FEED_UNIV, -1)
                    // -1 marks a value never saved, so the first run with the test active always
                    // differs from the configured value and triggers a draw.
                    val mPreviousControlPercentage = settings.getInt(PERCENTAGE_TABOOLA_FEED_CONTROL, -1)
                    var mTakePartEnable = settings.getBoolean(TAKE_PART_TEST_AB_TABOOLA_FEED, false)
                    var mUseFeedMode = settings.getBoolean(USE_FEED_MODE, false)

                    //re-do process to check if participate in test TAB (Percentage univers)
                    if (mPreviousUniversePercentage != universePercentage) {
                        // If the universe grew from a saved positive value, only users not already
                        // in are drawn, with the chance of landing in the added share; otherwise,
                        // on first run, a shrink or growth from 0, the user is drawn again against
                        // the full percentage.
                        var actualPrablity = universePercentage
                        //smallest and bigger  and not 0
                        if (mPreviousUniversePercentage <= universePercentage && mPreviousUniversePercentage > 0) {
                            //Probability of joining among the users left out of the previous universe
                            val universeProbability =
                                100 * (universePercentage - mPreviousUniversePercentage) / (100 - mPreviousUniversePercentage)
                            // Example: saved 20, now 40 gives 100 * 20 / 80 = 25, so 25% of the
                            // 80% who were left out join, bringing the total to 40%.
                            if (universeProbability > 0) {
                                if (!mTakePartEnable) mTakePartEnable = haveToTakePartFeedTestAB(universeProbability)
                            }
                        } else mTakePartEnable = haveToTakePartFeedTestAB(actualPrablity)

                        // Both percentages are saved whenever the universe changes, so the next
                        // call sees no change and keeps the stored result.
                        editor.putInt(PERCENTAGE_TABOOLA_FEED_UNIV, universePercentage)
                        editor.putInt(PERCENTAGE_TABOOLA_FEED_CONTROL, percentageControl)

                        // Only participants get a Feed draw; anyone outside the test is set to no
                        // Feed.
                        if (mTakePartEnable) {
                            //is in Test Mode
                            //check if a/b has tab feed mode
                            mUseFeedMode = haveToUseFeedMode(percentageControl)
                            editor.putBoolean(TAKE_PART_TEST_AB_TABOOLA_FEED, true)
                        } else {
                            mUseFeedMode = false
                            editor.putBoolean(TAKE_PART_TEST_AB_TABOOLA_FEED, false)
                        }
                    } else if (mPreviousControlPercentage != percentageControl && mTakePartEnable) {
                        //re-do process to check if participate in test AB (Percentage Control)
                        //is in Test Mode
                        //check if a/b has tab feed mode
                        mUseFeedMode = haveToUseFeedMode(percentageControl)
                        // Reached only when the universe is unchanged, the control changed and the
                        // user already takes part; only the Feed draw and the saved control are
                        // redone.
                        editor.putInt(PERCENTAGE_TABOOLA_FEED_CONTROL, percentageControl)
                    } else {
                        //possitive involment in Feed AB -> Nothing to do
                    }

                    // In the branch where nothing changed, mUseFeedMode is the saved value, so it
                    // is rewritten as it was.
                    editor.putBoolean(USE_FEED_MODE, mUseFeedMode)
                    // Setting the cache makes later calls return at the first check without
                    // reading preferences.
                    UEApplication.getInstance().setTaboolaFeedEnabled(mUseFeedMode)
                    editor.apply()
                    return mUseFeedMode
                } else {
                    //remove all params
                    editor.remove(PERCENTAGE_TABOOLA_FEED_UNIV)
                    // Clearing every saved key means that if the test is switched on again, the
                    // user is drawn afresh from the -1 defaults.
                    editor.remove(PERCENTAGE_TABOOLA_FEED_CONTROL)
                    editor.remove(TAKE_PART_TEST_AB_TABOOLA_FEED)
                    editor.remove(USE_FEED_MODE)
                    editor.apply()
                    // The false cache stops this branch from running again in the same process.
                    UEApplication.getInstance().setTaboolaFeedEnabled(false)
                }
            }
            // Reached only after the test-off branch has cleared state.
            return false
        }

        /**
         * Decides at random whether to take part in the test, with the given percentage.
         */
        private fun haveToTakePartFeedTestAB(percentageTakePart: Int?): Boolean {
            return haveToDoSomething(percentageTakePart)
        }

        /**
         * If param = 80, Feed mode is used with a probability of 20%.
         */
        private fun haveToUseFeedMode(percentageControl: Int?): Boolean {
            // A control of 80 gives a chance of 20; a null control becomes 100 - 100 = 0, which
            // never passes.
            return haveToDoSomething(100 - (if (percentageControl != null) percentageControl else 100))
        }

        /**
         * Returns true with a probability of the given percentage.
         */
        private fun haveToDoSomething(probability: Int?): Boolean {
            // rndValue is an integer from 0 to 99, because the random value is cut toward zero.
            val rndValue = (0.0 + (Math.random() * 100)).toInt()
            // With a probability of 30, the result is true for rndValue 1 to 30; a null, zero or
            // negative probability always gives false.
            if (probability != null && (1 <= rndValue && rndValue <= probability)) {
                return true
            }
            return false
        }
    }
}
