/*
 * Shows a soccer trophy ranking of players as a sectioned list with ad slots mixed in, for the
 * competition picked from the menu item. Data is loaded off the main thread by GetDataAsynctask,
 * parsed into a TrofeosVista, and then bound by populate into a TrofeosFutbolAdapter. That adapter
 * calls back into the fragment to create and bind rows and to build, pause and resume banner
 * views. Three flags decide when content is shown and tracked: mIsActive (the page is the active
 * one), loaded (populate has run while active) and mIsAsyncTaskRunning. Data fetched while the
 * page is inactive is kept and shown later by fragmentBecomeActive.
 */
package tv.obs.ovp.android.AMXGEN.fragments.secciones;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.JugadorVista;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.TrofeosVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.trofeos.TrofeosJugadorViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.trofeos.TrofeosSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.trofeos.TrofeosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class TrofeosFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_MENU_ITEM = "arg_menu_item";

    private final static String ARG_ID_COMPETITION = "arg_id_comp";

    private final static String KEY_PARCELABLE = "key_trofeos";

    /**
     * Holds the latest fetch only; launchGetData cancels it before starting a new one, so a stale
     * task's onPostExecute returns early on its isCancelled check.
     */
    private GetDataAsynctask mGetDataAsynctask = null;

    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * Set by populate once it runs while active, even when no data was available; it gates
     * analytics in setUserVisibleHint and the deferred populate in fragmentBecomeActive.
     */
    private boolean loaded;

    private static final String TAG_CONTENT = "tag_content_resultados";

    private MenuItem mMenuItem;

    private String mIdCompetition;

    private TrofeosVista mTrofeos;

    private RecyclerView mRecyclerView;

    private View mErrorView;
    private View mProgressView;

    private TrofeosFutbolAdapter mTrofeosAdapter;

    private SwipeRefreshLayout refreshContainer;

    private boolean mIsActive;

    private boolean mIsAsyncTaskRunning;

    /**
     * Lazily filled cache of ad slots for this menu item, so the positions and the adapter use the
     * same list.
     */
    List<UEAdItem> list = null;

    /**
     * Starts true so that a fragment whose visibility hint is never set still fires analytics in
     * populate.
     */
    private boolean mIsVisibleToUser = true;


    public TrofeosFragment() {
    }

    /**
     * The competition id is chosen by substring match on the item id, and "primera-division" is
     * tested first. An id containing neither token stores no ARG_ID_COMPETITION, so mIdCompetition
     * is null when it reaches the parser. item and its id must be non-null.
     */
    public static TrofeosFragment newInstance(MenuItem item, boolean isActive) {

        final Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, item);

        if(item.getId().contains("primera-division")) {
            args.putString(ARG_ID_COMPETITION, "2.1.1");
        }else if(item.getId().contains("segunda-division")) {
            args.putString(ARG_ID_COMPETITION, "2.1.2");
        }

        args.putBoolean(ARG_AUTO_LOAD, isActive);

        final TrofeosFragment fragment = new TrofeosFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            mIdCompetition = args.getString(ARG_ID_COMPETITION);
            // Only raises the flag. If fragmentBecomeActive already set mIsActive to true, a false
            // ARG_AUTO_LOAD does not turn it back off.
            if(!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // A restored list lets onViewCreated skip the network fetch.
        if (savedInstanceState != null) {
            mTrofeos = savedInstanceState.getParcelable(KEY_PARCELABLE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trofeos_futbol, container, false);

        mErrorView = root.findViewById(R.id.fragment_clasificacion_futbol_error);
        mProgressView = root.findViewById(R.id.fragment_clasificacion_futbol_progress);
        refreshContainer = (SwipeRefreshLayout) root.findViewById(R.id.fragment_clasificacion_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) root.findViewById(R.id.fragment_clasificacion_futbol_container);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                getColorDividerResource(), getDividerHeight()));

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no restored data a fetch starts. Otherwise the saved list is bound at once, and
        // populate still does nothing unless the page is active.
        if(mTrofeos == null) {
            launchGetData();
        }else{
            populate();
        }
    }

    @Override
    public void onPause() {
        // The adapter exists only after a successful populate, so a page that never showed data
        // has no banners to pause or resume.
        if(mTrofeosAdapter != null) {
            mTrofeosAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTrofeosAdapter != null) {
            mTrofeosAdapter.resumeHuecos();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mTrofeos != null) {
            outState.putParcelable(KEY_PARCELABLE, mTrofeos);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        // Before the first populate, visibility alone does not track. populate fires analytics
        // itself once it runs while visible.
        if(isVisibleToUser && loaded) {
            analiticaStart();
        }
    }

    @Override
    public void fragmentBecomeActive(String id, String title) {
        super.fragmentBecomeActive(id, title);
        mIsActive = true;
        // Covers the case where data arrived while inactive: onPostExecute stored mTrofeos but
        // skipped populate. When a fetch is still running, its onPostExecute calls populate
        // instead, since mIsActive is now true.
        if(!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /* Refresh View */
    @Override
    public void onRefresh() {
        // A pull to refresh does a full reload with a new task. The spinner is cleared in
        // onPostExecute.
        launchGetData();
    }

    protected void showFullScreenAds() {
        if(getActivity() != null && mMenuItem != null) {
            // Falls back to a fixed web URL when the menu item has no web URL of its own.
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(),
                    mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.sports-portal.example");
        }
    }


    @Override
    public void analiticaStart() {
        // Tracking needs an attached activity for preferences and the app version. Full screen ads
        // are requested on each tracked view, and the section is reported as "clasificados".
        if (getActivity() != null) {
            showFullScreenAds();
            String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
            if (analiticaTags != null) {
                UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
                omnitureTracker.trackData(omnitureTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                        Utils.getAppVersionName(getContext()), analiticaTags, null, null, null, null, "clasificados",
                        null, null, null, null, null, false, false));
            }
        }
    }

    /**
     * Inserta los resultados en el recyclerview
     */
    private void populate() {
        // Nothing happens while inactive. The adapter, layout manager and content view are rebuilt
        // from mTrofeos on each active call. If mTrofeos or its players are null, loaded is still
        // set, but the progress or error view stays as it was.
        if(mIsActive) {
            if(mIsVisibleToUser) {
                analiticaStart();
            }

            if (mTrofeos != null && mTrofeos.getPlayers() != null) {

                mTrofeosAdapter = new TrofeosFutbolAdapter(getContext(), mTrofeos.getPlayers(), getHuecosList(), getHuecosPositions());
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setAdapter(mTrofeosAdapter);

                showContentView();
            }

            loaded = true;
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        // False when either item is null; otherwise MenuItem.equals decides.
        return (menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem));
    }

    private void showContentView() {
        // The three helpers pass the same three views in different orders, with the view named by
        // the method first.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    protected List<UEAdItem> getHuecosList() {
        if (list == null) {
            // Needs mMenuItem to be non-null. The list is built once per fragment instance, so a
            // refresh reuses the same ad items.
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }
        return list;
    }

    protected Integer[] getHuecosPositions() {
        // Positions are fetched again on each call, but the item list comes from the cache, and
        // index i of both arrays is taken to describe the same slot.
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> itemList = getHuecosList();

        int numHuecos = positions.length;
        for (int i = 0; i < numHuecos; i++) {
            // Only the first slot with position -1 whose ad id is "banner" is moved to the top,
            // and the break stops any later ones. Example: positions [-1, -1] with ids ["banner",
            // "banner"] becomes [0, -1]. itemList must have at least as many entries as positions.
            if (positions[i] == -1 && TextUtils.equals(itemList.get(i).getId(), "banner")) {
                positions[i] = 0;
                break;
            }
        }
        return positions;
    }

    protected View getHuecoView(UEAdItem ad, final ViewGroup container) {
        return getDefaultHuecoView(ad, container);
    }

    private void startLoadHueco(View huecoView, final UEAdItem ad) {
    }

    protected void resumeHueco(View huecoView) {
        UEBannerView banner = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (banner != null) {
            banner.resume();
        }
    }


    protected void pauseHueco(View huecoView) {
        UEBannerView banner = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (banner != null) {
            banner.pause();
        }
    }


    protected View getDefaultHuecoView(UEAdItem ad, final ViewGroup container) {
        // Uses the adapter's inflater, so this only works once mTrofeosAdapter exists. That holds
        // when the adapter itself asks for the view.
        View root = mTrofeosAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) root.findViewById(R.id.bannerview);

        // The banner is shown when the ad loads, and the adapter is refreshed so the row can take
        // its new height. On failure the banner is gone and the adapter is asked to hide the whole
        // slot for this ad.
        AdHelper.getInstance().showAds(bannerView, ad, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                if (mTrofeosAdapter != null) {
                    mTrofeosAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {

                bannerView.setVisibility(View.GONE);
                if (mTrofeosAdapter != null) {
                    mTrofeosAdapter.hideHueco(ad, container);
                }
            }
        });

        return root;
    }

    protected void onBindViewHolderSection(RecyclerView.ViewHolder holder, JugadorVista item) {
        // Section headers show the trophy name of the row's first player and the trophy count of
        // the whole view.
        if (holder instanceof TrofeosSectionViewHolder) {
            ((TrofeosSectionViewHolder) holder).onBind(item.getTrofeoName(), mTrofeos.getNumTrofeos());
        }
    }

    protected int getDividerHeight() {
        // Height passed to MCDividerItemDecoration together with getColorDividerResource.
        return 1;
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, JugadorVista item, int position) {
        // The position here has already been mapped by the adapter's getOriginalItemPosition; it
        // is not the raw adapter position.
        if (holder instanceof TrofeosJugadorViewHolder) {
            ((TrofeosJugadorViewHolder) holder).onBind(position, item);
        }
    }

    /**
     * Runs a single fetch: the progress view is shown on the main thread, the body is downloaded
     * and parsed in the background, and the result is handed back to the fragment's fields and
     * views.
     */
    private class GetDataAsynctask extends AsyncTask<String, Void, List<JugadorFutbol>> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected List<JugadorFutbol> doInBackground(String... url) {

            // url[0] is the menu item's JSON URL. CacheType.NONE means a refresh reads fresh
            // content from this call. A failed download is left for the parser to turn into a null
            // list, which then shows the error view.
            String json = Connections.getJSONFromURLConnection(getContext(), url[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            // The list is filtered by mIdCompetition, which may be null when the menu id matched
            // neither competition.
            return TrofeosParser.getInstance(TrofeosParser.TypeService.JSON).parseTrofeosList(json, mIdCompetition);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(List<JugadorFutbol> result) {
            super.onCancelled(result);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(List<JugadorFutbol> result) {

            // A replaced task must not overwrite newer data or views.
            if (isCancelled()) {
                return;
            }

            // Old data is cleared first, so a failed refresh leaves mTrofeos null and a later
            // rotation saves nothing.
            mTrofeos = null;

            // View work is skipped once the fragment is detached, but the running flag below is
            // still cleared.
            if (isAdded()) {

                if (result != null) {
                    mTrofeos = new TrofeosVista();
                    mTrofeos.setJugadoresList(result);
                    // While inactive the data is only stored. fragmentBecomeActive later calls
                    // populate to show it.
                    if (mIsActive) {
                        populate();
                    }
                } else {
                    showErrorView();
                }


                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }

            }

            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Sections are built by grouping consecutive players with the same trophy name, through
     * isTheSameSection. Ad items are placed at the positions from getHuecosPositions. Each
     * override hands off to the matching fragment method.
     */
    private class TrofeosFutbolAdapter extends SectionablePublicidadRecyclerAdapter<JugadorVista, UEAdItem> {

        public TrofeosFutbolAdapter(Context context, List<JugadorVista> text, List<UEAdItem> altList, Integer... originalPositionToShowInterspersedAdd) {
            super(context, text, altList, JugadorVista.class, UEAdItem.class, originalPositionToShowInterspersedAdd);
        }

        @Override
        public boolean isTheSameSection(JugadorVista firstSection, JugadorVista secondSection) {
            return TrofeosFragment.this.isTheSameSection(firstSection, secondSection);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return TrofeosFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return TrofeosFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, JugadorVista item) {
            TrofeosFragment.this.onBindViewHolderItem(holder, item, getOriginalItemPosition(position));
        }

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup container) {
            return TrofeosFragment.this.getHuecoView(item, container);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, JugadorVista item) {
            TrofeosFragment.this.onBindViewHolderSection(holder, item);
        }

        @Override
        public void pauseHueco(View huecoView) {
            TrofeosFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            TrofeosFragment.this.resumeHueco(huecoView);
        }

        @Override
        public void startLoadHueco(View huecoView, UEAdItem adView) {
            TrofeosFragment.this.startLoadHueco(huecoView, adView);
        }
    }

    @NonNull
    protected TrofeosJugadorViewHolder onCreateViewHolderItem(ViewGroup root) {
        return TrofeosJugadorViewHolder.onCreate(root);
    }

    @NonNull
    protected TrofeosSectionViewHolder onCreateViewHolderSection(ViewGroup root) {
        return TrofeosSectionViewHolder.onCreate(root);
    }

    protected boolean isTheSameSection(JugadorVista first, JugadorVista second) {
        // Equal trophy names mean one section, and two null names also count as equal under
        // TextUtils.equals. A null first returns false. second must be non-null whenever first is.
        return (first != null && TextUtils.equals(first.getTrofeoName(), second.getTrofeoName()));
    }

    private void launchGetData() {
        // The flag is raised before the old task is cancelled, so fragmentBecomeActive will not
        // populate stale data while the new fetch is pending.
        mIsAsyncTaskRunning = true;
        if(mGetDataAsynctask != null) {
            mGetDataAsynctask.cancel(true);
        }

        mGetDataAsynctask = new GetDataAsynctask();
        // The thread pool lets the new task start without waiting behind other serial AsyncTasks.
        // mMenuItem must be non-null here.
        mGetDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private int getColorDividerResource() {
        // A color resource id, not a color value; MCDividerItemDecoration resolves it with the
        // context.
        return R.color.white;
    }
}
