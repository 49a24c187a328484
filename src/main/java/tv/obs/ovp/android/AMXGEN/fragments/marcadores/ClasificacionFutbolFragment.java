/*
 * Shows a football competition's standings in a pull-to-refresh list, with ad slots mixed into the
 * rows. Loading runs as two chained background tasks. The first fetches JSON from the menu item's
 * URL and parses the competition groups. The second fetches the standings URL those groups carry
 * and parses it as XML together with them. The result is held in mCompeticionGrupos, and populate
 * turns it into a sectioned adapter only once the fragment is active. The inner adapter hands view
 * creation, binding and banner pause/resume back to the fragment's protected methods.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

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
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionGrupos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoFutbolVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionFutbolSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionFutbolViewHolder;
import tv.obs.ovp.android.AMXGEN.mapper.ClasificacionesMapper;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ClasificacionFutbolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Handle of the first download task, kept so a new refresh can cancel a run still in flight;
     * the cancelled task's onPostExecute then returns early on isCancelled.
     */
    private GetCompetitionDataAsynctask mGetCompetitionDataAsynctask = null;
    /**
     * Handle of the standings task that starts after the competition task succeeds;
     * launchGetJornadaData cancels it before replacing it.
     */
    private GetClasificacionAsynctask mGetgranPremioAsynctask = null;
    private RecyclerView mRecyclerView;
    private View mErrorView, mProgressView;
    private CompeticionGrupos mCompeticionGrupos;
    private MenuItem mMenuItem;
    private SwipeRefreshLayout refreshContainer;
    private ClasificacionFutbolAdapter mClasificacionFutbolAdapter;
    // Flag que indica si el fragment se encuentra en primer plano.
    private boolean mIsActive;
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    private static final String KEY_COMPETICION_EVENTOS;
    /**
     * True from launchGetCompetitionData until the standings task finishes or either task is
     * cancelled; fragmentBecomeActive checks it so it does not build the list while a load is
     * pending.
     */
    private boolean mIsAsyncTaskRunning;
    private UEBannerView mBannerview;
    /**
     * Ad items cached by getHuecosList, so the ad list and the position array are computed from
     * the same items.
     */
    private List<UEAdItem> list;
    /**
     * Set by populate once the adapter is attached; it gates both analytics in setUserVisibleHint
     * and the deferred populate in fragmentBecomeActive.
     */
    private boolean loaded;
    /**
     * Starts true so populate sends analytics when no visibility hint has been delivered yet;
     * setUserVisibleHint overwrites it.
     */
    private boolean mIsVisibleToUser = true;

    static {
        KEY_COMPETICION_EVENTOS = "key_competicion_eventos";
    }

    /**
     * <p>Crea una nueva instancia de {@code ClasificacionFutbolFragment}.</p>
     *
     * @param menuItem Elemento del menú que está asociado al fragment.
     * @param mIsActive Indica si el fragment carga los datos automáticamente.
     */
    public static ClasificacionFutbolFragment newInstance(MenuItem menuItem, boolean mIsActive) {
        // The boolean is stored under the auto-load key and read back into mIsActive in onCreate.
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, mIsActive);
        ClasificacionFutbolFragment fragment = new ClasificacionFutbolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The argument is read only while the flag is still false, so a true value already set
            // by fragmentBecomeActive before onCreate is not cleared by a false argument.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }
        // Restores the groups saved by onSaveInstanceState; with them present, onViewCreated
        // rebuilds the list without a network call.
        if (savedInstanceState != null) {
            mCompeticionGrupos = savedInstanceState.getParcelable(KEY_COMPETICION_EVENTOS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_clasificacion_futbol, container, false);
        mErrorView = rootView.findViewById(R.id.fragment_clasificacion_futbol_error);
        mProgressView = rootView.findViewById(R.id.fragment_clasificacion_futbol_progress);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_clasificacion_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_clasificacion_futbol_container);
        // The divider colour comes from getColorDividerResource and the height from the
        // overridable getDividerHeight.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));
        mBannerview = (UEBannerView) rootView.findViewById(R.id.bannerview);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null means nothing was restored or the last load failed, so both tasks run; otherwise
        // the saved data goes straight to populate, which still requires mIsActive.
        if (mCompeticionGrupos == null) {
            launchGetCompetitionData();
        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // The adapter exists only after populate, so before the first load there are no banners to
        // pause.
        if (null != mClasificacionFutbolAdapter)
            mClasificacionFutbolAdapter.pauseHuecos();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mClasificacionFutbolAdapter)
            mClasificacionFutbolAdapter.resumeHuecos();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_COMPETICION_EVENTOS, mCompeticionGrupos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // When the page becomes visible after data is loaded, analytics fire once, guarded by
        // tracked. Any other change, including becoming visible before loading, resets tracked so
        // the next visible and loaded state sends a fresh hit. Example: swiping away sends false
        // and resets; swiping back sends true and tracks again.
        if (isVisibleToUser && loaded) {
            analiticaStart();
        } else {
            tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String url, String targetId) {
        super.fragmentBecomeActive(url, targetId);
        mIsActive = true;
        // populate does nothing while mCompeticionGrupos is null, so this only builds the list
        // when data already arrived while the fragment was inactive.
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
        // Pull-to-refresh reruns the whole two-step load; the swipe spinner is stopped in either
        // task's onPostExecute.
        launchGetCompetitionData();
    }

    @Override
    public void analiticaStart() {
        // tracked is set only when tags were found, so a menu item without tags is checked again
        // on every call.
        if (null != getActivity() && !tracked) {
            String tags[] = Utils.getAnaliticaTags(mMenuItem);
            if (tags != null) {
                UETrackingManager manager = UETrackingManager.getInstance();
                UEOmnitureTracker omnitureTracker = manager.getOmnitureTracker();
                if (omnitureTracker != null) {
                    // Sends a page view named "clasificados" built from the menu item's tags, the
                    // shared preferences and the app version; the other parameters are left null
                    // or false.
                    omnitureTracker.trackData(omnitureTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()), Utils.getAppVersionName(getContext()),
                            tags, null, null, null, null, "clasificados", null, null, null, null, null, false, false));
                }
                tracked = true;
            }
        }
    }


    /*****************************************************************************************************
     * POPULATE UI
     ****************************************************************************************************/

    /**
     * <p>Rellena la interfaz de usuario con los datos de la clasificación.</p>
     */
    private void populate() {
        // Both conditions are needed: data alone is not shown until the fragment is active, and
        // being active with no data leaves the current view unchanged. A new adapter is built on
        // each call, replacing the previous one and its ad slots.
        if (mIsActive && mCompeticionGrupos != null) {
            mClasificacionFutbolAdapter =
                    new ClasificacionFutbolAdapter(getContext(),
                            ClasificacionesMapper.gruposToEquipoFutbolVista(getActivity(), mCompeticionGrupos),
                            getHuecosList(),
                            getHuecosPositions());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mClasificacionFutbolAdapter);
            showContentView();
            if (mIsVisibleToUser)
                analiticaStart();
            // From here on fragmentBecomeActive no longer rebuilds the list; a refresh still
            // rebuilds it through the standings task.
            loaded = true;
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        // Null on either side gives false; otherwise the result is MenuItem.equals.
        return null != menuItem && null != mMenuItem && menuItem.equals(mMenuItem);
    }

    /**
     * The three view helpers pass the same three views in a different order, with the view each
     * helper is named for first.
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

    /*****************************************************************************************************
     * ADS
     ****************************************************************************************************/

    /**
     * <p>Obtiene la lista de huecos publicitarios.</p>
     *
     * @return - Objeto {@code List<UEAdItem>} que contiene los huecos publicitarios.
     */
    protected List<UEAdItem> getHuecosList() {
        // Fetched once per fragment instance and reused by getHuecosPositions and every populate.
        // It needs mMenuItem, which onCreate sets from the arguments.
        if (list == null) {
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }
        return list;
    }

    /**
     * <p>Obtiene las posiciones de los huecos publicitarios.</p>
     *
     * @return - Array con las posiciones de los huecos publicitarios. El primer "banner" sin posición se coloca en la 0.
     */
    protected Integer[] getHuecosPositions() {
        // One position per ad item; a -1 entry is treated as having no position.
        Integer[] values = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> adItems = getHuecosList();
        // Only the first -1 whose ad at the same index has id "banner" is moved to position 0, and
        // setting i to l ends the loop. Example: values [-1, 5, -1] with ad ids [x, banner,
        // banner]. Index 0 is skipped because its id is x, index 1 is not -1, and index 2 becomes
        // 0, giving [-1, 5, 0]. The i < size check skips positions with no matching ad.
        for (int i = 0, l = values.length; i < l; ++i)
            if (values[i] == -1 && i < adItems.size())
                if (TextUtils.equals(adItems.get(i).getId(), "banner")) {
                    values[i] = 0;
                    i = l;
                }
        return values;
    }

    /**
     * <p>Obtiene la card correspondiente al hueco publicitario.</p>
     *
     * @param viewType Tipo del hueco. Por defecto se muestra un banner.
     * @return La card correspondiente al hueco.
     */
    protected View getHuecoView(int viewType, UEAdItem item, ViewGroup parent) {
        // Hook for subclasses; the adapter calls it for each ad slot.
        return getDefaultHuecoView(viewType, item, parent);
    }

    /**
     * <p>Reanuda el banner contenido en la vista del hueco publicitario.</p>
     *
     * @param view Vista del hueco publicitario.
     */
    protected void resumeHueco(View view) {
        // Looks up the banner inside the slot view; slots without one are ignored, as in
        // pauseHueco.
        UEBannerView uebannerview = (UEBannerView) view.findViewById(R.id.bannerview);
        if (uebannerview != null) {
            uebannerview.resume();
        }
    }

    /**
     * <p>Pausa el banner contenido en la vista del hueco publicitario.</p>
     *
     * @param view Vista del hueco publicitario.
     */
    protected void pauseHueco(View view) {

        UEBannerView uebannerview = (UEBannerView) view.findViewById(R.id.bannerview);
        if (uebannerview != null) {
            uebannerview.pause();
        }
    }

    /**
     * <p>Obtiene la card correspondiente al hueco publicitario.</p>
     *
     * @param viewType Tipo del hueco. Por defecto se muestra un banner.
     * @return La card correspondiente al hueco.
     */
    protected View getDefaultHuecoView(int viewType, final UEAdItem item, final ViewGroup parent) {
        // Uses the adapter's inflater, so the adapter must already exist, which holds because only
        // the adapter calls this path.
        View v = mClasificacionFutbolAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        // For view type 0 the fragment's own banner from the layout is used when present, so the
        // ad loads there and the inflated card's banner stays unused. Other types fill the banner
        // inside the new card.
        final UEBannerView bannerview = (viewType != 0 || mBannerview == null) ? (UEBannerView) v.findViewById(R.id.bannerview) : mBannerview;

        AdHelper.getInstance().showAds(bannerview, item,
                false, new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        // When the ad loads, the banner is shown and the whole list is notified to
                        // rebind.
                        bannerview.setVisibility(View.VISIBLE);
                        if (mClasificacionFutbolAdapter != null)
                            mClasificacionFutbolAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBannerViewAdFailedToLoad(int errorCode) {
                        // On failure the banner is hidden and the adapter is asked to hide the
                        // slot for this item.
                        bannerview.setVisibility(View.GONE);
                        if (mClasificacionFutbolAdapter != null) {
                            mClasificacionFutbolAdapter.hideHueco(item, parent);
                        }
                    }
                });
        return v;
    }

    /*****************************************************************************************************
     * ViewHolders
     ****************************************************************************************************/

    protected void onBindViewHolderSection(RecyclerView.ViewHolder holder, EquipoFutbolVista equipoFutbolVista) {
        if (holder instanceof ClasificacionFutbolSectionViewHolder)
            ((ClasificacionFutbolSectionViewHolder) holder).onBind(equipoFutbolVista.getGrupo(), mCompeticionGrupos.getGrupos().size() > 1);
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, EquipoFutbolVista equipoFutbolVista, int originalPosition) {
        // Passes the index translated by getOriginalItemPosition rather than the raw adapter
        // position.
        if (holder instanceof ClasificacionFutbolViewHolder)
            ((ClasificacionFutbolViewHolder) holder).onBind(originalPosition, equipoFutbolVista);
    }

    @NonNull
    protected ClasificacionFutbolSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {

        return ClasificacionFutbolSectionViewHolder.onCreate(parent);
    }

    /**
     * Called when <code>RecyclerView</code> needs a new item view.
     *
     * @param parent The <code>ViewGroup</code> for the item view.
     * @return <code>ViewHolder</code> instance of the <code>RecyclerView</code>.
     */
    @NonNull
    protected ClasificacionFutbolViewHolder onCreateViewHolderItem(ViewGroup parent) {

        return ClasificacionFutbolViewHolder.onCreate(parent);
    }

    /**
     * Used for distinguishing between sections.
     * Comparison is based on the group of each item.
     *
     * @param item1 The first item.
     * @param item2 The second item.
     * @return <code>true</code> if items are in the same section, <code>false</code> otherwise.
     */
    protected boolean isTheSameSection(EquipoFutbolVista item1, EquipoFutbolVista item2) {
        // A null first item gives false. Otherwise items match when their group strings are equal,
        // and two null groups count as equal under TextUtils.equals.
        return null != item1 && TextUtils.equals(item1.getGrupo(), item2.getGrupo());
    }

    /*****************************************************************************************************
     * RecyclerView.Adapter
     ****************************************************************************************************/

    private class ClasificacionFutbolAdapter extends SectionablePublicidadRecyclerAdapter<EquipoFutbolVista, UEAdItem> {

        /**
         * Constructor.
         *
         * @param context              Context object.
         * @param originalData         Data list.
         * @param adsData              Ads list.
         * @param positionsIndex       Allowed indices to insert ads.
         */
        private ClasificacionFutbolAdapter(Context context, List<EquipoFutbolVista> originalData, List<UEAdItem> adsData, Integer... positionsIndex) {
            // positionsIndex is the array from getHuecosPositions, in which at most one -1 banner
            // entry has been moved to 0.
            super(context, originalData, adsData, EquipoFutbolVista.class, UEAdItem.class, positionsIndex);
        }

        @Override
        public boolean isTheSameSection(EquipoFutbolVista item1, EquipoFutbolVista item2) {
            // This override and the following ones, except startLoadHueco, only forward to the
            // fragment's protected method of the same name, so subclasses change behaviour there.
            return ClasificacionFutbolFragment.this.isTheSameSection(item1, item2);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ClasificacionFutbolFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ClasificacionFutbolFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista item) {
            ClasificacionFutbolFragment.this.onBindViewHolderItem(holder, item, getOriginalItemPosition(position));
        }

        @Override
        public View getHuecoView(int viewType, UEAdItem item, ViewGroup parent) {
            return ClasificacionFutbolFragment.this.getHuecoView(viewType, item, parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista item) {
            ClasificacionFutbolFragment.this.onBindViewHolderSection(holder, item);
        }

        @Override
        public void startLoadHueco(View rootView, UEAdItem item) {
        }

        @Override
        public void pauseHueco(View rootView) {
            ClasificacionFutbolFragment.this.pauseHueco(rootView);
        }

        @Override
        public void resumeHueco(View rootView) {
            ClasificacionFutbolFragment.this.resumeHueco(rootView);
        }
    }

    /*****************************************************************************************************
     * AsyncTasks
     ****************************************************************************************************/

    /**
     * <p>Realiza el parser de datos de eventos correspondientes a la competición.</p>
     */
    private class GetCompetitionDataAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            // Shown on every run, including a pull-to-refresh, so the list is hidden while
            // loading.
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... args) {
            // Runs on a pool thread with the menu item's JSON URL; the parsed result, possibly
            // null, decides in onPostExecute between chaining and the error view.
            String data = Connections.getJSONFromURLConnection(getContext(), args[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionGrupos(data);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the running flag so fragmentBecomeActive can populate again after a cancelled
            // load.
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionGrupos competicionGrupos) {
            super.onCancelled(competicionGrupos);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionGrupos competicionGrupos) {
            // A task replaced by a newer refresh was cancelled and must not overwrite the
            // fragment's state.
            if (isCancelled()) return;
            // Cleared first so a failed fetch leaves no stale groups, and onViewCreated loads
            // again the next time.
            mCompeticionGrupos = null;
            if (isAdded()) {
                if (competicionGrupos != null) {
                    mCompeticionGrupos = competicionGrupos;
                    // Chains the second download. The swipe spinner is stopped just below while
                    // the standings are still loading, but the progress view stays up from the
                    // second task's onPreExecute.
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
     * Downloads the standings for the groups obtained by the first task and parses them as XML
     * together with those groups.
     */
    private class GetClasificacionAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... args) {
            String data = Connections.getJSONFromURLConnection(getContext(), args[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            // A null download short-circuits to null, which onPostExecute turns into the error
            // view; otherwise the parser receives the data and the current mCompeticionGrupos.
            return null == data ? null : ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseClasificaciones(data, mCompeticionGrupos);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionGrupos competicionGrupos) {
            super.onCancelled(competicionGrupos);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionGrupos competicionGrupos) {
            if (isCancelled()) return;
            if (isAdded()) {
                if (competicionGrupos != null) {
                    mCompeticionGrupos = competicionGrupos;
                    // Data is stored even when inactive, and fragmentBecomeActive later builds the
                    // list from it.
                    if (mIsActive)
                        populate();
                } else {
                    showErrorView();
                }
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
            // Reached on success, on failure and when the fragment is not added, ending the load
            // started in launchGetCompetitionData.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * <p>Lanza la descarga de la clasificación de la competición.</p>
     */
    private void launchGetJornadaData() {
        // Cancelling with interruption lets a newer standings load replace an older one.
        if (mGetgranPremioAsynctask != null) {
            mGetgranPremioAsynctask.cancel(true);
        }
        mGetgranPremioAsynctask = new GetClasificacionAsynctask();
        // Requires mCompeticionGrupos to be set; the only caller runs right after the first task
        // stores it.
        mGetgranPremioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCompeticionGrupos.getUrlClasificacion());
    }

    private void launchGetCompetitionData() {
        // Set before starting so fragmentBecomeActive does not populate mid-load. The pool
        // executor lets the tasks run in parallel instead of queuing on AsyncTask's default serial
        // executor.
        mIsAsyncTaskRunning = true;
        if (mGetCompetitionDataAsynctask != null) {
            mGetCompetitionDataAsynctask.cancel(true);
        }
        mGetCompetitionDataAsynctask = new GetCompetitionDataAsynctask();
        // Needs mMenuItem, which onCreate sets from the fragment arguments.
        mGetCompetitionDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private int getColorDividerResource() {
        // Colour resource id for the dividers added in onCreateView.
        return R.color.white;
    }

    protected int getDividerHeight() {
        return 1;
    }
}
