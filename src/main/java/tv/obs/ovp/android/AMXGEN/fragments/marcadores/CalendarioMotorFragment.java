/*
 * Shows a list of GranPremio events, with ad slots mixed in, in a RecyclerView that supports
 * swipe-to-refresh. onCreate reads the menu item and the auto-load flag from the arguments and
 * restores any parsed data saved earlier. onViewCreated then either starts GetCalendarioAsynctask,
 * which downloads and parses the JSON at the menu item's URL, or calls populate straight away with
 * the restored data. populate builds a fresh CalendarioMotorAdapter from the events plus the ad
 * list and ad positions, but only once mIsActive is true. The flags mIsActive, loaded and
 * mIsAsyncTaskRunning are shared by fragmentBecomeActive, populate and the task's callbacks, so
 * that the list is built once data exists and the fragment has been activated.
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
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.motor.CalendarioMotorSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.motor.CalendarioMotorViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Implements OnRefreshListener so that a swipe on refreshContainer downloads and parses the
 * calendar again.
 */
public class CalendarioMotorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * Bundle key for the parsed CompeticionEventos, so a recreated fragment can rebuild its list
     * without downloading again.
     */
    private static final String KEY_CALENDARIO_MOTOR = "key_calendario_motor";

    /**
     * Starts as true, so the fragment counts as visible until setUserVisibleHint reports
     * otherwise.
     */
    private boolean mIsVisibleToUser = true;
    /**
     * populate does nothing while this is false; it is raised by the auto-load argument or by
     * fragmentBecomeActive.
     */
    private boolean mIsActive;
    /**
     * Set by populate on any call made while active; gates analytics in setUserVisibleHint and
     * stops fragmentBecomeActive from calling populate again.
     */
    private boolean loaded;

    private MenuItem mMenuItem;
    private CalendarioMotorAdapter mMotorAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshContainer;
    private View mErrorView, mProgressView;
    /**
     * Parsed calendar; null makes onViewCreated start a download, and onPostExecute resets it to
     * null before storing a new result.
     */
    private CompeticionEventos mGranPremios;
    /**
     * True from launchGetFasesData until the task finishes or is cancelled; fragmentBecomeActive
     * checks it to avoid populating while a download is pending.
     */
    private boolean mIsAsyncTaskRunning;

    /**
     * Only one task is referenced at a time; launching a new one cancels the previous one.
     */
    private GetCalendarioAsynctask mGetCalendarioAsynctask = null;

    /**
     * With autoLoad true, mIsActive starts true, so populate runs as soon as data arrives instead
     * of waiting for fragmentBecomeActive.
     */
    public static CalendarioMotorFragment newInstance(@NonNull MenuItem menuItem, boolean autoLoad) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MENU_ITEM, menuItem);
        bundle.putBoolean(ARG_AUTO_LOAD, autoLoad);
        CalendarioMotorFragment clasificadosFragment = new CalendarioMotorFragment();
        clasificadosFragment.setArguments(bundle);
        return clasificadosFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The flag can only be raised here, never lowered, so an activation that happened
            // before onCreate is not undone by a false argument.
            if(!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // When saved data is restored, mGranPremios is non-null and onViewCreated skips the
        // download.
        if (savedInstanceState != null) {
            mGranPremios = savedInstanceState.getParcelable(KEY_CALENDARIO_MOTOR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_resultados_motor, container, false);

        mErrorView = mainView.findViewById(R.id.fragment_resultados_motor_error);
        mProgressView = mainView.findViewById(R.id.fragment_resultados_motor_progress);

        this.refreshContainer = (SwipeRefreshLayout) mainView.findViewById(R.id.fragment_resultados_motor_refresh_container);
        this.refreshContainer.setOnRefreshListener(this);
        this.mRecyclerView = (RecyclerView) mainView.findViewById(R.id.fragment_resultados_motor_container);

        // Adds a vertical divider using the gray_2 color and a height of 1 from getDividerHeight,
        // which subclasses can override.
        this.mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored or already-loaded data is shown directly; otherwise a download starts, and
        // populate runs later from onPostExecute.
        if(mGranPremios == null) {
            launchGetFasesData();
        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // Banners inside ad slots are paused along with the fragment; the adapter exists only
        // after populate has found events.
        if(mMotorAdapter != null) {
            mMotorAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMotorAdapter != null) {
            mMotorAdapter.resumeHuecos();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null, in which case the recreated fragment downloads again.
        outState.putParcelable(KEY_CALENDARIO_MOTOR, mGranPremios);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Analytics fire only once data has been loaded; hiding the fragment resets the inherited
        // tracked flag, so the next time it is shown it tracks again.
        if(mIsVisibleToUser && loaded) {
            analiticaStart();
        } else {
            tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String parentTAG, String TAG) {
        super.fragmentBecomeActive(parentTAG, TAG);
        mIsActive = true;
        // Solo se llamará al populate si no hay registro de carga y aún no hay ninguna ejecución del AsyncTask.
        if(!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onRefresh() {
        // Restarts the download; the refresh spinner is stopped in onPostExecute.
        launchGetFasesData();
    }

    @Override
    public void analiticaStart() {
        // Skipped while detached; tracked limits the hit to one per visible period.
        if (getActivity() != null) {
            if(!tracked) {
                String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
                if(analiticaTags != null) {
                    UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
                    if (omnitureTracker != null) {
                        // Only the default preferences, the app version, the menu tags and the
                        // fixed "clasificados" label are passed; every other parameter is null or
                        // false.
                        omnitureTracker.trackData(omnitureTracker.createTrackParams(
                                PreferenceManager.getDefaultSharedPreferences(getContext()), Utils.getAppVersionName(getContext()), analiticaTags,
                                null, null, null,
                                null, "clasificados", null,
                                null, null, null,
                                null, false, false));
                    }
                    // Set even when no Omniture tracker is available, so a missing tracker is not
                    // retried until tracked is reset.
                    tracked = true;
                }
            }
        }
    }

    /**
     * Each call with data replaces the RecyclerView's layout manager and adapter with new
     * instances, which also reloads the ad slots.
     */
    private void populate() {
        if(mIsActive) {
            if(mIsVisibleToUser) {
                analiticaStart();
            }

            // If there is no data or no event list, the current view stays as it is, yet loaded is
            // still set below.
            if(this.mGranPremios != null && this.mGranPremios.getEventos() != null) {
                this.mMotorAdapter = new CalendarioMotorAdapter(getContext(), this.mGranPremios.getEventos(), getHuecosList(), getHuecosPositions());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                this.mRecyclerView.setLayoutManager(layoutManager);
                this.mRecyclerView.setAdapter(mMotorAdapter);
                showContentView();
            }
            loaded = true;
        }
    }

    /**
     * Each of these three helpers passes the same three views to changeVisibility, with a
     * different one first.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), this.refreshContainer, this.mProgressView, this.mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), this.mErrorView, this.refreshContainer, this.mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), this.mProgressView, this.refreshContainer, this.mErrorView);
    }

    /**
     * Ad items come from AdHelper, keyed by the menu item's id, ad model and web URL; mMenuItem
     * must be non-null.
     */
    protected List<UEAdItem> getHuecosList() {
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    /**
     * List positions at which the adapter inserts the ad items.
     */
    protected Integer[] getHuecosPositions() {
        return AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
    }

    protected View getHuecoView(UEAdItem ageAdItem, ViewGroup parent) {
        return getDefaultHuecoView(ageAdItem, parent);
    }

    /**
     * Resumes the banner only if the slot view contains a view with id bannerview.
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


    protected View getDefaultHuecoView(UEAdItem ueAdItem, ViewGroup parent) {
        // Uses the adapter's inflater, so it relies on mMotorAdapter existing, which holds because
        // only the adapter calls this; the view is inflated with no parent.
        View convertView = mMotorAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);

        final UEBannerView bannerView = (UEBannerView) convertView.findViewById(R.id.bannerview);
        AdHelper.getInstance().showAds(bannerView, ueAdItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                // A loaded ad makes its banner visible and refreshes the whole adapter so the
                // slot's new size is laid out.
                bannerView.setVisibility(View.VISIBLE);
                if(mMotorAdapter != null){
                    mMotorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int i) {
                // A failed ad hides the banner and asks the adapter to collapse that slot,
                // identified by its ad item and parent.
                bannerView.setVisibility(View.GONE);
                if(mMotorAdapter != null){
                    mMotorAdapter.hideHueco(ueAdItem, parent);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @NonNull
    protected CalendarioMotorViewHolder onCreateViewHolderItem(ViewGroup parent) {
        return CalendarioMotorViewHolder.onCreate(parent);
    }

    @NonNull
    protected CalendarioMotorSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return CalendarioMotorSectionViewHolder.onCreate(parent);
    }

    /**
     * Binds only when the holder is a CalendarioMotorViewHolder; any other holder is left
     * untouched.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, GranPremio item) {
        if(holder instanceof CalendarioMotorViewHolder) {
            ((CalendarioMotorViewHolder)holder).onBind(position, item);
        }
    }

    protected boolean isTheSameSection(GranPremio item, GranPremio previousItem) {
        // previousItem is ignored: the result is true for every non-null item and false only for
        // null.
        return item != null;
    }

    /**
     * Sets the running flag before anything else, so fragmentBecomeActive does not populate while
     * this download is pending; needs mMenuItem with a JSON URL.
     */
    private void launchGetFasesData(){

        mIsAsyncTaskRunning = true;
        if(mGetCalendarioAsynctask != null) {
            mGetCalendarioAsynctask.cancel(true);
        }
        mGetCalendarioAsynctask = new GetCalendarioAsynctask();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        mGetCalendarioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }

    protected int getDividerHeight(){
        return 1;
    }

    /**
     * Each hook delegates to a protected method of the fragment, so a subclass can change cells,
     * sections and ad slots without replacing the adapter.
     */
    private class CalendarioMotorAdapter extends SectionablePublicidadRecyclerAdapter<GranPremio, UEAdItem> {
        private CalendarioMotorAdapter(Context context, List<GranPremio> itemList, List<UEAdItem> adItemList, Integer... adPositions) {
            super(context, itemList, adItemList, GranPremio.class, UEAdItem.class, adPositions);
        }

        @Override
        public boolean isTheSameSection(GranPremio item, GranPremio previousItem) {
            return CalendarioMotorFragment.this.isTheSameSection(item, previousItem);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return CalendarioMotorFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return CalendarioMotorFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, GranPremio item) {
            if(holder instanceof CalendarioMotorViewHolder) {
                ((CalendarioMotorViewHolder)holder).onBind(position, item);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, GranPremio item) {
            // Section headers show the circuit of the first item in that section.
            if(holder instanceof CalendarioMotorSectionViewHolder) {
                ((CalendarioMotorSectionViewHolder)holder).onBind(item.getCircuito());
            }
        }

        @Override
        public View getHuecoView(int position, UEAdItem adItem, ViewGroup parent) {
            return CalendarioMotorFragment.this.getHuecoView(adItem, parent);
        }

        @Override
        public void startLoadHueco(View view, UEAdItem ueAdItem) {

        }

        @Override
        public void resumeHueco(View view) {
            CalendarioMotorFragment.this.resumeHueco(view);
        }

        @Override
        public void pauseHueco(View view) {
            CalendarioMotorFragment.this.pauseHueco(view);
        }

    }

    /**
     * Downloads and parses the calendar on a background thread, then hands the result to populate
     * or shows the error view on the main thread.
     */
    private class GetCalendarioAsynctask extends AsyncTask<String, Void, CompeticionEventos> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download, replacing the list or error view with
            // the progress view.
            showProgressView();
        }

        @Override
        protected CompeticionEventos doInBackground(String... params) {
            // Fetches with a volatile cache and a modification-time check; the parser's result may
            // be null, which onPostExecute treats as an error.
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseGranPremioList(json);
        }

        @Override
        protected void onCancelled() {
            // Both cancellation callbacks clear the flag so that fragmentBecomeActive can populate
            // again.
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionEventos ueResultadoMotorGranpremioPaises) {
            super.onCancelled(ueResultadoMotorGranpremioPaises);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionEventos ueResultadoMotorGranpremioPaises) {
            // A cancelled task leaves the fragment's data and views untouched.
            if(isCancelled())
                return;

            // Clearing the data first means a failed parse leaves mGranPremios null, so a
            // recreated view downloads again.
            mGranPremios = null;
            // A detached fragment gets no view updates, but the running flag is still cleared
            // below.
            if(isAdded()) {
                if(ueResultadoMotorGranpremioPaises != null) {
                    mGranPremios = ueResultadoMotorGranpremioPaises;
                    // If the fragment is not active yet, the data is kept and populate runs later
                    // from fragmentBecomeActive.
                    if(mIsActive) {
                        populate();
                    }
                } else {
                    showErrorView();
                }
                if(refreshContainer != null) {
                    // Stops the swipe spinner whether the download succeeded or failed.
                    refreshContainer.setRefreshing(false);
                }
            }
            mIsAsyncTaskRunning = false;
        }
    }

}
