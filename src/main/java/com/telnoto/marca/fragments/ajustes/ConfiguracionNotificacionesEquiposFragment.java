/*
 * Lets the user switch notifications on or off for each team in two divisions, chosen with a
 * segmented control. On first display it shows progress and starts two requests without waiting
 * for either: one for the user's subscribed service ids, and one for the teams feed. The feed is
 * parsed on a thread pool. Every team id is then posted to a translation endpoint that answers
 * with one service id per team, which builds maps in both directions. Only a reply with exactly
 * two competitions is sorted by name and shown; any other count shows the error view. Toggling a
 * row marks its service as pending and asks the server for the change. The reply updates the
 * active list and refreshes that team's row in each adapter.
 */
package com.telnoto.marca.fragments.ajustes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.ajustes.ListServicesNotifications;
import com.telnoto.marca.datatypes.ajustes.NotificationGraph;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.configuracion.OnServicioNotificacionesIteractionListener;
import com.telnoto.marca.holders.configuracion.ServicioNotificacionesEquiposViewHolder;
import com.telnoto.marca.notifications.PrivateServer;
import com.telnoto.marca.parser.equipos.EquiposParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONArrayConnectionListener;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the row switch listener, the segmented-control listener and the listener
 * for the shared notification-service list.
 */
public class ConfiguracionNotificacionesEquiposFragment extends BaseFragment implements OnServicioNotificacionesIteractionListener, RadioGroup.OnCheckedChangeListener, ListServicesNotifications.OnListaServiciosNotificacionesTaskListener {

    /***
     * CONSTANTES
     ***/
    public static final String KEY_EQUIPOS_SEGUNDA = "key_equipos_segunda";
    /**
     * Argument key under which newInstance stores the teams feed URL.
     */
    private static final String ARG_EQUIPOS_URL = "arg_key_equipos_url";
    /**
     * Key under which onCreateView looks for the saved first-division list. It is paired with
     * KEY_EQUIPOS_SEGUNDA.
     */
    private static final String KEY_EQUIPOS_PRIMERA = "key_equipos_primera";

    /***
     * VARIABLES
     ***/
    private LinearLayout mContainerView;
    private View mErrorView;
    private View mProgressView;
    private SegmentedGroup mSegmented;
    private RecyclerView mTeamsRecyclerView;


    private String mEquiposUrl;
    /**
     * Teams of the first and second competition returned, each sorted by name. The adapters
     * compare against these exact list instances to decide whether to rebuild.
     */
    private List<Competidor> mEquiposPrimera;
    private List<Competidor> mEquiposSegunda;

    /**
     * Service ids the user is subscribed to. The subscription fetch replaces the whole list, and
     * onFinalStatus updates it one id at a time.
     */
    private List<String> activedServices;
    /**
     * Service ids with a subscription change still in progress. For these ids the adapter passes
     * false as the third onBind argument until the reply arrives.
     */
    private List<String> servicesWaitingResponse;

    /**
     * Service id to team id. onFinalStatus uses it to find which row to refresh.
     */
    private HashMap<String, String> traductorServiciosToEquipos;
    /**
     * Team id to service object, filled from the translation reply. Every bind looks a team's
     * service up here.
     */
    private HashMap<String, ServicioNotificaciones> traductorEquiposToServicios;

    /**
     * One adapter per division. Each is kept across tab switches as long as its team list instance
     * is unchanged.
     */
    private SettingsNotificationEquiposAdapter mEquiposPrimeraAdapter;
    private SettingsNotificationEquiposAdapter mEquiposSegundaAdapter;

    /***
     * CONSTRUCTORES
     ***/

