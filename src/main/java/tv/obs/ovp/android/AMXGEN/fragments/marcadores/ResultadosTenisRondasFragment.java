/*
 * Shows the rounds (Fase) of a tennis competition as a list with ad slots, loaded from the menu
 * item's JSON URL by a background task. It also offers a two-button men's/women's selector.
 * onCreate reads the arguments and any saved CompeticionFases. onViewCreated then either starts
 * GetFasesAsynctask or builds the list from the restored data. The task shows progress, fetches
 * and parses the data, stores it and calls populate, which builds the RondaTenisAdapter only while
 * the fragment is active. The loaded, mIsActive and mIsAsyncTaskRunning flags decide whether
 * fragmentBecomeActive must populate later. Tapping a round formats the competition's URL
 * template, adding the selected gender when the competition has one, and opens
 * ResultadosDetailActivity.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.ResultadosDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionFases;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Fase;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.tenis.OnRondaTenisClickListener;
import tv.obs.ovp.android.AMXGEN.holders.resultados.tenis.RondaTenisSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.tenis.RondaTenisViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

/**
 * The fragment is its own listener for the gender selector, for pull-to-refresh and for round taps
 * from RondaTenisViewHolder.
 */
public class ResultadosTenisRondasFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, OnRondaTenisClickListener {

    public static final String TAG_CONTENT = "tag_content_resultados_tenis";

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * Under this key the parsed data survives recreation, so onViewCreated can fill the list again
     * without a network call.
     */
    private static final String KEY_COMPETICION_FASES = "key_competicion_fases";

    /**
     * Set by populate once it has run while active, whether it showed content or the error view,
     * so fragmentBecomeActive does not rebuild a list that is already shown.
     */
    private boolean loaded;
    /**
     * Gate for populate. It starts from ARG_AUTO_LOAD and is set to true by fragmentBecomeActive.
     */
    private boolean mIsActive;
    private MenuItem mMenuItem;
    private CompeticionFases mCompeticionFases;
    private GetFasesAsynctask mGetFasesAsynctask;
    /**
     * True from launchGetData until the task posts its result or is cancelled. It keeps
     * fragmentBecomeActive from populating while a download is still in flight.
     */
    private boolean mIsAsyncTaskRunning;
    private SwipeRefreshLayout refreshContainer;
    private View mProgressView;
    private View mErrorView;
    private RecyclerView mRecyclerView;
    private RondaTenisAdapter mAdapter;
    private SegmentedGroup mSegmented;
    /**
     * Checked button id, written by onCheckedChanged and read by onRondaClick to pick the gender
     * segment of the URL.
     */
    private @IdRes Integer mSegmentedSelected = null;
    /**
     * Defaults to true, so populate tracks analytics unless setUserVisibleHint has reported the
     * page as hidden.
     */
    private boolean mIsVisibleToUser = true;

    private OnResultadosInteractionListener mListener;

    private RadioButton mMasculinoBtn;
    private RadioButton mFemeninoBtn;

    @Override
    public void onRondaClick(Fase fase) {
        Intent detail = new Intent(getActivity(), ResultadosDetailActivity.class);
        String url;
        if (mCompeticionFases.getHasGenero()) {
            String gender = "";
            // Maps the checked button to its gender word. Any other id leaves the word empty, and
            // the empty string is still passed to the template.
            switch (mSegmentedSelected) {
                case R.id.fragment_segmented_tab1:
                    gender = "masculino";
                    break;
                case R.id.fragment_segmented_tab2:
                    gender = "femenino";
                    break;
                default:
                    break;
            }
            url = String.format(mCompeticionFases.getUrlJornada(), gender, fase.getId());
        } else {
            url = String.format(mCompeticionFases.getUrlJornada(), fase.getId());
        }
        // A fresh MenuItem carries the action type, the built URL and this section's navigation
        // title to the detail screen, under the same "arg_menu_item" key this fragment uses.
        MenuItem menuItem = new MenuItem();
        menuItem.setActionType("resultadosTenisRondas");
        menuItem.setUrlJSON(url);
        menuItem.setTitleNav(mMenuItem.getTitleNav());
        detail.putExtra(ARG_MENU_ITEM, menuItem);
        startActivity(detail);
    }

    /**
     * The host activity must implement this interface: onAttach casts the context to it and
     * reports the menu item being shown.
     */
    public interface OnResultadosInteractionListener {
        void onResultadosFragmentAttached(MenuItem menuItem);
    }

    public ResultadosTenisRondasFragment() {
    }

