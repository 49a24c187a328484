/*
 * Shows a football match's lineups in a pull-to-refresh list with a sticky banner ad, and opens a
 * player detail screen when a player is tapped. onViewCreated and refreshData read the current
 * PartidoFutbol from the directos interaction listener, cache both crests, team statistics and
 * substitution lists, and hand the lineup to populateAlineacion. That method builds the adapter
 * once per view, which also schedules the timer that replays substitution animations in the first
 * two rows, and afterwards only feeds it new lineups. A player tap runs getPlayerDetail, which
 * first calls findTeamOfPlayer to set isLocal and then takes crest, substitution and statistics
 * from that team's cached data. onDetach cancels the timer and drops all three listeners.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.directos.PlayerDetailActivity;
import com.telnoto.marca.adapters.directos.AlineacionAdapter;
import com.telnoto.marca.datatypes.directos.PlayerDetail;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.AlineacionCampoViewHolder;
import com.telnoto.marca.holders.directos.BanquilloViewHolder;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.views.AlignmentLineView;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchPlayerStats;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.sustituciones.Substitution;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens for pull-to-refresh, taps on field players and taps on bench players. It also implements
 * OnDirectosInteractionListener by forwarding to the listener found in onAttach, so those
 * forwarding methods must not be called before attach or after detach.
 */
public class DirectoFutbolAlineacionesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AlignmentLineView.OnPlayerInteractionListener,
        BanquilloViewHolder.OnSubstitutePlayerInteractionListener, OnDirectosInteractionListener {

    /**
     * Bundle key for the tab name; the stored value is what analiticaStart reports.
     */
    public static final String ARG_TAB_NAME = "arg_key_tab_name";
    /**
     * Intent extra key under which the built PlayerDetail is sent to PlayerDetailActivity.
     */
    public static final String ARG_PLAYER = "arg_player";

    private View mContainerView;
    private View mErrorView;
    private SwipeRefreshLayout mRefreshContainer;
    private RecyclerView mRecyclerView;
    private ViewGroup mBannerLay;
    private View mCloseStickyView;
    private View mLabelStickyView;

    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private String mTabName;
    private AlineacionAdapter mAdapter;
    private MatchLineup mAlineacion;

    private UEAdItem mUEAdItem;
    /**
     * Set to true when the banner loads, and reset to false when it fails or when refreshData
     * runs; while it is true, loadPubli skips loading unless AdHelper asks for reloads on
     * visibility changes.
     */
    private boolean loadedSticky = false;

    /**
     * Timer and task are recreated in onCreateView, scheduled in configureAdapter and cancelled in
     * onDetach.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private String urlEscudoLocal;
    private String urlEscudoVisitante;
    private ArrayList<Estadistica> estadisticasLocal;
    private ArrayList<Estadistica> estadisticasVisitante;
    private ArrayList<Substitution> substitutionsHome;
    private ArrayList<Substitution> substitutionsAway;
    /**
     * Written by findTeamOfPlayer and read right after it by getPlayerDetail to pick the home or
     * away crest, substitutions and statistics.
     */
    private boolean isLocal;

    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    /**
     * Factory that stores the tab name in the arguments, so onCreate can restore it after the
     * fragment is recreated.
     */
    public static DirectoFutbolAlineacionesFragment newInstance(String tabName) {
        DirectoFutbolAlineacionesFragment fragment = new DirectoFutbolAlineacionesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    public DirectoFutbolAlineacionesFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_directo_futbol_alineacion, container, false);
        mBannerLay = v.findViewById(R.id.banner_layout);
        // Without the DFP structure no banner can be loaded, so its container is removed from the
        // layout.
        if (!AdHelper.isDFPStructureAvailable()) {
            mBannerLay.setVisibility(View.GONE);
        }

        mContainerView = v.findViewById(R.id.directo_detalle_futbol_alineacion_container);
        mErrorView = v.findViewById(R.id.directo_detalle_futbol_alineacion_error);
        mRefreshContainer = v.findViewById(R.id.directo_detalle_futbol_alineacion_refresh_container);
        mRefreshContainer.setOnRefreshListener(this);
        mRefreshContainer.setRefreshing(false);
        mRecyclerView = v.findViewById(R.id.directo_detalle_futbol_alineacion_recycler_view);
        mCloseStickyView = v.findViewById(R.id.sticky_closer_btn);
        mLabelStickyView = v.findViewById(R.id.sticky_label_publicidad);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing the adapter makes populateAlineacion build a fresh one for this new
        // RecyclerView and schedule the new task. A java.util.TimerTask can be scheduled only
        // once, so a new Timer and a new task are made for every view.
        mAdapter = null;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's background thread and can outlive the activity, so
                // it checks for one and moves the view work to the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> initAnimationChanges());
                }
            }
        };
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            // The match is cast to PartidoFutbol, so this tab only works when the listener holds a
            // football match.
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            // Looks up the banner configuration for this section and match URL; when it is null,
            // loadPubli uses the overload that takes section names instead.
            mUEAdItem = AdHelper.getInstance().getFirstUEAdItem("directos_futbol_alineacion", "directo", partidoFutbol.getUrlWeb());

            if (partidoFutbol.getAlineacion() != null) {
                urlEscudoLocal = partidoFutbol.getLocal().getImageUrl();
                urlEscudoVisitante = partidoFutbol.getVisitante().getImageUrl();
                EquipoFutbol equipoLocal = (EquipoFutbol) partidoFutbol.getLocal();
                EquipoFutbol equipoVisitante = (EquipoFutbol) partidoFutbol.getVisitante();
                // These crests, team statistics and substitutions are cached here and again in
                // refreshData. They are read later by getPlayerDetail.
                estadisticasLocal = equipoLocal.getEstadisticasFutbol().getEstadisticas();
                estadisticasVisitante = equipoVisitante.getEstadisticasFutbol().getEstadisticas();
                substitutionsHome = partidoFutbol.getSubstitutionsHome();
                substitutionsAway = partidoFutbol.getSubstitutionsAway();
                populateAlineacion(partidoFutbol.getAlineacion());
            }
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // fragmentActive comes from BaseFragment. The listener is used here without a null check,
        // so this relies on onAttach having found one.
        if (fragmentActive) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            if (partidoFutbol != null) {
                loadPubli(partidoFutbol);
            }
            analiticaStart();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For refresh and analytics the parent fragment is preferred over the activity; the
        // directos listener is taken the other way round, from the activity first and otherwise
        // searched among the parent fragments.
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
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // Cancelling stops further animation ticks once the fragment has no activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void refreshData(Bundle extras) {
        super.refreshData(extras);
        if (mRefreshContainer != null) {
            mRefreshContainer.setRefreshing(false);
        }
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            if (partidoFutbol != null && partidoFutbol.getAlineacion() != null) {
                loadedSticky = false;
                loadPubli(partidoFutbol);
                urlEscudoLocal = partidoFutbol.getLocal().getImageUrl();
                urlEscudoVisitante = partidoFutbol.getVisitante().getImageUrl();
                estadisticasLocal = ((EquipoFutbol) partidoFutbol.getLocal()).getEstadisticasFutbol().getEstadisticas();
                estadisticasVisitante = ((EquipoFutbol) partidoFutbol.getVisitante()).getEstadisticasFutbol().getEstadisticas();
                substitutionsHome = partidoFutbol.getSubstitutionsHome();
                substitutionsAway = partidoFutbol.getSubstitutionsAway();
                populateAlineacion(partidoFutbol.getAlineacion());
                analiticaStart();
            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public void analiticaStart() {
        // Analytics fire only while the fragment is active, and only when a listener was found in
        // onAttach.
        if (mAnaliticaTrackListener != null && fragmentActive) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    @Override
    public void onRefresh() {
        // Only forwards the pull gesture; the spinner is turned off later in refreshData.
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void onPlayerClickListener(PlayerLineup playerSelected) {
        // A null player is ignored; otherwise the detail is built from the cached team data before
        // the activity starts.
        if (playerSelected != null) {
            Intent intent = new Intent(getContext(), PlayerDetailActivity.class);
            intent.putExtra(ARG_PLAYER, getPlayerDetail(playerSelected));
            startActivity(intent);
        }
    }

    @Override
    public void onSubstitutePlayerClickListener(PlayerLineup playerSelected) {
        // Bench taps use the same path as field taps.
        if (playerSelected != null) {
            Intent intent = new Intent(getContext(), PlayerDetailActivity.class);
            intent.putExtra(ARG_PLAYER, getPlayerDetail(playerSelected));
            startActivity(intent);
        }
    }

    @Override
    public void onSetDirecto(EventoDeportivo directo) {
        mOnDirectosInteractionListener.onSetDirecto(directo);
    }

    @Override
    public EventoDeportivo onGetDirecto() {
        return mOnDirectosInteractionListener.onGetDirecto();
    }

    @Override
    public String getCronicaUrl() {
        // This tab has no match report URL, so it returns null.
        return null;
    }

    private void loadPubli(PartidoFutbol partidoFutbol) {
        // Loads when the fragment is active and either no banner has loaded yet or AdHelper wants
        // a reload on every visibility change.
        if (fragmentActive && (!loadedSticky || AdHelper.getInstance().reloadAdsWhenVisibilityChanges())) {
            // The advert label and close button stay hidden until a banner actually loads.
            mLabelStickyView.setVisibility(View.GONE);
            mCloseStickyView.setVisibility(View.GONE);
            OnBannerViewListener bannerListener = new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    loadedSticky = true;
                    if (mCloseStickyView != null) {
                        mLabelStickyView.setVisibility(View.VISIBLE);
                        // The label appears at once, while the close button appears 5000 ms later.
                        mCloseStickyView.postDelayed(() -> mCloseStickyView.setVisibility(View.VISIBLE), 5000);
                        // Closing hides the whole banner container, not just the button.
                        mCloseStickyView.setOnClickListener(v -> {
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
            // This overload receives no listener, so a banner loaded through it never sets
            // loadedSticky or shows the label and close button.
            if (mUEAdItem == null) {
                String canonical = partidoFutbol.getUrlWeb();
                AdHelper.getInstance().loadBannerView("directos_futbol_alineacion",
                        "directo",
                        canonical, mBannerLay,
                        true);
            } else {
                AdHelper.getInstance().loadBannerView(mUEAdItem, mBannerLay, true, bannerListener);
            }
        }
    }

    /**
     * Builds the adapter with a row width scaled from a 225-of-320 design width. For example, a
     * 1080 px wide screen gives 1080 * 225 / 320 = 759 px, after integer division. It then starts
     * the animation timer: first run after 4000 ms, then every 6700 ms. Nothing happens without an
     * activity.
     */
    private void configureAdapter(MatchLineup alineacion) {
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int itemWidthBasic = 225;
            int itemWidth = (size.x * itemWidthBasic) / 320;
            mAdapter = new AlineacionAdapter(alineacion, itemWidth, mOnDirectosInteractionListener, this, this);
            mRecyclerView.setAdapter(mAdapter);
            mTimer.schedule(mTimerTask, 4000, 6700);
        }
    }

    /**
     * Keeps the lineup in mAlineacion, which findTeamOfPlayer reads later. A null lineup shows the
     * error view instead.
     */
    private void populateAlineacion(MatchLineup alineacion) {
        if (alineacion != null) {
            mAlineacion = alineacion;
            showContentView();
            // The adapter and the timer are created once per view; later lineups only replace the
            // adapter's data.
            if (mAdapter == null) {
                configureAdapter(alineacion);
            } else {
                mAdapter.updateLineup(alineacion);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            showErrorView();
        }
    }

    /**
     * Copies the player's personal data, then finds the team, which also sets isLocal; the crest,
     * substitution and statistics choices below depend on that call coming first.
     */
    private PlayerDetail getPlayerDetail(PlayerLineup playerLineup) {

        PlayerDetail playerDetail = new PlayerDetail();
        playerDetail.setName(playerLineup.getName());
        playerDetail.setShirtNumber(playerLineup.getShirtNumber());
        playerDetail.setHeight(playerLineup.getHeight());
        playerDetail.setWeight(playerLineup.getWeight());
        playerDetail.setAge(playerLineup.getCurrentAge());
        playerDetail.setDateOfBirth(playerLineup.getDateOfBirth());
        playerDetail.setNationality(playerLineup.getNationality());
        TeamLineup team = findTeamOfPlayer(playerLineup);
        playerDetail.setMainColor(team.getMainColor());
        playerDetail.setSecondColor(team.getSecondColor());
        if (isLocal) {
            playerDetail.setShieldUrl(urlEscudoLocal);
            // A substitution found for this player is read from both sides. If the player is the
            // one going off, they are marked as leaving and shown the incoming name; otherwise
            // they came on and are shown the outgoing name.
            Substitution substitution = checkSubstitution(playerLineup, substitutionsHome);
            if (substitution != null) {
                if (substitution.getPlayerSubOffId().equals(playerLineup.getId())) {
                    playerDetail.setLeave(true);
                    playerDetail.setSubstitutionName(substitution.getPlayerSubOnName());
                } else {
                    playerDetail.setSubstitutionName(substitution.getPlayerSubOffName());
                }
            } else if (playerLineup.getChangeTo() != null) {
                if (playerLineup.isTitular()) {
                    playerDetail.setLeave(true);
                }
                playerDetail.setSubstitutionName(playerLineup.getChangeTo().getSubstitutionName());
            }
        } else {
            playerDetail.setShieldUrl(urlEscudoVisitante);
            Substitution substitution = checkSubstitution(playerLineup, substitutionsAway);
            if (substitution != null) {
                if (substitution.getPlayerSubOffId().equals(playerLineup.getId())) {
                    playerDetail.setLeave(true);
                    playerDetail.setSubstitutionName(substitution.getPlayerSubOnName());
                } else {
                    playerDetail.setSubstitutionName(substitution.getPlayerSubOffName());
                }
            } else if (playerLineup.getChangeTo() != null) {
                if (playerLineup.isTitular()) {
                    playerDetail.setLeave(true);
                }
                playerDetail.setSubstitutionName(playerLineup.getChangeTo().getSubstitutionName());
            }
        }
        // With no match stats, none of the statistics fields are set.
        MatchPlayerStats playerStats = playerLineup.getMatchPlayerStats();
        if (playerStats != null) {
            playerDetail.setGoals(playerStats.getGoals());
            playerDetail.setOwnGoals(playerStats.getOwnGoals());
            playerDetail.setTotalShots(playerStats.getShots());
            playerDetail.setSaves(playerStats.getSaves());
            playerDetail.setClearances(playerStats.getClearances());
            playerDetail.setPlayedTime(playerStats.getPlayedTime());
            playerDetail.setPasses(playerStats.getSuccessPass());
            playerDetail.setFailPasses(playerStats.getLostPass());
            playerDetail.setYellowCards(playerStats.getYellowCards());
            playerDetail.setRedCards(playerStats.getRedCards());
            if (isLocal) {
                // Each figure is shown as player value over team value when the team statistic
                // exists. For example, 2 player shots against a team "remates" value of 11 gives
                // "2/11"; a missing or empty team value leaves just "2".
                String remates = playerStats.getShots();
                String remaresPartido = getStatistic("remates", estadisticasLocal);
                remates = TextUtils.isEmpty(remaresPartido) ? remates : remates + "/" + remaresPartido;
                playerDetail.setTotalShots(remates);

                String remaresPuerta = playerStats.getShotsOnGoal();
                String remaresPuertaPartido = getStatistic("remates a puerta", estadisticasLocal);
                remaresPuerta = TextUtils.isEmpty(remaresPuertaPartido) ? remaresPuerta : remaresPuerta + "/" + remaresPuertaPartido;
                playerDetail.setOnTargetShots(remaresPuerta);

                // Both fouls received and fouls committed are divided by the team's
                // committed-fouls figure.
                String faltasRezibidas = playerStats.getFoulsReceived();
                String faltasHechas = playerStats.getFouls();
                String faltasPartido = getStatistic("faltas cometidas", estadisticasLocal);
                if (!TextUtils.isEmpty(faltasPartido)) {
                    faltasRezibidas = faltasRezibidas + "/" + faltasPartido;
                    faltasHechas = faltasHechas + "/" + faltasPartido;
                }
                playerDetail.setTotalFouls(faltasRezibidas);
                playerDetail.setOwnFouls(faltasHechas);

            } else {
                // Same formatting as the home branch, using the away team's statistics.
                String remates = playerStats.getShots();
                String remaresPartido = getStatistic("remates", estadisticasVisitante);
                remates = TextUtils.isEmpty(remaresPartido) ? remates : remates + "/" + remaresPartido;
                playerDetail.setTotalShots(remates);

                String remaresPuerta = playerStats.getShotsOnGoal();
                String remaresPuertaPartido = getStatistic("remates a puerta", estadisticasVisitante);
                remaresPuerta = TextUtils.isEmpty(remaresPuertaPartido) ? remaresPuerta : remaresPuerta + "/" + remaresPuertaPartido;
                playerDetail.setOnTargetShots(remaresPuerta);


                String faltasRezibidas = playerStats.getFoulsReceived();
                String faltasHechas = playerStats.getFouls();
                String faltasPartido = getStatistic("faltas cometidas", estadisticasVisitante);
                if (!TextUtils.isEmpty(faltasPartido)) {
                    faltasRezibidas = faltasRezibidas + "/" + faltasPartido;
                    faltasHechas = faltasHechas + "/" + faltasPartido;
                }
                playerDetail.setTotalFouls(faltasRezibidas);
                playerDetail.setOwnFouls(faltasHechas);
            }
        }
        return playerDetail;
    }

    /**
     * Returns the first substitution in list order that brings this player on. Only if there is
     * none does it return the first that takes the player off, so a player who came on and later
     * went off gets the coming-on entry. Returns null for a null or empty list.
     */
    private Substitution checkSubstitution(PlayerLineup playerLineup, ArrayList<Substitution> substitutions) {
        Substitution result = null;
        if (substitutions != null && substitutions.size() != 0) {
            for (Substitution substitution : substitutions) {
                if (substitution.getPlayerSubOnId().equals(playerLineup.getId())) {
                    result = substitution;
                    break;
                }
            }

            if (result == null) {
                for (Substitution substitution : substitutions) {
                    if (substitution.getPlayerSubOffId().equals(playerLineup.getId())) {
                        result = substitution;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the value of the first statistic whose name matches ignoring case. Returns null when
     * the list is null or has no match, which the callers treat as having no team total.
     */
    private String getStatistic(String namestatistic, ArrayList<Estadistica> estadisticas) {
        if (estadisticas == null) {
            return null;
        }
        for (Estadistica estadistica : estadisticas) {
            if (estadistica.getNombre().equalsIgnoreCase(namestatistic)) {
                return estadistica.getValor();
            }
        }
        return null;
    }

    /**
     * Matches by id against all four home lists: initial, current, initial substitutes and current
     * substitutes. Any player not found there, including one in neither team, is treated as away.
     * As a side effect it sets isLocal, which getPlayerDetail reads next.
     */
    private TeamLineup findTeamOfPlayer(PlayerLineup playerToSearch) {
        TeamLineup localTeam = mAlineacion.getEquipoLocal();
        TeamLineup awayTeam = mAlineacion.getEquipoVisitante();
        ArrayList<PlayerLineup> players = new ArrayList<>();
        players.addAll(localTeam.getInitialLineUp());
        players.addAll(localTeam.getActualLineUp());
        players.addAll(localTeam.getSubstitutesInicialLineup());
        players.addAll(localTeam.getSubstitutesActualLineup());
        for (PlayerLineup player : players) {
            if (player.getId().equals(playerToSearch.getId())) {
                isLocal = true;
                return localTeam;
            }
        }
        isLocal = false;
        return awayTeam;
    }

    private void showContentView() {
        // Both view helpers pass the content and error views to the same utility in opposite
        // order.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    /**
     * Timer callback, run on the UI thread. Adapter positions 0 and 1 are cast to field view
     * holders and animated only if they are currently bound, since
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private void initAnimationChanges() {
        if (mRecyclerView != null) {
            AlineacionCampoViewHolder alineacionCampoViewHolder = (AlineacionCampoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            AlineacionCampoViewHolder alineacionCampoViewHolder1 = (AlineacionCampoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(1);
            if (alineacionCampoViewHolder != null) {
                alineacionCampoViewHolder.initAnimationChanges();
            }
            if (alineacionCampoViewHolder1 != null) {
                alineacionCampoViewHolder1.initAnimationChanges();
            }
        }
    }
}
