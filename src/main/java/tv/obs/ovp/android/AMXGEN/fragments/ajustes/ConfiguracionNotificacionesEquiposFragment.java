/*
 * Lets the user choose which teams' notifications to receive, split over two tabs of a segmented
 * control that share one RecyclerView. GetDataTask loads the team lists and the user's current
 * subscriptions. It then posts every team id to a server that maps each one to a notification
 * service id. The lists are sorted and shown only after these id maps and the subscription list
 * are filled, because row binding reads them. Flipping a row's switch records the service id as
 * pending and starts ChangeSuscriptionTask. Its result goes to onFinalStatus, which updates the
 * active ids and refreshes that team's row in both adapters.
 */
package tv.obs.ovp.android.AMXGEN.fragments.ajustes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ListaServiciosNotificaciones;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ServicioNotificaciones;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEquipos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.configuracion.OnServicioNotificacionesIteractionListener;
import tv.obs.ovp.android.AMXGEN.holders.configuracion.ServicioNotificacionesEquiposViewHolder;
import tv.obs.ovp.android.AMXGEN.notifications.PrivateServer;
import tv.obs.ovp.android.AMXGEN.parser.equipos.EquiposParser;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

/**
 * Fragmento con la lista de equipos a partir de la cual el usuario podra seleccionar que equipos desea que le sean notificados.
 */
public class ConfiguracionNotificacionesEquiposFragment extends BaseFragment implements OnServicioNotificacionesIteractionListener, RadioGroup.OnCheckedChangeListener, ListaServiciosNotificaciones.OnListaServiciosNotificacionesTaskListener {

    //region Constantes
    public static final String KEY_EQUIPOS_SEGUNDA = "key_equipos_segunda";
    /**
     * Bundle key under which onCreateView looks for a saved first-tab list; if both lists come
     * back, onViewCreated skips the download.
     */
    private static final String KEY_EQUIPOS_PRIMERA = "key_equipos_primera";
    /**
     * Argument key holding the team-list URL, written by newInstance and read in onCreate.
     */
    private static final String ARG_EQUIPOS_URL = "arg_key_equipos_url";
    //endregion

    //region Variables globales
    private List<Competidor> mEquiposPrimera;
    //endregion

    //region Variables globales
    private String mEquiposUrl;
    /**
     * Task currently loading teams, or null once one has delivered its result; kept so a new load
     * can cancel an older one.
     */
    private GetDataTask mGetEquiposTask;
    private SegmentedGroup mSegmented;
    /**
     * RecyclerView shared by both tabs; onCheckedChanged swaps its adapter, and it also anchors
     * the error Snackbar.
     */
    private RecyclerView mTeamsAdapter;

    private View mErrorView;
    private View mProgressView;
    private LinearLayout mContainerView;
    //endregion

