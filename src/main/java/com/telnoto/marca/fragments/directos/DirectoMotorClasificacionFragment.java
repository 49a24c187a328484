/*
 * Shows the classification of a motorsport live event as a sectioned list of drivers, reading the
 * GranPremio from an OnDirectosInteractionListener found on the host activity or its parent
 * fragments. Views are built in onCreateView, the list is filled in onViewCreated when the event
 * is already available, and it is rebuilt whenever refreshData is called; a swipe only forwards to
 * OnDirectoRefreshListener, so the list itself changes only on a later refreshData call. The phase
 * id, first passed through newInstance and later replaced from the event's competition phase,
 * decides how the inner adapter groups drivers into sections and is handed to every bound holder.
 * While the page is visible and there are results, the tab name is reported to analytics and a
 * sticky ad is loaded through a lazily created IStickyManager.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.TimesMotorSectionViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.TimesMotorViewHolder;

import java.util.List;

/**
 * Handles swipe-to-refresh itself (registered in onCreateView), accepts external refreshes through
 * UERefreshFrame.refreshData and scrolls the list back to the start through ScrollToTopListener.
 */
public class DirectoMotorClasificacionFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, UERefreshFrame, ScrollToTopListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the tab name is what
     * analiticaStart reports.
     */
    public static final String ARG_FASE = "arg_key_fase";
    public static final String ARG_TAB_NAME = "arg_tab_name";

    /**
     * Starts from the arguments, is overwritten in refreshData when the event carries a
     * competition phase, and the value "19" switches the adapter to qualifying-style sections.
     */
    private String mFaseId;
    private String mTabName;
    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private View mErrorView;
    private RecyclerView mRecyclerView;
    private ClasificacionMotorAdapter mAdapter;
    private SwipeRefreshLayout refreshContainer;
    /**
     * Starts true so that a list populated before any setUserVisibleHint call still triggers
     * analytics and the sticky ad.
     */
    private boolean mIsVisible = true;

    /*Mantenemos el sticky*/
    protected IStickyManager mStickyManager;

    /**
     * Sport code handed to the holders only when no event is available to supply its own unified
     * sport code.
     */
    public static final int FORMULA1_CODIGO_DEPORTE = 12;

    public static DirectoMotorClasificacionFragment newInstance(String faseId, String tabName) {
        // Obtenemos la instancia del Bundle
        Bundle args = new Bundle();
        // Especificamos los parámetros que se pasarán
        args.putString(ARG_FASE, faseId);
        args.putString(ARG_TAB_NAME, tabName);
        DirectoMotorClasificacionFragment fragment = new DirectoMotorClasificacionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both fields stay null; isRace then treats the null phase as a race.
        if (args != null) {
            mFaseId = args.getString(ARG_FASE);
            mTabName = args.getString(ARG_TAB_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_directo_detalle_motor_tiempos,
                container, false);

        // populate and the show methods use these references, so the list can only be filled once
        // this view exists.
        mErrorView = v.findViewById(R.id.directo_detalle_motor_error);
        mRecyclerView = v.findViewById(R.id.directo_detalle_motor_container);
        refreshContainer = v.findViewById(R.id.directo_detalle_motor_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        return v;
    }

    /**
     * Devuelve la implementacion de IStickyManager que se utilizará en este fragment,
     * creándola a partir de la vista del fragment si aún no existe.
     *
     * @return Implementacion de IStickyManager para utilizar en este fragment.
     */
    protected IStickyManager getStickyManager() {
        if (mStickyManager == null) {
            // Because onDestroyView clears the field, the first call after a new view is created
            // binds the manager to that view; a call before onCreateView would pass a null view
            // from getView.
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment wins over the activity for refresh and analytics callbacks; if
        // neither implements the interface the field stays null and onRefresh and analiticaStart
        // skip their calls.
        if (getParentFragment() != null
                && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (context instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) context;
        }
        if (getParentFragment() != null
                && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }

        // The event source is looked up the other way round: the activity first, then a search
        // starting at the parent fragment. Every data path here goes through this listener, so
        // without it a refreshData call ends in the error view.
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // Detaching the adapter and dropping the listeners stops the fragment from keeping its
        // host callbacks and the inner adapter once it leaves the activity.
        if (this.mRecyclerView != null) {
            this.mRecyclerView.setAdapter(null);
        }
        this.mAdapter = null;
        this.mRefreshListener = null;
        this.mAnaliticaTrackListener = null;
        this.mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The sticky is bound to the destroyed view; it is created again from the next view.
        mStickyManager = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;

        if (isVisibleToUser) {
            // The tracked flag inherited from BaseFragment is cleared each time the page becomes
            // visible, so analiticaStart passes its check and reports the tab again.
            tracked = false;
            analiticaStart();
            if (mOnDirectosInteractionListener != null) {
                GranPremio granPremio = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
                // Same results condition as populate: the sticky is only loaded for an event that
                // already has at least one result.
                if (granPremio != null
                        && granPremio.getResultados() != null
                        && granPremio.getResultados().size() > 0) {
                    loadSticky(granPremio);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void refreshData(final Bundle bundle) {
        if (refreshContainer != null) {
            // The spinner is stopped first, whatever happens next, so a swipe started in onRefresh
            // ends when refreshData is called.
            refreshContainer.setRefreshing(false);
        }

        if (mOnDirectosInteractionListener != null) {
            // Takes the phase from the event's competition only when every link in that chain is
            // present; otherwise the previous phase id is kept for sections and holders.
            if (mOnDirectosInteractionListener.onGetDirecto() != null
                    && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion() != null
                    && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase() != null) {
                mFaseId = ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId();
            }
        }

        populate();
    }

    @Override
    public void analiticaStart() {
        // Skips when there is no activity, no analytics listener, or tracked is already set;
        // tracked is reset in setUserVisibleHint.
        if (getActivity() != null && mAnaliticaTrackListener != null && !tracked) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    /**
     * Prepara el sticky para mostrarlo en pantalla.
     *
     * @param directoMotor directo desde el cual se obtiene el hueco
     */
    protected void loadSticky(GranPremio directoMotor) {
        // The ad item is always looked up, but only applied when the sticky has not loaded yet or
        // AdHelper asks for reloads on visibility changes, so otherwise a loaded sticky is not
        // reloaded on every tab switch.
        UEAdItem ueAdItem = AdHelper.getInstance()
                .getFirstUEAdItem("directos_motor_clasificacion",
                        "directo",
                        directoMotor.getUrlWeb());

        if (getStickyManager() != null) {
            if (!getStickyManager().isStickyLoaded()
                    || AdHelper.getInstance().reloadAdsWhenVisibilityChanges()) {
                // The slot must be set before loadSticky so the manager loads the ad for this
                // event.
                getStickyManager().setHuecoSticky(ueAdItem);
                getStickyManager().loadSticky();
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the list only if the event is already known; otherwise the inflated views stay as
        // they are until refreshData runs.
        if (mOnDirectosInteractionListener != null
                && mOnDirectosInteractionListener.onGetDirecto() != null) {
            populate();
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the existing one, so each refresh
     * replaces the whole list; no event, or a null or empty result list, shows the error view
     * instead.
     */
    private void populate() {
        if (mOnDirectosInteractionListener != null
                && mOnDirectosInteractionListener.onGetDirecto() != null) {
            GranPremio granPremio = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
            if (granPremio != null
                    && granPremio.getResultados() != null
                    && granPremio.getResultados().size() > 0) {
                // Both ad arguments come back null from getHuecosList and getHuecosPositions, so
                // no ad items are supplied to the adapter.
                mAdapter = new ClasificacionMotorAdapter(getContext(),
                        granPremio.getResultados(),
                        getHuecosList(),
                        getHuecosPositions());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mAdapter);
                Log.i("STICKY","Motor- Entra en populate");
                showContentView();

                // Analytics and the sticky only run while the page is marked visible; when data
                // arrives while hidden, setUserVisibleHint runs both later.
                if(mIsVisible){
                    analiticaStart();
                    loadSticky(granPremio);
                }

            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    private void showContentView() {
        // Same helper as showErrorView with the two views in the opposite order: the list first,
        // the error view second.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRecyclerView, mErrorView);
    }

    private void showErrorView() {
        // Error view first and list second; used when there is no event or no results.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRecyclerView);
    }

    @Override
    public void scrollToTop() {
        // Null before onCreateView, so the call does nothing while no view has been built yet.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Pilots are the list items and UEAdItem the ad type; sections are decided by isTheSameSection
     * and drawn with the section holder created below.
     */
    private class ClasificacionMotorAdapter extends SectionablePublicidadRecyclerAdapter<Piloto, UEAdItem> {

        private ClasificacionMotorAdapter(Context context, List<Piloto> pilotoList, List<UEAdItem> adItemList, Integer... positions) {
            super(context, pilotoList, adItemList, Piloto.class, UEAdItem.class, positions);
        }

        @Override
        public boolean isTheSameSection(Piloto prevItem, Piloto currentItem) {
            return isRace(prevItem)
                    || isQualifying(prevItem, currentItem);
        }

        private boolean isQualifying(Piloto prevItem,
                                     Piloto currentItem) {
            // Because && binds tighter than ||, the tests form three alternatives: both pilots
            // have a Q3 time, both lack Q3 but have Q2, or both lack Q3 and Q2 but have Q1; empty
            // and null times both count as missing. Example: prev has Q3 "1:29.7" and current has
            // only Q2; the first fails on current, the other two fail on prev's Q3, so the result
            // is false.
            return prevItem != null
                    && "19".equals(mFaseId)
                    && ((!TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ3())
                    && !TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ3()))
                    || (TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ3())
                    && TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ3())
                    && !TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ2())
                    && !TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ2()))
                    || (TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ3())
                    && TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ3()))
                    && (TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ2())
                    && TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ2()))
                    && ((!TextUtils.isEmpty(prevItem.getEstadisticas().getTiempoQ1())
                    && !TextUtils.isEmpty(currentItem.getEstadisticas().getTiempoQ1()))));
        }

        private boolean isRace(Piloto prevItem) {
            // A null phase is not "19", so fragments created without arguments also get race
            // grouping.
            return prevItem != null
                    && !"19".equals(mFaseId);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return TimesMotorViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return TimesMotorSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int pos, Piloto datatype) {
            if (viewHolder instanceof TimesMotorViewHolder) {
                // Uses the event's own unified sport code when an event is present;
                // FORMULA1_CODIGO_DEPORTE is only the fallback.
                int codigoDeporteUnificado = FORMULA1_CODIGO_DEPORTE;
                if (mOnDirectosInteractionListener != null
                        && mOnDirectosInteractionListener.onGetDirecto() != null) {
                    codigoDeporteUnificado = mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado();
                }
                ((TimesMotorViewHolder) viewHolder).onBind(pos, datatype, mFaseId, codigoDeporteUnificado);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int pos, Piloto datatype) {
            if (viewHolder instanceof TimesMotorSectionViewHolder) {
                // Section rows get the sport code and phase id the same way item rows do.
                int codigoDeporteUnificado = FORMULA1_CODIGO_DEPORTE;
                if (mOnDirectosInteractionListener != null
                        && mOnDirectosInteractionListener.onGetDirecto() != null) {
                    codigoDeporteUnificado = mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado();
                }
                ((TimesMotorSectionViewHolder) viewHolder).onBind(pos, datatype, mFaseId, codigoDeporteUnificado);
            }
        }

        @Override
        public View getHuecoView(int pos, UEAdItem datatype, ViewGroup parent) {
            return null;
        }

        @Override
        public void startLoadHueco(View view, UEAdItem genericHueco) {

        }

        @Override
        public void pauseHueco(View huecoView) {

        }

        @Override
        public void resumeHueco(View huecoView) {

        }

        @Override
        public void reloadHueco(ViewGroup parent, UEAdItem datatype) {

        }

        @Override
        public boolean hasToRefresh(UEAdItem datatype) {
            return false;
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, UEAdItem datatype) {
            return false;
        }
    }

    /*
    POSIBILIDAD ANUNCIOS
     */
    private List<UEAdItem> getHuecosList() {
        // Returning null for both the ad list and the positions keeps ads out of the
        // classification list.
        return null;
    }

    private Integer[] getHuecosPositions() {
        return null;
    }

    protected int getDividerHeight() {
        return 1;
    }
}
