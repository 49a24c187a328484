/*
 * Loads a list of competitions from the menu item's JSON URL and shows them in a list grouped by
 * sport name, with progress, error and content views swapped as the load goes on. When no data is
 * held, onViewCreated starts a Volley request; ParseFasesTask parses the response and hands the
 * list back, and populate then fills or refreshes MarcadorAdapter. A click on a competition saves
 * the list's scroll position in static fields. It then lets MainContainerActivity navigate or
 * opens ResultadosDetailActivity, and the next populate restores that position. Analytics and
 * sticky-ad setup run only while the fragment is visible to the user, and the host context must
 * implement OnMarcadoresInteractionListener.
 */
package com.telnoto.marca.fragments.marcadores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.activities.ResultadosDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.resultados.MarcadorSectionViewHolder;
import com.telnoto.marca.holders.resultados.MarcadorViewHolder;
import com.telnoto.marca.holders.resultados.OnMarcadorClickListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parserstasks.ParseFasesTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarcadoresFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMarcadorClickListener, ScrollToTopListener {

    /**
     * Ad slot list, fetched once by checkHuecosList and reused on later calls.
     */
    protected List<UEAdItem> mListHuecos;
    public static final String TAG_CONTENT = "tag_content_marcadores";
    private static final String ARG_VIEW_ITEM = "viewitem";
    private OnMarcadoresInteractionListener mListener;
    private MenuItem mMenuItem;
    private MarcadorAdapter mAdapter;
    private ViewGroup mProgressView;
    private View mErrorView;

    /**
     * Set to true by onCompeticionClick so that onDestroyView keeps the saved scroll position
     * instead of clearing it.
     */
    private boolean onCompetitionClicked = false;
    /**
     * Static, so the value is shared by every instance and outlives this fragment's view, which
     * lets a recreated list return to where the user was before opening a competition.
     */
    public static int firstVisiblePosition = 0;
    public static int offset = 0;

    private RecyclerView mRecyclerView;

    private IStickyManager mStickyManager;

    /**
     * Stays null until the first successful parse; onViewCreated uses the null to choose between a
     * new request and reusing data already held.
     */
    private ArrayList<CompeticionVista> mCompeticionVistas;

    private SwipeRefreshLayout refreshContainer;
    /**
     * Kept so onDetach can cancel a parse that is still running.
     */
    private ParseFasesTask mGetFasesAsynctask;
    /**
     * Set by the first populate; until then fragmentIsVisibleToUser has nothing to redraw.
     */
    private boolean loaded;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param menuItem the item to be loaded
     * @return MarcadoresFragment A new instance of fragment MarcadoresFragment.
     */
    public static MarcadoresFragment newInstance(MenuItem menuItem) {
        Bundle args = new Bundle();
        // The menu item goes into the arguments so it is still there when the system recreates the
        // fragment.
        args.putParcelable(ARG_VIEW_ITEM, menuItem);

        MarcadoresFragment fragment = new MarcadoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MarcadoresFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            mMenuItem = bundle.getParcelable(ARG_VIEW_ITEM);
        }

        // Records one visit event each time the fragment is created.
        checkFirebaseAnalytic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marcadores, container, false);

        View bannerContainer = rootView.findViewById(R.id.banner_layout);
        // The banner ends up hidden whether or not the DFP structure is available.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            if (!AdHelper.isDFPStructureAvailable()) {
                bannerContainer.setVisibility(View.GONE);
            }
        }

        mErrorView = rootView.findViewById(R.id.ue_cms_item_error_view);
        mProgressView = rootView.findViewById(R.id.directos_progress);
        refreshContainer = rootView.findViewById(R.id.directos_refresh_container);
        // A swipe calls onRefresh, which runs the whole request again.
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = rootView.findViewById(R.id.marcadores_list);
        // Divider colour and height come from the two constant helpers at the end of the class.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1,
                getColorDividerResource(), getDividerHeight()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view reuses the competitions already parsed instead of fetching them again.
        if (mCompeticionVistas == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // Clearing tracked lets analiticaStart send a new page view each time the fragment becomes
        // visible after the first load.
        if (loaded) {
            tracked = false;
            populate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at once, with a message naming the
            // context.
            mListener = (OnMarcadoresInteractionListener) context;
            if (getArguments() != null) {
                // onAttach runs before onCreate, so on the first attach the menu item has not been
                // read yet and is taken from the arguments here.
                if (mMenuItem == null) {
                    mMenuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
                }
                mListener.onMarcadoresFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnMarcadoresInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resumeHuecos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
    }

    @Override
    public void onDestroyView() {
        // Scroll state is kept only when the view goes away because a competition was opened; any
        // other exit starts the next list at the top.
        if (!onCompetitionClicked) {
            firstVisiblePosition = 0;
            offset = 0;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mListener = null;
        // Cancelling stops a parse that is still running from delivering results to a detached
        // fragment.
        if (mGetFasesAsynctask != null) {
            mGetFasesAsynctask.cancel(true);
        }
        mGetFasesAsynctask = null;
        super.onDetach();
    }

    private void configureAdapter() {
        mAdapter = new MarcadorAdapter(getContext(), mCompeticionVistas);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Needs mMenuItem to be set. The sticky ad is placed and loaded again when AdHelper asks for
     * reloads on visibility changes, or when it has not loaded yet.
     */
    protected void checkHuecosList() {
        if (mListHuecos == null) {
            mListHuecos = AdHelper.getInstance()
                    .getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
        }

        if (AdHelper.getInstance().reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded()) {
            getStickyManager().setFixedPosition(mListHuecos);
            getStickyManager().loadSticky();
        }
    }

    private void populate() {
        // Analytics and ads only for the fragment the user is actually seeing
        if (getUserVisibleHint()) {
            analiticaStart();
            checkHuecosList();
        }

        // A null or empty list shows the error view, so a successful response with no competitions
        // looks the same as a failed one.
        if (mCompeticionVistas != null && mCompeticionVistas.size() > 0) {
            if (mAdapter == null) {
                configureAdapter();
            } else {
                mAdapter.updateList(mCompeticionVistas);
                if (mRecyclerView.getAdapter() != mAdapter) {
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            // Restores only when both values are non-zero. For example, position 5 with a top of
            // -40 jumps to row 5, then after 500 ms scrolls 40 px further so that row is cut off
            // as it was; the delay gives the jump time to be laid out.
            if (firstVisiblePosition != 0 && offset != 0) {
                mRecyclerView.scrollToPosition(firstVisiblePosition);
                new Handler().postDelayed(() -> mRecyclerView.scrollBy(0, -offset), 500L);
            }
            showContentView();
        } else {
            showErrorView();
        }

        // Set even when the error view was shown, so later visibility changes still run populate.
        loaded = true;
    }

    private void irResultadosActivity(CompeticionVista competicion, String idAnalitica) {
        // Builds a menu item from the competition: sport id as id, description URL as JSON URL,
        // sport type as action type and competition name as title.
        MenuItem menuItem = new MenuItem();
        menuItem.setId(competicion.getIdDeporte());
        menuItem.setUrlJSON(competicion.getUrlDescripcion());
        menuItem.setActionType(competicion.getTipoDeporte());
        menuItem.setTitleNav(competicion.getCompeticionNombre());
        menuItem.setIdAnalitica(idAnalitica);

        Intent marcadoresIntent = new Intent(getActivity(), ResultadosDetailActivity.class);
        marcadoresIntent.putExtra("arg_menu_item", menuItem);

        // A failed launch does not crash; it is logged and reported with the class name of the
        // root cause, or of the exception itself when there is no cause.
        try {
            startActivity(marcadoresIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            StatsTracker.trackExceptionError(getContext(), cause.getClass().getSimpleName(),
                    getClass().getSimpleName(),
                    "irResultadosActivity() called with: competicion = [" + competicion.getCompeticionNombre() + "]");
        }
    }

    private void launchGetData() {
        // With no context no request is made, and the progress view stays up.
        showProgressView();
        if (getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mMenuItem.getUrlJSON(), true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String response) {
                    // The raw response is parsed by ParseFasesTask, whose callback receives the
                    // list of competitions or null.
                    mGetFasesAsynctask = new ParseFasesTask(competicionVistas -> {
                        if (competicionVistas == null) {
                            showErrorView();
                        } else {
                            // The response may arrive after the fragment has been removed, so the
                            // list is stored and shown only while the fragment is still added.
                            if (isAdded()) {
                                mCompeticionVistas = competicionVistas;
                                populate();
                                if (refreshContainer != null) {
                                    refreshContainer.setRefreshing(false);
                                }
                            }
                        }
                    });

                    mGetFasesAsynctask.execute(response);
                }

                @Override
                public void onError(VolleyError error) {
                    if (refreshContainer != null) {
                        refreshContainer.setRefreshing(false);
                    }
                    showErrorView();
                    // Only errors that carry an HTTP response are reported with their status code;
                    // failures with no response are not reported.
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(getContext(), "marcadores", mMenuItem.getUrlJSON(),
                                error.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    private void showContentView() {
        // Each of these three helpers passes the same three views in a different order, putting
        // first the view it is named after.
        Utils.changeVisibility(getContext(), mRecyclerView, mProgressView, mErrorView);
    }

    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, mRecyclerView, mProgressView);
    }

    private void showProgressView() {
        Utils.changeVisibility(getContext(), mProgressView, mRecyclerView, mErrorView);
    }

    /********************************************
     * INTERFACE
     ********************************************/
    @Override
    public void onCompeticionClick(CompeticionVista competicionVista, String idAnalitica) {
        onCompetitionClicked = true;
        if (mRecyclerView != null) {
            // The first attached child is the top visible row; its adapter position and top edge
            // are saved for populate to restore.
            View view = mRecyclerView.getChildAt(0);
            firstVisiblePosition = mRecyclerView.getChildAdapterPosition(view);
            offset = view.getTop();
        } else {
            firstVisiblePosition = 0;
            offset = 0;
        }

        if (getActivity() instanceof MainContainerActivity) {
            boolean controlMenu = ((MainContainerActivity) getActivity())
                    .navigateToMenu(competicionVista.getIdParent(), competicionVista.getIdDeporte());
            // A true result means the activity handled navigation itself, so the detail activity
            // is not opened.
            if (controlMenu) {
                return;
            }
        }

        irResultadosActivity(competicionVista, idAnalitica);
    }

    /********************************************
     * ANALITICA
     ********************************************/
    @Override
    public void analiticaStart() {
        if (getActivity() != null) {
            // At most one page view is sent until tracked is cleared. tracked is set only when
            // tags exist, so with null tags the next call tries again and sends the GfK impression
            // again.
            if (!this.tracked) {

                String[] tags = com.telnoto.marca.utils.Utils.getAnaliticaTags(mMenuItem);
                UEAnalyticInterface ueAnaliticaInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
                if (ueAnaliticaInterface != null && mMenuItem != null) {
                    ueAnaliticaInterface.trackGfkImpression(mMenuItem.getActionType());
                }

                if (tags != null) {
                    Analitica.sendAnalyticPageView(getActivity(), tags,
                            null, null, null,
                            null, "clasificados", null, null, null, null, null, null, false);

                    this.tracked = true;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads everything, and populate then feeds the new list into the existing
        // adapter.
        launchGetData();
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void checkFirebaseAnalytic() {
        FirebaseEventVisits event = new FirebaseEventVisits(getActivity());
        event.regVisitResultsDay();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnMarcadoresInteractionListener {
        void onMarcadoresFragmentAttached(MenuItem currentMenuItem);
    }

    /**
     * ADAPTER
     */
    private class MarcadorAdapter extends SectionablePublicidadRecyclerAdapter<CompeticionVista, UEAdItem> {

        @Override
        public boolean hasToRefresh(UEAdItem itemAd) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup viewGroup, UEAdItem adItem) {

        }

        @Override
        public void pauseHueco(View hueco) {

        }

        @Override
        public void resumeHueco(View hueco) {

        }

        @Override
        public boolean isHuecoLoaded(View hueco, UEAdItem adItem) {
            return false;
        }

        @Override
        public void startLoadHueco(View hueco, UEAdItem adItem) {

        }

        @Override
        public View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup viewGroup) {
            return null;
        }

        private MarcadorAdapter(Context context, List<CompeticionVista> list) {
            // Both null arguments are passed the same way again by updateList when it re-runs
            // init.
            super(context, list, null, CompeticionVista.class, null);
        }

        private void updateList(List<CompeticionVista> list) {
            // Without a context the update is skipped and the adapter keeps its old list.
            if (MarcadoresFragment.this.getContext() != null) {
                init(MarcadoresFragment.this.getContext(), list, null, CompeticionVista.class, null);
            }
        }

        @Override
        public boolean isTheSameSection(CompeticionVista thiz, CompeticionVista that) {
            // Adjacent items with equal sport names share a section header; TextUtils.equals
            // counts two null names as equal, and a null first item never matches.
            if (thiz == null) return false;
            return TextUtils.equals(thiz.getDeporteNombre(), that.getDeporteNombre());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return MarcadorViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return MarcadorSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CompeticionVista item) {
            // Item holders are checked before binding, and the click callback goes back to this
            // fragment's onCompeticionClick.
            if (holder instanceof MarcadorViewHolder) {
                ((MarcadorViewHolder) holder).onBind(item,MarcadoresFragment.this);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CompeticionVista item) {
            ((MarcadorSectionViewHolder) holder).onBind(item.getDeporteNombre());
        }
    }

    /**
     * Created on first use from the current root view, so it must first be called once the view
     * exists, as happens when populate calls checkHuecosList.
     */
    protected IStickyManager getStickyManager() {
        if (this.mStickyManager == null) {
            mStickyManager = StickyManager.newInstance(getView());
        }
        return this.mStickyManager;
    }

    private int getColorDividerResource() {
        int colorId;
        colorId = R.color.gray_3;
        return colorId;
    }

    private int getDividerHeight() {
        int height;
        height = 1;
        return height;
    }
}
