/*
 * Shows a list of notification services, each bound to a row with a switch, and keeps the ids of
 * the services the user is subscribed to. newInstance stores the full list and the active ids in
 * the arguments; onCreate reads them back, and onViewCreated either fills the RecyclerView or
 * shows the error view. Turning a switch calls onServicioNotificacionesSwitchChange, which marks
 * the id as waiting and sends the request through PrivateServer. The callback hands the resulting
 * state to onFinalStatus, which updates the active ids, reports a copy to the host activity and
 * refreshes that row. The adapter reads activedServices and servicesWaitingResponse each time it
 * binds a row.
 */
package com.telnoto.marca.fragments.ajustes;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.configuracion.OnServicioNotificacionesIteractionListener;
import com.telnoto.marca.holders.configuracion.ServicioNotificacionesViewHolder;
import com.telnoto.marca.notifications.PrivateServer;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracionNotificacionesExtraFragment extends BaseFragment implements OnServicioNotificacionesIteractionListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_NOTIFICATIONS = "notifications";
    public static final String ARG_ACTIVE_SERVICES = "activeServices";

    /**
     * Implemented by the host activity, which onAttach checks for; it receives a copy of the
     * active ids after each request finishes.
     */
    public interface OnUpdatedActiveNotifications{
        public void onUpdateNotifications( List<String> services);
    }

    private NotificacionesExtraAdapter mAdapter;
    private View mProgressView;
    private View mErrorView;
    private LinearLayout mContainerView;
    private RecyclerView recyclerView;
    private List<ServicioNotificaciones> allNotifications;
    /**
     * Ids of subscribed services; onCreate guarantees it is non-null afterwards.
     */
    private List<String> activedServices;
    /**
     * Ids whose subscription request has not answered yet; the adapter binds those rows with false
     * as the second onBind argument.
     */
    private List<String> servicesWaitingResponse;
    private OnUpdatedActiveNotifications mListener;

    /**
     * Both lists go into the arguments Bundle, so they are available again when the fragment is
     * recreated from its arguments.
     */
    public static ConfiguracionNotificacionesExtraFragment newInstance(ArrayList<ServicioNotificaciones> allNotifications, ArrayList<String> actives) {
        ConfiguracionNotificacionesExtraFragment fragment = new ConfiguracionNotificacionesExtraFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_NOTIFICATIONS, allNotifications);
        args.putStringArrayList(ARG_ACTIVE_SERVICES, actives);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the arguments are read, so it is non-null even when there are no
        // arguments.
        servicesWaitingResponse = new ArrayList<>();
        if (getArguments() != null){
            allNotifications = getArguments().getParcelableArrayList(ARG_NOTIFICATIONS);
            activedServices = getArguments().getStringArrayList(ARG_ACTIVE_SERVICES);
        }
        // Null when there are no arguments or the key is absent; an empty list makes every row
        // bind as inactive.
        if (activedServices == null){
            activedServices = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The team-selection layout is reused, so its segmented group and team prompt are hidden
        // below.
        View rootView = inflater.inflate(R.layout.fragment_configuracion_notificacion_equipos, container, false);
        mErrorView = rootView.findViewById(R.id.elige_equipo_error);
        mProgressView = rootView.findViewById(R.id.elige_equipo_progress);
        mContainerView = (LinearLayout) rootView.findViewById(R.id.elige_equipo_content);

        SegmentedGroup group = (SegmentedGroup)rootView.findViewById(R.id.elige_equipo_segmented);
        group.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        TextView settingsNotificationSelectTeam = (TextView) rootView.findViewById(R.id.settings_notification_select_team);
        settingsNotificationSelectTeam.setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.elige_equipo_container);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or empty list shows the error view instead of an empty RecyclerView.
        if (allNotifications != null && allNotifications.size() > 0){
            populate();
        }else{
            showErrorView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement the interface, mListener stays null and onFinalStatus
        // reports nothing.
        if(context instanceof OnUpdatedActiveNotifications){
            mListener = (OnUpdatedActiveNotifications) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that onFinalStatus never reports to a detached activity.
        mListener = null;
        super.onDetach();
    }

    private void configureAdapter(){
        mAdapter = new NotificacionesExtraAdapter(getContext(), allNotifications);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The adapter is built only once; when onCreateView makes a new RecyclerView, the existing
     * adapter is attached to it again instead of being recreated.
     */
    private void populate(){
        if (isAdded()){
            if (allNotifications != null && allNotifications.size() > 0 && activedServices != null){
                if (mAdapter == null){
                    configureAdapter();
                }else if (recyclerView.getAdapter() != mAdapter){
                    recyclerView.setAdapter(mAdapter);
                }
                // Rebinding every row makes each one read the current active and waiting ids.
                mAdapter.notifyDataSetChanged();
                showContentView();
            }else{
                showErrorView();
            }
        }
    }

    private void showContentView(){
        Utils.changeVisibility(getContext(), mContainerView, mProgressView, mErrorView);
    }

    private void showErrorView(){
        Utils.changeVisibility(getContext(), mErrorView, mContainerView, mProgressView);
    }

    /**
     * status.first is the state to record. Example: switching id "x" on succeeds, so first is
     * true; "x" is not yet active and is added. If the request fails, first is false; "x" was
     * never added, so the else branch shows the error snackbar. The id leaves the waiting list
     * first, so the row rebound at the end is no longer in the waiting state.
     */
    private void onFinalStatus(Pair<Boolean, ServicioNotificaciones> status){
        servicesWaitingResponse.remove(status.second.getId());
        if (status.first){
            if (!activedServices.contains(status.second.getId())){
                activedServices.add(status.second.getId());
            }else{
                showSnackbarError();
            }
        }else{
            if (activedServices.contains(status.second.getId())){
                activedServices.remove(status.second.getId());
            }else{
                showSnackbarError();
            }
        }
        if (mListener != null){
            // A copy is sent so the listener cannot change this fragment's list.
            ArrayList<String> copy = new ArrayList<>(activedServices);
            mListener.onUpdateNotifications(copy);
        }
        if (mAdapter != null) {
            // Only the changed row is rebound, through the adapter's helper that maps the item to
            // its position.
            mAdapter.notifyItemChanged(status.second);
        }
    }

    private void showSnackbarError(){
        SpannableStringBuilder snackbarText = new SpannableStringBuilder();
        snackbarText.append(getResources().getString(R.string.ajustes_configuracion_error_suscripcion_notificaciones));

        // The snackbar is anchored to recyclerView, so it needs the view; callers reach here only
        // while isAdded() is true.
        Snackbar.make(recyclerView,snackbarText, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void analiticaStart() {
    }

    @Override
    public void onServicioNotificacionesSwitchChange(final ServicioNotificaciones servicioNotificaciones, final boolean activated) {
        // Added before the request so that any rebind while it is in flight sees the row as
        // waiting.
        servicesWaitingResponse.add(servicioNotificaciones.getId());
        PrivateServer.addServiceSupcription(getContext(), activated, servicioNotificaciones.getId(), new PrivateServer.PrivateServerCallBack() {
            @Override
            public void onSuccess() {
                final Pair<Boolean, ServicioNotificaciones> status = new Pair<Boolean, ServicioNotificaciones>(activated, servicioNotificaciones);
                // The answer may come after the fragment is removed; it is then dropped, and the
                // id stays in the waiting list.
                if (isAdded()) {
                    onFinalStatus(status);
                }
            }

            @Override
            public void onError() {
                // The request failed, so the opposite of the requested state is reported
                final Pair<Boolean, ServicioNotificaciones> status = new Pair<Boolean, ServicioNotificaciones>(!activated, servicioNotificaciones);
                if (isAdded()) {
                    onFinalStatus(status);
                }
            }
        });
    }

    /**
     * Plain list adapter built on the sectioned base class: one view type, and the section and
     * hueco hooks return null, false or do nothing.
     */
    private class NotificacionesExtraAdapter extends SectionablePublicidadRecyclerAdapter<ServicioNotificaciones, Void> {

        private NotificacionesExtraAdapter(Context context, List<ServicioNotificaciones> objects) {
            super(context, objects, ServicioNotificaciones.class, Void.class);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones section) {

        }

        @Override
        public boolean isTheSameSection(ServicioNotificaciones previous, ServicioNotificaciones currrent) {
            // Returning true for every pair tells the base class that no item starts a new
            // section.
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public boolean hasToRefresh(Void variableIterator) {
            return false;
        }

        @Override
        public View getHuecoView(int position, Void variableIterator, ViewGroup parent) {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ServicioNotificacionesViewHolder.onCreate(parent);
        }

        @Override
        public void pauseHueco(View hueco) {

        }

        @Override
        public void resumeHueco(View hueco) {

        }

        @Override
        public void reloadHueco(ViewGroup parent, Void huecoData) {

        }

        @Override
        public void startLoadHueco(View hueco, Void huecoData) {

        }

        @Override
        public boolean isHuecoLoaded(View hueco, Void huecoData) {
            return false;
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, ServicioNotificaciones item) {
            // The fragment is passed as the row's listener, so switch changes come back to
            // onServicioNotificacionesSwitchChange.
            if (holder instanceof ServicioNotificacionesViewHolder && servicesWaitingResponse != null && activedServices != null) {
                ((ServicioNotificacionesViewHolder) holder).onBind(item, !servicesWaitingResponse.contains(item.getId()), activedServices.contains(item.getId()), ConfiguracionNotificacionesExtraFragment.this);
            }
        }

        private void notifyItemChanged(ServicioNotificaciones servicioNotificaciones){
            // Converts the item's index in allNotifications to an adapter position through the
            // inherited itemPositions, whose values are list indices and keys are positions.
            // Example: if the item is at index 2 and itemPositions maps position 3 to 2, row 3 is
            // notified.
            notifyItemChanged(itemPositions.keyAt(itemPositions.indexOfValue(allNotifications.indexOf(servicioNotificaciones))));
        }
    }
}
