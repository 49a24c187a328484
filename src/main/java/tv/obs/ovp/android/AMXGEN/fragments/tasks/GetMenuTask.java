/*
 * Runs the app's startup configuration from a headless fragment and reports the parsed menu to the
 * host through OnGetMenuTaskListener. onCreate fills the parser lists and calls initMaster, which
 * initializes the master for the device country if needed. Only after that does it request parser
 * rules, the ad structure and the menu JSON, because those URLs come from the master's edition.
 * Menu and ad JSON are cached in PersistentData and reused when a request fails. The menu is
 * parsed on an AsyncTask that also checks version control and registers for push. When parsing
 * finishes, the device's notification subscriptions are fetched and brought in line with the
 * current edition's notification id.
 */
package tv.obs.ovp.android.AMXGEN.fragments.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.parser.MenuParser;
import com.ue.projects.framework.ueversioncontrol.UEVersionControlManager;
import com.ue.projects.framework.ueversioncontrol.datatypes.UEAccessRule;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.application.UEApplication;
import tv.obs.ovp.android.AMXGEN.configuration.Configuration;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ListaServiciosNotificaciones;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ServicioNotificaciones;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.notifications.FCMServer;
import tv.obs.ovp.android.AMXGEN.notifications.PrivateServer;
import tv.obs.ovp.android.AMXGEN.parsertask.ParseDFPTask;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.PersistentData;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * The host activity must implement OnGetMenuTaskListener. Because the instance is retained, its
 * task fields survive configuration changes while mCallback is swapped on attach and detach.
 */
public class GetMenuTask extends Fragment {

    private OnGetMenuTaskListener mCallback;
    private GetMenuServiceTask mTask;
    /**
     * These ids are passed to MenuParser on the background thread. They are filled in onCreate
     * before any parse can start.
     */
    private ArrayList<String> whiteList = new ArrayList<>();
    /**
     * This list is passed to MenuParser next to the whitelist. It holds the empty id and link_app.
     */
    private ArrayList<String> noSelectableList = new ArrayList<>();
    private GetSuscriptionsTask mGetSuscriptionsTask;
    /**
     * Holds the notification ids the device is subscribed to, set in
     * GetSuscriptionsTask.onPostExecute. It stays null until then, which makes
     * checkNotificationsByEdition return early.
     */
    private List<String> activedServices;
    /**
     * Holds the full notification service catalog. It is set directly when the
     * ListaServiciosNotificaciones singleton is ready, otherwise later by its callback. If the
     * callback arrives after the subscription list, that round's reconciliation is skipped.
     */
    private List<ServicioNotificaciones> allServices;
    private ChangeSuscriptionTask mChangeSuscriptionTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The lists are filled before initMaster so that a parse started by the chain sees
        // complete lists.
        onCreateWhiteList();

        super.onCreate(savedInstanceState);

        // A retained fragment is not recreated on rotation, so onCreate, and with it initMaster,
        // runs once per fragment instance.
        setRetainInstance(true);

