/*
 * Loads the live sports events for one menu entry and shows them as a sectioned list with ad slots
 * and a header banner. Each resume or swipe-to-refresh starts a background download
 * (launchGetData), whose result replaces mDeporteItems and, once the fragment is active, goes
 * through populateList and populate. There the Deporte list is mapped to EventoDeportivoVista rows
 * and handed to DirectosAdapter, which calls back into the fragment's protected hooks for view
 * types, holders and ad views. The flags mIsActive, mPopulateList, loaded and mIsAsyncTaskRunning,
 * together with the inherited tracked, decide whether a finished download rebuilds the list and
 * when the page view is sent.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.DirectoDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Deporte;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EventoDeportivoVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.directos.DirectoNormalItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.directos.DirectoResultadoItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.directos.DirectosSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectosClickListener;
import tv.obs.ovp.android.AMXGEN.holders.menu.OnMoveViewPagerPortadaTabs;
import tv.obs.ovp.android.AMXGEN.mapper.DirectosMapper;
import tv.obs.ovp.android.AMXGEN.parser.directos.listado.DirectosListParser;
import tv.obs.ovp.android.AMXGEN.stats.FabricEvent;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DirectosListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DirectosListFragment extends BaseFragment implements OnDirectosClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key for the MenuItem. It is read in onCreate and again in onAttach, which runs before
     * onCreate.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    /**
     * Saved-state key for the last downloaded list. A recreated fragment starts with it, so
     * onPostExecute has something to compare the next download against.
     */
    private static final String KEY_DIRECTOS_LIST = "key_directos_list";
    // Patron para interpretar una estructura de marcador de resultados. (.*)\\s+([0-9]+)\\s*-\\s*([0-9]+)\\s+(.*)
    public static final String PATTERN_RESULTADO = "(.*)\\s+([0-9]+)\\s*-\\s*([0-9]+)\\s+(.*)";

    /**
     * View types returned by getItemViewTypeCustomization and turned into holders by
     * onCreateViewHolderItem. getViewTypeCount reports these two.
     */
    public static final int TYPE_RESULTADOS = 0;
    public static final int TYPE_NORMAL = 1;

    private View mProgressView;
    private View mErrorView;
    private RecyclerView mRecyclerView;
    private ArrayList<Deporte> mDeporteItems;
    private DirectosAdapter mAdapter;
    private SwipeRefreshLayout refreshContainer;
    private GetDirectosAsynctask mGetDirectosAsynctask;
    private OnDirectosInteractionListener mListener;
    private UEBannerView mBannerView;
    private OnMoveViewPagerPortadaTabs mListenerTabs;
    /**
     * Last value given to setUserVisibleHint. It starts true, so a fragment that never receives
     * the hint can still send analytics.
     */
    private boolean mIsVisible = true;
    /**
     * When true, populate builds a new adapter. onPostExecute sets it to false when the new
     * download equals the current list, and populate sets it back to true after every run.
     */
    private boolean mPopulateList = true;
    /**
     * Set by fragmentBecomeActive, or in onPostExecute for children of the "tabs-directos" menu.
     * Nothing in this class sets it back to false, and populate does nothing until it is true.
     */
    private boolean mIsActive;
    /**
     * True from launchGetData until the task finishes or is cancelled. While it is true,
     * fragmentBecomeActive leaves populating to onPostExecute.
     */
    private boolean mIsAsyncTaskRunning;
    private MenuItem mMenuItem;
    /**
     * Becomes true after the first active populate. After that, fragmentBecomeActive no longer
     * populates, and setUserVisibleHint may send the page view.
     */
    private boolean loaded; // Flag de control para tracking analitica

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DirectosListFragment.
     */
    public static DirectosListFragment newInstance(MenuItem menuItem) {
        // Stores the MenuItem as a parcelable argument so it survives the fragment being
        // recreated.
        DirectosListFragment fragment = new DirectosListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    public DirectosListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are optional here. Without them mMenuItem stays null, and getHuecosList
            // and launchGetData dereference it.
            mMenuItem = arguments.getParcelable(ARG_MENU_ITEM);
        }
        if (savedInstanceState != null) {
            // Restores the list saved in onSaveInstanceState. onResume still downloads again.
            mDeporteItems = savedInstanceState.getParcelableArrayList(KEY_DIRECTOS_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directos, container, false);
        mErrorView = view.findViewById(R.id.directos_error);
        mProgressView = view.findViewById(R.id.directos_progress);
        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.directos_refresh_container);
        // A swipe calls onRefresh, which goes to launchGetData just as onResume does.
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.directos_list);
        // Color and height come from getColorDividerResource and the overridable getDividerHeight.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));
        mBannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        TextView error_link_txt = (TextView) mErrorView.findViewById(R.id.ue_cms_item_link_error_text);
        // The error view's link asks the parent pager to move to the next tab. It only works when
        // the parent fragment implements OnMoveViewPagerPortadaTabs (see onAttach).
        error_link_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenerTabs != null) mListenerTabs.onNextTab();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress view stays visible until populate switches to the content view or the error
        // view.
        showProgressView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(KEY_DIRECTOS_LIST, mDeporteItems);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void fragmentBecomeActive(String lastCustomurl, String currentCustomUrl) {
        super.fragmentBecomeActive(lastCustomurl, currentCustomUrl);
        mIsActive = true;
        if (mPopulateList && !loaded && !mIsAsyncTaskRunning) populateList();
    }

    private void populateList() {
        // Sends the size statistic before populate, on the same list that populate is about to
        // display.
        sendFabricDirectosListSize(mDeporteItems);
        populate();
    }

    /**
     * The size counted is that of the mapped EventoDeportivoVista rows, not the Deporte count.
     * Sizes 1 to 9 are sent as digits, for example 3 rows gives "3", while 14 gives "10+". A null
     * list or an empty mapped list sends LISTADO_DIRECTOS_NO with "0".
     */
    private void sendFabricDirectosListSize(ArrayList<Deporte> deporteItems) {
        if (deporteItems != null) {
            ArrayList<EventoDeportivoVista> eventoItems = DirectosMapper.deporteToEventoItems(deporteItems);
            if (eventoItems != null && eventoItems.size() > 0) {
                int size = eventoItems.size();
                String sizeText = size < 10 ? String.valueOf(size): "10+";
                StatsTracker.trackFabricDirectosList(FabricEvent.LISTADO_DIRECTOS_YES, sizeText);
            } else {
                StatsTracker.trackFabricDirectosList(FabricEvent.LISTADO_DIRECTOS_NO, "0");
            }
        } else {
            StatsTracker.trackFabricDirectosList(FabricEvent.LISTADO_DIRECTOS_NO, "0");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;

        // Becoming visible after data has loaded sends the page view. Any other combination,
        // including visible before loading, clears tracked so the next qualifying call sends it
        // again.
        if (mIsVisible && loaded) {
            analiticaStart();
        } else {
            tracked = false;
        }
    }

    @Override
    public void analiticaStart() {
        // Sends at most once until tracked is cleared, and only while attached and visible.
        if (getActivity() != null && !tracked && mIsVisible) {
            String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
            if (analiticaTags != null) {
                UEOmnitureTracker ueOmnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
                // Envío track
                if (ueOmnitureTracker != null) {
                    ueOmnitureTracker.trackData(ueOmnitureTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                            Utils.getAppVersionName(getContext()), analiticaTags, null, null, null, null, "clasificados", null,
                            null, null, null, null, false, false));
                }
                // tracked is set even when the Omniture tracker is null, so no retry happens until
                // launchGetData or setUserVisibleHint clears it.
                tracked = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnDirectosInteractionListener. Otherwise the cast
            // fails and is rethrown with an explanatory message.
            mListener = (OnDirectosInteractionListener) context;
            if (getArguments() != null) {
                // onAttach runs before onCreate, so the MenuItem is read here first so that the
                // host can be notified with it.
                if (mMenuItem == null) {
                    mMenuItem = (MenuItem) getArguments().getParcelable(ARG_MENU_ITEM);
                }

                mListener.onDirectosFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnDirectosInteractionListener");
        }
        // Optional. mListenerTabs stays null when the parent fragment is not a tab mover, and the
        // error link then does nothing.
        if (getParentFragment() instanceof OnMoveViewPagerPortadaTabs) {
            mListenerTabs = (OnMoveViewPagerPortadaTabs) getParentFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh download, which cancels any download still running.
        onRefresh();
        // Resumes the banners inside the ad slots the adapter holds, through resumeHueco.
        if (mAdapter != null) mAdapter.resumeHuecos();
    }

    @Override
    public void onPause() {
        // Pauses the ad slot banners before the fragment itself pauses.
        if (mAdapter != null) mAdapter.pauseHuecos();
        super.onPause();
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the detached activity is not kept.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        launchGetData();
    }

    private void populate() {
        // Does nothing while inactive. The list is then populated later by fragmentBecomeActive or
        // onPostExecute.
        if (mIsActive) {
            if (mDeporteItems != null && mDeporteItems.size() > 0) {
                // A non-empty list with mPopulateList still true gets a new adapter and layout
                // manager. When it is false, onPostExecute found the same data already on screen,
                // so the current adapter stays and getHuecosPositions only requests the header
                // banner again.
                if (mPopulateList) {
                    // getHuecosPositions is called here partly for its side effect of loading the
                    // header banner.
                    mAdapter = new DirectosAdapter(getContext(), DirectosMapper.deporteToEventoItems(mDeporteItems), getHuecosList(), getHuecosPositions());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mAdapter);
                    showContentView();
                }
                else getHuecosPositions();
            } else {
                // With a null or empty list, the header banner is still requested and the error
                // view replaces the progress view.
                getHuecosPositions();
                showErrorView();
            }
            // Every active run sends analytics (if still untracked), marks the data as loaded and
            // resets mPopulateList for the next download.
            analiticaStart();
            loaded = true;
            mPopulateList = true;
        }
    }

    protected List<UEAdItem> getHuecosList(){
        // Ads are selected by the menu item's id, ad model and web URL, so mMenuItem must be set.
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    /**
     * The positions array runs parallel to getHuecosList: entry i belongs to ad i. For example,
     * positions [-1, 5] with ad 0 having id "banner" show ad 0 in the header view, while ad 1 is
     * left for the adapter. The array is returned unchanged, -1 entries included.
     */
    protected Integer[] getHuecosPositions(){
        Integer[] huecosPositions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> huecosList = getHuecosList();
        UEAdItem currentHueco;
        for (int i = 0; i < huecosPositions.length; i++) {
            // Posicion -1: el banner va en la cabecera, fuera de la lista
            if (huecosPositions[i] == -1) {
                currentHueco = huecosList.get(i);
                if (TextUtils.equals(currentHueco.getId(), "banner")) {
                    showBannerOnHeaderPosition(currentHueco);
                }
            }
        }

        return huecosPositions;
    }

    public void showBannerOnHeaderPosition(UEAdItem uEAdItem){
        // The header banner stays as laid out until the load callback shows it or the failure
        // callback hides it.
        if (mBannerView != null) {
            AdHelper.getInstance().showAds(mBannerView, uEAdItem, false, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    mBannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerViewAdFailedToLoad(int i) {
                    mBannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showContentView() {
        // The three show methods pass the same three views in different orders, with the view the
        // method is named after always first.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRecyclerView, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRecyclerView, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, mRecyclerView, mErrorView);
    }

    /**
     * Hook for subclasses. By default each ad slot gets a banner view that starts loading at once.
     */
    protected View getHuecoView(UEAdItem huecoItem, ViewGroup parent){
        return getDefaultHuecoView(huecoItem, parent);
    }

    /**
     * Ad views without a bannerview child are skipped. pauseHueco follows the same rule.
     */
    protected void resumeHueco(View huecoView){
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View huecoView){
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    protected View getDefaultHuecoView(final UEAdItem huecoItem, final ViewGroup parent){
        // This uses the adapter's inflater, which is safe because the adapter is the only caller.
        // The view is inflated without a parent.
        View huecoView = mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);

        AdHelper.getInstance().showAds(bannerView, huecoItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                // A loaded ad changes the row's height, so the whole adapter is notified to lay it
                // out again.
                bannerView.setVisibility(View.VISIBLE);
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int i) {
                bannerView.setVisibility(View.GONE);
                if(mAdapter != null){
                    // A failed ad asks the adapter to hide its slot instead of leaving an empty
                    // gap.
                    mAdapter.hideHueco(huecoItem, parent);
                }
            }
        });
        return huecoView;
    }

    protected void onBindViewHolderSection(DirectosSectionViewHolder directosSectionViewHolder, EventoDeportivoVista eventoDeportivoVista) {
        directosSectionViewHolder.onBind(eventoDeportivoVista.getDeporteNombre(),
                eventoDeportivoVista.getCompeticionNombre(),
                eventoDeportivoVista.getNumElements(),
                eventoDeportivoVista.getTipoDeporte());
    }

    protected int getItemViewTypeCustomization(EventoDeportivoVista item, int position) {
        // Only basketball, football, handball and rugby events are checked for a score layout.
        // Every other sport, and a null item, gets TYPE_NORMAL.
        if (item != null &&
                (EventType.BALONCESTO.contains(item.getCodigoDeporteUnificado()) ||
                 EventType.FUTBOL.contains(item.getCodigoDeporteUnificado()) ||
                 EventType.BALONMANO.contains(item.getCodigoDeporteUnificado()) ||
                 EventType.RUGBY.contains(item.getCodigoDeporteUnificado()))) {

            Pattern pattern = Pattern.compile(PATTERN_RESULTADO);
            Matcher matcher = pattern.matcher(item.getMarcador());
            // groupCount is the pattern's group count, which is always 4 here, so the result
            // depends on find(). For example "Lakers 98 - 95 Celtics" matches and gives
            // TYPE_RESULTADOS, while "Lakers vs Celtics" gives TYPE_NORMAL.
            if (matcher.find() && matcher.groupCount() == 4) {
                return TYPE_RESULTADOS;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, EventoDeportivoVista eventoDeportivoVista) {
        // Both holder types receive this fragment as their click listener, so taps arrive in
        // onDirectoClick.
        if (holder instanceof DirectoNormalItemViewHolder) {
            DirectoNormalItemViewHolder directoNormalItemViewHolder = (DirectoNormalItemViewHolder) holder;
            directoNormalItemViewHolder.onBind(eventoDeportivoVista, this);
        } else if (holder instanceof DirectoResultadoItemViewHolder) {
            DirectoResultadoItemViewHolder directoResultadoItemViewHolder = (DirectoResultadoItemViewHolder) holder;
            directoResultadoItemViewHolder.onBind(eventoDeportivoVista, this);
        }
    }

    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return DirectosSectionViewHolder.onCreate(parent);
    }

    protected boolean isTheSameSection(EventoDeportivoVista item, EventoDeportivoVista anItem) {
        // Rows are grouped by competition name. A null first item never matches, while anItem is
        // dereferenced without a check.
        return item != null && TextUtils.equals(item.getCompeticionNombre(), anItem.getCompeticionNombre());
    }

    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_RESULTADOS falls back to the normal holder.
        if (viewType == TYPE_RESULTADOS) {
            return DirectoResultadoItemViewHolder.onCreate(parent);
        } else {
            return DirectoNormalItemViewHolder.onCreate(parent);
        }
    }

    @Override
    public void onDirectoClick(String urlDirecto, String nombreEvento, int tipoDeporte) {
        // The URL, event name and sport type are passed as extras under these exact keys to
        // DirectoDetailActivity.
        Bundle bundle = new Bundle();
        bundle.putString("arg_url_directo", urlDirecto);
        bundle.putString("arg_nombre_evento", nombreEvento);
        bundle.putInt("arg_tipo_deporte", tipoDeporte);
        Intent intent = new Intent(getContext(), DirectoDetailActivity.class);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(getActivity(), intent, null);
    }

    private void launchGetData() {
        // tracked is cleared so the populate that follows this download sends the page view again.
        mIsAsyncTaskRunning = true;
        tracked = false;
        // The older task is cancelled so that only the newest result reaches the UI, because a
        // cancelled task returns early in onPostExecute.
        if (mGetDirectosAsynctask != null) {
            mGetDirectosAsynctask.cancel(true);
        }
        mGetDirectosAsynctask = new GetDirectosAsynctask();
        // The download runs on the thread pool executor, using the menu item's URL as the only
        // parameter.
        mGetDirectosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private class GetDirectosAsynctask extends AsyncTask<String, Void, ArrayList<Deporte>> {

        @Override
        protected void onPreExecute() {
            if (refreshContainer != null) {
                // setRefreshing is posted to the view's queue rather than called directly, so it
                // runs after any pending layout.
                refreshContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshContainer.setRefreshing(true);
                    }
                });
            }
        }

        @Override
        protected ArrayList<Deporte> doInBackground(String... params) {
            // The fetch goes through the volatile cache with a modification-time check, and the
            // response text is then parsed into Deporte objects.
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.VOLATILE,
                    Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            return DirectosListParser.getInstance(DirectosListParser.TypeService.XML).parseDeporteList(json);
        }

        @Override
        protected void onCancelled() {
            // Both cancel callbacks clear the running flag, because onPostExecute never runs for a
            // cancelled task.
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(ArrayList<Deporte> uevideoFoldersList) {
            super.onCancelled(uevideoFoldersList);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(ArrayList<Deporte> deporteList) {
            // A cancelled task leaves the running flag to the onCancelled callbacks.
            if (isCancelled()) return;
            // When the fragment is no longer added, the UI work is skipped, but the running flag
            // is still cleared at the end.
            if (isAdded()) {
                // Stop de spinner
                if (refreshContainer != null) {
                    // The spinner stops after a 500 ms delay.
                    refreshContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshContainer.setRefreshing(false);
                        }
                    }, 500);
                }

                mPopulateList = true;

                // The comparison needs a previous list and an active fragment. An equal non-empty
                // list keeps the existing adapter by setting mPopulateList to false, or rebuilds
                // when no adapter exists. An equal empty list also sets it to false, but populate
                // shows the error view anyway. A different list empties the old list object before
                // the reference is replaced.
                if (mDeporteItems != null && mIsActive) {
                    // Comprobamos si las listas son iguales,
                    if (mDeporteItems.equals(deporteList)) {
                        if (mDeporteItems.size() > 0) {
                            if (mAdapter == null) {
                                mPopulateList = true;
                            } else {
                                mPopulateList = false;
                            }
                        } else {
                            mPopulateList = false;
                        }
                    } else {
                        mDeporteItems.clear();
                    }
                }

                mDeporteItems = deporteList;

                // Children of the "tabs-directos" menu become active as soon as data arrives,
                // without waiting for fragmentBecomeActive.
                if (mMenuItem != null && mMenuItem.getParent() != null &&
                        TextUtils.equals(((MenuItem) mMenuItem.getParent()).getId(), "tabs-directos")) {
                    mIsActive = true;
                }

                if (mIsActive) {
                    populateList();
                }
            }
            // Cleared here in both the added and the detached case.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Every adapter hook delegates to a protected fragment method, so subclasses change the list's
     * behavior by overriding the fragment rather than the adapter.
     */
    private class DirectosAdapter extends SectionablePublicidadRecyclerAdapter<EventoDeportivoVista,UEAdItem> {

        private DirectosAdapter(@NonNull Context context,
                                @NonNull List<EventoDeportivoVista> items,
                                @Size(min = 0) List<UEAdItem> huecosList,
                                @Size(min = 0) Integer... huecosPositions) {
            super(context, items, huecosList, EventoDeportivoVista.class, UEAdItem.class, huecosPositions);
        }

        @Override
        public boolean isTheSameSection(EventoDeportivoVista item, EventoDeportivoVista anItem) {
            return DirectosListFragment.this.isTheSameSection(item,anItem);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return DirectosListFragment.this.onCreateViewHolderItem(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return DirectosListFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, EventoDeportivoVista eventoDeportivoVista) {
            DirectosListFragment.this.onBindViewHolderItem(holder, eventoDeportivoVista);
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            return DirectosListFragment.this.getItemViewTypeCustomization((EventoDeportivoVista) getItem(position), position);
        }

        @Override
        public View getHuecoView(int position, UEAdItem huecoItem, ViewGroup parent) {
            return DirectosListFragment.this.getHuecoView(huecoItem, parent);
        }

        /**
         * Ad loading starts when getDefaultHuecoView creates the slot view, so nothing is needed
         * here.
         */
        @Override
        public void startLoadHueco(View huecoView, UEAdItem huecoItem) {
            // empty method
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, EventoDeportivoVista item) {
            DirectosListFragment.this.onBindViewHolderSection((DirectosSectionViewHolder)holder, item);
        }

        @Override
        public void pauseHueco(View huecoView) {
            DirectosListFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            DirectosListFragment.this.resumeHueco(huecoView);
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two item view types, TYPE_RESULTADOS and TYPE_NORMAL.
            return 2;
        }
    }

    /**
     * The host receives the fragment's MenuItem in onAttach, and only when arguments are present.
     */
    public interface OnDirectosInteractionListener {
        void onDirectosFragmentAttached(MenuItem menuItem);
    }

    private int getColorDividerResource() {
        return R.color.gray_3;
    }

    /**
     * Protected so subclasses can change the divider thickness passed to MCDividerItemDecoration.
     */
    protected int getDividerHeight() {
        return 1;
    }
}