    public static ConfiguracionNotificacionesEquiposFragment newInstance(String URLequipos) {
        ConfiguracionNotificacionesEquiposFragment fragment = new ConfiguracionNotificacionesEquiposFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_EQUIPOS_URL, URLequipos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /***
     * CICLO DE VIDA
     ***/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are created in onCreate, so they exist before any callback or bind reads
        // them.
        servicesWaitingResponse = new ArrayList<>();
        activedServices = new ArrayList<>();
        if (getArguments() != null) {
            mEquiposUrl = getArguments().getString(ARG_EQUIPOS_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configuracion_notificacion_equipos, container, false);

        mErrorView = view.findViewById(R.id.elige_equipo_error);
        mProgressView = view.findViewById(R.id.elige_equipo_progress);
        mContainerView = view.findViewById(R.id.elige_equipo_content);
        mSegmented = view.findViewById(R.id.elige_equipo_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mTeamsRecyclerView = view.findViewById(R.id.elige_equipo_container);

        // Lists found in the saved state let onViewCreated skip the network and go straight to
        // populate.
        if (savedInstanceState != null) {
            mEquiposPrimera = savedInstanceState.getParcelableArrayList(KEY_EQUIPOS_PRIMERA);
            mEquiposSegunda = savedInstanceState.getParcelableArrayList(KEY_EQUIPOS_SEGUNDA);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If either list is missing, the whole screen reloads. If both are present, only the view
        // is filled again.
        if (mEquiposPrimera == null || mEquiposSegunda == null) {
            launchTeamsAsyncTask();
        } else {
            populate();
        }
    }

    /***
     * CALLBACKS
     ***/

    /**
     * Implementation of OnServicioNotificacionesIteractionListener
     */
    @Override
    public void onServicioNotificacionesSwitchChange(final ServicioNotificaciones servicioNotificaciones, final boolean newState) {

        // The id is marked pending before the request, so any rebind while the request runs shows
        // it as pending.
        servicesWaitingResponse.add(servicioNotificaciones.getId());

        PrivateServer.addServiceSupcription(getContext(), newState, servicioNotificaciones.getId(), new PrivateServer.PrivateServerCallBack(){

            @Override
            public void onSuccess() {

                // On success, the requested state is the final one.
                Pair<Boolean, ServicioNotificaciones> finalStatus = new Pair<>(newState, servicioNotificaciones);
                // If the reply comes after the fragment is detached, nothing is updated and the id
                // stays in the pending list.
                if(isAdded())
                    onFinalStatus(finalStatus);

            }

            @Override
            public void onError() {

                // On error, the final state is the opposite of the request, meaning the state
                // before the toggle. onFinalStatus then treats the change as reverted.
                Pair<Boolean, ServicioNotificaciones> finalStatus = new Pair<>(!newState, servicioNotificaciones);
                if(isAdded())
                    onFinalStatus(finalStatus);

            }
        });

    }

    /**
     * Implementation of RadioGroup.onCheckedChanged
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.elige_equipo_primera) {

                if (mTeamsRecyclerView != null) {
                    // A new adapter is built only when the list instance changed, for example
                    // after loadEquipos assigns freshly loaded lists.
                    if (mEquiposPrimeraAdapter == null || mEquiposPrimeraAdapter.getEquipos() != mEquiposPrimera)
                        mEquiposPrimeraAdapter = new SettingsNotificationEquiposAdapter(mEquiposPrimera);

                    // The adapter is detached and a new layout manager is set before swapping, so
                    // the list starts fresh for the other division. Each division keeps its own
                    // adapter while its team list stays the same.
                    mTeamsRecyclerView.setAdapter(null);
                    LinearLayoutManager layout = new LinearLayoutManager(getContext());
                    mTeamsRecyclerView.setLayoutManager(layout);
                    mTeamsRecyclerView.setAdapter(mEquiposPrimeraAdapter);
                }

        } else if (checkedId == R.id.elige_equipo_segunda) {

                if (mTeamsRecyclerView != null) {
                    if (mEquiposSegundaAdapter == null || mEquiposSegundaAdapter.getEquipos() != mEquiposSegunda)
                        mEquiposSegundaAdapter = new SettingsNotificationEquiposAdapter(mEquiposSegunda);

                    mTeamsRecyclerView.setAdapter(null);
                    LinearLayoutManager layout = new LinearLayoutManager(getContext());
                    mTeamsRecyclerView.setLayoutManager(layout);
                    mTeamsRecyclerView.setAdapter(mEquiposSegundaAdapter);
                }
        }
    }

    /***
     * IMPLEMENTACIONES
     ***/
    @Override
    public void onListaServiciosNotificacionesPostExecute(List<NotificationGraph> serviciosNotificaciones) {

        // The fragment only starts the shared list's initialisation. It unregisters once that
        // finishes and does not use the returned services.
        ListServicesNotifications.getInstance().removeCallback(this);

    }

    @Override
    public void analiticaStart() {

    }

    private void showContentView() {

        // Each of the three show methods passes the same three views, with its own view first.
        Utils.changeVisibility(getContext(), mContainerView, mProgressView, mErrorView);

    }

    private void showErrorView() {

        Utils.changeVisibility(getContext(), mErrorView, mContainerView, mProgressView);

    }

    private void showProgressView() {

        Utils.changeVisibility(getContext(), mProgressView, mContainerView, mErrorView);

    }

    /***
     * LAUNCHERS
     ***/

    private void launchTeamsAsyncTask() {

        showProgressView();

        // Initialisation of the shared service list starts only when it is not ready yet, with
        // this fragment as the callback.
        if (!ListServicesNotifications.getInstance().isReady()) {

            ListServicesNotifications.init(getContext(), this);

        }

        // This runs independently of the teams request. If the adapters already exist when it
        // finishes, they are refreshed so the switches show the subscribed state. Adapters created
        // later read the list on their first bind.
        PrivateServer.getSubscriptions(getContext(), new VolleyConnectionListener() {
            @Override
            public void onSuccess(String jSonServiciosSubscritos) {

                try {
                    JSONObject mainObject = new JSONObject(jSonServiciosSubscritos);
                    // The reply must be an object with an "idsServicios" array. Empty entries are
                    // dropped, so ["a","","b"] gives [a, b].
                    JSONArray idsServicios = new JSONArray(mainObject.opt("idsServicios").toString());
                    List<String> listaServicios = new ArrayList<>();
                    for (int i = 0; i < idsServicios.length(); i++) {
                        String idServicio = idsServicios.optString(i);
                        if (!TextUtils.isEmpty(idServicio)) {
                            listaServicios.add(idServicio);
                        }
                    }
                    // A new list replaces the old one, so this reply overrides any id added by a
                    // toggle that finished earlier.
                    activedServices = new ArrayList<>();
                    activedServices.addAll(listaServicios);
                    if (mEquiposPrimeraAdapter != null)
                        mEquiposPrimeraAdapter.notifyDataSetChanged();
                    if (mEquiposSegundaAdapter != null)
                        mEquiposSegundaAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed reply leaves activedServices as it was and is only logged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {

                // Failures are only tracked, with the HTTP status when there is a response. The
                // screen is left as it is.
                if (getContext() != null && error.networkResponse != null)
                    StatsTracker.trackFallaFichero(getContext(), "configuracion", PrivateServer.getUrlSubscriptions(getContext()), error.networkResponse.statusCode);

            }
        });

        if(getContext() != null) {
            //Solicitud jSONEquipos al servidor
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(mEquiposUrl, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(final String jSONEquipos) {
                    // If the fragment is no longer added when the feed arrives, parsing is
                    // skipped.
                    if (isAdded())
                        //Procesa el jSONEquipos
                        new ParseDataTask<List<CompeticionEquipos>>(new ParseDataTask.OnParseTaskListener<List<CompeticionEquipos>>() {
                            @Override
                            public void onFinish(List<CompeticionEquipos> data) {

                                loadEquipos(data);

                            }

                            @Override
                            public List<CompeticionEquipos> parseJson(String json) {

                                return EquiposParser.getInstance(EquiposParser.TypeService.JSON).parseEquiposList(json);

                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jSONEquipos);
                }

                @Override
                public void onError(VolleyError error) {

                    // A failed teams feed leaves the screen on the error view. It is tracked with
                    // the status code when one exists.
                    showErrorView();

                    if (error.networkResponse != null)
                        StatsTracker.trackFallaFichero(getContext(), "configuracion", mEquiposUrl, error.networkResponse.statusCode);

                }
            });
        }


    }

    /**
     * Team ids of all competitions are flattened in order, so competitions [t1, t2] and [t3] give
     * [t1, t2, t3]. The translation reply is matched to this array by index.
     */
    private void loadEquipos(final List<CompeticionEquipos> data) {

        if (getContext() == null) return;

        final JSONArray idsEquipoATraducir = new JSONArray();
        for (CompeticionEquipos cEquipos : data) {
            for (Competidor competidor : cEquipos.getEquipos()) {
                idsEquipoATraducir.put(competidor.getId());
            }
        }

        // The request body is the array of team ids. The reply must be an array of service ids in
        // the same order.
        VolleyConnection.Companion.getInstance(getContext()).createPostRequestWithJSONArrayParameters("http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrBDD2toServicio", true, idsEquipoATraducir, new VolleyJSONArrayConnectionListener() {
            @Override
            public void onSuccess(JSONArray idsServiciosTraducidos) {
                if (getContext() != null) {
                    // If the lengths differ, the reply cannot be matched by index. The error view
                    // is shown and no maps or lists are set.
                    if (idsServiciosTraducidos.length() == idsEquipoATraducir.length()) {
                        traductorEquiposToServicios = new HashMap<>();
                        traductorServiciosToEquipos = new HashMap<>();
                        int lenght = idsServiciosTraducidos.length();
                        for (int i = 0; i < lenght; i++) {
                            try {
                                String idEquipo = idsEquipoATraducir.getString(i);
                                // Only the service id is known here, so the other two constructor
                                // arguments are null.
                                ServicioNotificaciones notificacion = new ServicioNotificaciones(idsServiciosTraducidos.getString(i), null, null);
                                traductorEquiposToServicios.put(idEquipo, notificacion);
                                traductorServiciosToEquipos.put(notificacion.getId(), idEquipo);
                            } catch (JSONException e) {
                                // An entry that fails to read is skipped. That team gets no
                                // mapping, and the loop goes on with the rest.
                                e.printStackTrace();
                            }

                        }
                    } else {
                        showErrorView();
                        return;
                    }
                    //Carga adaptadores
                    if (data.size() == 2) {
                        mEquiposPrimera = data.get(0).getEquipos();
                        mEquiposSegunda = data.get(1).getEquipos();

                        if (mEquiposPrimera != null) {
                            // The lists are sorted by name in place, so the adapters and the row
                            // search in onFinalStatus both see the sorted order.
                            Collections.sort(mEquiposPrimera, (o1, o2) -> o1.getNombre().compareTo(o2.getNombre()));
                        }

                        if (mEquiposSegunda != null) {
                            Collections.sort(mEquiposSegunda, (o1, o2) -> o1.getNombre().compareTo(o2.getNombre()));
                        }

                        populate();

                        showContentView();

                    } else {
                        showErrorView();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

                showErrorView();

                if (error.networkResponse != null)
                    StatsTracker.trackFallaFichero(getContext(), "configuracion", "http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrBDD2toServicio", error.networkResponse.statusCode);

            }
        });


    }


    /***
     * UTILIDADES
     ***/

    private void onFinalStatus(Pair<Boolean, ServicioNotificaciones> finalStatus) {

        // The id is cleared from pending first, so the row rebind below no longer treats it as
        // pending.
        servicesWaitingResponse.remove(finalStatus.second.getId());

        // For example, a successful switch-on of an inactive id gives final true, and the id is
        // absent, so it is added. A failed switch-on gives final false, and the id is absent, so
        // the snackbar shows. Whenever the final state already matches the list, the snackbar
        // shows.
        if (finalStatus.first) {
            if (!activedServices.contains(finalStatus.second.getId())){
                activedServices.add(finalStatus.second.getId());
            }else{
                showSnackbarError();
            }
        } else {
            if (activedServices.contains(finalStatus.second.getId())) {
                activedServices.remove(finalStatus.second.getId());
            }else{
                showSnackbarError();
            }
        }

        // The team is looked up in both adapters, because only the division that holds it has a
        // matching row.
        String equipoId = traductorServiciosToEquipos.get(finalStatus.second.getId());

        if (mEquiposPrimeraAdapter != null) {
            // This is a linear search by team id. position stays -1 when the team is not in this
            // adapter's list.
            int position = -1;
            for (int i = 0; i < mEquiposPrimeraAdapter.getEquipos().size(); i++) {
                Competidor competidor = mEquiposPrimeraAdapter.getEquipos().get(i);
                if (competidor.getId().equals(equipoId)) {
                    position = i;
                    break;
                }
            }
            mEquiposPrimeraAdapter.notifyItemChanged(position);
        }

        if (mEquiposSegundaAdapter != null) {
            int position = -1;
            for (int i = 0; i < mEquiposSegundaAdapter.getEquipos().size(); i++) {
                Competidor competidor = mEquiposSegundaAdapter.getEquipos().get(i);
                if (competidor.getId().equals(equipoId)) {
                    position = i;
                    break;
                }
            }
            mEquiposSegundaAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The message comes from a string resource and is shown for a long duration, anchored on the
     * teams list.
     */
    private void showSnackbarError() {

        SpannableStringBuilder mensajeFinalSnack = new SpannableStringBuilder();
        mensajeFinalSnack.append(getResources().getString(R.string.ajustes_configuracion_error_suscripcion_notificaciones));
        Snackbar snackBar = Snackbar.make(mTeamsRecyclerView, mensajeFinalSnack, Snackbar.LENGTH_LONG);
        snackBar.show();

    }

    /**
     * Carga información para poblar la vista
     */
    private void populate() {

        // RadioGroup.check does not fire the listener when the id is already checked, so in that
        // case onCheckedChanged is called directly. Otherwise, check() triggers it.
        if (mSegmented.getCheckedRadioButtonId() == R.id.elige_equipo_primera) {
            onCheckedChanged(mSegmented, R.id.elige_equipo_primera);
        } else {
            mSegmented.check(R.id.elige_equipo_primera);
        }

    }

    /***
     * ADAPTADOR
     ***/
    private class SettingsNotificationEquiposAdapter extends RecyclerView.Adapter {

        /**
         * The list passed at construction. getEquipos returns this same instance, so the fragment
         * can compare identity and search it for rows.
         */
        private List<Competidor> mEquipos;

        private SettingsNotificationEquiposAdapter(List<Competidor> equipos) {
            this.mEquipos = equipos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ServicioNotificacionesEquiposViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Competidor equipo = mEquipos.get(position);
            // Each bind takes the team's service from the translation map. It passes whether that
            // service is not pending, whether it is active, and the fragment as the switch
            // listener.
            ServicioNotificaciones notificaciones = traductorEquiposToServicios.get(equipo.getId());

            ((ServicioNotificacionesEquiposViewHolder) holder)
                    .onBind(equipo, notificaciones, !servicesWaitingResponse.contains(notificaciones.getId()), activedServices.contains(notificaciones.getId()), ConfiguracionNotificacionesEquiposFragment.this);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mEquipos == null ? 0 : mEquipos.size();
        }

        public List<Competidor> getEquipos() {
            return mEquipos;
        }
    }

}
