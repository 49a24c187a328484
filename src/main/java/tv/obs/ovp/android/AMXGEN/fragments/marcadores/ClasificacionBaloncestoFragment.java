/*
 * Shows a basketball standings table for the competition in the menu item it is given, with ad
 * slots mixed into the list. Data arrives through two chained background requests: the menu item's
 * JSON URL yields the competition groups, whose classification URL is then fetched and parsed as
 * XML, and only after that second step does populate build the adapter. Rendering is gated by
 * mIsActive, which comes from the autoload argument or from fragmentBecomeActive, while loaded and
 * mIsAsyncTaskRunning keep fragmentBecomeActive from populating twice or over a running load. The
 * parsed groups are kept in the saved-instance bundle, so a recreated fragment populates without a
 * network call. The inner adapter hands view creation, binding and ad slot handling back to the
 * fragment's protected methods.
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
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoBaloncestoVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionBaloncestoSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionBaloncestoViewHolder;
import tv.obs.ovp.android.AMXGEN.mapper.ClasificacionesMapper;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Fragment que muestra la clasificación de baloncesto al seleccionar una competición de baloncesto.
 */
public class ClasificacionBaloncestoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    /**
     * Bundle key under which onSaveInstanceState stores the parsed groups and onCreate restores
     * them.
     */
    private static final String KEY_COMPETICION_EVENTOS = "key_competicion_eventos";

    private MenuItem mMenuItem;
    /**
     * Result of the two-step load; null means nothing loaded yet, which makes onViewCreated start
     * a request instead of populating.
     */
    private CompeticionGrupos mCompeticionGrupos;

    // Views
    private SwipeRefreshLayout refreshContainer;
    private View mErrorView;
    private View mProgressView;
    private RecyclerView mRecyclerView;
    /**
     * Created anew by each populate call; null until the first populate, which is why the
     * lifecycle and ad callbacks check it.
     */
    private ClasificacionBaloncestoAdapter mClasificacionBaloncestoAdapter;

    // Huecos de Publicidad
    private UEBannerView mBannerview;

    // AsyncTask
    private boolean mIsAsyncTaskRunning;
    /**
     * Only one request of each kind is kept: launching a new one cancels the one held here.
     */
    private GetCompetitionDataAsynctask mGetCompetitionDataAsynctask = null;
    private GetClasificacionAsynctask mGetgranPremioAsynctask = null;

    /**
     * Lazily filled ad item cache; once set it is reused for every later adapter, even after a
     * refresh.
     */
    private List<UEAdItem> list = null;

    // Estado del Fragment
    private boolean mIsActive;
    /**
     * Set only by a populate that actually built the adapter; together with mIsAsyncTaskRunning it
     * decides whether fragmentBecomeActive must populate.
     */
    private boolean loaded;
    /**
     * Starts true so that a fragment that never receives a visibility hint still reports analytics
     * in populate.
     */
    private boolean mIsVisibleToUser = true;


    /* Constructores y Ciclo de vida */

    /**
     * Constructor del Fragment
     */
    public ClasificacionBaloncestoFragment() {
    }

    /**
     * Packs the menu item and the autoload flag into the arguments bundle so they survive
     * recreation; autoload true lets the first load populate without waiting for
     * fragmentBecomeActive.
     */
    public static ClasificacionBaloncestoFragment newInstance(MenuItem pMenuItem, boolean pAutoload) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MENU_ITEM, pMenuItem);
        arguments.putBoolean(ARG_AUTO_LOAD, pAutoload);
        ClasificacionBaloncestoFragment fragment = new ClasificacionBaloncestoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads the arguments and, when present, the groups saved by onSaveInstanceState.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recuperar argumentos
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The argument can only switch the flag on: if fragmentBecomeActive already set it to
            // true, a false autoload value does not clear it.
            if(!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        if (savedInstanceState != null) {
            mCompeticionGrupos = savedInstanceState.getParcelable(KEY_COMPETICION_EVENTOS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looks up the three views whose visibility the show methods swap and the banner view
        // reused for the ad slot at position 0.
        View root = inflater.inflate(R.layout.fragment_clasificacion_baloncesto, container, false);
        mErrorView = root.findViewById(R.id.fragment_clasificacion_baloncesto_error);
        mProgressView = root.findViewById(R.id.fragment_clasificacion_baloncesto_progress);

        refreshContainer = (SwipeRefreshLayout) root.findViewById(R.id.fragment_clasificacion_baloncesto_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) root.findViewById(R.id.fragment_clasificacion_baloncesto_container);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1, getColorDividerResource(), getDividerHeight()));

        mBannerview = (UEBannerView) root.findViewById(R.id.bannerview);

        return root;
    }

    /**
     * Either starts the two-step load or, when groups were restored from the saved state, fills
     * the list straight away.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Realización del Request para recuperar datos
        if(mCompeticionGrupos == null) {
            launchGetCompetitionData();
        }else{
            populate();
        }
    }

    /**
     * Pauses the adapter's ad slots before the base class pauses; before the first populate there
     * is no adapter and nothing to pause.
     */
    @Override
    public void onPause() {
        if(mClasificacionBaloncestoAdapter != null){
            mClasificacionBaloncestoAdapter.pauseHuecos();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mClasificacionBaloncestoAdapter != null){
            mClasificacionBaloncestoAdapter.resumeHuecos();
        }
    }

    /**
     * Stores the current groups, possibly null, so a recreated fragment can skip the network
     * requests.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_COMPETICION_EVENTOS, mCompeticionGrupos);

        super.onSaveInstanceState(outState);
    }

    /**
     * Each time the fragment becomes visible a new analytics hit is sent; the stored flag is read
     * again by populate.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        if(isVisibleToUser){
            analiticaStart();
        }
    }

    /**
     * Marks the fragment active and populates only when nothing has been shown yet and no request
     * is pending; a pending request populates on its own when it ends, since the flag is now set.
     */
    @Override
    public void fragmentBecomeActive(String pTitle, String pUrlWeb) {
        super.fragmentBecomeActive(pTitle, pUrlWeb);

        mIsActive = true;
        if(!loaded && !mIsAsyncTaskRunning){
            populate();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /* Gestión de Eventos */

    @Override
    public void onRefresh() {
        // A swipe restarts the whole two-step load, not just the classification request.
        launchGetCompetitionData();
    }


    /* Métodos Públicos */

    @Override
    public void analiticaStart() {
        // Sends nothing when the fragment has no activity or the menu item yields no tags; date,
        // season and team are always null here.
        if(getActivity() != null){
            String[] tags = Utils.getAnaliticaTags(mMenuItem);
            if(tags != null){
                String date = null;
                String season = null;
                String team = null;

                // Obtención del Tracker
                UEOmnitureTracker tracker = UETrackingManager.getInstance().getOmnitureTracker();
                if(tracker != null){
                    tracker.trackData(tracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                            Utils.getAppVersionName(getContext()),tags,date, season, team,
                            null, "clasificados", null, null, null, null, null, false, false));
                }
                // The tracked flag is set even when no tracker is available, as long as tags
                // exist.
                tracked = true;
            }
        }
    }


    /* Métodos Privados */

    /**
     * Método encargado de rellenar el recyclerView con datos recuperados en el json.
     */
    private void populate() {
        // Nothing happens while inactive, so data that arrives earlier stays in mCompeticionGrupos
        // until fragmentBecomeActive calls populate again.
        if(mIsActive) {
            if(mIsVisibleToUser) {
                analiticaStart();
            }
            if(mCompeticionGrupos != null){
                // Obtención de la lista de equipos para rellenar el adapter.
                List<EquipoBaloncestoVista> list = ClasificacionesMapper.gruposToEquipoBaloncestoVista(getActivity(), mCompeticionGrupos);
                // Creación del adapter.
                mClasificacionBaloncestoAdapter = new ClasificacionBaloncestoAdapter(getContext(), list,getHuecosList(), getHuecosPositions());
                // Seteo del LinearLayoutManager
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                // Seteo del adapter en el recyclerView.
                mRecyclerView.setAdapter(mClasificacionBaloncestoAdapter);

                showContentView();

                // Set only on this branch, so a call made with no data leaves loaded false and
                // fragmentBecomeActive can try again later.
                loaded = true;
            }
        }
    }

    /**
     * Indica si el MenuItem recibido es el mismo que el del Fragment.
     */
    public boolean isTheSameItem(MenuItem pNextMenuItem) {
        // Null on either side counts as a different item rather than throwing.
        return  pNextMenuItem != null && mMenuItem != null && pNextMenuItem.equals(mMenuItem);
    }

    /**
     * Método encargado de mostrar la Vista para contenido.
     */
    private void showContentView() {
        // Each of the three show methods passes the same three views to the library helper in a
        // different order, and the view passed first is the one the method name refers to.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    /**
     * Método encargado de mostrar la Vista para error.
     */
    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    /**
     * Método encargado de mostrar el progress
     */
    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * The ad list depends only on the menu item, so it is computed once and cached in the field.
     */
    protected List<UEAdItem> getHuecosList(){
        if(list == null) {
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }
        return list;
    }

    /**
     * Positions are fetched fresh on each call and read together with the ad list by index, so
     * entry i of the array goes with item i of the list.
     */
    protected Integer[] getHuecosPositions(){
        Integer[] huecosPositions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        List<UEAdItem> huecosList = getHuecosList();

        int length = huecosPositions.length;

        for(int i = 0; i < length; i++) {
            // Only the first slot at -1 whose ad item id is "banner" is moved to 0; for example
            // positions [-1, 5] with ids ["banner", "roba"] become [0, 5], and any later -1
            // entries stay unchanged.
            if(huecosPositions[i] == -1 && TextUtils.equals(huecosList.get(i).getId(), "banner")) {
                huecosPositions[i] = 0;
                break;
            }
        }

        return huecosPositions;
    }

    /**
     * Adapter hook for building an ad slot view; it currently always builds the default one.
     */
    protected View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup parent) {
        View huecoView = getDefaultHuecoView(position, ueAdItem, parent);

        return huecoView;
    }

    /**
     * Pauses and resumes act only on a banner found inside the slot view; slots without one are
     * ignored.
     */
    protected void resumeHueco(View huecoView) {
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if(bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View huecoView) {
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if(bannerView != null) {
            bannerView.pause();
        }
    }


    /**
     * Needs the adapter to exist, since the slot layout is inflated with its inflater and with no
     * parent.
     */
    protected View getDefaultHuecoView(int position, final UEAdItem ueAdItem, final ViewGroup parent) {
        View huecoView = mClasificacionBaloncestoAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);

        UEBannerView bannerView;

        // For position 0 the ad is shown in the fragment's own banner view from the layout instead
        // of the freshly inflated one, although the inflated view is still what gets returned.
        if(position == 0 && mBannerview != null){
            bannerView = mBannerview;
        }else{
            bannerView = (UEBannerView)huecoView.findViewById(R.id.bannerview);
        }

        // Results arrive asynchronously: a loaded ad becomes visible and the list is redrawn to
        // fit it, while a failed one is hidden and the adapter collapses its slot.
        AdHelper.getInstance().showAds(bannerView, ueAdItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                if(mClasificacionBaloncestoAdapter != null){
                    mClasificacionBaloncestoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int pI) {
                bannerView.setVisibility(View.GONE);
                if(mClasificacionBaloncestoAdapter != null){
                    mClasificacionBaloncestoAdapter.hideHueco(ueAdItem, parent);
                }
            }
        });

        return huecoView;
    }

    /**
     * The boolean is true only when the competition has more than one group; for a single-group
     * league it is false.
     */
    protected void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, EquipoBaloncestoVista model) {
        if (viewHolder instanceof ClasificacionBaloncestoSectionViewHolder) {
            ClasificacionBaloncestoSectionViewHolder holder = (ClasificacionBaloncestoSectionViewHolder) viewHolder;
            holder.onBind(model.getGrupo(), mCompeticionGrupos.getGrupos().size() > 1);
        }
    }

    /**
     * The position passed in is the one already converted by the adapter's
     * getOriginalItemPosition.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, EquipoBaloncestoVista model, int originalPosition) {
        if (viewHolder instanceof ClasificacionBaloncestoViewHolder) {
            ClasificacionBaloncestoViewHolder holder = (ClasificacionBaloncestoViewHolder) viewHolder;
            holder.onBind(originalPosition, model);
        }
    }

    @NonNull
    protected ClasificacionBaloncestoSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return ClasificacionBaloncestoSectionViewHolder.onCreate(parent);
    }

    @NonNull
    protected ClasificacionBaloncestoViewHolder onCreateViewHolderItem(ViewGroup parent) {
        return ClasificacionBaloncestoViewHolder.onCreate(parent);
    }

    /**
     * A null previous row, which is the case for the first row, always starts a new section;
     * otherwise rows share a section when their group strings are equal, including when both are
     * null.
     */
    protected boolean isTheSameSection(EquipoBaloncestoVista previousModel, EquipoBaloncestoVista nextModel) {
        return previousModel != null && TextUtils.equals(previousModel.getGrupo(), nextModel.getGrupo());
    }

    private int getColorDividerResource(){
        return R.color.white;
    }

    /**
     * The height and the white colour resource both go to the divider decoration set up in
     * onCreateView.
     */
    protected int getDividerHeight(){
        return 1;
    }


    /* AsyncTasks */

    /**
     * Método encargado de hacer el lanzamiento del asynctask encargado de recuperar los datos de la competición
     */
    private void launchGetCompetitionData(){
        // The running flag is raised before the first request starts and stays up across the
        // chained classification request, which clears it when it ends or is cancelled.
        mIsAsyncTaskRunning = true;
        if(mGetCompetitionDataAsynctask != null) {
            mGetCompetitionDataAsynctask.cancel(true);
        }
        mGetCompetitionDataAsynctask = new GetCompetitionDataAsynctask();
        mGetCompetitionDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    /**
     * Método encargado de hacer el lanzamiento del asynctask encargado de recuperar los datos de la clasificación.
     */
    private void launchGetJornadaData(){
        // Reads the classification URL from mCompeticionGrupos, so it must only run after the
        // competition request has stored its result there.
        if(mGetgranPremioAsynctask != null) {
            mGetgranPremioAsynctask.cancel(true);
        }
        mGetgranPremioAsynctask = new GetClasificacionAsynctask();
        mGetgranPremioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCompeticionGrupos.getUrlClasificacion());
    }


    /**
     * Clase encargada de obtener los datos de la clasificación
     */
    private class GetClasificacionAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        /**
         * Swaps the list for the progress view for the length of the request.
         */
        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            // Obtención del json.
            String result = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE,
                    Connections.CachePolicy.STANDARD, true);
            // Comprobación de null
            if(result == null){
                return null;
            }
            // Parseo de las clasificaciones.
            return ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseClasificaciones(result, mCompeticionGrupos);
        }

        /**
         * Both cancel callbacks clear the running flag, since onPostExecute is not called for a
         * cancelled task.
         */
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
            if(isCancelled()){
                return;
            }
            // Views are touched only while the fragment is attached; the running flag is cleared
            // in every case.
            if(isAdded()){
                if(result != null){
                    mCompeticionGrupos = result;
                    // When inactive the groups are kept but not shown until fragmentBecomeActive
                    // populates them.
                    if(mIsActive){
                        populate();
                    }
                }else{
                    showErrorView();
                }
                if(refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Clase encargada de obtener el json de los datos de la competición
     */
    private class GetCompetitionDataAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            // Obtención del json.
            String result = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            // Parseo de los CompeticionGrupos.
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionGrupos(result);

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
            if(isCancelled()){
                return;
            }
            // The old groups are dropped before the attach check, so a detached fragment keeps
            // none and will reload on its next view creation.
            mCompeticionGrupos = null;
            if(isAdded()){
                if(result != null){
                    // Storing the result first matters because launchGetJornadaData reads its
                    // classification URL from this field.
                    mCompeticionGrupos = result;
                    launchGetJornadaData();
                }else{
                    showErrorView();
                }
                // The swipe spinner stops here although the chained request is still running; its
                // onPreExecute shows the progress view meanwhile.
                if(refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Section-aware list adapter with ad slots inserted at the given positions; every hook
     * forwards to the matching protected method of the fragment, so behaviour is changed there.
     */
    private class ClasificacionBaloncestoAdapter extends  SectionablePublicidadRecyclerAdapter<EquipoBaloncestoVista, UEAdItem> {

        private ClasificacionBaloncestoAdapter(@NonNull Context context, @NonNull List<EquipoBaloncestoVista> items,
                                               @NonNull List<UEAdItem> itemsAds,
                                               @NonNull Integer... positionsToPut) {
            super(context, items, itemsAds, EquipoBaloncestoVista.class, UEAdItem.class, positionsToPut);
        }

        @Override
        public boolean isTheSameSection(EquipoBaloncestoVista previousModel, EquipoBaloncestoVista nextModel) {
            return ClasificacionBaloncestoFragment.this.isTheSameSection(previousModel, nextModel);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewTypeItem) {
            return ClasificacionBaloncestoFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ClasificacionBaloncestoFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int position, EquipoBaloncestoVista model) {
            // The adapter position is converted with the base class's getOriginalItemPosition
            // before binding, so the holder never receives the raw adapter position.
            ClasificacionBaloncestoFragment.this.onBindViewHolderItem(viewHolder, model, getOriginalItemPosition(position));
        }

        @Override
        public View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup parent) {
            return ClasificacionBaloncestoFragment.this.getHuecoView(position, ueAdItem, parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, EquipoBaloncestoVista model) {
            ClasificacionBaloncestoFragment.this.onBindViewHolderSection(viewHolder, model);
        }

        @Override
        public void startLoadHueco(View huecoView, UEAdItem ueAdItem) {

        }

        @Override
        public void pauseHueco(View huecoView) {
            ClasificacionBaloncestoFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            ClasificacionBaloncestoFragment.this.resumeHueco(huecoView);
        }
    }
}
