/*
 * Shows per-player basketball statistics for the two teams of a live match, one team at a time,
 * picked with a two-button segmented control. The match comes from an
 * OnDirectosInteractionListener found at attach time. populate builds one adapter per team from
 * its player list and attaches the selected tab, or shows an error view if the match or either
 * team is missing. Swipe-to-refresh is forwarded to an OnDirectoRefreshListener, and refreshData
 * rebuilds everything. The selected tab id survives recreation through the saved-instance bundle,
 * and analytics are reported with the tab name whenever the fragment becomes visible.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoBaloncesto;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.holders.estadisticas.EstadisticaBaloncestoSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.estadisticas.EstadisticaBaloncestoViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.estadisticas.OnEstadisticaBaloncestoClickListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

public class DirectoBaloncestoEstadisticasFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener,
        OnEstadisticaBaloncestoClickListener,
        UERefreshFrame{

    // Statics.
    public static final String TAG_CONTENT = "tag_content_partido_baloncesto_estadisticas";
    /**
     * Bundle key holding the checked radio button id between onSaveInstanceState and onCreate.
     */
    private static final String KEY_SEGMENTED_SELECTED = "key_segmented_selected";
    public static final String ARG_TAB_NAME     = "arg_tab_name";
    public static final String ESTADISTICAS_ANALITICA_TAG = "estadisticas";

    /**
     * The tab name goes into the arguments so it is still there after the system recreates the
     * fragment; onCreate reads it back for analytics.
     */
    public static DirectoBaloncestoEstadisticasFragment newInstance(String tabName){

        DirectoBaloncestoEstadisticasFragment fragment = new DirectoBaloncestoEstadisticasFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(arguments);
        return fragment;
    }

    // Atributes.
    private LinearLayout mContainerView;
    private View mErrorView;
    private SegmentedGroup mSegmented;
    private RadioButton mLocalBtn;
    private RadioButton mVisitanteBtn;
    private SwipeRefreshLayout refreshContainer;

    private RecyclerView mEstadisticasList;
    /**
     * One adapter per team, so each team keeps its own expanded rows when the user switches tabs.
     */
    private EstadisticaBaloncestoAdapter mEstadisticasLocalAdapter;
    private EstadisticaBaloncestoAdapter mEstadisticasVisitanteAdapter;

    // Callbacks & listeners.
    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    /**
     * Null means no tab has been chosen yet; populate then falls back to the first (local) tab.
     */
    @IdRes private Integer mSegmentedSelected = null;

    private String mTabName;
    private boolean mIsVisible; // para el tracking

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){

            mTabName = getArguments().getString(ARG_TAB_NAME);
        }

        // Restores the tab only when onSaveInstanceState stored one, which happens only if a tab
        // was chosen before.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SEGMENTED_SELECTED)){

            mSegmentedSelected = savedInstanceState.getInt(KEY_SEGMENTED_SELECTED);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_segmented_recyclerview, container, false);

        mContainerView  = (LinearLayout) view.findViewById(R.id.fragment_container);
        mErrorView      = view.findViewById(R.id.fragment_segmented_error);

        mSegmented = (SegmentedGroup) view.findViewById(R.id.fragment_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mLocalBtn       = (RadioButton) view.findViewById(R.id.fragment_segmented_tab1);
        mVisitanteBtn   = (RadioButton) view.findViewById(R.id.fragment_segmented_tab2);

        mEstadisticasList = (RecyclerView) view.findViewById(R.id.fragment_segmented_container);
        // The decoration draws dividers using the colour and height helpers below;
        // getDividerHeight is protected so subclasses can change it.
        mEstadisticasList.setHasFixedSize(true);
        mEstadisticasList.addItemDecoration(new MCDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));

        refreshContainer = (SwipeRefreshLayout)view.findViewById(R.id.fragment_segmented_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the view as soon as it exists; the match may already be available from the
        // listener resolved in onAttach.
        populate();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (mSegmentedSelected != null){
            savedInstanceState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //  Si el userHint ha cambiado y el fragment está visible, hay que actualizar el tracking
        mIsVisible = isVisibleToUser;
        // Becoming visible reports analytics right away; analiticaStart also checks mIsVisible, so
        // it must be set first.
        if (isVisibleToUser){
            analiticaStart();
        } else {
            tracked = false; //Si no muestro el fragmento, necesito que se envíe la analítica la próxima vez
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Refresh and analytics listeners prefer the parent fragment and fall back to the host
        // activity; either may stay null, and every use checks for that.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener){
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (context instanceof OnDirectoRefreshListener){
            mRefreshListener = (OnDirectoRefreshListener) context;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack){
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof  OnAnaliticaTrack){
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }

        // The match source is looked up the other way round: the activity first, then a Utils
        // helper given the parent fragment.
        if (context instanceof OnDirectosInteractionListener){
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {

        // Detaches the adapter and drops both adapters and all listeners so the detached fragment
        // holds no list data or host references; populate then shows the error view until it is
        // attached again.
        if (mEstadisticasList != null){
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

        // Only asks the owner to reload; the list is rebuilt later, when refreshData is called.
        if (mRefreshListener != null){
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void refreshData(Bundle bundle) {

        // Stops the swipe spinner before rebuilding the content with the new data.
        if (refreshContainer != null){
            refreshContainer.setRefreshing(false);
        }
        populate();
    }

    @Override
    public void analiticaStart() {
        // Reports only while attached to an activity, with a listener present and the fragment
        // visible, using mTabName as the screen identifier.
        if (getActivity() != null){

            if ((mAnaliticaTrackListener != null) && mIsVisible){
                mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
            }
        }
    }

    private void populate(){

        // Assumes the live match is a PartidoBaloncesto whose teams are EquipoBaloncesto; any
        // other type would fail with a ClassCastException on the casts below.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null){

            // Obtenemos equipos.
            EquipoBaloncesto equipoLocalPartido = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getLocal();
            EquipoBaloncesto equipoVisitantePartido = (EquipoBaloncesto) ((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getVisitante();

            if ((equipoLocalPartido != null) && (equipoVisitantePartido != null)){

                mLocalBtn.setText(equipoLocalPartido.getNombre());
                mVisitanteBtn.setText(equipoVisitantePartido.getNombre());

                // Both adapters are rebuilt on every populate, so expanded rows are reset after
                // each refresh; the ad-slot helpers return null, so no ad slots are added.
                mEstadisticasLocalAdapter = new EstadisticaBaloncestoAdapter(getContext(),
                        equipoLocalPartido.getJugadores(),
                        getHuecosList(),
                        true,getHuecosPositions());

                mEstadisticasVisitanteAdapter = new EstadisticaBaloncestoAdapter(getContext(),
                        equipoVisitantePartido.getJugadores(),
                        getHuecosList(),
                        false,getHuecosPositions());

                // Pintamos los datos.
                int selected = mSegmentedSelected == null ? R.id.fragment_segmented_tab1 : mSegmentedSelected;
                // RadioGroup.check does not notify the listener when the id is already checked, so
                // in that case the handler is called directly to attach the freshly built
                // adapters.
                if (mSegmented.getCheckedRadioButtonId() == selected){
                    onCheckedChanged(mSegmented, selected);
                } else {
                    mSegmented.check(selected);
                }

                // The content view is shown even if the chosen tab's adapter could not be
                // attached, since both adapters exist whenever this branch runs.
                showContentView();

            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The id is remembered even before the adapters exist, so the choice is saved and used by
        // the next populate.
        mSegmentedSelected = checkedId;
        switch (checkedId){

            case R.id.fragment_segmented_tab1:

                if (mEstadisticasLocalAdapter != null){
                    // Clearing the adapter and installing a new LinearLayoutManager before
                    // attaching the team's adapter starts the list again from the top for the new
                    // data.
                    mEstadisticasList.setAdapter(null);
                    mEstadisticasList.setLayoutManager(new LinearLayoutManager(getContext()));
                    mEstadisticasList.setAdapter(mEstadisticasLocalAdapter);
                }
                break;

            case R.id.fragment_segmented_tab2:
                if (mEstadisticasVisitanteAdapter != null){
                    mEstadisticasList.setAdapter(null);
                    mEstadisticasList.setLayoutManager(new LinearLayoutManager(getContext()));
                    mEstadisticasList.setAdapter(mEstadisticasVisitanteAdapter);
                }
                break;
        }
    }

    @Override
    public void onEstadisticaBaloncestoClick(int position, boolean equipoLocal) {

        // The flag comes from the holder, which got it from the adapter's mIsEquipoLocal when
        // bound, so the click toggles the row in the adapter that drew it.
        if (equipoLocal){
            mEstadisticasLocalAdapter.toogleExpanded(position);
        } else {
            mEstadisticasVisitanteAdapter.toogleExpanded(position);
        }
    }

    // Utils.
    private void showContentView(){
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView(){
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    protected int getDividerHeight(){
        return 1;
    }

    private int getColorDividerResource(){
        return R.color.ue_white;
    }

    @Nullable private List<UEAdItem> getHuecosList(){
        return null;
    }

    @Nullable private Integer[] getHuecosPositions(){
        return null;
    }

    private class EstadisticaBaloncestoAdapter extends SectionablePublicidadRecyclerAdapter<JugadorBaloncesto, UEAdItem>{

        /**
         * Adapter positions of the rows currently shown expanded; onBindViewHolderItem checks this
         * list on every bind.
         */
        private ArrayList<Integer> mExpandedList;
        private boolean mIsEquipoLocal;

        private EstadisticaBaloncestoAdapter(Context context, List<JugadorBaloncesto> itemList, @Nullable List<UEAdItem> huecoList, boolean isEquipoLocat, @Nullable Integer... huecoPositions) {
            // Players are the item type; ad slots use UEAdItem, but the fragment passes no ad list
            // and no positions.
            super(context, itemList, huecoList, JugadorBaloncesto.class, UEAdItem.class, huecoPositions);

            mExpandedList = new ArrayList<>();
            mIsEquipoLocal = isEquipoLocat;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return EstadisticaBaloncestoViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return EstadisticaBaloncestoSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, JugadorBaloncesto itemSection) {}

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, JugadorBaloncesto itemBody) {

            if (holder instanceof EstadisticaBaloncestoViewHolder){
                ((EstadisticaBaloncestoViewHolder) holder).onBind(position, mIsEquipoLocal, itemBody, mExpandedList.contains(position), DirectoBaloncestoEstadisticasFragment.this);
            }
        }

        @Override
        public boolean isTheSameSection(JugadorBaloncesto item1, JugadorBaloncesto item2) {
            return item1 != null;
        }

        /**
         * Adds the position if absent, removes it if present. Integer.valueOf makes remove delete
         * the value rather than the index: with list [3], toggling 3 removes the element 3 instead
         * of trying to remove index 3.
         */
        private void toogleExpanded(int position){

            if (mExpandedList.contains(position)){
                mExpandedList.remove(Integer.valueOf(position));
            } else {
                mExpandedList.add(position);
            }
        }

        /**
         * The ad-slot hooks below have no work to do here, since the adapters are built without
         * any ad slots.
         */
        @Override
        public void startLoadHueco(View holder, UEAdItem adItem) {
            //nothing to load
        }

        @Override
        public View getHuecoView(int position, UEAdItem adItem, ViewGroup parent) {
            //nothing to show
            return null;
        }

        @Override
        public void pauseHueco(View holderPay) {
            // nothing to pause
        }

        @Override
        public void resumeHueco(View holder) {
            // nothing to resume
        }
    }
}
