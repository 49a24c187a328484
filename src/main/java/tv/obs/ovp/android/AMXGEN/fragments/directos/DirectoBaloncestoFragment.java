/*
 * Shows the detail of a basketball game: a header with teams, crests, score, current quarter, TV
 * channel, date and betting odds, and below it a tab pager with a narration tab and, when the game
 * has a statistics URL, a statistics tab. The game object itself lives in the host, reached
 * through OnDirectosInteractionListener; populate reads it to fill the header. A refresh runs
 * RefreshDataAsynctask, which downloads parser rules, the game detail and its statistics off the
 * main thread. It then stores the new game in the host, repopulates the header and builds the tabs
 * if none exist yet. Callers are expected to use newInstance so the game URL is in the arguments
 * before onCreate.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoBaloncesto;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnActionBarTitleChangeListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.directos.estadisticas.EstadisticasParser;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Fragmento con el detalle del Enuentro de Baloncesto
 */
public class DirectoBaloncestoFragment extends BaseFragment implements OnAnaliticaTrack {

    /**
     * Bundle keys for the selected tab and the game date; each is written in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String KEY_SELECTED_TAB = "key_selected_tab";
    private static final String KEY_FECHA = "key_fecha";
    /**
     * HTML for the odds line, with three coloured labels for home win, draw and away win. The
     * arguments alternate colour and value, so String.format takes six arguments in the order
     * colour, home odds, colour, draw odds, colour, away odds.
     */
    private static final String CUOTAS_HTML = "<font color='%s'>1: </font> %s - <font color='%s'>X: </font> %s - <font color='%s'>2: </font> %s";

    public static final String TAG_CONTENT = "tag_content_partido_baloncesto";

    /**
     * Holds the pages in the same order as the tabs, so index i is both tab i and pager page i;
     * the adapter serves its pages straight from this list.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();
    private PagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayout.TabLayoutOnPageChangeListener mOnPageChangeListener;
    /**
     * Tab to show when the view is built, restored from saved state and 0 on a fresh start.
     */
    private int mSelectedTab = 0;
    private String mUrlDirecto;
    /**
     * Date text used only when the parsed game carries no date of its own.
     */
    private String mFechaEncuentro;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnActionBarTitleChangeListener mActionBarTitleListener;

    private View mErrorView;
    private TextView mFecha;
    private TextView mCanalTv, mResultado, mCuotas, mCuotasLink, mLocalName, mVisitanteName;
    private LinearLayout mPartes;
    private FrameLayout mApuestas;
    private ImageView mLocalImg, mVisitanteImg;
    private View mParte1, mParte2, mParte3, mParte4;

