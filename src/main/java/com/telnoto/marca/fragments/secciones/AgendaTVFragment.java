/*
 * Shows a date-grouped TV schedule list with ad slots mixed in, loaded from the menu item's JSON
 * URL. getAgenda fetches the text with Volley and parses it off the main thread with
 * ParseAgendaTvTask. The result is stored in mAgendaItems, and populate then builds a sectioned
 * adapter that groups consecutive items by isTheSameSection and inserts ad items (UEAdItem) at the
 * positions the ad model gives. Ad loading follows the fragment: it starts when the fragment
 * becomes visible and pauses and resumes with onPause and onResume. Ad units that the sticky
 * manager marks as sticky are hidden in the list and loaded through the sticky manager instead.
 * Pull-to-refresh runs the same fetch again and rebuilds the whole list.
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

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.agenda.AgendaItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.agenda.AgendaSectionViewHolder;
import com.telnoto.marca.holders.agenda.AgendaViewHolder;
import com.telnoto.marca.parserstasks.ParseAgendaTvTask;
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
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

public class AgendaTVFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the menu item and onCreate reads it back.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";

    private RecyclerView mRecyclerView;
    private View mProgressView, mErrorView;
    private MenuItem mMenuItem;

    /**
     * Null until the first parse finishes; it belongs to the fragment rather than the view, so
     * onViewCreated can repopulate a recreated view without a network call.
     */
    private List<AgendaItem> mAgendaItems;

    private AgendaTVAdapter mAdapter;

    private SwipeRefreshLayout refreshContainer;

    /**
     * Tied to the current view hierarchy; onCreateView resets it so getStickyManager rebuilds it
     * from the new root view.
     */
    private IStickyManager mStickyManager;

    /**
     * Passes the menu item through the arguments bundle so it is still available after the system
     * recreates the fragment.
     */
    public static AgendaTVFragment newInstance(MenuItem menuItem) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        AgendaTVFragment fragment = new AgendaTVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marcadores, container,
                false);
        mErrorView = view.findViewById(R.id.ue_cms_item_error_view);
        mProgressView = view.findViewById(R.id.directos_progress);
        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.directos_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.marcadores_list);
        // Drops any manager built for an earlier view, because it would still point at views that
        // no longer exist.
        mStickyManager = null;
        return view;
    }

    /**
     * Built lazily from getView(), so it must only be called once the view exists. The instance is
     * cached and reused on later calls until the view is recreated.
     */
    private IStickyManager getStickyManager(){
        if (mStickyManager == null){
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActionBar() != null) {
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
        }

        // The progress view stays up until populate or the error callback switches to content or
        // error.
        showProgressView();
        if (mAgendaItems == null) {
            getAgenda();
        } else {
            populate();
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        if (mAdapter != null){
            mAdapter.startLoadHuecos();
        }
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause runs.
        if (mAdapter != null){
            mAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null){
            mAdapter.resumeHuecos();
        }
    }

    @Override
    public void onRefresh() {
        getAgenda();
    }

    protected void showFullScreenAds() {
        if (getActivity() != null && mMenuItem != null) {
            // When the menu item has no web URL, a fixed default URL is passed as the content URL
            // for the full-screen ad request.
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.news-site.example", null);
        }
    }

    @Override
    public void analiticaStart() {
        // tracked is set only when analytics tags exist. If Utils.getAnaliticaTags returns null,
        // every later call repeats the full-screen ad request and the GfK impression.
        if (getActivity() != null && !tracked) {
            showFullScreenAds();
            final UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null && mMenuItem != null){
                analyticInterface.trackGfkImpression(mMenuItem.getActionType());
            }
            String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
            if (analiticaTags != null) {
                Analitica.sendAnalyticPageView(getActivity(), analiticaTags, null, null, null, null, "especial", null, null, null, null, null, null, false);
                tracked = true;
            }
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    private void populate() {
        // A null or empty list shows the error view instead of an empty list.
        if (mAgendaItems != null && mAgendaItems.size() > 0) {

            // A new adapter is created on every populate, so a refresh replaces the whole list
            // together with its ad slots and positions.
            mAdapter = new AgendaTVAdapter(getContext(), mAgendaItems, getHuecosList(), getHuecosPositions());

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            showContentView();

            // Covers the case where the fragment was already visible before the data arrived.
            if (getUserVisibleHint()) {
                mAdapter.startLoadHuecos();
            }
        } else {
            showErrorView();
        }
        // Runs on both the content path and the error path.
        analiticaStart();
    }


    /**
     * Hands the ad list to the sticky manager before the adapter gets it, so sticky units are
     * fixed before the list is built. This reads mMenuItem directly and expects it to be set.
     */
    protected List<UEAdItem> getHuecosList() {
        List<UEAdItem> mHuecosList = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        getStickyManager().setFixedPosition(mHuecosList);
        return mHuecosList;
    }

    protected Integer[] getHuecosPositions() {
        return AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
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
     * The list adapter for the agenda. Grouping is decided by the fragment's isTheSameSection, and
     * binding and banner pause and resume go to the fragment's methods. No slot is ever reported
     * as loaded or as needing a refresh, and reloadHueco does nothing.
     */
    private class AgendaTVAdapter extends SectionablePublicidadRecyclerAdapter<AgendaItem, UEAdItem> {

        private AgendaTVAdapter(Context context, List<AgendaItem> items, List<UEAdItem> huecosItems, Integer... idHuecosPositions) {
            super(context, items, huecosItems, AgendaItem.class, UEAdItem.class, idHuecosPositions);
        }

        @Override
        public boolean isTheSameSection(AgendaItem agendaItem, AgendaItem agendaSection) {
            return AgendaTVFragment.this.isTheSameSection(agendaItem, agendaSection);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int position) {
            return AgendaViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return AgendaSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, AgendaItem itemData) {
            AgendaTVFragment.this.onBindViewHolderItem(holder, itemData);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, AgendaItem sectionData) {
            AgendaTVFragment.this.onBindViewHolderSection((AgendaSectionViewHolder) holder, sectionData);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, UEAdItem adItem) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, UEAdItem adItem) {}

        @Override
        public boolean hasToRefresh(UEAdItem adItem) {
            return false;
        }

        @Override
        public void pauseHueco(View huecoView) {
            AgendaTVFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            AgendaTVFragment.this.resumeHueco(huecoView);
        }

        @Override
        public View getHuecoView(int position, final UEAdItem adItem, final ViewGroup parent) {
            View view = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
            if (!getStickyManager().isAdUnitSticky(adItem)) {
                AdHelper.getInstance().setMaxSize(adItem, view);
            } else {
                view.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public void startLoadHuecos(){
            // The superclass loads the in-list slots first, and then the sticky manager loads the
            // sticky units.
            super.startLoadHuecos();
            if (getStickyManager() != null){
                getStickyManager().loadSticky();
            }
        }

        @Override
        public void startLoadHueco(View huecoView, UEAdItem adItem) {
            // Mirrors getHuecoView: only non-sticky units load into the list view, passing this
            // adapter and true. Sticky ones stay hidden.
            if (! getStickyManager().isAdUnitSticky(adItem)) {
                AdHelper.getInstance().startLoadDefaultHuecoList(huecoView, adItem, mAdapter, true);
            } else {
                huecoView.setVisibility(View.GONE);
            }
        }
    }

    protected View getHuecoView(UEAdItem adItem) {
        return getDefaultHuecoView(adItem);
    }

    protected void resumeHueco(View huecoView) {
        UEBannerView adView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (adView != null) {
            adView.resume();
        }
    }

    protected void pauseHueco(View huecoView) {
        UEBannerView adView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (adView != null) {
            adView.pause();
        }
    }

    protected void onBindViewHolderSection(AgendaSectionViewHolder holder, AgendaItem sectionData){
       // A section header shows only the date string of the first item in its section.
       holder.onBind(sectionData.getFecha());
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, AgendaItem itemData){
        // Other holder types are left unbound.
        if (holder instanceof AgendaViewHolder){
            ((AgendaViewHolder)holder).onBind(itemData);
        }
    }

    protected boolean isTheSameSection(AgendaItem agendaItemOne, AgendaItem agendaItemTwo) {
        // Items with the same getFecha string belong to one section: "A" and "A" give true, "A"
        // and "B" give false. TextUtils.equals treats two null dates as equal, and a null first
        // item always gives false.
        return (agendaItemOne != null && TextUtils.equals(agendaItemOne.getFecha(), agendaItemTwo.getFecha()));
    }

    protected int getDividerHeight() {
        return 1;
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }


    /**
     * Builds and starts loading an ad slot view on its own, passing false where the adapter's
     * startLoadHueco passes true.
     */
    private View getDefaultHuecoView(final UEAdItem adItem) {
        final View huecoView = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
        AdHelper.getInstance().setMaxSize(adItem, huecoView);
        AdHelper.getInstance().startLoadDefaultHuecoList(huecoView, adItem, mAdapter, false);
        return huecoView;
    }

    private void getAgenda() {
        // Resets tracked so analytics fire again for the new data. The spinner is turned on before
        // the context check.
        tracked = false;
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(true);
        }

        if (getContext() == null) {
            return;
        }

        VolleyConnection
                .Companion.getInstance(getContext())
                .createGetRequest(mMenuItem.getUrlJSON(), true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the fragment has detached, so the view work stops
                // when there is no context.
                if (getContext() == null) {
                    return;
                }
                // Parsing runs on AsyncTask.THREAD_POOL_EXECUTOR so a large response does not
                // block the main thread. The callback checks the context again because the
                // fragment may have detached while parsing.
                new ParseAgendaTvTask(response, items -> {
                    if (getContext() == null) {
                        return;
                    }
                    // The new items replace the old ones before the list is rebuilt. The spinner
                    // stops only after populate has finished.
                    mAgendaItems = items;
                    populate();
                    if (refreshContainer != null) {
                        refreshContainer.setRefreshing(false);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());
            }

            @Override
            public void onError(VolleyError error) {
                // On a network failure the error view replaces whatever was shown, including
                // earlier content.
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
                showErrorView();
            }
        });
    }
}
