/*
 * Shows the notification services as a switch list and subscribes or unsubscribes the device when
 * a switch changes. onViewCreated either populates from lists handed in through the setters or
 * runs GetSuscriptionsTask, which fetches the device's active subscription ids and the shared
 * service list, then calls populate to filter, sort and bind them. Toggling a switch records the
 * service id in servicesWaitingResponse, which the adapter checks when binding that row, and runs
 * ChangeSuscriptionTask, whose result goes through onFinalStatus to update activedServices and
 * persisted data and rebind that one row. allServices, activedServices and servicesWaitingResponse
 * are shared by the tasks' callbacks and the adapter.
 */
package tv.obs.ovp.android.AMXGEN.fragments.ajustes;

import android.content.Context;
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

import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ListaServiciosNotificaciones;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ServicioNotificaciones;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.configuracion.ConfiguracionSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.configuracion.OnServicioNotificacionesIteractionListener;
import tv.obs.ovp.android.AMXGEN.holders.configuracion.ServicioNotificacionesViewHolder;
import tv.obs.ovp.android.AMXGEN.notifications.PrivateServer;
import tv.obs.ovp.android.AMXGEN.utils.PersistentData;

/**
 * Fragment que administra los ajustes de noticaciones
 * <br/>Lista de opciones de notificacione y switches para administrarlos
 */

public class ConfiguracionNotificacionesFragment extends BaseFragment implements OnServicioNotificacionesIteractionListener {
    /**
     * Services to list; populate replaces it with the filtered, sorted copy, so it is also the
     * list the adapter holds and that notifyItemChanged indexes into.
     */
    private List<ServicioNotificaciones> allServices;
    /**
     * Ids of services the device is subscribed to; null until a setter or the fetch fills it, and
     * populate treats null as not loaded.
     */
    private List<String> activedServices;
    /**
     * Ids whose subscription change is still in flight; an id is added once per toggle and one
     * occurrence is removed per result, so two quick toggles keep it pending until both return.
     */
    private List<String> servicesWaitingResponse;
    //Vistas
    private RecyclerViewObservable mRecyclerViewObservable;
    private View error_container;
    private View progres_container;
    //Adapter
    private SettingsNotificationOptionAdapter mAdapter;
    //Task
    private GetSuscriptionsTask mTask;

