/*
 * Shows a live tennis match screen. A header lists the players, flags, serve marker, set scores,
 * current points, competition, duration, state and TV channel. Below it sits either a two-tab
 * pager (narration and stats) or a single narration fragment in a container. The match either
 * comes from the host through OnDirectosInteractionListener or is fetched from mUrlDirecto and
 * parsed in background tasks (rules, then event, then stats). Whether the URL contains ".xml"
 * chooses the old path, which fetches stats from a second URL, or the newer path, which parses
 * stats from the same response. Every successful route ends in loadEvent, which stores the match
 * on the host, fills the header, builds the pager once and refreshes the child fragments.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.parserstasks.ParseDirectoTask;
import com.telnoto.marca.parserstasks.ParseEstadisticasTask;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;
import com.ue.projects.framework.ueeventosdeportivos.parser.estadisticas.EstadisticasParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements UERefreshFrame so the host can force a refetch through refreshData. Implements
 * OnAnaliticaTrack so child tabs can pass analytics tags up to whichever listener onAttach found.
 */
public class DirectoTenisFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack {

    /**
     * Tag of the narration fragment when it replaces the plain container because the match has no
     * stats.
     */
    public static final String TAG_CONTENT = "tag_content_evento_deportivo";
    /**
     * Bundle key read in onCreate to restore the page shown after the pager is built.
     */
    private static final String KEY_SELECTED_TAB = "key_selected_tab";
    private String mUrlDirecto;
    /**
     * Ordered pages the adapter reads by position, so index i must match tab i; populatePager
     * replaces the whole list on each build.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private View mErrorView;
    private ViewPager mViewPager;
    private FrameLayout mContainerView;
    /**
     * Page selected right after the pager is built; 0 is the narration tab.
     */
    private int mSelectedTab = 0;

    /**
     * Null means no pager has been built for the current view; onCreateView resets it and
     * loadEvent checks it so the pager is built only once per view.
     */
    private PagerAdapter mAdapter;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private TextView jugador1;
    private TextView jugador2;
    private ImageView imageJugador1;
    private ImageView imageJugador2;
    private View serviceJugador1;
    private View serviceJugador2;
    private TextView marcadorLocal;
    private TextView marcadorVisitante;
    private TextView enJuegoLocal;
    private TextView enJuegoVisitante;
    private TextView competicionNameTxt;
    private TextView competicionRoundTxt;
    private TextView duracionTxt;
    private TextView estadoTxt;
    private TextView canalTxt;
    private View canalDividerView;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private View mHeaderContainer;
    /**
     * True when the live URL points at the XML feed; set in onCreateView and passed to the
     * network, parse and narration code.
     */
    private boolean oldXMLApi;

