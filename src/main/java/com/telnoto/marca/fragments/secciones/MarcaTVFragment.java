/*
 * Loads a list of videos from the menu item's JSON URL, parses it through ParseDataTask and shows
 * it in a RecyclerView mixed with ad slots and a sticky ad. The menu item comes from the fragment
 * arguments, and the ad unit id, model and web URL taken from it decide which ad slots are
 * requested and where they sit. getMarcaTvList fills mMarcaTvItems, and populate either builds the
 * adapter or refreshes it; first-time ad loading waits until the page is visible. The flags loaded
 * and mStartLoadHuecosPending make the first visibility do a full load, and later visibility only
 * redo analytics and the sticky ad.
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
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.marcatv.MarcaTVItemViewHolder;
import com.telnoto.marca.parser.marcaTv.MarcaTvParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

/**
 * The host activity must implement OnMarcaTVInteractionListener; onAttach throws
 * ClassCastException otherwise.
 */
public class MarcaTVFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the menu item; onAttach and onCreate read it back.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";

    /**
     * Fallback ad unit id used by onCreate when the menu item has no id; ADUNIT_MODEL plays the
     * same role for the ad model.
     */
    public static final String ADUNIT_ID = "marca_tv";
    public static final String ADUNIT_MODEL = "marca_tv";
    public static final String ARG_ID_SECTION_ADUNIT = "ID_SECTION_ADUNIT";

    private View mErrorView;
    private View mProgressView;
    private SwipeRefreshLayout refreshContainer;
    private MenuItem mMenuItem;

    /**
     * Stays null until the first parse finishes; the fragment instance keeps it across view
     * recreation, so onViewCreated can redraw without a new request.
     */
    private List<MultimediaVideo> mMarcaTvItems;

    /**
     * Cached ad slot list built by getHuecosList; set back to null on refresh so the next call
     * builds it again for the new items.
     */
    protected List<UEAdItem> mListHuecos;
    /**
     * True until the adapter's startLoadHuecos has run; fragmentIsVisibleToUser uses it to choose
     * between a first full ad load and a sticky-only reload.
     */
    protected boolean mStartLoadHuecosPending = true;
    public String mIdAdUnit;
    public String mModelAdUnit;
    /**
     * Set by populate once a non-empty list is on screen.
     */
    protected boolean loaded;
    protected IStickyManager mStickyManager;

    private RecyclerView mRecyclerView;
    private MarcaTVAdapter marcaTVAdapter;

    /**
     * View type values returned by getItemViewTypeCustomization; TYPE_HEADER_MARCA_TV marks the
     * first video.
     */
    public static int TYPE_MARCA_TV = 0;
    public static int TYPE_HEADER_MARCA_TV = 1;

    private OnMarcaTVInteractionListener mListener;

    public static MarcaTVFragment newInstance(MenuItem menuItem) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        MarcaTVFragment fragment = new MarcaTVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);
            if (mMenuItem != null) {
                // The fragment lifecycle calls onAttach before onCreate, so these lines overwrite
                // the values onAttach set and put in the defaults. For example, a menu item with a
                // null id gives mIdAdUnit "marca_tv".
                mIdAdUnit = mMenuItem.getId() != null ? mMenuItem.getId() : ADUNIT_ID;
                mModelAdUnit = mMenuItem.getAdModel() != null ? mMenuItem.getAdModel() : ADUNIT_MODEL;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_marcatv, container, false);

        mErrorView = v.findViewById(R.id.marcatv_error);
        mProgressView = v.findViewById(R.id.marcatv_progress);
        refreshContainer = v.findViewById(R.id.marcatv_refresh_container);
        // A swipe gesture calls onRefresh, which fetches the list again.
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = v.findViewById(R.id.marcatv_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new root view needs a new sticky manager; getStickyManager builds it lazily from
        // getView().
        mStickyManager = null;

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActionBar() != null)
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));

        // The progress view stays until populate switches to the content or error view.
        showProgressView();
        // A first view creation fetches; a recreated view reuses the list already held.
        if (mMarcaTvItems == null) {
            getMarcaTvList();
        } else {
            populate();
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // Before the first successful populate, this tries again to show the data, and an empty or
        // missing list shows the error view.
        if (!loaded) {
            populate();
        } else {

            tracked = false;
            analiticaStart();
            // On the first visible moment after loading, every ad slot starts; after that, only
            // the sticky ad may reload.
            if (mStartLoadHuecosPending) {
                checkHuecos();
            } else {
                reloadAds();
            }
        }
    }

    protected void checkHuecos() {
        // Skips ad requests while the page is not the one the user sees.
        if (getUserVisibleHint()) {
            if (marcaTVAdapter != null)
                marcaTVAdapter.startLoadHuecos();
            showFullScreenAds();
        }
    }

    private void reloadAds() {
        // The sticky ad reloads if the ad configuration asks for reloads on visibility changes, or
        // if it never finished loading.
        if (getStickyManager() != null && (reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded()))
            getStickyManager().loadSticky();
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The cast fails for hosts without the listener and is rethrown with a clearer
            // message.
            mListener = (OnMarcaTVInteractionListener) activity;
            if (getArguments() != null) {
                if (mMenuItem == null) {
                    mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);
                    if (mMenuItem != null) {
                        mIdAdUnit = mMenuItem.getId();
                        mModelAdUnit = mMenuItem.getAdModel();
                    }
                }
                // The listener is told only when arguments exist, and it may receive a null menu
                // item.
                mListener.onMarcaTVFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMarcaTVInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (marcaTVAdapter != null) {
            // Resumes the banners in the ad slots; onPause pauses them before the superclass call.
            marcaTVAdapter.resumeHuecos();
        }
    }

    @Override
    public void onPause() {
        if (marcaTVAdapter != null) {
            marcaTVAdapter.pauseHuecos();
        }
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
        // Stops any GfK video measurement when the fragment is destroyed.
        UEGfkManager.Companion.getInstance().tryToStopCurrentVideo(getContext());
    }

    @Override
    public void analiticaStart() {
        // No analytics for a detached fragment or a page the user cannot see.
        if (getActivity() == null || !getUserVisibleHint())
            return;

        String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
        UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
        if (analyticInterface != null && mMenuItem != null) {
            analyticInterface.trackGfkImpression(mMenuItem.getActionType());
        }
        // A page view is sent only when tags could be built from the menu item; the GfK impression
        // needs the menu item and a configured analytic interface.
        if (analiticaTags != null) {
            Analitica.sendAnalyticPageView(getActivity(), analiticaTags, null, null, null, null, "videos", null, null, null, null, null, null, false);
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    @Override
    public void onRefresh() {
        getMarcaTvList();
    }

    @Override
    public void refreshDataChildren(Bundle args) {
        onRefresh();
    }

    private void getMarcaTvList() {
        if (getContext() == null) {
            return;
        }
        // Shows the spinner; it is cleared in both the success and error callbacks.
        refreshContainer.setRefreshing(true);
        // Needs mMenuItem to be non-null, since its JSON URL is read here and again on error.
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mMenuItem.getUrlJSON(), true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String response) {
                // Parsing is handed to ParseDataTask on the AsyncTask thread pool, with the raw
                // response as its input.
                new ParseDataTask<List<MultimediaVideo>>(new ParseDataTask.OnParseTaskListener<List<MultimediaVideo>>() {
                    @Override
                    public void onFinish(List<MultimediaVideo> data) {
                        // The result can arrive after the fragment has left its activity, and then
                        // views and context must not be touched.
                        if (isAdded()) {
                            mMarcaTvItems = data;
                            populate();
                            refreshContainer.setRefreshing(false);
                        }
                    }

                    @Override
                    public List<MultimediaVideo> parseJson(String jsonData) {
                        return MarcaTvParser.getInstance().parseList(jsonData);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            }

            @Override
            public void onError(VolleyError error) {
                refreshContainer.setRefreshing(false);
                // Failures are reported only when the server answered with a status code; a
                // network failure with no response is not tracked, and the current list stays on
                // screen.
                if (error.networkResponse != null)
                    StatsTracker.trackFallaFichero(getContext(), "MarcaTV", mMenuItem.getUrlJSON(), error.networkResponse.statusCode);

            }
        });
    }

    private void populate() {
        // A null or empty result shows the error view instead of the list.
        if (mMarcaTvItems != null && mMarcaTvItems.size() != 0) {
            if (marcaTVAdapter == null) {
                // First fill: the adapter is built with ad slots and their positions, and ads
                // start only if the page is visible.
                marcaTVAdapter = new MarcaTVAdapter(getContext(), mMarcaTvItems, getHuecosList(), getHuecosPositions());

                mRecyclerView.setAdapter(marcaTVAdapter);
                if (getUserVisibleHint()) {
                    analiticaStart();
                    checkHuecos();
                }
            } else {
                mListHuecos = null; //Force to create it again for the new items
                // A recreated view has a new RecyclerView with no adapter, so the existing adapter
                // is attached again.
                if (mRecyclerView.getAdapter() != marcaTVAdapter)
                    mRecyclerView.setAdapter(marcaTVAdapter);
                // updateList runs init again with a new slot list and new positions for the fresh
                // items.
                marcaTVAdapter.updateList(mMarcaTvItems);
                analiticaStart();
                reloadAds();
            }

            marcaTVAdapter.notifyDataSetChanged();
            showContentView();


            loaded = true;
        } else {
            showErrorView();
        }
    }

    private void showFullScreenAds() {
        AdHelper.getInstance().requestFullScreenAds(getActivity(), mIdAdUnit, mModelAdUnit);
    }

    private List<UEAdItem> getHuecosList() {
        if (mListHuecos == null) {
            // The slot list is built once per reset; the sticky manager then marks its fixed
            // positions on it.
            mListHuecos = AdHelper.getInstance().getAdsListByModel(mIdAdUnit, mModelAdUnit, mMenuItem.getUrlWeb());
        }
        if (getStickyManager() != null)
            getStickyManager().setFixedPosition(mListHuecos);
        return mListHuecos;
    }

    private Integer[] getHuecosPositions() {
        // Example: 10 videos and configured positions {3, 15, -1} give {3, -1, -1}. A position
        // equal to the size, such as 10, is kept, which places it after the last video.
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(mIdAdUnit, mModelAdUnit);
        if (positions != null) {
            int length = positions.length;
            int itemSize = mMarcaTvItems.size();
            // Positions beyond the end of the list are turned into fixed (-1) positions
            for (int i = 0; i < length; i++) {
                if (positions[i] != -1 && positions[i] > itemSize) {
                    positions[i] = -1;
                }
            }
        }
        return positions;
    }

    private void showContentView() {
        // Each of these three helpers passes the view it is named after first, followed by the
        // other two.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }


    private int getDividerHeight() {
        return 1;
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }

    protected IStickyManager getStickyManager() {
        // The sticky manager is created lazily from the current root view and then kept until the
        // view is recreated.
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    /**
     * Gives the host activity the menu item as the fragment attaches.
     */
    public interface OnMarcaTVInteractionListener {
        void onMarcaTVFragmentAttached(MenuItem menuItem);
    }

    /**
     * Mixes videos and ad slots in one list; isTheSameSection returns true for any pair, so the
     * section header callbacks are never needed.
     */
    private class MarcaTVAdapter extends SectionablePublicidadRecyclerAdapter<MultimediaVideo, UEAdItem> {

        private MarcaTVAdapter(Context context, List<MultimediaVideo> objects, List<UEAdItem> huecos, Integer... positions) {
            super(context, objects, huecos, MultimediaVideo.class, UEAdItem.class, positions);
        }

        /**
         * Does nothing when the fragment has no context, leaving the old data in place.
         */
        private void updateList(List<MultimediaVideo> listItems) {
            if (MarcaTVFragment.this.getContext() != null)
                init(MarcaTVFragment.this.getContext(), listItems, getHuecosList(), MultimediaVideo.class, UEAdItem.class, getHuecosPositions());
        }

        @Override
        public synchronized int getCountCustomization() {
            return super.getCountCustomization();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            //We don't use it right here
            return null;
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, MultimediaVideo sectionItem) {
            //We don't use it right here
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return MarcaTVItemViewHolder.onCreate(parent, viewType);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, MultimediaVideo marcaTvItem) {
            // Binds only when a menu item exists, and passes its analytics id with an empty string
            // as the third argument.
            if (mMenuItem != null) {
                String idSeccion = mMenuItem.getIdAnalitica();
                if (mMenuItem.getExtras() != null)
                    mMenuItem.getExtras().getString(ARG_ID_SECTION_ADUNIT);
                ((MarcaTVItemViewHolder) holder).onBind(marcaTvItem, idSeccion, "");
            }
        }

        @Override
        public boolean isTheSameSection(MultimediaVideo item1, MultimediaVideo item2) {
            return true;
        }

        @Override
        public void reloadHueco(ViewGroup listItem, UEAdItem huecoItem) {

        }

        @Override
        public boolean hasToRefresh(UEAdItem itemHueco) {
            return false;
        }

        @Override
        public View getHuecoView(int position, final UEAdItem ueAdItem, ViewGroup parent) {
            View v = marcaTVAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, parent, false);

            // Ad units the sticky manager claims are hidden in the list; the others get their
            // maximum size applied to the inflated slot.
            if (!getStickyManager().isAdUnitSticky(ueAdItem))
                AdHelper.getInstance().setMaxSize(ueAdItem, v);
            else
                v.setVisibility(View.GONE);

            return v;
        }

        @Override
        public void pauseHueco(View layout) {
            UEBannerView bannerView = layout.findViewById(R.id.bannerview);
            if (bannerView != null)
                bannerView.pause();
        }

        @Override
        public void resumeHueco(View layout) {
            UEBannerView bannerView = layout.findViewById(R.id.bannerview);
            if (bannerView != null)
                bannerView.resume();
        }

        @Override
        public boolean isHuecoLoaded(View view, UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public void startLoadHueco(View layout, UEAdItem huecoItem) {
            // Same sticky check as getHuecoView: a sticky unit's list slot is hidden rather than
            // loaded.
            if (!getStickyManager().isAdUnitSticky(huecoItem))
                AdHelper.getInstance().startLoadDefaultHuecoList(layout, huecoItem, this, false);
            else
                layout.setVisibility(View.GONE);
        }

        @Override
        public void startLoadHuecos() {
            super.startLoadHuecos();
            // Clearing the flag makes later visibility changes take the reloadAds path instead of
            // restarting every slot.
            mStartLoadHuecosPending = false;

            IStickyManager stickyManager = getStickyManager();
            if (stickyManager != null) {
                stickyManager.loadSticky();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two values TYPE_MARCA_TV and TYPE_HEADER_MARCA_TV.
            return 2;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // Compares by identity with the first list element. For example, the first video gives
            // 1 and every other position gives 0.
            return mMarcaTvItems != null && mMarcaTvItems.get(0) == getItem(position) ? TYPE_HEADER_MARCA_TV : TYPE_MARCA_TV;
        }

    }
}
