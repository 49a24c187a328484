/*
 * Shows the tennis statistics of a live match, one row per statistic with both players' values and
 * proportional bars, plus a sticky ad banner. onAttach resolves the refresh, analytics and match
 * listeners from the parent fragment or activity. onViewCreated looks up an ad item and calls
 * populate, which checks both players' stat lists, fills the adapter, starts analytics and loads
 * the sticky banner. Swipe-to-refresh asks the host for new data, and the host then calls
 * refreshData, which runs populate again. The visible flag from setUserVisibleHint gates
 * analiticaStart, and the sticky banner callbacks keep the loadedSticky flag that loadSticky
 * checks.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;

public class DirectoTenisEstadisticasFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ScrollToTopListener {

    /**
     * Bundle key written by newInstance and read in onCreate into mTabName, which analiticaStart
     * passes to the analytics tracker.
     */
    public static final String ARG_TAB_NAME = "arg_key_tab_name";

    /**
     * Name of the statistic row that populate removes from both players' lists before display;
     * whether it matches depends on how Estadistica compares entries in indexOf.
     */
    private static final String ESTADISTICA_NOMBRE = "Nombre";

    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private SwipeRefreshLayout refreshContainer;

    private UEAdItem mUEAdItem;

    private String mTabName;

    private ViewGroup mBannerLay;

    /**
     * Starts true so that analytics and the banner run on the first populate even if
     * setUserVisibleHint was never called.
     */
    private boolean mIsVisible = true;

    private ListView mListView;

    private TextView mTenistaLocalTextView;
    private TextView mTenistaVisitTextView;

    private View mContainerView;
    private View mErrorView;
    private View mCloseStickyView;
    private View mLabelStickyView;

    /**
     * Set to true when the sticky ad loads and false when it fails; once true, loadSticky skips
     * reloading unless AdHelper asks for ads to reload on visibility changes.
     */
    private boolean loadedSticky = false;

    public DirectoTenisEstadisticasFragment() {
    }

    public static DirectoTenisEstadisticasFragment newInstance(String tabName) {
        DirectoTenisEstadisticasFragment fragment = new DirectoTenisEstadisticasFragment();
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_directo_detalle_tenis_estadisticas, container, false);

        mListView = (ListView) rootView.findViewById(R.id.directo_detalle_tenis_estadisticas_listview);

        mTenistaLocalTextView = (TextView) rootView.findViewById(R.id.tenista_local_name);
        mTenistaVisitTextView = (TextView) rootView.findViewById(R.id.tenista_visitante_name);

        mContainerView = rootView.findViewById(R.id.directo_detalle_tenis_estadistica_container);
        mErrorView = rootView.findViewById(R.id.directo_detalle_tenis_estadistica_error);

        mCloseStickyView = rootView.findViewById(R.id.sticky_closer_btn);
        mLabelStickyView = rootView.findViewById(R.id.sticky_label_publicidad);

        mBannerLay = (ViewGroup) rootView.findViewById(R.id.banner_layout);
        // Without the DFP ad structure the banner container is hidden, but later banner loads
        // still receive it.
        if (!AdHelper.isDFPStructureAvailable()) {
            mBannerLay.setVisibility(View.GONE);
        }

        refreshContainer = rootView.findViewById(R.id.directo_detalle_tenis_estadisticas_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        // Makes sure the spinner is off at creation; refreshData turns it off again after each
        // host refresh.
        refreshContainer.setRefreshing(false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the host supplies a PartidoTenis; any other match type throws
        // ClassCastException here. If no match is available, mUEAdItem stays null and loadSticky
        // uses its fallback path.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoTenis partidoTenis = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
            mUEAdItem = AdHelper.getInstance().getFirstUEAdItem("directos_tenis_estadisticas", "directo", partidoTenis.getUrlWeb());
        }

        populate();
    }


    /**
     * Loads the sticky banner at most once unless reloads on visibility change are enabled, hiding
     * its close button and label until an ad actually arrives.
     */
    protected void loadSticky(PartidoTenis partidoTenis){

        if(!loadedSticky || AdHelper.getInstance().reloadAdsWhenVisibilityChanges()){

            mCloseStickyView.setVisibility(View.GONE);
            mLabelStickyView.setVisibility(View.GONE);

            OnBannerViewListener  logBannerViewListener = new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    loadedSticky = true;
                    if(mCloseStickyView != null) {
                        mLabelStickyView.setVisibility(View.VISIBLE);
                        // The label appears as soon as the ad loads, while the close button
                        // appears only 5000 ms later, delaying how soon the user can dismiss the
                        // ad.
                        mCloseStickyView.postDelayed(() -> mCloseStickyView.setVisibility(View.VISIBLE), 5000);
                        // Closing hides the whole banner container as well as both controls.
                        mCloseStickyView.setOnClickListener(view -> {
                            mCloseStickyView.setVisibility(View.GONE);
                            mLabelStickyView.setVisibility(View.GONE);
                            mBannerLay.setVisibility(View.GONE);
                        });
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int i) {
                    loadedSticky = false;
                }
            };


            // The fallback path loads by section and location without the listener, so this call
            // neither sets loadedSticky nor shows the close button or label.
            if(mUEAdItem == null) {
                String location = partidoTenis.getUrlWeb();
                AdHelper.getInstance().loadBannerView("directos_futbol_estadisticas", "directo", location, mBannerLay, true);
            } else {
                AdHelper.getInstance().loadBannerView(mUEAdItem, mBannerLay, true, logBannerViewListener);
            }
        }
    }

    /**
     * Shows the error view when there is no match or when either player lacks a non-empty
     * statistics list; otherwise it fills the list, then starts analytics, shows the content and
     * loads the sticky banner in that order.
     */
    protected void populate() {
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {

            final PartidoTenis partidoTenis = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();

            final JugadorTenis tenistaLocal = (JugadorTenis) partidoTenis.getLocal();
            final JugadorTenis tenistaVisitante = (JugadorTenis) partidoTenis.getVisitante();

            if (tenistaLocal == null || tenistaLocal.getEstadisticasTenis() == null ||
                    tenistaLocal.getEstadisticasTenis().getEstadisticas() == null || tenistaLocal.getEstadisticasTenis().getEstadisticas().size() <= 0 ||
                    tenistaVisitante == null || tenistaVisitante.getEstadisticasTenis() == null ||
                    tenistaVisitante.getEstadisticasTenis().getEstadisticas() == null || tenistaVisitante.getEstadisticasTenis().getEstadisticas().size() <= 0) {

                showErrorView();
            } else {

                mTenistaLocalTextView.setText(tenistaLocal.getShortName());
                mTenistaVisitTextView.setText(tenistaVisitante.getShortName());

                ArrayList<Estadistica> resLocalList = tenistaLocal.getEstadisticasTenis().getEstadisticas();
                ArrayList<Estadistica> resVisitorList = tenistaVisitante.getEstadisticasTenis().getEstadisticas();

                // The index found in the local list is also removed from the visitor list, so both
                // lists are expected to hold the same statistics in the same order. The removal
                // changes the match's own lists, so a later populate on the same data finds no
                // such row.
                int posNombre = resLocalList.indexOf(new Estadistica(ESTADISTICA_NOMBRE, ""));
                if (posNombre != -1) {
                    resLocalList.remove(posNombre);
                    resVisitorList.remove(posNombre);
                }

                if (mListView != null) {
                    // A new adapter is built on every populate, so refreshed data replaces the
                    // previous rows entirely.
                    TenisEstadisticasListAdapter adapter = new TenisEstadisticasListAdapter(getContext(), resLocalList, resVisitorList);
                    mListView.setAdapter(adapter);
                }

                //Comprobamos si se está visualizando
                analiticaStart();
                showContentView();

                loadSticky(partidoTenis);
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            analiticaStart();
        }

        if(isVisibleToUser && mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoTenis partidoTenis = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();

            final JugadorTenis tenistaLocal = (JugadorTenis) partidoTenis.getLocal();
            final JugadorTenis tenistaVisitante = (JugadorTenis) partidoTenis.getVisitante();

            // Same validity check as populate; the empty branch means the sticky banner is loaded
            // only when both players have statistics.
            if (tenistaLocal == null || tenistaLocal.getEstadisticasTenis() == null ||
                    tenistaLocal.getEstadisticasTenis().getEstadisticas() == null || tenistaLocal.getEstadisticasTenis().getEstadisticas().size() <= 0 ||
                    tenistaVisitante == null || tenistaVisitante.getEstadisticasTenis() == null ||
                    tenistaVisitante.getEstadisticasTenis().getEstadisticas() == null || tenistaVisitante.getEstadisticasTenis().getEstadisticas().size() <= 0) {

            } else {
                loadSticky(partidoTenis);
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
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
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void refreshData(Bundle args) {
        super.refreshData(args);

        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }

        populate();
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null && mAnaliticaTrackListener != null) {
            if (mIsVisible) {
                String path = "";
                if (mOnDirectosInteractionListener != null && null != mOnDirectosInteractionListener.onGetDirecto()) {
                    path = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
                }

                AdHelper.getInstance().loadBannerView("directos_tenis_estadisticas", "directo", path, mBannerLay);
                mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
            }
        }
    }

    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    @Override
    public void scrollToTop() {
        if (mListView != null) mListView.scrollTo(0, 0);
    }

    /*************************************************************
     * ADAPTER
     *************************************************************/
    private class TenisEstadisticasListAdapter extends BaseAdapter {
        /**
         * Parallel lists: row i pairs the local and visitor entries at index i, and the row count
         * comes from the local list, so the visitor list must be at least as long.
         */
        private ArrayList<Estadistica> mLocalStats;
        private ArrayList<Estadistica> mVisitorStats;

        private Context mContext;

        private TenisEstadisticasListAdapter(Context context, ArrayList<Estadistica> localEstadisticas, ArrayList<Estadistica> visitanteEstadisticas) {
            this.mLocalStats = localEstadisticas;
            this.mVisitorStats = visitanteEstadisticas;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mLocalStats.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no item objects or stable ids; the list is rebuilt by replacing the
            // adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            if (convertView == null) {
                // Row views are inflated once and then recycled, with their child views cached in
                // a ViewHolder stored as the tag.
                convertView = View.inflate(getContext(), R.layout.directo_detalle_futbol_estadistica_old_item, null);

                vh = new ViewHolder();
                vh.estadisticaNombre = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_nombre);
                vh.localResultado = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_local_resultado);
                vh.visitanteResultado = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_visitante_resultado);
                vh.localValor = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_local_valor);
                // The local bar color is set only when a row is created, because recycled rows
                // keep it.
                vh.localValor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.estadistica_tenis));
                vh.visitorValor = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_visitante_valor);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            final String localEstadisticaValor = mLocalStats.get(position).getValor();
            final String visitanteEstadisticaValor = mVisitorStats.get(position).getValor();

            if (vh.estadisticaNombre != null) {
                // The statistic name comes from the local entry only.
                vh.estadisticaNombre.setText(mLocalStats.get(position).getNombre());
            }

            if (vh.localResultado != null) {
                vh.localResultado.setText(localEstadisticaValor);
            }

            if (vh.visitanteResultado != null) {
                vh.visitanteResultado.setText(visitanteEstadisticaValor);
            }

            // Default equal split, kept when a value cannot be parsed as a number.
            float localPercent = 50, visitorPercent = 50;
            try {
                // Every non-digit is dropped before parsing, so "65%" becomes 65 and "3/5" becomes
                // 35. A value with no digits becomes an empty string, which throws
                // NumberFormatException and keeps the 50/50 split.
                float localValue = Float.parseFloat(localEstadisticaValor.replaceAll("[^0-9]", ""));
                float visitorValue = Float.parseFloat(visitanteEstadisticaValor.replaceAll("[^0-9]", ""));

                // Each side gets its share of the sum, so local 60 and visitor 40 give weights 0.6
                // and 0.4.
                localPercent = getPercentValues(localValue, visitorValue, localValue);
                visitorPercent = getPercentValues(localValue, visitorValue, visitorValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            LinearLayout.LayoutParams layoutParams;
            if (vh.localValor != null) {
                layoutParams = (LinearLayout.LayoutParams) vh.localValor.getLayoutParams();
                // Layout weights only matter relative to each other, so the 50/50 default and
                // 0.5/0.5 from getPercentValues produce the same equal bars.
                layoutParams.weight = localPercent;
                vh.localValor.setLayoutParams(layoutParams);
            }

            if (vh.visitorValor != null) {
                layoutParams = (LinearLayout.LayoutParams) vh.visitorValor.getLayoutParams();
                layoutParams.weight = visitorPercent;
                vh.visitorValor.setLayoutParams(layoutParams);
            }

            return convertView;
        }

        /**
         * Returns resultPercent divided by the sum of both values, as a fraction between 0 and 1
         * for non-negative input. For example, 30 and 10 give 0.75 for the first value. When the
         * sum is 0 or less, it returns 0.5 so both bars stay equal.
         */
        private float getPercentValues(float percentaje, float percentaje2, float resultPercent) {
            float total = percentaje + percentaje2;
            if (total > 0) {
                resultPercent = (resultPercent * 100 / total);
                resultPercent = resultPercent / 100;
            } else {
                //Nos la jugamos
                resultPercent = 0.5f;
            }
            return resultPercent;
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById; the null checks in
         * getView cover a layout that lacks any of them.
         */
        private class ViewHolder {
            TextView estadisticaNombre;
            TextView localResultado;
            View localValor;
            TextView visitanteResultado;
            View visitorValor;
        }
    }
}
