/*
 * Talks to a private notification server: it registers a push token, swaps an old token for a new
 * one, adds or removes a subscription to one service, and fetches the current subscriptions. Each
 * POST body carries the app version code as a string, the app id and the OS id, plus the token
 * fields. It is sent through postJson to the shared Volley connection. Replies are judged by their
 * "codigoAccion" field. Register and the subscription calls reduce it to success or error, while
 * update maps it onto the numeric PRIVATE_SERVER_UPDATE_RESPONSE codes. The subscription calls
 * read the token through FCMServer, while a local preferences file here keeps a stored
 * registration id and the version code saved with it.
 */
package com.telnoto.marca.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.android.volley.VolleyError;
import com.telnoto.marca.configuration.entorno.StaticURL;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener;

import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnoto.marca.utils.LogUtils;

/**
 * All members are static, and the abstract modifier keeps the class from being instantiated
 * directly.
 */
public abstract class PrivateServer {

    private static final String TAG = "UE";


    /**
     * Keys of the JSON request bodies; the server matches them by these exact strings.
     */
    public static final String NOTIFICATION_VERSION_APP = "idVersionAplicacion";
    public static final String NOTIFICATION_TOKEN = "token";
    public static final String NOTIFICATION_ID_APP = "idAplicacion";
    public static final String NOTIFICATION_ID_OS = "idSistemaOperativo";
    public static final String NOTIFICATION_TOKEN_OLD = "tokenAntiguo";
    public static final String NOTIFICATION_TOKEN_NEW = "tokenNuevo";
    public static final String NOTIFICATION_ID_SERVICES =  "idsServicios";

    /**
     * Keys read from the JSON reply: the action code decides the outcome, and the message is only
     * logged.
     */
    public static final String NOTIFICATION_RESPONSE_CODE = "codigoAccion";
    public static final String NOTIFICATION_RESPONSE_MSG = "mensaje";

    public static final String NOTIFICATION_RESPONSE_CODE_OK = "OK";
    public static final String NOTIFICATION_RESPONSE_CODE_ERROR = "error";
    public static final String NOTIFICATION_RESPONSE_CODE_TOKEN_NOT_EXIST = "ERROR_TOKEN_INEXISTENTE";
    public static final String NOTIFICATION_RESPONSE_CODE_VERSION_APP_NOT_EXIST = "ERROR_VERSION_APLICACION_INEXISTENTE";

    /**
     * Results handed to UpdateCallBack; 0 means the token was replaced, and the negative values
     * are the failure kinds.
     */
    public static final int PRIVATE_SERVER_UPDATE_RESPONSE_OK = 0;
    public static final int PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_TOKEN_NOT_FOUND = -3;
    public static final int PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_VERSION = -4;
    public static final int PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR = -5;

    public static final String NOTIFICACION_NOTICIAS_ID = "0";
    public static final String NOTIFICACION_EQUIPOS_ID = "-999";
    public static final String NOTIFICACION_NOTICIAS_CATEGORY = "Noticias";
    public static final String NOTIFICACION_EQUIPOS_CATEGORY = "Equipos";
    public static final String NOTIFICACION_EQUIPOS_NAME = "Selección de equipos";
    public static final String NOTIFICACION_OTROS_CATEGORY = "Otros";
    public static final String NOTIFICACION_MAS_DEPORTES_NAME = "Más deportes";
    public static final String NOTIFICACION_FUTBOL_CATEGORY = "Fútbol";
    public static final String NOTIFICACION_BALONCESTO_CATEGORY = "Baloncesto";

    /**
     * In register and the subscription methods, every branch that can fail or succeed ends in one
     * of these two methods.
     */
    public interface PrivateServerCallBack {
        void onSuccess();

        void onError();
    }

