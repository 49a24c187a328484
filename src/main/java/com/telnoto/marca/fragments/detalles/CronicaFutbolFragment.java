/*
 * Shows the detail screen of a live football match: a header with the teams, crests, score, date
 * or TV channel and a period indicator, above a ViewPager2 of tabs such as the crónica, line-ups,
 * readers' comments and statistics. The match comes from the host's OnDirectosInteractionListener
 * when it already holds one with a narración. Otherwise it is downloaded with VolleyConnection,
 * parsed by ParseDirectoTask and then ParseEstadisticasTask on the thread pool, and handed to
 * onFinishGetDirecto. That method stores it back in the host, refills the header and builds the
 * tabs the first time. Whether the URL contains ".xml" (oldXMLApi) decides the parser flags, the
 * tab set, the date time zone and how the match state is read. onAttach must resolve the listeners
 * before onCreateView runs, because the view setup reads them.
 */
package com.telnoto.marca.fragments.detalles;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.adapters.directos.DirectoFutbolFragmentPagerAdapter;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.fragments.WebFragment;
import com.telnoto.marca.fragments.directos.BaseDirectoFragment;
import com.telnoto.marca.fragments.directos.DirectoFutbolAlineacionesFragment;
import com.telnoto.marca.fragments.directos.DirectoFutbolEstadisticasFragment;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.interfaces.OnActionBarTitleChangeListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parserstasks.ParseDirectoTask;
import com.telnoto.marca.parserstasks.ParseEstadisticasTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.DateUtils;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements UERefreshFrame so a refresh reruns the download. The analytics and action-bar-title
 * calls it receives are forwarded to whichever parent fragment or activity was found in onAttach.
 */
