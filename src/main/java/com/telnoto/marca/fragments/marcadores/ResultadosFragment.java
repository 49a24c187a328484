/*
 * Base for the result-list fragments of a menu section, handling everything except the data
 * itself: ad slots interleaved in the list adapter, a sticky ad, full-screen ads, page analytics,
 * and banner pause and resume with the lifecycle. Subclasses build mResultadosAdapter in
 * populate(), rebuild it in updateList() and reload in onRefresh(); all three are empty here. When
 * the fragment becomes visible, it either populates for the first time or, once loaded, re-sends
 * analytics and then starts pending ad slots or reloads ads. The pending flag keeps the adapter's
 * ad slots from being started twice and lets a start requested too early run later.
 */
package com.telnoto.marca.fragments.marcadores;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

public class ResultadosFragment extends MenuItemFragment implements ScrollToTopListener,
        SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView mRecyclerView;
    /**
     * Built by subclasses; it stays null until their populate runs, which the lifecycle and ad
     * methods check for.
     */
    protected SectionablePublicidadRecyclerAdapter mResultadosAdapter;
    protected Integer mJornadaId = 0;
    protected boolean loaded;
    protected View mErrorView;
    protected View mProgressView;
    protected SwipeRefreshLayout refreshContainer;
    /**
     * True while the current adapter's ad slots have not been started; it is set again whenever a
     * new adapter or a new load is prepared.
     */
    protected boolean mStartLoadHuecosPending = true;
    /**
     * Cached ad slot list; reloadAds clears it so that the next getHuecosList call fetches it
     * again.
     */
    protected List<UEAdItem> mListHuecos;
    private boolean isFirstTime = true;
    protected MenuItem mMenuItem;
    /**
     * Created lazily by getStickyManager, which should be used instead of reading the field.
     */
    protected IStickyManager mStickyManager;
    /** Data is shown once active: from the start (ARG_AUTO_LOAD), or once the page's tab is shown. */
    protected boolean mIsActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartLoadHuecosPending = true;
        checkFabricAnalytic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No adapter exists until data has arrived; banners are resumed only for an existing
        // adapter.
        if (mResultadosAdapter != null) {
            mResultadosAdapter.resumeHuecos();
        }
    }

    @Override
    public void onPause() {
        // Banners are paused before the fragment itself pauses.
        if (mResultadosAdapter != null) {
            mResultadosAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void analiticaStart() {
        // Sends at most once until tracked is cleared, which happens each time the fragment
        // becomes visible again or a subclass reloads.
        if (getActivity() != null && mMenuItem != null && !tracked) {
            UEAnalyticInterface interfaceGfk = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (interfaceGfk != null){
                interfaceGfk.trackGfkImpression(mMenuItem.getActionType());
            }
            // Marked as tracked even when no page-view tags are found, so missing tags do not
            // cause repeated impressions.
            tracked = true;
            String[] gtmTagsScreen = customAnalitica(mMenuItem);
            if (gtmTagsScreen != null)
                Analitica.sendAnalyticPageView(getActivity(), gtmTagsScreen, null, null, null, null, "clasificados", null, null, null, null, null, null, false);
        }
    }

    @Override
    public MenuItem getMenuItemSelected(){
        return mMenuItem;
    }

    /**
     * Subclasses can override this to change the page-view tags; null tags skip the page view.
     */
    protected String[] customAnalitica(MenuItem menuItem){
        return com.telnoto.marca.utils.Utils.getAnaliticaTags(menuItem);
    }

    protected void populate() {

    }

    protected void updateList(){

    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onRefresh() {

    }

    protected List<UEAdItem> getHuecosList(){
        // The ad list is fetched once and cached, but the sticky manager's fixed positions are
        // applied on every call.
        if (mListHuecos == null)
            mListHuecos = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        if (getStickyManager() != null)
            getStickyManager().setFixedPosition(mListHuecos);
        return mListHuecos;
    }

    protected Integer[] getHuecosPositions(){
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        // Replaces only the first -1 with 0, then stops because i is set to the length: for
        // example, [-1, 4, -1] becomes [0, 4, -1].
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] == -1) {
                positions[i] = 0;
                i = positions.length;
            }
        }
        return positions;
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // When not yet loaded, populate decides whether anything is shown; once loaded, analytics
        // are re-armed and sent, then ads are either started for the first time or reloaded.
        if (!loaded) {
            populate();
        } else {
            tracked = false;
            analiticaStart();
            if (mStartLoadHuecosPending) {
                checkHuecos();
            } else {
                reloadAds();
            }
        }
    }

    /** The page's tab was shown: active from now on, so becoming visible shows what is loaded. */
    @Override
    public void fragmentBecomeActive(String tag, String menuId) {
        mIsActive = true;
        super.fragmentBecomeActive(tag, menuId);
    }

    protected void checkHuecos() {
        // Ads load only for the visible page; otherwise the pending flag stays as it is, and
        // fragmentIsVisibleToUser tries again.
        if (getUserVisibleHint()) {
            startLoadHuecos();
            showFullScreenAds();
        }
    }

    private void reloadAds() {
        // Clearing the cache first makes the subclass's updateList rebuild the adapter with a
        // freshly fetched ad list; the sticky ad is reloaded only when the ad configuration asks
        // for reloads on visibility changes.
        mListHuecos = null;
        updateList();
        if (getStickyManager() != null && reloadAdsWhenVisibilityChanges()) {
            getStickyManager().loadSticky();
        }
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    private void showFullScreenAds() {
        if (getActivity() != null && mMenuItem != null) {
            // The fallback address is passed when the menu item has no web URL; the callback
            // clears isFirstTime.
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.news-site.example", () -> isFirstTime = false);
        }
    }

    public void startLoadHuecos() {
        // Starts the adapter's ad slots once, when both the ad list and the adapter exist; if
        // either is missing, the start is left pending for a later call, while the sticky ad is
        // loaded on every call either way.
        if (mListHuecos != null && mResultadosAdapter != null){
            if (mStartLoadHuecosPending) {
                mStartLoadHuecosPending = false;
                mResultadosAdapter.startLoadHuecos();
            }
        }else
            mStartLoadHuecosPending = true;
        if (getStickyManager() != null)
            getStickyManager().loadSticky();
    }

    private void checkFabricAnalytic(){
        // Records a results-day visit event, and does nothing while not attached to an activity.
        if (getActivity() == null)
            return;
        FirebaseEventVisits firebaseEventVisits = new FirebaseEventVisits(getActivity());
        firebaseEventVisits.regVisitResultsDay();
    }

    /**
     * Default adapter for results lists with ad slots of type UEAdItem; item and section binding
     * are no-ops for subclasses to override.
     */
    protected class ResultadoAdapter<T> extends SectionablePublicidadRecyclerAdapter<T,UEAdItem> {
        public ResultadoAdapter(Context context, List<T> objects, Class<T> itemClass, Class<UEAdItem> huecoClass) {
            super(context, objects, itemClass, huecoClass);
        }

        public ResultadoAdapter(Context context, Class<T> itemClass, Class<UEAdItem> huecoClass) {
            super(context, itemClass, huecoClass);
        }

        public ResultadoAdapter(Context context, List<T> objects, List<UEAdItem> huecosList, Class<T> itemClass, Class<UEAdItem> huecoClass, Integer... huecosPositions) {
            super(context, objects, huecosList, itemClass, huecoClass, huecosPositions);
        }

        public ResultadoAdapter(Context context, List<UEAdItem> huecosList, Class<T> itemClass, Class<UEAdItem> huecoClass, Integer... huecosPositions) {
            super(context, huecosList, itemClass, huecoClass, huecosPositions);
        }

        @Override
        public boolean isTheSameSection(T val1, T val2) {
            return false;
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, T item) {

        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, T itemSection) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public View getHuecoView(int viewType, UEAdItem item, ViewGroup parent) {
            // Each ad slot gets its own inflated layout; sticky ad units are hidden in the list,
            // and the others are given their maximum size.
            View view = View.inflate(ResultadosFragment.this.getContext(), R.layout.dfp_roba_list_item, null);
            if (!ResultadosFragment.this.getStickyManager().isAdUnitSticky(item))
                AdHelper.getInstance().setMaxSize(item, view);
            else
                view.setVisibility(View.GONE);
            return view;
        }

        @Override
        public void pauseHueco(View viewHueco) {
            // A slot view without a bannerview child is skipped.
            UEBannerView ad = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
            if (ad != null) {
                ad.pause();
            }
        }

        @Override
        public void resumeHueco(View viewHueco) {
            UEBannerView ad = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
            if (ad != null) {
                ad.resume();
            }
        }

        @Override
        public void startLoadHueco(View viewHueco, UEAdItem itemHueco) {
            // A sticky unit is never loaded into a list slot, only hidden there.
            if (!ResultadosFragment.this.getStickyManager().isAdUnitSticky(itemHueco)) {
                AdHelper.getInstance().startLoadDefaultHuecoList(viewHueco, itemHueco, this, false);
            }else
                viewHueco .setVisibility(View.GONE);

        }

        @Override
        public boolean hasToRefresh(UEAdItem item) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup viewHueco, UEAdItem item) {

        }

        @Override
        public boolean isHuecoLoaded(View view, UEAdItem item) {
            return false;
        }
    }

    protected IStickyManager getStickyManager(){
        // Created once from the root view present at the first call, then reused afterwards.
        if (mStickyManager == null)
            mStickyManager = StickyManager.newInstance(getView());
        return mStickyManager;
    }
}
