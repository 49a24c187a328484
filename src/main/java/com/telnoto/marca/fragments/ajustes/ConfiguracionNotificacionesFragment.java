/*
 * Shows the user's push-notification subscriptions as a sectioned list of switches and
 * team-selection rows. On view creation it makes sure a push registration id exists, using a
 * stored id, a Firebase token or a Huawei messaging token. It then calls loadData, which either
 * reuses the cached catalogue and active ids or runs getSubscriptions: the catalogue comes from
 * ListServicesNotifications, then the active ids from PrivateServer, then populate builds the
 * list. Flipping a switch marks its id as pending until the server answers, and onFinalStatus then
 * updates activedServices and redraws that row. Team rows open
 * ConfiguracionNotificacionesEquiposActivity, whose result can replace the active ids.
 */
package com.telnoto.marca.fragments.ajustes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.ConfiguracionNotificacionesEquiposActivity;
import com.telnoto.marca.datatypes.ajustes.ListServicesNotifications;
import com.telnoto.marca.datatypes.ajustes.NotificationGraph;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.configuracion.ConfiguracionSectionViewHolder;
import com.telnoto.marca.holders.configuracion.OnServicioNotificacionesIteractionListener;
import com.telnoto.marca.holders.configuracion.ServicioNotificacionesViewHolder;
import com.telnoto.marca.holders.notificaciones.SelectTeamNotificationViewHolder;
import com.telnoto.marca.notifications.FCMServer;
import com.telnoto.marca.notifications.NotificacionesCache;
import com.telnoto.marca.notifications.PrivateServer;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.MobileServicesUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfiguracionNotificacionesFragment extends BaseFragment implements OnServicioNotificacionesIteractionListener, SelectTeamNotificationViewHolder.OnSelectNotificationClickListener {

    private static final String TAG = "ConfNotifFragment";
    private RecyclerViewObservable mRecyclerViewObservable;
    private View error_container;
    private View progres_container;
    /**
     * Cleared and refilled by prepareStructureData on each call to populate.
     */
    private List<ServicioNotificaciones> allNotifications = new ArrayList<>();
    /**
     * Ids whose subscription change is still in flight; their switches are bound as not clickable
     * until onFinalStatus removes the id.
     */
    private List<String> servicesWaitingResponse;
    /**
     * Ids the server reports as subscribed, used to bind each switch as checked. It stays null
     * until getSubscriptions succeeds or a setter or activity result supplies it, and populate
     * shows the error view while it is null.
     */
    private ArrayList<String> activedServices;
    private SettingsNotificationOptionAdapter mAdapter;
    /**
     * Catalogue tree of notification services; null or empty makes onFinishGetSubscriptions show
     * the error view.
     */
    private List<NotificationGraph> allServices;


    @Override
    public void analiticaStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance rather than per view, so pending ids outlive a recreated
        // view.
        servicesWaitingResponse = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servicios_notificaciones, container, false);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewObservable = (RecyclerViewObservable) view.findViewById(R.id.servicios_notificaciones_container);
        mRecyclerViewObservable.setLayoutManager(gridLayoutManager);
        error_container = view.findViewById(R.id.servicios_notificaciones_error);
        progres_container = view.findViewById(R.id.servicios_notificaciones_progres);
        Log.d("NotificationsPref", "getIdsNotificationsPreferences: " + NotificacionesCache.getInstance().getIdNotificacionCached(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgres();
        // A stored registration id skips token fetching. Otherwise Google services are tried
        // before Huawei services, and with neither the error view is shown.
        if (!TextUtils.isEmpty(FCMServer.getRegistrationId(getContext()))) {
            loadData();
        } else {
            boolean isGmsAvailable = Utils.isGmsAvailable(getContext());
            boolean isHmsAvailable = Utils.isHmsAvailable(getContext());

            if (isGmsAvailable) {
                Log.i("firebase_Token", "get token: begin");
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // On a failed token fetch the error view is shown.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        showError();
                        return;
                    }

                    final String tokenFCM = task.getResult();
                    Log.d(TAG, "Firebase Token: " + tokenFCM);
                    // An empty token still loads data, just without registering it with FCMServer.
                    if (!TextUtils.isEmpty(tokenFCM)) {
                        FCMServer.fcmRegister(getContext(), tokenFCM, new PrivateServer.PrivateServerCallBack() {
                            @Override
                            public void onSuccess() {
                                loadData();
                            }

                            @Override
                            public void onError() {
                                showError();
                            }
                        });
                    } else {
                        loadData();
                    }
                });

            } else if(isHmsAvailable){
                Log.i("Huawei_Token", "get token: begin");
                try {
                    // Without a context the token fetch is skipped and data loads directly. An
                    // exception from the fetch is only logged and changes no view here.
                    if(getContext() != null)
                        MobileServicesUtils.Companion.getMessagingToken(getContext(), this::loadData);
                    else
                        loadData();
                } catch (Exception ex){
                    Log.d(TAG, "Fetching Huawei token: " + ex);
                }
            } else {
                showError();
            }
        }
    }

    /**
     * Reuses the catalogue and active ids already held, for example when the view is recreated for
     * the same fragment, so no network request is made.
     */
    private void loadData() {
        if (allServices != null && allServices.size() > 0 && activedServices != null) {
            populate();
        } else {
            getSubscriptions();
        }
    }

    @Override
    public void refreshDataChildren() {
        // Only reloads while no adapter exists; once the list has been built this call does
        // nothing.
        if (mAdapter == null) {
            showProgres();
            getSubscriptions();
        }
    }

    private void getSubscriptions() {
        // A ready singleton gives the catalogue synchronously; otherwise init delivers it to the
        // callback later.
        if (ListServicesNotifications.getInstance().isReady()) {
            allServices = ListServicesNotifications.getInstance().getServiciosNotificaciones();
            onFinishGetSubscriptions();
        } else {
            ListServicesNotifications.init(getContext(), graph -> {
                allServices = graph;
                onFinishGetSubscriptions();
            });
        }
    }

    private void onFinishGetSubscriptions() {
        // A detached fragment stops here without touching any view.
        if (getContext() == null) return;
        if (allServices == null || allServices.size() == 0) {
            showError();
            return;
        }
        // The response must be a JSON object whose "idsServicios" holds the id array. For example,
        // {"idsServicios":["12","","7"]} gives activedServices ["12","7"] because empty entries
        // are dropped.
        PrivateServer.getSubscriptions(getContext(), new VolleyConnectionListener() {
            @Override
            public void onSuccess(String content) {
                if (TextUtils.isEmpty(content)) {
                    showError();
                } else {
                    JSONArray idServiciosArray;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // get throws JSONException when the key is missing, which shows the error
                        // view. Converting the value to a string and parsing it accepts both a
                        // real array and a string holding array JSON.
                        idServiciosArray = new JSONArray(jsonObject.get("idsServicios").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError();
                        return;
                    }

                    ArrayList<String> idsServices = new ArrayList<>();
                    for (int i = 0; i < idServiciosArray.length(); i++) {
                        String idService = idServiciosArray.optString(i);
                        if (!TextUtils.isEmpty(idService)) {
                            idsServices.add(idService);
                        }
                    }
                    // Replaces any earlier list, so server state overrides ids set through the
                    // setter or an activity result.
                    activedServices = new ArrayList<>();
                    activedServices.addAll(idsServices);
                    populate();
                }
            }

            @Override
            public void onError(VolleyError error) {
                showError();
                // Failure stats are recorded only when an HTTP response exists, for example not on
                // a timeout without a status code.
                if (getContext() != null && error.networkResponse != null)
                    StatsTracker.trackFallaFichero(getContext(), "configuracion", PrivateServer.getUrlSubscriptions(getContext()), error.networkResponse.statusCode);
            }
        });
    }

    private void populate() {
        // Network callbacks can arrive after the fragment is detached; in that case nothing is
        // drawn.
        if (isAdded()) {
            if (allServices != null && allServices.size() > 0 && activedServices != null) {
                prepareStructureData(allServices);
                // The adapter is created once and keeps a reference to allNotifications. Later
                // calls attach it to a recreated view if needed and notify it.
                if (mAdapter == null) {
                    configureAdapter();
                } else if (mRecyclerViewObservable.getAdapter() != mAdapter) {
                    mRecyclerViewObservable.setAdapter(mAdapter);
                }
                mAdapter.notifyDataSetChanged();
                showContent();
            } else {
                showError();
            }
        }
    }

    private void configureAdapter() {
        SettingsNotificationOptionAdapter mAdapter = new SettingsNotificationOptionAdapter(getContext(), allNotifications);
        this.mAdapter = mAdapter;
        mRecyclerViewObservable.setAdapter(mAdapter);
    }

    /**
     * Scans only the notifications directly on each top-level graph, not nested graphs, and keeps
     * those whose id equals the current edition's notification id. With that id "5", only entries
     * whose id is "5" end up in the list.
     */
    private void prepareStructureData(List<NotificationGraph> servicios) {
        allNotifications.clear();
        for (NotificationGraph servicio : servicios) {
            if (servicio.getNotifications() != null && servicio.getNotifications().size() > 0) {
                for (ServicioNotificaciones notification : servicio.getNotifications()) {
                    if (TextUtils.equals(notification.getId(), UEMaster.getMaster(getContext()).getEdition().getIdNotifications())) {
                        allNotifications.add(notification);
                    }
                }
            }
        }
    }

    private void showError() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), error_container, progres_container, mRecyclerViewObservable);
    }

    private void showProgres() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), progres_container, error_container, mRecyclerViewObservable);
    }

    private void showContent() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), mRecyclerViewObservable, progres_container, error_container);
    }

    /**
     * first is the state the server now holds: the requested state on success, or its opposite on
     * error. Adding an id already present, or removing one already absent, means nothing changed,
     * which happens on a failed request, so a snackbar is shown. For example, turning on id "7"
     * fails, giving (false, n); "7" is absent, so the snackbar appears and the row rebinds
     * unchecked and clickable.
     */
    private void onFinalStatus(Pair<Boolean, ServicioNotificaciones> statusNotification) {
        servicesWaitingResponse.remove(statusNotification.second.getId());
        if (statusNotification.first) {
            if (!activedServices.contains(statusNotification.second.getId())) {
                activedServices.add(statusNotification.second.getId());
            } else {
                showSnackbarError();
            }
        } else {
            if (activedServices.contains(statusNotification.second.getId())) {
                activedServices.remove(statusNotification.second.getId());
            } else {
                showSnackbarError();
            }
        }
        // Rebinding the row re-enables the switch, since the id has just left
        // servicesWaitingResponse.
        if (mAdapter != null)
            mAdapter.notifyItemChanged(statusNotification.second);
    }

    private void showSnackbarError() {
        SpannableStringBuilder snackbarText = new SpannableStringBuilder();
        snackbarText.append(getResources().getString(R.string.ajustes_configuracion_error_suscripcion_notificaciones));
        Snackbar snackbar = Snackbar.make(mRecyclerViewObservable, snackbarText, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Replaces the active-id list that rows read on their next bind.
     */
    public void setActivedServices(ArrayList<String> activedServices) {
        this.activedServices = activedServices;
    }

    /**
     * Replaces the list that prepareStructureData clears and refills and that configureAdapter
     * hands to a new adapter.
     */
    public void setAllNotifications(List<ServicioNotificaciones> allNotifications) {
        this.allNotifications = allNotifications;
    }

    @Override
    public void onServicioNotificacionesSwitchChange(final ServicioNotificaciones notificacion, final boolean newState) {
        // The id is marked pending before the request so that later binds show the switch as not
        // clickable.
        servicesWaitingResponse.add(notificacion.getId());
        // Both outcomes go through onFinalStatus, with success passing newState and error passing
        // !newState, and only while the fragment is still added.
        PrivateServer.addServiceSupcription(getContext(), newState, notificacion.getId(), new PrivateServer.PrivateServerCallBack() {
            @Override
            public void onSuccess() {
                Pair<Boolean, ServicioNotificaciones> statusNotification = new Pair<>(newState, notificacion);
                if (isAdded()) {
                    onFinalStatus(statusNotification);
                }
            }

            @Override
            public void onError() {
                Pair<Boolean, ServicioNotificaciones> statusNotification = new Pair<>(!newState, notificacion);
                if (isAdded()) {
                    onFinalStatus(statusNotification);
                }
            }
        });
    }

    /**
     * Depth-first search for the first graph whose categoria equals category, checking the node
     * before its children and skipping null children. It returns null when nothing matches. For
     * example, a root "Futbol" with a child "Liga" searched for "Liga" fails on the root,
     * recurses, and returns the child.
     */
    private NotificationGraph getNotificationGraph(String category, NotificationGraph serviceNotification) {
        if(!TextUtils.isEmpty(serviceNotification.getCategoria()) && serviceNotification.getCategoria().equals(category)) {
            return serviceNotification;
        } else {
            if (serviceNotification.getNotificationsGraphs() != null) {
                for (NotificationGraph notification : serviceNotification.getNotificationsGraphs()) {
                    if (notification != null) {
                        NotificationGraph notificationGraph = getNotificationGraph(category, notification);
                        if (notificationGraph != null) {
                            return notificationGraph;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onNotificationClick(ServicioNotificaciones servicioNotificaciones) {
        // Id "-2" opens the team screen with no extras and no result. Other rows look up the graph
        // whose category equals the tapped row's name and pass its notifications, the title and
        // the current active ids, expecting a result for request 100. When no graph matches, an
        // empty list is passed.
        if (!servicioNotificaciones.getId().equals("-2")) {
            ArrayList<ServicioNotificaciones> servicios = new ArrayList<>();

            for (NotificationGraph service : allServices) {
                NotificationGraph myService = getNotificationGraph(servicioNotificaciones.getNombre(), service);
                if (myService != null) {
                    servicios.addAll(myService.getNotifications());
                    break;
                }
            }

            Intent intent = new Intent(getActivity(), ConfiguracionNotificacionesEquiposActivity.class);
            intent.putParcelableArrayListExtra("notifications", servicios);
            intent.putExtra("title", servicioNotificaciones.getNombre());
            intent.putStringArrayListExtra("activeServices", activedServices);
            startActivityForResult(intent, 100);
        } else {
            startActivity(new Intent(getActivity(), ConfiguracionNotificacionesEquiposActivity.class));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New active ids are accepted only for request 100 with RESULT_OK and the extra present.
        // Rows pick them up when they are next bound.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK && data.hasExtra("activeServices")) {
            activedServices = data.getStringArrayListExtra("activeServices");
        }
    }

    /**
     * Sectioned adapter over allNotifications. It has a section header per category and two row
     * kinds, and its ad hooks are inert because the ad item type is Void.
     */
    private class SettingsNotificationOptionAdapter extends SectionablePublicidadRecyclerAdapter<ServicioNotificaciones, Void> {

        private static final int SELECT_TEAM_TYPE = 0;
        private static final int NOTIFICATION_TYPE = 1;

        private SettingsNotificationOptionAdapter(Context context, List<ServicioNotificaciones> items) {
            super(context, items, ServicioNotificaciones.class, Void.class);
        }

        @Override
        public boolean isTheSameSection(ServicioNotificaciones item1, ServicioNotificaciones item2) {
            if(TextUtils.equals(item2.getCategoria(),"Noticias"))
                return true;
            else
                return item1 != null && item1.getCategoria().equals(item2.getCategoria());
        }

        @Override
        public View getHuecoView(int position, Void fact, ViewGroup parent) {
            return null;
        }

        @Override
        public boolean hasToRefresh(Void adItem) {
            return false;
        }

        @Override
        public void reloadHueco(ViewGroup parent, Void adItem) {
        }

        @Override
        public void startLoadHueco(View convertView, Void adItem) {
        }

        @Override
        public boolean isHuecoLoaded(View convertView, Void adItem) {
            return false;
        }

        @Override
        public void resumeHueco(View convertView) {
        }

        @Override
        public void pauseHueco(View convertView) {
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ConfiguracionSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones value) {
            ((ConfiguracionSectionViewHolder) holder).onBind(value.getCategoria());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            switch (viewType){
                case SELECT_TEAM_TYPE:
                    vh = SelectTeamNotificationViewHolder.OnCreate(parent, ConfiguracionNotificacionesFragment.this);
                    break;
                case NOTIFICATION_TYPE:
                // Any unexpected view type falls back to a switch row.
                default:
                    vh = ServicioNotificacionesViewHolder.onCreate(parent);

            }
            return vh;
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones value) {

            if(holder instanceof ServicioNotificacionesViewHolder){
                // Switch rows are bound only when both id lists exist, so a row bound before the
                // active ids arrive is left unbound. An id in servicesWaitingResponse gives
                // clickable false; an id in activedServices gives checked true.
                if (servicesWaitingResponse != null && activedServices != null) {
                    boolean clickable = !servicesWaitingResponse.contains(value.getId());
                    boolean checked = activedServices.contains(value.getId());
                    ((ServicioNotificacionesViewHolder) holder).onBind(value, clickable, checked, ConfiguracionNotificacionesFragment.this);
                }
            } else if(holder instanceof SelectTeamNotificationViewHolder){
                ((SelectTeamNotificationViewHolder) holder).onBind(value);
            }

        }

        @Override
        public int getItemViewTypeCustomization(int position) {

            ServicioNotificaciones servicioNotificaciones = (ServicioNotificaciones) getItem(position);

            // Ids "-2" and "-1" render as team-selection rows; every other id renders as a switch.
            if(TextUtils.equals(servicioNotificaciones.getId(), "-2") //Select team
                    || TextUtils.equals(servicioNotificaciones.getId(), "-1"))
                return SELECT_TEAM_TYPE;
            else
                return NOTIFICATION_TYPE;
        }

        private void notifyItemChanged(ServicioNotificaciones servicioNotificacion) {
            // The item's index in allNotifications is searched among the values of itemPositions,
            // and the matching key is used as the row position to notify. This lets the position
            // differ from the list index when section headers sit between rows.
            notifyItemChanged(itemPositions.keyAt(itemPositions.indexOfValue(allNotifications.indexOf(servicioNotificacion))));
        }
    }

}
