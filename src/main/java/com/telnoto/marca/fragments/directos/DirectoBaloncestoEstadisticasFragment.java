/*
 * Shows per-player basketball statistics for both teams of the live match that an
 * OnDirectosInteractionListener supplies, with a two-button segmented control switching between
 * the home list and the away list. populate reads the match, builds one adapter per team, checks
 * the remembered tab and shows either the content or the error view. It runs from onViewCreated,
 * from refreshData, and from fragmentIsVisibleToUser while nothing has loaded yet. Pull-to-refresh
 * only forwards to the OnDirectoRefreshListener. A sticky banner is loaded through AdHelper while
 * the fragment is visible, and the checked tab id survives recreation through the saved-instance
 * Bundle.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.holders.estadisticas.EstadisticaBaloncestoSectionViewHolder;
import com.telnoto.marca.holders.estadisticas.EstadisticaBaloncestoViewHolder;
import com.telnoto.marca.holders.estadisticas.OnEstadisticaBaloncestoClickListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the swipe-refresh listener, the tab-change listener and the row-click
 * listener that its adapters hand to each player row.
 */
public class DirectoBaloncestoEstadisticasFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RadioGroup.OnCheckedChangeListener, OnEstadisticaBaloncestoClickListener, UERefreshFrame, ScrollToTopListener {

    /**
     * Bundle key for the checked radio button id; it is written only once a tab has been chosen.
     */
    private static final String KEY_SEGMENTED_SELECTED = "key_segmented_selected";

    public static final String TAG_CONTENT = "tag_content_partido_baloncesto_estadisticas";

    public static final String ARG_TAB_NAME = "arg_tab_name";

    /**
     * Set true only at the end of a populate that got both teams; fragmentIsVisibleToUser uses it
     * to choose between populating and only re-tracking and reloading the banner.
     */
    private boolean loaded;

    /**
     * Null means no tab was chosen yet, which populate treats as the home tab (tab1); otherwise it
     * holds a radio button id.
     */
    private Integer mSegmentedSelected = null;

    private RelativeLayout mContainerView;
    private View mErrorView;
    private SegmentedGroup mSegmented;
    private RadioButton mLocalBtn;
    private RadioButton mVisitanteBtn;

    private RecyclerView mEstadisticasList;

    /**
     * Both adapters are rebuilt on every populate, so the expanded rows of each team are reset on
     * refresh.
     */
    private EstadisticaBaloncestoAdapter mEstadisticasLocalAdapter;

    private EstadisticaBaloncestoAdapter mEstadisticasVisitanteAdapter;

    private SwipeRefreshLayout refreshContainer;

    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private String mTabName;

    private View mCloseStickyView;
    private View mLabelStickyView;
    private ViewGroup mBannerLay;
    private UEAdItem mUEAdItem;
    /**
     * Becomes true when the banner reports a load and false on failure; while true, loadSticky
     * does nothing unless AdHelper asks for a reload whenever visibility changes.
     */
    private boolean loadedSticky = false;

    /**
     * The tab name travels in the arguments, is read in onCreate and is later sent to analytics as
     * the tracked screen name.
     */
    public static DirectoBaloncestoEstadisticasFragment newInstance(String tabName) {
        DirectoBaloncestoEstadisticasFragment fragment = new DirectoBaloncestoEstadisticasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
        }
        // Checking containsKey keeps mSegmentedSelected null when nothing was saved, so populate
        // falls back to the home tab instead of using getInt's default of 0 as an id.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SEGMENTED_SELECTED)) {
            mSegmentedSelected = savedInstanceState.getInt(KEY_SEGMENTED_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_baloncesto_estadisticas, container, false);
        mContainerView = (RelativeLayout) view.findViewById(R.id.fragment_container);
        mErrorView = view.findViewById(R.id.fragment_segmented_error);

        mSegmented = (SegmentedGroup) view.findViewById(R.id.fragment_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mLocalBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab1);
        mVisitanteBtn = (RadioButton) view.findViewById(R.id.fragment_segmented_tab2);
        mCloseStickyView = view.findViewById(R.id.sticky_closer_btn);
        mLabelStickyView = view.findViewById(R.id.sticky_label_publicidad);
        mBannerLay = (ViewGroup) view.findViewById(R.id.banner_layout);
        // Without a DFP structure the banner container is hidden from the start.
        if (!AdHelper.isDFPStructureAvailable()) {
            mBannerLay.setVisibility(View.GONE);
        }

