/*
 * Shows football match statistics for the home and away teams in a list with swipe-to-refresh,
 * plus a banner ad that gets a delayed close button. onAttach resolves the refresh, analytics and
 * match listeners, and onCreateView wires the list to an adapter over empty lists. onViewCreated
 * and refreshData each read the match and check that both teams have statistics, then load the ad
 * and fill the adapter, or show the error view. A swipe only asks the parent to reload the match,
 * and the new data comes back through refreshData. loadedSticky, shared by loadPubli and its
 * banner callback, keeps the ad from loading again after a success unless AdHelper asks for
 * reloads.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.adapters.directos.FutbolEstadisticasAdapter;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;

public class DirectoFutbolEstadisticasFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the tab name that analiticaStart reports.
     */
    public static final String ARG_TAB_NAME = "arg_key_tab_name";

    private ViewGroup mBannerLay;
    private View mCloseStickyView, mLabelStickyView;

    /**
     * Set only when the banner callback reports a loaded ad; while false, loadPubli may request a
     * new ad.
     */
    private boolean loadedSticky = false;

    /** listener para recargar el directo */
    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    private UEAdItem mUEAdItem;
    private String mTabName;

    private FutbolEstadisticasAdapter mAdapter;
    private SwipeRefreshLayout refreshContainer;

    private ArrayList<Estadistica> estadisticasLocal;
    private ArrayList<Estadistica> estadisticasVisitante;

    /** Vista que se muestra al recibir los datos */
    private View mContainerView;
    /** Vista que se muestra cuando hay error de carga de datos */
    private View mErrorView;

    public static DirectoFutbolEstadisticasFragment newInstance(String tabName) {
        DirectoFutbolEstadisticasFragment fragment = new DirectoFutbolEstadisticasFragment();

        Bundle args = new Bundle();
        // Keeping the name in the arguments rather than only a field lets it survive recreation of
        // the fragment, since onCreate reads it back.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_futbol_estadisticas, container, false);

        ListView listView = view.findViewById(R.id.directo_detalle_futbol_estadisticas_listview);
        mContainerView = view.findViewById(R.id.directo_detalle_futbol_estadistica_container);
        mErrorView = view.findViewById(R.id.directo_detalle_futbol_estadistica_error);

        mBannerLay = view.findViewById(R.id.banner_layout);
        if (!AdHelper.isDFPStructureAvailable()){
            mBannerLay.setVisibility(View.GONE);
        }

        mCloseStickyView = view.findViewById(R.id.sticky_closer_btn);
        mLabelStickyView = view.findViewById(R.id.sticky_label_publicidad);

        refreshContainer = view.findViewById(R.id.directo_detalle_futbol_estadisticas_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        refreshContainer.setRefreshing(false);

        // The adapter starts with two empty lists and gets filled copies later through reloadData
        // in populate.
        estadisticasLocal = new ArrayList<>();
        estadisticasVisitante = new ArrayList<>();

        mAdapter = new FutbolEstadisticasAdapter(getContext(),
                estadisticasLocal, estadisticasVisitante);

        listView.setAdapter(mAdapter);
        
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            // The ad item is looked up on each view creation and cached; when none is found,
            // loadPubli falls back to loading by section name and match URL.
            mUEAdItem = AdHelper.getInstance().getFirstUEAdItem("directos_futbol_estadisticas", "directo",
                    partidoFutbol.getUrlWeb());

            // A match whose teams lack statistics shows the error view, and no ad is loaded for
            // it.
            if(isPartidoFutbolValid(partidoFutbol)) {
                Log.i("STICKY", "Futbol - Entra en onViewCreated");

                loadPubli(partidoFutbol);
                populate(partidoFutbol);
            } else {
                showErrorView();
            }
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // Runs only while fragmentActive is set; loadPubli repeats its own checks, so becoming
        // visible again reloads the ad only if none has loaded yet or AdHelper asks for reloads on
        // visibility changes.
        if (fragmentActive) {
            //Comprobamos si necesitamos recargar la publi
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            if (partidoFutbol != null) {
                loadPubli(partidoFutbol);
            }
            analiticaStart();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Parent fragments take precedence over the activity for the refresh and analytics
        // listeners, while the match listener checks the activity first.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener){
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (activity instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) (activity);
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack){
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) (activity);
        }

        if (activity instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) (activity);
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(
                    getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void refreshData(Bundle params) {
        super.refreshData(params);

        Log.i("STICKY", "Futbol - Entra en RefreshData");

        if (refreshContainer != null) {
            // The swipe spinner is stopped first, so it ends whether or not the reload produced
            // valid data.
            refreshContainer.setRefreshing(false);
        }

        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            if (isPartidoFutbolValid(partidoFutbol)) {
                // Resetting the flag lets the ad be requested again for the updated match, as long
                // as fragmentActive is set.
                loadedSticky = false;
                loadPubli(partidoFutbol);
                populate(partidoFutbol);
                analiticaStart();
            } else {
                showErrorView();
            }
        } else { // Sin datos del directo mostramos el error
            showErrorView();
        }
    }

    @Override
    public void analiticaStart() {
        if (mAnaliticaTrackListener != null && fragmentActive) {
            // Reports the tab name read from the arguments in onCreate.
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    @Override
    public void onRefresh() {
        if (mRefreshListener != null) {
            // The pull only asks the listener to reload the match; the spinner keeps running until
            // refreshData stops it.
            mRefreshListener.onDirectoRefresh();
        }
    }

    private void loadPubli(PartidoFutbol partidoFutbol) {
        // Example: the first call, with loadedSticky false, loads the ad; after a successful load,
        // later calls load again only if reloadAdsWhenVisibilityChanges returns true.
        if (fragmentActive && (!loadedSticky || AdHelper.getInstance().reloadAdsWhenVisibilityChanges())) {
            Log.i("STICKY", "Futbol - Entra en LoadPubli");

            // The close button and label stay hidden until a new ad reports success.
            mCloseStickyView.setVisibility(View.GONE);
            mLabelStickyView.setVisibility(View.GONE);

            OnBannerViewListener listener = new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    loadedSticky = true;
                    if (mCloseStickyView != null) {
                        mLabelStickyView.setVisibility(View.VISIBLE);

                        // The label appears as soon as the ad loads, while the close button waits
                        // 5000 ms; clicking it hides the label, the button and the whole banner
                        // container.
                        mCloseStickyView.postDelayed(() -> mCloseStickyView.setVisibility(View.VISIBLE),5000);

                        mCloseStickyView.setOnClickListener((view) -> {
                            mCloseStickyView.setVisibility(View.GONE);
                            mLabelStickyView.setVisibility(View.GONE);
                            mBannerLay.setVisibility(View.GONE);
                            Log.i("STICKY", "Futbol - Postdelayed");
                        });
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int i) {
                    // A failed load leaves the flag false, so the next call may try again.
                    loadedSticky = false;
                }
            };
            if (mUEAdItem == null) {
                String url = partidoFutbol.getUrlWeb();
                // This overload gets no listener, so the close button and label stay hidden and
                // loadedSticky is not set on this path.
                AdHelper.getInstance().loadBannerView("directos_futbol_estadisticas",
                        "directo", url, mBannerLay, true);
            } else {
                AdHelper.getInstance().loadBannerView(mUEAdItem, mBannerLay, true, listener);
            }
        }
    }

    /**
     * Callers pass only matches that passed isPartidoFutbolValid, so both statistics lists are
     * present and non-empty here.
     */
    protected void populate(PartidoFutbol partidoFutbol) {
        EquipoFutbol equipoLocal = (EquipoFutbol) partidoFutbol.getLocal();
        EquipoFutbol equipoVisitante = (EquipoFutbol) partidoFutbol.getVisitante();

        // The old lists are cleared, then the references are replaced with copies of the match's
        // lists before the adapter is reloaded with them.
        estadisticasLocal.clear();
        estadisticasVisitante.clear();

        estadisticasLocal = new ArrayList<>(equipoLocal.getEstadisticasFutbol().getEstadisticas());
        estadisticasVisitante = new ArrayList<>(equipoVisitante.getEstadisticasFutbol().getEstadisticas());

        mAdapter.reloadData(estadisticasLocal, estadisticasVisitante);

        showContentView();
    }

    /**
     * Muestra las estadisticas
     */
    private void showContentView() {
        // showContentView and showErrorView pass the same two views in opposite order to switch
        // which one is shown.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    /**
     * Muestra la vista de error
     */
    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    private boolean isPartidoFutbolValid(PartidoFutbol partidoFutbol) {
        if (partidoFutbol == null) {
            return false;
        }
        EquipoFutbol equipoLocal = (EquipoFutbol) partidoFutbol.getLocal();
        EquipoFutbol equipoVisitante = (EquipoFutbol) partidoFutbol.getVisitante();

        // The null checks come before the size checks, so short-circuiting avoids calling size on
        // a null list; for example, a home list of ten statistics with an empty away list returns
        // false and leads to the error view.
        return (equipoLocal.getEstadisticasFutbol().getEstadisticas() != null
                && equipoVisitante.getEstadisticasFutbol().getEstadisticas() != null
                && equipoLocal.getEstadisticasFutbol().getEstadisticas().size() != 0
                && equipoVisitante.getEstadisticasFutbol().getEstadisticas().size() != 0);
    }
}
