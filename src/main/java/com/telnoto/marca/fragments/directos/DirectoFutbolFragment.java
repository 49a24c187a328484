/*
 * Shows the live detail screen for one football-style match: a header with teams, shields, score,
 * channel, date and current half, plus a tab pager whose pages depend on what the match data
 * holds. The match comes from the hosting OnDirectosInteractionListener when it is already cached
 * with a narration, or else is fetched with Volley from mUrlDirecto. It is then parsed on the
 * thread pool by ParseDirectoTask and ParseEstadisticasTask, and ends in onFinishGetDirecto. A URL
 * containing ".xml" selects the older feed, which in most cases needs a second request for
 * statistics. The tabs are built once per view, while refreshData only refetches and repopulates
 * the header.
 */
package com.telnoto.marca.fragments.directos;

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
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class DirectoFutbolFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack,
        OnActionBarTitleChangeListener {

    /**
     * The same key is used both for the creation arguments and for the saved instance state.
     */
    private static final String KEY_COMPETICION = "key_competicion";
    private static final String KEY_SELECTED_TAB = "key_selected_tab";
    public static final String TAG_CONTENT = "tag_content_partido_futbol";
    private static final String CUOTAS_HTML = "<font color='%s'>1: </font> %s - <font color='%s'>X: </font> %s - <font color='%s'>2: </font> %s";
    /**
     * Carried across recreation through the arguments and the saved state.
     */
    private String mCompeticion;
    /**
     * Source URL of the match; it also decides oldXMLApi in onCreateView.
     */
    private String mUrlDirecto;
    private TextView mLocalName;
    private ImageView mLocalImg;
    private TextView mVisitanteName;
    private ImageView mVisitanteImg;
    private TextView mResultado;
    private TextView mSubResultadoLocal;
    private TextView mSubResultadoVisitante;
    private TextView mCanalTv;
    private TextView mFecha;
    private View mErrorView;
    private LinearLayout mPartes;
    private View mParte1;
    private View mParte2;
    /**
     * True when mUrlDirecto contains ".xml". It is set in onCreateView and reused by refreshData,
     * populate and onFinishGetDirecto to pick the parsing, date and period rules.
     */
    private boolean oldXMLApi;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private ViewPager2.OnPageChangeCallback mOnPageChangeListener;
    /**
     * Kept parallel to the tabs of mTabLayout: each addTab in populatePager is paired with one add
     * here, so a tab position indexes its fragment.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();
    /**
     * Null until the tabs are built; onFinishGetDirecto builds the pager only while this is null,
     * so refreshes do not add duplicate tabs.
     */
    private DirectoFutbolFragmentPagerAdapter mAdapter;
    /**
     * Tab index restored from saved state and applied at the end of populatePager; it starts at 0
     * on a fresh instance.
     */
    private int mSelectedTab = 0;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnActionBarTitleChangeListener mActionBarTitleListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private View mHeaderContainer;

    /**
     * Stores the URL under "arg_url_directo", which differs from the "key_url_directo" key used in
     * saved state; onCreate reads each from its own bundle.
     */
    public static DirectoFutbolFragment newInstance(String urlDirecto, String competicion) {
        Bundle args = new Bundle();
        args.putString("arg_url_directo", urlDirecto);
        args.putString(KEY_COMPETICION, competicion);
        DirectoFutbolFragment fragment = new DirectoFutbolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args;
        // A saved state takes priority and the arguments are then not read, so the URL, tab and
        // competition all come from onSaveInstanceState.
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
            mCompeticion = savedInstanceState.getString(KEY_COMPETICION);
        } else {
            args = getArguments();
            if (args != null) {
                mUrlDirecto = args.getString("arg_url_directo");
                mCompeticion = args.getString(KEY_COMPETICION);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Handball and rugby codes get their own header layout. The views looked up below may be
        // missing from it, which is why populate null-checks the sub-result views.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && (EventType.BALONMANO.contains(mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado())
                || EventType.RUGBY.contains(mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado()))) {
            view = inflater.inflate(R.layout.fragment_directo_detalle_balonmano, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_directo_detalle_futbol, container, false);
        }
        mLocalName = view.findViewById(R.id.directo_detalle_futbol_local_nombre);
        mLocalImg = view.findViewById(R.id.directo_detalle_futbol_local_escudo);
        mVisitanteName = view.findViewById(R.id.directo_detalle_futbol_visitante_nombre);
        mVisitanteImg = view.findViewById(R.id.directo_detalle_futbol_visitante_escudo);
        mResultado = view.findViewById(R.id.directo_detalle_futbol_resultado);
        mSubResultadoLocal = view.findViewById(R.id.directo_detalle_futbol_sub_resultado_local);
        mSubResultadoVisitante = view.findViewById(R.id.directo_detalle_futbol_sub_resultado_visitante);
        mCanalTv = view.findViewById(R.id.directo_detalle_futbol_canal_tv);
        mFecha = view.findViewById(R.id.directo_detalle_futbol_fecha);
        mPartes = view.findViewById(R.id.directo_detalle_futbol_partes);
        mParte1 = view.findViewById(R.id.detalle_directo_parte_1);
        mParte2 = view.findViewById(R.id.detalle_directo_parte_2);
        mTabLayout = view.findViewById(R.id.directo_detalle_futbol_tab_layout);
        mViewPager = view.findViewById(R.id.directo_detalle_futbol_pager);
        mErrorView = view.findViewById(R.id.directo_detalle_futbol_error);
        mHeaderContainer = view.findViewById(R.id.directo_detalle_futbol_header_container);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        int colorTabNormal = getResources().getColor(R.color.header_txt);
        int colorTabSelected = getResources().getColor(R.color.directo_detalle_tabs_selected_txt);
        mTabLayout.setTabTextColors(colorTabNormal, colorTabSelected);
        // Decides the feed format from the URL, for example ".../partido.xml" gives true. The call
        // requires mUrlDirecto to have been set in onCreate.
        oldXMLApi = mUrlDirecto.contains(".xml");
        // Each new view gets a fresh TabLayout, so the fragment list and adapter are reset to
        // match it before tabs are added again.
        mTabFragments.clear();
        mAdapter = null;
        // A match already held by the listener with a narration is shown without a request. Here
        // only the tabs are built; the header is filled in onViewCreated.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null) {
            populatePager((PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto(), oldXMLApi);
        } else {
            launchGetData(oldXMLApi);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty tab list means populatePager ran from cached data in onCreateView. In the
        // fetch path the list is still empty, so the error view shows until onFinishGetDirecto
        // calls populate, which switches to the content view.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mTabFragments.size() > 0) {
            populate((PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto());
        } else {
            showErrorView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("key_url_directo", mUrlDirecto);
        // Stores the tab the user is on so that onCreate can restore it into mSelectedTab.
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString(KEY_COMPETICION, mCompeticion);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The parent fragment is preferred over the activity for analytics and title callbacks.
        // The interaction listener instead prefers the activity and otherwise searches the parent
        // chain.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) activity;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (activity instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) activity;
        }

        if (activity instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) activity;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        mAnaliticaTrackListener = null;
        mAdapter = null;
        // Unregisters the page callback created in populatePager so the ViewPager stops calling
        // into this fragment; the list and adapter are cleared for the same reason.
        if (mViewPager != null && mOnPageChangeListener != null) {
            mViewPager.unregisterOnPageChangeCallback(mOnPageChangeListener);
        }
        mOnPageChangeListener = null;
        mTabFragments.clear();
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // fragmentActive is inherited; the impression is tracked only while it is true.
        if (fragmentActive)
            analiticaStart();
    }

    @Override
    public void analiticaStart() {
        UEAnalyticInterface analiticaInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
        if (analiticaInterface != null) {
            analiticaInterface.trackGfkImpression("directo");
        }
    }

    @Override
    public void refreshData(Bundle args) {
        // Refetches with the flag computed in onCreateView. Because mAdapter is already set,
        // onFinishGetDirecto will update the header without rebuilding the tabs.
        launchGetData(oldXMLApi);
    }

    @Override
    public void onAnaliticaTrack(String key) {
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(key);
        }
    }

    @Override
    public void onActionBarTitleChanged(String newActionBarTitle) {
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(newActionBarTitle);
        }
    }

    private void launchGetData(boolean oldXMLApi) {
        // Without a context no request is made and the view stays as it is.
        if (getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mUrlDirecto, oldXMLApi, new VolleyConnectionListener() {

                @Override
                public void onSuccess(final String jsonEventoDeportivo) {
                    //Las reglas se obtienen en el hilo principal y se pasan como parámetro a la tarea
                    HashMap<String, List<Regla>> jsonReglas = Utils.getReglas(getContext(), null, false);
                    // Parsing runs on the thread pool. Only a PartidoFutbol result continues; any
                    // other type or a null result ends here without a view change.
                    ParseDirectoTask task = new ParseDirectoTask(oldXMLApi, jsonReglas, new ParseDirectoTask.OnParseDirectoTaskListener() {
                        @Override
                        public void onFinish(EventoDeportivo eventoDeportivo) {
                            if (eventoDeportivo instanceof PartidoFutbol) {
                                final PartidoFutbol partidoFutbol = (PartidoFutbol) eventoDeportivo;
                                // The older feed carries statistics at a separate URL, while the
                                // newer feed has them in the same response.
                                if (oldXMLApi) {
                                    //Hacemos otra petición para obtener las estadisticas.
                                    //si no tiene URL de stats, consideramos que se ha terminado de cargar el directo
                                    if (TextUtils.isEmpty(partidoFutbol.getEstadisticasUrl())) {
                                        // With no statistics URL the match is complete as parsed.
                                        onFinishGetDirecto(partidoFutbol);
                                    } else {
                                        if (getContext() != null) {
                                            // Second request, for statistics only; its results are
                                            // merged into partidoFutbol by ParseEstadisticasTask
                                            // with the old-feed flag set to true.
                                            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoFutbol.getEstadisticasUrl(), true, new VolleyConnectionListener() {
                                                @Override
                                                public void onSuccess(final String jsonEstadisticas) {

                                                    if (TextUtils.isEmpty(jsonEstadisticas)) {
                                                        //si es null o vacío no hay estadisticas y borramos la url
                                                        partidoFutbol.setEstadisticasUrl("");
                                                        onFinishGetDirecto(partidoFutbol);
                                                    }

                                                    if (getContext() != null) {
                                                        String jsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                        new ParseEstadisticasTask(getContext(), partidoFutbol, true, UEMaster.isUseDirectosHibridos(getContext()), jsonRules, ParseEstadisticasTask.FUTBOL, new ParseEstadisticasTask.OnParseEstadisticasTaskListener() {
                                                            @Override
                                                            public void onFinish(EventoDeportivo eventoDeportivo) {
                                                                DirectoFutbolFragment.this.onFinishGetDirecto((PartidoFutbol) eventoDeportivo);
                                                            }
                                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonEstadisticas);
                                                    }
                                                }

                                                @Override
                                                public void onError(VolleyError error) {
                                                    // A failed statistics request still shows the match
                                                    // without statistics. The status code is recorded
                                                    // only when the server answered, since Volley leaves
                                                    // networkResponse null for errors such as no
                                                    // connection.
                                                    onFinishGetDirecto(partidoFutbol);
                                                    if (error.networkResponse != null) {
                                                        StatsTracker.trackFallaFichero(getContext(), "directo", partidoFutbol.getEstadisticasUrl(), error.networkResponse.statusCode);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    if (getContext() != null) {
                                        String jsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                        // The same match response is handed to
                                        // ParseEstadisticasTask with the old-feed flag false, so
                                        // statistics are read from the payload already downloaded.
                                        new ParseEstadisticasTask(getContext(), partidoFutbol, false, UEMaster.isUseDirectosHibridos(getContext()), jsonRules, ParseEstadisticasTask.FUTBOL, new ParseEstadisticasTask.OnParseEstadisticasTaskListener() {
                                            @Override
                                            public void onFinish(EventoDeportivo eventoDeportivo) {
                                                DirectoFutbolFragment.this.onFinishGetDirecto((PartidoFutbol) eventoDeportivo);
                                            }
                                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonEventoDeportivo);
                                    }
                                }
                            }
                        }
                    });

                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonEventoDeportivo);
                }

                @Override
                public void onError(VolleyError error) {
                    // The match itself could not be fetched, so the error view replaces the pager.
                    showErrorView();
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(getContext(), "directo", mUrlDirecto, error.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    private void populate(final PartidoFutbol partidoFutbol) {
        // A null match swaps in the error view and leaves the header untouched.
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
        // A missing score side shows as "0", so local "2" and a null visitor give "2 - 0".
        String marcador = (partidoFutbol.getResultadoLocal() != null ? partidoFutbol.getResultadoLocal() : "0") +
                " - " +
                (partidoFutbol.getResultadoVisitante() != null ? partidoFutbol.getResultadoVisitante() : "0");
        mResultado.setText(marcador);
        // These views can be absent from the inflated layout, in which case sub-results are
        // skipped.
        if (mSubResultadoLocal != null && mSubResultadoVisitante != null) {
            // Both sub-results must be present to be shown, so "3" and "1" give "(3)" and "(1)";
            // if either is empty both are hidden.
            if (!TextUtils.isEmpty(partidoFutbol.getSubResultadoLocal()) && !TextUtils.isEmpty(partidoFutbol.getSubResultadoVisitante())) {
                String subResLoc = "(" + partidoFutbol.getSubResultadoLocal() + ")";
                String subResVis = "(" + partidoFutbol.getSubResultadoVisitante() + ")";
                mSubResultadoLocal.setText(subResLoc);
                mSubResultadoVisitante.setText(subResVis);
                mSubResultadoLocal.setVisibility(View.VISIBLE);
                mSubResultadoVisitante.setVisibility(View.VISIBLE);
            } else {
                mSubResultadoLocal.setVisibility(View.GONE);
                mSubResultadoVisitante.setVisibility(View.GONE);
            }
        }
        // Without a shield URL the ImageView keeps its layout image; a failed load falls back to
        // ic_esc_default, provided the view and context still exist.
        if (partidoFutbol.getLocal() != null && !TextUtils.isEmpty(partidoFutbol.getLocal().getImageUrl())) {
            UEImageLoader.Companion.loadImage(getContext(), partidoFutbol.getLocal().getImageUrl(), mLocalImg, new ImageListener() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if (mLocalImg != null && getContext() != null) {
                        mLocalImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                    }
                }
            });
        }
        if (partidoFutbol.getVisitante() != null && !TextUtils.isEmpty(partidoFutbol.getVisitante().getImageUrl())) {
            UEImageLoader.Companion.loadImage(getContext(), partidoFutbol.getVisitante().getImageUrl(), mVisitanteImg, new ImageListener() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if (mVisitanteImg != null && getContext() != null) {
                        mVisitanteImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(partidoFutbol.getCanalTv())) {
            mCanalTv.setText(partidoFutbol.getCanalTv());
        } else {
            // The channel view is only hidden here; case -1 below makes it visible again to show
            // the state name.
            mCanalTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partidoFutbol.getFecha())) {
            // Older feed dates use the default zone of DateUtils.convertDate, while newer feed
            // dates are read as UTC.
            if (oldXMLApi) {
                mFecha.setText(DateUtils.convertDate(getContext(), partidoFutbol.getFecha()));
            } else {
                mFecha.setText(DateUtils.convertDate(getContext(), partidoFutbol.getFecha(), TimeZone.getTimeZone("UTC")));
            }
        }
        // Stays 0 when the match has no state, in which case no visibility or colour below is
        // changed.
        int parteActual = 0;
        if (partidoFutbol.getEstado() != null) {
            if (oldXMLApi) {
                parteActual = Utils.getParteFromEstadoEncuentro(partidoFutbol.getEstado().getId(), partidoFutbol.getCodigoDeporteUnificado(), "resultadosFutbol");
            } else {
                // Maps the newer feed's state id and period id onto the state codes that
                // Utils.getParteFromEstadoEncuentro takes for the older feed. For example, id "4"
                // with period 31 gives 2, and the helper is then called with "2".
                int estado = 0;
                switch (partidoFutbol.getEstado().getId()) {
                    case "0":
                        estado = 0;
                        break;
                    case "2":
                        estado = 3;
                        break;
                    case "3":
                    case "5":
                    case "6":
                        estado = 5;
                        break;
                    default:
                        // Only state ids outside the listed ones look at the period; a period not
                        // listed gives -1.
                        switch (partidoFutbol.getPeriodoId()) {
                            case 6://Primera parte
                                estado = 1;
                                break;
                            case 31://Segunda parte
                                estado = 2;
                                break;
                            case 41:
                                estado = 6;
                                break;
                            case 51:
                                estado = 6;
                                break;
                            case 52:
                                estado = 7;
                                break;
                            case 42:
                                estado = 7;
                                break;
                            case 50:
                                estado = 8;
                                break;
                            case 7:
                                estado = 4;
                                break;
                            default:
                                estado = -1;
                        }
                        break;
                }
                parteActual = Utils.getParteFromEstadoEncuentro(String.valueOf(estado), partidoFutbol.getCodigoDeporteUnificado(), "resultadosFutbol");
            }
            // getResources needs an attached fragment, so without a context the half indicator is
            // left as it was.
            if (getContext() != null) {
                // 0 shows the date instead of the score; 1 and 2 show the score and highlight that
                // half; any value not listed leaves the views unchanged.
                switch (parteActual) {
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
                    // The channel view is reused to show the state's name in capitals, and the
                    // half bars are hidden.
                    case -1:
                        //wildcard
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
        // Reached for every non-null match, so a successful populate always replaces the error
        // view with the pager.
        showContentView();
    }

    protected void populatePager(PartidoFutbol partidoFutbol, boolean oldXMLApi) {
        if (partidoFutbol != null) {
            // In the older feed the live tab is always present. The other tabs are skipped for
            // handball codes and when their URL is null.
            if (oldXMLApi) {
                //En viejo XML sólo tenemos en vivo, alineaciones, comentarios de los lectores y estadisticas.
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                mTabFragments.add(DirectoFutbolEnVivoFragment.newInstance());

                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getAlineacionesUrl() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_alineacion));
                    mTabFragments.add(WebFragment.newInstance(partidoFutbol.getAlineacionesUrl(), false, true, true, getString(R.string.tab_directos_alineacion)));
                }
                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getNarracion() != null && partidoFutbol.getNarracion().getUrlComentariosLectores() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_comentarios));
                    mTabFragments.add(WebFragment.newInstance(partidoFutbol.getNarracion().getUrlComentariosLectores(), false, true, true, getString(R.string.tab_directos_comentarios)));
                }
                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getEstadisticasUrl() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                    mTabFragments.add(DirectoFutbolEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                }

            } else {

                // In the newer feed every tab is skipped for handball codes, so such a match can
                // end with no tabs at all.
                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getNarracion() != null) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                    mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), false));
                }

                // The lineup tab needs a non-empty current line-up for the local team; the
                // visitor's line-up is not checked.
                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getAlineacion() != null
                        && partidoFutbol.getAlineacion().getEquipoLocal() != null
                        && partidoFutbol.getAlineacion().getEquipoLocal().getActualLineUp() != null
                        && !partidoFutbol.getAlineacion().getEquipoLocal().getActualLineUp().isEmpty()
                ) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_alineacion));
                    mTabFragments.add(DirectoFutbolAlineacionesFragment.newInstance(getString(R.string.tab_directos_alineacion)));
                }

                // Both teams of a match from the newer feed are EquipoFutbol; a missing team or
                // statistics object leaves its list null. The statistics tab is added only when both
                // teams have at least one entry.
                ArrayList<Estadistica> listEstadisticasLocal = partidoFutbol.getLocal() != null
                    && ((EquipoFutbol) partidoFutbol.getLocal()).getEstadisticasFutbol() != null
                    ? ((EquipoFutbol) partidoFutbol.getLocal()).getEstadisticasFutbol().getEstadisticas() : null;
                ArrayList<Estadistica> listEstadisticasVisitante = partidoFutbol.getVisitante() != null
                    && ((EquipoFutbol) partidoFutbol.getVisitante()).getEstadisticasFutbol() != null
                    ? ((EquipoFutbol) partidoFutbol.getVisitante()).getEstadisticasFutbol().getEstadisticas() : null;

                if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) &&
                        (listEstadisticasLocal != null && listEstadisticasLocal.size() > 0) && (listEstadisticasVisitante != null && listEstadisticasVisitante.size() > 0)) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                    mTabFragments.add(DirectoFutbolEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                }
            }
        }

        // With zero or one tab the strip is hidden, and the header gets the action bar elevation
        // to stand in for the missing tab bar's edge. Two or three tabs use fixed mode; more keep
        // the layout's mode.
        if (mTabFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
            if (mHeaderContainer != null) {
                //Sin tabLayout, se fija la elevación de la cabecera
                float elevacion = getResources().getDimension(R.dimen.action_bar_default_elevation);
                mHeaderContainer.setElevation(elevacion);
            }

        } else if (mTabFragments.size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Tab count and fragment list are passed together; they match because every tab above was
        // added with its fragment.
        mAdapter = new DirectoFutbolFragmentPagerAdapter(this, mTabLayout.getTabCount(), mTabFragments);
        // Keeps every page alive, at least 1 because ViewPager2 rejects 0, so tab fragments are
        // not recreated when the user switches between them.
        mViewPager.setOffscreenPageLimit(Math.max(1, mTabLayout.getTabCount()));
        mViewPager.setAdapter(mAdapter);
        mOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Syncs the tab strip to swipes. The guard avoids selecting the current tab again,
                // which would fire onTabReselected and scroll that page to the top.
                if (mTabLayout.getSelectedTabPosition() != position) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(position));
                }
            }
        };
        mViewPager.registerOnPageChangeCallback(mOnPageChangeListener);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the tab and fragment lists being parallel. A BaseDirectoFragment
                // supplies its own title; other pages use the tab text.
                Fragment fragment = mTabFragments.get(tab.getPosition());
                if (fragment instanceof BaseDirectoFragment) {
                    BaseDirectoFragment fragDirecto = (BaseDirectoFragment) fragment;
                    setActionBarTitle(fragDirecto.getActionBarTitle());
                } else if (tab.getText() != null) {
                    setActionBarTitle(tab.getText().toString());
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    setActionBarTitle(tab.getText().toString());
                }
                Fragment fragment = mTabFragments.get(tab.getPosition());
                // Tapping the current tab again scrolls its page to the top when it supports that.
                if (fragment instanceof ScrollToTopListener) {
                    ((ScrollToTopListener) fragment).scrollToTop();
                }
            }
        });
        // Restores the saved tab. The title is set directly so it appears even if no selection
        // callback fires for that tab.
        mViewPager.setCurrentItem(mSelectedTab);
        TabLayout.Tab tab = mTabLayout.getTabAt(mSelectedTab);
        if (tab != null && tab.getText() != null) {
            setActionBarTitle(tab.getText().toString());
        }

    }

    private void setActionBarTitle(String actionBarTitle) {
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(actionBarTitle);
        }
    }

    /**
     * Shows the pager and hides the error view; showErrorView makes the same call with the two
     * views reversed.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }

    /**
     * Common end point of every fetch path, reached from the parse and statistics callbacks on the
     * main thread.
     */
    void onFinishGetDirecto(EventoDeportivo eventoDeportivo) {
        if (eventoDeportivo == null) {
            showErrorView();
            return;
        }
        PartidoFutbol partidoFutbol = (PartidoFutbol) eventoDeportivo;
        // Callbacks may arrive after the fragment is detached, when resources and the listener are
        // gone, so nothing is touched then.
        if (isAdded()) {
            if (mOnDirectosInteractionListener != null) {
                // Hands the match to the host first, so tab fragments and a later onCreateView can
                // read it through onGetDirecto.
                mOnDirectosInteractionListener.onSetDirecto(partidoFutbol);
                populate(partidoFutbol);
                // Tabs are built only on the first successful load for this view; later refreshes
                // reuse them.
                if (mAdapter == null) {
                    populatePager(partidoFutbol, oldXMLApi);
                }
                refreshDataChildren();
            } else {
                showErrorView();
            }
        }
    }
}
