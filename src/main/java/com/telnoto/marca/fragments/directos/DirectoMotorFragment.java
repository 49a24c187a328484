/*
 * Shows the live detail of a motor-racing event: a header with race name, circuit, session part
 * and session info, plus a ViewPager of tab pages built from the event held by an
 * OnDirectosInteractionListener. onAttach must resolve the listeners before onCreateView reads the
 * current event, builds the tabs and fixes oldXMLApi from the URL. refreshData then takes one of
 * two refresh paths: a background AsyncTask, or a Volley request followed by parse tasks. Both
 * paths store the new event through onSetDirecto, repopulate the header, build tabs only if none
 * exist, and refresh the child pages. mTabFragments, faseId and mAdapter are shared by all of
 * these steps.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.interfaces.OnActionBarTitleChangeListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.telnoto.marca.parser.directos.tiempos.TiemposParser;
import com.telnoto.marca.parserstasks.ParseDirectoTask;
import com.telnoto.marca.parserstasks.ParseEstadisticasTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Carreras motor
 */

public class DirectoMotorFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack {

    public static final String TAG_CONTENT = "tag_content_motor";

    /**
     * Bundle key under which onSaveInstanceState stores the position of the selected tab.
     */
    private static final String KEY_SELECTED_TAB = "key_selected_tab";

    /**
     * Competition ids matched in getActionBarTitleFromCompeticion; both "46" and "0501" give the
     * Formula 1 title.
     */
    public static final String COMPETICION_ID_FORMULA_1 = "46";

    public static final String COMPETICION_ID_FORMULA_1_JSON = "0501";

    public static final String COMPETICION_ID_MOTOGP = "45";

    public static final String COMPETICION_ID_MOTO2 = "43";

    public static final String COMPETICION_ID_MOTO3 = "39";

    /**
     * Feed URL, taken from the arguments or restored state; whether it contains ".xml" sets
     * oldXMLApi and so picks the refresh path.
     */
    private String mUrlDirecto;

    private TextView mCarreraName;

    private TextView mCircuitoName;

    private TextView mCarreraPart;

    private TextView mCarreraPartInfo;

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private TabLayout.TabLayoutOnPageChangeListener mOnPageChangeListener;

    /**
     * Adapter over mTabFragments; its page count is copied from the tab count each time the tabs
     * are built.
     */
    private PagerAdapter mAdapter;

    private OnAnaliticaTrack mAnaliticaTrackListener;

    /**
     * Pages of the pager, kept index-aligned with mTabLayout because every tab is added together
     * with its fragment; the refresh paths only build tabs when this list is empty.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();

    /**
     * True when mUrlDirecto contains ".xml"; set in onCreateView, so refreshData depends on the
     * view having been created.
     */
    private boolean oldXMLApi;

    /**
     * Source and sink of the current event: onGetDirecto reads it and the refresh paths replace it
     * with onSetDirecto; resolved in onAttach and cleared in onDetach.
     */
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    private OnActionBarTitleChangeListener mActionBarTitleListener;

    private View mErrorView;

    /**
     * Fase id of the current event; while it stays "0" both header helpers fall through to their
     * training-session strings.
     */
    private String faseId = "0";

