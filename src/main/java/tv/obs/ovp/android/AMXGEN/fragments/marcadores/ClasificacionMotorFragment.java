/*
 * Shows a motor-racing standings screen with two segmented tabs, one listing Piloto rows and one
 * listing EquipoMotor rows, each in a RecyclerView with ad slots mixed in. On first display the
 * fragment either rebuilds the lists from saved state or starts GetClasificacionAsynctask, which
 * chains up to three network requests to reach the current Gran Premio's standings. When the task
 * ends, it stores both lists and calls populate, which builds one adapter per list, checks a tab
 * and attaches the matching adapter. Several flags decide when population and analytics may run:
 * mIsActive, loaded, mIsAsyncTaskRunning and mIsVisibleToUser. Ad banners inside the adapters are
 * paused and resumed with the fragment lifecycle.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoMotor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionMotorSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionMotorViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

public class ClasificacionMotorFragment
        extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener
{

    //  Attributes
    //------------------------------------------------------------------------------------------------------------------------------------------------------

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    /**
     * Argument key read once in onCreate; it only ever switches mIsActive on, never off.
     */
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    /**
     * Bundle keys for the two standings lists, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_CLASIFICACION_PILOTOS = "key_clasificacion_pilotos";
    private static final String KEY_CLASIFICACION_EQUIPOS = "key_clasificacion_equipos";

    private View mErrorView;
    private View mProgressView;

    /**
     * Id of the last checked tab, or null until onCheckedChanged first runs; populate treats null
     * as the first tab.
     */
    @IdRes
    private Integer mSegmentedSelected = null;

    /**
     * Lists taken from the last GranPremio result or from saved state; both are set to null at the
     * start of each onPostExecute.
     */
    private ArrayList<Piloto> mPilotos;
    private ArrayList<EquipoMotor> mEquipos;
    /**
     * Rebuilt by populate from the two lists; a null adapter makes onCheckedChanged fetch the data
     * again.
     */
    private PilotosClasificacionAdapter mPilotosAdapter;
    private EquiposClasificacionAdapter mEquiposAdapter;
    //  Para el swipeRefresh
    private SwipeRefreshLayout refreshContainer;
    private RecyclerView mRecyclerView;
    /**
     * Only the latest task is kept, so launchGetData can cancel it before starting another.
     */
    private GetClasificacionAsynctask mGetClasificacionAsynctask = null;
    /**
     * Set true by launchGetData and false at the end of onPostExecute; fragmentBecomeActive checks
     * it so populate does not run while a fetch is still in progress.
     */
    private boolean mIsAsyncTaskRunning;


    /**
     * Supplies the standings JSON URL, the ad ids and model, and the analytics tags.
     */
    private MenuItem mMenuItem;

    private RadioButton mMasculinoBtn;
    private RadioButton mFemeninoBtn;
    /**
     * Gate for populate: true when the autoload argument is set or once fragmentBecomeActive has
     * run.
     */
    private boolean mIsActive;
    private SegmentedGroup mSegmented;
    /**
     * Set by populate once the tab and adapter are wired, even when it ends on the error view;
     * analytics in setUserVisibleHint waits for it.
     */
    private boolean loaded;

    /**
     * Ad list cached by getHuecosList and shared by both adapters.
     */
    List<UEAdItem> list = null;
    /**
     * Starts true so a fragment that never receives setUserVisibleHint still tracks analytics in
     * populate.
     */
    private boolean mIsVisibleToUser = true;


    //  Constructors
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    public static ClasificacionMotorFragment newInstance(MenuItem menuItem, boolean autoload){
        // Only the menu item and the autoload flag go into the arguments; the lists are fetched or
        // restored later.
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoload);

        ClasificacionMotorFragment fragment = new ClasificacionMotorFragment();
        fragment.setArguments(args);

        return fragment;
    }


    public ClasificacionMotorFragment(){
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null){
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // Does not reset mIsActive if it is already true, so an activation received earlier is
            // kept even when autoload is false.
            if(!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // Restored lists let onViewCreated populate without a network request; if either list is
        // missing, both are fetched again.
        if(savedInstanceState != null){
            mPilotos = savedInstanceState.getParcelableArrayList(KEY_CLASIFICACION_PILOTOS);
            mEquipos = savedInstanceState.getParcelableArrayList(KEY_CLASIFICACION_EQUIPOS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.fragment_segmented_recyclerview, container, false);

        mErrorView = view.findViewById(R.id.fragment_segmented_error);
        mProgressView = view.findViewById(R.id.fragment_segmented_progress);
        mSegmented = (SegmentedGroup) view.findViewById(R.id.fragment_segmented);
        // The fragment listens to its own segmented group, so checking a tab in code (as populate
        // does) also runs onCheckedChanged.
        mSegmented.setOnCheckedChangeListener(this);
        mMasculinoBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab1);
        mFemeninoBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab2);
        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_segmented_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_segmented_container);
        // Divider color and height come from the two getters below, which are the places to change
        // them.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), RecyclerView.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first tab is labelled with the pilotos string and the second with the escuderias
        // string, which matches the adapters each tab attaches.
        mFemeninoBtn.setText(getContext().getString(R.string.clasificacion_motor_escuderias));
        mMasculinoBtn.setText(getContext().getString(R.string.clasificacion_motor_pilotos));

        // Both lists must be present to skip the fetch; with one restored list and one null list,
        // both are downloaded again.
        if(mEquipos != null && mPilotos != null){
            populate();
        }
        else{
            launchGetData();
        }
    }

    @Override
    public void onPause(){

        // Banners are paused before super.onPause and resumed after super.onResume; adapters that
        // do not exist yet are skipped.
        if(mEquiposAdapter != null){
            mEquiposAdapter.pauseHuecos();
        }

        if(mPilotosAdapter != null){
            mPilotosAdapter.pauseHuecos();
        }

        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();

        if(mEquiposAdapter != null){
            mEquiposAdapter.resumeHuecos();
        }

        if(mPilotosAdapter != null){
            mPilotosAdapter.resumeHuecos();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        // A null list is stored as null and comes back as null in onCreate, which then triggers a
        // fetch.
        outState.putParcelableArrayList(KEY_CLASIFICACION_PILOTOS, mPilotos);
        outState.putParcelableArrayList(KEY_CLASIFICACION_EQUIPOS, mEquipos);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        // Analytics fires only when the page is visible and already loaded; when it is hidden,
        // tracked is reset so the next visible moment reports again.
        mIsVisibleToUser = isVisibleToUser;

        if(mIsVisibleToUser && loaded){
            analiticaStart();
        }
        else{
            tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String tag, String subtag){
        super.fragmentBecomeActive(tag, subtag);

        mIsActive = true;
        // Covers a fragment that was inactive when data arrived: onPostExecute stored the lists
        // but skipped populate, so the lists are shown now. Any running fetch will call populate
        // itself.
        if(!loaded && !mIsAsyncTaskRunning){
            populate();
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both lists and cancels any fetch already in progress.
        launchGetData();
    }

    @Override
    public void onCheckedChanged(RadioGroup segmented, int id){
        // The id is saved before the adapter switch so that populate can later restore the same
        // tab.
        mSegmentedSelected = id;
        switch(id){
            case R.id.fragment_segmented_tab1: {
                if(mPilotosAdapter != null){
                    // The adapter is detached and a new LinearLayoutManager is set, so the other
                    // tab's scroll position is not carried over and the list starts at the top.
                    mRecyclerView.setAdapter(null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mPilotosAdapter);
                    showContentView();
                }
                else{
                    // A missing adapter means that list was never loaded; the fetch reloads both
                    // lists and then calls populate.
                    launchGetData();
                }

                break;
            }
            case R.id.fragment_segmented_tab2:{
                if(mEquiposAdapter != null) {
                    mRecyclerView.setAdapter(null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mEquiposAdapter);
                    showContentView();
                }
                else{
                    launchGetData();
                }
                break;
            }
        }
    }

    @Override
    public void analiticaStart(){
        // The tracked flag limits reporting to once per visible period; it is cleared again in
        // setUserVisibleHint.
        if(getActivity() != null && !tracked) {
            String[] tags = Utils.getAnaliticaTags(mMenuItem);
            // When there are no tags, tracked stays false, so a later call tries again.
            if(tags != null) {
                UEOmnitureTracker OMTracker = UETrackingManager.getInstance().getOmnitureTracker();
                if (OMTracker != null) {
                    // Only the tags and the "clasificados" string carry values; the other
                    // positional parameters are null or false.
                    OMTracker.trackData(OMTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()), Utils.getAppVersionName(getContext()), tags,
                            null, null, null, null, "clasificados", null, null, null, null, null, false, false));
                }

                tracked = true;
            }
        }
    }

    //  Selector - Private/Protected
    //------------------------------------------------------------------------------------------------------------------------------------------------------

    private void populate(){
        // Called from onViewCreated, fragmentBecomeActive and onPostExecute; it does nothing until
        // the fragment is active.
        if(mIsActive) {
            if(mIsVisibleToUser){
                analiticaStart();
            }
            // Adapters are rebuilt on every call from the current lists, and both share the cached
            // ad list from getHuecosList.
            if(mEquipos != null) {
                mEquiposAdapter = new EquiposClasificacionAdapter(getContext(), mEquipos, getHuecosList(), getHuecosPositions());
            }

            if(mPilotos != null) {
                mPilotosAdapter = new PilotosClasificacionAdapter(getContext(), mPilotos, getHuecosList(), getHuecosPositions());
            }

            // Recovers last state
            if(mSegmented != null){
                // Defaults to the first tab. RadioGroup.check notifies onCheckedChanged when the
                // selection changes, so that listener may attach an adapter or start a fetch
                // before the branches below run.
                mSegmented.check(mSegmentedSelected == null ? R.id.fragment_segmented_tab1 : mSegmentedSelected);
                // With both lists present, the adapter follows the selected tab: the first tab
                // gets the Piloto adapter and any other id gets the EquipoMotor adapter.
                if(mPilotos != null && mEquipos != null) {
                    mRecyclerView.setAdapter(null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    if (mSegmentedSelected == R.id.fragment_segmented_tab1) {
                        mRecyclerView.setAdapter(mPilotosAdapter);
                    } else {
                        mRecyclerView.setAdapter(mEquiposAdapter);
                    }
                    showContentView();
                }
                else if(mPilotos != null && mSegmentedSelected == R.id.fragment_segmented_tab1){
                    mRecyclerView.setAdapter(null);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(mPilotosAdapter);
                        showContentView();
                }
                else if(mEquipos != null && mSegmentedSelected == R.id.fragment_segmented_tab2){
                    mRecyclerView.setAdapter(null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mEquiposAdapter);
                    showContentView();
                }
                else{
                    showErrorView();
                }

                // Marks the screen as loaded even after the error branch, which stops
                // fragmentBecomeActive from calling populate again.
                loaded = true;
            }
        }
    }


    public boolean isTheSameItem(MenuItem menuItem){
        // Returns false when either item is null; otherwise it relies on MenuItem.equals.
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    //  Helpers
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    private void showContentView(){
        // The three view helpers pass the same three views to changeVisibility and differ only in
        // which view they pass first.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView(){
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView(){
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }


    //  Huecos de publicidad
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    protected List<UEAdItem> getHuecosList(){
        // The list is fetched from AdHelper on the first call only and requires mMenuItem to be
        // set; later calls return the same list.
        if(list == null) {
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }

        return list;
    }

    protected Integer[] getHuecosPositions(){
        // Positions and the ad list are matched by index, so the list must hold at least as many
        // entries as the positions array.
        Integer[] positions = AdHelper.getInstance()
                .getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        List<UEAdItem> list = getHuecosList();

        int listSize = positions.length;
        for(int i = 0; i < listSize; i++){
            // Pins the first unplaced banner to the top. For example, positions [-1, 5] with ids
            // ["banner", "x"] become [0, 5], and the loop stops at index 0.
            if(positions[i] == RecyclerView.NO_POSITION && TextUtils.equals(list.get(i).getId(), "banner")) {
                positions[i] = 0;
                //  Rompe el bucle para que no pueda reconfigurar al final todas las posiciones (las banner, solo puede haber una)
                i = listSize;
            }
        }

        return  positions;
    }

    //  Funcion a la que llama Adapter para obtener el hueco
    protected View getHuecoView(UEAdItem item, ViewGroup parent, SectionablePublicidadRecyclerAdapter adapter){
        // Adapters reach the slot view through this hook; subclasses can override it, and by
        // default it delegates to getDefaultHuecoView.
        return getDefaultHuecoView(item, parent, adapter);
    }

    protected void resumeHueco(View view){
        // Slot views without a bannerview child are ignored by both pause and resume.
        UEBannerView banner = (UEBannerView) view.findViewById(R.id.bannerview);
        if(banner != null){
            banner.resume();
        }
    }

    protected void pauseHueco(View view){
        UEBannerView banner = (UEBannerView) view.findViewById(R.id.bannerview);
        if(banner != null){
            banner.pause();
        }
    }

    protected View getDefaultHuecoView(final UEAdItem item, final ViewGroup parent, final SectionablePublicidadRecyclerAdapter adapter){
        // The layout is inflated with a null parent, so layout parameters set on the XML root are
        // not applied.
        View view = adapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        // Ad loading runs asynchronously. On success the banner is shown and the whole adapter is
        // refreshed so the row is measured again; on failure the banner is set to GONE and the
        // adapter is asked to hide that slot.
        AdHelper.getInstance().showAds(bannerView, item, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                adapter.hideHueco(item, parent);
            }
        });

        return view;
    }

    //  Cancela la carga en curso y lanza una nueva
    private void launchGetData(){
        // The flag is raised before the old task is cancelled, so fragmentBecomeActive never sees
        // a gap with no fetch marked as running.
        mIsAsyncTaskRunning = true;

        if(mGetClasificacionAsynctask != null){
            // AsyncTask skips onPostExecute for a cancelled task, so a superseded fetch cannot
            // overwrite the lists; the early return in onPostExecute guards the same case.
            mGetClasificacionAsynctask.cancel(true);
        }

        mGetClasificacionAsynctask = new GetClasificacionAsynctask();
        // Uses the thread pool instead of AsyncTask's default serial executor, so this fetch does
        // not wait behind other AsyncTasks in the app.
        mGetClasificacionAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private class GetClasificacionAsynctask extends AsyncTask<String, Void, GranPremio> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before every fetch, including pull-to-refresh, so the list is
            // replaced by the progress view until the result arrives.
            showProgressView();
        }

        @Override
        protected GranPremio doInBackground(String... params) {
            //  Obtain JSON
            String resultsJSON = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            //  Obtain parser & competicion list
            ResultadosParser parser =
                    (ResultadosParser) ResultadosParser.getInstance(ResultadosParser.TypeService.JSON);

            // Cargo la competicion
            CompeticionEventos competicionEventos = (CompeticionEventos) parser.parseGranPremioList(resultsJSON);

            GranPremio granPremio = null;

            //  Primer Get Evento obtengo el evento pero sin datos de clasificacion

            // Obtengo el ultimo GP
            if(competicionEventos != null && competicionEventos.getUrlActual() != null) {
                // Second request: the current Gran Premio, parsed with the XML-type detail parser.
                String resultsEventoJSON = Connections.getJSONFromURLConnection(getContext(), competicionEventos.getUrlActual(), CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

                granPremio = (GranPremio) DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML)
                        .parseEventoItem(getActivity(), resultsEventoJSON, null);

                // If either standings list is missing from the event, the round URL template is
                // formatted with the event id and "3", fetched, and parsed in place of the first
                // result. That result may itself be null.
                if (granPremio != null && (granPremio.getClasificacionEquipos() == null || granPremio.getClasificacionGeneral() == null)) {
                    //  Obtengo la Url de Jornada y genero su URL concreta
                    String urlJornada = String.format(competicionEventos.getUrlJornada(), granPremio.getId(), "3");
                    String resultsJornadaJSON = Connections.getJSONFromURLConnection(getContext(), urlJornada, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
                    granPremio = (GranPremio) DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML)
                            .parseEventoItem(getActivity(), resultsJornadaJSON, null);
                }
            }

            return granPremio;
        }

        @Override
        protected void onPostExecute(final GranPremio granPremio) {
            // Guard for a task that was cancelled while onPostExecute was already queued.
            if(isCancelled()){
                return;
            }

            // The lists are cleared first so a failed fetch does not leave old data to be saved in
            // onSaveInstanceState.
            mEquipos = null;
            mPilotos = null;

            // When the fragment is no longer attached, no views are touched, but the running flag
            // is still cleared below.
            if(isAdded()){
                if(granPremio != null) {
                    mEquipos = granPremio.getClasificacionEquipos();
                    mPilotos = granPremio.getClasificacionGeneral();
                    // If the fragment is inactive, the lists are kept and shown later by
                    // fragmentBecomeActive.
                    if(mIsActive) {
                        populate();
                    }
                }
                else{
                    showErrorView();
                }

                if(refreshContainer != null) {
                    // The swipe spinner is stopped on both success and error.
                    refreshContainer.setRefreshing(false);
                }
            }

            mIsAsyncTaskRunning = false;
        }
    }

    private int getColorDividerResource(){
        // Color resource for the list divider, used in onCreateView.
        return R.color.gray_2;
    }

    protected int getDividerHeight(){
        // Divider height passed to MCDividerItemDecoration; it is protected so subclasses can
        // change it.
        return 1;
    }


    //  Classes
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    private class PilotosClasificacionAdapter extends SectionablePublicidadRecyclerAdapter<Piloto, UEAdItem> {
        /**
         * Contiene los datos que se van a mostrar, los huecos de publicidad
         * y un array variable de Integer con las posiciones de los huecos.
         */
        private PilotosClasificacionAdapter(Context context, List<Piloto> items, List<UEAdItem> huecos, Integer... posicionesOcultar) {
            // The base adapter receives the model and ad classes along with the slot positions
            // computed by getHuecosPositions.
            super(context, items, huecos, Piloto.class, UEAdItem.class, posicionesOcultar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viendType) {
            // Every Piloto row uses ClasificacionMotorViewHolder, the same holder the EquipoMotor
            // adapter uses.
            return ClasificacionMotorViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ClasificacionMotorSectionViewHolder.onCreate(parent);
        }


        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Piloto modelo) {
            // The row position is passed to the holder together with the model.
            if(holder instanceof ClasificacionMotorViewHolder) {
                ((ClasificacionMotorViewHolder) holder).onBind(position, modelo);
            }
        }

        @Override
        public void startLoadHueco(View holder, UEAdItem modelo) {}

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup parent){
            // Passes this adapter along so the banner callbacks can refresh this adapter or hide
            // the slot in it.
            return ClasificacionMotorFragment.this.getHuecoView(item, parent, this);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Piloto modelo) {
            // The section header is bound with true here and with false in the EquipoMotor
            // adapter.
            if(holder instanceof ClasificacionMotorSectionViewHolder) {
                ((ClasificacionMotorSectionViewHolder) holder).onBind(true);
            }
        }

        @Override
        public boolean isTheSameSection(Piloto modelo1, Piloto modelo2) {
            // Returns true for any non-null first model, whatever the second one is.
            return modelo1 != null;
        }

        @Override
        public void pauseHueco(View holder){
            // Pausing and resuming delegate to the fragment, which looks up the bannerview child.
            ClasificacionMotorFragment.this.pauseHueco(holder);
        }

        @Override
        public void resumeHueco(View holder){
            ClasificacionMotorFragment.this.resumeHueco(holder);
        }
    }

    private class EquiposClasificacionAdapter extends SectionablePublicidadRecyclerAdapter<EquipoMotor, UEAdItem> {
        /**
         * Contiene los datos que se van a mostrar, los huecos de publicidad
         * y un array variable de Integer con las posiciones de los huecos.
         */
        private EquiposClasificacionAdapter(Context context, List<EquipoMotor> items, List<UEAdItem> huecos, Integer... posicionesOcultar) {
            // Same structure as PilotosClasificacionAdapter, but for EquipoMotor models.
            super(context, items, huecos, EquipoMotor.class, UEAdItem.class, posicionesOcultar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viendType) {
            return ClasificacionMotorViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ClasificacionMotorSectionViewHolder.onCreate(parent);
        }


        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, EquipoMotor modelo) {
            // Binds EquipoMotor models through the same holder type used for Piloto rows.
            if(holder instanceof ClasificacionMotorViewHolder) {
                ((ClasificacionMotorViewHolder) holder).onBind(position, modelo);
            }
        }

        @Override
        public void startLoadHueco(View holder, UEAdItem modelo) {}

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup parent){
            // Shares the fragment's slot view logic, including the banner callbacks.
            return ClasificacionMotorFragment.this.getHuecoView(item, parent, this);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, EquipoMotor modelo) {
            // Section header bound with false, unlike the Piloto adapter.
            if(holder instanceof ClasificacionMotorSectionViewHolder) {
                ((ClasificacionMotorSectionViewHolder) holder).onBind(false);
            }
        }

        @Override
        public boolean isTheSameSection(EquipoMotor modelo1, EquipoMotor modelo2) {
            // Returns true for any non-null first model, whatever the second one is.
            return modelo1 != null;
        }

        @Override
        public void pauseHueco(View holder){
            // Delegates to the fragment's banner pause, as the Piloto adapter does.
            ClasificacionMotorFragment.this.pauseHueco(holder);
        }

        @Override
        public void resumeHueco(View holder){
            ClasificacionMotorFragment.this.resumeHueco(holder);
        }
    }
}
