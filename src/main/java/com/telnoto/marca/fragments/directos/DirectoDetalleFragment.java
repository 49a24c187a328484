/*
 * Shows the detail screen for one live sports event. onCreate reads the factory arguments and
 * picks the URL to load. launchCMSItemTask downloads it through Volley, ParseDirectoTask turns the
 * response into an EventoDeportivo, and for tennis, basketball, football and Grand Prix events a
 * ParseEstadisticasTask adds statistics first. onFinishGetDirecto then stores the event in
 * mDirecto and swaps a sport-specific child fragment into the container. The share menu, the
 * analytics id builder, the full-screen ad request and the child fragments (through onGetDirecto)
 * all read that one mDirecto, while the progress, error and content views are toggled so only one
 * is visible at a time.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.detalles.CronicaFutbolFragment;
import com.telnoto.marca.interfaces.OnActionBarTitleChangeListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.parserstasks.ParseDirectoTask;
import com.telnoto.marca.parserstasks.ParseEstadisticasTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the CMS item detail base class but leaves its list hooks empty, because the content
 * comes from a child fragment. It also serves as the analytics, title and live-event interaction
 * listener for those children.
 */
public class DirectoDetalleFragment extends UECMSItemDetailFragment implements
        OnAnaliticaTrack,
        OnActionBarTitleChangeListener,
        OnDirectosInteractionListener {

    /**
     * The same tag is used by every replace in onFinishGetDirecto, so the container only ever
     * holds one content fragment.
     */
    private static final String TAG_CONTENT_FRAGMENT = "contentfragmentdirectos";

    /**
     * Bundle keys for the factory arguments. ARG_TIPO_DEPORTE is never written by newInstance and
     * is only read in onCreate, where it falls back to -1. The origin value is stored under the
     * literal key "arg_from" rather than a constant.
     */
    public static final String ARG_URL_DIRECTO = "arg_url_directo";
    public static final String ARG_URL_REDIRECCION = "arg_url_redireccion";
    public static final String ARG_TITLE_DIRECTO = "arg_title_directo";
    public static final String ARG_TIPO_DEPORTE = "arg_tipo_deporte";
    public static final String ARG_NOMBRE_EVENTO = "arg_nombre_evento";
    public final static String ARG_COMPETICION = "arg_competicion";
    public final static String ARG_FECHA = "arg_fecha";
    public final static String ARG_SPORT_EVENT_ID_API = "arg_sport_event_id_api";
    public final static String ARG_TYPE = "arg_type";

    private View mProgressView;
    private View mErrorView;
    private FrameLayout mContainer;
    private String mUrlCronica;
    private String mUrlWeb;
    private String mCompeticion;
    private String mTitulo;

    public final static String KEY_URL_DIRECTO = "key_url_directo";
    /**
     * Sport code, where -1 means not yet known. onCreate sets it from the arguments or intent
     * extras, and onFinishGetDirecto fills it from the parsed event.
     */
    private int mTipoDeporte;
    /**
     * Parsed event. It stays null until onFinishGetDirecto runs and gates the share action, the ad
     * URL and the analytics id.
     */
    private EventoDeportivo mDirecto;
    private String mActionBarTitle;
    private OnDirectoLoadedListener mLoadedListener;
    private MenuItem menuShareActionItem;
    private String sportEventIdApi;
    private String type;
    private String mCurrentLiveTag;
    /**
     * Set when the page became visible while the sport was still unknown. This lets
     * onFinishGetDirecto notify the listener for a "cms_pager" page even if fragmentActive is
     * false by then.
     */
    private boolean mIsFragmentBecomeActive = false;

    /**
     * Receives the sport code and action bar title once the event is known or the page becomes
     * visible. The parent fragment takes priority over the activity as implementer.
     */
    public interface OnDirectoLoadedListener {
        void onDirectoLoaded(int tipoDeporte, String actionBarTitle);
    }

    /**
     * Shorter overloads pass null for the missing competition, date, API id and redirect URL and
     * end in the eight-argument factory.
     */
    public static DirectoDetalleFragment newInstance(String urlDirecto, String titulo, String mFrom, String type) {
        return newInstance(urlDirecto, titulo, mFrom, null, null, null, type);
    }

    public static DirectoDetalleFragment newInstance(String urlDirecto, String titulo, String mFrom, String competicion, String type) {
        return newInstance(urlDirecto, titulo, mFrom, competicion, null, null, type);
    }

    public static DirectoDetalleFragment newInstance(String urlDirecto, String titulo, String mFrom, String competicion, String fecha, String sportEventIdApi, String type) {
        return newInstance(urlDirecto, null, titulo, mFrom, competicion, fecha, sportEventIdApi, type);
    }

    /**
     * Stores every value as a string argument, so a null passed here is read back as "" by the
     * defaults in onCreate.
     */
    public static DirectoDetalleFragment newInstance(String urlDirecto, String urlRedireccion, String titulo, String mFrom, String competicion, String fecha, String sportEventIdApi, String type) {

        Bundle args = new Bundle();
        args.putString(ARG_URL_DIRECTO, urlDirecto);
        args.putString(ARG_URL_REDIRECCION, urlRedireccion);
        args.putString(ARG_TITLE_DIRECTO, titulo);
        args.putString("arg_from", mFrom);
        args.putString(ARG_COMPETICION, competicion);
        args.putString(ARG_FECHA, fecha);
        args.putString(ARG_SPORT_EVENT_ID_API, sportEventIdApi);
        args.putString(ARG_TYPE, type);

        DirectoDetalleFragment fragment = new DirectoDetalleFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu is called and the share item appears.
        setHasOptionsMenu(true);

        String cmsitemurl = null;

        Bundle currentBundle = getArguments();
        if (currentBundle != null) {
            // Missing keys fall back to "", so the later TextUtils checks treat absent and empty
            // values the same way.
            cmsitemurl = currentBundle.getString(ARG_URL_DIRECTO, "");
            mUrlWeb = currentBundle.getString(ARG_URL_REDIRECCION, "");
            mFrom = currentBundle.getString("arg_from", "");
            mCompeticion = currentBundle.getString(ARG_COMPETICION, "");

            mTitulo = currentBundle.getString(ARG_TITLE_DIRECTO, "");

            mTipoDeporte = currentBundle.getInt(ARG_TIPO_DEPORTE, -1);

            sportEventIdApi = currentBundle.getString(ARG_SPORT_EVENT_ID_API, "");

            type = currentBundle.getString(ARG_TYPE, "");
        }

        if (getActivity() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // Activity extras take priority over the fragment argument. If extras exist but
                // lack the key, the sport code is reset to -1.
                mTipoDeporte = bundle.getInt(ARG_TIPO_DEPORTE, -1);
            }
            // Increments the "currentLive" counter in the "app" preferences on every creation.
            // apply writes asynchronously, so the value is not guaranteed on disk immediately.
            SharedPreferences prefs = getActivity().getSharedPreferences("app",0);

            int currentLive = prefs.getInt("currentLive",0);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("currentLive",currentLive+1);
            editor.apply();
        }

        // Without an API id the given URL is loaded as is. Otherwise the id is split on "_" and
        // only its first segment is checked against the six listed prefixes. For example, an id
        // "01_x" gives "01", so the events API URL is built with the whole id inserted into the
        // format string.
        if (TextUtils.isEmpty(sportEventIdApi)) {
            cmsItemURL = cmsitemurl;
        } else {
            String[] arrayId = sportEventIdApi.split("_");
            if (arrayId[0].equals("01") || arrayId[0].equals("07") ||
                    arrayId[0].equals("02") || arrayId[0].equals("08") ||
                    arrayId[0].equals("04") || arrayId[0].equals("05")) {
                cmsItemURL = String.format("https://api.sports-data.example/sports/v1/events/%s/full?site=19", sportEventIdApi, UEApplication.getInstance().getIdSite());
                // In crónica mode the passed URL is kept for getCronicaUrl, because cmsItemURL now
                // points at the events API instead.
                if (TextUtils.equals(type, "cronicadirecto")) {
                    mUrlCronica = cmsitemurl;
                }
            } else{
                // Ids whose first segment is not in the list keep the URL passed to the factory.
                cmsItemURL = cmsitemurl;
            }
        }
        // Runs once per onCreate, so every creation of the page registers one visit.
        checkFabricAnalytic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout returned by getLayoutToLoad, so the ids looked up
        // here must exist in that layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            mErrorView = rootView.findViewById(R.id.directo_detalle_error);
            mProgressView = rootView.findViewById(R.id.directo_detalle_progress);
            mContainer = rootView.findViewById(R.id.directo_detalle_fragment_container);
            errorText = rootView.findViewById(R.id.ue_cms_item_error_text);

            if (mContainer != null) {
                // Adds the dimension from getTopPaddingResource on top of the container's existing
                // top padding. Left, right and bottom padding are kept.
                int paddingTop = (int) getResources().getDimension(getTopPaddingResource());
                mContainer.setPadding(mContainer.getPaddingLeft(), mContainer.getPaddingTop() + paddingTop, mContainer.getPaddingRight(), mContainer.getPaddingBottom());
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress view stays up until onFinishGetDirecto or an error handler switches it.
        showProgressView();
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();

        // Reports the current sport code and title each time the page becomes visible. If the
        // sport is still -1, it flags the page so a second notification follows once loading sets
        // the code.
        if (mLoadedListener != null) {
            if(mTipoDeporte == -1){
                mIsFragmentBecomeActive = true;
            }
            mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The parent fragment wins when it implements the listener. If neither the parent nor the
        // activity does, mLoadedListener stays null and every notification is skipped.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoLoadedListener) {
            mLoadedListener = (OnDirectoLoadedListener) getParentFragment();
        } else {
            if (activity instanceof OnDirectoLoadedListener) {
                mLoadedListener = (OnDirectoLoadedListener) activity;
            }
        }

    }

    @Override
    public void onDetach() {
        // Clears the base class listener field before the base detach runs.
        mListener = null;
        super.onDetach();
    }

    @Override
    public EventoDeportivo onGetDirecto() {
        return mDirecto;
    }

    @Override
    public String getCronicaUrl(){
        return mUrlCronica;
    }

    @Override
    public void onSetDirecto(EventoDeportivo directo) {
        mDirecto = directo;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by others, so only the live-event menu is shown. The
        // share item is kept so showErrorView can hide it.
        menu.clear();
        inflater.inflate(R.menu.menu_directo, menu);
        menuShareActionItem = menu.findItem(R.id.action_share);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Share only starts when an event is loaded and some app can handle the intent, but the
        // click is always consumed here.
        if (id == R.id.action_share) {

            if (mDirecto != null) {
                Intent intent = getDefaultIntent();
                if (intent != null) {
                    startActivity(intent);
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    // -------------------------------------------------------------------------------------------
    // This is where we parse the URL to load to get the data:
    // -------------------------------------------------------------------------------------------
    @Override
    protected void launchCMSItemTask(String mURL) {
        // The presence of ".xml" in the URL selects both the request mode and the parser mode.
        // Every branch below repeats this choice for its statistics step.
        boolean oldXMLApi = mURL.contains(".xml");
        if (getContext() != null) {
            // Parsing rules passed to ParseDirectoTask. They are fetched once per load, before the
            // request starts.
            final HashMap reglas = Utils.getReglas(getContext(), null, false);
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mURL, oldXMLApi, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String response) {
                            // An empty body, or a fragment no longer attached, shows the error
                            // view instead of parsing.
                            if (!TextUtils.isEmpty(response) && isAdded()) {
                                // When no API id came in through the arguments, it is taken from
                                // the JSON "data.id" field. An XML body throws JSONException,
                                // which is printed, and the id stays empty.
                                if(TextUtils.isEmpty(sportEventIdApi)) {
                                    try {
                                        JSONObject mainObject = new JSONObject(response);
                                        JSONObject data = mainObject.optJSONObject("data");
                                        if (data != null) {
                                            sportEventIdApi = data.optString("id");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                ParseDirectoTask.OnParseDirectoTaskListener listener = new ParseDirectoTask.OnParseDirectoTaskListener() {
                                    @Override
                                    public void onFinish(final EventoDeportivo directo) {
                                        // Tennis is only enriched on the JSON path. An XML tennis
                                        // event skips all branches and reaches the final else, so
                                        // it is shown without statistics.
                                        if (directo instanceof PartidoTenis && !oldXMLApi) {
                                            PartidoTenis partidoTenis = (PartidoTenis) directo;
                                            String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                            // The statistics task re-parses the same main
                                            // response. The sport argument differs per sport:
                                            // TENIS, BALONCESTO, FUTBOL, and MOTOR for a Gran
                                            // Premio. Keep each value paired with its sport.
                                            new ParseEstadisticasTask(getContext(), partidoTenis, false, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.TENIS, deportivo -> {
                                                // The statistics task returns the same event type,
                                                // so the cast back to PartidoTenis holds.
                                                onFinishGetDirecto((PartidoTenis) deportivo);
                                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                        } else if (directo instanceof PartidoBaloncesto) {
                                            final PartidoBaloncesto partidoBaloncesto = (PartidoBaloncesto) directo;

                                            // On the XML path, statistics live in a separate file
                                            // named by the event. Without that URL the match is
                                            // shown straight away.
                                            if (oldXMLApi) {
                                                if (TextUtils.isEmpty(partidoBaloncesto.getEstadisticasUrl())) {
                                                    onFinishGetDirecto(partidoBaloncesto);
                                                } else {

                                                    //Seguridad:
                                                    if (partidoBaloncesto.getEstadisticasUrl().startsWith("http://")) {
                                                        partidoBaloncesto.setEstadisticasUrl(partidoBaloncesto.getEstadisticasUrl().replace("http://", "https://"));
                                                    }

                                                    // If the fragment was detached meanwhile, nothing is
                                                    // requested and no result is delivered.
                                                    if (getContext() == null) {
                                                        return;
                                                    }

                                                    // The statistics file is fetched with the XML flag
                                                    // set to true, matching the XML main response.
                                                    VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoBaloncesto.getEstadisticasUrl(), true, new VolleyConnectionListener() {
                                                        @Override
                                                        public void onSuccess(String response) {
                                                            // An empty statistics body clears the URL and shows
                                                            // the match without statistics.
                                                            if (TextUtils.isEmpty(response)) {
                                                                partidoBaloncesto.setEstadisticasUrl("");
                                                                onFinishGetDirecto(partidoBaloncesto);
                                                            }

                                                            if (getContext() != null) {
                                                                String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                                // The third argument mirrors oldXMLApi. It is true
                                                                // here because the XML statistics body is parsed,
                                                                // and false on the JSON path, where the main
                                                                // response itself is parsed again.
                                                                new ParseEstadisticasTask(getContext(), partidoBaloncesto, true, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.BALONCESTO, deportivo -> onFinishGetDirecto(deportivo)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(VolleyError error) {
                                                            // A failed statistics download still shows the match
                                                            // without statistics. The HTTP status is tracked
                                                            // only when the server actually answered.
                                                            onFinishGetDirecto(partidoBaloncesto);
                                                            if (error.networkResponse != null) {
                                                                StatsTracker.trackFallaFichero(getContext(), "directo", partidoBaloncesto.getEstadisticasUrl(), error.networkResponse.statusCode);
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                // On the JSON path the statistics are already inside
                                                // the main response, so the same body is handed to
                                                // the statistics task.
                                                if (getContext() != null) {
                                                    String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                    new ParseEstadisticasTask(getContext(), partidoBaloncesto, false, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.BALONCESTO,
                                                            deportivo -> {
                                                                PartidoBaloncesto parsedPartidoBaloncesto = (PartidoBaloncesto) deportivo;

                                                                // When the parsed match has no web URL, the loaded
                                                                // URL is used instead. This keeps sharing and the
                                                                // full-screen ad request supplied with a link.
                                                                if (TextUtils.isEmpty(parsedPartidoBaloncesto.getUrlWeb())) {
                                                                    parsedPartidoBaloncesto.setUrlWeb(cmsItemURL);
                                                                }

                                                                onFinishGetDirecto(parsedPartidoBaloncesto);
                                                            }
                                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                }
                                            }
                                        } else if (directo instanceof PartidoFutbol) {
                                            final PartidoFutbol partidoFutbol = (PartidoFutbol) directo;

                                            // Football follows the same three paths as basketball:
                                            // no statistics URL, a separate XML statistics file,
                                            // or a re-parse of the JSON response.
                                            if (oldXMLApi) {
                                                if (TextUtils.isEmpty(partidoFutbol.getEstadisticasUrl())) {
                                                    onFinishGetDirecto(partidoFutbol);
                                                } else {
                                                    //Seguridad:
                                                    if (partidoFutbol.getEstadisticasUrl().startsWith("http://")) {
                                                        partidoFutbol.setEstadisticasUrl(partidoFutbol.getEstadisticasUrl().replace("http://", "https://"));
                                                    }

                                                    if (getContext() == null) {
                                                        return;
                                                    }

                                                    VolleyConnection.Companion.getInstance(getContext()).createGetRequest(partidoFutbol.getEstadisticasUrl(), true, new VolleyConnectionListener() {
                                                        @Override
                                                        public void onSuccess(String response) {
                                                            if (TextUtils.isEmpty(response)) {
                                                                partidoFutbol.setEstadisticasUrl("");
                                                                onFinishGetDirecto(partidoFutbol);
                                                            }

                                                            if (getContext() != null) {
                                                                String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                                new ParseEstadisticasTask(getContext(), partidoFutbol, true, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.FUTBOL,
                                                                        deportivo -> onFinishGetDirecto(deportivo)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(VolleyError error) {
                                                            onFinishGetDirecto(partidoFutbol);
                                                            if (error.networkResponse != null) {
                                                                StatsTracker.trackFallaFichero(getContext(), "directo", partidoFutbol.getEstadisticasUrl(), error.networkResponse.statusCode);
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                if (getContext() != null) {
                                                    String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                    new ParseEstadisticasTask(getContext(), partidoFutbol, false, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.FUTBOL,
                                                            deportivo -> {
                                                                PartidoFutbol parsedPartidoFutbol = (PartidoFutbol) deportivo;
                                                                // As with basketball, a missing web URL falls back
                                                                // to cmsItemURL.
                                                                if (TextUtils.isEmpty(parsedPartidoFutbol.getUrlWeb())) {
                                                                    parsedPartidoFutbol.setUrlWeb(cmsItemURL);
                                                                }

                                                                onFinishGetDirecto(parsedPartidoFutbol);
                                                            }
                                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                }
                                            }
                                        } else if (directo instanceof GranPremio) {
                                            final GranPremio granPremio = (GranPremio) directo;
                                            // A Grand Prix uses its timings URL instead of a
                                            // statistics URL and the MOTOR sport argument.
                                            // Otherwise it follows the same paths as the matches.
                                            if (oldXMLApi) {
                                                if (TextUtils.isEmpty(granPremio.getTiemposUrl())) {
                                                    onFinishGetDirecto(granPremio);
                                                } else {
                                                    //Seguridad:
                                                    if (granPremio.getTiemposUrl().startsWith("http://")) {
                                                        // The timings URL gets the same http to https
                                                        // upgrade before the request.
                                                        granPremio.setTiemposUrl(granPremio.getTiemposUrl().replace("http://", "https://"));
                                                    }

                                                    if (getContext() == null) {
                                                        return;
                                                    }

                                                    VolleyConnection.Companion.getInstance(getContext()).createGetRequest(granPremio.getTiemposUrl(), true, new VolleyConnectionListener() {
                                                        @Override
                                                        public void onSuccess(String response) {
                                                            if (TextUtils.isEmpty(response)) {
                                                                granPremio.setTiemposUrl("");
                                                                onFinishGetDirecto(granPremio);
                                                            }

                                                            if (getContext() != null) {
                                                                String rules = UEApplication.getNoticeJsonRules(getContext(), false);

                                                                new ParseEstadisticasTask(getContext(), granPremio, true, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.MOTOR,
                                                                        deportivo -> onFinishGetDirecto(deportivo)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(VolleyError error) {
                                                            onFinishGetDirecto(granPremio);
                                                            if (error.networkResponse != null) {
                                                                StatsTracker.trackFallaFichero(getContext(), "directo", granPremio.getTiemposUrl(), error.networkResponse.statusCode);
                                                            }
                                                        }
                                                    });
                                                }
                                            } else {
                                                if (getContext() != null) {
                                                    String rules = UEApplication.getNoticeJsonRules(getContext(), false);
                                                    new ParseEstadisticasTask(getContext(), granPremio, false, UEMaster.isUseDirectosHibridos(getContext()), rules, ParseEstadisticasTask.MOTOR,
                                                            deportivo -> {
                                                                GranPremio parsedGranPremio = (GranPremio) deportivo;
                                                                // Grand Prix events without a web URL also fall back
                                                                // to the loaded URL.
                                                                if (TextUtils.isEmpty(parsedGranPremio.getUrlWeb())) {
                                                                    parsedGranPremio.setUrlWeb(cmsItemURL);
                                                                }

                                                                onFinishGetDirecto(parsedGranPremio);
                                                            }
                                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                                                }
                                            }
                                        } else {
                                            // Any other event type, and XML tennis, goes straight
                                            // to display without a statistics step.
                                            onFinishGetDirecto(directo);
                                        }
                                    }
                                };

                                // Parsing runs on the thread pool executor, so several loads can
                                // parse in parallel instead of queueing on the serial executor.
                                new ParseDirectoTask(oldXMLApi, reglas, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                            } else {
                                showErrorView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // When a redirect URL was supplied, a failed main request closes this
                            // screen and opens that web page instead. The error view is still
                            // switched on either way.
                            if (!TextUtils.isEmpty(mUrlWeb) && getActivity() != null) {
                                getActivity().onBackPressed();
                                Utils.openOnChromeCustomTab(getActivity(), mUrlWeb);
                            }
                            showErrorView();
                            if (error.networkResponse != null) {
                                // A status code is only available when the server replied.
                                // Timeouts and connection failures carry no networkResponse and
                                // are not tracked.
                                StatsTracker.trackFallaFichero(getContext(), "directo", mURL, error.networkResponse.statusCode);
                            }
                        }
                    }
            );
        }
    }

    // Este método es el encargado de mostrar el contenido.
    @Override
    protected void showContentView() {
        // Each of the three show methods passes the view to reveal first and the two views to hide
        // after it.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainer, mProgressView, mErrorView);
    }

    // Este método es el encargado de mostrar el mensaje de error.
    @Override
    protected void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainer, mProgressView);
        // Without a loaded event there is nothing to share, so the item is hidden while the error
        // is shown.
        if(menuShareActionItem != null) {
            menuShareActionItem.setVisible(false);
        }
    }

    // Este método es el encargado de mostrar el mensaje de "Cargando".
    @Override
    protected void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, mContainer, mErrorView);
    }

    @Override
    public void onActionBarTitleChanged(String actionBarTitle) {

        // The title is stored even when it is not applied, so later onDirectoLoaded calls pass the
        // latest title.
        mActionBarTitle = actionBarTitle;
        //noinspection ConstantConditions
        ActionBar actionBar = getActionBar();

        // Only the active page may change the shared action bar. This stops preloaded neighbours
        // in a pager from overwriting it.
        if (fragmentActive && actionBarTitle != null && actionBar != null) {
            actionBar.setTitle(mActionBarTitle);
        }
    }

    @Override
    public void onAnaliticaTrack(String currentTab) {
        // Every tab change asks for a full-screen ad, remembers the tab and sends a page view
        // whose id is built from the loaded event and the tab. The origin is only passed when
        // mFrom is non-empty.
        showFullScreenAds();
        mCurrentLiveTag = currentTab;
        trackAnalitica(getIdAnalitica(currentTab),
                !TextUtils.isEmpty(mFrom) ? getAnaliticaFrom(mFrom) : null);
    }

    public int getTipoDeporte() {
        return mTipoDeporte;
    }

    /**
     * The share text is the event name, or a string resource when the name is empty, then a blank
     * line, then the web URL. For example, name "A - B" and URL u give "A - B\n\nu".
     */
    public Intent getDefaultIntent() {
        if (mDirecto != null) {
            String textoCompartir = mDirecto.getUrlWeb();
            textoCompartir = ((TextUtils.isEmpty(mDirecto.getNombre())) ? getResources().getString(R.string.action_share_directo) : mDirecto.getNombre()) + "\n\n" + textoCompartir;

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_TEXT, textoCompartir);

            // Returns null when no installed activity can receive ACTION_SEND, so the caller never
            // starts an intent without a target.
            if (getContext() != null && sendIntent.resolveActivity(getContext().getPackageManager()) != null) {
                return sendIntent;
            }
        }

        return null;

    }

    /**
     * The list hooks of the base class return null or zero or do nothing, because the content is
     * drawn by the child fragment in the container.
     */
    @Override
    public ArrayList<CMSCell> getCellsList() {
        return null;
    }

    @Override
    public int getCountBeforeElements() {
        return 0;
    }

    @Override
    public int getCountBeforeTitleLine() {
        return 0;
    }

    @Override
    protected void setCountBeforeElements(int count_before_elements) {

    }

    @Override
    protected void setCountBeforeTitleLine(int count_before_title_line) {

    }

    @Override
    protected CMSArrayAdapter instanciateArrayAdapter() {
        return null;
    }

    /**
     * The layout must contain the progress, error, container and error text ids looked up in
     * onCreateView.
     */
    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_directo_detalle;
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {

    }

    /**
     * Maps the origin to an analytics label. "cms_pager" gives null, and a value containing
     * "notificaciones" gives "not" plus "-" and its second slash segment, so "notificaciones/123"
     * becomes "not-123" and "notificaciones" alone becomes "not". A value matching the third check
     * gives "BOOREC", and anything else gives "ext".
     */
    private String getAnaliticaFrom(String from) {
        String fromAnalitica = null;
        if ("cms_pager".equals(from)) {
            fromAnalitica = null;
        } else if (from.contains("notificaciones")) {
            String[] splittedFrom = from.split("/");
            String idNoti = (splittedFrom.length > 1) ? "-" + splittedFrom[1] : "";
            fromAnalitica = "not" + (!TextUtils.isEmpty(idNoti) ? idNoti : "");
        } else if (from.contains("taboola")) {
            fromAnalitica = "BOOREC";
        } else {
            fromAnalitica = "ext";
        }
        return fromAnalitica;
    }

    private void trackAnalitica(String id, String from) {
        // Nothing is sent without a context, with an empty id, or when the page is not the one the
        // user sees. A null tag array from Utils.getAnaliticaTags also skips sending.
        if (getContext() != null && !TextUtils.isEmpty(id) && getUserVisibleHint()) {
            String[] tags = Utils.getAnaliticaTags(id);
            if (tags != null) {
                String direccionSwipe = null;
                String sourceType = null;
                // Pager direction gives the source type "swipe" with a left or right label, or
                // "origen" for no direction. Any other value leaves both null.
                if (mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT) {
                    direccionSwipe = "sw-left";
                    sourceType = "swipe";
                } else if (mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT) {
                    direccionSwipe = "sw-right";
                    sourceType = "swipe";
                } else if (mPagerDirection == DETAIL_PAGER_NO_DIRECTION) {
                    sourceType = "origen";
                }
                // The IAB taxonomies of the base class item are joined with commas. The value is
                // null when there is no item or no taxonomy list.
                String iabTax = cmsItem != null && cmsItem.getIabTaxonomies() != null ?
                        TextUtils.join(",", cmsItem.getIabTaxonomies()) : null;
                Analitica.sendAnalyticPageView(getContext(),
                        tags,
                        cmsItem != null ? cmsItem.getId() : null,
                        cmsItem != null ? cmsItem.getTitulo() : null,
                        null,
                        null,
                        "clasificados",
                        null,
                        sourceType,
                        direccionSwipe,
                        from,
                        null,
                        iabTax,
                        false);
            }
        }
    }

    /**
     * Builds the slash-separated analytics id "directos/<sport>/..." ending with the tab name. For
     * tennis with players "A" and "B", state "Final" and tab "t", this gives "directos/tenis///A -
     * B/Final/t". In crónica mode, the basketball, tennis and API-id football ids use "crónica" in
     * place of the state.
     */
    private String getIdAnalitica(String tab) {
        String idAnalitica = "";
        String datosCronica = "";
        boolean isCronica = type.equalsIgnoreCase("cronicadirecto");
        if (isCronica) {
            datosCronica = "crónica";
        }

        if (mDirecto instanceof GranPremio) {
            GranPremio granPremioF1 = (GranPremio) mDirecto;
            String anyo = "";
            // Only a date with exactly three slash-separated parts yields a year, taken from its
            // third part. Any other shape leaves the year empty, giving an empty segment.
            String[] datosFecha = granPremioF1.getFecha().split("/");
            if (datosFecha.length == 3) {
                anyo = datosFecha[2];
            }

            // The Grand Prix id uses neither the crónica label nor a state, only the year, the
            // race name and the tab.
            idAnalitica = "directos/motor/" + anyo + "/" + "/" + granPremioF1.getNombre() + "/" + "/" + tab;

        } else if (mDirecto instanceof PartidoBaloncesto) {
            PartidoBaloncesto partidoBasket = (PartidoBaloncesto) mDirecto;

            String dato5 = "";
            if (TextUtils.isEmpty(datosCronica)) {
                if (partidoBasket.getEstado() != null && !TextUtils.isEmpty(partidoBasket.getEstado().getNombre())) {
                    dato5 = partidoBasket.getEstado().getNombre() + "/";
                } else {
                    dato5 = "/";
                }
            } else {
                dato5 = datosCronica + "/";
            }

            idAnalitica = "directos/baloncesto/" + "/" + "/" + partidoBasket.getLocal().getNombre() + " - " + partidoBasket.getVisitante().getNombre() + "/" + dato5 + tab;

        } else if (mDirecto instanceof PartidoFutbol) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mDirecto;
            String dato4 = "", dato5 = "";

            if (TextUtils.isEmpty(datosCronica)) {
                if (partidoFutbol.getEstado() != null && !TextUtils.isEmpty(partidoFutbol.getEstado().getNombre())) {
                    dato5 = partidoFutbol.getEstado().getNombre() + "/";
                } else {
                    dato5 = "/";
                }
            } else {
                dato5 = datosCronica + "/";
            }

            if (TextUtils.isEmpty(sportEventIdApi)) {
                String anyo = "";
                String[] datosURL;
                if (partidoFutbol != null && !TextUtils.isEmpty(partidoFutbol.getUrlWeb())) {
                    datosURL = partidoFutbol.getUrlWeb().replace("http://", "").split("/");

                    if (datosURL.length >= 5) {
                        anyo = datosURL[4];

                        if (partidoFutbol.getCompeticion() != null && !TextUtils.isEmpty(partidoFutbol.getCompeticion().getNombre())) {
                            dato4 = partidoFutbol.getCompeticion().getNombre();
                        }
                        if (TextUtils.isEmpty(dato4) && datosURL.length > 5) {
                            dato4 = datosURL[5];
                        }
                    }
                }

                // This form always uses the match state, even in crónica mode. A missing team is
                // written as "-".
                idAnalitica = "directos/futbol/" + (!TextUtils.isEmpty(anyo) ? anyo + "/" : "/") + (!TextUtils.isEmpty(dato4) ? dato4 + "/" : "/") + (partidoFutbol.getLocal() != null ? partidoFutbol.getLocal().getNombre() : "-") + " - " + (partidoFutbol.getVisitante() != null ? partidoFutbol.getVisitante().getNombre() : "-") + "/" + ((partidoFutbol.getEstado() != null && !TextUtils.isEmpty(partidoFutbol.getEstado().getNombre())) ? partidoFutbol.getEstado().getNombre() + "/" : "/") + tab;
            } else {
                // With an API id, the season and competition name come from the parsed match, and
                // empty values leave empty segments.
                idAnalitica = "directos/futbol/" + (!TextUtils.isEmpty(partidoFutbol.getSeason()) ? partidoFutbol.getSeason() + "/" : "/") + ((partidoFutbol.getCompeticion() != null && !TextUtils.isEmpty(partidoFutbol.getCompeticion().getNombre())) ? partidoFutbol.getCompeticion().getNombre() + "/" : "/") + (partidoFutbol.getLocal() != null ? partidoFutbol.getLocal().getNombre() : "-") + " - " + (partidoFutbol.getVisitante() != null ? partidoFutbol.getVisitante().getNombre() : "-") + "/" + dato5 + tab;
            }
        } else if (mDirecto instanceof PartidoTenis) {
            PartidoTenis partidoTenis = (PartidoTenis) mDirecto;
            String dato5 = "";

            if (TextUtils.isEmpty(datosCronica)) {
                if (partidoTenis.getEstado() != null && !TextUtils.isEmpty(partidoTenis.getEstado().getNombre())) {
                    dato5 = partidoTenis.getEstado().getNombre() + "/";
                } else {
                    dato5 = "/";
                }
            } else {
                dato5 = datosCronica + "/";
            }
            idAnalitica = "directos/tenis/" + "/" + "/" + partidoTenis.getLocal().getNombre() + " - " + partidoTenis.getVisitante().getNombre() + "/" + dato5 + tab;
        } else {
            // Events of other types use their name, or the title passed to the factory when the
            // name is empty.
            String tituloCarrera = "";
            if (mDirecto != null && !TextUtils.isEmpty(mDirecto.getNombre())) {
                tituloCarrera = mDirecto.getNombre() + "/";
            }
            idAnalitica = "directos/generico/" + (TextUtils.isEmpty(tituloCarrera) ? mTitulo + "/" : tituloCarrera) + tab;
        }

        return idAnalitica;
    }

    private void showFullScreenAds() {
        // The ad is only requested for the active page with an attached activity. A fixed site URL
        // is sent when the event has no web URL.
        if(getActivity() != null && fragmentActive) {
            String mURLAds = mDirecto != null ? mDirecto.getUrlWeb() : "";
            AdHelper.getInstance().requestFullScreenAds(getActivity(), "directos", "directo", TextUtils.isEmpty(mURLAds) ? "http://www.sports-news.example" : mURLAds, null);
        }
    }

    public String getUrlDirecto() {
        return mDirecto != null ? mDirecto.getUrlWeb() : "";
    }

    /**
     * A match (Encuentro) gives "Competition: Local - Visitor", and anything else, including no
     * loaded event, gives "Directo".
     */
    public String getTitulo() {
        String titulo = "Directo";

        if (mDirecto instanceof Encuentro) {
            titulo = ((Encuentro) mDirecto).getCompeticion().getNombre() + ": ";
            titulo += ((Encuentro) mDirecto).getLocal().getNombre() + " - " + ((Encuentro) mDirecto).getVisitante().getNombre();
        }

        return titulo;
    }


    // Aquí ya recibimos el objeto con el contenido, ahora lo pintaremos o haremos lo que haya que hacer con el.
    // El objeto genérico lo convertimos en el objeto específico y lo cargamos:
    private void onFinishGetDirecto(EventoDeportivo directo) {

        // A null parse result means the response could not be turned into an event, so the error
        // view replaces the progress view.
        if (directo == null) {
            showErrorView();
        } else {
            // Results arriving after the fragment was detached are dropped, apart from the menu
            // refresh at the end.
            if (isAdded()) {
                // Cleared before the type checks, so the field only ever holds the event delivered
                // by this call.
                mDirecto = null;

                // Get fragment manager
                FragmentManager fm = getChildFragmentManager();

                // Start first fragment operation
                FragmentTransaction transaction;

                // Each event type gets its own child fragment built from the loaded URL.
                // commitAllowingStateLoss lets the swap happen even when the result arrives after
                // the state was saved.
                if (directo instanceof GranPremio) {
                    mDirecto = (GranPremio) directo;

                    LogUtils.debug("UE", "Gran Premio " + ((GranPremio) mDirecto).getNombre());

                    transaction = fm.beginTransaction();
                    transaction.replace(R.id.directo_detalle_fragment_container, DirectoMotorFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT);
                    transaction.commitAllowingStateLoss();

                    // Each branch sets its fallback sport code only while the code is still -1. A
                    // code from the arguments or intent is kept.
                    if (mTipoDeporte == -1) {
                        mTipoDeporte = 11;
                    }
                } else if (directo instanceof PartidoBaloncesto) {
                    mDirecto = (PartidoBaloncesto) directo;

                    LogUtils.debug("UE", "Partido baloncesto " + ((PartidoBaloncesto) mDirecto).getLocal().getNombre() + " - " + ((PartidoBaloncesto) mDirecto).getVisitante().getNombre());

                    transaction = fm.beginTransaction();
                    transaction.replace(R.id.directo_detalle_fragment_container, DirectoBaloncestoFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT);
                    transaction.commitAllowingStateLoss();

                    if (mTipoDeporte == -1) {
                        mTipoDeporte = 2;
                    }
                } else if (directo instanceof PartidoFutbol) {
                    mDirecto = (PartidoFutbol) directo;

                    LogUtils.debug("UE", "Partido Futbol " + mDirecto.getNombre());
                    // The crónica type shows the football report fragment instead of the live
                    // football fragment. Both receive the competition from the arguments.
                    if (TextUtils.equals(type, "cronicadirecto")) {
                        transaction = fm.beginTransaction();
                        transaction.replace(R.id.directo_detalle_fragment_container, CronicaFutbolFragment.newInstance(cmsItemURL, mCompeticion), TAG_CONTENT_FRAGMENT);
                        transaction.commitAllowingStateLoss();
                    } else {
                        transaction = fm.beginTransaction();
                        transaction.replace(R.id.directo_detalle_fragment_container, DirectoFutbolFragment.newInstance(cmsItemURL, mCompeticion), TAG_CONTENT_FRAGMENT);
                        transaction.commitAllowingStateLoss();
                    }

                    if (mTipoDeporte == -1) {
                        mTipoDeporte = 1;
                    }
                } else if (directo instanceof PartidoTenis) {
                    mDirecto = (PartidoTenis) directo;

                    LogUtils.debug("UE", "Partido Tenis " + ((PartidoTenis) mDirecto).getLocal().getNombre() + " - " + ((PartidoTenis) mDirecto).getVisitante().getNombre());

                    transaction = fm.beginTransaction();
                    transaction.replace(R.id.directo_detalle_fragment_container, DirectoTenisFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT);
                    transaction.commitAllowingStateLoss();

                    if (mTipoDeporte == -1) {
                        mTipoDeporte = 5;
                    }
                } else {
                    mDirecto = directo;

                    LogUtils.debug("UE", "Evento General " + mDirecto.getNombre());

                    transaction = fm.beginTransaction();
                    transaction.replace(R.id.directo_detalle_fragment_container, DirectoGeneralFragment.newInstance(cmsItemURL), TAG_CONTENT_FRAGMENT);
                    transaction.commitAllowingStateLoss();

                    if (mTipoDeporte == -1) {
                        mTipoDeporte = 99;
                    }
                }

                showContentView();
                // A unified sport code from the event, when it is not -1, overrides both the
                // argument code and the fallback code chosen above.
                if (mDirecto != null && mDirecto.getCodigoDeporteUnificado() != -1) {
                    mTipoDeporte = mDirecto.getCodigoDeporteUnificado();
                }

                // Pages not opened from the CMS pager always notify the listener. Pager pages
                // notify only when active, or when they became visible earlier with an unknown
                // sport.
                if (!TextUtils.equals(mFrom, "cms_pager") && mLoadedListener != null) {
                    mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
                    LogUtils.debug("Carrera", "AsyncTask sin visible");
                } else if (TextUtils.equals(mFrom, "cms_pager") && (fragmentActive || mIsFragmentBecomeActive)) {
                    if (mLoadedListener != null) {
                        mLoadedListener.onDirectoLoaded(mTipoDeporte, mActionBarTitle);
                        LogUtils.debug("Carrera", "AsyncTask con visible " + isVisible());
                    } else {
                        LogUtils.debug("Carrera", "AsyncTask No visible USER");
                    }
                } else{
                    LogUtils.debug("Carrera", "AsyncTask No visible USER");
                }
                // Requests the full-screen ad once the event is known, so the ad can use the
                // event's web URL.
                showFullScreenAds();
            }
        }

        if(getActivity() != null) {
            // Rebuilding the menu calls onCreateOptionsMenu again, so the share item is
            // re-inflated after every load attempt.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * May hold the id from the arguments or the "data.id" field read from the response during
     * loading.
     */
    public String getSportEventIdApi() {
        return sportEventIdApi;
    }

    /**
     * Returns the same value as onGetDirecto, which is null until loading finishes.
     */
    public EventoDeportivo getDirecto(){
        if(mDirecto != null) {
            return mDirecto;
        }
        return null;
    }

    private void checkFabricAnalytic(){
        // Uses the current activity to record one visit each time onCreate runs.
        FirebaseEventVisits fireb = new FirebaseEventVisits(getActivity());
        fireb.regVisitResultsDay();
    }
}
