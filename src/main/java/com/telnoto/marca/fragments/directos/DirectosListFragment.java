/*
 * Shows a pull-to-refresh list of live sports events, grouped into sections by competition, with
 * ad slots placed among the rows and optionally in a header banner. Each resume or swipe calls
 * launchGetData, which starts GetDirectosAsynctask to download and parse the menu item's JSON URL
 * in the background. onPostExecute compares the result with the previous data, stores it in
 * mDeporteItems and, when the fragment is active, calls populateList, which builds a
 * DirectosAdapter. The flags mIsActive, mPopulateList, loaded and mIsAsyncTaskRunning, shared
 * between the lifecycle callbacks and the task, decide whether a population happens and whether it
 * rebuilds the adapter. The adapter forwards its view creation, binding and ad callbacks to the
 * fragment's protected methods.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.DirectoNormalItemViewHolder;
import com.telnoto.marca.holders.directos.DirectoResultadoItemViewHolder;
import com.telnoto.marca.holders.directos.DirectosSectionViewHolder;
import com.telnoto.marca.holders.directos.OnDirectosClickListener;
import com.telnoto.marca.holders.menu.OnMoveViewPagerPortadaTabs;
import com.telnoto.marca.parser.directos.listado.DirectosListParser;
import com.telnoto.marca.stats.FabricEvent;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EventoDeportivoVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.DirectosMapper;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectosListFragment extends BaseFragment implements OnDirectosClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * View types returned by getItemViewTypeCustomization and turned into holders by
     * onCreateViewHolderItem: a score layout and a plain layout.
     */
    public static final int TYPE_RESULTADOS = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * Four groups: left text, first number, second number, right text; "Madrid 2 - 1 Sevilla"
     * gives "Madrid", "2", "1", "Sevilla".
     */
    public static final String PATTERN_RESULTADO = "(.*)\\s+([0-9]+)\\s*-\\s*([0-9]+)\\s+(.*)";

    private static final String ARG_MENU_ITEM = "arg_menu_item";

    /**
     * Supplies the JSON URL, ad id, ad model and web URL; getHuecosList and launchGetData
     * dereference it without a check, so it must be set before either runs.
     */
    private MenuItem mMenuItem;
    /**
     * Starts true and is updated by setUserVisibleHint; gates analytics and full-screen ads.
     */
    private boolean mIsVisible = true;
    /**
     * Last parsed result, null until the first download finishes; null or empty leads populate to
     * the error view.
     */
    private ArrayList<Deporte> mDeporteItems;

    private OnDirectosInteractionListener mListener;
    private OnMoveViewPagerPortadaTabs mListenerTabs;

    private SwipeRefreshLayout refreshContainer;
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private View mErrorView;

    private DirectosAdapter mAdapter;

    /**
     * When false, populate keeps the current adapter and only refreshes the header banner;
     * populate sets it back to true after each run.
     */
    private boolean mPopulateList = true;
    private GetDirectosAsynctask mGetDirectosAsynctask;
    /**
     * True from launchGetData until the task finishes or is cancelled; fragmentBecomeActive waits
     * while it is set, leaving population to onPostExecute.
     */
    private boolean mIsAsyncTaskRunning;
    /**
     * Nothing is populated until this is true; set by fragmentBecomeActive, or by onPostExecute
     * when the parent menu is "tabs-directos".
     */
    private boolean mIsActive;
    /**
     * Set after the first populate so fragmentBecomeActive does not repeat it, and so
     * setUserVisibleHint only sends analytics once data is shown.
     */
    private boolean loaded;
    private ViewGroup mBannerLay;

    /**
     * Click target for both item holders, which receive this fragment in onBindViewHolderItem;
     * opens the detail activity flagged as a live event with the event URL, name and sport type.
     */
    public void onDirectoClick(String urlItem, String nombreEvento, int tipoDeporte) {

        Bundle extras = new Bundle();
        extras.putString("arg_url_cms_item", urlItem);
        extras.putBoolean("arg_is_directo", true);
        extras.putString("arg_nombre_evento", nombreEvento);
        extras.putInt("arg_tipo_deporte", tipoDeporte);

        Intent intent = new Intent(getContext(), CMSSingleDetailActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * The menu item travels as a parcelable argument, so onCreate and onAttach can read it again
     * after the fragment is recreated.
     */
    public static DirectosListFragment newInstance(MenuItem menuItem) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        DirectosListFragment directosFragment = new DirectosListFragment();
        directosFragment.setArguments(args);
        return directosFragment;
    }

    /**
     * The host activity must implement this; onAttach rethrows a ClassCastException with a message
     * otherwise.
     */
    public interface OnDirectosInteractionListener {
        void onDirectosFragmentAttached(MenuItem menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            mMenuItem = arg.getParcelable(ARG_MENU_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Hides the header banner container when AdHelper reports no DFP structure, so an empty
        // header takes no space.
        View view = inflater.inflate(R.layout.fragment_marcadores, container, false);

        mErrorView = view.findViewById(R.id.directos_error);
        mProgressView = view.findViewById(R.id.directos_progress);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.directos_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.directos_list);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL,getColorDividerResource(),getDividerHeight()));
        mBannerLay = (ViewGroup) view.findViewById(R.id.banner_layout);
        if (!AdHelper.isDFPStructureAvailable()) {
            mBannerLay.setVisibility(View.GONE);
        }

        TextView retryBtn = (TextView) mErrorView.findViewById(R.id.ue_cms_item_link_error_text);
        // The error view's link does not retry the download; it asks the parent fragment, when it
        // implements OnMoveViewPagerPortadaTabs, to move to the next tab.
        retryBtn.setOnClickListener(view1 -> {
            Utils.preventMultiClick(view);

            if (mListenerTabs != null) {
                mListenerTabs.onNextTab();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays until populate switches to the content or the error view.
        showProgressView();
    }

    @Override
    public void fragmentBecomeActive(String tag, String menuId) {
        super.fragmentBecomeActive(tag, menuId);

        mIsActive = true;
        // Only the first population happens here, and only when no download is running, since
        // onPostExecute populates on its own when it finishes.
        if (mPopulateList && !loaded) {
            if (!mIsAsyncTaskRunning) {
                populateList();
            }
        }
    }

    private void populateList() {
        // Records the list size before drawing so the event reflects the data actually shown.
        sendFabricDirectosListSize(mDeporteItems);
        populate();
    }

    private void sendFabricDirectosListSize(ArrayList<Deporte> deportes) {
        if (deportes!=null) {
            ArrayList<EventoDeportivoVista> eventoItems = DirectosMapper.deporteToEventoItems(deportes);
            if (eventoItems!=null && eventoItems.size()>0) {
                int numItems = eventoItems.size();
                // Counts below ten are sent exactly and larger ones bucketed: 7 events send "7",
                // 12 send "10+"; null or empty lists send the NO event with "0".
                String rango = (numItems<10) ? String.valueOf(numItems) : "10+";
                StatsTracker.trackFabricDirectosList(getContext(), FabricEvent.LISTADO_DIRECTOS_YES, rango);
            } else {
                StatsTracker.trackFabricDirectosList(getContext(), FabricEvent.LISTADO_DIRECTOS_NO, "0");
            }
        } else {
            StatsTracker.trackFabricDirectosList(getContext(), FabricEvent.LISTADO_DIRECTOS_NO, "0");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Before the first load, populate itself sends analytics, so only later visibility
            // changes send it here.
            if (loaded)
                analiticaStart();
        }
    }
    protected void showFullScreenAds() {
        if (getActivity() != null && mIsVisible && mMenuItem != null) {
            // A fixed fallback URL is used when the menu item has no web URL.
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.sports-daily.example"  , null);
        }
    }

    @Override
    public void analiticaStart() {
        // Requires an attached activity and visibility; then requests full-screen ads, records a
        // GfK impression when an analytic interface exists and a menu item is set, and sends a
        // page view when tags are available.
        if (getActivity() != null && mIsVisible) {
            showFullScreenAds();
            String[] metricasInicio;
            metricasInicio = Utils.getAnaliticaTags(mMenuItem);

            UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null) {
                if (mMenuItem != null) {
                    analyticInterface.trackGfkImpression(mMenuItem.getActionType());
                }
            }
            if (metricasInicio != null) {
                Analitica.sendAnalyticPageView(getActivity(), metricasInicio, null, null, null, null, "clasificados", null, null, null, null, null, null, false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnDirectosInteractionListener) context;
            if (getArguments() != null) {
                // onAttach runs before onCreate, so the menu item may not be read yet; it is taken
                // from the arguments here to report it to the host.
                if (mMenuItem == null)
                    mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);

                mListener.onDirectosFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnDirectosInteractionListener");
        }

        if (getParentFragment() instanceof OnMoveViewPagerPortadaTabs) {
            mListenerTabs = (OnMoveViewPagerPortadaTabs) getParentFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh download, cancelling the previous task.
        onRefresh();
        if (mAdapter != null)
            mAdapter.resumeHuecos();
    }

    @Override
    public void onPause() {
        // Ad views are paused before the superclass pause.
        if (mAdapter != null)
            mAdapter.pauseHuecos();

        super.onPause();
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

    /**
     * Does nothing while inactive; the data stays in mDeporteItems until a later call. With data
     * and mPopulateList true it builds a new adapter and shows the list; with data and
     * mPopulateList false it keeps the adapter and only reloads header banners; with no data it
     * reloads header banners and shows the error view. Each active call ends with analytics,
     * loaded set and mPopulateList reset.
     */
    private void populate() {
        if (mIsActive) {
            if (mDeporteItems != null && mDeporteItems.size() > 0) {
                if (mPopulateList) {
                    mAdapter = new DirectosAdapter(getContext(), DirectosMapper.deporteToEventoItems(mDeporteItems), getHuecosList(), getHuecosPositions());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setAdapter(mAdapter);

                    showContentView();
                } else getHuecosPositions();
            } else {
                getHuecosPositions();
                showErrorView();
            }

            analiticaStart();
            loaded = true;
            mPopulateList = true;
        }
    }

    protected List<UEAdItem> getHuecosList() {
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    /**
     * Positions and ad items are matched by index, so the ad list must be at least as long as the
     * position array.
     */
    protected Integer[] getHuecosPositions() {
        Integer[] adsPositions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> ueAdItems = getHuecosList();
        // A position of -1 marks a banner shown in the header instead of inside the list
        for (int i = 0, j = adsPositions.length; i < j; i++) {
            if (adsPositions[i] == -1 && TextUtils.equals(ueAdItems.get(i).getId(), "banner")) {
                showBannerOnHeaderPosition(ueAdItems.get(i));
            }
        }
        return adsPositions;
    }

    public void showBannerOnHeaderPosition(UEAdItem ueAdItem) {
        AdHelper.getInstance().setMaxSize(ueAdItem, mBannerLay);
        // The current mAdapter is passed along with the header container to the ad loader.
        AdHelper.getInstance().startLoadDefaultHuecoList(mBannerLay, ueAdItem, mAdapter, false);
    }

    private void showContentView() {
        // The first view passed is shown and the other two are hidden.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRecyclerView, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRecyclerView, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, mRecyclerView, mErrorView);
    }

    /**
     * Takes the JSON URL as its single parameter and returns the parsed sports list, which can be
     * null.
     */
    private class GetDirectosAsynctask extends AsyncTask<String, Void, ArrayList<Deporte>> {

        @Override
        protected void onPreExecute() {
            if (refreshContainer != null) {
                // Posted so the spinner starts even if the layout has not been measured yet.
                refreshContainer.post(() -> refreshContainer.setRefreshing(true));
            }
        }

        @Override
        protected ArrayList<Deporte> doInBackground(String... params) {
            // Uses the volatile cache with a modification-time check; the listener is tagged
            // "listado de directos" with the menu item's URL.
            String cadena = Connections.getJSONFromURLConnection(getContext(), params[0],
                    "UTF-8",
                    CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true,
                    Utils.createListener(getContext(), "listado de directos", mMenuItem.getUrlJSON()));

            return DirectosListParser.getInstance().parseDeporteList(cadena);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clearing the flag lets fragmentBecomeActive populate again after a cancelled
            // download.
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(ArrayList<Deporte> deportes) {
            super.onCancelled(deportes);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(final ArrayList<Deporte> deportes) {

            // A task replaced by a newer launchGetData must not overwrite the newer data.
            if (isCancelled())
                return;

            if (isAdded()) {
                if (refreshContainer != null) {
                    // The spinner is hidden after 500 ms rather than at once.
                    refreshContainer.postDelayed(() -> refreshContainer.setRefreshing(false), 500);
                }

                // Skip rebuilding the list when the data has not changed
                mPopulateList = true;
                // Equal non-empty data with an existing adapter skips the rebuild, and equal empty
                // data also skips it, leaving populate to show the error view; e.g. the same three
                // sports twice keep the adapter and only refresh header banners. Different data
                // clears the old list before replacing it.
                if (mDeporteItems != null && mIsActive) {
                    if (mDeporteItems.equals(deportes)) {
                        if (mDeporteItems.size() > 0) {
                            if (mAdapter != null)
                                mPopulateList = false;
                        } else mPopulateList = false;
                    } else
                        mDeporteItems.clear();
                }

                mDeporteItems = deportes;

                // Under the "tabs-directos" parent the fragment becomes active by itself instead
                // of waiting for fragmentBecomeActive.
                if (mMenuItem != null && mMenuItem.getParent() != null && TextUtils.equals(((MenuItem) mMenuItem.getParent()).getId(), "tabs-directos"))
                    mIsActive = true;

                if (mIsActive)
                    populateList();
            }
            // Cleared even when the fragment is no longer added, so a later activation is not
            // blocked.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Overridable hook for the adapter's ad rows; by default inflates a standard list ad.
     */
    protected View getHuecoView(UEAdItem ueAdItem, ViewGroup mainContainer) {
        return getDefaultHuecoView(ueAdItem, mainContainer);
    }

    /**
     * Ad rows without a bannerview child are left alone.
     */
    protected void resumeHueco(View huecoView) {
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (null != bannerView) {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View huecoView) {
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (null != bannerView) {
            bannerView.pause();
        }
    }

    /**
     * The ad starts loading as soon as its view is created, which is why the adapter's
     * startLoadHueco and reloadHueco do nothing.
     */
    protected View getDefaultHuecoView(final UEAdItem ueAdItem, final  ViewGroup mainContainer) {

        View view = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
        AdHelper.getInstance().setMaxSize(ueAdItem, view);
        AdHelper.getInstance().startLoadDefaultHuecoList(view, ueAdItem, mAdapter, false);
        return view;
    }

    /**
     * A section header shows sport, competition, element count and sport type of the first item in
     * the section.
     */
    protected void onBindViewHolderSection(DirectosSectionViewHolder sectionViewHolder, EventoDeportivoVista eventoItem) {
        sectionViewHolder.onBind(eventoItem.getDeporteNombre(), eventoItem.getCompeticionNombre(), eventoItem.getNumElements(), eventoItem.getTipoDeporte());
    }

    /**
     * Only basketball, football, handball and rugby codes whose marker matches the score pattern
     * use the result layout: "Lakers 98 - 95 Celtics" for basketball gives TYPE_RESULTADOS,
     * "Lakers vs Celtics" gives TYPE_NORMAL.
     */
    protected int getItemViewTypeCustomization(EventoDeportivoVista eventoItem) {
        // Score-based sports whose marker looks like "A 1 - 2 B" use the result layout
        if (eventoItem != null) {
            if (EventType.BALONCESTO.contains(eventoItem.getCodigoDeporteUnificado()) ||
                    EventType.FUTBOL.contains(eventoItem.getCodigoDeporteUnificado()) ||
                    EventType.BALONMANO.contains(eventoItem.getCodigoDeporteUnificado()) ||
                    EventType.RUGBY.contains(eventoItem.getCodigoDeporteUnificado())) {

                Pattern pattern = Pattern.compile(PATTERN_RESULTADO);
                Matcher matcher = pattern.matcher(eventoItem.getMarcador());
                // groupCount is fixed at four by the pattern, so find() decides the outcome.
                if (matcher.find() && matcher.groupCount() == 4) {
                    return TYPE_RESULTADOS;
                }
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * Colour and one-unit height feed the divider decoration added in onCreateView.
     */
    private int getColorDividerResource(){
        return R.color.gray_3;
    }

    protected int getDividerHeight(){
        return 1;
    }

    /**
     * Passing this as listener routes taps to onDirectoClick; other holder types are not bound.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder itemViewHolder, EventoDeportivoVista eventoItem) {
        if (itemViewHolder instanceof DirectoNormalItemViewHolder) {
            DirectoNormalItemViewHolder normalItemViewHolder = (DirectoNormalItemViewHolder) itemViewHolder;
            normalItemViewHolder.onBind(eventoItem, this);
        } else if (itemViewHolder instanceof DirectoResultadoItemViewHolder) {
            DirectoResultadoItemViewHolder resultadoViewHolder = (DirectoResultadoItemViewHolder) itemViewHolder;
            resultadoViewHolder.onBind(eventoItem, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return DirectosSectionViewHolder.onCreate(parent);
    }

    /**
     * Consecutive items with the same competition name share a section; a null first item always
     * starts a new one.
     */
    protected boolean isTheSameSection(EventoDeportivoVista item1, EventoDeportivoVista item2) {
        return item1 != null && TextUtils.equals(item1.getCompeticionNombre(), item2.getCompeticionNombre());
    }

    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RESULTADOS) {
            return DirectoResultadoItemViewHolder.onCreate(parent);
        } else {
            return DirectoNormalItemViewHolder.onCreate(parent);
        }
    }

    /**
     * Section- and ad-aware adapter that forwards view creation, binding and ad handling to the
     * fragment's protected hooks, so a subclass only overrides those hooks.
     */
    private class DirectosAdapter extends SectionablePublicidadRecyclerAdapter<EventoDeportivoVista, UEAdItem> {

        private DirectosAdapter(Context context, List<EventoDeportivoVista> items, List<UEAdItem> huecos, Integer... huecoPosition) {
            super(context, items, huecos, EventoDeportivoVista.class, UEAdItem.class, huecoPosition);
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two values getItemViewTypeCustomization can return.
            return 2;
        }

        @Override
        public boolean isTheSameSection(EventoDeportivoVista item1, EventoDeportivoVista item2) {
            return DirectosListFragment.this.isTheSameSection(item1, item2);
        }

        @Override
        public View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup mainContainer) {
            return DirectosListFragment.this.getHuecoView(ueAdItem, mainContainer);
        }

        @Override
        public void startLoadHueco(View view, UEAdItem ueAdItem) {

        }

        @Override
        public boolean isHuecoLoaded(View view, UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public boolean hasToRefresh(UEAdItem ueAdItem) {
            return false;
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
        public void onBindViewHolderItem(RecyclerView.ViewHolder recyclerViewHolder, int position, EventoDeportivoVista item) {
            DirectosListFragment.this.onBindViewHolderItem(recyclerViewHolder, item);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder sectionViewHolder, int position, EventoDeportivoVista item) {
            DirectosListFragment.this.onBindViewHolderSection((DirectosSectionViewHolder) sectionViewHolder, item);
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // Called for item rows, whose entries are EventoDeportivoVista.
            EventoDeportivoVista currentItem = (EventoDeportivoVista) getItem(position);
            return DirectosListFragment.this.getItemViewTypeCustomization(currentItem);
        }

        @Override
        public void reloadHueco(ViewGroup view, UEAdItem ueAdItem) {

        }

        @Override
        public void pauseHueco(View view) {
            DirectosListFragment.this.pauseHueco(view);
        }

        @Override
        public void resumeHueco(View view) {
            DirectosListFragment.this.resumeHueco(view);
        }
    }

    /**
     * Cancels any running task so only the newest one delivers data; needs mMenuItem to build the
     * URL.
     */
    private void launchGetData() {
        mIsAsyncTaskRunning = true;
        if (mGetDirectosAsynctask != null) {
            mGetDirectosAsynctask.cancel(true);
        }

        mGetDirectosAsynctask = new GetDirectosAsynctask();
        mGetDirectosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }
}