    /**
     * Only the URL goes into the arguments; the event itself is read later from the listener.
     */
    public static DirectoMotorFragment newInstance(String urlDirecto) {
        Bundle args = new Bundle();
        args.putString("arg_url_directo", urlDirecto);
        DirectoMotorFragment fragment = new DirectoMotorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ---------------------------------------------------------------
     * Section: Lifecycle
     * ---------------------------------------------------------------
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument URL is read first, so the value restored from saved state below wins when
        // both exist.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrlDirecto = arguments.getString("arg_url_directo");
        }

        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_motor, container, false);

        mCarreraName = view.findViewById(R.id.directo_detalle_motor_nombre);
        mCircuitoName = view.findViewById(R.id.directo_detalle_motor_circuito);
        mCarreraPart = view.findViewById(R.id.directo_detalle_motor_parte_carrera);
        mCarreraPartInfo = view.findViewById(R.id.directo_detalle_motor_parte_carrera_info);
        mTabLayout = view.findViewById(R.id.directo_detalle_motor_tab_layout);
        mErrorView = view.findViewById(R.id.directo_detalle_motor_error);
        mViewPager = view.findViewById(R.id.directo_detalle_motor_pager);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.directo_motor_tab_selected_txt));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.directo_motor_tab_txt),
                getResources().getColor(R.color.directo_motor_tab_selected_txt));

        // Tabs are built only when an event is available now; otherwise mTabFragments stays empty
        // and onViewCreated shows the error view.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {

            // Narración siempre está en la primera pestaña
            if (mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null &&
                    mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() != null &&
                    mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() > 0) {
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                // The boolean tells the narration page whether the feed URL is an XML one.
                mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), mUrlDirecto.contains(".xml")));
            }

            // The event is cast to GranPremio, so this fragment requires the listener to hold a
            // GranPremio; the fase id and header parts are read only when the event has results.
            if (((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getResultados() != null && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getResultados().size() > 0) {
                // Without a competition or fase, faseId keeps its previous value, "0" on first
                // creation.
                if (((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion() != null && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase() != null) {
                    faseId = ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId();
                }

                // Clasificación
                if ("19".equals(faseId) || "1".equals(faseId)) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_clasificacion));
                    mTabFragments.add(DirectoMotorClasificacionFragment.newInstance(faseId, getString(R.string.tab_directos_clasificacion)));
                }

                // These header texts are set here only when results exist; populate sets them
                // again later for every event.
                mCarreraPart.setText(getParteCarreraFromFase(faseId));
                mCarreraPartInfo.setText(getParteCarreraInfoFromFase(faseId));
            }

            // The title comes from the competition id, falling back to the default title when the
            // competition is null.
            setActionBarTitle(getActionBarTitleFromCompeticion(((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion()));
        }

        // With zero or one page the tab bar is pointless, e.g. narration only gives one page, so
        // it is hidden and the header takes the elevation instead.
        if (mTabFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);

            if (mCarreraName != null) {
                // Sin pestañas visibles, la cabecera toma la elevación de la action bar
                float defaultElevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
                mCarreraName.setElevation(defaultElevation);
            }
        }

        // The adapter starts with the current tab count; the offscreen limit equals that count so
        // every page stays alive while swiping.
        mAdapter = new PagerAdapter
                (getChildFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);
        // Tabs and pager are synced both ways: this listener moves the tab indicator on swipe, and
        // the tab listener below moves the pager on tap.
        mOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the visible tab scrolls its page back to the top when the page
                // implements ScrollToTopListener.
                Fragment fragment = mTabFragments.get(tab.getPosition());
                if (fragment instanceof ScrollToTopListener) {
                    ((ScrollToTopListener) fragment).scrollToTop();
                }
            }
        });

        // Decides which refresh path refreshData takes for the life of this view.
        oldXMLApi = mUrlDirecto.contains(".xml");
        mViewPager.setCurrentItem(0);
        return view;
    }

    /**
     * Builds the second header line from the fase. For "19" it checks the first result's pilot
     * stats in the order Q3, Q2, Q1 and returns the label of the first non-empty time, e.g. empty
     * Q3 and filled Q2 gives the Q2 label. For "1" it returns laps as "current/total", e.g. 12 and
     * 58 give "12/58". "3", "5", "6" and "4" return "1" to "4", and any other id, "2" included,
     * gives the training info string.
     */
    private String getParteCarreraInfoFromFase(String faseId) {
        // Requires the listener to be set and to hold a GranPremio whose results, when present,
        // are Piloto instances.
        GranPremio directo = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
        if ("19".equals(faseId)) {
            if (directo.getResultados() == null || directo.getResultados().isEmpty()) {
                return "";
            } else if (!TextUtils.isEmpty(((Piloto) directo.getResultados().get(0)).getEstadisticas().getTiempoQ3())) {
                return getString(R.string.directo_motor_calificacion_q3);
            } else if (!TextUtils.isEmpty(((Piloto) directo.getResultados().get(0)).getEstadisticas().getTiempoQ2())) {
                return getString(R.string.directo_motor_calificacion_q2);
            } else if (!TextUtils.isEmpty(((Piloto) directo.getResultados().get(0)).getEstadisticas().getTiempoQ1())) {
                return getString(R.string.directo_motor_calificacion_q1);
            } else {
                return "";
            }
        } else if ("1".equals(faseId)) {
            if (!TextUtils.isEmpty(directo.getVueltaActual()) && !TextUtils.isEmpty(directo.getVueltaTotal())) {
                return String.format("%s/%s", directo.getVueltaActual(), directo.getVueltaTotal());
            } else {
                return "";
            }
        } else if ("3".equals(faseId)) {
            return "1";
        } else if ("5".equals(faseId)) {
            return "2";
        } else if ("6".equals(faseId)) {
            return "3";
        } else if ("4".equals(faseId)) {
            return "4";
        } else {
            // Libres
            return getString(R.string.directo_motor_entrenamientos_info);
        }
    }

    /**
     * Builds the first header line: "19", "1" and "2" each have their own label, and every other
     * fase id, including "3" to "6", gets the training label.
     */
    private String getParteCarreraFromFase(String faseId) {
        if ("19".equals(faseId)) {
            return getString(R.string.directo_motor_calificacion);
        } else if ("1".equals(faseId)) {
            return getString(R.string.directo_motor_carrera);
        } else if ("2".equals(faseId)) {
            return getString(R.string.directo_motor_parrilla);
        } else {
            // Libres
            return getString(R.string.directo_motor_entrenamientos);
        }
    }

    /**
     * The error view is shown when there is no event or when no tab was built, even if an event
     * exists but has neither narration nor a matching fase.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mTabFragments.size() > 0) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString("key_url_directo", mUrlDirecto);
        super.onSaveInstanceState(outState);
    }

    /**
     * Parent fragment is preferred over the activity for analytics and title callbacks, while for
     * the event listener the activity comes first and parents are searched only after.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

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

        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (activity instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) activity;
        }

    }

    /**
     * Clearing the pages here lets a recreated view build its tabs from scratch instead of
     * appending duplicates to the old list.
     */
    @Override
    public void onDestroyView() {
        mTabFragments.clear();
        super.onDestroyView();
    }

    /**
     * Drops the adapter, pager listener and callbacks so nothing keeps the host alive after
     * detaching.
     */
    @Override
    public void onDetach() {
        mAdapter = null;
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = null;
        mTabFragments.clear();
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    /**
     * ---------------------------------------------------------------
     * Section: Launch
     * ---------------------------------------------------------------
     */

    @Override
    public void onResume() {
        super.onResume();

        // fragmentActive is inherited from BaseFragment; the impression is tracked only when it is
        // set.
        if (fragmentActive) {
            analiticaStart();
        }
    }

    @Override
    public void analiticaStart() {
        // Does nothing when the core manager has no analytic interface configured.
        UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
        if (analyticInterface != null) {
            analyticInterface.trackGfkImpression("directo");
        }
    }

    /**
     * The bundle is ignored; the path depends only on oldXMLApi, which onCreateView must already
     * have set.
     */
    @Override
    public void refreshData(Bundle bundle) {
        if (oldXMLApi) {
            launchGetDataXML();
        } else {
            launchGetDataJSON();
        }
    }

    /**
     * Refreshes the header from the current event using the current faseId, and switches to the
     * content view even when there is no event.
     */
    private void populate() {
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            mCarreraName.setText(mOnDirectosInteractionListener.onGetDirecto().getNombre());
            mCircuitoName.setText(((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCircuito());
            mCarreraPart.setText(getParteCarreraFromFase(faseId));
            mCarreraPartInfo.setText(getParteCarreraInfoFromFase(faseId));
        }
        showContentView();
    }

    private void showContentView() {
        // Passes the pager first and the error view second to the menu library's changeVisibility;
        // showErrorView passes them in the opposite order.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }

    private void launchGetDataXML() {
        // Runs on the shared thread pool so this download can run in parallel with other
        // AsyncTasks instead of queuing behind them.
        new RefreshDataAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
    }

    /**
     * Chains three async steps: a Volley download, ParseDirectoTask to build the event, then
     * ParseEstadisticasTask, whose result ends in onFinishLoading.
     */
    private void launchGetDataJSON() {
        if (getContext() == null) {
            return;
        }

        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mUrlDirecto, oldXMLApi, new VolleyConnectionListener() {
            @Override
            public void onSuccess(final String jsonDirecto) {

                // An empty body or a detached fragment stops the chain silently, with no error
                // view.
                if (!TextUtils.isEmpty(jsonDirecto) && isAdded()) {
                    HashMap<String, List<Regla>> reglas = Utils.getReglas(getContext(), null, false);
                    new ParseDirectoTask(oldXMLApi, reglas, new ParseDirectoTask.OnParseDirectoTaskListener() {
                        @Override
                        public void onFinish(EventoDeportivo eventoDeportivoResult) {
                            // Any result that is not a GranPremio, null included, shows the error
                            // view.
                            if (eventoDeportivoResult instanceof GranPremio) {
                                final GranPremio premio = (GranPremio) eventoDeportivoResult;
                                // With oldXMLApi and a times URL, the times file is downloaded and
                                // its text parsed for stats; otherwise, in JSON mode, the same
                                // feed text is parsed for stats.
                                if (oldXMLApi && !TextUtils.isEmpty(premio.getTiemposUrl())) {

                                    if (getContext() == null) {
                                        return;
                                    }

                                    //Si tiene fichero de tiempos se descarga y se continua cuando termine
                                    VolleyConnection.Companion.getInstance(getContext()).createGetRequest(premio.getTiemposUrl(), true, new VolleyConnectionListener() {
                                        @Override
                                        public void onSuccess(final String jSon) {
                                            // If the fragment lost its context while downloading,
                                            // the times response is dropped and onFinishLoading is
                                            // not called.
                                            if (getContext() != null) {
                                                String noticeJsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                ParseEstadisticasTask parseEstadisticasTask =
                                                        new ParseEstadisticasTask(getContext(), premio, oldXMLApi, UEMaster.isUseDirectosHibridos(getContext()), noticeJsonRules, ParseEstadisticasTask.MOTOR, new ParseEstadisticasTask.OnParseEstadisticasTaskListener() {
                                                            @Override
                                                            public void onFinish(EventoDeportivo eventoDeportivoEstadisticas) {
                                                                GranPremio premioEstadisticas = (GranPremio) eventoDeportivoEstadisticas;
                                                                onFinishLoading(premioEstadisticas);
                                                            }
                                                        });
                                                parseEstadisticasTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jSon);
                                            }
                                        }

                                        @Override
                                        public void onError(VolleyError volleyError) {
                                            // A failed times download still shows the race without
                                            // times; the HTTP status is tracked only when a
                                            // response exists, so a timeout with no response is
                                            // not tracked.
                                            onFinishLoading(premio);
                                            if (volleyError.networkResponse != null) {
                                                StatsTracker.trackFallaFichero(getContext(), "directo", premio.getTiemposUrl(), volleyError.networkResponse.statusCode);
                                            }
                                        }
                                    });
                                } else if (!oldXMLApi) {
                                    String noticeJsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                    ParseEstadisticasTask parseEstadisticasTask =
                                            new ParseEstadisticasTask(getContext(), premio, oldXMLApi, UEMaster.isUseDirectosHibridos(getContext()), noticeJsonRules, ParseEstadisticasTask.MOTOR, new ParseEstadisticasTask.OnParseEstadisticasTaskListener() {
                                                @Override
                                                public void onFinish(EventoDeportivo eventoDeportivoEstadisticas) {
                                                    GranPremio premioEstadisticas = (GranPremio) eventoDeportivoEstadisticas;
                                                    onFinishLoading(premioEstadisticas);
                                                }
                                            });
                                    // The stats parser reads the same feed text that
                                    // ParseDirectoTask already parsed into premio.
                                    parseEstadisticasTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonDirecto);
                                }

                            } else {
                                showErrorView();
                            }

                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonDirecto);

                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A failed main request shows the error view and, when a response exists, reports
                // its status code for the feed URL.
                showErrorView();
                if (volleyError.networkResponse != null) {
                    StatsTracker.trackFallaFichero(getContext(), "directo", mUrlDirecto, volleyError.networkResponse.statusCode);
                }
            }
        });
    }

    /**
     * Ends the JSON path: stores the event, repopulates the header, adds tabs only if none exist
     * yet, then refreshes the child pages. A null event or missing listener shows the error view,
     * and nothing happens once the fragment is detached.
     */
    private void onFinishLoading(final GranPremio granPremio) {
        if (isAdded()) {
            showContentView();
            if (granPremio != null && mOnDirectosInteractionListener != null) {
                mOnDirectosInteractionListener.onSetDirecto(granPremio);
                populate();
                // Existing tabs are kept as they are; their pages pick up the new data through
                // refreshDataChildren.
                if (mTabFragments == null || (mTabFragments != null && mTabFragments.size() == 0)) {
                    mTabFragments = new ArrayList<>();
                    if (granPremio.getNarracion() != null && granPremio.getNarracion().getComentarios() != null
                            && granPremio.getNarracion().getComentarios().size() > 0) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                        mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), oldXMLApi));
                    }

                    // A statistics tab is added only when the event has a times URL.
                    if (!TextUtils.isEmpty(granPremio.getTiemposUrl())) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                        mTabFragments.add(DirectoBaloncestoEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                    }

                    mTabLayout.setVisibility(mTabFragments.size() > 1 ? View.VISIBLE : View.GONE);
                    // The adapter count is copied from the tab count before notifying, so getCount
                    // matches the rebuilt mTabFragments.
                    mAdapter.mNumOfTabs = mTabLayout.getTabCount();
                    mAdapter.notifyDataSetChanged();
                }
                refreshDataChildren();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * ---------------------------------------------------------------
     * Section: Asynctask
     * ---------------------------------------------------------------
     */
    private class RefreshDataAsynctask extends AsyncTask<String, Void, GranPremio> {
        /**
         * Captured at construction on the main thread, because getContext may be null by the time
         * doInBackground runs.
         */
        private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected GranPremio doInBackground(String... params) {
            // Runs off the main thread and uses the default parser rules file. A null parse result
            // makes onPostExecute show the error view. The application context taken when the task
            // was created is used, as getContext() may be null here.
            if (mAppContext == null) {
                return null;
            }
            HashMap<String, List<Regla>> reglas = Utils.getReglas(mAppContext, "default_parser_rules.json", false);

            // Blocking download that uses the volatile cache with a modification-time check.
            String jsonDirecto = Connections.getJSONFromURLConnection(mAppContext, params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            Object parser = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseEventoItem(jsonDirecto, reglas);
            if (parser == null) {
                return null;
            }
            GranPremio directo = (GranPremio) parser;
            // Times are merged into directo in place; a failed times parse is only logged and
            // directo is still returned.
            if (!TextUtils.isEmpty(directo.getTiemposUrl())) {
                String jsonTiempoCarrera = Connections.getJSONFromURLConnection(mAppContext, directo.getTiemposUrl(), CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
                if (TiemposParser.getInstance().parseTiemposCarrera(jsonTiempoCarrera, directo)) {
                    LogUtils.debug("UE", "Tiempos Carrera completos");
                } else {
                    LogUtils.debug("UE", "Error Tiempos Carrera");
                }
            }

            return directo;
        }

        @Override
        protected void onPostExecute(GranPremio results) {
            // A cancelled task, or one finishing after the fragment is detached, changes nothing.
            if (isCancelled()) {
                return;
            }
            if (isAdded()) {
                showContentView();
                if (results != null && mOnDirectosInteractionListener != null) {
                    mOnDirectosInteractionListener.onSetDirecto(results);

                    LogUtils.debug("UE", "Actualizado Gran premio " + results.getNombre());
                    populate();

                    // faseId is updated after populate ran with the old value, which is why the
                    // header parts are set again below.
                    if (results.getCompeticion() != null && results.getCompeticion().getFase() != null) {
                        faseId = results.getCompeticion().getFase().getId();
                    }

                    // Tabs are built only when none exist; here the narration page is always told
                    // it comes from the XML feed.
                    if (mTabFragments == null || (mTabFragments != null && mTabFragments.size() == 0)) {
                        mTabFragments = new ArrayList<>();
                        if (results.getNarracion() != null && results.getNarracion().getComentarios() != null
                                && results.getNarracion().getComentarios().size() > 0) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                            mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), true));
                        }

                        // Clasificación
                        if (results.getResultados() != null && results.getResultados().size() > 0
                                && ("19".equals(faseId) || "1".equals(faseId))) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_clasificacion));
                            mTabFragments.add(DirectoMotorClasificacionFragment.newInstance(faseId, getString(R.string.tab_directos_clasificacion)));
                        }

                        mTabLayout.setVisibility(mTabFragments.size() > 1 ? View.VISIBLE : View.GONE);
                        mAdapter.mNumOfTabs = mTabLayout.getTabCount();
                        mAdapter.notifyDataSetChanged();
                    }

                    // Re-applies the header parts with the fase just read, e.g. old "0" and new
                    // "1" switches the training label to the race label.
                    mCarreraPart.setText(getParteCarreraFromFase(faseId));
                    mCarreraPartInfo.setText(getParteCarreraInfoFromFase(faseId));
                    setActionBarTitle(getActionBarTitleFromCompeticion(results.getCompeticion()));
                    refreshDataChildren();


                } else {
                    showErrorView();
                }
            }
        }
    }

    /**
     * ---------------------------------------------------------------
     * Section: Adapters
     * ---------------------------------------------------------------
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of pages, taken from mTabLayout.getTabCount() whenever pages are built.
         */
        int mNumOfTabs;

        /**
         * The initial count is the tab count at the moment the adapter is created.
         */
        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already built for this position instead of creating a new one,
            // so positions must stay within mTabFragments.
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count is set from the tab count whenever pages are built. It must never
            // exceed mTabFragments.size(), or getItem() would go past the end of the list.
            return this.mNumOfTabs;
        }

        @Override
        public Parcelable saveState() {
            // When the saveTooLargeExc config flag is on for the first page's context, the
            // "states" array is cleared from the saved bundle, so the per-page fragment states are
            // not kept; the rest of the bundle is still returned.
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
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate every page on each
            // notifyDataSetChanged, so rebuilt tabs show their new fragments.
            return POSITION_NONE;
        }
    }


    /**
     * ---------------------------------------------------------------
     * Section: Analitica
     * ---------------------------------------------------------------
     */

    @Override
    public void onAnaliticaTrack(String section) {
        // Forwards the section to the parent fragment or activity resolved in onAttach; it is a
        // no-op after onDetach or when neither implements OnAnaliticaTrack.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(section);
        }
    }

    /**
     * ---------------------------------------------------------------
     * Section: Utils
     * ---------------------------------------------------------------
     */
    private void setActionBarTitle(String title) {
        // Does nothing when neither parent nor activity implements OnActionBarTitleChangeListener.
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(title);
        }
    }

    /**
     * Maps the competition id to a title string, e.g. "0501" gives the Formula 1 title and "43"
     * the Moto2 title; an unknown id, an empty id or a null competition gives the default title.
     */
    private String getActionBarTitleFromCompeticion(Competicion competicion) {
        if (competicion != null && !TextUtils.isEmpty(competicion.getId())) {
            switch (competicion.getId()) {
                case COMPETICION_ID_FORMULA_1:
                case COMPETICION_ID_FORMULA_1_JSON:
                    return getString(R.string.directo_motor_formula1_title);

                case COMPETICION_ID_MOTO3:
                    return getString(R.string.directo_motor_moto3_title);

                case COMPETICION_ID_MOTO2:
                    return getString(R.string.directo_motor_moto2_title);

                case COMPETICION_ID_MOTOGP:
                    return getString(R.string.directo_motor_motogp_title);

                default:
                    return getString(R.string.directo_motor_default_title);

            }
        }

        return getString(R.string.directo_motor_default_title);
    }
}