    /**
     * Builds the fragment with only the game URL in its arguments; the date key is not set here,
     * so mFechaEncuentro starts as null unless a caller adds it to the arguments.
     */
    public static DirectoBaloncestoFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_url_directo", url);
        DirectoBaloncestoFragment fragment = new DirectoBaloncestoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments first and then lets saved state overwrite them, so after a recreation
     * the saved URL, tab and date win over the original arguments.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            mUrlDirecto = data.getString("arg_url_directo");
            mFechaEncuentro = data.getString(KEY_FECHA);
        }
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
            mFechaEncuentro = savedInstanceState.getString(KEY_FECHA);
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every header and pager view once per view creation; populate and the async task
        // later write into these fields.
        View layout = inflater.inflate(R.layout.fragment_directo_detalle_baloncesto, container, false);
        mLocalName = layout.findViewById(R.id.directo_detalle_baloncesto_local_nombre);
        mLocalImg = layout.findViewById(R.id.directo_detalle_baloncesto_local_escudo);
        mVisitanteName = layout.findViewById(R.id.directo_detalle_baloncesto_visitante_nombre);
        mVisitanteImg = layout.findViewById(R.id.directo_detalle_baloncesto_visitante_escudo);
        mResultado = layout.findViewById(R.id.directo_detalle_baloncesto_resultado);
        mApuestas = layout.findViewById(R.id.directo_detalle_baloncesto_bloque_apuestas);
        mCuotas = layout.findViewById(R.id.directo_detalle_baloncesto_cuotas);
        mCuotasLink = layout.findViewById(R.id.directo_detalle_baloncesto_cuotas_link);
        mPartes = layout.findViewById(R.id.directo_detalle_baloncesto_partes);
        mCanalTv = layout.findViewById(R.id.directo_detalle_baloncesto_canal_tv);
        mParte1 = layout.findViewById(R.id.detalle_directo_parte_1);
        mParte2 = layout.findViewById(R.id.detalle_directo_parte_2);
        mParte3 = layout.findViewById(R.id.detalle_directo_parte_3);
        mParte4 = layout.findViewById(R.id.detalle_directo_parte_4);
        mFecha = layout.findViewById(R.id.directo_detalle_baloncesto_fecha);
        mTabLayout = layout.findViewById(R.id.directo_detalle_baloncesto_tab_layout);
        mViewPager = layout.findViewById(R.id.directo_detalle_baloncesto_pager);
        mErrorView = layout.findViewById(R.id.directo_detalle_baloncesto_error);

        View header = layout.findViewById(R.id.directo_detalle_baloncesto_header_container);
        // The colour helpers read from getResources, which needs the fragment to be attached; this
        // runs inside onCreateView, after onAttach.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.marca_red));

        // The list is cleared first so a second onCreateView, for example after returning from the
        // back stack, does not add the pages a second time.
        mTabFragments.clear();
        // Tabs are only built when the host already holds a game. The narration tab is always
        // first, and the statistics tab is added only when the game has a statistics URL.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            //Tabs y fragmentos hijos
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
            mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision)));
            if (((PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto()).getEstadisticasUrl() != null) {
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                mTabFragments.add(DirectoBaloncestoEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
            }
        }

        // With zero or one page the tab strip is hidden; on Lollipop and later the header gets the
        // action bar elevation instead.
        if (mTabFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
            if (header != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                header.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
            }
        }

        // The adapter page count is taken from the tab count, which always matches mTabFragments
        // here because each tab is added together with its fragment.
        mAdapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
        // Keeps every tab page alive off screen, so switching tabs does not destroy and rebuild a
        // page.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);
        // Pager swipes move the tab indicator through this listener, and tab taps move the pager
        // through the OnTabSelectedListener below, so the two stay in step in both directions.
        mOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    // Each tab selection also renames the action bar after that tab.
                    setActionBarTitle(tab.getText().toString());
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // getTabAt returns null for an index out of range, so a restored value of -1 (the result
        // of getSelectedTabPosition when no tab was selected) skips the title, and setCurrentItem
        // clamps -1 to page 0.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(mSelectedTab);
        if (selectedTab != null && selectedTab.getText() != null) {
            setActionBarTitle(selectedTab.getText().toString());
        }
        mViewPager.setCurrentItem(mSelectedTab);

        return layout;
    }

    //Interaccion con actionbar
    private void setActionBarTitle(String title) {
        // Does nothing when no parent fragment or activity implements
        // OnActionBarTitleChangeListener.
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(title);
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is filled only when a game exists and at least one tab was built in
        // onCreateView; otherwise the error view replaces the pager until a refresh succeeds.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mTabFragments.size() > 0) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override public void onDestroyView() {
        // Drops the children of the quarters container, which is rebuilt from layout the next time
        // the view is created.
        mPartes.removeAllViews();
        super.onDestroyView();
    }
    /**
     * Guarda la tab seleccionada, la url del directo y la fecha del encuentro
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        // Saves the tab actually selected on screen rather than mSelectedTab, so a tab the user
        // moved to is restored.
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString("key_url_directo", mUrlDirecto);
        outState.putString(KEY_FECHA, mFechaEncuentro);
        super.onSaveInstanceState(outState);
    }
    /**
     * Interaccion con Activity o Fragment padre
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // For analytics and title changes a parent fragment that implements the interface takes
        // priority over the activity. For the game data the order is the reverse: the activity
        // first, then a search through the parent fragments.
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

    @Override public void onDetach() {
        // Drops the adapter, the page listener, the page list and the listeners, so onCreateView
        // and onAttach rebuild them on the next attach.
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
    /**
     * Refresca los datos del fragmento desde Actyviy padre.
     */
    @Override
    public void refreshData(Bundle extras) {
        // The extras are ignored; every refresh reloads the game from mUrlDirecto.
        launchGetData();
    }
    /**
     * Actualiza la cabecera con la nueva informacion
     */
    private void populate() {
        // Image callbacks and colour lookups below call getContext, so nothing is drawn once the
        // fragment has lost its context.
        if(getContext() == null) return;

        if (null != mOnDirectosInteractionListener) {
            // The host's game is cast to PartidoBaloncesto; this fragment only handles basketball
            // games.
            final PartidoBaloncesto partidoBaloncesto = (PartidoBaloncesto) mOnDirectosInteractionListener.onGetDirecto();
            // A missing team shows "-" as its name; a missing team or empty crest URL shows the
            // default crest without loading anything.
            if (partidoBaloncesto.getLocal() != null) {
                mLocalName.setText(partidoBaloncesto.getLocal().getNombre());
            } else {
                mLocalName.setText("-");
            }
            if (partidoBaloncesto.getVisitante() != null) {
                mVisitanteName.setText(partidoBaloncesto.getVisitante().getNombre());
            } else {
                mVisitanteName.setText("-");
            }
            if (partidoBaloncesto.getLocal() != null && !TextUtils.isEmpty(partidoBaloncesto.getLocal().getImageUrl())) {
                UEImageLoader.loadImage(getContext(), partidoBaloncesto.getLocal().getImageUrl(), mLocalImg, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        mLocalImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        // On a failed download the default crest replaces the image.
                        mLocalImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
                    }
                });
            } else {
                mLocalImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
            }
            if (partidoBaloncesto.getVisitante() != null && !TextUtils.isEmpty(partidoBaloncesto.getVisitante().getImageUrl())) {
                UEImageLoader.loadImage(getContext(), partidoBaloncesto.getVisitante().getImageUrl(), mVisitanteImg, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        mVisitanteImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        mVisitanteImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
                    }
                });
            } else {
                mVisitanteImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
            }

            //Marcador
            StringBuilder builder = new StringBuilder();
            // Null scores print as 0, so a home score of "85" with no away score shows "85 - 0".
            builder.append(partidoBaloncesto.getResultadoLocal() != null ? partidoBaloncesto.getResultadoLocal() : "0");
            builder.append(" - ");
            builder.append(partidoBaloncesto.getResultadoVisitante() != null ? partidoBaloncesto.getResultadoVisitante() : "0");
            mResultado.setText(builder.toString());

            // An empty channel hides the channel line; a special game state below may reuse the
            // same view for its own text.
            if (TextUtils.isEmpty(partidoBaloncesto.getCanalTv())) {
                mCanalTv.setVisibility(View.GONE);
            } else {
                mCanalTv.setText(partidoBaloncesto.getCanalTv());
                mCanalTv.setVisibility(View.VISIBLE);
            }
            //Estado partidos baloncesto
            int idParte = Utils.getParteFromEstadoEncuentro(partidoBaloncesto.getEstado().getId(), partidoBaloncesto.getCodigoDeporteUnificado(), "resultadosBaloncesto");
            if (idParte == 0) {
                mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte3.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte4.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mResultado.setVisibility(View.GONE);
                mPartes.setVisibility(View.GONE);
                mFecha.setVisibility(View.VISIBLE);
            } else if (idParte == 1) {
                mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));
                mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte3.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte4.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.VISIBLE);
                mFecha.setVisibility(View.GONE);
            } else if (idParte == 2) {
                mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));
                mParte3.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte4.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.VISIBLE);
                mFecha.setVisibility(View.GONE);
            } else if (idParte == 3) {
                mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte3.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));
                mParte4.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.VISIBLE);
                mFecha.setVisibility(View.GONE);
            } else if (idParte == 4) {
                mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte3.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
                mParte4.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.VISIBLE);
                mFecha.setVisibility(View.GONE);
            } else if (idParte == -1) {
                //Estado especial: se muestra el nombre del estado en lugar del canal y se ocultan partes y apuestas
                mResultado.setVisibility(View.VISIBLE);
                mPartes.setVisibility(View.GONE);
                mFecha.setVisibility(View.GONE);
                mCanalTv.setText(partidoBaloncesto.getEstado().getNombre());
                mCanalTv.setAllCaps(true);
                mCanalTv.setVisibility(View.VISIBLE);
                mApuestas.setVisibility(View.GONE);
            }

            // The date passed in is used only when the parsed game has no date of its own; a game
            // date always wins and is converted before display.
            if (mFechaEncuentro != null && TextUtils.isEmpty(partidoBaloncesto.getFecha())) {
                mFecha.setText(mFechaEncuentro);
            } else if (!TextUtils.isEmpty(partidoBaloncesto.getFecha())) {
                mFecha.setText(Utils.convertDate(partidoBaloncesto.getFecha()));
            }

            //Apuestas
            if (!TextUtils.isEmpty(partidoBaloncesto.getCuotaLocal()) && !TextUtils.isEmpty(partidoBaloncesto.getCuotaEmpate()) && !TextUtils.isEmpty(partidoBaloncesto.getCuotaVisitante())) {
                int colorId = getResources().getColor(R.color.directo_baloncesto_cuotas);
                mCuotas.setText(Html.fromHtml(String.format(CUOTAS_HTML,
                        colorId, partidoBaloncesto.getCuotaLocal(),
                        colorId, partidoBaloncesto.getCuotaEmpate(),
                        colorId, partidoBaloncesto.getCuotaVisitante())));
            } else {
                mCuotas.setVisibility(View.GONE);
            }

            // The link view opens the odds URL through Utils.openOnWeb; with no URL the link is
            // hidden.
            if (TextUtils.isEmpty(partidoBaloncesto.getCuotasLink())) {
                mCuotasLink.setVisibility(View.GONE);
            } else {
                mCuotasLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.openOnWeb(getActivity(), getView(), partidoBaloncesto.getCuotasLink());
                    }
                });
            }
            // Swaps the error view out for the pager once the header has been filled.
            showContentView();
        }
    }
    /**
     * Muestra la vista con el contenido del detalle
     */
    private void showContentView() {
        // Passes the pager first and the error view second; showErrorView passes the same two
        // views in the opposite order.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }
    /**
     * Muestra el error de carga
     */
    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }
    /**
     * Lanza el proceso de actualizacion de datos
     */
    private void launchGetData() {
        // Runs on the thread pool executor, so this load does not queue behind other AsyncTasks on
        // the default serial executor.
        new RefreshDataAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
    }
    /**
     * Proceso asincrono de actualizacion del detalle
     */
    private class RefreshDataAsynctask extends AsyncTask<String, Void, PartidoBaloncesto> {
        /**
         * Captured on the main thread when the task is built in launchGetData; it stays null if
         * the fragment had no context then.
         */
        private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

        @Override protected void onPreExecute() {
        }

        @Override
        protected PartidoBaloncesto doInBackground(String... params) {
            // The application context taken when the task was created is used, as getContext()
            // may be null here once the fragment has detached.
            if (mAppContext == null) {
                return null;
            }
            // The steps run in order because each one depends on the previous: parser rules, then
            // the game detail parsed with those rules, then statistics added onto the same game
            // object.
            HashMap<String, ArrayList<Regla>> reglas = null;
            String response = null;
            Object item = null;
            PartidoBaloncesto partidoBaloncesto = null;
            //Lectura de reglas y parseo de Evento item
            response = Connections.getJSONFromURLConnection(mAppContext, "https://rules-cdn.example/reglas/parser_cronicas_android_v2.json", CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            // If the rules download returns null, rules bundled with the app are parsed instead,
            // so the detail parse always has a rule set.
            reglas = ReglasParser.parseReglas(response != null ? response : Utils.getResourceFromTestAssets(getClass(), "default_parser_rules.json"));

            response = Connections.getJSONFromURLConnection(mAppContext, params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            item = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(mAppContext, response, reglas);

            // Any parsed item that is not a basketball game leaves the result null, which
            // onPostExecute shows as the error view.
            if (item instanceof PartidoBaloncesto) {
                partidoBaloncesto = (PartidoBaloncesto) item;
                //Lectura de Estadisticas y parseo
                if (!TextUtils.isEmpty(partidoBaloncesto.getEstadisticasUrl())) {
                    response = Connections.getJSONFromURLConnection(mAppContext, partidoBaloncesto.getEstadisticasUrl(), CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
                    // Statistics are parsed into the game object itself; a failure is only logged,
                    // and the game is still returned without them.
                    boolean parse = EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML).parseEstadisticaBaloncesto(response, partidoBaloncesto);
                    if (parse) {
                        LogUtils.debug("UE", "Estadisticas completas");
                    } else {
                        LogUtils.debug("UE", "Error Estadisticas");
                    }
                }
            }
            return partidoBaloncesto;
        }

        @Override protected void onPostExecute(PartidoBaloncesto result) {
            // Results are dropped if the task was cancelled or the fragment is no longer added,
            // because the code below touches views and the host.
            if (isCancelled()) {
                return;
            }
            if (isAdded()) {
                // The pager is shown before the result is checked; a null result or a missing host
                // then switches to the error view.
                showContentView();
                if (result != null && mOnDirectosInteractionListener != null) {
                    // The host stores the new game first, because populate reads the game back
                    // from the host rather than from result.
                    mOnDirectosInteractionListener.onSetDirecto(result);
                    if (result.getLocal() != null && result.getVisitante() != null) {
                        LogUtils.debug("UE", "Actualizado Partido Baloncesto "+result.getLocal().getNombre()+" - "+result.getVisitante().getNombre());
                    }

                    populate();

                    // Tabs are built here only when onCreateView found no game and so made none.
                    // Unlike onCreateView, the narration tab is added only when the narration has
                    // at least one comment, and the tab strip is shown when there is more than one
                    // page.
                    if (mTabFragments == null || mTabFragments.size() == 0) {
                        mTabFragments = new ArrayList<>();
                        if (result.getNarracion() != null && result.getNarracion().getComentarios() != null && result.getNarracion().getComentarios().size() > 0) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
                            mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision)));
                        }
                        if (!TextUtils.isEmpty(result.getEstadisticasUrl())) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
                            mTabFragments.add(DirectoBaloncestoEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
                        }
                        if (mTabFragments.size() > 1) {
                            mTabLayout.setVisibility(View.VISIBLE);
                        }
                        // The adapter count is updated before notifyDataSetChanged so the pager
                        // asks for exactly the pages just added.
                        mAdapter.mNumOfTabs = mTabLayout.getTabCount();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Called after the tab list is settled, including any tabs added just above.
                    refreshDataChildren();

                } else {
                    showErrorView();
                }
            }
        }
    }
    /**
     * Lanza evento de analitica
     */
    @Override public void onAnaliticaTrack(String accion) {
        // Forwards the event to the parent fragment or activity found in onAttach; with none set
        // it does nothing.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(accion);
        }
    }

    @Override public void analiticaStart() { }

    /**
     * Adaptador de las tabs
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This count is taken when the adapter is built and updated when tabs are rebuilt after a
         * refresh. getItem must never be asked for a position past the end of mTabFragments.
         */
        int mNumOfTabs;

        /**
         * The starting page count is the tab count at the time onCreateView builds the adapter.
         */
        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override public Fragment getItem(int position) {
            // Serves the fragment instances already made in mTabFragments instead of making new
            // ones per position.
            return mTabFragments.get(position);
        }

        @Override public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged after a refresh removes the
            // old pages and asks getItem again, showing tabs added at runtime.
            return POSITION_NONE;
        }

    }

}
