/*
 * Fragment that fetches a cycling classification and shows its riders in a RecyclerView, with ad
 * banners mixed into the rows. onViewCreated either rebuilds the list from the rider list restored
 * in onCreate or starts GetClasificacionAsynctask, which also runs on pull-to-refresh. The task
 * first fetches a JSON phase list, then follows its current URL to an XML stage and keeps that
 * stage's classification list. The list reaches the screen only through populate, which does
 * nothing until mIsActive is true, and fragmentBecomeActive calls populate later if it has not yet
 * run. The flags mIsActive, loaded and mIsAsyncTaskRunning coordinate this, and the adapter
 * forwards pause and resume to the banner views.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionFases;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.Etapa;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Ciclista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionCiclismoSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionCiclismoViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ClasificacionCiclismoFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener
{
    // Arguments keys to save in the bundle
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * Bundle key under which the rider list is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_CLASIFICACION = "key_clasificacion";

    // VIEWS
    private SwipeRefreshLayout refreshContainer;
    private View mErrorView;
    private View mProgressView;
    private RecyclerView mRecyclerView;
    private CiclistasClasificacionAdapter mCiclistasAdapter;

    // DATA
    private ArrayList<Ciclista> mCiclistas;

    // STATES
    private boolean mIsVisibleToUser = true;
    /**
     * Set in launchGetData and cleared when the task finishes or is cancelled; while true,
     * fragmentBecomeActive does not call populate.
     */
    private boolean mIsAsyncTaskRunning;
    /**
     * Set by populate once it has run while active, even if it only showed the error view.
     */
    private boolean loaded;
    /**
     * Gate for populate: seeded from ARG_AUTO_LOAD in onCreate and forced true by
     * fragmentBecomeActive.
     */
    private boolean mIsActive;

    // OBJECTS
    private MenuItem mMenuItem;
    /**
     * Holds at most one task; launchGetData cancels this one before replacing it.
     */
    private GetClasificacionAsynctask mGetClasificacionAsynctask = null;

    // ADS
    private List<UEAdItem> list = null;

    /**
     * The menu item supplies the data URL, ad ids and analytics tags, and autoLoad decides whether
     * results are shown without waiting for fragmentBecomeActive.
     */
    public static ClasificacionCiclismoFragment newInstance(MenuItem item, boolean autoLoad) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, item);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);
        ClasificacionCiclismoFragment fragment = new ClasificacionCiclismoFragment();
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
            // is not replaced by autoLoad=false.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // A restored list lets onViewCreated skip the network request and call populate directly.
        if (savedInstanceState != null) {
            mCiclistas = savedInstanceState.getParcelableArrayList(KEY_CLASIFICACION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_clasificacion_tenis_list, container, false);

        mErrorView = view.findViewById(R.id.fragment_error);
        mProgressView = view.findViewById(R.id.fragment_progress);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_container);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), OrientationHelper.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);

        // With no saved list the data is fetched; with one, for example after rotation, the list
        // is rebuilt from it.
        if (mCiclistas == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // The adapter exists only after populate has run, so pause is skipped before the first
        // load.
        if (mCiclistasAdapter != null) {
            mCiclistasAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mCiclistasAdapter != null){
            mCiclistasAdapter.resumeHuecos();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores null when nothing was loaded, so the next onCreate gets a null list and
        // onViewCreated fetches again.
        outState.putParcelableArrayList(KEY_CLASIFICACION, mCiclistas);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for populate, which fires analytics only when the page is visible.
        mIsVisibleToUser = isVisibleToUser;

        if (mIsVisibleToUser) {
            analiticaStart();
        }
    }

    @Override
    public void fragmentBecomeActive(String action, String message) {

        super.fragmentBecomeActive(action, message);
        mIsActive = true;

        // Populates at most once on activation, and not while a request is running; onPostExecute
        // handles that case. With no data yet, populate shows the error view.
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
        // Pull-to-refresh reloads by cancelling any running task and starting a new one.
        launchGetData();
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null) {
            UEOmnitureTracker tracker = UETrackingManager.getInstance().getOmnitureTracker();
            // When no tags are found, nothing is tracked and tracked stays as it was.
            String[] urls = Utils.getAnaliticaTags(mMenuItem);

            if (urls != null) {
                tracker.trackData(tracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()), Utils.getAppVersionName(getContext()),
                        urls, null, null, null, null, "clasificados", null, null, null, null, null, false, false));

                tracked = true;
            }
        }
    }

    /**
     * Does nothing unless active; otherwise it builds a fresh adapter from the current list or
     * shows the error view, then marks the fragment as loaded.
     */
    private void populate() {
        if (mIsActive) {
            if (mIsVisibleToUser) {
                analiticaStart();
            }
            if (mCiclistas != null) {

                // The ad list is cached in a field and reused, while ad positions are recomputed
                // on every call.
                mCiclistasAdapter = new CiclistasClasificacionAdapter(getContext(), mCiclistas, getHuecosList(), getHuecosPositions());

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mCiclistasAdapter);

                showContentView();
            } else {
                showErrorView();
            }

            loaded = true;
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRecyclerView, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRecyclerView, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, mRecyclerView, mErrorView);
    }

    /**
     * Sectioned adapter that mixes Ciclista rows with UEAdItem slots and sends slot creation,
     * pause and resume back to the fragment's methods.
     */
    private class CiclistasClasificacionAdapter extends SectionablePublicidadRecyclerAdapter<Ciclista, UEAdItem> {

        private CiclistasClasificacionAdapter(Context context, List<Ciclista> ciclistas, List<UEAdItem> ads, Integer... adPositionsList) {
            super(context, ciclistas, ads, Ciclista.class, UEAdItem.class, adPositionsList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ClasificacionCiclismoViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ClasificacionCiclismoSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int position, Ciclista item) {
            if (viewHolder instanceof ClasificacionCiclismoViewHolder) {
                // The holder receives the index from getOriginalItemPosition instead of the raw
                // adapter position.
                int originalPosition = getOriginalItemPosition(position);
                ((ClasificacionCiclismoViewHolder) viewHolder).onBind(originalPosition, item);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, Ciclista item) {

            // The section header is bound with the menu item id, so mMenuItem must be set by this
            // point.
            if (viewHolder instanceof ClasificacionCiclismoSectionViewHolder) {
                ((ClasificacionCiclismoSectionViewHolder) viewHolder).onBind(mMenuItem.getId());
            }
        }

        @Override
        public boolean isTheSameSection(Ciclista item1, Ciclista item2) {
            // Returns true for any non-null first item, whatever the second is.
            return item1 != null;
        }

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup parent) {
            return ClasificacionCiclismoFragment.this.getHuecoView(item, parent, this);
        }

        @Override
        public void resumeHueco(final View huecoView) {
            ClasificacionCiclismoFragment.this.resumeHueco(huecoView);
        }

        /**
         * Left empty because the banner request starts when the view is built in
         * getDefaultHuecoView.
         */
        @Override
        public void startLoadHueco(final View huecoView, UEAdItem item) {

        }

        @Override
        public void pauseHueco(final View huecoView) {
            ClasificacionCiclismoFragment.this.pauseHueco(huecoView);
        }
    }

    /**
     * Fetched lazily once per fragment instance; mMenuItem must be non-null.
     */
    protected List<UEAdItem> getHuecosList() {
        if (list == null) {
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }
        return list;
    }

    /**
     * Takes the configured slot positions and moves the first slot marked -1 whose ad id is
     * "banner" to position 0. For example, {-1, 5} with ad 0 being "banner" becomes {0, 5}, and
     * the loop stops after that first match. It reads the ad list at the same index, so that list
     * must be at least as long as the positions array.
     */
    protected Integer[] getHuecosPositions() {
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> publicidadHuecos = getHuecosList();
        int positionsSize = positions.length;
        for (int i = 0; i < positionsSize; i++) {
            if (positions[i] == -1 && TextUtils.equals(publicidadHuecos.get(i).getId(), "banner")) {
                positions[i] = 0;
                break;
            }
        }

        return positions;
    }

    /**
     * Overridable hook; by default it delegates to getDefaultHuecoView.
     */
    protected View getHuecoView(final UEAdItem item, final ViewGroup parent, final SectionablePublicidadRecyclerAdapter<Ciclista, UEAdItem> adapter) {
        return getDefaultHuecoView(item, parent, adapter);
    }

    protected void resumeHueco(final View huecoView) {
        // Slot views without a bannerview child are left untouched; the same holds in pauseHueco.
        final UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(final View huecoView) {
        final UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    protected View getDefaultHuecoView(final UEAdItem item, final ViewGroup parent, final SectionablePublicidadRecyclerAdapter<Ciclista, UEAdItem> adapter) {
        // Inflated with a null parent; the adapter attaches it to the slot.
        final View view = adapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        AdHelper.getInstance().showAds(bannerView, item, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                // On success the banner becomes visible and the adapter refreshes so the row is
                // laid out with its content.
                bannerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                // On failure the banner is hidden and the adapter drops the slot for this item.
                adapter.hideHueco(item, parent);
            }
        });

        return view;
    }

    /**
     * Two-step loader: the phase list URL is taken from the menu item and the stage URL from the
     * parsed phase list; it returns null if either step yields nothing.
     */
    private class GetClasificacionAsynctask extends AsyncTask<String, Void, Etapa> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected Etapa doInBackground(String... params) {

            String directos_url = params[0];
            // The cache type is NONE, so refreshes request fresh data.
            String response = Connections.getJSONFromURLConnection(getContext(), directos_url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            CompeticionFases competicionFases = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(response);

            Etapa result = null;
            // A missing phase list or current URL leaves result null, which onPostExecute shows as
            // the error view.
            if (competicionFases != null && competicionFases.getUrlActual() != null) {
                response = Connections.getJSONFromURLConnection(getContext(), competicionFases.getUrlActual(), CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
                result = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEtapaItem(response);
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clearing the flag lets a later fragmentBecomeActive call populate again.
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(Etapa result) {
            super.onCancelled(result);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(Etapa result) {
            // A task replaced by launchGetData must not overwrite the newer task's state or views.
            if (isCancelled()) {
                return;
            }

            // Old data is dropped first, so a failed or detached load leaves the list null and the
            // next onSaveInstanceState saves null.
            mCiclistas = null;

            if (isAdded()) {
                if (result != null) {
                    mCiclistas = result.getClasificacionGeneral();
                    // When inactive, the list is only stored; fragmentBecomeActive shows it later
                    // if populate has not run yet.
                    if (mIsActive) {
                        populate();
                    }
                } else {
                    showErrorView();
                }

                // Stops the refresh spinner on both success and failure.
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }

            mIsAsyncTaskRunning = false;
        }
    }

    private void launchGetData() {
        // The flag is raised before the old task is cancelled and the new one starts.
        mIsAsyncTaskRunning = true;
        if (mGetClasificacionAsynctask != null) {
            mGetClasificacionAsynctask.cancel(true);
        }

        mGetClasificacionAsynctask = new GetClasificacionAsynctask();
        // Runs on the thread pool rather than the default serial executor; the JSON URL comes from
        // mMenuItem, which must be non-null.
        mGetClasificacionAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }



    /**
     * Colour resource passed to MCDividerItemDecoration in onCreateView.
     */
    private int getColorDividerResource() {
        return R.color.white;
    }

    /**
     * Divider height passed to MCDividerItemDecoration; it is protected, so subclasses can change
     * it.
     */
    protected int getDividerHeight() {
        return 1;
    }
}
