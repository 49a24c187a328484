/*
 * Shows a football percentages table, with rows grouped into sections by group and ad slots placed
 * between them, for one menu item. On view creation it either renders the groups restored from
 * saved state or fetches them. The fetch takes one of two paths, picked by the URL's suffix: a
 * JSON URL is parsed into the groups and then chained into an XML request for the table; an XML
 * URL skips the first step and seeds an empty groups object itself. populate() renders only when
 * the fragment is active, has its menu item and holds data, and several callbacks share the loaded
 * and running flags to decide when to render or track. The inner adapter hands every cell-building
 * and ad-slot call back to the fragment's protected methods.
 */
package tv.obs.ovp.android.AMXGEN.fragments.secciones;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;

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
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionGrupos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoFutbolVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionFutbolSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.TablaPorcentajesFutbolViewHolder;
import tv.obs.ovp.android.AMXGEN.mapper.ClasificacionesMapper;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Implements the swipe-to-refresh listener so that a pull gesture reruns the whole fetch chain.
 */
public class TablaPorcentajesFutbolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which the fetched groups are saved, so a recreated fragment can render them
     * without refetching.
     */
    private final static String KEY_PARCELABLE = "key_tabla_porcentaje";

    private final static String ARG_MENU_ITEM = "arg_menu_item";
    private final static String ARG_AUTO_LOAD = "arg_auto_load";

    private MenuItem mMenuItem;
    /**
     * Gate for populate(). It starts from the auto-load argument and is switched on by
     * fragmentBecomeActive.
     */
    private boolean mIsActive;
    private boolean mIsVisibleToUser;
    /**
     * Set once populate() has bound an adapter. It decides whether becoming visible tracks
     * analytics and whether becoming active still needs a populate.
     */
    private boolean loaded;
    /**
     * True from the start of a fetch until the table request finishes or a task is cancelled, so
     * fragmentBecomeActive does not render half-loaded data.
     */
    private boolean mIsAsyncTaskRunning;

    private CompeticionGrupos mCompeticionGrupos;

    private TablaPorcentajesFutbolAdapter mClasificacionFutbolAdapter;

    private SwipeRefreshLayout refreshContainer;
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private View mErrorView;

    /**
     * One instance of each task is kept so that a new fetch can cancel the previous one, and only
     * the latest result is delivered.
     */
    private GetCompetitionDataAsynctask mGetCompetitionDataAsynctask = null;
    private GetClasificacionAsynctask mGetgranPremioAsynctask = null;

    public static TablaPorcentajesFutbolFragment newInstance(MenuItem menuItem, boolean autoLoad) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);

        TablaPorcentajesFutbolFragment fragment = new TablaPorcentajesFutbolFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The argument is read only while the flag is still false, so a true value already set
            // on this instance is not turned back off.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // Restored groups let onViewCreated skip the network and populate at once.
        if (savedInstanceState != null) {
            mCompeticionGrupos = savedInstanceState.getParcelable(KEY_PARCELABLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabla_porcentajes_futbol, container, false);

        mErrorView = view.findViewById(R.id.fragment_clasificacion_futbol_error);
        mProgressView = view.findViewById(R.id.fragment_clasificacion_futbol_progress);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_clasificacion_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_clasificacion_futbol_container);

        // Divider colour and height come from the two helper methods below, so a subclass can
        // change the height.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayout.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no data, a fetch starts. Otherwise populate() renders the restored data, though it
        // does nothing while the fragment is inactive.
        if (mCompeticionGrupos == null) {
            launchGetCompetitionData();

        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad banners held by the adapter; onResume resumes them in the same way.
        if (mClasificacionFutbolAdapter != null) {
            mClasificacionFutbolAdapter.pauseHuecos();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mClasificacionFutbolAdapter != null) {
            mClasificacionFutbolAdapter.resumeHuecos();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null when nothing has loaded yet, in which case the next onCreate reads null
        // and onViewCreated refetches.
        outState.putParcelable(KEY_PARCELABLE, mCompeticionGrupos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        // Tracking fires only once the table is on screen. Any other change clears the inherited
        // tracked flag, so the next visible and loaded moment tracks again.
        if (isVisibleToUser && loaded) {
            analiticaStart();

        } else {
            tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String fromMenuTag, String toMenuTag) {
        super.fragmentBecomeActive(fromMenuTag, toMenuTag);

        mIsActive = true;

        // When a task is running, its onPostExecute will populate instead. If no data is held yet,
        // populate() does nothing here.
        if (!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        launchGetCompetitionData();
    }

    @Override
    public void analiticaStart() {
        // The tracked flag makes this report once per visible period.
        if (getActivity() != null && !tracked) {
            String[] omnitureTags = Utils.getAnaliticaTags(mMenuItem);
            if (omnitureTags != null) {
                UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();

                if (omnitureTracker != null) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String appVersion = Utils.getAppVersionName(getContext());

                    omnitureTracker.trackData(omnitureTracker.createTrackParams(preferences, appVersion,
                            omnitureTags, null, null, null,
                            null, "clasificados", null,
                            null, null, null, null, false,
                            false));
                }

                // Set whenever tags exist, even when no tracker is available, so no retry happens
                // until visibility resets it.
                tracked = true;
            }
        }
    }

    private void populate() {
        // If any of the three conditions fails, this returns silently and loaded stays false.
        if (mIsActive && mMenuItem != null && mCompeticionGrupos != null) {
            // The mapper flattens the groups into one list of row views. Ad items and their
            // positions are looked up from AdHelper by the menu item's id and ad model.
            mClasificacionFutbolAdapter = new TablaPorcentajesFutbolAdapter(getContext(), ClasificacionesMapper.gruposToEquipoFutbolPorcentaje(getActivity(), mCompeticionGrupos),
                    getHuecosList(), getHuecosPositions());

            // A fresh layout manager and adapter replace any previous ones on every populate, for
            // example after a refresh.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mClasificacionFutbolAdapter);

            showContentView();

            loaded = true;

            if (mIsVisibleToUser) {
                analiticaStart();
            }
        }
    }

    /**
     * Matches only when both items are non-null and equal, so a fragment without a menu item never
     * matches.
     */
    public boolean isTheSameItem(MenuItem menuItem) {
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    /**
     * In each of these three helpers the first view passed is the one the helper is named after;
     * the other two are passed after it.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Dereferences mMenuItem, so it is only safe after populate() has checked it for null.
     */
    protected List<UEAdItem> getHuecosList() {
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(),
                mMenuItem.getUrlWeb());
    }

    protected Integer[] getHuecosPositions() {
        return AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
    }

    protected View getHuecoView(int position, UEAdItem ad, ViewGroup parent) {
        return getDefaultHuecoView(position, ad, parent);
    }

    /**
     * Ad cells that contain no banner view are skipped, both here and in pauseHueco.
     */
    protected void resumeHueco(View view) {
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View view) {
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();

        }
    }

    protected View getDefaultHuecoView(int position, final UEAdItem ad, final ViewGroup parent) {
        // Uses the adapter's inflater. This holds because only the adapter calls this method, and
        // it does so after it has been created.
        View view = mClasificacionFutbolAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);

        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);

        AdHelper.getInstance().showAds(bannerView, ad, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                // Once the ad loads, the banner is shown and the whole list is rebound so the
                // cell's new height is laid out.
                bannerView.setVisibility(View.VISIBLE);
                if (mClasificacionFutbolAdapter != null) {
                    mClasificacionFutbolAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int i) {
                // On failure the banner is hidden and the adapter removes that ad slot from the
                // list.
                bannerView.setVisibility(View.GONE);
                if (mClasificacionFutbolAdapter != null) {
                    mClasificacionFutbolAdapter.hideHueco(ad, parent);
                }
            }
        });

        return view;
    }

    protected void onBindViewHolderSection(RecyclerView.ViewHolder holder, EquipoFutbolVista vista) {
        if (holder instanceof ClasificacionFutbolSectionViewHolder) {
            ClasificacionFutbolSectionViewHolder clasificacionFutbolSectionViewHolder = (ClasificacionFutbolSectionViewHolder) holder;
            // The second argument is true only when the competition has more than one group, for
            // example false for a single-group league.
            clasificacionFutbolSectionViewHolder.onBind(vista.getGrupo(), mCompeticionGrupos.getGrupos().size() > 1);
        }
    }

    /**
     * The position arrives already converted by the adapter to the row's index among the team
     * rows, excluding headers and ads.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, EquipoFutbolVista vista, int position) {
        if (holder instanceof TablaPorcentajesFutbolViewHolder) {
            TablaPorcentajesFutbolViewHolder clasificacionFutbolViewHolder = (TablaPorcentajesFutbolViewHolder) holder;
            clasificacionFutbolViewHolder.onBind(position, vista);
        }
    }

    @NonNull
    protected ClasificacionFutbolSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return ClasificacionFutbolSectionViewHolder.onCreate(parent);
    }

    @NonNull
    protected TablaPorcentajesFutbolViewHolder onCreateViewHolderItem(ViewGroup parent) {
        return TablaPorcentajesFutbolViewHolder.onCreate(parent);
    }

    /**
     * Rows whose group names are equal share a section; TextUtils.equals also treats two null
     * names as equal. A null first row never matches.
     */
    protected boolean isTheSameSection(EquipoFutbolVista vista, EquipoFutbolVista anotherVista) {
        return (vista != null && TextUtils.equals(vista.getGrupo(), anotherVista.getGrupo()));
    }

    /**
     * Empty, so the adapter's load hook does nothing for this fragment.
     */
    private void startLoadHueco(View loadingView, UEAdItem huecoToShow) {

    }

    private int getColorDividerResource() {
        return R.color.white;
    }

    protected int getDividerHeight() {
        return 1;
    }

    private void launchGetCompetitionData() {
        // Set before anything else. The chained table task clears it on completion, and either
        // task clears it on cancellation.
        mIsAsyncTaskRunning = true;

        // Cancelling the old task makes its onPostExecute return early, so a slow earlier response
        // cannot overwrite newer data.
        if (mGetCompetitionDataAsynctask != null) {
            mGetCompetitionDataAsynctask.cancel(true);
        }

        mGetCompetitionDataAsynctask = new GetCompetitionDataAsynctask();
        // The suffix picks the path. For example, ".../grupos.json" loads the groups and then the
        // table, while ".../tabla.xml" goes straight to the table. With neither suffix, no request
        // is made.
        if (mMenuItem.getUrlJSON().endsWith(".json")) {
            mGetCompetitionDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
        } else if (mMenuItem.getUrlJSON().endsWith(".xml")) {
            // On the XML path a new, empty groups object keyed by the menu item id replaces any
            // held data, and the same URL serves as its table URL.
            mCompeticionGrupos = new CompeticionGrupos(mMenuItem.getId());
            mCompeticionGrupos.setUrlClasificacion(mMenuItem.getUrlJSON());

            launchGetJornadaData();
        }
    }

    private void launchGetJornadaData() {
        if (mGetgranPremioAsynctask != null) {
            mGetgranPremioAsynctask.cancel(true);
        }

        mGetgranPremioAsynctask = new GetClasificacionAsynctask();
        // Reads the table URL from mCompeticionGrupos, so both callers set that field before
        // calling.
        mGetgranPremioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCompeticionGrupos.getUrlClasificacion());
    }

    private class GetClasificacionAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            // Fetched with no cache type, so each refresh goes to the network under the standard
            // cache policy.
            String xml = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE,
                    Connections.CachePolicy.STANDARD, true);

            // A null response yields a null result, which onPostExecute turns into the error view.
            if (xml == null) {
                return null;
            } else {
                ResultadosParser resultadosParser = ResultadosParser.getInstance(ResultadosParser.TypeService.XML);
                // The parser receives the current groups object, so the table is filled in on top
                // of the groups loaded earlier or seeded on the XML path.
                return resultadosParser.parseTablaPorcentajes(xml, mCompeticionGrupos);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Both cancellation overloads clear the flag. The framework's default
            // onCancelled(result) calls onCancelled(), so the flag may be cleared twice, which
            // does no harm.
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionGrupos result) {
            super.onCancelled(result);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionGrupos result) {

            // A task replaced by a newer fetch is dropped here, before it can touch views or
            // state.
            if (isCancelled()) {
                return;
            }

            // View updates are skipped once the fragment has left its activity.
            if (isAdded()) {

                if (result != null) {
                    mCompeticionGrupos = result;
                    // When inactive, the data is kept and rendering is left to
                    // fragmentBecomeActive.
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

            // Cleared even when the fragment is detached, so a later fragmentBecomeActive is not
            // blocked.
            mIsAsyncTaskRunning = false;
        }
    }

    private class GetCompetitionDataAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE,
                    Connections.CachePolicy.STANDARD, true);

            ResultadosParser resultadosParser = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON);
            return resultadosParser.parseCompeticionGrupos(json);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionGrupos result) {
            super.onCancelled(result);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionGrupos result) {

            if (isCancelled()) {
                return;
            }

            // Old data is dropped first, so after a failed or detached load no stale groups remain
            // to be saved or rendered.
            mCompeticionGrupos = null;

            if (isAdded()) {

                if (result != null) {
                    mCompeticionGrupos = result;
                    // The running flag stays set across this hand-off, because the chained task is
                    // the one that clears it.
                    launchGetJornadaData();
                } else {
                    showErrorView();
                }

                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Mixes team rows, group headers and ad slots, and delegates each hook to the fragment so that
     * subclasses can override the behaviour there.
     */
    private class TablaPorcentajesFutbolAdapter extends SectionablePublicidadRecyclerAdapter<EquipoFutbolVista, UEAdItem> {

        private TablaPorcentajesFutbolAdapter(Context context, List<EquipoFutbolVista> items, List<UEAdItem> piItems, Integer... hueco_positions) {
            super(context, items, piItems, EquipoFutbolVista.class, UEAdItem.class, hueco_positions);
        }

        @Override
        public boolean isTheSameSection(EquipoFutbolVista obj1, EquipoFutbolVista obj2) {
            return TablaPorcentajesFutbolFragment.this.isTheSameSection(obj1, obj2);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return TablaPorcentajesFutbolFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return TablaPorcentajesFutbolFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista item) {
            // Converts the adapter position, which counts headers and ads, into the row's original
            // index before binding.
            TablaPorcentajesFutbolFragment.this.onBindViewHolderItem(holder, item, getOriginalItemPosition(position));
        }

        @Override
        public View getHuecoView(int position, UEAdItem hueco, ViewGroup parent) {
            return TablaPorcentajesFutbolFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista item) {
            TablaPorcentajesFutbolFragment.this.onBindViewHolderSection(holder, item);
        }

        @Override
        public void pauseHueco(View cell) {
            TablaPorcentajesFutbolFragment.this.pauseHueco(cell);
        }

        @Override
        public void resumeHueco(View cell) {
            TablaPorcentajesFutbolFragment.this.resumeHueco(cell);
        }

        @Override
        public void startLoadHueco(View cell, UEAdItem hueco) {
            TablaPorcentajesFutbolFragment.this.startLoadHueco(cell, hueco);
        }
    }
}