        mEstadisticasList = (RecyclerView) view.findViewById(R.id.fragment_segmented_container);
        mEstadisticasList.setHasFixedSize(true);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_segmented_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Populates only when a match is already available; otherwise the view stays as inflated
        // until refreshData or the first visible call runs populate, which shows the error view if
        // the match is still missing.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoBaloncesto directo = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();
            mUEAdItem = AdHelper.getInstance().getFirstUEAdItem("directos_baloncesto_estadisticas", "directo", directo.getUrlWeb());
            populate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writing the key only when a tab was chosen lets onCreate tell a saved choice apart from
        // none.
        if (mSegmentedSelected != null) {
            outState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // On the first visible call populate does the whole job, including analytics and the
        // banner; later calls clear the inherited tracked flag so the screen is reported again
        // each time it becomes visible.
        if (!loaded) {
            populate();
        } else {
            tracked = false;
            analiticaStart();
            // The banner is reloaded only when both teams exist, the same condition populate
            // requires before it shows content.
            final PartidoBaloncesto stickyDirecto = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();
            EquipoBaloncesto local = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getLocal();
            EquipoBaloncesto visitante = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getVisitante();
            if (local != null && visitante != null) {
                loadSticky(stickyDirecto);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Refresh and analytics listeners prefer the parent fragment over the activity, while the
        // match provider prefers the activity and otherwise is searched for through the parent
        // fragments.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (activity instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) activity;
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) activity;
        }
        if (activity instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) activity;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // Clearing the adapter and the listener references on detach means the RecyclerView no
        // longer holds the inner adapters, which keep an implicit reference to this fragment.
        if (null != mEstadisticasList) {
            mEstadisticasList.setAdapter(null);
        }
        mEstadisticasLocalAdapter = null;
        mEstadisticasVisitanteAdapter = null;
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Only forwards the request; the spinner keeps turning until refreshData switches it off.
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void refreshData(Bundle bundle) {
        // refreshContainer is null if refreshData arrives before onCreateView has run.
        if (null != refreshContainer) {
            refreshContainer.setRefreshing(false);
        }
        populate();
    }

    @Override
    public void analiticaStart() {
        // Without an activity or an analytics listener nothing is sent; otherwise the tab name is
        // reported only when the user-visible hint is set and tracked is false.
        if (getActivity() == null || mAnaliticaTrackListener == null) {
            return;
        }
        if (getUserVisibleHint() && !tracked) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    protected void loadSticky(PartidoBaloncesto stickyDirecto) {
        // The close button and the label stay hidden until a load succeeds; the listener then
        // shows the label at once and the close button 5000 ms later, and a tap on it hides the
        // whole banner container.
        if (!loadedSticky || AdHelper.getInstance().reloadAdsWhenVisibilityChanges()) {
            mCloseStickyView.setVisibility(View.GONE);
            mLabelStickyView.setVisibility(View.GONE);
            OnBannerViewListener listener = new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    loadedSticky = true;
                    if (mCloseStickyView != null) {
                        mLabelStickyView.setVisibility(View.VISIBLE);
                        mCloseStickyView.postDelayed(() -> mCloseStickyView.setVisibility(View.VISIBLE), 5000);
                        mCloseStickyView.setOnClickListener(v -> {
                            mCloseStickyView.setVisibility(View.GONE);
                            mLabelStickyView.setVisibility(View.GONE);
                            mBannerLay.setVisibility(View.GONE);
                        });
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int errorCode) {
                    loadedSticky = false;
                }
            };
            // When no ad item was found, the banner is requested by section, type and match URL
            // through an overload that is not given the listener, so loadedSticky is not changed
            // by that request.
            if (mUEAdItem == null) {
                String directoUrlWeb = stickyDirecto.getUrlWeb();
                AdHelper.getInstance().loadBannerView("directos_baloncesto_estadisticas", "directo", directoUrlWeb, mBannerLay, true);
            } else {
                AdHelper.getInstance().loadBannerView(mUEAdItem, mBannerLay, true, listener);
            }
        }
    }

    /**
     * Shows the error view and returns when the match or either team is missing; otherwise it sets
     * the tab labels to the team names, builds both adapters and installs the one for the chosen
     * tab.
     */
    private void populate() {
        if (mOnDirectosInteractionListener == null || mOnDirectosInteractionListener.onGetDirecto() == null) {
            showErrorView();
            return;
        }

        String directoUrlWeb = "";
        // Repeats the guard above, so this branch always runs and takes the match URL used to look
        // up the ad item.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            directoUrlWeb = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
        }
        mUEAdItem = AdHelper.getInstance().getFirstUEAdItem("directos_baloncesto_estadisticas", "directo", directoUrlWeb);
        // The ad item is looked up again and the banner container's maximum size is set from it
        // before the lists are built.
        AdHelper.getInstance().setMaxSize(mUEAdItem, mBannerLay);
        PartidoBaloncesto directo = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();
        EquipoBaloncesto localEquipoBaloncesto = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getLocal();
        EquipoBaloncesto visitanteEquipoBaloncesto = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getVisitante();
        if (localEquipoBaloncesto == null || visitanteEquipoBaloncesto == null) {
            showErrorView();
            return;
        }

        mLocalBtn.setText(localEquipoBaloncesto.getNombre());
        mVisitanteBtn.setText(visitanteEquipoBaloncesto.getNombre());

        // getHuecosList and getHuecosPositions both return null, so the adapters are built without
        // any ad slots.
        mEstadisticasLocalAdapter = new EstadisticaBaloncestoAdapter(getContext(), localEquipoBaloncesto.getJugadores(), getHuecosList(), true, getHuecosPositions());
        mEstadisticasVisitanteAdapter = new EstadisticaBaloncestoAdapter(getContext(), visitanteEquipoBaloncesto.getJugadores(), getHuecosList(), false, getHuecosPositions());
        // Checking a different button fires onCheckedChanged, which records the id and installs a
        // new LinearLayoutManager; the lines below then set the adapter explicitly, since check
        // does nothing when the button is already checked.
        mSegmented.check(mSegmentedSelected == null ? R.id.fragment_segmented_tab1 : mSegmentedSelected);
        // Example: a restored value equal to R.id.fragment_segmented_tab2 shows the away adapter,
        // while null or any other id shows the home adapter.
        if (mSegmentedSelected != null && mSegmentedSelected == R.id.fragment_segmented_tab2) {
            mEstadisticasList.setAdapter(mEstadisticasVisitanteAdapter);
            mEstadisticasVisitanteAdapter.notifyDataSetChanged();
        } else {
            mEstadisticasList.setAdapter(mEstadisticasLocalAdapter);
            mEstadisticasLocalAdapter.notifyDataSetChanged();
        }
        showContentView();
        // When the fragment is not visible yet, analytics and the banner are left to
        // fragmentIsVisibleToUser, which finds loaded true and runs them then.
        if (getUserVisibleHint()) {
            analiticaStart();
            loadSticky(directo);
        }
        loaded = true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is stored before the adapters are checked, so a tab checked before populate has
        // built them is still remembered for populate and onSaveInstanceState.
        mSegmentedSelected = checkedId;
        switch (checkedId) {
            case R.id.fragment_segmented_tab1:
                if (mEstadisticasLocalAdapter != null) {
                    // Detaching the adapter and installing a new layout manager starts the newly
                    // shown team's list at the top.
                    mEstadisticasList.setAdapter(null);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    mEstadisticasList.setLayoutManager(mLayoutManager);
                    mEstadisticasList.setAdapter(mEstadisticasLocalAdapter);
                }
                break;
            case R.id.fragment_segmented_tab2:
                if (mEstadisticasVisitanteAdapter != null) {
                    mEstadisticasList.setAdapter(null);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    mEstadisticasList.setLayoutManager(mLayoutManager);
                    mEstadisticasList.setAdapter(mEstadisticasVisitanteAdapter);
                }
                break;
        }
    }