    /**
     * Registra un token
     */
    public static void register(Context mContext, String regId, PrivateServerCallBack callBack){
        JSONObject obj = new JSONObject();
        try {
            // The version code goes out as text, so a code of 42 is sent as "42".
            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(getAppVersionCode(mContext)));
            obj.put(NOTIFICATION_TOKEN, regId);
            obj.put(NOTIFICATION_ID_APP, StaticURL.APLICATION_ID);
            obj.put(NOTIFICATION_ID_OS, StaticURL.OPERATION_SYSTEM_ID);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that cannot be built is reported as an error without any request being made.
            callBack.onError();
            return;
        }
        LogUtils.verbose(TAG, "Registrando en servidor Privado..." );
        postJson(mContext, StaticURL.PRIVATE_SERVER_REGISTRATION_URL, obj, new VolleyJSONObjectConnectionListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Success requires the reply's action code to be exactly "OK", and any other
                // reply, including null, becomes onError.
                if (validateResponse(response)) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onError(VolleyError error) {
                callBack.onError();
            }
        });
    }

    /**
     * Receives one of the four PRIVATE_SERVER_UPDATE_RESPONSE values.
     */
    public interface UpdateCallBack {
        void onResult(int code);
    }

    public static void update(Context mContext, String tokenOld, String newToken, UpdateCallBack callBack){
        JSONObject obj = new JSONObject();
        try {
            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(getAppVersionCode(mContext)));
            obj.put(NOTIFICATION_ID_APP, StaticURL.APLICATION_ID);
            obj.put(NOTIFICATION_ID_OS, StaticURL.OPERATION_SYSTEM_ID);
            // The server needs both tokens so it can find the old record and replace its token.
            obj.put(NOTIFICATION_TOKEN_OLD, tokenOld);
            obj.put(NOTIFICATION_TOKEN_NEW, newToken);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        LogUtils.verbose(TAG, "Actualizando Token en servidor Privado..." );
        postJson(mContext, StaticURL.PRIVATE_SERVER_UPDATE_URL, obj, new VolleyJSONObjectConnectionListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The action code is translated: "OK" gives 0, a missing token gives -3, an
                // unknown app version gives -4 and anything else gives -5.
                callBack.onResult(validateResponseActualizarToken(response));
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure gives the same -5 as an unrecognised server code, so callers
                // cannot tell the two apart.
                callBack.onResult(PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR);
            }
        });
    }


    /**
     * Name of the preferences file and the two keys stored in it by setRegistrationId.
     */
    private static final String SHARED_PREFERENCES_FCM_NAME = "PreferencesClaroFCM";
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Gets the stored registration ID.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getFCMPreferences(context);
        // A missing key falls back to the empty string, so callers test length rather than null.
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.length() == 0) {
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    public static void setRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getFCMPreferences(context);
        // The current version code is saved next to the id, under PROPERTY_APP_VERSION.
        int appVersion = getAppVersionCode(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new id.
        editor.apply();
    }

    /**
     * Get preferences file
     */
    public static SharedPreferences getFCMPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; every read and write here goes through the
        // same file name.
        return context.getSharedPreferences(
                SHARED_PREFERENCES_FCM_NAME,
                Context.MODE_PRIVATE);

    }

    public static void addNoticiasSuscription(Context context, boolean setNotification, PrivateServerCallBack callBack){
        // The service id comes from the master edition, so it cannot be resolved before UEMaster
        // is initialised, and the call fails at once.
        if(!UEMaster.isInitialized()){
            callBack.onError();
            return;
        }
        // Subscribes to or unsubscribes from the edition's news notification id, using the shared
        // single-service path.
        addServiceSupcription(context, setNotification, UEMaster.getMaster(context).getEdition().getIdNotifications(), callBack);
    }

    public static String getUrlSubscriptions(Context context) {
        // With a registration id of "abc", the result is the subscriptions base URL followed by
        // "/abc".
        return StaticURL.PRIVATE_SERVER_GET_SUBSCRIPTIONS_URL + "/" + FCMServer.getRegistrationId(context);
    }

    public static void addServiceSupcription(Context context, boolean setNotification, String idService, PrivateServerCallBack callBack){
        LogUtils.verbose("UE", "Añadiendo Suscripciones... ");

        String regId = FCMServer.getRegistrationId(context);

        // Without a token the server cannot identify the device, so the call fails locally with no
        // request.
        if(regId == null || regId.length() == 0){
            callBack.onError();
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(getAppVersionCode(context)));
            obj.put(NOTIFICATION_TOKEN, regId);
            obj.put(NOTIFICATION_ID_APP, StaticURL.APLICATION_ID);
            obj.put(NOTIFICATION_ID_OS, StaticURL.OPERATION_SYSTEM_ID);

            // The server takes a list of service ids, but each call here sends exactly one.
            JSONArray idServices = new JSONArray();
            idServices.put(idService);

            obj.put(NOTIFICATION_ID_SERVICES, idServices);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError();
            return;
        }

        // The same body is posted either way, and only the endpoint changes: true adds the
        // subscription and false removes it.
        String url = setNotification ? StaticURL.PRIVATE_SERVER_ADD_SUBSCRIPTIONS_URL : StaticURL.PRIVATE_SERVER_REMOVE_SUBSCRIPTIONS_URL;
        postJson(context, url, obj, new VolleyJSONObjectConnectionListener() {
            @Override
            public void onSuccess(JSONObject response) {
                //Se ha añadido correctamente en el servidor
                if (response != null && NOTIFICATION_RESPONSE_CODE_OK.equals(response.optString(NOTIFICATION_RESPONSE_CODE))) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onError(VolleyError error) {
                callBack.onError();
            }
        });
    }

    public static void getSubscriptions(Context context, VolleyConnectionListener listener){
        String regId = FCMServer.getRegistrationId(context);
        LogUtils.debug("UE", "regId: " + regId);

        // No token means nothing can be subscribed, so the listener gets a null success result
        // instead of a request to a URL with an empty final segment.
        if(regId == null || regId.length() == 0){
            listener.onSuccess(null);
            return;
        }

        // The URL carries the token as its last path segment, so the GET needs no body.
        VolleyConnection.Companion.getInstance(context).createGetRequest(getUrlSubscriptions(context), true, listener);
    }


    /**
     * The app's version code, sent with every request; 0 when the package cannot be read.
     */
    private static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /***********************************************************************************************
     * REST
     **********************************************************************************************/

    /**
     * Valida la respuesta
     */
    private static boolean validateResponse(JSONObject objResponse){
        // A null reply counts as failure.
        if(objResponse == null){
            return false;
        }
        // optString returns an empty string when the key is absent, so a reply without an action
        // code falls through to failure.
        if(NOTIFICATION_RESPONSE_CODE_OK.equals(objResponse.optString(NOTIFICATION_RESPONSE_CODE))){
            return true;
        }

        // The server message is logged only when the reply contains an "error" key; the result is
        // false either way.
        if (objResponse.has(NOTIFICATION_RESPONSE_CODE_ERROR)) {
            LogUtils.error(TAG, "PS_GCM: " + objResponse.optString(NOTIFICATION_RESPONSE_MSG, ""));
        }

        return false;
    }

    /**
     * Valida la respuesta de actualiza Token
     */
    private static int validateResponseActualizarToken(JSONObject objResponse){
        // A null reply is treated as an unknown error rather than an exception.
        if(objResponse == null){
            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR;
        }
        // Compared against fixed strings below; an absent code is the empty string and ends as the
        // unknown error.
        String code = objResponse.optString(NOTIFICATION_RESPONSE_CODE);
        if(code.equals(NOTIFICATION_RESPONSE_CODE_OK)){
            return PRIVATE_SERVER_UPDATE_RESPONSE_OK;
        }

        if (code.equals(NOTIFICATION_RESPONSE_CODE_TOKEN_NOT_EXIST)) {
            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_TOKEN_NOT_FOUND;
        }

        if (code.equals(NOTIFICATION_RESPONSE_CODE_VERSION_APP_NOT_EXIST)) {
            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_VERSION;
        }

        // Every unrecognised code is logged with the server's message before being reported as -5.
        LogUtils.error(TAG, "PS_GCM: " + objResponse.optString(NOTIFICATION_RESPONSE_MSG, ""));

        return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR;
    }


    /**
     * Realiza el Post con JSON
     */
    private static void postJson(Context context, String url, JSONObject json, VolleyJSONObjectConnectionListener listener) {
        // Every POST in this class goes through this one call, so the request options passed here
        // apply to all of them.
        VolleyConnection.Companion.getInstance(context).createPostRequestWithParameters(url, true, json, listener);
    }
}