        initMaster();
    }



    private void loadMenu() {

        // There is no context while detached. Each Volley callback repeats this check because the
        // response can arrive after detach.
        if(getContext() == null){
            return ;
        }

        Log.d("LOADING_INIT_CONF", "LOADING MENU");

        String urlMenu = UEMaster.getMaster(getContext()).getEdition().getUrlMenu();

        VolleyConnection.Companion.getInstance(getContext())
                .createGetRequest(urlMenu, true, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(@NonNull String result) {
                        Log.d("LOADING_INIT_CONF", "LOADED MENU");

                        if(getContext() == null){
                            return ;
                        }

                        // The raw JSON is cached under MENU_JSON before parsing, so a later failed
                        // request can fall back to this copy.
                        PersistentData.setString(getContext(), "MENU_JSON", result);

                        parseMenu(result);
                    }

                    @Override
                    public void onError(@NonNull VolleyError error) {

                        Log.d("LOADING_INIT_CONF", "Error loading MENU -" + error.getMessage());

                        if(getContext() == null){
                            return ;
                        }


                        // Volley leaves networkResponse null when no HTTP response arrived, such
                        // as on a timeout or with no connection. Only failures that carry a status
                        // code are tracked.
                        if ( error.networkResponse != null ) {
                            StatsTracker.trackFallaFichero("configuracion" , urlMenu, error.networkResponse.statusCode);
                        }
                        // This falls back to the last cached menu. With no cache nothing is
                        // parsed, and the host receives neither pre- nor post-execute callbacks
                        // for this load.
                        String menuJSON = PersistentData.getString(getContext(), "MENU_JSON");

                        if(!TextUtils.isEmpty(menuJSON)){
                            parseMenu(menuJSON);
                        }
                    }
                });

    }


    private void parseMenu(String result) {


        // The task gets the application context rather than the activity, so it holds no reference
        // to an activity that may be destroyed while it runs.
        if (getActivity() != null && isAdded()){
            mTask = new GetMenuServiceTask(getActivity().getApplicationContext());
            // The thread pool lets the parse run alongside other AsyncTasks instead of queueing
            // behind them on the default serial executor.
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }


    }






    /**
     * Decides whether the master must be (re)loaded. Every branch ends by requesting parser rules,
     * ads and the menu, but on the init branch only once the master reports success.
     */
    private void initMaster() {
        if(getContext() == null){
            return ;
        }
        String countryCode = LanguageHelper.getCountry(getContext());
        String urlMaster = "https://static.example/master/marcaclaro-master-android.json";
        int version = Utils.getAppVersionCode(getContext());

        // This is true only when a master already exists and its edition country differs from the
        // current one. For example, a master loaded for "ES" on a device now reporting "MX" gives
        // true, while a first launch gives false.
        boolean isCountryChanged = (UEMaster.isInitialized()
                && !UEMaster.getMaster(getContext()).getEdition().getCountryCode().equals(countryCode)) ? true : false;

        // si cambia la edicion se vuelven asociar las notificaciones de esa edicion
        if(isCountryChanged){
            // NOTIF_REMOVED blocks one edition id from being resubscribed in
            // checkNotificationsByEdition. Clearing it lets the new edition's notifications be
            // subscribed.
            PersistentData.setString(getContext(), "NOTIF_REMOVED", "");
        }


        // The master is loaded on first use, or reloaded when the country no longer matches the
        // stored edition.
        boolean shouldInit = (!UEMaster.isInitialized()) || isCountryChanged;


        if(shouldInit){
            // This is always true inside this branch. It is passed to loadPubli as the force flag,
            // so ads are refetched for the freshly loaded edition.
            final boolean editionChanged = shouldInit;
            UEMaster.init(getContext(), urlMaster, version, countryCode, new UEMaster.MasterInterface() {


                @Override
                public void onMasterInitialized() {

                    if(getContext() == null){
                        return ;
                    }

                    Edition edition = UEMaster.getMaster(getContext()).getEdition();

                    // The sports manager uses the edition's site id, or a fixed default when the
                    // edition has none.
                    UEDeportivosManager.Companion.getInstance().initManager(!TextUtils.isEmpty(edition.getIdSite()) ? edition.getIdSite() : "19",
                            "https://api.example/sports/v1/events/preset/{idPreset}?timezoneOffset={timezoneoffset}&date={date}",
                            "https://api.example/sports/v1/events/count/live/preset/{idPreset}");

                    setParserRules();

                    // setup list of replacements
                    Connections.setReplacementDomains(UEMaster.getMaster(getContext()).getUniversalReplacementDomains());

                    // Ads and menu load only after the master is ready, since both read their URLs
                    // from its edition.
                    loadPubli(editionChanged);
                    loadMenu();
                }

                @Override
                public void onMasterError(String s) {
                    // On a master error nothing further is requested, so the host never receives
                    // the menu callbacks.
                    Log.d("LOADING_INIT_CONF", "Error loading MASTER");
                }
            });
        }
        else{
            Log.d("LOADING_INIT_CONF", "LOADING MENU NOT CHANGE EDITION");

            // Without force, ads are fetched only if no ad structure is available yet.
            loadPubli(false);

            setParserRules();
            loadMenu();
        }


    }




    /**
     * Fetches the chronicle parser rules and stores them through UEApplication. The request runs
     * independently of the menu, and on failure it is only logged and tracked, with no cached
     * fallback.
     */
    private void setParserRules() {
        if(getContext() == null){
            return ;
        }
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest("https://static.example/marca/reglas/claro_parser_cronicas_android_v2.json", true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(@NonNull String result) {
                UEApplication.setParseJsonRules(getContext(), result);
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                Log.d("JSON-RULES", "RULES NOT FOUND");
                if (error.networkResponse != null) {
                    StatsTracker.trackFallaFichero("configuracion", "https://static.example/marca/reglas/claro_parser_cronicas_android_v2.json", error.networkResponse.statusCode);
                }
            }
        });
    }

    /**
     * Fetches and parses the ad structure. When forze is true, an already available structure is
     * replaced.
     */
    public void loadPubli(final boolean forze){

        if(getContext() == null){
            return ;
        }

        Log.d("LOADING_INIT_CONF", "checkAdsStructure: try to loading ads");

        // An empty ad URL skips loading. Otherwise loading happens when no structure is available
        // or when forced. For example, with a URL set, a structure present and forze false,
        // nothing is fetched.
        if (!TextUtils.isEmpty(UEMaster.getMaster(getContext()).getEdition().getUrlDfp()) && (!AdHelper.isDFPStructureAvailable() || forze)){
            Log.d("LOADING_INIT_CONF", "enter in load ads");
            final String urlDFP = UEMaster.getMaster(getContext()).getEdition().getUrlDfp();

            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(urlDFP, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(@NonNull String result) {

                    Log.d("LOADING_INIT_CONF", "dfp loaded");

                    // The response is parsed first and then cached under DFP_JSON for the error
                    // fallback below.
                    new ParseDFPTask(result, null).execute(getContext());

                    PersistentData.setString(getContext(), "DFP_JSON", result);
                }

                @Override
                public void onError(@NonNull VolleyError error) {

                    Log.d("LOADING_INIT_CONF", "ERROR LOADING DFP");
                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero("DFP", urlDFP, error.networkResponse.statusCode);
                    }
                    // On failure, the last cached ad JSON is parsed instead.
                    String dfpJson = PersistentData.getString(getContext(), "DFP_JSON");

                    // Parseamos el dfp json
                    new ParseDFPTask(dfpJson, null).execute(getContext());


                }
            });

        }
        else{
            Log.d("LOADING_INIT_CONF", "checkAdsStructure: NOT LOADING ADS");
        }
    }







    /**
     * Fills the parser whitelist and the non-selectable list used by GetMenuServiceTask.
     */
    private void onCreateWhiteList() {

        //Se añaden los ID que deben seguir parseandose. Los ID que no estén en esta lista se ignoran en el parser.
        whiteList.add("portada");
        whiteList.add("noticias");
        whiteList.add("link_app");
        whiteList.add("conoce-apps");
        whiteList.add("tabs");
        whiteList.add("tabs_android");
        whiteList.add("web");
        whiteList.add("submenu");
        whiteList.add("directos");
        whiteList.add("marcador");
        whiteList.add("ultimahora");
        whiteList.add("mimarca");
        whiteList.add("resultadosFutbol");
        whiteList.add("resultadosBaloncesto");
        whiteList.add("resultadosBalonmano");
        whiteList.add("resultadosRugby");
        whiteList.add("resultadosTenis");
        whiteList.add("resultadosMotor");
        whiteList.add("resultadosCiclismo");
        whiteList.add("clasificacionFutbol");
        whiteList.add("tablaPorcentajeFutbol");
        whiteList.add("clasificacionBaloncesto");
        whiteList.add("clasificacionMotor");
        whiteList.add("clasificacionCiclismo");
        whiteList.add("clasificacionTenis");
        whiteList.add("calendario");
        whiteList.add("calendarioMotor");
        whiteList.add("trofeos");
        whiteList.add("trofeosFutbol");
        whiteList.add("favoritos");
        whiteList.add("ajustes");
        whiteList.add("suscribete");
        whiteList.add("conoce-apps");
        whiteList.add("notificaciones");
        whiteList.add("resultadosAgenda");

        // Both lists go to MenuParser as its non-selectable ids.
        noSelectableList.add("");
        noSelectableList.add("link_app");


    }






    /**
     * The callbacks run on the UI thread in this order: pre-execute before parsing, then
     * onVersionControlMatch only when a rule was found, then post-execute with the configuration,
     * which is null when parsing failed.
     */
    public interface OnGetMenuTaskListener {
        void onMenuTaskPreExecute();
        void onVersionControlMatch(UEAccessRule rule);
        void onMenuTaskPostExecute(MenuConfiguration menuConfiguration);
    }

    @Override
    public void onAttach(Context context) {

        try {
            // A host that does not implement the listener fails at attach time with a
            // ClassCastException that names the interface.
            mCallback = (OnGetMenuTaskListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity or parent Fragment must implement OnGetMenuTaskListener.");
        }

        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        // The callback is cleared on detach, so any late onPostExecute does not reach a host that
        // has gone away. Tasks keep running across configuration changes and are cancelled in
        // onDestroy.
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Retained tasks outlive detach, so they are stopped only here, when the fragment itself
        // is destroyed.
        cancel();
        super.onDestroy();
    }


    /**
     * Cancels the menu, subscription-list and subscription-change tasks. Passing true allows each
     * running background thread to be interrupted.
     */
    public void cancel(){
        if (mTask != null)
            mTask.cancel(true);
        if (mChangeSuscriptionTask != null)
            mChangeSuscriptionTask.cancel(true);
        if (mGetSuscriptionsTask != null)
            mGetSuscriptionsTask.cancel(true);
    }

    /**
     * This reflects only the menu parse. launchGetSupscriptions clears mTask, so the method
     * returns false once the parse result has been delivered.
     */
    public boolean isRunning() {
        return mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED;
    }


    /**
     * Parses the menu JSON on a background thread and also runs the version check and push
     * registration before parsing.
     */
    private class GetMenuServiceTask extends AsyncTask<String, Void, MenuConfiguration> {

        /**
         * This is set by checkControlVersion during doInBackground and read in onPostExecute.
         */
        private UEAccessRule rule = null;
        private Context context;


        private GetMenuServiceTask(Context context){
            this.context = context;
        }


        @Override
        protected void onPreExecute() {

            if (mCallback != null)
                mCallback.onMenuTaskPreExecute();

        }

        @Override
        protected MenuConfiguration doInBackground(String... params) {


            // The context is cleared in onPostExecute, so a reused task instance would return null
            // here.
            if(context != null){

                try {
                    String jsonString = params[0];

                    // The version check runs first, on this background thread, so that rule is
                    // ready when onPostExecute runs.
                    checkControlVersion(Utils.getAppVersionCode(context));


                    // Any exception from the parser or the resources lookup ends in the null
                    // return below.
                    return MenuParser.getMenuFromJSON(jsonString, whiteList, noSelectableList, context.getResources().getStringArray(R.array.menu_item_custom_keys));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(MenuConfiguration configuration) {

            // After each parse, subscription reconciliation starts whether or not a host is
            // currently attached.
            if (getActivity() != null && isAdded()){
                launchGetSupscriptions();
                if (mCallback != null){
                    // The version-control rule reaches the host before the menu, so the host can
                    // act on it first.
                    if (rule != null)
                        mCallback.onVersionControlMatch(rule);
                    if (configuration != null)
                        Configuration.getInstance().setParams(configuration.getConf());

                    mCallback.onMenuTaskPostExecute(configuration);
                }

                // The rule and context are cleared so the finished task keeps no references.
                rule = null;
                context = null;
            }

        }



        /**
         * Runs the synchronous version-control check and then registers or updates the push token.
         * Any exception is swallowed so the menu parse still proceeds.
         */
        private void checkControlVersion(int code){

            try {
                String deviceId = Build.MANUFACTURER;
                int sdkInt = Build.VERSION.SDK_INT;
                String versionAPI = "https://static.example/control-versiones/android/tv.obs.ovp.android.AMXGEN/version.json";
                rule = UEVersionControlManager.getInstance().performSyncCheck(code, sdkInt, deviceId, versionAPI,false);

                // check google play services
                if (Utils.checkPlayServices(getContext())) {


                    // A stored registration id means the device is already registered, so the
                    // token is updated instead of registered again.
                    String idNotificationInServer = PrivateServer.getRegistrationId(getContext());

                    if ( !TextUtils.isEmpty(idNotificationInServer)) {

                        // fcm updating
                        FCMServer.fcmUpdate(getContext(), idNotificationInServer,idNotificationInServer );

                    } else {

                        // fcm register
                        FirebaseInstanceId.getInstance().getInstanceId()
                                .addOnCompleteListener(task -> {
                                    // A failed task or a missing token means no registration
                                    // happens on this run.
                                    if (!task.isSuccessful() || task.getResult() == null) {
                                        return;
                                    }

                                    // Get new Instance ID token
                                    String token = task.getResult().getToken();
                                    if (TextUtils.isEmpty(token)) {
                                        return;
                                    }

                                    FCMServer.fcmRegister(getContext(), token);
                                });
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }



    /**
     * Loads the notification catalog and the device's subscribed ids, then starts reconciliation
     * on the UI thread.
     */
    private class GetSuscriptionsTask extends AsyncTask<String, Void, List<String>> implements ListaServiciosNotificaciones.OnListaServiciosNotificacionesTaskListener{


        @Override
        protected List<String> doInBackground(String... arrays) {

            // If the catalog is not ready, it is initialized with this task as listener and
            // allServices is filled in the callback. Otherwise it is read straight away.
            if(!ListaServiciosNotificaciones.getInstance().isReady()){
                ListaServiciosNotificaciones.init(getContext(), true, this);
            }
            else{
                allServices = ListaServiciosNotificaciones.getInstance().getServiciosNotificaciones();
            }


            return PrivateServer.getSuscriptionsList(getContext());
        }


        @Override
        protected void onPostExecute(List<String> ids) {

            // Clearing mTask makes isRunning report false from this point.
            mTask = null;
            if (isCancelled()){
                return;
            }
            // A null result is treated as having no subscriptions. The current edition's id will
            // then be subscribed unless it is stored under NOTIF_REMOVED.
            if (ids != null){
                activedServices = ids;
            } else {
                activedServices = new ArrayList<>();
            }

            checkNotificationsByEdition();
        }

        @Override
        public void onListaServiciosNotificacionesPostExecute(List<ServicioNotificaciones> servicios) {
            // The callback is removed before the catalog is stored, so this task is not called
            // again by the singleton.
            ListaServiciosNotificaciones.getInstance().removeCallback(this);
            allServices = servicios;
        }
    }





    /**
     * Subscribes or unsubscribes one service on the server. The result pair's first value is the
     * state the device ends up in.
     */
    private class ChangeSuscriptionTask extends AsyncTask<Void, Void, Pair<Boolean, ServicioNotificaciones>> {


        private boolean newState;
        private ServicioNotificaciones mServicioNotificaciones;

        private ChangeSuscriptionTask(boolean newState, ServicioNotificaciones servicioNotificaciones){
            this.newState = newState;
            this.mServicioNotificaciones = servicioNotificaciones;
        }

        @Override
        protected Pair<Boolean, ServicioNotificaciones> doInBackground(Void... params) {


            // When the fragment is no longer added, no request is made and the opposite of the
            // requested state is returned, the same as a failed request.
            if (!isAdded()){
                return new Pair<>(!newState, mServicioNotificaciones);
            }

            String id = PrivateServer.addServiceSupcription(getContext(), newState, mServicioNotificaciones.getId());
            // A non-empty id returned by the server means the change was applied.
            if ( !TextUtils.isEmpty(id)) {
                return new Pair<>(newState, mServicioNotificaciones);
            }
            else{
                return new Pair<>(!newState, mServicioNotificaciones);
            }

        }



        @Override
        protected void onPostExecute(Pair<Boolean, ServicioNotificaciones> result) {


            // Results arriving after detach are dropped, so activedServices is not updated for
            // them.
            if (getActivity() != null && isAdded()){
                onFinalStatus(result);
            }

        }

    }




    /**
     * Cancels every tracked task before starting a new subscription fetch, so only one
     * reconciliation round is in flight at a time.
     */
    private void launchGetSupscriptions(){
        cancel();
        mTask = null;

        mGetSuscriptionsTask = new GetSuscriptionsTask();
        mGetSuscriptionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://push.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo");
    }


    /**
     * Keeps activedServices in step with the server. A true state adds the id if missing, and
     * false removes it, so repeated results leave no duplicates.
     */
    private void onFinalStatus(Pair<Boolean, ServicioNotificaciones> result){
        if (result.first){
            if (!activedServices.contains(result.second.getId())){
                activedServices.add(result.second.getId());
            }
            Log.d(GetMenuTask.class.getSimpleName(), "Unsuscribed successfully from notification id "+result.second.getId());
        } else {
            if (activedServices.contains(result.second.getId())){
                activedServices.remove(result.second.getId());
            }
            Log.d(GetMenuTask.class.getSimpleName(), "Suscribed successfully from notification id "+result.second.getId());
        }

    }

    /**
     * Unsubscribes every active service whose id is not the current edition's notification id, and
     * subscribes that id if it is in the catalog, not active and not stored under NOTIF_REMOVED.
     * For example, with edition id A, active [B] and catalog [A, B], B is unsubscribed and A is
     * subscribed.
     */
    private void checkNotificationsByEdition(){

        // Both lists, an attached fragment and an initialized master are needed, because the
        // edition id comes from the master.
        if(allServices == null || activedServices == null || !isAdded() || !UEMaster.isInitialized()){
            return ;
        }
        // An id stored under NOTIF_REMOVED is never resubscribed by this loop. initMaster clears
        // it when the country changes.
        String editionRemoved = PersistentData.getString(getContext(), "NOTIF_REMOVED");

        for(ServicioNotificaciones servicioNotificaciones : allServices){
            if(activedServices.contains(servicioNotificaciones.getId())){
                // Any active subscription that does not match the edition is removed, including
                // ones from a previous country's edition.
                if(!TextUtils.equals(UEMaster.getMaster(getContext()).getEdition().getIdNotifications(), servicioNotificaciones.getId())){
                    // des-suscripcion
                    mChangeSuscriptionTask = new ChangeSuscriptionTask(false, servicioNotificaciones);
                    mChangeSuscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            else{
                if(TextUtils.equals(UEMaster.getMaster(getContext()).getEdition().getIdNotifications(), servicioNotificaciones.getId())){
                    // si no se removió este id de notificaciones
                    if(!TextUtils.equals(editionRemoved, servicioNotificaciones.getId())){
                        // suscribimos
                        mChangeSuscriptionTask = new ChangeSuscriptionTask(true, servicioNotificaciones);
                        mChangeSuscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            }
        }

    }


}
