/*
 * Shows a football match's summary tab. GetResumenTask downloads a Resumen from the match's
 * summary URL and reports it to onFinish. onFinish loads both team crests and lists the summary
 * events in a RecyclerView through a ResumenAdapter, which also receives ad slots and their
 * positions. The first fetch starts from onViewCreated only when the hosting listener's event has
 * at least one narration comment; refreshData fetches again, and pull-to-refresh is passed on to
 * the OnDirectoRefreshListener. Rendering runs only while the isVisible field is true, so the
 * latest summary is kept in mResumen and drawn again when the tab becomes visible.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.adapters.directos.ResumenAdapter;
import com.telnoto.marca.asyncs.directos.GetResumenTask;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.Resumen;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.ResumenEvent;

import java.util.ArrayList;
import java.util.List;

public class DirectoFutbolResumenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetResumenTask.ResumenTaskListener {

    public static final String ARG_TAB_NAME = "arg_key_tab_name";
    public static final String ARG_PARTIDO_FUTBOL = "arg_key_partido_futbol";
    private String mTabName;
    /**
     * populate refills this list in place rather than assigning a new one, and then notifies the
     * adapter it was given to.
     */
    private ArrayList<ResumenEvent> events;
    private ArrayList<EquipoFutbol> teams;
    private Resumen mResumen;
    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mRefreshContainer;
    private View mErrorView;
    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private ImageView escudoLocal;
    private ImageView escudoVisitante;
    private ResumenAdapter mAdapter;
    /**
     * This holds the last value passed to setUserVisibleHint and gates configureAdapter and
     * populate. It is separate from Fragment.isVisible(), which is what analiticaStart calls.
     */
    private boolean isVisible;
    /**
     * This is the base offset for ad positions. Each populate adds the summary's goal count, and
     * getHuecosPositions adds one for each -1 position it places; nothing here resets it.
     */
    private int count_before_scorers_line;


    private PartidoFutbol partidoFutbol;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    /**
     * The tab name and match are stored as arguments and read back in onCreate.
     */
    public static DirectoFutbolResumenFragment newInstance(String tabName, PartidoFutbol partidoFutbol) {
        DirectoFutbolResumenFragment fragment = new DirectoFutbolResumenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_NAME, tabName);
        args.putParcelable(ARG_PARTIDO_FUTBOL, partidoFutbol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
            partidoFutbol = getArguments().getParcelable(ARG_PARTIDO_FUTBOL);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_directo_detalle_futbol_resumen, container, false);
        mRefreshContainer = (SwipeRefreshLayout) root.findViewById(R.id.resumen_refresh_container);
        mErrorView = root.findViewById(R.id.directo_detalle_futbol_resumen_error);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.resumen_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRefreshContainer.setOnRefreshListener(this);
        escudoLocal = (ImageView) root.findViewById(R.id.escudoLocal);
        escudoVisitante = (ImageView) root.findViewById(R.id.escudoVisitante);
        // Fresh lists are created with each new view, so state from an earlier view is not reused.
        teams = new ArrayList<>();
        events = new ArrayList<>();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fetch is only started when the event has narration comments, checked one level at a
        // time to avoid null dereferences; in every other case the error view is shown and nothing
        // is requested.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null &&
                mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null &&
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() != null &&
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() > 0)
            getDataAsync();
        else {
            showErrorView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // This handles a summary that arrived while the tab was hidden. The latest stored summary
        // is rendered once the tab becomes visible, and the adapter is built first if it does not
        // exist yet.
        if (isVisibleToUser && mResumen != null) {
            if (mAdapter == null)
                configureAdapter(mResumen);
            populate(mResumen);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are taken from the parent fragment first and from the context only as a
        // fallback. The interaction listener uses the opposite order: the context first, then a
        // search through the parent fragments.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (context instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }

        if (context instanceof OnDirectosInteractionListener)
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null)
            mAdapter.resumeHuecos();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
    }

    @Override
    public void onDetach() {
        // These are cleared so that callbacks arriving after detach see null and skip their work.
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void analiticaStart() {
        // Tracking is reported only when a listener is attached and the fragment is currently
        // visible.
        if (mAnaliticaTrackListener != null && isVisible()) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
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
        getDataAsync();
    }

    private void getDataAsync() {
        // partidoFutbol comes only from the arguments, so it must have been set by newInstance.
        // The task reports back through onFinish.
        new GetResumenTask(this, partidoFutbol.getResumenUrl()).execute(getContext());
    }

    private void loadTeams(ArrayList<EquipoFutbol> teams) {

        // Index 0 is treated as the home team and index 1 as the away team, so the list needs at
        // least two entries. A crest with an empty URL is not loaded and keeps its previous image.
        if (!TextUtils.isEmpty(teams.get(0).getImageUrl()))
            UEImageLoader.Companion.loadImage(getContext(), teams.get(0).getImageUrl(), escudoLocal);

        if (!TextUtils.isEmpty(teams.get(1).getImageUrl()))
            UEImageLoader.Companion.loadImage(getContext(), teams.get(1).getImageUrl(), escudoVisitante);

    }

    /**
     * The adapter is built here once, with its ad positions computed from
     * count_before_scorers_line at that moment. onFinish calls this before populate, so the first
     * summary's goals are not yet counted.
     */
    private void configureAdapter(Resumen resumen) {
        if (isVisible) {
            events.clear();
            events.addAll(resumen.getEvents());

            teams.clear();
            // The summary's own list replaces the field after the old list has been cleared.
            teams = resumen.getTeams();
            mAdapter = new ResumenAdapter(getContext(), teams, events, getHuecosList(), getHuecosPositions());
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    private void populate(Resumen resumen) {
        if (isVisible) {
            mRefreshContainer.setRefreshing(false);
            // For example, a summary with two events of type "g" raises count_before_scorers_line
            // by 2. The increase happens on every populate, including repeats of the same summary.
            int findGoals = findGoals(resumen);

            count_before_scorers_line = count_before_scorers_line + findGoals;
            events.clear();
            events.addAll(resumen.getEvents());
            mAdapter.notifyDataSetChanged();
            showContentView();
            analiticaStart();
        }
    }

    private int findGoals(Resumen resumen) {
        int res = 0;
        for (ResumenEvent event : resumen.getEvents()) {
            // Only events whose type is exactly "g" are counted as goals.
            if (event.getType().equals("g")) res++;
        }
        return res;
    }

    /**
     * Obtiene una lista de huecos publicitarios.
     */
    protected List<UEAdItem> getHuecosList() {
        // The key is the event's web URL; it stays empty when there is no listener or no event.
        String key = "";
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null)
            key = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
        String adUnit = getAdUinit();
        return AdHelper.getInstance().getAdsListByModel(adUnit, "directo_narracion", key);
    }

    /**
     * For example, with count_before_scorers_line at 0 and model positions {-1, 5}, the first
     * entry becomes 0 and the counter rises to 1, so the second becomes 1 + 5 = 6. Each -1 takes
     * the next consecutive slot and shifts every later offset by one.
     */
    protected Integer[] getHuecosPositions() {
        String adUnit = getAdUinit();
        Integer positions[] = AdHelper.getInstance().getAdsPositionsByModel(adUnit, "directo_narracion");
        int count = positions.length;
        for (int i = 0; i < count; i++) {
            if (positions[i] == -1) {
                positions[i] = count_before_scorers_line;
                count_before_scorers_line++;
            } else {
                positions[i] = count_before_scorers_line + positions[i];
            }
        }
        return positions;
    }

    /**
     * The sport from Utils.getDeporteFromEvento is inserted into the unit name; without a listener
     * the unit stays empty.
     */
    private String getAdUinit() {
        String adUnit = "";
        if (mOnDirectosInteractionListener != null)
            adUnit = String.format("directos_%s_narracion", Utils.getDeporteFromEvento(mOnDirectosInteractionListener.onGetDirecto()));

        return adUnit;
    }


    private void showContentView() {
        // showErrorView calls the same helper with the two views in swapped order.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRefreshContainer, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRefreshContainer);
    }


    @Override
    public void onFinish(Resumen resumen) {
        // A null summary, which the task uses to signal failure, shows the error view instead of
        // the list.
        if (resumen != null) {
            loadTeams(resumen.getTeams());
            // El último resumen se guarda para pintarlo también cuando la pestaña vuelva a ser
            // visible; mientras está oculta, configureAdapter y populate no hacen nada
            mResumen = resumen;
            if (mAdapter == null)
                configureAdapter(resumen);

            populate(resumen);
        } else {
            showErrorView();
        }
    }
}