    public DirectoTenisFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param urlDirecto URL of the live event data
     * @return A new instance of fragment DirectoTenisFragment.
     */
    public static DirectoTenisFragment newInstance(String urlDirecto) {
        // This key is read back in onCreate.
        Bundle args = new Bundle();
        args.putString("arg_url_directo", urlDirecto);
        DirectoTenisFragment fragment = new DirectoTenisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments give the initial URL; saved state, when present, overrides it below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrlDirecto = arguments.getString("arg_url_directo");
        }
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
            // The selected tab is taken only from saved state, never from arguments; a missing key
            // yields 0.
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_directo_detalle_tenis, container, false);
        mErrorView = view.findViewById(R.id.directo_detalle_tenis_error);
        mTabLayout = view.findViewById(R.id.directo_detalle_tenis_tab_layout);
        mViewPager = view.findViewById(R.id.directo_detalle_tenis_pager);
        mHeaderContainer = view.findViewById(R.id.directo_detalle_tenis_header_container);
        mContainerView = view.findViewById(R.id.directo_detalle_tenis_container);
        setViews(view);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.directo_tenis_tab_selected_txt));
        mTabLayout.setTabTextColors(
                getResources().getColor(R.color.directo_tenis_tab_txt),
                getResources().getColor(R.color.directo_tenis_tab_selected_txt));
        // mUrlDirecto must be non-null by now. For example, a URL ending in ".xml" gives true and
        // selects the old stats flow.
        oldXMLApi = mUrlDirecto.contains(".xml");
        // The new view has no pager yet, so the first loadEvent for it must build one.
        mAdapter = null;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the host already holds a match, it is reused without refetching the live URL. The old
        // API still needs its separate stats request before the screen is filled.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoTenis partidoTenis = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
            if (oldXMLApi) {
                tryToLoadOldStats(partidoTenis);
            } else {
                loadEvent(partidoTenis);
            }
        } else {
            // No match from the host, so it is downloaded and parsed from mUrlDirecto.
            launchGetData();
        }
    }

    /**
     * Reads the match from the host, not from a parameter, so onSetDirecto must have run first.
     * Old API: stats exist when the stats URL is non-empty. New API: stats exist when the local
     * player carries a non-empty stats list. Only the local player is checked. For example, a
     * new-API match whose local player has three stats entries gives true.
     */
    private boolean isStatsEnabled() {
        PartidoTenis partidoTenis = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
        return oldXMLApi && !TextUtils.isEmpty(partidoTenis.getEstadisticasUrl())
                || !oldXMLApi && partidoTenis.getLocal() != null && ((JugadorTenis) partidoTenis.getLocal()).getEstadisticasTenis() != null
                && ((JugadorTenis) partidoTenis.getLocal()).getEstadisticasTenis().getEstadisticas() != null
                && ((JugadorTenis) partidoTenis.getLocal()).getEstadisticasTenis().getEstadisticas().size() > 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate, where it takes precedence over the fragment arguments.
        outState.putString("key_url_directo", mUrlDirecto);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that tracks analytics takes priority over the activity.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }
        // The activity is used when it implements the interface; otherwise Utils searches the
        // parent fragments for it.
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so late network callbacks find null. loadEvent and populate check for this and
        // skip their work.
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // fragmentActive comes from BaseFragment; the impression is tracked only while this
        // fragment is active.
        if (fragmentActive) {
            analiticaStart();
        }
    }

    @Override
    public void analiticaStart() {
        // If no analytics interface is registered, nothing is tracked.
        UEAnalyticInterface analiticaInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
        if (analiticaInterface != null) {
            analiticaInterface.trackGfkImpression("directo");
        }
    }

    @Override
    public void refreshData(Bundle bundle) {
        // A refresh always goes to the network, even when the host supplied the first match.
        launchGetData();
    }

    private void setViews(View view) {
        jugador1 = view.findViewById(R.id.resultado_tenis_jugador_local);
        jugador2 = view.findViewById(R.id.resultado_tenis_jugador_visitante);
        imageJugador1 = view.findViewById(R.id.item_bandera_local);
        imageJugador2 = view.findViewById(R.id.item_bandera_visitante);
        serviceJugador1 = view.findViewById(R.id.service_local);
        serviceJugador2 = view.findViewById(R.id.service_visitante);
        marcadorLocal = view.findViewById(R.id.resultado_tenis_result_local);
        marcadorVisitante = view.findViewById(R.id.resultado_tenis_result_visitante);
        enJuegoLocal = view.findViewById(R.id.resultado_tenis_current_set_local);
        enJuegoVisitante = view.findViewById(R.id.resultado_tenis_current_set_visitante);
        competicionNameTxt = view.findViewById(R.id.competitionTxt);
        competicionRoundTxt = view.findViewById(R.id.competitionRoundTxt);
        duracionTxt = view.findViewById(R.id.timePlayedTxt);
        estadoTxt = view.findViewById(R.id.estadoTxt);
        canalTxt = view.findViewById(R.id.canalTxt);
        canalDividerView = view.findViewById(R.id.divider_estado_canal);
    }

    /**
     * Splits the partial score into two HTML lines, local games at even indexes and visitor games
     * at odd ones. Each set is paired by position, and the larger value of a pair is bolded. For
     * example, "6-4;3-6;7-5" becomes "6;4;3;6;7;5". The local line is <b>6</b> 3 <b>7</b> and the
     * visitor line is 4 <b>6</b> 5. A tie bolds neither value.
     */
    private void formatResult(String parcial) {
        parcial = parcial.replaceAll("-", ";");
        ArrayList<String> cifras = new ArrayList<>(Arrays.asList(parcial.split(";")));
        String result1 = "";
        String result2 = "";
        // Without a context nothing is written, and the score views keep the empty text populate
        // gave them.
        if (getContext() != null) {
            for (int i = 0; i < cifras.size(); i++) {
                if (i % 2 == 0) {
                    if (!TextUtils.isEmpty(result1)) {
                        // Two non-breaking spaces separate sets, so HTML rendering does not
                        // collapse them.
                        result1 += "&nbsp;&nbsp;";
                    }
                    // The size check handles a trailing local value with no visitor partner, which
                    // is shown plain instead of read past the end.
                    if (cifras.size() > i + 1 && Integer.valueOf(cifras.get(i)) > Integer.valueOf(cifras.get(i + 1))) {
                        result1 += "<b>" + cifras.get(i) + "</b>";
                    } else {
                        result1 += cifras.get(i);
                    }
                } else {
                    if (!TextUtils.isEmpty(result2)) {
                        result2 += "&nbsp;&nbsp;";
                    }
                    if (Integer.valueOf(cifras.get(i)) > Integer.valueOf(cifras.get(i - 1))) {
                        result2 += "<b>" + cifras.get(i) + "</b>";
                    } else {
                        result2 += cifras.get(i);
                    }
                }
            }

            marcadorLocal.setText(Html.fromHtml(result1));
            marcadorVisitante.setText(Html.fromHtml(result2));
            // An empty partial splits into one empty string, so both lines render empty and fall
            // back to the dash placeholder.
            if (TextUtils.isEmpty(marcadorLocal.getText().toString()) && TextUtils.isEmpty(marcadorVisitante.getText().toString())) {
                marcadorLocal.setText("-   -   -");
                marcadorVisitante.setText("-   -   -");
            }
        }
    }

    /**
     * Fills the header from the match held by the host. getEstado() is not null-guarded, so a
     * match without state throws here.
     */
    private void populate() {
        if (mOnDirectosInteractionListener == null) {
            return;
        }
        PartidoTenis mEvento = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
        // A missing player is shown as "-" instead of a name.
        if (mEvento.getLocal() != null) {
            jugador1.setText(mEvento.getLocal().getNombre());
        } else {
            jugador1.setText("-");
        }
        if (mEvento.getVisitante() != null) {
            jugador2.setText(mEvento.getVisitante().getNombre());
        } else {
            jugador2.setText("-");
        }

        // The flag stays hidden unless an image URL exists. The load callback shows it on success
        // and hides it on failure.
        if (mEvento.getLocal() != null && mEvento.getLocal().getImageUrl() != null && !TextUtils.isEmpty(mEvento.getLocal().getImageUrl())) {
            UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface()
                    .loadImage(mEvento.getLocal().getImageUrl(), imageJugador1, (view, result) -> {
                        if (result == ResultListener.LoadResult.RESULT_OK) {
                            imageJugador1.setVisibility(View.VISIBLE);
                        } else {
                            imageJugador1.setVisibility(View.GONE);
                        }
                    });
        } else {
            imageJugador1.setVisibility(View.GONE);
        }

        if (mEvento.getVisitante() != null && mEvento.getVisitante().getImageUrl() != null && !TextUtils.isEmpty(mEvento.getVisitante().getImageUrl())) {
            UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface()
                    .loadImage(mEvento.getVisitante().getImageUrl(), imageJugador2, (view, result) -> {
                        if (result == ResultListener.LoadResult.RESULT_OK) {
                            imageJugador2.setVisibility(View.VISIBLE);
                        } else {
                            imageJugador2.setVisibility(View.GONE);
                        }
                    });
        } else {
            imageJugador2.setVisibility(View.GONE);
        }

        // Both markers are reset first so a serve marker from an earlier refresh does not linger.
        // INVISIBLE keeps the space in the layout. If both players report service, the local one
        // wins.
        serviceJugador1.setVisibility(View.INVISIBLE);
        serviceJugador2.setVisibility(View.INVISIBLE);
        if (mEvento.getLocal() != null && ((JugadorTenis) mEvento.getLocal()).isAtService()) {
            serviceJugador1.setVisibility(View.VISIBLE);
        } else if (mEvento.getVisitante() != null && ((JugadorTenis) mEvento.getVisitante()).isAtService()) {
            serviceJugador2.setVisibility(View.VISIBLE);
        }
        // Cleared before formatResult or the placeholder below writes the real score.
        marcadorLocal.setText("");
        marcadorVisitante.setText("");

        // Dashes stay when the competition or its phase is missing.
        competicionNameTxt.setText("-");
        competicionRoundTxt.setText("-");
        if (mEvento.getCompeticion() != null) {
            competicionNameTxt.setText(mEvento.getCompeticion().getNombre());
            if (mEvento.getCompeticion().getFase() != null) {
                competicionRoundTxt.setText(mEvento.getCompeticion().getFase().getNombre());
            }
        }
        // Builds "2h 15m" from hours "2" and minutes "15". With neither value present it stays
        // "-".
        String horasjugadas = "-";
        if (!TextUtils.isEmpty(mEvento.getHoursPlayed())) {
            horasjugadas = mEvento.getHoursPlayed() + "h ";
        }
        if (!TextUtils.isEmpty(mEvento.getMinutesPlayed())) {
            horasjugadas += mEvento.getMinutesPlayed() + "m";
        }
        duracionTxt.setText(horasjugadas);
        // The channel and its divider appear only when a channel name exists. A finished match
        // hides them again below.
        if (TextUtils.isEmpty(mEvento.getCanalTv())) {
            canalTxt.setVisibility(View.GONE);
            canalDividerView.setVisibility(View.GONE);
        } else {
            canalTxt.setText(mEvento.getCanalTv());
            canalTxt.setVisibility(View.VISIBLE);
            canalDividerView.setVisibility(View.VISIBLE);
        }

        estadoTxt.setText(mEvento.getEstado().getNombre().toUpperCase());

        if (getActionBar() != null) {
            getActionBar().setTitle(getString(R.string.directo_tenis_toolbar_title));
        }

        // The current-points column is hidden unless the state below is in progress.
        enJuegoLocal.setVisibility(View.GONE);
        enJuegoVisitante.setVisibility(View.GONE);

        // "1": match in progress, "2": match finished
        switch (mEvento.getEstado().getId()) {
            // A finished match hides the channel even when one is set. State ids other than "1"
            // and "2" fall through with points hidden and the channel as set above.
            case "2":
                canalTxt.setVisibility(View.GONE);
                canalDividerView.setVisibility(View.GONE);
                break;
            case "1":
                enJuegoLocal.setVisibility(View.VISIBLE);
                enJuegoVisitante.setVisibility(View.VISIBLE);
                // A missing player yields null, which the checks below turn into "-".
                String currentPointsLocal = mEvento.getLocal() != null ? ((JugadorTenis) mEvento.getLocal()).getCurrentPoints() : null;
                String currentPointsVisitante = mEvento.getVisitante() != null ? ((JugadorTenis) mEvento.getVisitante()).getCurrentPoints() : null;
                if (!TextUtils.isEmpty(currentPointsLocal)) {
                    enJuegoLocal.setText(currentPointsLocal);
                } else {
                    enJuegoLocal.setText("-");
                }
                if (!TextUtils.isEmpty(currentPointsVisitante)) {
                    enJuegoVisitante.setText(currentPointsVisitante);
                } else {
                    enJuegoVisitante.setText("-");
                }
                break;
        }

        // Without a partial both lines get the placeholder directly; otherwise formatResult
        // decides.
        if (mEvento.getParcial() != null) {
            formatResult(mEvento.getParcial());
        } else {
            marcadorLocal.setText("-   -   -");
            marcadorVisitante.setText("-   -   -");
        }

        // The header is done; showContentView now picks between the pager layout and the plain
        // container.
        showContentView();
    }

    /**
     * With stats, builds two tabs and pages (narration at 0, stats at 1) and a pager adapter sized
     * to the tab count. Without stats, puts only the narration fragment into the container. The
     * narration fragment is created before the branch because both cases use it.
     */
    private void populatePager() {
        if (mOnDirectosInteractionListener == null) return;
        // Clears tabs and pages from any earlier build before the list is recreated.
        mTabLayout.removeAllTabs();
        mViewPager.removeAllViews();
        mTabFragments = new ArrayList<>();
        NarracionFragment fragmentNarracion = NarracionFragment.newInstance(
                getString(R.string.tab_directos_retransmision),
                oldXMLApi);
        if (isStatsEnabled()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_retransmision));
            mTabFragments.add(fragmentNarracion);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
            mTabFragments.add(DirectoTenisEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
            if (mTabFragments.size() <= 1) {
                mTabLayout.setVisibility(View.GONE);
                if (mHeaderContainer != null) {
                    float elevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
                    mHeaderContainer.setElevation(elevation);
                }
            } else if (mTabFragments.size() <= 3) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // The adapter count is fixed here from the tabs just added, so it must stay equal to
            // mTabFragments.size().
            mAdapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
            // The limit equals the tab count, so every page stays alive while off screen.
            mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
            mViewPager.setAdapter(mAdapter);

            // Pager swipes move the tab indicator here, and the tab listener below moves the
            // pager, which keeps both in sync.
            TabLayout.TabLayoutOnPageChangeListener onTabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
            mViewPager.addOnPageChangeListener(onTabPageChangeListener);

            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mViewPager.setCurrentItem(tab.getPosition());
                    if (mTabFragments.size() <= 1) {
                        mTabLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting the current tab scrolls that page to the top when the page
                    // supports it.
                    Fragment fragment = mTabFragments.get(tab.getPosition());
                    if (fragment instanceof ScrollToTopListener) {
                        ((ScrollToTopListener) fragment).scrollToTop();
                    }
                }
            });
            // Opens the page restored in onCreate, 0 by default.
            mViewPager.setCurrentItem(mSelectedTab);
        } else {
            // getChildFragmentManager needs an attached fragment. commitAllowingStateLoss lets
            // this run from a network callback that arrives after state was saved.
            if (isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.directo_detalle_tenis_container, fragmentNarracion, TAG_CONTENT)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void showContentView() {
        // Assumes the host listener is set; populate, the only caller, has already checked it. A
        // null match shows the error view.
        PartidoTenis partido = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
        if (partido == null) {
            showErrorView();
        } else {
            // The stats layout shows the pager and hides the plain container; the non-stats layout
            // uses the container that populatePager filled.
            if (isStatsEnabled()) {
                com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mTabLayout, mErrorView);
                mViewPager.setVisibility(View.VISIBLE);
                mContainerView.setVisibility(View.GONE);
            } else {
                com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView, mTabLayout, mTabLayout);
            }
        }
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mTabLayout, mViewPager, mContainerView);
    }

    /**
     * Fetches mUrlDirecto, then runs three background steps. First it loads the parser rules from
     * default_parser_rules.json, then it parses the response into an event with those rules. On
     * the old API it then fetches stats separately; on the newer API it parses stats from the same
     * response. Both paths end in loadEvent. An empty response, a detached fragment or a network
     * error shows the error view.
     */
    private void launchGetData() {
        if (getContext() == null) {
            return;
        }
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mUrlDirecto, oldXMLApi,
                new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String response) {
                        // isAdded stops parsing from starting once the fragment has left its host.
                        if (!TextUtils.isEmpty(response) && isAdded()) {
                            String rulesJson = "default_parser_rules.json";
                            ParseDataTask<HashMap<String, List<Regla>>> parseTask = new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<HashMap<String, List<Regla>>>() {

                                @Override
                                public HashMap<String, List<Regla>> parseJson(String fileName) {
                                    return Utils.getReglas(getContext(), fileName, false);
                                }

                                @Override
                                public void onFinish(HashMap<String, List<Regla>> reglas) {
                                    ParseDirectoTask directoTask = new ParseDirectoTask(oldXMLApi, reglas, new ParseDirectoTask.OnParseDirectoTaskListener() {
                                        @Override
                                        public void onFinish(EventoDeportivo evento) {
                                            // The context check stops work after detach, since the
                                            // later steps need it for rules and the UI.
                                            if (getContext() != null) {
                                                PartidoTenis partidoTenis = (PartidoTenis) evento;
                                                if (oldXMLApi) {
                                                    tryToLoadOldStats(partidoTenis);
                                                } else {
                                                    String jsonTemplates = UEApplication.getNoticeJsonRules(getContext(), false);
                                                    // The stats task gets the same raw response, which
                                                    // holds the stats in the newer API.
                                                    ParseEstadisticasTask statsTask = new ParseEstadisticasTask(getContext(), partidoTenis, oldXMLApi, UEMaster.isUseDirectosHibridos(getContext()), jsonTemplates, ParseEstadisticasTask.TENIS, new ParseEstadisticasTask.OnParseEstadisticasTaskListener() {
                                                        @Override
                                                        public void onFinish(EventoDeportivo evento) {
                                                            PartidoTenis partidoTenis = (PartidoTenis) evento;
                                                            loadEvent(partidoTenis);
                                                        }
                                                    });
                                                    // Runs on the shared pool so stats parsing does not
                                                    // block the main thread.
                                                    statsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                }
                                            }
                                        }
                                    });
                                    // The event parse starts only after the rules are ready,
                                    // because it needs them.
                                    directoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                }
                            });
                            parseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rulesJson);
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        showErrorView();
                    }
                });
    }

    /**
     * When the stats URL is empty, the match is loaded directly without stats. A failed fetch or
     * parse still shows the match, only without stats.
     */
    private void tryToLoadOldStats(final PartidoTenis partidoTenis) {
        if (getContext() != null && partidoTenis != null && !TextUtils.isEmpty(partidoTenis.getEstadisticasUrl())) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoTenis.getEstadisticasUrl(), oldXMLApi,
                    new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String response) {
                            // The parse result is only logged. loadEvent runs either way, so the
                            // match is shown with or without stats.
                            boolean parsed = false;
                            if (!TextUtils.isEmpty(response)) {
                                parsed = EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML)
                                        .parseEstadisticaTenis(response, partidoTenis);
                            }
                            if (parsed) {
                                LogUtils.debug("UE", "Estadisticas completas");
                            } else {
                                LogUtils.debug("UE", "Error Estadisticas");
                            }
                            loadEvent(partidoTenis);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtils.debug("UE", "Error Estadisticas");
                            loadEvent(partidoTenis);
                        }
                    });
        } else if (getContext() != null) {
            // With no context nothing happens, not even the error view.
            loadEvent(partidoTenis);
        }
    }

    /**
     * Stores the match on the host first, because populate, isStatsEnabled and showContentView
     * read it from there. Later refreshes skip the pager build and only update the header and the
     * child fragments through refreshDataChildren. A null match or a missing host listener shows
     * the error view.
     */
    private void loadEvent(PartidoTenis partidoTenis) {
        if (partidoTenis != null && mOnDirectosInteractionListener != null) {
            mOnDirectosInteractionListener.onSetDirecto(partidoTenis);
            populate();
            if (mAdapter == null) {
                populatePager();
            }
            refreshDataChildren();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onAnaliticaTrack(String gfkTag) {
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(gfkTag);
        }
    }

    /**
     * Serves pages from mTabFragments with a count fixed when it is built.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // The getCount check avoids reading an empty list. When the "saveTooLargeExc" config
            // flag is on, the per-page fragment states under "states" are removed from the saved
            // bundle to keep it small.
            if (getCount() > 0 && UEMaster.isConfigEnabled(getItem(0).getContext(), "saveTooLargeExc")) {
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            } else {
                return super.saveState();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells the pager that every page has changed, so all pages are
            // recreated whenever the data set changes.
            return POSITION_NONE;
        }
    }
}