    /**
     * Toggles the row in the team's own expanded set; the flag is read back by
     * onBindViewHolderItem when the row is bound.
     */
    @Override
    public void onEstadisticaBaloncestoClick(int position, boolean isEquipoLocal) {
        if (isEquipoLocal) {
            mEstadisticasLocalAdapter.toogleExpanded(position);
        } else {
            mEstadisticasVisitanteAdapter.toogleExpanded(position);
        }
    }

    /**
     * The content container is passed first and the error view second; showErrorView passes them
     * in the opposite order.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    protected int getDividerHeight() {
        return 1;
    }

    private int getColorDividerResource() {
        return R.color.ue_white;
    }

    /**
     * With null slots and null positions neither adapter shows any advertising rows.
     */
    private List<UEAdItem> getHuecosList() {
        return null;
    }

    private Integer[] getHuecosPositions() {
        return null;
    }

    @Override
    public void scrollToTop() {
        // The null check covers calls made before onCreateView has assigned the list.
        if (null != mEstadisticasList) {
            mEstadisticasList.scrollToPosition(0);
        }
    }

    /**
     * Lists one team's players on top of the library's sectioned ad adapter; the ad-slot hooks
     * below return null or false or do nothing, because no slots are ever passed in.
     */
    private class EstadisticaBaloncestoAdapter extends SectionablePublicidadRecyclerAdapter<JugadorBaloncesto, UEAdItem> {

