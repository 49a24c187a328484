/*
 * Shows a football trophy ranking: it fetches the menu item's JSON feed, parses it in a background
 * task into players, and lists the players of one trophy at a time in a RecyclerView with ad slots
 * mixed in. Data flows from launchGetData through ParseTrofeosTask into mTrofeos and then
 * populate, which fills the spinner, builds or refreshes the adapter and switches between
 * progress, error and content views. Two flags gate this: mIsActive must be true before populate
 * does anything, and loaded, set by populate, lets later visibility changes fire analytics and
 * ads. The trophy stored in mTrophySelected decides which players the adapter receives.
 */
package com.telnoto.marca.fragments.secciones;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.trofeos.TrofeosJugadorViewHolder;
import com.telnoto.marca.holders.trofeos.TrofeosSectionViewHolder;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parserstasks.ParseTrofeosTask;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.JugadorVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.TrofeosVista;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class TrofeosFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener, ScrollToTopListener {

    /**
     * View type the adapter returns for the first player row; getViewTypeCount adds one to the
     * parent's count to make room for it.
     */
    public static int TYPE_BEST_PLAYER = 835;

    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_ID_COMPETITION = "arg_id_comp";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    private View mProgressView;
    private View mErrorView;
    private SwipeRefreshLayout refreshContainer;
    private RecyclerView mRecyclerView;
    private TrofeosFutbolAdapter mTrofeosAdapter;
    private Spinner mSpinnerTrofeos;

    private MenuItem mMenuItem;
    private List<UEAdItem> mHuecosList;
    private String mIdCompetition;
    private String mTrophySelected;
    private TrofeosVista mTrofeos;
    private ParseTrofeosTask parseTrofeosTask;


    private boolean mIsActive;
    private ViewGroup mBannerLay;
    /**
     * Indica si ya se han cargado los contenidos del fragment; solo entonces se lanzan
     * la analítica y las pubis cuando el fragment se hace visible
     */
    private boolean loaded;

    protected IStickyManager mStickyManager;

    public static TrofeosFragment newInstance(MenuItem menuItem, boolean autoLoadContents) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        // menuItem must be non-null because its id is read here. An id matching neither key stores
        // no competition id, so mIdCompetition stays null and null is what ParseTrofeosTask
        // receives.
        if (menuItem.getId().contains("primera-division")) {
            args.putString(ARG_ID_COMPETITION, "2.1.1");
        } else if (menuItem.getId().contains("segunda-division")) {
            args.putString(ARG_ID_COMPETITION, "2.1.2");
        }

        args.putBoolean(ARG_AUTO_LOAD, autoLoadContents);

        TrofeosFragment fragment = new TrofeosFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public TrofeosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            mIdCompetition = args.getString(ARG_ID_COMPETITION);
            // The argument can only switch the flag on, so a true value already set by
            // fragmentBecomeActive is never cleared by a false auto-load argument.
            if (!mIsActive)
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trofeos_futbol, container, false);

        mSpinnerTrofeos = root.findViewById(R.id.spinner_trofeo);
        mErrorView = root.findViewById(R.id.fragment_clasificacion_futbol_error);
        mProgressView = root.findViewById(R.id.fragment_clasificacion_futbol_progress);
        refreshContainer = root.findViewById(R.id.fragment_clasificacion_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = root.findViewById(R.id.fragment_clasificacion_futbol_container);
        mBannerLay = root.findViewById(R.id.banner_layout_top);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dropping the old sticky manager makes getStickyManager build a new one from this newly
        // inflated view on its next call.
        mStickyManager = null;
        // With no DFP structure there is no header banner to fill, so its container is hidden from
        // the start.
        if (!AdHelper.isDFPStructureAvailable()) {
            mBannerLay.setVisibility(View.GONE);
        }

        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated while parsed data is still held, it is redrawn from mTrofeos
        // without a new request.
        if (mTrofeos == null)
            launchGetData();
        else
            populate();
    }

    @Override
    public void onPause() {
        // Ad slot views are paused and resumed with the fragment, but only once an adapter exists;
        // before the first populate there is nothing to pause.
        if (mTrofeosAdapter != null) {
            mTrofeosAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTrofeosAdapter != null) {
            mTrofeosAdapter.resumeHuecos();
        }
    }

    @Override
    public void onDestroy() {
        if (parseTrofeosTask != null) {
            parseTrofeosTask.cancel(true);
            parseTrofeosTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // Before the first populate there is no content, so analytics and ads wait until populate
        // runs them itself.
        if (loaded) {
            analiticaStart();
            loadPubi();
        }
    }

    /** The page's tab was shown: the trophies are shown from now on, and now if they are in. */
    @Override
    public void fragmentBecomeActive(String tag, String menuId) {
        super.fragmentBecomeActive(tag, menuId);
        mIsActive = true;
        // If data arrived while the fragment was inactive, the parse callback only stored it, so
        // this is where it gets shown.
        if (!loaded) {
            populate();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full load, which also swaps in the progress view and discards
        // nothing until the new parse succeeds.
        launchGetData();
    }

    @Override
    public void analiticaStart() {
        // Nothing is tracked when the menu item yields no tags or the fragment is detached.
        String[] tags = Utils.getAnaliticaTags(mMenuItem);
        if (tags != null && getContext() != null) {
            // Métrica GFK
            UECoreManager coreManager = UECoreManager.Companion.getInstance();
            UEAnalyticInterface analytic = coreManager.getAnalyticInterface();

            if (analytic != null && mMenuItem != null) {
                analytic.trackGfkImpression(mMenuItem.getActionType());
            }

            Analitica.sendAnalyticPageView(getContext(), tags, null, null, null, null, "clasificados", null, null, null, null, null, null, false);
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    private void launchGetData() {
        // The progress view is shown before the context check, so a call while detached leaves the
        // progress view up and sends no request.
        showProgressView();
        if (getContext() == null)
            return;
        VolleyConnection conn = VolleyConnection.Companion.getInstance(getContext());
        conn.createGetRequest(mMenuItem.getUrlJSON(), true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed off the main thread, and the callback checks isAdded
                // because the fragment may have been detached while parsing.
                new ParseTrofeosTask(mIdCompetition, jugadores -> {
                    if (!isAdded())
                        return;

                    // A null result shows the error view. An empty list is still stored, and
                    // populate then shows the error view for it.
                    if (jugadores != null) {
                        mTrofeos = new TrofeosVista();
                        mTrofeos.setJugadoresList(jugadores);
                        // While inactive, the data is only kept, and fragmentBecomeActive calls
                        // populate later.
                        if (mIsActive)
                            populate();
                    } else {
                        showErrorView();
                    }
                    // Runs after both branches, so the swipe indicator stops whether parsing
                    // succeeded or not.
                    refreshContainer.setRefreshing(false);

                }).execute(result);
            }

            @Override
            public void onError(VolleyError volleyError) {
                showErrorView();
            }
        });
    }

    /**
     * CONFIGURAR ADAPTERS RECYCLER VIEW
     */
    private void configureAdapter() {

        // The first call builds the adapter for the current trophy. Later calls reattach it if the
        // RecyclerView lost it, re-run init with the new player list and fresh ad slots, then
        // redraw everything.
        if (mTrofeosAdapter == null) {
            mTrofeosAdapter = new TrofeosFutbolAdapter(getContext(), getPlayersByTrophy(), getHuecosList(), getHuecosPositions());
            mRecyclerView.setAdapter(mTrofeosAdapter);
        } else {
            if (mRecyclerView.getAdapter() != mTrofeosAdapter)
                mRecyclerView.setAdapter(mTrofeosAdapter);
            mTrofeosAdapter.updateList(getPlayersByTrophy());
            mTrofeosAdapter.notifyDataSetChanged();
        }
    }

    private void populate() {
        if (mIsActive) {
            // Lists and spinner are only built with players; a load without any shows the error
            // view. loaded is set either way, so later visibility changes still fire analytics and
            // ads.
            if (mTrofeos != null && mTrofeos.getPlayers() != null && !mTrofeos.getPlayers().isEmpty()) {
                loadSpinner();
                configureAdapter();
                showContentView();
            } else if (mTrofeos != null) {
                showErrorView();
            }

            // The header banner is sized even when there are no players, as long as ad slots
            // exist.
            setMaxSizeBanner();

            // Analytics and ads fire here only if the fragment is already visible; otherwise
            // fragmentIsVisibleToUser fires them once loaded is true.
            if (getUserVisibleHint()) {
                analiticaStart();

                loadPubi();
            }
            loaded = true;
        }
    }

    private void loadSpinner() {
        if (getContext() == null)
            return;
        // Without a user choice, the first player's trophy is selected, matching what
        // getPlayersByTrophy picks.
        if (mTrophySelected == null) {
            mTrophySelected = mTrofeos.getPlayers().get(0).getTrophyName();
        }
        List<String> names = new ArrayList<>();
        // Names are deduplicated in first-seen order, so players with trophies a, b, a yield the
        // entries a and b.
        for (JugadorVista jugadorVista : mTrofeos.getPlayers()) {
            String name = Utils.capitalizeWords(jugadorVista.getTrophyName());
            // One hyphenated trophy id is swapped for its display spelling; the check ignores
            // case, so it matches whatever capitalization was applied.
            if ("miguel-munoz".equalsIgnoreCase(name))
                name = "Miguel Muñoz";
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // With a single trophy there is nothing to choose, so the spinner is hidden and the
        // default selection stands.
        if (names.size() > 1) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            mSpinnerTrofeos.setAdapter(adapter);
            mSpinnerTrofeos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The display spelling is mapped back to the raw id. getPlayersByTrophy
                    // matches ignoring case, so other capitalized names still match their trophy
                    // names.
                    mTrophySelected = mSpinnerTrofeos.getSelectedItem().toString();
                    if ("Miguel Muñoz".equalsIgnoreCase(mTrophySelected)) {
                        mTrophySelected = "miguel-munoz";
                    }
                    // Each selection rebuilds the list through updateList rather than creating a
                    // new adapter.
                    configureAdapter();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            mSpinnerTrofeos.setVisibility(View.GONE);
        }
    }

    private List<JugadorVista> getPlayersByTrophy() {
        if (mTrophySelected == null) {
            mTrophySelected = mTrofeos.getPlayers().get(0).getTrophyName();
        }
        List<JugadorVista> jugadores = new ArrayList<>();
        for (JugadorVista jugadorVista : mTrofeos.getPlayers()) {
            // Only players of the selected trophy are kept, in feed order, so the first match
            // becomes the best-player row.
            if (mTrophySelected.equalsIgnoreCase(jugadorVista.getTrophyName())) {

                // Salvo al primero, se añade el equipo al nombre del jugador si aún no lo lleva
                if (jugadores.size() > 0 && !jugadorVista.getName().contains("(")) {
                    jugadorVista.setName(jugadorVista.getName() +
                            (!TextUtils.isEmpty(jugadorVista.getTeam()) ? " (" + jugadorVista.getTeam() + ")" : ""));
                }

                jugadores.add(jugadorVista);
            }
        }

        return jugadores;
    }

    private void loadPubi() {

        // With an initialized sticky manager, the adapter loads all slots, but only if ads reload
        // on visibility or the sticky ad is not loaded yet. Otherwise just the first slot is
        // loaded into the header container.
        if (getStickyManager() != null && getStickyManager().isStickyInitialized()) {
            // Cargar Huecos
            if (mTrofeosAdapter != null) {
                if (reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded()) {
                    mTrofeosAdapter.startLoadHuecos();
                }
            }
        } else if (mBannerLay != null && getHuecosList().size() > 0) {
            // Cargar cabecera
            UEAdItem dfpAdItem = getHuecosList().get(0);
            if (mTrofeosAdapter != null) {
                AdHelper.getInstance().setMaxSize(dfpAdItem, mBannerLay);
                mTrofeosAdapter.startLoadHueco(mBannerLay, dfpAdItem);
            }
        }

        // Full-screen ads are requested on every call, whichever branch ran above.
        showFullScreenAds();
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    private void setMaxSizeBanner() {
        if (mBannerLay != null && getHuecosList().size() > 0) {
            UEAdItem dfpAdItem = getHuecosList().get(0);
            AdHelper.getInstance().setMaxSize(dfpAdItem, mBannerLay);
        }
    }

    private void showFullScreenAds() {
        if (getActivity() != null && mMenuItem != null) {
            // An empty web URL on the menu item is replaced by a fixed default address before the
            // request.
            String webUrl = !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.diario-deportivo.example";
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(), webUrl, null);
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        // Comparison uses MenuItem.equals and is false when either item is null.
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    private class TrofeosFutbolAdapter extends SectionablePublicidadRecyclerAdapter<JugadorVista, UEAdItem> {
        private TrofeosFutbolAdapter(Context context, List<JugadorVista> objects, List<UEAdItem> huecos, Integer... positions) {
            super(context, objects, huecos, JugadorVista.class, UEAdItem.class, positions);
        }

        private void updateList(List<JugadorVista> objects) {
            if (TrofeosFragment.this.getContext() != null) {
                // Ad slots and positions are fetched again on each update rather than reused from
                // construction.
                init(TrofeosFragment.this.getContext(), objects, TrofeosFragment.this.getHuecosList(), JugadorVista.class, UEAdItem.class, TrofeosFragment.this.getHuecosPositions());
            }
        }

        @Override
        public boolean isTheSameSection(JugadorVista prev, JugadorVista next) {
            JugadorVista firstPlayer = null;
            // Scans the adapter's mixed item list for the first JugadorVista, skipping any ad
            // entries before it.
            for (Object obj : items) {
                if (obj instanceof JugadorVista) {
                    firstPlayer = (JugadorVista) obj;
                    break;
                }
            }
            // True for every pair except when prev is that first player. So a single section
            // header is placed right after the best player. getTeam() may be null on either side.
            return !(firstPlayer != null && prev != null && prev.getName() != null && prev.getName().equals(firstPlayer.getName())
                    && TextUtils.equals(prev.getTeam(), firstPlayer.getTeam()));
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // El primer jugador de la lista es el mejor jugador
            if (getOriginalItemPosition(position) == 0) {
                return TYPE_BEST_PLAYER;
            }
            return super.getItemViewTypeCustomization(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return TrofeosJugadorViewHolder.onCreate(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return TrofeosSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, JugadorVista item) {
            // The holder receives the player's index in the list rather than the adapter position,
            // and holders of another type are left unbound.
            if (holder instanceof TrofeosJugadorViewHolder)
                ((TrofeosJugadorViewHolder) holder).onBind(getOriginalItemPosition(position), item);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, JugadorVista sectionItem) {
            if (holder instanceof TrofeosSectionViewHolder) {
                ((TrofeosSectionViewHolder) holder).onBind(sectionItem.getTrophyName(), mTrofeos.getNumTrofeos());
            }

        }

        @Override
        public View getHuecoView(int position, UEAdItem huecoContent, ViewGroup parent) {
            // Cargar la vista del hueco
            View huecoView = View.inflate(TrofeosFragment.this.getContext(), R.layout.dfp_roba_list_item, null);
            View bannerLay = huecoView.findViewById(R.id.banner_layout);
            // The slot at position 0 keeps its view but hides its banner container. Sticky ad
            // units are hidden because the sticky manager shows them elsewhere.
            if (bannerLay != null && position == 0) {
                bannerLay.setVisibility(View.GONE);
            } else if (!getStickyManager().isAdUnitSticky(huecoContent)) {
                AdHelper.getInstance().setMaxSize(huecoContent, huecoView);
            } else {
                huecoView.setVisibility(View.GONE);
            }

            return huecoView;
        }

        @Override
        public void pauseHueco(View huecoView) {
            UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.pause();
            }
        }

        @Override
        public void resumeHueco(View huecoView) {
            UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.resume();
            }
        }

        @Override
        public void startLoadHueco(View huecoView, UEAdItem huecoContent) {
            // Sticky units are hidden instead of loaded. Others load through AdHelper with this
            // adapter passed along.
            if (!getStickyManager().isAdUnitSticky(huecoContent))
                AdHelper.getInstance().startLoadDefaultHuecoList(huecoView, huecoContent, this, false);
            else
                huecoView.setVisibility(View.GONE);
        }

        @Override
        public void startLoadHuecos() {
            // The sticky ad is loaded after the regular slots have started.
            super.startLoadHuecos();

            if (getStickyManager() != null) {
                getStickyManager().loadSticky();
            }
        }

        @Override
        public void reloadHueco(ViewGroup adLay, UEAdItem huecoContent) {
        }

        /**
         * Every slot is reported as not loaded, and hasToRefresh below never asks for a refresh.
         */
        @Override
        public boolean isHuecoLoaded(View huecoView, UEAdItem huecoContent) {
            return false;
        }

        @Override
        public boolean hasToRefresh(UEAdItem UEAdItem) {
            return false;
        }
    }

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
     * Devuelve la lista de huecos para la sección
     */
    private List<UEAdItem> getHuecosList() {
        // Recomputed on every call: each call queries AdHelper again, re-applies the sticky fixed
        // positions and may hide the header container once the sticky manager is initialized.
        mHuecosList = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        if (getStickyManager() != null) {
            getStickyManager().setFixedPosition(mHuecosList);
            if (getStickyManager().isStickyInitialized() && mBannerLay != null)
                mBannerLay.setVisibility(View.GONE);
        }

        return mHuecosList;
    }

    /**
     * Devuelve el array de posiciones correspondiente a los huecos de la lista
     */
    private Integer[] getHuecosPositions() {
        // The array from AdHelper is changed in place. The first slot whose position is -1 and
        // whose id is "banner" is moved to position 0, so positions [-1, 5] with a banner first
        // become [0, 5]. Only that first match changes.
        Integer[] posiciones = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
        List<UEAdItem> huecos = getHuecosList();

        // Añadir posiciones para hueco de la cabecera
        Integer[] finalPositions = posiciones;
        int posLimit = finalPositions.length;
        for (int i = 0; i < posLimit; i++) {
            if (finalPositions[i] == -1 && TextUtils.equals(huecos.get(i).getId(), "banner")) {
                finalPositions[i] = 0;
                break;
            }
        }

        return finalPositions;
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Jumps without animation; before the view exists the call does nothing.
            mRecyclerView.scrollToPosition(0);
        }
    }

    protected IStickyManager getStickyManager() {
        // Created lazily from getView(). Called before the view exists, it gets a null view, and
        // that instance is then kept until the view is recreated.
        if (mStickyManager == null)
            mStickyManager = StickyManager.newInstance(getView());
        return mStickyManager;
    }
}