public class CronicaFutbolFragment extends BaseFragment
        implements UERefreshFrame, OnAnaliticaTrack, OnActionBarTitleChangeListener {

    public static final String TAG_CONTENT = "tag_content_partido_futbol";

    /**
     * Key for the tab index in saved state. KEY_COMPETICION serves as both an argument key and a
     * saved-state key, while the URL uses "arg_url_directo" in the arguments and "key_url_directo"
     * in saved state.
     */
    private static final String KEY_SELECTED_TAB = "key_selected_tab";
    private static final String KEY_COMPETICION = "key_competicion";
    /**
     * Template with six placeholders taken as colour/value pairs for 1, X and 2. Formatting it
     * with ("red", "1.5", "grey", "3.2", "blue", "4.0") gives "<font color='red'>1: </font> 1.5 -
     * <font color='grey'>X: </font> 3.2 - <font color='blue'>2: </font> 4.0".
     */
    private static final String CUOTAS_HTML = "<font color='%s'>1: </font> %s" + " - " + "<font color='%s'>X: </font> %s" + " - " + "<font color='%s'>2: </font> %s";

    /**
     * Header views bound in onCreateView. populate tolerates a null mSubResultadoLocal or
     * mSubResultadoVisitante, so the inflated layout is not required to contain them.
     */
    private TextView mLocalName;
    private ImageView mLocalImg;
    private TextView mVisitanteName;
    private ImageView mVisitanteImg;
    private TextView mResultado;
    private TextView mSubResultadoLocal;
    private TextView mSubResultadoVisitante;
    private TextView mFecha;
    private LinearLayout mPartes;
    private View mParte1, mParte2;
    private TextView mCanalTv;
    private TabLayout mTabLayout;
    /**
     * Given the action bar elevation when the tab bar is hidden, and null-checked before that is
     * done.
     */
    private View mHeaderContainer;
    private ViewPager2 mViewPager;
    private DirectoFutbolFragmentPagerAdapter mAdapter;
    /**
     * Kept in the same order as the tabs of mTabLayout: the tab at position i shows
     * mTabFragments.get(i), and both tab listeners rely on that index match. Cleared in onDetach.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();
    private View mErrorView;
    /**
     * Tab to open once the pager is built. Restored from saved state; otherwise it stays 0.
     */
    private int mSelectedTab = 0;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnActionBarTitleChangeListener mActionBarTitleListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    /**
     * Kept in a field so onDetach can unregister the same callback from the pager.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeListener;

    private String mUrlDirecto;
    private String mCompeticion;
    /**
     * Set in onCreateView from the URL. It is read later by launchGetData, populate and
     * populatePager, so a refresh reuses the API type of the first load.
     */
    private boolean oldXMLApi;

    /**
     * The values stored here are read back in onCreate, but only when there is no saved state.
     */
    public static CronicaFutbolFragment newInstance(String urlItem, String competition) {

        Bundle args = new Bundle();
        args.putString("arg_url_directo", urlItem);
        args.putString(KEY_COMPETICION, competition);
        CronicaFutbolFragment fragment = new CronicaFutbolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved state takes precedence over the arguments. onCreateView calls contains on mUrlDirecto,
     * so one of the two sources must supply a non-null URL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
            mCompeticion = savedInstanceState.getString(KEY_COMPETICION);
        } else {
            Bundle args = getArguments();

            if (args != null) {
                mUrlDirecto = args.getString("arg_url_directo");
                mCompeticion = args.getString(KEY_COMPETICION);
            }
        }
    }

    /**
     * Handball or rugby events, judged by the unified sport code of the event already held by the
     * host, get the balonmano layout. Everything else gets the football layout. Both layouts must
     * provide the view ids bound below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
        Bundle savedInstanceState) {
        View v;
        if (mOnDirectosInteractionListener != null &&
            (mOnDirectosInteractionListener.onGetDirecto() != null && (EventType.BALONMANO.contains(
                mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado()) || EventType.RUGBY.contains(
                mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado())))) {
            v = inflater.inflate(R.layout.fragment_directo_detalle_balonmano, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_directo_detalle_futbol, container, false);
        }

        mLocalName = v.findViewById(R.id.directo_detalle_futbol_local_nombre);
        mLocalImg = v.findViewById(R.id.directo_detalle_futbol_local_escudo);
        mVisitanteName = v.findViewById(R.id.directo_detalle_futbol_visitante_nombre);
        mVisitanteImg = v.findViewById(R.id.directo_detalle_futbol_visitante_escudo);
        mResultado = v.findViewById(R.id.directo_detalle_futbol_resultado);
        mSubResultadoLocal = v.findViewById(R.id.directo_detalle_futbol_sub_resultado_local);
        mSubResultadoVisitante = v.findViewById(R.id.directo_detalle_futbol_sub_resultado_visitante);
        mCanalTv = v.findViewById(R.id.directo_detalle_futbol_canal_tv);
        mFecha = v.findViewById(R.id.directo_detalle_futbol_fecha);
        mPartes = v.findViewById(R.id.directo_detalle_futbol_partes);
        mParte1 = v.findViewById(R.id.detalle_directo_parte_1);
        mParte2 = v.findViewById(R.id.detalle_directo_parte_2);
        mTabLayout = v.findViewById(R.id.directo_detalle_futbol_tab_layout);
        mViewPager = v.findViewById(R.id.directo_detalle_futbol_pager);
        mErrorView = v.findViewById(R.id.directo_detalle_futbol_error);
        mHeaderContainer = v.findViewById(R.id.directo_detalle_futbol_header_container);

        // The selected tab text and the indicator share the same red; unselected tabs use the item
        // text colour.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.directo_detalle_futbol_item_txt),
            getResources().getColor(R.color.marca_red));

        // A URL containing ".xml" picks the legacy XML API. For example, ".../partido.xml" gives
        // true and ".../partido.json" gives false.
        oldXMLApi = mUrlDirecto.contains(".xml");

        // If the host already holds a match with a narración, the tabs are built straight from it.
        // The cast assumes that event is a PartidoFutbol. Otherwise nothing is shown until the
        // download in launchGetData finishes.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null &&
            mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null) {
            populatePager((PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto(), oldXMLApi);
        } else {
            launchGetData(oldXMLApi);
        }

        return v;
    }

    /**
     * The header is filled here only when the cached path has already built at least one tab. On
     * the download path mTabFragments is still empty, so the error view shows until
     * onFinishGetDirecto calls populate, which switches to the content view.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null &&
            mTabFragments.size() > 0) {
            populate((PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto());
        } else {
            showErrorView();
        }
    }

    /**
     * Stores the tab currently selected in the TabLayout rather than mSelectedTab, so a recreated
     * fragment reopens the tab last viewed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("key_url_directo", mUrlDirecto);
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString(KEY_COMPETICION, mCompeticion);

        super.onSaveInstanceState(outState);
    }

    /**
     * For analytics and the action bar title, a parent fragment implementing the interface wins
     * over the activity. For the directos listener the order is reversed: the activity is tried
     * first, then Utils searches the parent fragments.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (ctx instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) ctx;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (ctx instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) ctx;
        }

        if (ctx instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) ctx;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    /**
     * Unregistering the page callback and clearing mTabFragments and mAdapter lets a later
     * onCreateView and onFinishGetDirecto rebuild the tabs from an empty list instead of appending
     * to the old ones.
     */
    @Override
    public void onDetach() {
        mAnaliticaTrackListener = null;
        mAdapter = null;

        if (mViewPager != null && mOnPageChangeListener != null) {
            mViewPager.unregisterOnPageChangeCallback(mOnPageChangeListener);
        }
        mOnPageChangeListener = null;

        mTabFragments.clear();
        mOnDirectosInteractionListener = null;

        super.onDetach();
    }

    /**
     * The bundle is ignored. The same URL is fetched again using the API flag chosen in
     * onCreateView.
     */
    @Override
    public void refreshData(Bundle data) {
        launchGetData(oldXMLApi);
    }

    /**
     * Calls made on this fragment are passed on to the listener resolved in onAttach; nothing
     * happens when there is none.
     */
    @Override
    public void onAnaliticaTrack(String mHashAnalytics) {
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(mHashAnalytics);
        }
    }

    @Override
    public void analiticaStart() {

    }

    @Override
    public void onActionBarTitleChanged(String title) {
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(title);
        }
    }

    /**
     * Two-stage load. The match document is fetched and parsed with the Regla map, then statistics
     * are added before onFinishGetDirecto receives the match. On the XML API the statistics come
     * from a second request to the match's own statistics URL. On the new API they are parsed
     * again from the same response. Without a context nothing is requested and the view is left
     * unchanged.
     */
    private void launchGetData(boolean oldXMLApi) {
        if (getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mUrlDirecto, oldXMLApi, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String result) {
                    // This Regla map feeds ParseDirectoTask only. The statistics parser below
                    // takes a separate JSON rules string.
                    HashMap<String, List<Regla>> rules = Utils.getReglas(getContext(), null, false);

                    ParseDirectoTask.OnParseDirectoTaskListener parseDirectoTaskListener =
                        directo -> {
                            // A parse result that is not a PartidoFutbol, including null, triggers
                            // no callback, so the screen stays as it was.
                            if (directo instanceof PartidoFutbol) {
                                final PartidoFutbol partidoFutbol = (PartidoFutbol) directo;

                                if (oldXMLApi) {

                                    // With no statistics URL there is no second request, and the
                                    // match is shown without statistics.
                                    if (TextUtils.isEmpty(partidoFutbol.getEstadisticasUrl())) {
                                        onFinishGetDirecto(partidoFutbol);
                                    } else {
                                        if (getContext() != null) {

                                            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoFutbol.getEstadisticasUrl(), true, new VolleyConnectionListener() {

                                                @Override
                                                public void onSuccess(final String result) {
                                                    // An empty statistics response blanks the URL and
                                                    // finishes with the match as it stands.
                                                    if (TextUtils.isEmpty(result)) {
                                                        partidoFutbol.setEstadisticasUrl("");
                                                        onFinishGetDirecto(partidoFutbol);
                                                    }

                                                    if (getContext() != null) {
                                                        // The true flag passed to the parser marks XML
                                                        // input, matching the false flag used on the new-API
                                                        // branch.
                                                        String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                        ParseEstadisticasTask parseEstadisticasTask =
                                                            new ParseEstadisticasTask(getContext(), partidoFutbol, true,
                                                                UEMaster.isUseDirectosHibridos(getContext()),
                                                                rules,
                                                                ParseEstadisticasTask.FUTBOL,
                                                                parsedDirecto -> {

                                                                    onFinishGetDirecto((PartidoFutbol) parsedDirecto);

                                                                });
                                                        // Runs on the shared thread pool, so the parse can
                                                        // overlap other AsyncTasks instead of waiting in the
                                                        // serial queue.
                                                        parseEstadisticasTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                                                    }
                                                }

                                                // A failed statistics request still shows the match,
                                                // just without statistics. The failure is tracked
                                                // only when the server returned an HTTP status.
                                                @Override
                                                public void onError(VolleyError error) {
                                                    onFinishGetDirecto(partidoFutbol);

                                                    if (error.networkResponse != null) {
                                                        StatsTracker.trackFallaFichero(CronicaFutbolFragment.this.getContext(), "directo",
                                                            partidoFutbol.getEstadisticasUrl(), error.networkResponse.statusCode);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // On the new API the statistics are parsed from the same
                                    // payload (result) that ParseDirectoTask has just read.
                                    if (getContext() != null) {
                                        String noticeJsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                        ParseEstadisticasTask parseEstadisticasTask =
                                            new ParseEstadisticasTask(getContext(),
                                                partidoFutbol,
                                                false,
                                                UEMaster.isUseDirectosHibridos(getContext()),
                                                noticeJsonRules,
                                                ParseEstadisticasTask.FUTBOL,
                                                parsedDirecto -> {

                                                    onFinishGetDirecto((PartidoFutbol) parsedDirecto);

                                                });
                                        parseEstadisticasTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                                    }
                                }
                            }
                        };

                    // The listener above runs when parsing finishes and chains the statistics
                    // stage.
                    ParseDirectoTask task =
                        new ParseDirectoTask(oldXMLApi, rules, parseDirectoTaskListener);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                }

                // Errors without a network response, such as timeouts, show the error view but are
                // not tracked.
                @Override
                public void onError(VolleyError error) {
                    showErrorView();
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(CronicaFutbolFragment.this.getContext(), "directo",
                            mUrlDirecto, error.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    /**
     * Fills the header from the match and finally swaps to the content view; a null match shows
     * the error view instead. Missing teams read "-" and missing scores read "0". For example, a
     * home score of "2" and a null away score give "2 - 0".
     */
    private void populate(final PartidoFutbol partidoFutbol) {
        if (partidoFutbol == null) {
            showErrorView();
            return;
        }

        if (partidoFutbol.getLocal() != null) {
            mLocalName.setText(partidoFutbol.getLocal().getNombre());
        } else {
            mLocalName.setText("-");
        }

        if (partidoFutbol.getVisitante() != null) {
            mVisitanteName.setText(partidoFutbol.getVisitante().getNombre());
        } else {
            mVisitanteName.setText("-");
        }

        String marcador = (partidoFutbol.getResultadoLocal() != null ?
            partidoFutbol.getResultadoLocal() : "0");
        marcador += " - ";
        marcador += (partidoFutbol.getResultadoVisitante() != null ?
            partidoFutbol.getResultadoVisitante() : "0");
        mResultado.setText(marcador);

        // Both sub-scores must be non-empty to be shown. Each is wrapped in brackets, so "3"
        // becomes "(3)". Otherwise both views are hidden.
        if (mSubResultadoLocal != null && mSubResultadoVisitante != null) {
            if (!TextUtils.isEmpty(partidoFutbol.getSubResultadoLocal()) &&
                !TextUtils.isEmpty(partidoFutbol.getSubResultadoVisitante())) {
                String subResultadoLocalTexto = "(" + partidoFutbol.getSubResultadoLocal() + ")";
                String subResultadoVisitanteTexto = "(" + partidoFutbol.getSubResultadoVisitante() + ")";
                mSubResultadoLocal.setText(subResultadoLocalTexto);
                mSubResultadoVisitante.setText(subResultadoVisitanteTexto);
            } else {
                mSubResultadoLocal.setVisibility(View.GONE);
                mSubResultadoVisitante.setVisibility(View.GONE);
            }
        }

        // A crest without a URL leaves the image view untouched. A failed load falls back to the
        // default crest, but only while the view and the context still exist.
        if (partidoFutbol.getLocal() != null && !TextUtils.isEmpty(partidoFutbol.getLocal().getImageUrl())) {
            UEImageLoader.Companion.loadImage(getContext(), partidoFutbol.getLocal().getImageUrl(), mLocalImg,
                new ImageListener() {
                    @Override
                    public void onError() {
                        if (mLocalImg != null && getContext() != null) {
                            mLocalImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                        }
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        }

        if (partidoFutbol.getVisitante() != null && !TextUtils.isEmpty(partidoFutbol.getVisitante().getImageUrl())) {
            UEImageLoader.Companion.loadImage(getContext(), partidoFutbol.getVisitante().getImageUrl(), mVisitanteImg,
                new ImageListener() {
                    @Override
                    public void onError() {
                        if (mVisitanteImg != null && getContext() != null) {
                            mVisitanteImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                        }
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        }

        // An empty channel hides the view. The -1 branch further down may reuse the same view to
        // show the state name.
        if (!TextUtils.isEmpty(partidoFutbol.getCanalTv())) {
            mCanalTv.setText(partidoFutbol.getCanalTv());
        } else {
            mCanalTv.setVisibility(View.GONE);
        }

        // Legacy dates go through the default conversion, while new-API dates are converted from
        // UTC.
        if (!TextUtils.isEmpty(partidoFutbol.getFecha())) {
            if (oldXMLApi) {
                mFecha.setText(DateUtils.convertDate(getContext(), partidoFutbol.getFecha()));
            } else {
                mFecha.setText(DateUtils.convertDate(getContext(), partidoFutbol.getFecha(),
                    TimeZone.getTimeZone("UTC")));
            }
        }

        // The state is reduced to a value called parte, which selects the header layout. Without a
        // state the period bar and the score keep their layout defaults.
        if (partidoFutbol.getEstado() != null) {
            int parte;

            if (oldXMLApi) {
                parte = Utils.getParteFromEstadoEncuentro(partidoFutbol.getEstado().getId(),
                    partidoFutbol.getCodigoDeporteUnificado(), "resultadosFutbol");
            } else {
                // Map the match state and period of the new API to the legacy state id
                String estadoId = partidoFutbol.getEstado().getId();
                // The switch needs a non-null state id. For example, state "2" becomes "3" and
                // states "3", "5" and "6" all become "5".
                switch (estadoId) {
                    case "0":
                        estadoId = "0";
                        break;
                    case "2":
                        estadoId = "3";
                        break;
                    case "3":
                    case "5":
                    case "6":
                        estadoId = "5";
                        break;
                    default:
                        // Any other state id is decided by the period id instead. For example,
                        // state "1" with period 31 becomes "2", and with period 99 it becomes
                        // "-1".
                        switch (partidoFutbol.getPeriodoId()) {
                            case 6:
                                estadoId = "1";
                                break;
                            case 7:
                                estadoId = "4";
                                break;
                            case 31:
                                estadoId = "2";
                                break;
                            case 41:
                            case 51:
                                estadoId = "6";
                                break;
                            case 42:
                            case 52:
                                estadoId = "7";
                                break;
                            case 50:
                                estadoId = "8";
                                break;
                            default:
                                estadoId = "-1";
                                break;
                        }
                        break;
                }

                parte = Utils.getParteFromEstadoEncuentro(estadoId, partidoFutbol.getCodigoDeporteUnificado(), "resultadosFutbol");
            }

            // Guarded by getContext because getResources needs an attached fragment. Each case
            // sets the views as follows. 0 shows the date and hides the score and periods. 1 and 2
            // show the score and light the first or second period. -1 shows the score and turns
            // the channel view into an upper-case state label. Any other value leaves the views as
            // they were.
            if (getContext() != null) {
                switch (parte) {
                    case 0:
                        mParte1.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_off));
                        mParte2.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_off));
                        mResultado.setVisibility(View.GONE);
                        mPartes.setVisibility(View.GONE);
                        mFecha.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mParte1.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_on));
                        mParte2.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_off));
                        mResultado.setVisibility(View.VISIBLE);
                        mPartes.setVisibility(View.VISIBLE);
                        mFecha.setVisibility(View.GONE);
                        break;
                    case 2:
                        mParte1.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_off));
                        mParte2.setBackgroundColor(getResources().getColor(R.color.marcadores_parte_on));
                        mResultado.setVisibility(View.VISIBLE);
                        mPartes.setVisibility(View.VISIBLE);
                        mFecha.setVisibility(View.GONE);
                        break;
                    case -1:
                        mResultado.setVisibility(View.VISIBLE);
                        mPartes.setVisibility(View.GONE);
                        mFecha.setVisibility(View.GONE);
                        mCanalTv.setText(partidoFutbol.getEstado().getNombre());
                        mCanalTv.setAllCaps(true);
                        mCanalTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Reached for every non-null match, even when no state was available.
        showContentView();
    }

    /**
     * Adds each tab together with its fragment, in the same order, so the indices stay aligned.
     * The crónica tabs dereference mOnDirectosInteractionListener, so it must be set. On the XML
     * API the crónica tab is always added; for non-handball sports, line-ups, comments and
     * statistics are added when their URLs are non-null. On the new API each tab depends on the
     * parsed data instead. A null match adds no tabs.
     */
    protected void populatePager(PartidoFutbol partidoFutbol, boolean oldXMLApi) {
        if (partidoFutbol != null) {
            if (oldXMLApi) {
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_cronica));
                String cronicaJson = Utils.htmlToJsonNoticia(getContext(), mOnDirectosInteractionListener.getCronicaUrl());
                mTabFragments.add(CronicaDetailFragment.newInstance(cronicaJson, mOnDirectosInteractionListener.getCronicaUrl(), getString(R.string.tab_directos_cronica)));

                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado())) {
                    if (partidoFutbol.getAlineacionesUrl() != null) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_alineacion));
                        mTabFragments.add(WebFragment.newInstance(partidoFutbol.getAlineacionesUrl(), false, true, true, getString(R.string.tab_directos_alineacion)));
                    }

                    if (partidoFutbol.getNarracion() != null
                        && partidoFutbol.getNarracion().getUrlComentariosLectores() != null) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_comentarios));
                        mTabFragments.add(WebFragment.newInstance(partidoFutbol.getNarracion().getUrlComentariosLectores(), false, true, true, getString(R.string.tab_directos_comentarios)));
                    }

                    if (partidoFutbol.getEstadisticasUrl() != null) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                        mTabFragments.add(DirectoFutbolEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                    }
                }
            } else {
                // Only handball is excluded here; rugby still gets these tabs.
                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) &&
                    partidoFutbol.getNarracion() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_cronica));
                    String cronicaJson = Utils.htmlToJsonNoticia(getContext(), mOnDirectosInteractionListener.getCronicaUrl());
                    mTabFragments.add(CronicaDetailFragment.newInstance(cronicaJson, mOnDirectosInteractionListener.getCronicaUrl(), getString(R.string.tab_directos_cronica)));
                }

                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getAlineacion() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_alineacion));
                    mTabFragments.add(DirectoFutbolAlineacionesFragment.newInstance(getString(R.string.tab_directos_alineacion)));
                }

                // The new API path casts both teams to EquipoFutbol and reads their statistics. A
                // missing team or statistics object leaves that list null.
                ArrayList<Estadistica> estadisticasLocal = partidoFutbol.getLocal() != null
                    && ((EquipoFutbol) partidoFutbol.getLocal()).getEstadisticasFutbol() != null
                    ? ((EquipoFutbol) partidoFutbol.getLocal()).getEstadisticasFutbol().getEstadisticas() : null;
                ArrayList<Estadistica> estadisticasVisitante = partidoFutbol.getVisitante() != null
                    && ((EquipoFutbol) partidoFutbol.getVisitante()).getEstadisticasFutbol() != null
                    ? ((EquipoFutbol) partidoFutbol.getVisitante()).getEstadisticasFutbol().getEstadisticas() : null;

                // Both teams need at least one statistic. For example, 5 home entries and 0 away
                // entries give no statistics tab.
                if ((!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && estadisticasLocal != null && estadisticasLocal.size() > 0
                    && estadisticasVisitante != null && estadisticasVisitante.size() > 0)) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                    mTabFragments.add(DirectoFutbolEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                }
            }
        }

        // With two or three tabs they share the width in fixed mode, and with four or more the
        // layout's own mode applies. With one tab or none the tab bar is hidden and the header
        // takes the action bar elevation instead.
        if (mTabFragments.size() > 1) {

            if (mTabFragments.size() <= 3) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            mTabLayout.setVisibility(View.GONE);

            if (mHeaderContainer != null) {
                float elevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
                mHeaderContainer.setElevation(elevation);
            }
        }

        // The offscreen limit equals the tab count, so every page is kept alive; 3 tabs give a
        // limit of 3. Math.max keeps it at 1 or more, because ViewPager2 rejects 0.
        mAdapter = new DirectoFutbolFragmentPagerAdapter(this, mTabLayout.getTabCount(), mTabFragments);
        mViewPager.setOffscreenPageLimit(Math.max(1, mTabLayout.getTabCount()));
        mViewPager.setAdapter(mAdapter);

        // Keeps the tab bar in step with swipes. The position check stops a loop, since selecting
        // a tab moves the pager again.
        mOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (mTabLayout.getSelectedTabPosition() != position) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(position));
                }
            }
        };

        mViewPager.registerOnPageChangeCallback(mOnPageChangeListener);

        // A BaseDirectoFragment supplies its own action bar title; any other page uses the tab
        // text. The pager then follows the tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment f = mTabFragments.get(tab.getPosition());

                if (f instanceof BaseDirectoFragment) {
                    setActionBarTitle(((BaseDirectoFragment) f).getActionBarTitle());
                } else if (tab.getText() != null) {
                    setActionBarTitle(tab.getText().toString());
                }

                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the active tab restores its title and scrolls pages that implement
            // ScrollToTopListener back to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    setActionBarTitle(tab.getText().toString());
                }

                Fragment f = mTabFragments.get(tab.getPosition());

                if (f instanceof ScrollToTopListener) {
                    ((ScrollToTopListener) f).scrollToTop();
                }
            }
        });

        // TabLayout selects the first tab automatically when it is added, before the listener
        // exists. For mSelectedTab 0 no selection callback fires, which is why the title is set
        // explicitly below.
        mViewPager.setCurrentItem(mSelectedTab);

        TabLayout.Tab tab = mTabLayout.getTabAt(mSelectedTab);

        if (tab != null && tab.getText() != null) {
            setActionBarTitle(tab.getText().toString());
        }
    }

    /**
     * There is no null check here, so an OnActionBarTitleChangeListener must have been found in
     * onAttach before the tabs are built.
     */
    private void setActionBarTitle(String title) {
        mActionBarTitleListener.onActionBarTitleChanged(title);
    }

    /**
     * Calls the same helper as showErrorView, with the pager and the error view in the opposite
     * order.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }

    /**
     * Final step of every load path, called from the parser callbacks. A null match shows the
     * error view, and a result that arrives after the fragment is no longer added is dropped.
     * Otherwise the match is stored in the host, the header is refilled, the tabs are built if
     * they don't exist yet, and then refreshDataChildren is called.
     */
    void onFinishGetDirecto(EventoDeportivo directo) {
        if (directo == null) {
            showErrorView();
        } else if (isAdded()) {
            if (mOnDirectosInteractionListener != null) {
                mOnDirectosInteractionListener.onSetDirecto(directo);
                populate((PartidoFutbol) directo);

                // The tabs are only built once
                if (mAdapter == null) {
                    populatePager((PartidoFutbol) directo, oldXMLApi);
                }

                refreshDataChildren();
            } else {
                showErrorView();
            }
        }
    }
}