        /**
         * Passed to every row on bind so that a click reports which team's adapter must toggle its
         * row.
         */
        private boolean mIsEquipoLocal;
        /**
         * Holds the adapter positions of expanded rows as Integer objects, which is why removal
         * boxes the position.
         */
        private ArrayList<Integer> mExpandedList = new ArrayList<>();

        private EstadisticaBaloncestoAdapter(Context context, List<JugadorBaloncesto> objects, List<UEAdItem> huecos, boolean isEquipoLocal, Integer... positions) {
            super(context, objects, huecos, JugadorBaloncesto.class, UEAdItem.class, positions);
            mIsEquipoLocal = isEquipoLocal;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup mParent, int viewType) {
            return EstadisticaBaloncestoViewHolder.onCreate(mParent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup mParent) {
            return EstadisticaBaloncestoSectionViewHolder.onCreate(mParent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder mHolder, int position, JugadorBaloncesto mJugadorBaloncesto) {
            // Each player row gets its position, its team side, whether it is expanded and this
            // fragment as click listener, which routes taps back to onEstadisticaBaloncestoClick.
            if (mHolder instanceof EstadisticaBaloncestoViewHolder) {
                ((EstadisticaBaloncestoViewHolder) mHolder).onBind(position, mIsEquipoLocal, mJugadorBaloncesto, mExpandedList.contains(position), DirectoBaloncestoEstadisticasFragment.this);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder mHolder, int position, JugadorBaloncesto mJugadorBaloncesto) {
        }

        @Override
        public View getHuecoView(int i, UEAdItem ueAdItem, ViewGroup viewGroup) {
            return null;
        }

        @Override
        public boolean hasToRefresh(UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup viewGroup, UEAdItem ueAdItem) {

        }

        /**
         * Pause and resume act on the banner view inside the sticky container, not on the view
         * that is passed in.
         */
        @Override
        public void pauseHueco(View view) {
            ((UEBannerView) mBannerLay.findViewById(R.id.bannerview)).pause();
        }

        @Override
        public void resumeHueco(View view) {
            ((UEBannerView) mBannerLay.findViewById(R.id.bannerview)).resume();
        }

        @Override
        public boolean isHuecoLoaded(View view, UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public void startLoadHueco(View view, UEAdItem ueAdItem) {
        }

        /**
         * Returns false only for the first item, which has no previous item; every later item
         * counts as the same section.
         */
        @Override
        public boolean isTheSameSection(JugadorBaloncesto mPreviousItem, JugadorBaloncesto mCurrentItem) {
            return mPreviousItem != null;
        }

        private void toogleExpanded(int position) {
            if (mExpandedList.contains(position)) {
                // The cast selects remove(Object), so the stored position is removed by value;
                // remove(int) would instead remove whatever entry sits at that index.
                mExpandedList.remove((Integer) position);
            } else {
                mExpandedList.add(position);
            }
        }
    }
}
