/*
 * Shows the detail screen of one live basketball match: a header with team names, crests, score,
 * period, TV channel, date and betting odds, above a tab pager holding a commentary page and, when
 * data allows, a statistics page. The match object lives in the host reached through
 * OnDirectosInteractionListener. onCreateView reads it to decide the tabs, populate paints the
 * header from it, and launchGetData downloads and parses the feed, then writes the result back
 * with onSetDirecto before repainting. Whether the URL contains ".xml" picks between two parsing
 * paths, and that choice also decides how statistics are fetched and how dates are converted.
 * Listeners are bound in onAttach and dropped in onDetach, so network callbacks check isAdded or
 * getContext before touching the UI.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.interfaces.OnActionBarTitleChangeListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parserstasks.ParseDirectoTask;
import com.telnoto.marca.parserstasks.ParseEstadisticasTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.DateUtils;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class DirectoBaloncestoFragment extends BaseFragment implements OnAnaliticaTrack {

    /**
     * Key for the fallback date text, used both as an argument key and as a saved-state key;
     * onCreate reads it from each source.
     */
    private static final String KEY_FECHA = "key_fecha";
    /**
     * Takes four arguments in order: colour, local odd, colour, visitor odd; populate fills it and
     * passes the result through Html.fromHtml.
     */
    private static final String CUOTAS_HTML = "<font color='%s'><b>1: </b></font> %s - <font color='%s'><b>2:</b> </font> %s";

    public static final String TAG_CONTENT = "tag_content_partido_baloncesto";

    private static final String KEY_SELECTED_TAB = "key_selected_tab";

    private TextView mLocalName;
    private TextView mVisitanteName;
    private TextView mResultado;
    private TextView mFecha;
    private TextView mCanalTv;
    private TextView mPartes;
    private TextView mCuotas;
    private TextView mCuotasLink;
    private ImageView mLocalImg;
    private ImageView mVisitanteImg;
    private FrameLayout mApuestas;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mErrorView;

    private TabLayout.TabLayoutOnPageChangeListener mOnPageChangeListener;
    private PagerAdapter mAdapter;
    /**
     * Pages backing the pager, indexed by tab position; getItem and onTabReselected both look
     * pages up by tab index, so tabs and fragments must always be added in the same order.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();

    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnActionBarTitleChangeListener mActionBarTitleListener;

    /**
     * Initial pager page and title source; restored from saved state, otherwise 0.
     */
    private int mSelectedTab = 0;

    private String mUrlDirecto;
    /**
     * Date text that populate shows only when the parsed match has no date of its own.
     */
    private String mFechaEncuentro;

    /**
     * True when the URL contains ".xml"; selects XML parsing, a separate statistics download and
     * date conversion without an explicit UTC zone.
     */
    private boolean oldXMLApi;

    /**
     * Stores the URL under "arg_url_directo", the key onCreate reads back.
     */
    public static DirectoBaloncestoFragment newInstance(String urlDirecto) {

        Bundle args = new Bundle();
        args.putString("arg_url_directo", urlDirecto);

        DirectoBaloncestoFragment fragment = new DirectoBaloncestoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Recuperamos los argumentos
        Bundle extras = getArguments();
        if (extras != null) {
            mUrlDirecto = extras.getString("arg_url_directo");
            mFechaEncuentro = extras.getString(KEY_FECHA);
        }

        // Saved state is read after the arguments, so on recreation the saved URL, tab and date
        // replace the argument values.
        if (savedState != null) {
            mUrlDirecto = savedState.getString("key_url_directo");
            mSelectedTab = savedState.getInt(KEY_SELECTED_TAB);
            mFechaEncuentro = savedState.getString(KEY_FECHA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_directo_detalle_baloncesto, container, false);

        mLocalName = root.findViewById(R.id.directo_detalle_baloncesto_local_nombre);
        mLocalImg = root.findViewById(R.id.directo_detalle_baloncesto_local_escudo);

        mVisitanteName = root.findViewById(R.id.directo_detalle_baloncesto_visitante_nombre);
        mVisitanteImg = root.findViewById(R.id.directo_detalle_baloncesto_visitante_escudo);

        mResultado = root.findViewById(R.id.directo_detalle_baloncesto_resultado);
        mApuestas = root.findViewById(R.id.directo_detalle_baloncesto_bloque_apuestas);
        mCuotas = root.findViewById(R.id.directo_detalle_baloncesto_cuotas);
        mCuotasLink = root.findViewById(R.id.directo_detalle_baloncesto_cuotas_link);
        mPartes = root.findViewById(R.id.directo_detalle_baloncesto_partes);
        mCanalTv = root.findViewById(R.id.directo_detalle_baloncesto_canal_tv);
        mFecha = root.findViewById(R.id.directo_detalle_baloncesto_fecha);

        mTabLayout = root.findViewById(R.id.directo_detalle_baloncesto_tab_layout);
        mViewPager = root.findViewById(R.id.directo_detalle_baloncesto_pager);

        mErrorView = root.findViewById(R.id.directo_detalle_baloncesto_error);

        View headerContainer = root.findViewById(R.id.directo_detalle_baloncesto_header_container);

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.directo_detalle_tabs_selected_txt));
        mTabLayout.setTabTextColors(
                getResources().getColor(R.color.directo_detalle_baloncesto_tab_txt),
                getResources().getColor(R.color.directo_detalle_tabs_selected_txt));

        // mUrlDirecto must already be set by onCreate here, since contains is called on it
        // directly.
        oldXMLApi = mUrlDirecto.contains(".xml");

        // onCreateView can run again on the same instance after its view is destroyed, so the old
        // pages are cleared before tabs are rebuilt to avoid duplicates.
        mTabFragments.clear();

        // Tabs are built here only if the host already holds a match; otherwise the list stays
        // empty, onViewCreated shows the error view, and onFinishLoading builds the tabs once data
        // arrives.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            // Creamos las tabs
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
            mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), oldXMLApi));

            if (isStatsEnabled()){
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                mTabFragments.add(DirectoBaloncestoEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
            }
        }

        // With zero or one page the tab strip is pointless, so it is hidden and the header takes
        // the action-bar elevation instead.
        if (mTabFragments.size() <= 1) {
            // No hay más pestañas
            mTabLayout.setVisibility(View.GONE);
            //Aplicamos elevación a la cabecera
            if (headerContainer != null) {
                headerContainer.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
            }
        }

        // Creación del Adapter
        mAdapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());

        // The limit equals the tab count so every page stays alive while swiping; with two tabs
        // both fragments are kept.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);

        // Pager swipes move the tab selection through this listener, and the tab listener below
        // moves the pager, keeping both in step.
        mOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getText() != null) {
                    // Cambiar título
                    setActionBarTitle(tab.getText().toString());
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls its page to the top, but only for pages
                // implementing ScrollToTopListener.
                Fragment fragment = mTabFragments.get(tab.getPosition());
                if (fragment instanceof ScrollToTopListener) {
                    ((ScrollToTopListener)fragment).scrollToTop();
                }
            }
        });

        // Se establece el título de la ActionBar
        TabLayout.Tab tab = mTabLayout.getTabAt(mSelectedTab);
        // getTabAt returns null when mSelectedTab is beyond the tabs built, for example when no
        // match was available, so the title is left unchanged.
        if (tab != null && tab.getText() != null) {
            setActionBarTitle(tab.getText().toString());
        }

        mViewPager.setCurrentItem(mSelectedTab);

        return root;
    }

    /**
     * Casts the host's match, so callers must have checked that it is non-null. On the XML path
     * stats exist when a statistics URL is present; on the JSON path they come inside the same
     * feed, so a local team with a player list is required.
     */
    private boolean isStatsEnabled(){
        PartidoBaloncesto encuentro = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();

        if (oldXMLApi && !TextUtils.isEmpty(encuentro.getEstadisticasUrl())){
            return true;
        } else if (!oldXMLApi){
            return encuentro.getLocal() != null && ((EquipoBaloncesto) encuentro.getLocal()).getJugadores() != null;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is filled only when a match is present and at least one page exists;
        // otherwise the error view replaces the pager until a reload succeeds.
        if (mOnDirectosInteractionListener != null
                && mOnDirectosInteractionListener.onGetDirecto() != null
                && mTabFragments.size() > 0) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the tab actually selected rather than mSelectedTab, so user navigation survives
        // recreation.
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString("key_url_directo", mUrlDirecto);
        outState.putString(KEY_FECHA, mFechaEncuentro);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment implementing the interface wins over the activity for analytics and
        // titles, while the match listener checks the activity first and then searches up the
        // parent fragments.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (context instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) context;
        }

        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // Releases the adapter, the page-change listener, the pages and the listeners; async
        // callbacks arriving later are stopped by their isAdded and getContext checks.
        mAdapter = null;

        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }

        mOnPageChangeListener = null;

        mTabFragments.clear();

        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onAnaliticaTrack(String url) {
        // Analytics events from child pages are forwarded upward, and dropped once detached.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(url);
        }
    }

    @Override
    public void analiticaStart() {

    }

    @Override
    public void refreshData(Bundle arguments) {
        // The arguments are ignored; every refresh reloads the whole feed from mUrlDirecto.
        launchGetData();
    }


    // ******************************************************************************************
    // PARSE DATA
    // ******************************************************************************************

    private void setActionBarTitle(String title) {
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(title);
        }
    }


    /**
     * Runs the load chain: download the feed, parse it off the main thread with ParseDirectoTask,
     * then either download and parse statistics separately (XML), parse statistics from the same
     * response (JSON), or finish directly. Every branch ends in onFinishLoading or showErrorView.
     * Nothing happens when there is no context.
     */
    private void launchGetData() {
        if(getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mUrlDirecto, oldXMLApi, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String result) {
                    // An empty body or a detached fragment ends the load silently, so the
                    // currently shown data stays on screen.
                    if (!TextUtils.isEmpty(result) && isAdded()) {
                        HashMap reglas = Utils.getReglas(getContext(), null, false);
                        ParseDirectoTask task = new ParseDirectoTask(oldXMLApi, reglas, deportivo -> {
                            if (deportivo instanceof PartidoBaloncesto) {
                                final PartidoBaloncesto partidoBaloncesto = (PartidoBaloncesto) deportivo;
                                // XML feeds keep statistics at their own URL, which needs a second
                                // request before the match is complete.
                                if (oldXMLApi && !TextUtils.isEmpty(partidoBaloncesto.getEstadisticasUrl())) {
                                    if (getContext() != null) {
                                        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoBaloncesto.getEstadisticasUrl(), true, new VolleyConnectionListener() {
                                            @Override
                                            public void onSuccess(String statsResult) {
                                                // A new context check is needed because this
                                                // callback can arrive after the fragment has
                                                // detached from the first request.
                                                if (getContext() != null) {
                                                    String jsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                    ParseEstadisticasTask task = new ParseEstadisticasTask(getContext(), partidoBaloncesto, oldXMLApi, UEMaster.isUseDirectosHibridos(getContext()), jsonRules, ParseEstadisticasTask.BALONCESTO, parsedDeportivo -> {
                                                        onFinishLoading((PartidoBaloncesto) parsedDeportivo);
                                                    });
                                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, statsResult);
                                                }
                                            }

                                            @Override
                                            public void onError(VolleyError error) {
                                                // A failed statistics download still shows the match
                                                // without stats; a failure is tracked only when a
                                                // network response carries an HTTP status code.
                                                onFinishLoading(partidoBaloncesto);
                                                if (error.networkResponse != null) {
                                                    StatsTracker.trackFallaFichero(getContext(), "directo", partidoBaloncesto.getEstadisticasUrl(), error.networkResponse.statusCode);
                                                }
                                            }
                                        });
                                    }
                                } else if(!oldXMLApi) {
                                    // On the JSON path the statistics sit in the same response, so
                                    // the original result string is parsed a second time into the
                                    // match.
                                    String jsonRules = UEApplication.getNoticeJsonRules(getContext(), false);
                                    ParseEstadisticasTask statsTask = new ParseEstadisticasTask(getContext(), partidoBaloncesto, oldXMLApi, UEMaster.isUseDirectosHibridos(getContext()), jsonRules, ParseEstadisticasTask.BALONCESTO, parsedDeportivo -> {
                                        onFinishLoading((PartidoBaloncesto) parsedDeportivo);
                                    });
                                    statsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                                } else {
                                    // XML feed without a statistics URL: the parsed match is final
                                    // as it is.
                                    onFinishLoading(partidoBaloncesto);
                                }
                            } else {
                                // Any parse result that is not a basketball match is treated as a
                                // load failure.
                                showErrorView();
                            }
                        });
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // The main feed failing shows the error view, and its status code is tracked
                    // only if the server answered.
                    showErrorView();
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(getContext(), "directo", mUrlDirecto, error.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    /**
     * Needs the fragment to be added. Publishes the match to the host first, because populate and
     * the child pages read it back from there, then repaints and builds tabs if none exist yet.
     */
    private void onFinishLoading(PartidoBaloncesto partidoBaloncesto) {
        if(isAdded()) {
            showContentView();
            if (partidoBaloncesto != null && mOnDirectosInteractionListener != null) {

                // Mandamos a la actividad el objeto parseado
                mOnDirectosInteractionListener.onSetDirecto(partidoBaloncesto);

                if (partidoBaloncesto.getLocal() != null && partidoBaloncesto.getVisitante() != null) {
                    LogUtils.debug("UE", "Actualizado Partido Baloncesto " + partidoBaloncesto.getLocal().getNombre() + " - " + partidoBaloncesto.getVisitante().getNombre());
                }

                populate();

                // Tabs are built here only when onCreateView could not build them. The rules
                // differ from onCreateView: commentary needs at least one comment, and stats need
                // a non-empty statistics URL.
                if (mTabFragments == null || mTabFragments.size() == 0) {
                    // Creamos los fragments que corresponden
                    mTabFragments = new ArrayList<>();

                    if(partidoBaloncesto.getNarracion() != null && partidoBaloncesto.getNarracion().getComentarios() != null && partidoBaloncesto.getNarracion().getComentarios().size() > 0) {
                        // Creación del fragment de narración
                        mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), oldXMLApi));
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                    }
                    if (!TextUtils.isEmpty(partidoBaloncesto.getEstadisticasUrl())) {
                        // Creación del fragment de estadísticas
                        mTabFragments.add(DirectoBaloncestoEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                    }
                    // The strip hidden in onCreateView is shown again only when there are two or
                    // more pages.
                    if (mTabFragments.size() > 1) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    }

                    // The adapter page count is updated to the rebuilt list before the refresh.
                    mAdapter.mNumOfTabs = mTabFragments.size();
                    // Together with getItemPosition returning POSITION_NONE, this makes the pager
                    // drop and re-add its pages for the rebuilt list.
                    mAdapter.notifyDataSetChanged();
                }

                refreshDataChildren();


            } else {
                // A null result or a host already released leads to the error view.
                showErrorView();
            }
        }
    }

    // ******************************************************************************************
    // POPULATION
    // ******************************************************************************************

    private void populate() {

        if (mOnDirectosInteractionListener != null) {

            // The host must hold a non-null PartidoBaloncesto here; both callers check for a match
            // before calling.
            final PartidoBaloncesto encuentro = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();

            // Cargamos el nombre de los clubes (local y visitante)
            if (encuentro.getLocal() != null) {
                mLocalName.setText(encuentro.getLocal().getNombre());
            } else {
                mLocalName.setText("-");
            }

            if (encuentro.getVisitante() != null) {
                mVisitanteName.setText(encuentro.getVisitante().getNombre());
            } else {
                mVisitanteName.setText("-");
            }

            // Crests fall back to the default shield when there is no URL or the load fails; the
            // failure callback checks the view and context because it can arrive after the view is
            // gone.
            if (encuentro.getLocal() != null && !TextUtils.isEmpty(encuentro.getLocal().getImageUrl())) {
                UEImageLoader.Companion.loadImage(getContext(), encuentro.getLocal().getImageUrl(), mLocalImg, new ImageListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        if(mLocalImg != null && getContext() != null) {
                            mLocalImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                        }
                    }
                });
            } else {
                mLocalImg.setImageResource(R.drawable.ic_esc_default);
            }

            if (encuentro.getVisitante() != null && !TextUtils.isEmpty(encuentro.getVisitante().getImageUrl())){
                UEImageLoader.Companion.loadImage(getContext(), encuentro.getVisitante().getImageUrl(), mVisitanteImg, new ImageListener() {
                    @Override
                    public void onSuccess() {

                    }
                    @Override
                    public void onError() {
                        if(mVisitanteImg != null && getContext() != null){
                            mVisitanteImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_esc_default));
                        }
                    }
                });
            }else {
                mVisitanteImg.setImageResource(R.drawable.ic_esc_default);
            }

            // Resultado
            String sResultado = (encuentro.getResultadoLocal() != null) ? encuentro.getResultadoLocal() : "0";
            // Missing scores show as zero; for example a local score of "78" with no visitor score
            // shows "78 - 0".
            sResultado += " - ";
            sResultado += (encuentro.getResultadoVisitante() != null) ? encuentro.getResultadoVisitante() : "0";
            mResultado.setText(sResultado);

            if (TextUtils.isEmpty(encuentro.getCanalTv())) {
                mCanalTv.setVisibility(View.GONE);
            } else {
                mCanalTv.setText(encuentro.getCanalTv());
                mCanalTv.setVisibility(View.VISIBLE);
            }

            // The helper maps the state id to a part number. Here -1 means neither not started nor
            // in play: the result stays, the state name replaces the TV channel in capitals, and
            // odds are hidden. 0 means not started and shows only the date; any other value shows
            // period and result.
            int sNoComenzado = Utils.getParteFromEstadoEncuentro(encuentro.getEstado().getId(), encuentro.getCodigoDeporteUnificado(), "resultadosBaloncesto");

            if (!TextUtils.isEmpty(encuentro.getPeriodo())){
                // The period text is set whenever present; the branch below decides if it is
                // visible.
                mPartes.setText(encuentro.getPeriodo());
            }

            if (sNoComenzado != -1){
                // 0: partido no comenzado
                if (sNoComenzado != 0){
                 mPartes.setVisibility(View.VISIBLE);
                 mResultado.setVisibility(View.VISIBLE);
                 mFecha.setVisibility(View.GONE);
                } else {
                    mResultado.setVisibility(View.GONE);
                    mPartes.setVisibility(View.GONE);
                    mFecha.setVisibility(View.VISIBLE);
                }
            } else {
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.GONE);
                mFecha.setVisibility(View.GONE);
                mCanalTv.setText(encuentro.getEstado().getNombre());
                mCanalTv.setAllCaps(true);
                mCanalTv.setVisibility(View.VISIBLE);
                mApuestas.setVisibility(View.GONE);
            }

            // Si no esta en directo, muestra la info que vienecon el listado
            if (mFechaEncuentro != null && TextUtils.isEmpty(encuentro.getFecha())) {
                // The date passed in from the list is used only when the feed carries no date; a
                // feed date always takes precedence.
                mFecha.setText(mFechaEncuentro);
            } else if (!TextUtils.isEmpty(encuentro.getFecha())) {
                // Si viene del directo, muestra la fecha del directo
                if (oldXMLApi) {
                    // XML dates are converted without an explicit zone, while JSON dates are read
                    // as UTC.
                    mFecha.setText(DateUtils.convertDate(getContext(), encuentro.getFecha()));
                } else {
                    mFecha.setText(DateUtils.convertDate(getContext(), encuentro.getFecha(), TimeZone.getTimeZone("UTC")));
                }
            }

            // Cuotas
            if(!TextUtils.isEmpty(encuentro.getCuotaLocal())&&!TextUtils.isEmpty(encuentro.getCuotaVisitante())) {
                // One colour value is used for both the "1:" and "2:" labels of the odds.
                int color = getResources().getColor(R.color.white);
                mCuotas.setText(Html.fromHtml(String.format(CUOTAS_HTML, color, encuentro.getCuotaLocal(), color, encuentro.getCuotaVisitante())));
            } else {
                // Odds need both the local and visitor values; if either is missing the whole line
                // is hidden.
                mCuotas.setVisibility(View.GONE);
            }

            //Cuotas link
            if(TextUtils.isEmpty(encuentro.getCuotasLink())) {
                mCuotasLink.setVisibility(View.GONE);
            } else {
                // The link opens on the web with the current activity and view; preventMultiClick
                // is called on the tapped view first.
                mCuotasLink.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);
                    Utils.openOnWeb(getActivity(), getView(), encuentro.getCuotasLink());
                });
            }

            // The header ends by showing the content view, so a repaint after an earlier failure
            // removes the error view.
            showContentView();
        }
    }

    private void showContentView() {
        // Both helpers call the same utility with the pager and error view in swapped order, so
        // exactly one of the two is shown.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }

    /**
     * Pages are taken from mTabFragments while the count is kept in a separate field, so
     * onFinishLoading must update both together.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Set from the tab count at view creation, and again when onFinishLoading rebuilds the
         * tabs. The list must hold at least this many fragments or getItem throws.
         */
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
            // Returns the stored count, not the list size; a count larger than the list would make
            // getItem fail.
            return mNumOfTabs;
        }

        @Override
        public Parcelable saveState() {
            // The first page supplies the Context for the config lookup, so there must be at least
            // one page. When the "saveTooLargeExc" flag is on, the base class's saved bundle is
            // kept but without page states.
            if (getCount() > 0 && getCount() > 0){
                if (UEMaster.isConfigEnabled(getItem(0).getContext(), "saveTooLargeExc")){
                    Bundle bundle = (Bundle) super.saveState();
                    if (bundle != null){
                        bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
                        return bundle;
                    }
                    return null;
                }
            }
            return super.saveState();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged,
            // which the tab rebuild in onFinishLoading relies on.
            return POSITION_NONE;
        }
    }
}