    /**
     * No analytics are sent from this screen.
     */
    @Override
    public void analiticaStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so pending ids are kept if the view is recreated.
        servicesWaitingResponse = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servicios_notificaciones, container, false);
        mRecyclerViewObservable = (RecyclerViewObservable) view.findViewById(R.id.servicios_notificaciones_container);
        error_container = view.findViewById(R.id.servicios_notificaciones_error);
        progres_container = view.findViewById(R.id.servicios_notificaciones_progres);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress is shown first in both branches; populate then switches to content or error.
        showProgres();
        // Lists passed through the setters let the screen skip the network fetch; an empty service
        // list or a missing active list triggers a fetch.
        if (allServices == null || allServices.size() <= 0 || activedServices == null) {
            launchGetSupscriptions();
        } else {
            populate();
        }
    }

    @Override
    public void refreshDataChildren() {
        // Only reloads while nothing has been bound yet; once the adapter exists a refresh keeps
        // the current list.
        if (mAdapter != null) {
            return;
        }
        showProgres();
        launchGetSupscriptions();
    }

    public void setActivedServices(List<String> activedServices) {
        this.activedServices = activedServices;
    }

    public void setAllServices(List<ServicioNotificaciones> allServices) {
        this.allServices = allServices;
    }

    private void populate() {
        // Task callbacks can arrive after the fragment is detached, when there is no context to
        // build views with.
        if (!isAdded()) {
            return;
        }
        if (allServices == null || allServices.size() <= 0 || activedServices == null) {
            showError();
            return;
        }
        // Keeps only services whose id equals the current edition's notifications id; with edition
        // id X only entries whose getId is X stay, and with no match an empty list is bound and
        // shown as content, not the error view.
        List<ServicioNotificaciones> filtrados = new ArrayList<>();
        for (ServicioNotificaciones servicio : allServices) {
            if (TextUtils.equals(servicio.getId(), UEMaster.getMaster(getContext()).getEdition().getIdNotifications())) {
                filtrados.add(servicio);
            }
        }
        // Overwriting the field keeps adapter row lookups on the same indexes as the bound list;
        // populating again just refilters an already filtered list.
        allServices = filtrados;
        // Uses the natural ordering of ServicioNotificaciones, which also sets the order in which
        // section headers appear.
        Collections.sort(allServices);
        mAdapter = new SettingsNotificationOptionAdapter(getContext(),allServices);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewObservable.setLayoutManager(linearLayoutManager);
        mRecyclerViewObservable.setAdapter(mAdapter);
        showContent();
    }

    private void launchGetSupscriptions() {
        // Cancelling an older fetch keeps it from populating, so only the newest result is shown.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        mTask = new GetSuscriptionsTask();
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo"});
    }

    private void showError() {
        Utils.changeVisibility(getContext(),error_container,progres_container,mRecyclerViewObservable);
    }

    private void showProgres() {
        Utils.changeVisibility(getContext(),progres_container,error_container,mRecyclerViewObservable);
    }

    private void showContent() {
        Utils.changeVisibility(getContext(),mRecyclerViewObservable,progres_container,error_container);
    }

    @Override
    public void onServicioNotificacionesSwitchChange(ServicioNotificaciones servicioNotificaciones, boolean activado) {
        // The id is marked pending before the request starts, so any rebind in the meantime
        // reflects the waiting state.
        servicesWaitingResponse.add(servicioNotificaciones.getId());
        ChangeSuscriptionTask task = new ChangeSuscriptionTask(activado,servicioNotificaciones);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * resultado.first is the state the service ended in, not whether the call worked: a successful
     * request returns the requested state and a failed one its opposite.
     */
    private void onFinalStatus(Pair<Boolean,ServicioNotificaciones> resultado) {
        servicesWaitingResponse.remove(resultado.second.getId());
        if (resultado.first) {
            // An empty NOTIF_REMOVED value is stored after any result that leaves the service
            // active; a result that leaves it inactive stores that service's id instead.
            PersistentData.setString(getContext(), "NOTIF_REMOVED","");
            // A true state for an id already in the list comes from a failed unsubscribe (the task
            // returned !false), so the list stays as is and the user sees the error.
            if (!activedServices.contains(resultado.second.getId())) {
                activedServices.add(resultado.second.getId());
            } else {
                showSnackbarError();
            }

        } else {
            PersistentData.setString(getContext(), "NOTIF_REMOVED",resultado.second.getId());
            // Likewise a false state for an id not in the list comes from a failed subscribe,
            // which returned !true.
            if (activedServices.contains(resultado.second.getId())) {
                activedServices.remove(resultado.second.getId());
            } else {
                showSnackbarError();
            }
        }
        if (mAdapter != null) {
            // Rebinds only that row, whichever branch ran, so its switch leaves the pending state.
            mAdapter.notifyItemChanged(resultado.second);
        }
    }

    private void showSnackbarError() {
        SpannableStringBuilder bld = new SpannableStringBuilder();
        bld.append(getResources().getString(R.string.ajustes_configuracion_error_suscripcion_notificaciones));
        Snackbar.make(mRecyclerViewObservable,bld,Snackbar.LENGTH_LONG).show();
    }

    /**
     * Task para cargar la información de las notificaciones y lanzar la llamada a activas y a todas.
     *
     */
    private class GetSuscriptionsTask extends AsyncTask<String,Void,List<String>> implements ListaServiciosNotificaciones.OnListaServiciosNotificacionesTaskListener{

        @Override
        protected List<String> doInBackground(String... params) {
            // If the shared list is not ready, init is started with this task as its listener, and
            // allServices is only filled when onListaServiciosNotificacionesPostExecute runs;
            // populate may run before that and show the error view, and the callback then
            // populates again once the active list is known.
            if (!ListaServiciosNotificaciones.getInstance().isReady()) {
                ListaServiciosNotificaciones.init(getContext(),true, this);
            } else {
                // With the shared list already loaded it is read directly, and populate runs from
                // onPostExecute.
                allServices = ListaServiciosNotificaciones.getInstance().getServiciosNotificaciones();
            }
            // Fetched on this background thread in both branches; a null result becomes an empty
            // list in onPostExecute.
            return PrivateServer.getSuscriptionsList(getContext());
        }

        @Override
        protected void onPostExecute(List<String> result) {
            // Cleared first so the next launch does not try to cancel a finished task.
            mTask = null;
            if (isCancelled()) {
                return;
            }
            if (result != null) {
                activedServices = result;
            } else {
                activedServices = new ArrayList<>();
            }
            populate();
        }

        @Override
        public void onListaServiciosNotificacionesPostExecute(List<ServicioNotificaciones> serviciosNotificaciones) {
            // Unregisters so later loads of the shared list do not call back into this task.
            ListaServiciosNotificaciones.getInstance().removeCallback(this);
            allServices = serviciosNotificaciones;
            if (activedServices != null) {
                populate();
            }
        }
    }

    /**
     * Task que realiza la llamada para suscribir y des suscrivir a servicios de notificaciones
     *
     */
    private class ChangeSuscriptionTask extends AsyncTask<Void,Void,Pair<Boolean,ServicioNotificaciones>> {

        private boolean newState;
        private ServicioNotificaciones mServicioNotificaciones;

        private ChangeSuscriptionTask(boolean newState, ServicioNotificaciones servicioNotificaciones) {
            this.newState = newState;
            mServicioNotificaciones = servicioNotificaciones;
        }

        @Override
        protected Pair<Boolean, ServicioNotificaciones> doInBackground(Void... params) {
            // A non-empty id from the server counts as success; null or empty yields the opposite
            // of the requested state, so the pair carries the state the row should show.
            String idSupscriotion = PrivateServer.addServiceSupcription(getContext(),newState,mServicioNotificaciones.getId());
            if (!TextUtils.isEmpty(idSupscriotion)) {
                return new Pair<>(newState,mServicioNotificaciones);
            }
            return new Pair<>(!newState,mServicioNotificaciones);
        }

        @Override
        protected void onPostExecute(Pair<Boolean, ServicioNotificaciones> result) {
            // Results arriving after the screen is gone are dropped, and the id then stays in
            // servicesWaitingResponse.
            if (getActivity() == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            onFinalStatus(result);
        }
    }

    private class SettingsNotificationOptionAdapter extends SectionablePublicidadRecyclerAdapter<ServicioNotificaciones,Void> {

        private static final int SELECT_TEAM_TYPE = 0;
        private static final int NOTIFICATION_TYPE = 1;

        private SettingsNotificationOptionAdapter(Context context, List<ServicioNotificaciones> servicioNotificacionesList) {
            super(context, servicioNotificacionesList, ServicioNotificaciones.class, Void.class);
        }

        @Override
        public boolean isTheSameSection(ServicioNotificaciones model, ServicioNotificaciones previousModel) {
            // Once the previous row is in the Noticias category, every following row counts as the
            // same section and starts no header; Noticias followed by Deportes stays one section.
            if (TextUtils.equals(previousModel.getCategoria(), "Noticias")) {
                return true;
            }
            return model != null && model.getCategoria().equals(previousModel.getCategoria());
        }

        @Override
        public int getViewTypeCount() {
            // Two item view types, matching the constants returned by
            // getItemViewTypeCustomization.
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // Both item view types use the same holder; viewType is not consulted.
            return ServicioNotificacionesViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ConfiguracionSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones item) {
            // The second argument is true when no change is pending for the id, the third when the
            // id is subscribed.
            if (!(holder instanceof ServicioNotificacionesViewHolder) || servicesWaitingResponse == null || activedServices == null) {
                return;
            }
            ((ServicioNotificacionesViewHolder) holder).onBind(item,!servicesWaitingResponse.contains(item.getId()),activedServices.contains(item.getId()), ConfiguracionNotificacionesFragment.this);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones item) {
            ((ConfiguracionSectionViewHolder) holder).onBind(item.getCategoria());
        }

        @Override
        public int getItemViewTypeCustomization(int positions) {
            // Entries whose id is -999 get SELECT_TEAM_TYPE and all others NOTIFICATION_TYPE; the
            // cast expects every adapter item to be a ServicioNotificaciones.
            if (TextUtils.equals(((ServicioNotificaciones) getItem(positions)).getId(),"-999")) {
                return SELECT_TEAM_TYPE;
            }
            return NOTIFICATION_TYPE;
        }

        @Override
        public View getHuecoView(int i, Void servicioNotificaciones, ViewGroup viewGroup) {
            // No slot views are created; getHuecoView returns null and the other hueco hooks are
            // empty.
            return null;
        }

        @Override
        public void startLoadHueco(View view, Void servicioNotificaciones) {

        }

        @Override
        public void resumeHueco(View view) {

        }

        @Override
        public void pauseHueco(View view) {

        }

        /**
         * Maps a model to an adapter position: allServices.indexOf gives its list index using
         * equals, indexOfValue finds the itemPositions entry holding that index, and keyAt returns
         * that entry's key, which is passed to RecyclerView as the position.
         */
        private void notifyItemChanged(ServicioNotificaciones item) {
            notifyItemChanged(itemPositions.keyAt(itemPositions.indexOfValue(allServices.indexOf(item))));
        }
    }
}