    //region Métodos inicialización
    public static ConfiguracionNotificacionesEquiposFragment newInstance(String url) {
        ConfiguracionNotificacionesEquiposFragment fragment = new ConfiguracionNotificacionesEquiposFragment();

        Bundle args = new Bundle();
        args.putString(ARG_EQUIPOS_URL, url);
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

    private List<Competidor> mEquiposSegunda;
    /**
     * Adapters are created lazily on the first switch to their tab and kept until the list they
     * wrap is replaced.
     */
    private SettingsNotificationEquiposAdapter mEquiposPrimeraAdapter;
    private SettingsNotificationEquiposAdapter mEquiposSegundaAdapter;
    /**
     * Filled in the background from PrivateServer and never left null, so binding and
     * onFinalStatus can call contains() freely.
     */
    private List<String> activedServices; // contiene los ids
    /**
     * Service ids with a subscription request in flight. A second toggle of the same id is
     * ignored, and its row is bound as disabled until the answer arrives.
     */
    private List<String> servicesWaitingResponse; // contiene los ids
    /**
     * Set either directly in GetDataTask, when the shared list is already ready, or later through
     * the list callback.
     */
    private List<ServicioNotificaciones> allServices;

    /**
     * Both maps are rebuilt on each successful load from the paired request and response arrays,
     * so they hold the same pairs in opposite directions.
     */
    private HashMap<String, ServicioNotificaciones> traductorEquiposToServicios;
    private HashMap<String, String> traductorServiciosToEquipos;

    //region Métodos del ciclo de vida
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than after loading, because switch callbacks and row binding consult
        // it whatever state the load is in.
        servicesWaitingResponse = new ArrayList<>();

        if (getArguments() != null) {
            mEquiposUrl = getArguments().getString(ARG_EQUIPOS_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configuracion_notificacion_equipos, container, false);

        mErrorView = view.findViewById(R.id.elige_equipo_error);
        mProgressView = view.findViewById(R.id.elige_equipo_progress);
        mContainerView = (LinearLayout) view.findViewById(R.id.elige_equipo_content);
        mSegmented = (SegmentedGroup) view.findViewById(R.id.elige_equipo_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mTeamsAdapter = (RecyclerView) view.findViewById(R.id.elige_equipo_container);

        if (savedInstanceState != null) {
            mEquiposPrimera = savedInstanceState.getParcelableArrayList(KEY_EQUIPOS_PRIMERA);
            mEquiposSegunda = savedInstanceState.getParcelableArrayList(KEY_EQUIPOS_SEGUNDA);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Either list missing means a full reload, which also rebuilds the id maps and the
        // active-service list.
        if (mEquiposPrimera == null || mEquiposSegunda == null) {
            launchTeamsAsyncTask();
        } else {
            populate();
        }
    }
    //endregion

    @Override
    public void onServicioNotificacionesSwitchChange(ServicioNotificaciones mServicioNotificaciones, boolean isChecked) {
        // While a request for this service is pending, further toggles are dropped, so at most one
        // ChangeSuscriptionTask per service id runs at a time.
        if (servicesWaitingResponse.contains(mServicioNotificaciones.getId())) {
            return;
        }
        servicesWaitingResponse.add(mServicioNotificaciones.getId());
        // The thread-pool executor lets toggles on different teams run in parallel, instead of
        // queuing behind each other on AsyncTask's default serial executor.
        new ChangeSuscriptionTask(isChecked, mServicioNotificaciones).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //region Métodos de RadioGroup.OnCheckedChangeListener
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.elige_equipo_primera:
                if (mTeamsAdapter != null) {
                    // Each list's adapter is reused on later tab switches and built again when the
                    // list itself was replaced.
                    if (mEquiposPrimeraAdapter == null || mEquiposPrimeraAdapter.getEquipos() != mEquiposPrimera) {
                        mEquiposPrimeraAdapter = new SettingsNotificationEquiposAdapter(mEquiposPrimera);
                    }

                    // The adapter is detached and a fresh LinearLayoutManager attached before the
                    // new adapter, so the newly shown list starts at its top instead of the other
                    // tab's scroll position.
                    mTeamsAdapter.setAdapter(null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    mTeamsAdapter.setLayoutManager(linearLayoutManager);
                    mTeamsAdapter.setAdapter(mEquiposPrimeraAdapter);
                }
                break;
            case R.id.elige_equipo_segunda:
                if (mTeamsAdapter != null) {
                    if (mEquiposSegundaAdapter == null || mEquiposSegundaAdapter.getEquipos() != mEquiposSegunda) {
                        mEquiposSegundaAdapter = new SettingsNotificationEquiposAdapter(mEquiposSegunda);
                    }

                    mTeamsAdapter.setAdapter(null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    mTeamsAdapter.setLayoutManager(linearLayoutManager);
                    mTeamsAdapter.setAdapter(mEquiposSegundaAdapter);
                }
                break;
        }
    }
    //endregion

    @Override
    public void onListaServiciosNotificacionesPostExecute(List<ServicioNotificaciones> mList) {
        // The shared list calls back only once per registration here, so later updates of it no
        // longer reach this fragment.
        ListaServiciosNotificaciones.getInstance().removeCallback(this);
        allServices = mList;
    }

    //region Métodos internos
    private void showContentView() {
        Utils.changeVisibility(getContext(), mContainerView, mProgressView, mErrorView);
    }

    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, mContainerView, mProgressView);
    }

    private void showProgressView() {
        Utils.changeVisibility(getContext(), mProgressView, mContainerView, mErrorView);
    }

    /**
     * Cancelling the old task makes its onPostExecute return early, so only the latest load
     * updates the lists and the views.
     */
    private void launchTeamsAsyncTask() {
        if (mGetEquiposTask != null) {
            mGetEquiposTask.cancel(true);
        }

        mGetEquiposTask = new GetDataTask();
        mGetEquiposTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mEquiposUrl);
    }

    /**
     * pair.first is the state the server ended up in. Example: the user switches on service "X"
     * that is not active; on success the pair is (true, X) and X is added, while on failure it is
     * (false, X), X is absent, and the Snackbar appears. The Snackbar shows whenever the confirmed
     * state equals what activedServices already recorded.
     */
    private void onFinalStatus(Pair<Boolean, ServicioNotificaciones> pair) {
        servicesWaitingResponse.remove(pair.second.getId());

        if (pair.first) {
            if (!activedServices.contains(pair.second.getId())) {
                activedServices.add(pair.second.getId());
            } else {
                showSnackbarError();
            }
        } else {
            if (activedServices.contains(pair.second.getId())) {
                activedServices.remove(pair.second.getId());
            } else {
                showSnackbarError();
            }
        }

        //notificar cambios
        String idEquipo = traductorServiciosToEquipos.get(pair.second.getId());

        // Both adapters are searched because the tab the user toggled in is not recorded;
        // refreshing the row re-binds it with the switch enabled again and set to the final state.
        int indexEquipoToChange = -1;
        if (mEquiposPrimeraAdapter != null) {
            for (int i = 0; i < mEquiposPrimeraAdapter.getEquipos().size(); i++) {
                if (mEquiposPrimeraAdapter.getEquipos().get(i).getId().equals(idEquipo)) {
                    indexEquipoToChange = i;
                    break;
                }
            }

            mEquiposPrimeraAdapter.notifyItemChanged(indexEquipoToChange);
        }

        indexEquipoToChange = -1;
        if (mEquiposSegundaAdapter != null) {
            for (int i = 0; i < mEquiposSegundaAdapter.getEquipos().size(); i++) {
                if (mEquiposSegundaAdapter.getEquipos().get(i).getId().equals(idEquipo)) {
                    indexEquipoToChange = i;
                    break;
                }
            }
            mEquiposSegundaAdapter.notifyItemChanged(indexEquipoToChange);
        }
    }

    private void showSnackbarError() {
        SpannableStringBuilder mErrorSpannableStringBuilder = new SpannableStringBuilder();
        mErrorSpannableStringBuilder.append(getResources().getString(R.string.ajustes_configuracion_error_suscripcion_notificaciones));

        // The Snackbar is anchored to the RecyclerView, so it shows only while this fragment's
        // view exists.
        Snackbar mSnackbar = Snackbar.make(mTeamsAdapter, mErrorSpannableStringBuilder, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

    private void populate() {
        // RadioGroup.check does nothing for the button that is already checked, so the listener is
        // called directly in that case to attach the first tab's adapter.
        if (mSegmented.getCheckedRadioButtonId() == R.id.elige_equipo_primera) {
            onCheckedChanged(mSegmented, R.id.elige_equipo_primera);
        } else {
            mSegmented.check(R.id.elige_equipo_primera);
        }
    }
    //endregion

    @Override
    public void analiticaStart() {
    }

    //region Clase privada: GetDataTask
    private class GetDataTask extends AsyncTask<String, Void, List<CompeticionEquipos>> {

        //region Métodos de AsyncTask
        @Override
        protected void onPreExecute() {
            // The progress view stays up until onPostExecute shows either the content or the error
            // view.
            showProgressView();
            super.onPreExecute();
        }

        @Override
        protected List<CompeticionEquipos> doInBackground(String... params) {
            try {
                // If the shared service list is not ready, init is given this fragment as
                // listener, and allServices arrives later through
                // onListaServiciosNotificacionesPostExecute.
                if (!ListaServiciosNotificaciones.getInstance().isReady()) {
                    ListaServiciosNotificaciones.init(getContext(), true, ConfiguracionNotificacionesEquiposFragment.this);
                } else {
                    allServices = ListaServiciosNotificaciones.getInstance().getServiciosNotificaciones();
                }

                // A null subscription list becomes an empty one, so every team starts as not
                // subscribed.
                activedServices = PrivateServer.getSuscriptionsList(getContext());
                if (activedServices == null) {
                    activedServices = new ArrayList<>();
                }

                EquiposParser mEquiposParser = EquiposParser.getInstance(EquiposParser.TypeService.JSON);
                // Fetched with CacheType.NONE. params[0] is the URL passed by
                // launchTeamsAsyncTask.
                List<CompeticionEquipos> mEquiposList = mEquiposParser.parseEquiposList(Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true));

                //Ids de todos los equipos, para traducirlos a ids de servicios
                JSONArray idsBD = new JSONArray();
                // Ids are flattened competition by competition, then team by team; this order is
                // what pairs each id with the response entry at the same index.
                for (CompeticionEquipos individual : mEquiposList) {
                    for (Competidor competidor : individual.getEquipos()) {
                        idsBD.put(competidor.getId());
                    }
                }

                // The whole id array goes out in one POST; the body read back is parsed as a JSON
                // array of service ids, and a null or non-array body throws into the catch below.
                String responseJson = postJson("http://notificaciones.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrBDD2toServicio", idsBD.toString());
                JSONArray idsServicios = new JSONArray(responseJson);

                // Response entry i is paired with request entry i, so the maps are built only when
                // both arrays have the same length. Otherwise the load fails and the error view is
                // shown.
                if (idsServicios.length() == idsBD.length()) {
                    traductorEquiposToServicios = new HashMap<>();
                    traductorServiciosToEquipos = new HashMap<>();
                    for (int i = 0, size = idsServicios.length(); i < size; i++) {
                        String equipoId = idsBD.getString(i);
                        // Only the id is filled in; these objects serve as map values and are
                        // handed to the row holders.
                        ServicioNotificaciones servicioId = new ServicioNotificaciones(idsServicios.getString(i), null, null);

                        traductorEquiposToServicios.put(equipoId, servicioId);
                        traductorServiciosToEquipos.put(servicioId.getId(), equipoId);
                    }
                } else {
                    return null;
                }

                return mEquiposList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Sends payload as a JSON POST body and returns the response text, or null if the
         * connection, the write or the read fails.
         */
        private String postJson(String connectUrl, final String payload) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(connectUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(10 * 1000); // 10 Segundos
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");

                // Send POST output.
                OutputStream printout = urlConnection.getOutputStream();
                // The payload is encoded as UTF-8, and closing the stream ends the request body
                // before the response is read.
                printout.write(payload.getBytes("UTF-8"));
                printout.close();

                urlConnection.connect();
                urlConnection.getInputStream();
                BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                String json = "";

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    char[] buffer = new char[4096];
                    // Reads 4096-char chunks until read reports no more data (−1 at end of
                    // stream), joining them into one string.
                    while (true) {
                        int len = reader.read(buffer);
                        if (len > 0) {
                            sb.append(buffer, 0, len);
                        } else {
                            break;
                        }
                    }

                    json = sb.toString();

                } catch (Exception e) {
                    // A failed read yields null, but the finally block still closes the stream and
                    // disconnects.
                    json = null;

                } finally {
                    inputStream.close();
                    urlConnection.disconnect();
                }
                LogUtils.verbose("UE", json);

                return json;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<CompeticionEquipos> mEquipos) {
            // The check comes before clearing mGetEquiposTask, because after a cancel that field
            // may already point to the newer task.
            if (isCancelled()) {
                return;
            }

            mGetEquiposTask = null;

            // Without an attached fragment there is no context or view to update, so the result is
            // dropped.
            if (!isAdded()) {
                return;
            }

            // Exactly two competitions are expected: index 0 feeds the first tab and index 1 the
            // second; any other count, or null, shows the error view.
            if (mEquipos != null && mEquipos.size() == 2) {
                mEquiposPrimera = mEquipos.get(0).getEquipos();
                mEquiposSegunda = mEquipos.get(1).getEquipos();

                if (mEquiposPrimera != null) {
                    // Sorts in place by name with String.compareTo, which is case-sensitive. For
                    // example "Zeta" sorts before "alfa", because 'Z' (90) is lower than 'a' (97).
                    // The id maps were built before sorting and are keyed by id, so the new order
                    // does not affect them.
                    Collections.sort(mEquiposPrimera, new Comparator<Competidor>() {
                        @Override
                        public int compare(Competidor lhs, Competidor rhs) {
                            return lhs.getNombre().compareTo(rhs.getNombre());
                        }
                    });
                }

                if (mEquiposSegunda != null) {
                    Collections.sort(mEquiposSegunda, new Comparator<Competidor>() {
                        @Override
                        public int compare(Competidor lhs, Competidor rhs) {
                            return lhs.getNombre().compareTo(rhs.getNombre());
                        }
                    });
                }

                // populate attaches the first tab's adapter before the content view is made
                // visible.
                populate();

                showContentView();
            } else {
                showErrorView();
            }
        }
        //endregion

    }
    //endregion

    private class ChangeSuscriptionTask extends AsyncTask<Void, Void, Pair<Boolean, ServicioNotificaciones>> {

        private ServicioNotificaciones mServicioNotificaciones;
        /**
         * State the user asked for; the result pair reports this or its opposite, depending on the
         * server answer.
         */
        private boolean newState;

        public ChangeSuscriptionTask(boolean newState, ServicioNotificaciones mServicioNotificaciones) {
            super();

            this.newState = newState;
            this.mServicioNotificaciones = mServicioNotificaciones;
        }

        @Override
        protected Pair<Boolean, ServicioNotificaciones> doInBackground(Void... params) {

            // A non-empty user id from PrivateServer is taken as success.
            String idUsuario = PrivateServer.addServiceSupcription(getContext(), newState, mServicioNotificaciones.getId());

            if (!TextUtils.isEmpty(idUsuario)) {
                return new Pair<>(newState, mServicioNotificaciones);
            } else {
                // On failure the pair carries the state from before the toggle, so onFinalStatus
                // leaves the active list unchanged and shows the error.
                return new Pair<>(!newState, mServicioNotificaciones);
            }
        }

        @Override
        protected void onPostExecute(Pair<Boolean, ServicioNotificaciones> mPair) {
            // If the fragment was detached meanwhile, the result is dropped without touching the
            // views.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            onFinalStatus(mPair);
        }

    }

    /**
     * Binds each team to its mapped service; what the row shows is derived from activedServices
     * and servicesWaitingResponse at bind time.
     */
    private class SettingsNotificationEquiposAdapter extends RecyclerView.Adapter {

        private List<Competidor> mEquipos;

        public SettingsNotificationEquiposAdapter(List<Competidor> mEquipos) {
            super();

            this.mEquipos = mEquipos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ServicioNotificacionesEquiposViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Competidor mEquipo = mEquipos.get(position);
            ServicioNotificaciones mServicio = traductorEquiposToServicios.get(mEquipo.getId());

            ServicioNotificacionesEquiposViewHolder mViewHolder = (ServicioNotificacionesEquiposViewHolder) holder;
            // The row is enabled only when no request for its service is pending, and checked only
            // when the service is active. The fragment is passed as listener, so switch changes
            // return to onServicioNotificacionesSwitchChange.
            mViewHolder.onBind(mEquipo, mServicio, !servicesWaitingResponse.contains(mServicio.getId()), activedServices.contains(mServicio.getId()), ConfiguracionNotificacionesEquiposFragment.this);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so an adapter over a missing list shows no rows.
            return mEquipos == null ? 0 : mEquipos.size();
        }

        /**
         * The list object returned here is compared by reference in onCheckedChanged, and searched
         * by team id in onFinalStatus.
         */
        public List<Competidor> getEquipos() {
            return mEquipos;
        }
    }

}
