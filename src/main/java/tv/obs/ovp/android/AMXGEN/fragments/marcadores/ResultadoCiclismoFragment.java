/*
 * Shows one competition's cycling stage results as a list with ad slots between the rows. A phases
 * request, built from the menu item's JSON URL, gives the stage count, and one placeholder stage
 * is made for each. When a row is first bound it starts its own request, which fills that stage in
 * place and then refreshes the list. The stage list, the two request flag lists and the expanded
 * set are shared by the tasks, the adapter and the row holders, all indexed by a stage's original
 * position rather than its adapter position. Loading waits until the fragment is active, set
 * either by the auto-load argument or by fragmentBecomeActive.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionFases;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.Etapa;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.ciclismo.OnShowMoreCiclistasClickListener;
import tv.obs.ovp.android.AMXGEN.holders.resultados.ciclismo.ResultadoCiclismoViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ResultadoCiclismoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnShowMoreCiclistasClickListener {

    private RecyclerView mRecyclerView;

    private View mErrorView;
    private View mProgressView;
    private SwipeRefreshLayout refreshContainer;

    private MenuItem mMenuItem = null;
    /**
     * Set by populate once it has run while active, even if no stages were held yet; it stops
     * fragmentBecomeActive from populating again and lets setUserVisibleHint send analytics.
     */
    private boolean loaded;
    /**
     * Gates populate. It turns true from the auto-load argument or when the host reports the
     * fragment active, and nothing here sets it back to false.
     */
    private boolean mIsActive;

    private EtapasAdapter mEtapaAdapter;
    private ArrayList<Etapa> mEtapas;

    private CompeticionFases mCompeticionFases;

    /**
     * Both lists hold one flag per stage, by original position: progress marks that a stage
     * request was started, and finished marks that its result was applied. They are rebuilt at the
     * stage count whenever a stage list is made or restored, so their sizes match mEtapas.
     */
    private ArrayList<Boolean> petitionProgress = new ArrayList<>();
    private ArrayList<Boolean> petitionFinished = new ArrayList<>();

    private static final String KEY_RESULTADO_CICLISMO = "key_resultados_ciclismo";

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * True from the moment a phases request is launched until it completes or is cancelled.
     * fragmentBecomeActive skips populate while it is set, because the task's result calls
     * populate itself.
     */
    private boolean mIsAsyncTaskRunning;
    private GetResultadosAsynctask mGetResultadosAsynctask = null;

    /**
     * Original positions of stages whose rider list is expanded; it is held by the fragment, so it
     * outlives each new adapter that populate builds.
     */
    private ArrayList<Integer> mExpandedList = new ArrayList<>();

    private boolean mIsVisibleToUser = true;

    /**
     * Becoming visible after a load sends the page view. Becoming hidden, or visible before a
     * load, clears the inherited tracked flag so that the next visible load tracks again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && loaded) {
            analiticaStart();
        }else{
            tracked = false;
        }
    }

    /**
     * When the host marks this page active, the list is built only if it was not built before and
     * no phases request is pending; a pending request populates on its own result, because
     * mIsActive is now true.
     */
    @Override
    public void fragmentBecomeActive(String fragment_name, String section_name){
        super.fragmentBecomeActive(fragment_name, section_name);

        mIsActive = true;
        if (!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    /**
     * The arguments carry the menu item, whose id, ad model and URLs drive every request and ad
     * slot, and a flag to load without waiting for fragmentBecomeActive.
     */
    public static ResultadoCiclismoFragment newInstance(MenuItem menuItem, boolean autoload) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoload);
        ResultadoCiclismoFragment fragment = new ResultadoCiclismoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMenuItem = arguments.getParcelable(ARG_MENU_ITEM);
            // The auto-load flag can only switch loading on; if fragmentBecomeActive already ran
            // before onCreate, a false argument does not undo it.
            if (!mIsActive) {
                mIsActive = arguments.getBoolean(ARG_AUTO_LOAD);
            }
        }

        // Only the stage list is restored. Its request flags restart at false, so each stage is
        // fetched again when its row is bound, and the phases are not restored at all.
        if (savedInstanceState != null) {
            mEtapas = savedInstanceState.getParcelableArrayList(KEY_RESULTADO_CICLISMO);
            if (mEtapas != null) {
                petitionProgress = new ArrayList<>(Collections.nCopies(mEtapas.size(), false));
                petitionFinished = new ArrayList<>(Collections.nCopies(mEtapas.size(), false));
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resultados_ciclismo, container, false);

        mErrorView = rootView.findViewById(R.id.fragment_resultados_ciclismo_error);
        mProgressView = rootView.findViewById(R.id.fragment_resultados_ciclismo_progress);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_resultados_ciclismo_refresh_container);
        refreshContainer.setOnRefreshListener(this);


        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_resultados_ciclismo_container);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1,
                getColorDividerResource(), getDividerHeight()));
        // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // redraw rows in place without change animations.
        mRecyclerView.setItemAnimator(null);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A stage list is shown directly only while its phases are held; otherwise the phases are
        // requested first.
        if (mEtapas == null || mCompeticionFases == null) {
            launchGetFasesData();
        } else {
            populate();
        }
    }

    /**
     * Banner views in the ad slots are paused and resumed along with the fragment, through
     * pauseHueco and resumeHueco below.
     */
    @Override
    public void onPause() {
        if (mEtapaAdapter != null) {
            mEtapaAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        if (mEtapaAdapter != null) {
            mEtapaAdapter.resumeHuecos();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the stages go into the state bundle; mCompeticionFases is left out, which is why
        // onViewCreated requests the phases again after a re-creation.
        outState.putParcelableArrayList(KEY_RESULTADO_CICLISMO, mEtapas);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pulling to refresh reruns the phases request, which replaces the whole stage list and its
     * flags and so drops any stage results already loaded.
     */
    @Override
    public void onRefresh() {
        launchGetFasesData();
    }

    @Override
    public void analiticaStart() {
        // The page view is sent once per tracked cycle, and only when the menu item yields
        // analytics tags; with no tags, tracked stays false and a later call tries again.
        if (getActivity() != null && !tracked ) {
            UEOmnitureTracker tracker = UETrackingManager.getInstance().getOmnitureTracker();
            String[] pageNameAnalytics = Utils.getAnaliticaTags(mMenuItem);
            if (pageNameAnalytics != null) {
                tracker.trackData(tracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                        Utils.getAppVersionName(getContext()), pageNameAnalytics, null, null, null,
                        null, "clasificados", null, null, null, null, null,false,false));
                tracked = true;
            }
        }

    }

    /**
     * Builds a new adapter over the current stages and ad slots each time, so expanded rows carry
     * over only through mExpandedList. Does nothing while inactive; with no stages yet it still
     * marks the fragment loaded but leaves the current view shown.
     */
    private void populate() {
        if (mIsActive) {

            if (mIsVisibleToUser)
                analiticaStart();

            if (mEtapas != null) {
                mEtapaAdapter = new EtapasAdapter(getContext(), mEtapas, getHuecosList(), getHuecosPositions());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mEtapaAdapter);

                showContentView();
            }

            loaded = true;
        }
    }

    /**
     * Loads the detail of one stage on demand; the single Integer parameter is the stage's
     * position in the stage list the task was made with, which stays fixed for its life.
     */
    private class GetResultadosEtapaAsynctask extends AsyncTask<Integer, Void, Etapa> {

        int mPosition;
        ArrayList<Etapa> mEtapasList = mEtapas;

        @Override
        protected Etapa doInBackground(Integer... params) {
            mPosition = params[0];

            Etapa newEtapa = null;
            if (mCompeticionFases != null && !TextUtils.isEmpty(mCompeticionFases.getUrlJornada())) {
                // The URL template takes the stage number counted from one, so the row at position
                // 2 asks for stage 3.
                String url = String.format(mCompeticionFases.getUrlJornada(), mPosition + 1);

                String result = Connections.getJSONFromURLConnection(getContext(), url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

                newEtapa = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEtapaItem(result);
            }

            if (newEtapa != null) {
                // The fetched values are copied into the existing element, so the adapter, which
                // holds the same list, sees them without being given a new list.
                mEtapasList.get(mPosition).copyValue(newEtapa);
            }

            // Always returns the element at mPosition, even when no new data arrived; the list
            // the task was made with keeps that index even if a refresh rebuilds mEtapas.
            return mEtapasList.get(mPosition);
        }

        @Override
        protected void onPostExecute(Etapa etapa) {
            // A result from a cancelled task, or for a list that a refresh has since replaced, is
            // dropped, so the flags of a newer list are never set by an older request.
            if (isCancelled() || mEtapasList != mEtapas) {
                return;
            }

            // The finished flag is what the holder receives at bind time; the full refresh rebinds
            // every row, ad slots included.
            petitionFinished.set(mPosition, true);

            if (isAdded()) {
                mEtapaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the competition's phases from the menu item's JSON URL and turns them into one
     * placeholder stage per event, resetting both request flag lists to the same size.
     */
    private class GetResultadosAsynctask extends AsyncTask<String, Void, CompeticionFases> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionFases doInBackground(String... params) {

            String result = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(result);
        }

        /**
         * Cancelling skips onPostExecute, so the running flag is cleared in these callbacks
         * instead.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionFases competicionFases) {
            super.onCancelled(competicionFases);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionFases competicionFases) {
            if (isCancelled()) {
                return;
            }

            // State is reset only while attached, so a result that arrives while detached leaves
            // the stage list as it was and a re-created view loads it again if it is missing.
            if (isAdded()) {
                mCompeticionFases = null;
                mEtapas = new ArrayList<>();
                if (competicionFases != null) {
                    mCompeticionFases = competicionFases;

                    // For three events this makes stages named "0", "1" and "2" and flag lists of
                    // [false, false, false]; each name is the stage's position as text.
                    for (Integer i = 0; i < mCompeticionFases.getNumTotalEventos(); ++i) {
                        mEtapas.add(new Etapa(i.toString()));
                    }

                    petitionProgress = new ArrayList<>(Collections.nCopies(mCompeticionFases.getNumTotalEventos(), false));
                    petitionFinished = new ArrayList<>(Collections.nCopies(mCompeticionFases.getNumTotalEventos(), false));

                    // If the fragment is not active, fragmentBecomeActive builds the list later,
                    // as long as loaded is still false.
                    if (mIsActive) {
                        populate();
                    }
                } else {
                    // A null parse result shows the error view. mEtapas is already emptied and
                    // mCompeticionFases cleared, so a later view creation requests the phases
                    // again.
                    showErrorView();
                }

                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }

            // Cleared even when detached, so fragmentBecomeActive is not blocked by a result that
            // was ignored.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * False when either item is null; otherwise it defers to MenuItem.equals.
     */
    public boolean isTheSameItem(MenuItem menuItem) {
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    /**
     * All three helpers pass the same three views to changeVisibility in a different order, each
     * putting its own target view first.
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
     * Interleaves stage rows with ad slots at the positions from getHuecosPositions; the item, ad
     * and pause callbacks forward to the fragment's overridable methods.
     */
    private class EtapasAdapter extends SectionablePublicidadRecyclerAdapter<Etapa, UEAdItem> {

        private EtapasAdapter(Context context, List<Etapa> itemsList, List<UEAdItem> huecosList, Integer... huecoPositions) {
            super(context, itemsList, huecosList, Etapa.class, UEAdItem.class, huecoPositions);
        }

        // SectionablePublicidadRecyclerAdapter

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        /**
         * The fragment answers true for every pair, so all stages fall into one section; the
         * section callbacks here return null or do nothing.
         */
        @Override
        public boolean isTheSameSection(Etapa o1, Etapa o2) {
            return ResultadoCiclismoFragment.this.isTheSameSection();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ResultadoCiclismoFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Etapa itemSection) {
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Etapa itemItem) {
            ResultadoCiclismoFragment.this.onBindViewHolderItem(holder, position, itemItem);
        }

        @Override
        public View getHuecoView(int huecoId, UEAdItem adItem, ViewGroup parent) {
            return ResultadoCiclismoFragment.this.getHuecoView(adItem, parent);
        }

        @Override
        public void startLoadHueco(View viewHueco, UEAdItem adItem) {

        }

        @Override
        public void pauseHueco(View viewHueco) {
            ResultadoCiclismoFragment.this.pauseHueco(viewHueco);
        }

        @Override
        public void resumeHueco(View viewHueco) {
            ResultadoCiclismoFragment.this.resumeHueco(viewHueco);
        }

        /**
         * Removes by Integer value, not by index. With a list of [3, 0], toggling 0 removes the
         * value 0 and leaves [3], whereas remove(0) by index would drop the 3.
         */
        private void toogleExpanded(int originalPosition) {
            if (mExpandedList.contains(originalPosition)) {
                mExpandedList.remove(Integer.valueOf(originalPosition));
            } else {
                mExpandedList.add(originalPosition);
            }
        }
    }

    /**
     * Expansion is keyed by original position, so ad slots do not shift it, while the redraw and
     * the scroll use the adapter position; the scroll targets the row just above the toggled one.
     */
    @Override
    public void onShowMoreCiclistasClick(int originalPosition, int adapterPosition) {
        mEtapaAdapter.toogleExpanded(originalPosition);
        mEtapaAdapter.notifyItemChanged(adapterPosition);
        mRecyclerView.scrollToPosition(adapterPosition - 1);
    }

    /*
        Configurable methods
     */


    protected List<UEAdItem> getHuecosList() {
        // Ad slot items come from the menu item's id, ad model and web URL; getHuecosPositions
        // reads the same id and ad model.
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    protected Integer[] getHuecosPositions() {
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        int len = positions.length;
        for (int i = 0; i < len; i++) {
            // Only the first -1 in the array becomes 0, after which the loop stops; [-1, 5, -1]
            // comes back as [0, 5, -1].
            if (positions[i] == -1) {
                positions[i] = 0;
                break;
            }
        }

        return positions;
    }

    protected View getHuecoView(UEAdItem adItem, ViewGroup parent) {
        return getDefaultHuecoView(adItem, parent);
    }

    protected void resumeHueco(View huecoView) {
        //Resume ad view
        final UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        // A slot view without a banner is left alone, and the same holds when pausing.
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View huecoView) {
        //Pause ad view
        final UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    protected View getDefaultHuecoView(final UEAdItem adItem, final ViewGroup parent) {
        // Once an ad loads, the banner is made visible and the whole list refreshed. On failure
        // the banner is hidden and the adapter is told to hide that slot; both callbacks check
        // mEtapaAdapter for null first.
        View convertView = mEtapaAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);

        final UEBannerView bannerView = (UEBannerView) convertView.findViewById(R.id.bannerview);
        AdHelper.getInstance().showAds(bannerView, adItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                if (mEtapaAdapter != null)
                    mEtapaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                if (mEtapaAdapter != null)
                    mEtapaAdapter.hideHueco(adItem, parent);
            }
        });

        return convertView;
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Etapa etapa) {

        // Maps the adapter position, which counts ad slots, to the stage index that the flag lists
        // and mExpandedList use.
        int originalPosition = mEtapaAdapter.getOriginalItemPosition(position);

        if (holder instanceof ResultadoCiclismoViewHolder) {
            // Binding is what triggers each stage request, so a stage is fetched only when its row
            // is first bound, and at most once per flag list, because the progress flag is set at
            // once and never cleared.
            if (originalPosition >= 0 && originalPosition < petitionProgress.size() && !petitionProgress.get(originalPosition)) {
                launchGetEtapaData(originalPosition);
            }

            ((ResultadoCiclismoViewHolder) holder).onBind(originalPosition, etapa, mExpandedList.contains(originalPosition), this, petitionFinished.get(originalPosition));
        }
    }

    @NonNull
    protected ResultadoCiclismoViewHolder onCreateViewHolderItem(ViewGroup parent) {
        // Rows are tinted with the color of the menu item's section.
        return ResultadoCiclismoViewHolder.onCreate(parent, Utils.getColorFromSection(mMenuItem.getId()));
    }

    /**
     * The height passed to the divider decoration in onCreateView, together with
     * getColorDividerResource.
     */
    protected int getDividerHeight() {
        return 1;
    }

    protected boolean isTheSameSection() {
        return true;
    }

    /**
     * Any earlier phases task is cancelled before the new one starts, so only the newest result is
     * applied and resets the shared lists.
     */
    private void launchGetFasesData() {
        mIsAsyncTaskRunning = true;
        if (mGetResultadosAsynctask != null) {
            mGetResultadosAsynctask.cancel(true);
        }
        mGetResultadosAsynctask = new GetResultadosAsynctask();
        mGetResultadosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private void launchGetEtapaData(int position) {
        new GetResultadosEtapaAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position);

        // Set on the main thread right after the launch, so no later bind sees this stage as not
        // started.
        petitionProgress.set(position, true);
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }
}
