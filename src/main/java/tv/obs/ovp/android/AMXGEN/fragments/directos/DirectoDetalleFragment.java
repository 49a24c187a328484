/*
 * Shows the detail screen of one live sporting event. onCreate reads the event URL, origin,
 * competition and title from the arguments, and the sport code from the host activity's intent.
 * launchCMSItemTask runs GetDirectoDetalleAsynctask on a thread pool. The task downloads and
 * parses the event, and for basketball, football and grand prix it also fetches statistics or
 * timings. Back on the main thread it stores the result in mDirecto, swaps a sport-specific child
 * fragment into the container, settles mTipoDeporte, notifies OnDirectoLoadedListener and rebuilds
 * the options menu. mDirecto is shared by the share menu, getDefaultIntent and the analytics path
 * built in getIdAnalitica, so the share item and sport-specific tags appear only after the task
 * has set it.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoTenis;
import tv.obs.ovp.android.AMXGEN.interfaces.OnActionBarTitleChangeListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.directos.estadisticas.EstadisticasParser;
import tv.obs.ovp.android.AMXGEN.parser.directos.tiempos.TiemposParser;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Fragmento que mostrara el Detalle del Directo seleccionado.
 */
public class DirectoDetalleFragment extends UECMSItemDetailFragment implements OnAnaliticaTrack, OnActionBarTitleChangeListener,
        OnDirectosInteractionListener {
    public static final String KEY_URL_DIRECTO = "key_url_directo";
    /**
     * Argument keys written by newInstance and read back in onCreate; the origin, competition and
     * date keys are literal strings in both places and must stay in step.
     */
    public static final String ARG_URL_DIRECTO = "arg_url_directo";
    public static final String ARG_TITLE_DIRECTO = "arg_title_directo";
    /**
     * Every branch of onPostExecute replaces the container under this same tag, so at most one
     * content child fragment occupies it at a time.
     */
    private static final String TAG_CONTENT_FRAGMENT = "contentfragmentdirectos";
    /**
     * Used only as the fallback name segment in the generic analytics path when the event has no
     * name.
     */
    private String mTitulo;
    private View mErrorView;
    private View mProgressView;
    private FrameLayout mContainer;
    /**
     * Kept after inflation so showErrorView can hide the share item when a load fails.
     */
    private MenuItem menuShareActionItem;
    /**
     * -1 means the sport is unknown; onPostExecute then fills a per-type default and may override
     * it with the event's unified sport code.
     */
    private int mTipoDeporte;
    /**
     * Parsed event, set by the task and by onSetDirecto; null until loaded or when the parsed
     * object is not an EventoDeportivo.
     */
    private EventoDeportivo mDirecto;
    /**
     * Last title received through onActionBarTitleChanged, forwarded with the sport code to the
     * load listener.
     */
    private String mActionBarTitle;
    /** Tag analitica del directo */
    private String mCurrentLiveTag;
    /**
     * Starts true so a fragment hosted outside a pager counts as visible; gates analytics, the
     * action bar title and the pager branch of the load notification.
     */
    private boolean mIsVisibleToUser = true;
    /**
     * Set only when fragmentBecomeActive fires while the sport code is still -1, so onPostExecute
     * can notify the listener once the load finishes even if the visibility hint is false.
     */
    private boolean mIsFragmentBecomeActive = false;

    /** Codigo de la competicion (Futbol) */
    private String mCompeticion;

    /**
     * Interface para recibir las notificaciones de carga del Directo seleccionado y poder actualizar tanto
     * el menu como los iconos de los deportes de la Toolbar
     */
    public interface OnDirectoLoadedListener {
        /**
         * Receives the resolved sport code and the last known action bar title; may be called both
         * from fragmentBecomeActive and after the load.
         */
        void onDirectoLoaded(int tipoDeporte, String aActionBarTitle);
    }

    /**
     * Resolved in onAttach, preferring the parent fragment over the hosting activity.
     */
    private OnDirectoLoadedListener mLoadedListener;

    public DirectoDetalleFragment() {

    }

    /**
     * Convenience overload that leaves competition and date null.
     */
    public static DirectoDetalleFragment newInstance(String url, String titulo, String from) {
        return newInstance(url, titulo, from, null);
    }

    public static DirectoDetalleFragment newInstance(String url, String titulo, String from, String competicion) {
        return newInstance(url, titulo, from, competicion, null);
    }

    /**
     * Stores every value in the arguments Bundle so it survives recreation; null values are stored
     * as null and read back in onCreate with empty-string defaults.
     */
    public static DirectoDetalleFragment newInstance(String url, String titulo, String from, String competicion, String fecha) {
        Bundle args = new Bundle();
        args.putString(ARG_URL_DIRECTO, url);
        args.putString(ARG_TITLE_DIRECTO, titulo);
        args.putString("arg_from", from);
        args.putString("arg_competicion", competicion);
        args.putString("arg_fecha", fecha);
        DirectoDetalleFragment fragment = new DirectoDetalleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the share item is added.
        setHasOptionsMenu(true);
        // Cargamos el directo seleccionado.
        final Bundle arguments = getArguments();
        // Stays null when there are no arguments, and cmsItemURL is then null too.
        String directoURL = null;
        if (arguments != null) {
            directoURL = arguments.getString(ARG_URL_DIRECTO, "");
            mFrom = arguments.getString("arg_from", "");
            mCompeticion = arguments.getString("arg_competicion", "");
            mTitulo = arguments.getString(ARG_TITLE_DIRECTO, "");
        }
        // getActivity() must be non-null here. If the intent has no extras, mTipoDeporte keeps its
        // field default of 0 rather than -1, so the per-type defaults in onPostExecute are not
        // applied.
        final Bundle argumentsFromActivity = getActivity().getIntent().getExtras();
        if (argumentsFromActivity != null) {
            mTipoDeporte = argumentsFromActivity.getInt("arg_tipo_deporte", -1);
        }
        // cmsItemURL is the inherited field that launchCMSItemTask receives and that each child
        // fragment is created with.
        this.cmsItemURL = directoURL;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is stored before tracking because trackAnalitica returns early whenever
        // mIsVisibleToUser is false.
        mIsVisibleToUser = isVisibleToUser;
        // Re-sends the last live tag when the page becomes visible again, for example after a
        // swipe back in a pager; an empty tag means nothing has been tracked yet.
        if (isVisibleToUser && !TextUtils.isEmpty(mCurrentLiveTag)) {
            onAnaliticaTrack(mCurrentLiveTag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutToLoad; the three views are looked
        // up only if that returns a view.
        View retorno = super.onCreateView(inflater, container, savedInstanceState);
        if (retorno != null) {
            mErrorView = retorno.findViewById(R.id.directo_detalle_error);
            mProgressView = retorno.findViewById(R.id.directo_detalle_progress);
            mContainer = (FrameLayout) retorno.findViewById(R.id.directo_detalle_fragment_container);
        }
        return retorno;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContainer != null) {
            // Adds the dimension from getTopPaddingResource on top of the container's existing top
            // padding instead of replacing it.
            int padding = (int) getResources().getDimension(getTopPaddingResource());
            mContainer.setPadding(mContainer.getPaddingLeft(), mContainer.getPaddingTop() + padding, mContainer.getPaddingRight(), mContainer.getPaddingBottom());
        }
        // The progress view stays up until onPostExecute switches to content or error.
        showProgressView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment implementing the interface wins over the activity; if neither
        // implements it, mLoadedListener is left unchanged and no load notifications are sent.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoLoadedListener) {
            mLoadedListener = (OnDirectoLoadedListener) getParentFragment();
        } else if (context instanceof OnDirectoLoadedListener) {
            mLoadedListener = (OnDirectoLoadedListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clears the inherited mListener reference before the base class detaches.
        mListener = null;
        super.onDetach();
    }

    /**
     * Creamos el menu para colarle el boton de compartir la URL.
     *
     * @param menu     Menu a tunear.
     * @param inflater forma de pintarlo.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means this fragment's menu replaces any items already present. The share
        // item is inflated only when an event with a non-empty web URL has loaded, so before the
        // load the menu is empty.
        menu.clear();
        if (inflater != null && mDirecto != null && !TextUtils.isEmpty(mDirecto.getUrlWeb())) {
            inflater.inflate(R.menu.menu_directo, menu);
            menuShareActionItem = menu.findItem(R.id.action_share);
            // The provider comes from the action_share item declared in menu_directo.
            ShareActionProvider shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuShareActionItem);
            // Miramos si nuestro directo esta cargado o no.
            if (mDirecto != null) {
                // Ponemos el shareIntent.
                Intent shareIntent = getDefaultIntent();
                // getDefaultIntent returns null when no installed app handles ACTION_SEND, and the
                // provider is then left without an intent.
                if (shareIntent != null) {
                    shareProvider.setShareIntent(shareIntent);
                }
            }
            // Each share is tracked with the chosen app's label; when getAppName cannot resolve a
            // label, "native" is sent instead.
            shareProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                    final String selectedAppName = getAppName(intent);
                    final UETrackingManager manager = UETrackingManager.getInstance();
                    final UEOmnitureTracker omnitureTracker = manager.getOmnitureTracker();
                    if (!TextUtils.isEmpty(selectedAppName)) {
                        omnitureTracker.trackSharingAction("sharing", omnitureTracker.createTrackSharingParams(Utils.getAppVersionName(getContext()), selectedAppName));
                    } else {
                        omnitureTracker.trackSharingAction("sharing", omnitureTracker.createTrackSharingParams(Utils.getAppVersionName(getContext()), "native"));
                    }
                    return false;
                }
            });
            menuShareActionItem.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Metodo para ver si se ha pulsado el boton de compartir.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item returns true with no further work because its ShareActionProvider handles
        // the action; every other item goes to the base class.
        switch (item.getItemId()) {
            // Si se ha pulsado el icono de compartir.
            case R.id.action_share:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void fragmentBecomeActive(String tag, String title) {
        // Tells the listener the current sport code and title as soon as the page becomes active.
        // If the code is still -1, the load has not finished, so a flag makes onPostExecute send
        // the notification again with the resolved code.
        super.fragmentBecomeActive(tag, title);
        if (mLoadedListener != null) {
            if (mTipoDeporte == -1) {
                mIsFragmentBecomeActive = true;
            }
            mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
        }
    }

    @Override
    protected void launchCMSItemTask(String cmsItemURL) {
        // Runs on the thread pool executor so the download does not queue behind other AsyncTasks
        // on the default serial executor.
        new GetDirectoDetalleAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cmsItemURL);
    }

    /**
     * Content is drawn by child fragments, so this list hook, like the other list hooks below,
     * does nothing or returns 0 or null.
     */
    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {

    }

    /**
     * Clase para descargar en segundo plano la informacion del cmsItem que deseamos cargar.
     */
    public class GetDirectoDetalleAsynctask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs off the main thread: downloads and parses the event, then for three event types
         * fetches a secondary document and parses it into the same object in place.
         */
        @Override
        protected Object doInBackground(String... params) {
            // String para almacenar nuestro JSON/XML a parsear.
            String jsonDetalleDirecto = null;
            Object dataDiectos = null;
            // Parsing rules are read by file name on every run and passed to the event parser.
            final HashMap<String, ArrayList<Regla>> mapReglas = Utils.getReglas(getContext(), "default_parser_rules.json");
            // String para adaptar la url si es necesario.
            String urlAdapted;
            // Descargamos el XML/JSON con los resultados si no estan en cache.
            jsonDetalleDirecto = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.VOLATILE,
                    Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            // Parseamos la respuesta.
            dataDiectos = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(getActivity(), jsonDetalleDirecto, mapReglas);
            // The parser's result decides the branch. Only basketball, football and grand prix
            // have follow-up downloads; tennis, generic events and null are returned as parsed.
            if (dataDiectos instanceof PartidoBaloncesto) {
                PartidoBaloncesto dataBaloncesto = (PartidoBaloncesto) dataDiectos;
                if (!TextUtils.isEmpty(dataBaloncesto.getEstadisticasUrl())) {
                    // Cambiamos el HTTP por HTTPS
                    urlAdapted = dataBaloncesto.getEstadisticasUrl().replaceFirst("http://", "https://");
                    dataBaloncesto.setEstadisticasUrl(urlAdapted);
                    // The statistics parser fills dataBaloncesto directly; its boolean result is
                    // only logged, and on failure the statistics URL is kept.
                    if (EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML).parseEstadisticaBaloncesto(Connections.getJSONFromURLConnection(getContext(), dataBaloncesto.getEstadisticasUrl(), CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true), dataBaloncesto)) {
                        LogUtils.debug("UE", "Estadisticas completas");
                    } else {
                        LogUtils.debug("UE", "Error Estadisticas");
                    }
                }

                dataDiectos = dataBaloncesto;

            } else if (dataDiectos instanceof PartidoFutbol) {
                PartidoFutbol dataFutbol = (PartidoFutbol) dataDiectos;
                if (!TextUtils.isEmpty(dataFutbol.getEstadisticasUrl())) {
                    // Cambiamos el HTTP por HTTPS
                    urlAdapted = dataFutbol.getEstadisticasUrl().replaceFirst("http://", "https://");
                    dataFutbol.setEstadisticasUrl(urlAdapted);
                    if (EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML).parseEstadisticaFutbol(Connections.getJSONFromURLConnection(getContext(), dataFutbol.getEstadisticasUrl(), CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true), dataFutbol)) {
                        LogUtils.debug("UE", "Estadisticas completas");
                    } else {
                        // Unlike the basketball and grand prix branches, a failed football
                        // statistics parse clears the URL, so later code sees no statistics URL
                        // for this match.
                        dataFutbol.setEstadisticasUrl("");
                        LogUtils.debug("UE", "Error Estadisticas");
                    }
                }
                dataDiectos = dataFutbol;

            } else if (dataDiectos instanceof GranPremio) {
                GranPremio dataGranPremio = (GranPremio) dataDiectos;

                if (!TextUtils.isEmpty(dataGranPremio.getTiemposUrl())) {
                    // Cambiamos el HTTP por HTTPS
                    urlAdapted = dataGranPremio.getTiemposUrl().replaceFirst("http://", "https://");
                    dataGranPremio.setTiemposUrl(urlAdapted);
                    // Timings are parsed as JSON, while event detail and statistics use the XML
                    // parsers.
                    if (TiemposParser.getInstance(TiemposParser.TypeService.JSON)
                            .parseTiemposCarrera(Connections.getJSONFromURLConnection(getContext(),
                                    dataGranPremio.getTiemposUrl(), CacheManager.CacheType.VOLATILE,
                                    Connections.CachePolicy.MODIFICATION_TIME_CHECK, true), dataGranPremio)) {
                        LogUtils.debug("UE", "Tiempos Carrera completos");
                    } else {
                        LogUtils.debug("UE", "Error Tiempos Carrera");
                    }
                }
                dataDiectos = dataGranPremio;
            }
            // Returns null when download or parsing produced nothing, which onPostExecute turns
            // into the error view.
            return dataDiectos;
        }

        @Override
        protected void onPostExecute(Object evento) {
            // A cancelled task drops its result without touching views or the menu.
            if (isCancelled()) return;
            // Comprobamos si el objeto parseado tiene datos o es null.
            if (isAdded()) {
                if (evento != null) {
                    // Ponemos nuestro directo a null.
                    mDirecto = null;
                    // Si es un Gran Premio:
                    if (evento instanceof GranPremio) {
                        GranPremio directo = (GranPremio) evento;
                        // Cargamos los eventos.
                        mDirecto = directo;
                        LogUtils.debug("UE", "Gran Premio " + directo.getNombre());
                        // Pintamos por pantalla el grand premio.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.directo_detalle_fragment_container, DirectoMotorFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT)
                                .commitAllowingStateLoss();
                        // Each branch swaps in its own child fragment built from cmsItemURL and
                        // commits with commitAllowingStateLoss, so a result that arrives after
                        // state was saved does not throw. The per-type default code is used only
                        // when the intent supplied -1.
                        if (mTipoDeporte == -1) {
                            mTipoDeporte = 11;
                        }

                    } else if (evento instanceof PartidoBaloncesto) {
                        PartidoBaloncesto directo = (PartidoBaloncesto) evento;
                        // Cargamos los eventos.
                        mDirecto = directo;

                        LogUtils.debug("UE", "Partido baloncesto " + directo.getLocal().getNombre() + " - " + directo.getVisitante().getNombre());
                        // Pintamos por pantalla el partido de baloncesto.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.directo_detalle_fragment_container, DirectoBaloncestoFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT)
                                .commitAllowingStateLoss();
                        if (mTipoDeporte == -1) {
                            mTipoDeporte = 2;
                        }
                    } else if (evento instanceof PartidoFutbol) {
                        PartidoFutbol directo = (PartidoFutbol) evento;
                        // Cargamos los eventos.
                        mDirecto = directo;

                        // Football is the only child fragment that also receives the competition
                        // code from the arguments.
                        LogUtils.debug("UE", "Partido Futbol " + directo.getLocal().getNombre() + " - " + directo.getVisitante().getNombre());
                        // Pintamos por pantalla el partido de futbol.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.directo_detalle_fragment_container, DirectoFutbolFragment.newInstance(cmsItemURL, mCompeticion), TAG_CONTENT_FRAGMENT)
                                .commitAllowingStateLoss();
                        if (mTipoDeporte == -1) {
                            mTipoDeporte = 1;
                        }
                    } else if (evento instanceof PartidoTenis) {
                        PartidoTenis directo = (PartidoTenis) evento;
                        // Cargamos los eventos.
                        mDirecto = directo;

                        LogUtils.debug("UE", "Partido Tenis " + directo.getLocal().getNombre() + " - " + directo.getVisitante().getNombre());
                        // Pintamos por pantalla el partido de tenis.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.directo_detalle_fragment_container, DirectoTenisFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT)
                                .commitAllowingStateLoss();
                        if (mTipoDeporte == -1) {
                            mTipoDeporte = 5;
                        }
                    } else if (evento instanceof EventoDeportivo) {
                        // Catches any remaining EventoDeportivo type, so this check has to stay
                        // after the more specific subclass checks above it.
                        EventoDeportivo directo = (EventoDeportivo) evento;
                        // Cargamos los eventos.
                        mDirecto = directo;

                        LogUtils.debug("UE", "Evento General " + directo.getNombre());
                        // Pintamos por pantalla el evento general.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.directo_detalle_fragment_container, DirectoGeneralFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT)
                                .commitAllowingStateLoss();
                        if (mTipoDeporte == -1) {
                            mTipoDeporte = 99;
                        }
                    } else {
                        // Reached when the parsed object is not an EventoDeportivo; mDirecto stays
                        // null.
                        LogUtils.debug("UE", "Algo diferente");

                        showErrorView();
                    }
                    // Cargamos el contenido de la vista.
                    showContentView();
                    // The event's unified sport code, when it is not -1, takes precedence over
                    // both the intent value and the per-type default.
                    if (mDirecto != null && mDirecto.getCodigoDeporteUnificado() != -1) {
                        mTipoDeporte = mDirecto.getCodigoDeporteUnificado();
                    }
                    // Outside the "cms_pager" origin the listener is notified straight away.
                    // Inside it, the listener is notified only if the page is visible or
                    // fragmentBecomeActive has already fired; otherwise fragmentBecomeActive
                    // notifies it later.
                    if (!TextUtils.equals(mFrom, "cms_pager") && mLoadedListener != null) {
                        // Cargamos el iconos de los deportes sin mirar si es visible o no.
                        mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
                        LogUtils.debug("Carrera", "AsyncTask sin visible");
                    } else if (TextUtils.equals(mFrom, "cms_pager") && (mIsVisibleToUser || mIsFragmentBecomeActive) && mLoadedListener != null) {
                        // Cargamos los iconos de los deportes mirando si es visible o no.
                        mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
                        LogUtils.debug("Carrera", "AsyncTask con visible " + isVisible());
                    } else {
                        LogUtils.debug("Carrera", "AsyncTask No visible USER");
                    }
                } else {
                    // Mostramos que hubo un error.
                    showErrorView();
                }
            }
            // Recargamos el look del toolbar, si existe.
            if (getActivity() != null) {
                // Rebuilds the menu so onCreateOptionsMenu can now add the share item from the
                // loaded mDirecto. This runs whenever the activity exists, even if the fragment is
                // not added.
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    protected void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainer, mProgressView, mErrorView);
    }

    @Override
    protected void showErrorView() {
        // Also hides the share item, so a failed load does not offer sharing through a menu built
        // earlier.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainer, mProgressView);
        if (menuShareActionItem != null) {
            menuShareActionItem.setVisible(false);
        }
    }

    @Override
    protected void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, mContainer, mErrorView);
    }

    @Override
    public View getContentView() {
        // Returns null; content lives in the child fragment container instead of a single content
        // view.
        return null;
    }

    public Intent getDefaultIntent() {
        Intent shareIntent = null;
        if (mDirecto != null) {
            // The share text is the event name, or a string resource when the name is empty,
            // followed by a blank line and the web URL. For a name "Final" and web URL W the text
            // is "Final", an empty line, then W.
            String shareText = TextUtils.isEmpty(mDirecto.getNombre()) ? getResources().getString(R.string.action_share_directo) : mDirecto.getNombre();
            shareText += "\n\n" + mDirecto.getUrlWeb();
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Check if there is an app to handle the intent?
            if (shareIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                shareIntent = null;
            }
        }
        return shareIntent;
    }

    /**
     * Metodo para trackear por Analitica el tag indicado del directo.
     *
     * @param aTrack tag analitica del directo.
     */
    @Override
    public void onAnaliticaTrack(String aTrack) {
        // The tag is stored before tracking so setUserVisibleHint can send it again later, even if
        // this call is skipped for lack of visibility. The full tag is the edition's live prefix
        // followed by the path from getIdAnalitica; the origin is mapped only when mFrom is
        // non-empty.
        this.mCurrentLiveTag = aTrack;
        trackAnalitica(UEMaster.getMaster(getContext()).getEdition().getPrefijoDirectos()
                + getIdAnalitica(aTrack), !TextUtils.isEmpty(mFrom) ? getAnaliticaFrom(mFrom) : null);
    }


    /**
     * Metodo para trackear en analitica.
     */
    protected void trackAnalitica(String fullTags, String from) {
        // Tracking is skipped without a context, with empty tags or while not visible to the user.
        if (getContext() == null || TextUtils.isEmpty(fullTags) || !mIsVisibleToUser) {
            return;
        }
        // Utils.getAnaliticaTags turns the full tag string into the tag array; null means no
        // tracking data can be built.
        final String[] tags = Utils.getAnaliticaTags(fullTags);
        if (tags != null) {
            // Absolutamente necesario los tags para contruir la info de analitica
            // Obtenemos el manager para obtener el tracker.
            final UETrackingManager manager = UETrackingManager.getInstance();
            final UEOmnitureTracker omnitureTracker = manager.getOmnitureTracker();
            if (omnitureTracker == null) {
                return;
            }
            final String clickAction;
            final String clickSection;
            // Descubrimos si venia del swipe o de seleccionar directamente en el recycler
            if (mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT) {
                clickAction = "swipe";
                clickSection = "sw-left";
            } else if (mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT) {
                clickAction = "swipe";
                clickSection = "sw-right";
            } else if (mPagerDirection == DETAIL_PAGER_NO_DIRECTION) {
                clickAction = "origen";
                clickSection = null;
            } else {
                // Estado inicial, no sabemos si es o no retro navigation
                clickAction = null;
                clickSection = null;
            }
            // Every page view from this fragment is sent with the fixed action "clasificados".
            String accion = "clasificados";
            // Traqueo.
            omnitureTracker.trackData(omnitureTracker.createTrackParams(
                    PreferenceManager.getDefaultSharedPreferences(getContext()),
                    Utils.getAppVersionName(getContext()),
                    tags,
                    null,
                    null,
                    null,
                    null,
                    accion,
                    null,
                    clickAction,
                    clickSection,
                    from,
                    null, false, false));
        }
    }

    /**
     * Metodo para obtener el from de Analitica correspondiente.
     *
     * @return el from de Analitica.
     */
    private String getAnaliticaFrom(final String from) {
        // Si el 'from' es el modo CMSPager (Noticias Detalle)
        String newFrom = null;
        // Exact origins are compared before the contains checks, so known outbrain sources get
        // specific codes and any other origin containing "outbrain" becomes "out". "cms_pager"
        // maps to null, and anything unmatched becomes "ext".
        if ("cms_pager".equals(from)) {
            newFrom = null;
        } else if ("outbrain_marca".equals(from)) {
            newFrom = "out-marca";
        } else if ("outbrain_elmundo".equals(from)) {
            newFrom = "out-elmundo";
        } else if ("outbrain_expansion".equals(from)) {
            newFrom = "out-expansion";
        } else if ("outbrain_marca_mexico".equals(from)) {
            newFrom = "out-marcamexico";
        } else if ("outbrain_radiomarca".equals(from)) {
            newFrom = "out-radiomarca";
        } else if (from.contains("outbrain")) {
            newFrom = "out";
        } else if (from.contains("notificaciones")) {
            // The segment after the first slash becomes a suffix: "notificaciones/goles" gives
            // "not-goles", while plain "notificaciones" gives "not".
            final String[] fromSplitted = from.split("/");
            String subkey = "";
            if (fromSplitted.length > 1) {
                subkey = "-" + fromSplitted[1];
            }
            newFrom = "not" + (TextUtils.isEmpty(subkey) ? "" : subkey);
        } else {
            newFrom = "ext";
        }
        return newFrom;
    }

    protected String getIdAnalitica(final String tags) {
        String retorno;
        // Builds "directos/<sport>/[competition/]<event>/<tags>". The competition segment is
        // dropped when the competition or its name is missing. For football with competition
        // "Liga", home "A", away "B" and tags "t", the result is "directos/futbol/Liga/A - B/t".
        if(mDirecto instanceof GranPremio){
            GranPremio codigo = ((GranPremio)mDirecto);
            retorno = "directos/motor/"
                    + ((codigo.getCompeticion() != null && !TextUtils.isEmpty(codigo.getCompeticion().getNombre())) ? codigo.getCompeticion().getNombre() + "/" : "")
                    + codigo.getNombre()
                    + "/"
                    + tags;
        } else if(mDirecto instanceof PartidoBaloncesto){
            PartidoBaloncesto codigo = ((PartidoBaloncesto)mDirecto);
            // Team-based sports name the event as "home - away"; only the grand prix uses the
            // event name.
            retorno = "directos/baloncesto/"
                    + ((codigo.getCompeticion() != null && !TextUtils.isEmpty(codigo.getCompeticion().getNombre())) ? codigo.getCompeticion().getNombre() + "/" : "")
                    + codigo.getLocal().getNombre()
                    + " - "
                    + codigo.getVisitante().getNombre()
                    + "/"
                    + tags;
        } else if(mDirecto instanceof PartidoFutbol){
            PartidoFutbol codigo = ((PartidoFutbol)mDirecto);
            retorno = "directos/futbol/"
                    + ((codigo.getCompeticion() != null && !TextUtils.isEmpty(codigo.getCompeticion().getNombre())) ? codigo.getCompeticion().getNombre() + "/" : "")
                    + codigo.getLocal().getNombre()
                    + " - "
                    + codigo.getVisitante().getNombre()
                    + "/"
                    + tags;
        } else if(mDirecto instanceof PartidoTenis){
            PartidoTenis codigo = ((PartidoTenis)mDirecto);
            retorno = "directos/tenis/"
                    + ((codigo.getCompeticion() != null && !TextUtils.isEmpty(codigo.getCompeticion().getNombre())) ? codigo.getCompeticion().getNombre() + "/" : "")
                    + codigo.getLocal().getNombre()
                    + " - "
                    + codigo.getVisitante().getNombre()
                    + "/"
                    + tags;
        } else {
            // Si el directo no tiene nombre se usa el titulo recibido
            String nombre = (mDirecto != null && !TextUtils.isEmpty(mDirecto.getNombre())) ? mDirecto.getNombre() + "/" : "";
            // Covers generic events and the case before loading, when mDirecto is null. With
            // mDirecto null, mTitulo "X" and tags "t", the result is "directos/generico/X/t".
            retorno = "directos/generico/"
                    + (TextUtils.isEmpty(nombre) ? mTitulo + "/" : nombre)
                    + tags;
        }
        return retorno;
    }

    /**
     * Listener que se llamara cuando el ActionBar de DirectosMainActivity cambie de titulo.
     *
     * @param newActionBarTitle nuevo valor para el titulo del ActionBar
     */
    @Override
    public void onActionBarTitleChanged(String newActionBarTitle) {
        // The title is stored even when the page is hidden, so a later onDirectoLoaded call
        // forwards it; the action bar is updated only while visible and for a non-null title.
        mActionBarTitle = newActionBarTitle;
        ActionBar actionBar = getActionBar();
        if (mIsVisibleToUser && newActionBarTitle != null && actionBar != null) {
            actionBar.setTitle(mActionBarTitle);
        }
    }

    /**
     * Metodo que recibe el parseo de la clase Parser para gestionar el directo cargado.
     *
     * @param aDirecto eventoDeportivo parseado.
     */
    @Override
    public void onSetDirecto(EventoDeportivo aDirecto) {
        // Lets callers replace the loaded event, which changes the share text, the menu and the
        // analytics path built from mDirecto.
        this.mDirecto = aDirecto;
    }

    /**
     * Metodo que devuelve el directo cargado en esta clase.
     *
     * @return eventoDeportivo.
     */
    @Override
    public EventoDeportivo onGetDirecto() {
        return this.mDirecto;
    }

    @Override
    public int getCountBeforeTitleLine() {
        return 0;
    }

    @Override
    public ArrayList<CMSCell> getCellsList() {
        return null;
    }

    @Override
    public int getCountBeforeElements() {
        return 0;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_directo_detalle;
    }

    @Override
    protected UECMSItemDetailFragment.CMSArrayAdapter instanciateArrayAdapter() {
        return null;
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell cell) {

    }

    @Override
    protected void setCountBeforeElements(int count) {

    }

    @Override
    protected void setCountBeforeTitleLine(int count) {

    }

    /**
     * Metodo para obtener el titulo de la aplicacion que sera compartido.
     *
     * @param intent Intent para obtener la informacion del compartido.
     *
     * @return String con el nombre.
     */
    private String getAppName(Intent intent) {
        // Returns the label of the first activity matching the intent passed by the share
        // listener, or null when none matches, in which case the listener reports "native".
        final List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if (activities != null && activities.size() > 0) {
            return activities.get(0).loadLabel(getActivity().getPackageManager()).toString();
        }
        return null;
    }

    /**
     * Metodo para obtener el tipo de deporte.
     *
     * @return . El tipo de deporte.
     */
    public int getTipoDeporte() {
        // Returns -1, or 0 when the intent had no extras, until a load or the intent has supplied
        // a code.
        return mTipoDeporte;
    }

}
