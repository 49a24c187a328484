/*
 * Shows a football competition's percentage table as a scrollable list with ad slots mixed in,
 * inside a swipe-to-refresh container. Loading runs in up to two background steps: a menu URL
 * ending in ".json" first yields the competition's groups, and then the classification URL they
 * carry is fetched and parsed as XML; a URL ending in ".xml" skips the first step. The parsed
 * groups sit in mCompeticionGrupos, which both tasks and the row binders read. Rows are built only
 * once the fragment is active (from the auto-load argument or fragmentBecomeActive), and the
 * loaded flag records that they were built so analytics can start later.
 */
package com.telnoto.marca.fragments.secciones;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista;
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.TablePercentagesFootballViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ClasificacionesMapper;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

public class TablaPorcentajesFutbolFragment extends MenuItemFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    private SwipeRefreshLayout refreshContainer;
    private View mProgressView;
    private View mErrorView;
    private RecyclerView mRecyclerView;

    /**
     * True once rows may be built; populate does nothing while this is false.
     */
    private boolean mIsActive;

    private CompeticionGrupos mCompeticionGrupos;

    /**
     * The current task of each step is kept so that a new launch can cancel the one before it.
     */
    private GetCompetitionDataAsynctask mGetCompetitionDataAsynctask = null;
    private GetClasificacionAsynctask mGetgranPremioAsynctask = null;
    /**
     * Set when a load starts and cleared when the second step finishes or a task is cancelled;
     * fragmentBecomeActive checks it so it does not build rows while a load is still running.
     */
    private boolean mIsAsyncTaskRunning;
    private boolean mIsVisibleToUser = true;
    /**
     * Set by populate once the adapter is attached; gates analytics in setUserVisibleHint and
     * repeat builds in fragmentBecomeActive.
     */
    private boolean loaded;
    private MenuItem mMenuItem;

    private TablaPorcentajesFutbolAdapter mClasificacionFutbolAdapter;

    public TablaPorcentajesFutbolFragment() {
        super();
    }

    /**
     * Framework-safe factory: the menu item and auto-load flag go through the arguments bundle so
     * they survive fragment recreation.
     */
    public static TablaPorcentajesFutbolFragment newInstance(MenuItem menuItem, boolean autoload) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoload);

        TablaPorcentajesFutbolFragment fragment = new TablaPorcentajesFutbolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMenuItem = arguments.getParcelable(ARG_MENU_ITEM);
            // Only a false flag is overwritten, so a fragment already marked active stays active
            // whatever the argument says.
            if (!mIsActive) {
                mIsActive = arguments.getBoolean(ARG_AUTO_LOAD);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabla_porcentajes_futbol, container, false);
        mErrorView = rootView.findViewById(R.id.fragment_clasificacion_futbol_error);
        mProgressView = rootView.findViewById(R.id.fragment_clasificacion_futbol_progress);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_clasificacion_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_clasificacion_futbol_container);
        // The divider uses the white colour resource and a height of 1 from the two getters below.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1, getColorDividerResource(), getDividerHeight()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no groups held (first creation, or after a failed first step) the data is fetched.
        // Otherwise the view was rebuilt while this instance kept its data, so the rows are
        // rebuilt without a network call.
        if (mCompeticionGrupos == null) {
            launchGetCompetitionData();
        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // Ad banners in the list are paused before the fragment pauses and resumed only after
        // super.onResume; the adapter is null until populate has run.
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
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        // Analytics fire here only once rows exist; before that, populate sends them when it runs.
        if (isVisibleToUser) {
            if (loaded) {
                analiticaStart();
            }
        }
    }

    @Override
    public void fragmentBecomeActive(String id, String firebaseTag) {
        super.fragmentBecomeActive(id, firebaseTag);
        mIsActive = true;
        // Rows are built only if they do not exist yet and no load is running. If the second step
        // finished while the fragment was inactive, this is where its stored data is turned into
        // rows.
        if (!loaded) {
            if (!mIsAsyncTaskRunning) {
                populate();
            }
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

    protected void showFullScreenAds() {
        // Needs both an activity and a menu item; the menu item's web URL is used when it is not
        // empty, and a fixed URL otherwise.
        if (getActivity() != null && mMenuItem != null) {
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.newsportal.example", null);
        }
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null) {
            showFullScreenAds();
            // Three steps, each guarded separately: the full-screen ad request, an impression for
            // the menu item's action type when an analytic interface exists, and a page view
            // tagged "clasificados" when the tags are not null.
            String tags[] = Utils.getAnaliticaTags(mMenuItem);
            UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null && this.mMenuItem != null) {
                analyticInterface.trackGfkImpression(this.mMenuItem.getActionType());
            }
            if (tags != null) {
                Analitica.sendAnalyticPageView(getActivity(), tags, null, null, null, null, "clasificados",
                        null, null, null, null, null, null, false);

            }
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    /**
     * Needs mCompeticionGrupos to be set and the view to exist. The groups are mapped to one row
     * per team, and the adapter is given the ad list and the positions for the menu item's ad
     * model.
     */
    private void populate() {
        if (mIsActive) {
            if (mIsVisibleToUser) {
                analiticaStart();
            }

            mClasificacionFutbolAdapter = new TablaPorcentajesFutbolAdapter(getContext(), ClasificacionesMapper.gruposToEquipoFutbolPorcentaje(getContext(), mCompeticionGrupos), getHuecosList(), getHuecosPositions());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mClasificacionFutbolAdapter);
            showContentView();
            loaded = true;
        }
    }

    public boolean isTheSameItem(MenuItem item) {
        // False whenever either item is null; otherwise uses MenuItem.equals.
        return item != null && mMenuItem != null && item.equals(mMenuItem);
    }


    /**
     * Each of the three helpers passes the view to show first and the other two after it, so
     * exactly one of content, error and progress is named first at a time.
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
     * Both ad lookups read mMenuItem without a null check, so they need the menu item from the
     * arguments.
     */
    protected List<UEAdItem> getHuecosList() {
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    protected Integer[] getHuecosPositions() {
        return AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
    }

    protected void resumeHueco(View hueco) {
        // The banner is looked up by id inside the slot view, and a slot without one is skipped.
        UEBannerView ueBannerView = (UEBannerView) hueco.findViewById(R.id.bannerview);
        if (ueBannerView != null) {
            ueBannerView.resume();
        }
    }

    protected void pauseHueco(View hueco) {
        UEBannerView ueBannerView = (UEBannerView) hueco.findViewById(R.id.bannerview);
        if (ueBannerView != null) {
            ueBannerView.pause();
        }
    }

    protected void onBindViewHolderSection(RecyclerView.ViewHolder holder, EquipoFutbolVista data) {
        if (holder instanceof ClassificationFootballSectionViewHolder) {
            ClassificationFootballSectionViewHolder viewHolder = (ClassificationFootballSectionViewHolder) holder;
            // The second argument is true only when the competition has more than one group, e.g.
            // 4 groups gives true and a single league table gives false.
            viewHolder.onBind(data.getGrupo(), mCompeticionGrupos.getGrupos().size() > 1);
        }
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, EquipoFutbolVista data, int position) {
        if (holder instanceof TablePercentagesFootballViewHolder) {
            TablePercentagesFootballViewHolder viewHolder = (TablePercentagesFootballViewHolder) holder;
            viewHolder.onBind(position, data);
        }
    }

    protected ClassificationFootballSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return ClassificationFootballSectionViewHolder.onCreate(parent);
    }

    protected TablePercentagesFootballViewHolder onCreateViewHolderItem(ViewGroup parent) {
        return TablePercentagesFootballViewHolder.onCreate(parent);
    }

    protected boolean isTheSameSection(EquipoFutbolVista oldData, EquipoFutbolVista newData) {
        // Rows belong to the same section when their group names match; TextUtils.equals treats
        // two null names as equal. A null previous row always counts as a new section.
        return oldData != null && TextUtils.equals(oldData.getGrupo(), newData.getGrupo());
    }

    //TASKS
    private void launchGetCompetitionData() {
        mIsAsyncTaskRunning = true;
        if (mGetCompetitionDataAsynctask != null) {
            mGetCompetitionDataAsynctask.cancel(true);
        }
        mGetCompetitionDataAsynctask = new GetCompetitionDataAsynctask();
        if (mMenuItem.getUrlJSON().endsWith(".json")) {
            mGetCompetitionDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
        } else if (mMenuItem.getUrlJSON().endsWith(".xml")) {
            // For an XML URL the groups object is created from the menu item's id, and that same
            // URL is used as its classification URL, so the second step can run at once.
            mCompeticionGrupos = new CompeticionGrupos(mMenuItem.getId());
            mCompeticionGrupos.setUrlClasificacion(mMenuItem.getUrlJSON());
            launchGetJornadaData();
        }
    }

    private void launchGetJornadaData() {
        // Cancels any earlier second-step task. It is always started after mCompeticionGrupos has
        // been set, because the classification URL comes from it.
        if (mGetgranPremioAsynctask != null) {
            mGetgranPremioAsynctask.cancel(true);
        }
        mGetgranPremioAsynctask = new GetClasificacionAsynctask();
        mGetgranPremioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCompeticionGrupos.getUrlClasificacion());
    }

    private int getColorDividerResource() {
        return R.color.white;
    }

    protected int getDividerHeight() {
        return 1;
    }

    private class GetCompetitionDataAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            // Fetched with no cache type, then parsed as JSON into the competition's groups.
            String response = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionGrupos(response);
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
        protected void onPostExecute(CompeticionGrupos competicionDatos) {
            // A task cancelled by a newer launch discards its result, so the older data cannot
            // overwrite the newer request.
            if (isCancelled()) {
                return;
            }
            // Cleared first so that a failed fetch leaves no groups behind, and the next
            // onViewCreated fetches again instead of showing old data.
            mCompeticionGrupos = null;
            if (isAdded()) {
                if (competicionDatos != null) {
                    mCompeticionGrupos = competicionDatos;
                    // On success the flag stays set, because the load continues in the second
                    // task, which clears it when it ends.
                    TablaPorcentajesFutbolFragment.this.launchGetJornadaData();
                } else {
                    showErrorView();
                }
                // Checked because the refresh container exists only after onCreateView has run.
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
        }
    }

    private class GetClasificacionAsynctask extends AsyncTask<String, Void, CompeticionGrupos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionGrupos doInBackground(String... params) {
            // A null response skips parsing and returns null, which leads to the error view.
            String response = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            if (response != null) {
                // The parser is given the groups held by the fragment together with the XML. Its
                // result replaces mCompeticionGrupos in onPostExecute.
                return ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseTablaPorcentajes(response, mCompeticionGrupos);
            } else {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionGrupos calendario) {
            super.onCancelled(calendario);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionGrupos competicionDatos) {
            if (isCancelled()) {
                return;
            }
            if (isAdded()) {
                if (competicionDatos != null) {
                    mCompeticionGrupos = competicionDatos;
                    // While inactive the parsed data is only stored, and fragmentBecomeActive
                    // builds the rows later.
                    if (mIsActive) {
                        TablaPorcentajesFutbolFragment.this.populate();
                    }
                } else {
                    showErrorView();
                }
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
            // Cleared even when the fragment is no longer added, so a later fragmentBecomeActive
            // is not blocked.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Sectioned adapter that forwards view-holder creation, binding, section grouping and banner
     * pause/resume to the fragment's protected methods, which a subclass can override.
     */
    private class TablaPorcentajesFutbolAdapter extends SectionablePublicidadRecyclerAdapter<EquipoFutbolVista, UEAdItem> {

        private TablaPorcentajesFutbolAdapter(Context context, List<EquipoFutbolVista> values, List<UEAdItem> huecos, Integer... positions) {
            super(context, values, huecos, EquipoFutbolVista.class, UEAdItem.class, positions);
        }

        @Override
        public boolean isTheSameSection(EquipoFutbolVista oldData, EquipoFutbolVista newData) {
            return TablaPorcentajesFutbolFragment.this.isTheSameSection(oldData, newData);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int orientation) {
            return TablaPorcentajesFutbolFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return TablaPorcentajesFutbolFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista data) {
            // The adapter position is converted with getOriginalItemPosition, and the holder is
            // bound with that value rather than the raw adapter position.
            TablaPorcentajesFutbolFragment.this.onBindViewHolderItem(holder, data, getOriginalItemPosition(position));
        }

        @Override
        public View getHuecoView(final int position, final UEAdItem data, ViewGroup parent) {
            // Each ad slot inflates its own layout with no parent and starts loading at once
            // through AdHelper, which is given this adapter.
            View v = View.inflate(TablaPorcentajesFutbolFragment.this.getContext(), R.layout.dfp_roba_list_item, null);
            AdHelper.getInstance().startLoadDefaultHuecoList(v, data, this, true);
            return v;
        }

        @Override
        public boolean hasToRefresh(UEAdItem data) {
            // The four ad callbacks below return false or do nothing; getHuecoView is the only
            // place this adapter starts loading a slot.
            return false;
        }

        @Override
        public boolean isHuecoLoaded(View child, UEAdItem data) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup parent, UEAdItem data) {

        }

        @Override
        public void startLoadHueco(View child, UEAdItem data) {

        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, EquipoFutbolVista data) {
            TablaPorcentajesFutbolFragment.this.onBindViewHolderSection(holder, data);
        }

        @Override
        public void pauseHueco(View hueco) {
            TablaPorcentajesFutbolFragment.this.pauseHueco(hueco);
        }

        @Override
        public void resumeHueco(View hueco) {
            TablaPorcentajesFutbolFragment.this.resumeHueco(hueco);
        }
    }
}
