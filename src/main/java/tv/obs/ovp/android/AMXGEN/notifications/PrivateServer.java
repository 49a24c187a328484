package tv.obs.ovp.android.AMXGEN.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public abstract class PrivateServer {

    private static final String TAG = "UE";


    public static final String NOTIFICATION_VERSION_APP = "idVersionAplicacion";
    public static final String NOTIFICATION_TOKEN = "token";
    public static final String NOTIFICATION_ID_APP = "idAplicacion";
    public static final String NOTIFICATION_ID_OS = "idSistemaOperativo";
    public static final String NOTIFICATION_TOKEN_OLD = "tokenAntiguo";
    public static final String NOTIFICATION_TOKEN_NEW = "tokenNuevo";
    public static final String NOTIFICATION_ID_SERVICES =  "idsServicios";

    public static final String NOTIFICATION_RESPONSE_CODE = "codigoAccion";
    public static final String NOTIFICATION_RESPONSE_MSG = "mensaje";

    public static final String NOTIFICATION_RESPONSE_CODE_OK = "OK";
    public static final String NOTIFICATION_RESPONSE_CODE_ERROR = "error";
    public static final String NOTIFICATION_RESPONSE_CODE_TOKEN_NOT_EXIST = "ERROR_TOKEN_INEXISTENTE";
    public static final String NOTIFICATION_RESPONSE_CODE_VERSION_APP_NOT_EXIST = "ERROR_VERSION_APLICACION_INEXISTENTE";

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
     * Registra un token
     */
    public static boolean register(Context mContext, String regId){
        JSONObject obj = new JSONObject();
        try {

            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(Utils.getAppVersionCode(mContext)));
            obj.put(NOTIFICATION_TOKEN, regId);
            obj.put(NOTIFICATION_ID_APP, "10");
            obj.put(NOTIFICATION_ID_OS, "1");

            LogUtils.verbose(TAG, "Registrando en servidor Privado..." );
            return validateResponse(postJson("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/registrar_dispositivo", obj.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int update(Context mContext, String tokenOld, String newToken){
        JSONObject obj = new JSONObject();

        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(packageInfo.versionCode));
            obj.put(NOTIFICATION_ID_APP, "10");
            obj.put(NOTIFICATION_ID_OS, "1");
            obj.put(NOTIFICATION_TOKEN_OLD, tokenOld);
            obj.put(NOTIFICATION_TOKEN_NEW, newToken);



            LogUtils.verbose(TAG, "Actualizando Token en servidor Privado..." );
            return validateResponseActualizarToken(postJson("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/actualizar_token_dispositivo", obj.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;

    }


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
        int appVersion = Utils.getAppVersion(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Get preferences file
     */
    public static SharedPreferences getFCMPreferences(Context context) {
        return context.getSharedPreferences(
                SHARED_PREFERENCES_FCM_NAME,
                Context.MODE_PRIVATE);

    }






    public static String addNoticiasSuscription(Context context, boolean setNotification){
        String response = null;

        if(!UEMaster.isInitialized()){
            return response;
        }

        response = addServiceSupcription(context, setNotification, UEMaster.getMaster(context).getEdition().getIdNotifications());


        return response;
    }

    public static String getJSONSubscriptions(Context context){

        try {
            String regId = FCMServer.getRegistrationId(context);
            LogUtils.debug("UE", "regId: " + regId);

            if(regId == null || regId.length() == 0){
                return null;
            }

            return PrivateServer.get("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo", regId);

        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }


    public static String addServiceSupcription(Context context, boolean setNotification, String idService){
        String response = "";
        LogUtils.verbose("UE", "Añadiendo Suscripciones... ");


        String regId = FCMServer.getRegistrationId(context);

        if(regId == null || regId.length() == 0){
            return response;
        }


        try {
            int versionCode;

            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            JSONObject obj = new JSONObject();
            obj.put(NOTIFICATION_VERSION_APP, String.valueOf(versionCode));
            obj.put(NOTIFICATION_TOKEN, regId);
            obj.put(NOTIFICATION_ID_APP, "10");
            obj.put(NOTIFICATION_ID_OS, "1");

            JSONArray idServices = new JSONArray();
            idServices.put(idService);

            obj.put(NOTIFICATION_ID_SERVICES, idServices);

            if(setNotification ){
                response =  PrivateServer.postJson("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/alta_servicio", obj.toString());
            }else{
                response =  PrivateServer.postJson("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/baja_servicio", obj.toString());
            }

            JSONObject objValidate = null;
            try {
                objValidate = new JSONObject(response);
                if (objValidate.getString(NOTIFICATION_RESPONSE_CODE).equals(NOTIFICATION_RESPONSE_CODE_OK) ) {
                    //Se ha añadido correctamente en el servidor
                } else {
                    response = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static boolean isNoticiasSuscriptionAdded(Context context) throws NullPointerException {
        List<String> idServices = parseJSONToServiceIds(getJSONSubscriptions(context));

        if(idServices == null){
            throw new NullPointerException();
        }


        //Si la idServicio de notificaciones de la noticia está entre las suscripciones, es que está suscrito
        return idServices.contains(UEMaster.getMaster(context).getEdition().getIdNotifications());
    }


    public static List<String> getSuscriptionsList(Context context){


        return parseJSONToSubs(getSubscriptions(context));

    }

    private static ArrayList<String> parseJSONToSubs(String JSONServices){
        ArrayList<String> idServices = null;
        JSONArray jsonServices = null;

        if (JSONServices == null || JSONServices.length() == 0) {
            return idServices;
        }


        try {
            JSONObject jsonObject = new JSONObject(JSONServices);
            jsonServices = new JSONArray(jsonObject.get("idsServicios").toString());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        idServices = new ArrayList<>();

        for (int i = 0 ; i < jsonServices.length(); i++) {

            String service_id = jsonServices.optString(i);

            if (TextUtils.isEmpty(service_id)) {
                continue;
            }

            idServices.add(service_id);
        }

        return idServices;
    }




    public static String getSubscriptions(Context context){

        try {
            String regId = FCMServer.getRegistrationId(context);
            LogUtils.debug("UE", "regId: " + regId);

            if(regId == null || regId.length() == 0){
                return null;
            }

            return PrivateServer.get("http://push.notifications.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo", regId);

        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    private static ArrayList<String> parseJSONToServiceIds(String JSONServices){
        ArrayList<String> idServices = null;
        JSONArray jsonServices = null;

        if (JSONServices == null || JSONServices.length() == 0) {
            return idServices;
        }


            try {
                JSONObject jsonObject = new JSONObject(JSONServices);
                jsonServices = new JSONArray(jsonObject.get("idsServicios").toString());

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

        idServices = new ArrayList<>();

        for (int i = 0 ; i < jsonServices.length(); i++) {

            String id_service = jsonServices.optString(i);

            if (TextUtils.isEmpty(id_service)) {
                continue;
            }

            idServices.add(id_service);
        }

        return idServices;
    }


    /***********************************************************************************************
     * REST
     **********************************************************************************************/

    /**
     * Valida la respuesta
     */
    private static boolean validateResponse(String response){
        if(response == null){
            return false;
        }
        try {
            JSONObject objResponse = new JSONObject(response);
            if(objResponse.getString(NOTIFICATION_RESPONSE_CODE).equals(NOTIFICATION_RESPONSE_CODE_OK)){
                return true;
            }


            if (objResponse.has(NOTIFICATION_RESPONSE_CODE_ERROR)) {
                LogUtils.error(TAG, "PS_GCM: " + objResponse.optString(NOTIFICATION_RESPONSE_MSG, ""));
            }

            return false;

        } catch (JSONException e) {
            return false;
        }

    }

    /**
     * Valida la respuesta de actualiza Token
     */
    private static int validateResponseActualizarToken(String response){
        if(response == null){
            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR;
        }
        try {
            JSONObject objResponse = new JSONObject(response);
            if(objResponse.getString(NOTIFICATION_RESPONSE_CODE).equals(NOTIFICATION_RESPONSE_CODE_OK)){
                return PRIVATE_SERVER_UPDATE_RESPONSE_OK;
            }

            if (objResponse.getString(NOTIFICATION_RESPONSE_CODE).equals(NOTIFICATION_RESPONSE_CODE_TOKEN_NOT_EXIST)) {
                return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_TOKEN_NOT_FOUND;
            }

            if (objResponse.getString(NOTIFICATION_RESPONSE_CODE).equals(NOTIFICATION_RESPONSE_CODE_VERSION_APP_NOT_EXIST)) {
                return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_VERSION;
            }

            LogUtils.error(TAG, "PS_GCM: " + objResponse.optString(NOTIFICATION_RESPONSE_MSG, ""));

            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR;

        } catch (JSONException e) {
            return PRIVATE_SERVER_UPDATE_RESPONSE_ERROR_UNKNOWN_ERROR;
        }

    }


    /**
     * Realiza el Post con JSON
     */
    private  static String postJson(String url, String json ) {

        String response =null;

        try {
            URL linkurl=new URL(url);
            HttpURLConnection urlConnection =(HttpURLConnection)linkurl.openConnection();

            urlConnection.setRequestMethod("POST");

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // write input parameter

            OutputStream os=urlConnection.getOutputStream();
            os.write(json.getBytes("UTF-8"));
            os.close();

            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();

            urlConnection.getInputStream();

            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);

            try {

                BufferedReader rd = new BufferedReader(new InputStreamReader(bufferedInputStream, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();

                int cp;
                char[] buffer = new char[4096];
                while ((cp = rd.read(buffer)) > 0) {
                    sb.append(buffer, 0, cp);
                }

                bufferedInputStream.close();
                response = sb.toString();
            }
            catch (Exception p) {
                bufferedInputStream.close();

            } finally {
                bufferedInputStream.close();
                urlConnection.disconnect();
            }
            LogUtils.verbose(TAG, response);
        }
        catch(Exception e) {

            e.printStackTrace();

        }
        return response;

    }

    private static String get(String url, String id){
        HttpURLConnection urlConnection = null;
        String response = null;
        try{
            URL linkurl = new URL(url + "/" + id);
            urlConnection = (HttpURLConnection) linkurl.openConnection();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());


            try{

                BufferedReader rd = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();

                int cp;
                char[] buffer = new char[4096];
                while ((cp = rd.read(buffer)) > 0) {
                    sb.append(buffer, 0, cp);
                }

                in.close();
                rd.close();

                response = sb.toString();

            }catch (Exception p){
                in.close();

            }finally{
                in.close();
                urlConnection.disconnect();
            }
            LogUtils.verbose(TAG, response);
        }catch(Exception e1){
            e1.printStackTrace();
        }

        return response;
    }








}
