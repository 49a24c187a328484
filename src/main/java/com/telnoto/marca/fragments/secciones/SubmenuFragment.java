/*
 * Shows a list of submenu items fetched as JSON from the menu item's URL, with ad slots placed
 * between the items and a sticky ad managed alongside them. onViewCreated shows the progress view
 * and either requests the list or reuses one already held. getEquiposList fetches with Volley,
 * parses on the thread pool and hands the result to populate, which builds or updates the adapter
 * and switches to the content view. The fields loaded, mListHuecos and mStartLoadHuecosPending
 * decide whether a visibility change repopulates, starts the slots for the first time or only
 * reloads the sticky ad. onCreateView must have run before any fetch, because the fetch drives the
 * refresh spinner.
 */
package com.telnoto.marca.fragments.secciones;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.portadilla.SubmenuItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.marcatv.SubmenuItemViewHolder;
import com.telnoto.marca.parser.marcaTv.EquiposParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

public class SubmenuFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the menu item and onCreate reads it back.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    public static final String ARG_ID_SECTION_ADUNIT = "ID_SECTION_ADUNIT";
    private MenuItem mMenuItem;

    private View mErrorView;
    private View mProgressView;
    private SwipeRefreshLayout refreshContainer;
    private RecyclerView mRecyclerView;
    private List<SubmenuItem> mMenuList;
    private EquiposAdapter equipoAdapter;
    private EquiposInteractionListener mListener;
    /**
     * Passed with mModelAdUnit to AdHelper to choose the ad item list, the slot positions and the
     * interstitial request.
     */
    public String mIdAdUnit;
    public String mModelAdUnit;

    /**
     * Set at the end of a populate that showed content; fragmentIsVisibleToUser uses it to choose
     * between populating and only re-tracking and reloading ads.
     */
    protected boolean loaded;

    /**
     * Cache of ad items built lazily by getHuecosList; populate's update branch clears it so the
     * next adapter init gets a fresh list.
     */
    protected List<UEAdItem> mListHuecos;
    /**
     * Stays true until the adapter's startLoadHuecos runs; after that, a return to visibility
     * reloads only the sticky ad instead of starting every slot again.
     */
    protected boolean mStartLoadHuecosPending = true;
    protected IStickyManager mStickyManager;

    public static SubmenuFragment newInstance(MenuItem item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, item);
        SubmenuFragment fragment = new SubmenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Left null when no arguments were set, yet getEquiposList and getHuecosList call
            // methods on it, so callers are expected to use newInstance.
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipos, container, false);
        mErrorView = view.findViewById(R.id.equipos_error);
        mProgressView = view.findViewById(R.id.equipos_progress);
        refreshContainer = view.findViewById(R.id.equipos_refresh_container);
        // A pull-to-refresh calls onRefresh, which requests the whole list again.
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.equipos_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActionBar() != null)
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
        // The progress view stays until populate shows content or onError shows the error view.
        showProgressView();
        // A list kept from an earlier load is shown again without a new request.
        if (mMenuList == null || mMenuList.size() == 0) {
            getEquiposList();
        } else {
            populate();
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // populate returns early while no list has arrived, so this branch can repeat until the
        // fetch completes.
        if (!loaded) populate();
        else {
            // Resets the inherited tracked flag before sending the page view again.
            tracked = false;
            analiticaStart();
            // The first visible moment after loading starts every slot, later ones only reload the
            // sticky ad.
            if (mStartLoadHuecosPending) checkHuecos();
            else reloadAds();
        }
    }

    protected void checkHuecos() {
        // Skipped while the fragment is not visible; each call that passes also requests a new
        // interstitial.
        if (getUserVisibleHint()) {
            if (equipoAdapter != null) equipoAdapter.startLoadHuecos();
            showFullScreenAds();
        }
    }

    //Intersticial
    private void showFullScreenAds() {
        AdHelper.getInstance().requestFullScreenAds(getActivity(), mIdAdUnit, mModelAdUnit);
    }

    private void reloadAds() {
        if (getStickyManager() != null) {
            // The sticky ad reloads when AdHelper asks for reloads on visibility changes, or when
            // it has not loaded yet.
            if (reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded()) {
                getStickyManager().loadSticky();
            }
        }
    }


    /**
     * Obtenemos si se deben recargar los anuncios cuando la vista visible cambia de visibilidad
     */
    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity wins over the parent fragment; if neither implements the interface,
        // the listener stays null.
        if (context instanceof EquiposInteractionListener) {
            mListener = (EquiposInteractionListener) context;
        } else if (getParentFragment() instanceof EquiposInteractionListener) {
            mListener = (EquiposInteractionListener) getParentFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (equipoAdapter != null) equipoAdapter.resumeHuecos();
    }

    @Override
    public void onPause() {
        // Banners are paused before the superclass pause, mirroring onResume, which resumes them
        // after it.
        if (equipoAdapter != null) equipoAdapter.pauseHuecos();
        super.onPause();
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UEGfkManager.Companion.getInstance().tryToStopCurrentVideo(getContext());
    }

    @Override
    public void analiticaStart() {
        // Nothing is sent while detached or hidden; the GfK impression needs both an analytics
        // interface and a menu item, and the page view needs non-null tags.
        if (getActivity() != null && getUserVisibleHint()) {
            String[] analiticTags = Utils.getAnaliticaTags(mMenuItem);
            UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null && mMenuItem != null) {
                analyticInterface.trackGfkImpression(mMenuItem.getActionType());
            }
            if (analiticTags != null) {
                Analitica.sendAnalyticPageView(getActivity(), analiticTags, null, null, null, null, "videos", null, null, null, null, null, null, false);
            }
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    @Override
    public void onRefresh() {
        getEquiposList();
    }

    @Override
    public void refreshDataChildren(Bundle arguments) {
        // The arguments are ignored; any child refresh simply refetches the list.
        onRefresh();
    }

    private void getEquiposList() {
        // Returns quietly when detached; otherwise refreshContainer must already exist from
        // onCreateView.
        if (getContext() == null) return;
        refreshContainer.setRefreshing(true);
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mMenuItem.getUrlJSON(), true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(final String response) {
                // The raw response passed to executeOnExecutor is parsed off the main thread by
                // parseJson, and the parsed list reaches onFinish.
                new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<List<SubmenuItem>>() {
                    @Override
                    public List<SubmenuItem> parseJson(String json) {
                        return EquiposParser.getInstance().parseList(json);
                    }

                    @Override
                    public void onFinish(List<SubmenuItem> list) {
                        // A null or empty result replaces the old list, and populate then does
                        // nothing, so the previous views stay while the spinner stops.
                        mMenuList = list;
                        populate();
                        refreshContainer.setRefreshing(false);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            }

            @Override
            public void onError(VolleyError error) {
                refreshContainer.setRefreshing(false);
                // A failure is reported with its status code only when an HTTP response exists;
                // errors without one just show the error view.
                if (error.networkResponse != null) {
                    StatsTracker.trackFallaFichero(getContext(), "MarcaTV", mMenuItem.getUrlJSON(), error.networkResponse.statusCode);
                }
                showErrorView();
            }
        });
    }

    private void populate() {
        if (mMenuList == null || mMenuList.size() == 0) return;
        // First build: with the fragment hidden, analytics and slots wait, and since loaded
        // becomes true below, fragmentIsVisibleToUser later finds mStartLoadHuecosPending still
        // true and calls checkHuecos.
        if (equipoAdapter == null) {
            equipoAdapter = new EquiposAdapter(getContext(), mMenuList, getHuecosList(), getHuecosPositions());
            mRecyclerView.setAdapter(equipoAdapter);
            if (getUserVisibleHint()) {
                analiticaStart();
                checkHuecos();
            }
        } else {
            // Clearing the cache makes updateList fetch a new ad item list through getHuecosList.
            mListHuecos = null;
            equipoAdapter.updateList(mMenuList);
            // A recreated view brings a new RecyclerView without an adapter, so the existing
            // adapter is attached to it again.
            if (mRecyclerView.getAdapter() != equipoAdapter) mRecyclerView.setAdapter(equipoAdapter);
            analiticaStart();
            reloadAds();
        }
        equipoAdapter.notifyDataSetChanged();
        showContentView();
        loaded = true;
    }

    /**
     * Adapter that lays out submenu items with ad slots at the positions from getHuecosPositions;
     * every item counts as one section, so section holders are never built here.
     */
    private class EquiposAdapter extends SectionablePublicidadRecyclerAdapter<SubmenuItem, UEAdItem> {

        private EquiposAdapter(Context context, List<SubmenuItem> lista, List<UEAdItem> listaHuecos, Integer... listaPosAdd) {
            super(context, lista, listaHuecos, SubmenuItem.class, UEAdItem.class, listaPosAdd);
        }

        private void updateList(List<SubmenuItem> nuevaLista) {
            if (SubmenuFragment.this.getContext() == null) return;
            // Rebuilds the adapter's content with the new list plus freshly computed ad items and
            // positions; skipped when detached.
            this.init(SubmenuFragment.this.getContext(), nuevaLista, getHuecosList(), SubmenuItem.class, UEAdItem.class, getHuecosPositions());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return SubmenuItemViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, SubmenuItem item) {
            ((SubmenuItemViewHolder) holder).onBind(item);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, SubmenuItem item) {
        }

        @Override
        public boolean isTheSameSection(SubmenuItem elementoActual, SubmenuItem siguienteElemento) {
            // Any two items count as the same section.
            return true;
        }

        @Override
        public View getHuecoView(int position, final UEAdItem hueco, ViewGroup parent) {
            View view;
            view = equipoAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, parent, false);
            //Ajustamos el tamaño máximo de los anuncios
            boolean adItemIsSticky = getStickyManager().isAdUnitSticky(hueco);
            if (!adItemIsSticky) {
                AdHelper.getInstance().setMaxSize(hueco, view);
            } else {
                view.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public synchronized int getCountCustomization() {
            return super.getCountCustomization();
        }

        @Override
        public void pauseHueco(View view) {
            final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.pause();
            }
        }

        @Override
        public void resumeHueco(View view) {
            final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.resume();
            }
        }

        @Override
        public boolean isHuecoLoaded(View view, UEAdItem huecoDfp) {
            return false;
        }

        @Override
        public boolean hasToRefresh(UEAdItem huecoDfp) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup view, UEAdItem huecoDfp) {

        }

        @Override
        public void startLoadHueco(View view, UEAdItem huecoDfp) {
            // The same sticky check applies at load time, so a sticky slot never loads inside the
            // list.
            boolean adItemIsSticky = getStickyManager().isAdUnitSticky(huecoDfp);
            if (!adItemIsSticky) {
                AdHelper.getInstance().startLoadDefaultHuecoList(view, huecoDfp, this, false);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void startLoadHuecos() {
            // The base class starts the slots, then the pending flag is cleared and the sticky ad
            // is loaded.
            super.startLoadHuecos();
            mStartLoadHuecosPending = false;
            if (getStickyManager() != null) getStickyManager().loadSticky();
        }
    }


    /**
     * Use to launch requests to huecoDfp manager
     */
    private List<UEAdItem> getHuecosList() {
        // The list is requested only when the cache is empty, but the sticky manager is given it
        // on every call.
        if (mListHuecos == null) {
            mListHuecos = AdHelper.getInstance().getAdsListByModel(mIdAdUnit, mModelAdUnit, mMenuItem.getUrlWeb());
        }
        if (getStickyManager() != null) {
            getStickyManager().setFixedPosition(mListHuecos);
        }
        return mListHuecos;
    }

    private Integer[] getHuecosPositions() {
        // Positions beyond the item count become -1. For example, with 5 items, positions [2, 8,
        // -1] become [2, -1, -1], while a position of exactly 5 is kept because the check is
        // strictly greater than.
        Integer[] array = AdHelper.getInstance().getAdsPositionsByModel(mIdAdUnit, mModelAdUnit);
        if (array != null) {
            int to = array.length;
            // mMenuList is non-null here because both callers run only after populate's empty-list
            // guard.
            int listSize = mMenuList.size();
            for (int i = 0; i < to; i++) {
                if (array[i] != -1 && array[i] > listSize) {
                    array[i] = -1;
                }
            }
        }
        return array;
    }

    private int getDividerHeight() {
        return 1;
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }

    private void showContentView() {
        // Each of the three view helpers passes a different view first and the other two after it.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Implemented by the host activity or parent fragment, whichever onAttach finds first.
     */
    public interface EquiposInteractionListener {
        void onEquiposSelected(MenuItem item);
    }

    /**
     * Método usado para obtener el manager para los contenidos stickys.
     */
    protected IStickyManager getStickyManager() {
        // Created once from the view current at the first call and cached for the rest of the
        // fragment's life.
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }
}