    /**
     * autoLoad decides whether the fragment counts as active from creation, and so whether
     * populate shows data as soon as it arrives.
     */
    public static ResultadosTenisRondasFragment newInstance(MenuItem menuItem, boolean autoLoad) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);

        ResultadosTenisRondasFragment fragment = new ResultadosTenisRondasFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The argument is read only while the fragment is still inactive, so an earlier
            // fragmentBecomeActive is not turned back to false.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }
        // When restored data exists, onViewCreated skips the download and populates straight away.
        if (savedInstanceState != null) {
            mCompeticionFases = savedInstanceState.getParcelable(KEY_COMPETICION_FASES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_segmented_recyclerview, container, false);
        mErrorView = view.findViewById(R.id.fragment_segmented_error);
        mProgressView = view.findViewById(R.id.fragment_segmented_progress);
        mSegmented = (SegmentedGroup)view.findViewById(R.id.fragment_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mMasculinoBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab1);
        mFemeninoBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab2);
        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_segmented_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_segmented_container);

        // Divider colour and height come from the overridable helpers at the end of the class.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(),
                1,
                getColorDividerResource(),
                getDividerHeight()));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMasculinoBtn.setText(getContext().getString(R.string.resultados_tenis_masculino));
        mFemeninoBtn.setText(getContext().getString(R.string.resultados_tenis_femenino));

        // With no data yet, a fetch is started; otherwise the saved phases are shown again.
        if (mCompeticionFases == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void onPause() {
        // Ad banners are paused and resumed with the fragment so they stop running while it is in
        // the background.
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resumeHuecos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            analiticaStart();
        } else {
            this.tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String tag, String section) {
        super.fragmentBecomeActive(tag, section);
        mIsActive = true;
        if (!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null) {
            String[] arrTrack = Utils.getAnaliticaTags(mMenuItem);
            if (arrTrack != null) {
                UEOmnitureTracker tracker = UETrackingManager.getInstance().getOmnitureTracker();
                if (tracker != null) {
                    tracker.trackData(tracker
                            .createTrackParams(
                                    PreferenceManager.getDefaultSharedPreferences(getContext()),
                                    Utils.getAppVersionName(getContext()),
                                    arrTrack,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "clasificados",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false));
                }
                tracked = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnResultadosInteractionListener) context;
            Bundle args = getArguments();
            if (args != null) {
                if (mMenuItem == null) {
                    mMenuItem = args.getParcelable(ARG_MENU_ITEM);
                }
                mListener.onResultadosFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnResultadosInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        launchGetData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_COMPETICION_FASES, mCompeticionFases);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mSegmentedSelected = checkedId;
    }

    //region ADS
    List<UEAdItem> list = null;
    /**
     * The ad list is fetched once per fragment instance and cached, so repeated populate calls
     * reuse the same ad items.
     */
    protected List<UEAdItem> getHuecosList() {
        if (list == null) {
            list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }
        return list;
    }

    /**
     * Replaces the first -1 position whose ad item has the id "banner" with 0, then stops by
     * setting i to j. For example, positions [-1, 5] with item 0 as "banner" become [0, 5]. When
     * an entry is -1, the ad list must have an item at that index.
     */
    protected Integer[] getHuecosPositions() {
        Integer[] huecos = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> uaList = getHuecosList();
        for (int i = 0, j = huecos.length; i<j; i++) {
            if (huecos[i] == -1 && TextUtils.equals(uaList.get(i).getId(), "banner")) {
                huecos[i] = 0;
                i = j;
            }
        }
        return huecos;
    }

    /**
     * Overridable hook for building an ad slot view; by default it delegates to
     * getDefaultHuecoView.
     */
    protected View getHuecoView(final UEAdItem uaItem, final ViewGroup viewGroup, final RondaTenisAdapter adapter) {
        return getDefaultHuecoView(uaItem, viewGroup, adapter);
    }

    /**
     * Does nothing when the slot view holds no bannerview.
     */
    protected void resumeHueco(View rootView) {
        UEBannerView bannerView = (UEBannerView) rootView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View rootView) {
        UEBannerView bannerView = (UEBannerView) rootView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * Inflates the slot without a parent and starts the ad request at once. On success the banner
     * is shown and the list redrawn; on failure the adapter hides the slot.
     */
    protected View getDefaultHuecoView(final UEAdItem uaItem, final ViewGroup viewGroup, final RondaTenisAdapter adapter) {
        View view = adapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);

        AdHelper.getInstance().showAds(bannerView, uaItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                adapter.hideHueco(uaItem, viewGroup);
            }
        });

        return view;
    }
    //endregion

    private void populate() {
        // Does nothing while inactive. Otherwise it builds a new adapter only for a non-empty
        // phase list, or shows the error view, and marks the fragment loaded in both cases.
        if (mIsActive) {
            if (mIsVisibleToUser) {
                analiticaStart();
            }
            if (mCompeticionFases != null && mCompeticionFases.getFases() != null && mCompeticionFases.getFases().size() > 0) {
                mAdapter = new RondaTenisAdapter(getContext(),
                        mCompeticionFases.getFases(),
                        getHuecosList(),
                        getHuecosPositions());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mAdapter);
                //Por defecto masculino
                mSegmented.check(R.id.fragment_segmented_tab1);
                showContentView();
            } else {
                showErrorView();
            }
            loaded = true;
        }
    }

    /**
     * Returns false when either item is null; otherwise uses MenuItem.equals.
     */
    public boolean isTheSameItem(MenuItem menuItem) {
        if (menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem)) {
            return true;
        }
        return false;
    }

    /**
     * Each of these three helpers passes the view to show first, followed by the two other state
     * views.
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
     * The running flag is set before the old task is cancelled. The cancelled task's onPostExecute
     * then returns early and cannot overwrite the new result.
     */
    private void launchGetData() {
        mIsAsyncTaskRunning = true;
        if (mGetFasesAsynctask != null) {
            mGetFasesAsynctask.cancel(true);
        }
        mGetFasesAsynctask = new GetFasesAsynctask();
        mGetFasesAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    /**
     * Takes a single URL parameter and produces the parsed phases on the main thread.
     */
    private class GetFasesAsynctask extends AsyncTask<String, Void, CompeticionFases> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionFases doInBackground(String... params) {
            // Fetched with no cache. A null parse result is treated in onPostExecute as a failed
            // load.
            String data = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(data);
        }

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
            // Results of a superseded task are dropped.
            if (isCancelled()) return;
            // On a failed load the previous data is kept; populate then shows it again, or the
            // error view when there is none. If the fragment is no longer added, nothing is shown.
            if (isAdded()) {
                if (competicionFases != null) {
                    mCompeticionFases = competicionFases;
                    // Competitions without gender hide the selector, which matches the
                    // one-argument URL format in onRondaClick.
                    if (!mCompeticionFases.getHasGenero()) {
                        mSegmented.setVisibility(View.GONE);
                    }
                }

                // While inactive, the data is only stored; fragmentBecomeActive shows it later.
                if (mIsActive) {
                    populate();
                }

                if (refreshContainer != null) {
                    // The refresh spinner is stopped after a 500 ms delay, not at once.
                    refreshContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshContainer.setRefreshing(false);
                        }
                    }, 500);
                }
            }
            // Cleared even when the fragment is detached, so a later fragmentBecomeActive is not
            // blocked.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Lists the phases with a section holder and ad slots inserted at the positions from
     * getHuecosPositions.
     */
    private class RondaTenisAdapter extends SectionablePublicidadRecyclerAdapter<Fase, UEAdItem> {

        private RondaTenisAdapter(Context context, List<Fase> items, List<UEAdItem> adItems, Integer... offset) {
            super(context, items, adItems, Fase.class, UEAdItem.class, offset);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return RondaTenisSectionViewHolder.onCreate(parent);
        }

        @Override
        public boolean isTheSameSection(Fase previous, Fase actual) {
            // Any item with a predecessor counts as the same section, so only the first item has
            // no previous section to match.
            return (previous != null);
        }

        /**
         * The section holder receives no data from the phase.
         */
        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Fase item) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return RondaTenisViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Fase item) {
            // The fragment is passed as the click listener, so taps reach onRondaClick.
            if (holder instanceof RondaTenisViewHolder) {
                ((RondaTenisViewHolder)holder).onBind(item, ResultadosTenisRondasFragment.this);
            }
        }

        @Override
        public void startLoadHueco(View view, UEAdItem item) {
        }

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup parent) {
            // Ad slot creation, pause and resume are all routed back to the fragment's overridable
            // methods.
            return ResultadosTenisRondasFragment.this.getHuecoView(item, parent, this);
        }

        @Override
        public void pauseHueco(View view) {
            ResultadosTenisRondasFragment.this.pauseHueco(view);
        }

        @Override
        public void resumeHueco(View view) {
            ResultadosTenisRondasFragment.this.resumeHueco(view);
        }
    }

    //region Utils

    private int getColorDividerResource() {
        // Colour resource used by the divider decoration in onCreateView.
        return R.color.gray_2;
    }

    protected int getDividerHeight() {
        // Divider height passed to MCDividerItemDecoration; subclasses can override it.
        return 1;
    }

    //endregion
}
