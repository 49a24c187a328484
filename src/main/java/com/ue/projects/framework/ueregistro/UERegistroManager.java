package com.ue.projects.framework.ueregistro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.conectividad.TareaDatosSuscripcionesObtener;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionDataInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseStringInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ImageLoaderInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.SubscriptionInterface;
import com.ue.projects.framework.ueregistro.listener.OnChangeRegistroStatus;
import com.ue.projects.framework.ueregistro.listener.OnImageLoaded;
import com.ue.projects.framework.ueregistro.listener.OnRegistroEventListener;
import com.ue.projects.framework.ueregistro.listener.RegistroDataInterface;
import com.ue.projects.framework.ueregistro.listener.UECheckAdditionalData;
import com.ue.projects.framework.ueregistro.model.PreferenciaComercial;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UERegistroManager {

    /**
     * Referencias estaticas a las clases de integración especificas
     */
    private static ImageLoaderInterface imageLoaderInterface;
    private static ConnectionDataInterface connectionDataInterface;
    private static RegistroDataInterface registroDataListener;

    // interface de las suscripciones
    private static SubscriptionInterface subscriptionInterface;

    private static OnRegistroEventListener registroEventInterface;

    private static OnChangeRegistroStatus onChangeRegistroStatus;

    private static UERegistroManager INSTANCE = null;
    private ArrayList<String> preferenciasPublicidadUsuario;
    private ArrayList<PreferenciaComercial> preferenciasComercialesRegistro;
    private String mAdditionalDataLast;

    /**
     * Delimitador entre las suscripciones obtenidas
     */
    public static final String DELIMITER_JOIN = ",";

    private String codPortal;
    private String codCSP;
    private boolean showGeneroFecha;

    GoogleSignInClient mGoogleSignInClient;

    /**
     * Clase singleton...
     * @return la instancia del singleton
     */
    public static UERegistroManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UERegistroManager();
        }
        return INSTANCE;
    }

    /**
     * Constructor por defecto sin nada...
     */
    private UERegistroManager() {}

    /**
     * Hacemos el logout del usuario localmente.
     */
    public void logoutUsuario(Context context) {
        // Drops the cached additional data so the next check asks the server again.
        mAdditionalDataLast = null;
        SharedPreferences prefs = getSharedPreferences(context);
        // The stored keys are removed, and the logout is notified, only when a token exists.
        // Calling this twice notifies once.
        if (prefs.contains("pref_registro_token")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("pref_registro_token");
            editor.remove("pref_registro_suscr");
            // Removing the stored password stops refreshLogin from logging in again automatically.
            editor.remove("pass");
            editor.apply();
            if ( onChangeRegistroStatus != null ) {
                onChangeRegistroStatus.onLogoutUsuario("OK");
            }
        }

        // Cerramos también la sesión de Google
        if (getGoogleSignClient(context) != null)
            mGoogleSignInClient.signOut();
    }

    /**
     * Elimina del objeto estatico los datos adicionales.
     */
    public void cleanStaticAdditionalData() {
        this.mAdditionalDataLast = null;
    }

    /**
     * Damos referencia estática al proveedor de las imagenes para los íconos
     * @param imageLoaderInterface Clase de carga de imagenes
     */
    public void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        UERegistroManager.imageLoaderInterface = imageLoaderInterface;
    }

    /**
     * Damos referencia estática al proveedor de las conexiones de datos
     * @param connectionDataInterface Clase de conexiones
     */
    public void setConnectionDataInterface(ConnectionDataInterface connectionDataInterface) {
        UERegistroManager.connectionDataInterface = connectionDataInterface;
    }

    public void setRegistroEventInterface(OnRegistroEventListener registroEventInterface) {
        UERegistroManager.registroEventInterface = registroEventInterface;
    }

    /**
     * Establecemos la interface de los datos del registro
     * @param registroDataListener interface con los datos
     */
    public void setDataInterface(RegistroDataInterface registroDataListener) {
        UERegistroManager.registroDataListener = registroDataListener;
    }


    /**
     * Obtenemos la interface de datos del registro
     * @return Interface de datos del registro
     */
    public RegistroDataInterface getDataInterface() {
        return registroDataListener;
    }

    /**
     * Obtenemos la interface de la conexiones de datos
     * @return Interface de los datos conexion
     */
    public ConnectionDataInterface getConnectionDataInterface() {
        return connectionDataInterface;
    }

    /**
     * Obtenemos la interface de la suscripciones
     * @return Interface de la suscripciones
     */
    public SubscriptionInterface getSubscriptionInterface() {
        return subscriptionInterface;
    }

    public OnRegistroEventListener getRegistroEventInterface() {
        return registroEventInterface;
    }

    /**
     * Establecemos la interface que nos descarga las suscripciones del usuario logueado
     * @param subscriptionInterface interface de las suscripciones
     */
    public void setSubscriptionInterface(SubscriptionInterface subscriptionInterface) {
        UERegistroManager.subscriptionInterface = subscriptionInterface;
    }

    /**
     * Reports the current state to the new listener straight away, so it starts in sync without
     * waiting for a change.
     */
    public void setOnChangeRegistroStatus(Context context, OnChangeRegistroStatus onChangeRegistroStatus) {
        UERegistroManager.onChangeRegistroStatus = onChangeRegistroStatus;
        // Inicia el valor de login
        if ( isUsuarioLogado(context)) {
            UERegistroManager.onChangeRegistroStatus.onLoginUsuario("OK");
        } else {
            UERegistroManager.onChangeRegistroStatus.onLogoutUsuario("OK");
        }
    }

    /**
     * Indica si el usuario esta logado
     * @return Devuelve true o false, si el usuario esta logado o no respectivamente
     */
    public boolean isUsuarioLogado(Context context) {
        // An empty stored token counts the same as no token.
        boolean usuarioLogado = !TextUtils.isEmpty(getTokenLogin(context));
        return usuarioLogado;
    }

    /**
     * Indica si el usuario esta suscrito y logado
     * @return Devuelve true o false, si el usuario esta suscrito
     */
    public boolean isPremiumWeb(Context context) {
        // Premium needs both a login token and a subscription value. A leftover subscription value
        // without a token is not enough.
        boolean premiumWeb = isUsuarioLogado(context) && !TextUtils.isEmpty(getSuscriptionId(context));
        return premiumWeb;
    }

    /**
     * Permite obtener el token del usuario logado.
     * @return El token del usuario logueado.
     */
    public String getTokenLogin(Context context) {
        String tokenLogin = null;
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs.contains("pref_registro_token"))
            tokenLogin = prefs.getString("pref_registro_token", null);
        return tokenLogin;
    }

    /**
     * Permite conocer si el usuario logado ha creado la clave
     * @return true o false
     */
    public boolean isClaveCreada(Context context) {
        // Returns true when nobody is logged in, and also when the flag was never stored.
        boolean claveCreada = true;
        SharedPreferences prefs = context.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE);
        if (prefs.contains("pref_registro_token")) {
            claveCreada = prefs.getBoolean("pref_clave_creada", true);
        }
        return claveCreada;
    }

    /**
     * Permite conocer el ID de la suscripcion del usuario logueado, si tiene suscripcion
     * @return el ID de la suscripcion, o null si no tiene ninguna
     */
    public String getSuscriptionId(Context context) {
        String suscriptionId = null;
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs.contains("pref_registro_suscr"))
            suscriptionId = prefs.getString("pref_registro_suscr", null);
        return suscriptionId;
    }

    /**
     * Permite conocer los PIDs de las suscripciones del usuario logueado
     * @return la lista de PIDs, o null si no hay ninguno guardado
     */
    public List<String> getSuscriptionPids(Context context) {
        String suscriptionPids = null;
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs.contains("pref_registro_suscr_pids"))
            suscriptionPids = prefs.getString("pref_registro_suscr_pids", null);
        List<String> suscriptionPidsList = null;
        if (suscriptionPids != null) {
            // split drops trailing empty pieces. An empty stored string gives a one-element list
            // [""]. The list from Arrays.asList is fixed-size, so add and remove throw.
            suscriptionPidsList = Arrays.asList(suscriptionPids.split(DELIMITER_JOIN).clone());
        }
        return suscriptionPidsList;
    }

    /**
     * Permite conocer el método de pago de la suscripcion del usuario
     * @return El método de pago, o null si no tiene suscripción
     */
    public String getSuscriptionMethodPay(Context context) {
        String suscriptionId = null;
        SharedPreferences prefs = getSharedPreferences(context);
        if (prefs.contains("pref_registro_suscr_method"))
            suscriptionId = prefs.getString("pref_registro_suscr_method", null);
        return suscriptionId;
    }


    public String getDatoPersonalUsuario(Context context, String nombre) {

        // Missing keys give "" rather than null.
        String dato = "";
        SharedPreferences prefs = getSharedPreferences(context);

        if (prefs.contains(nombre))
            dato = prefs.getString(nombre, "");

        return dato;
    }

    /**
     * Permite conocer la edad del usuario logado
     * @return la edad del usuario si tiene fecha de nacimiento, 16 si no se puede calcular,
     * o el dato guardado si no hay fecha de nacimiento
     */
    public String getEdadLogin(Context context) {

        String edad = "16";
        String fhNacimientoLogin = getFhNacimientoLogin(context);

        if (!TextUtils.isEmpty(fhNacimientoLogin)) {

            SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date nacimiento = null;

            try {
                // The text must match yyyy-MM-dd. On a ParseException the age stays at "16".
                nacimiento = formatoDelTexto.parse(fhNacimientoLogin);

                if (nacimiento != null) {
                    Calendar calendarHoy = Calendar.getInstance();
                    long milisHoy = calendarHoy.getTimeInMillis();
                    long dias = TimeUnit.MILLISECONDS.toDays(milisHoy - nacimiento.getTime());
                    // Truncates whole days divided by 365, with no leap-day adjustment. For
                    // example, 6000 days gives 6000 / 365 = 16.4, which becomes 16.
                    int anios = (int) (dias / 365);
                    edad = String.valueOf(anios);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // With no birth date the stored age is returned as it is, or "" when none is stored.
            // The "16" default only survives when a non-empty date fails to parse.
            edad = getDatoPersonalUsuario(context, "edad");
        }

        return edad;
    }

    /**
     * Permite conocer el fecha de nacimiento del usuario logado
     * @return la fecha de nacimiento del usuario si esta logado, si no vacío
     */
    public String getFhNacimientoLogin(Context context) {
        return getDatoPersonalUsuario(context, "fecNacimiento");
    }

    /**
     * Permite conocer el sexo del usuario logado
     * @return el sexo del usuario si esta logado, si no vacío
     */
    public String getSexoLogin(Context context) {
        return getDatoPersonalUsuario(context, "sexo");
    }

    /**
     * Permite conocer el nil del usuario logado
     * @return el nil del usuario si esta logado, si no null
     */
    public String getNilLogin(Context context) {
        String nilLogin = null;
        SharedPreferences prefs = getSharedPreferences(context);
        // The nil is only returned while a token is stored, even if the nil key itself is still
        // present.
        if (prefs.contains("pref_registro_token"))
            nilLogin = prefs.getString("pref_registro_nil", null);
        return nilLogin;
    }


    public void onCreate(Activity activity) {

        // getInstance never returns null, so this check always passes.
        UERegistroManager registroManager = UERegistroManager.getInstance();
        if (registroManager != null) {

            // Descargamos las suscripciones del usuario si están activadas.
            registroManager.loadSubscriptions(activity);
        }
    }

    /**
     * Resultado del contrato que utilizaremos para los cambios en la actividad
     *
     * @param activity    Activity que usa el resultado para luego obtener los datos de ella
     * @param requestCode Codigo de la petición
     * @param resultCode  Codigo del resultado
     * @param data        Datos del intent con los datos adicionales que se necesiten
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // Additional data in the result intent makes this block run whatever the request or result
        // code is.
        boolean datosAdicionalesRequeridos = data != null && data.getExtras() != null && data.getExtras().containsKey("datosAdicionales");

        // Login / alta de datos del registro -> Nos hemos loggeado...
        if ((resultCode == Activity.RESULT_OK && (1000 == requestCode || 23615 == requestCode)) || datosAdicionalesRequeridos) {

            if (isUsuarioLogado(activity)) {

                // Hemos obtenido el resultado, indicamos de que se han logado.
                onChangeRegistroStatus.onLoginUsuario("OK");

                // Relaunches RegistroActivity with request code 1000, so its result comes back
                // through this same method.
                if (datosAdicionalesRequeridos) {

                    Intent intentRegistro = new Intent(activity, RegistroActivity.class);
                    intentRegistro.putExtra("extra_registro_codigo_portal", data.getExtras().getString("extra_registro_codigo_portal"));
                    intentRegistro.putExtra("extra_registro_csp", data.getExtras().getString("extra_registro_csp"));
                    // Forwards the portal and CSP codes from the result unchanged, together with
                    // the additional data.
                    intentRegistro.putExtra("datosAdicionales", data.getExtras().getString("datosAdicionales"));
                    activity.startActivityForResult(intentRegistro, 1000);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
            } else {

                // El usuario no está logado
                onChangeRegistroStatus.onLogoutUsuario("OK");
            }
        }
    }

    /**
     * Carga la imagen con los parametros de la imagen y la carga en el iconView
     *
     * @param icono      Dirección de la imagen
     * @param iconoView  El view donde queremos cargar la imagen
     * @param argumentos Listener que se avisa al cargar la imagen
     */
    public void loadImage(String icono, ImageView iconoView, OnImageLoaded argumentos) {
        if (imageLoaderInterface != null) {
            imageLoaderInterface.loadImage(icono, iconoView, argumentos);
        }
    }

    /**
     * Permite guardar el token generado tras el login.
     * @param token el token a guardar.
     */
    public void saveToken(Context context, String token) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_registro_token", token);
        editor.apply();
    }

    public ArrayList<PreferenciaComercial> getPreferenciasComercialesRegistro() {
        return preferenciasComercialesRegistro;
    }

    public void setPreferenciasComercialesRegistro(ArrayList<PreferenciaComercial> preferenciasComercialesRegistro) {
        this.preferenciasComercialesRegistro = preferenciasComercialesRegistro;
        // A null list clears the commercial preferences but leaves the previous advertising ids in
        // place.
        if (this.preferenciasComercialesRegistro != null) {
            ArrayList<String> listaIdsPublicidad = new ArrayList<>();
            for (PreferenciaComercial pref : this.preferenciasComercialesRegistro) {
                // The advertising ids keep the order of the commercial preferences.
                listaIdsPublicidad.add(pref.getCodigo());
            }
            preferenciasPublicidadUsuario = listaIdsPublicidad;
        }
    }

    public ArrayList<String> getPreferenciasPublicidadUsuarioNoEmpty() {

        if ( preferenciasPublicidadUsuario == null || preferenciasPublicidadUsuario.isEmpty()) {
            // The defaults are stored in the field. After this call
            // getPreferenciasPublicidadUsuario also returns them, and refreshLogin sends them.
            String idsDefecto[] = {"2", "3", "1", "4", "5", "6", "7", "8", "9", "11"};
            preferenciasPublicidadUsuario = new ArrayList<>(Arrays.asList(idsDefecto));
        }

        return preferenciasPublicidadUsuario;
    }

    public ArrayList<String> getPreferenciasPublicidadUsuario() {
        return this.preferenciasPublicidadUsuario;
    }

    public void setPreferenciasPublicidadUsuario(ArrayList<String> preferenciasPublicidadUsuario) {
        this.preferenciasPublicidadUsuario = preferenciasPublicidadUsuario;
    }

    public String getCodPortal() {
        return codPortal;
    }

    public void setCodPortal(String codPortal) {
        this.codPortal = codPortal;
    }

    public String getCodCSP() {
        return codCSP;
    }

    public void setCodCSP(String codCSP) {
        this.codCSP = codCSP;
    }

    public boolean hasToShowGeneroFecha() {
        return showGeneroFecha;
    }

    public void setShowGeneroFecha(boolean showGeneroFecha) {
        this.showGeneroFecha = showGeneroFecha;
    }


    public void loadSubscriptions(Context context) {
        loadSubscriptions(context,null);
    }

    public void loadSubscriptions(final Context context, final ConnectionsResponseStringInterface listener) {

        // Does nothing, and the listener is never called, when there is no subscription interface
        // or subscriptions are disabled.
        if (getSubscriptionInterface() != null && getSubscriptionInterface().isSubscriptionsEnabled()) {

            String ueUrlSuscriptions = getSuscripcionesURL(context);

            if (ueUrlSuscriptions == null) {
                if (listener != null)
                    listener.onError("URL is null");
                return;
            }

            // Usamos la LinkedHashMap para mantener el orden de las cookies
            Map<String, String> mHeadersMap = new LinkedHashMap<>();
            RegistroDataInterface registroDataInterface = UERegistroManager.getInstance().getDataInterface();
            String cookies = null;
            if (registroDataInterface != null)
                cookies = registroDataInterface.getCookies();

            if (!TextUtils.isEmpty(cookies))
                mHeadersMap.put("Cookie", cookies);
            else {
                // KEY nombre de la cookie del dominio
                mHeadersMap.put("Cookie", "REGMUNDO=" + UERegistroManager.getInstance().getTokenLogin(context) + "; path=/; domain=.diario.example;");
            }

            // Assumes setConnectionDataInterface has been called; this call has no null check.
            UERegistroManager.getInstance().getConnectionDataInterface().getStringRequest(ueUrlSuscriptions, true, mHeadersMap, new ConnectionsResponseStringInterface() {

                @Override
                public void onSuccess(final String responseString) {
                    // The parsed result is written to preferences in the task callback. The
                    // listener is called only after apply, so it sees the updated subscription.
                    TareaDatosSuscripcionesObtener tareaSuscripciones = new TareaDatosSuscripcionesObtener(suscripcion -> {
                        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

                        // An inactive or missing subscription removes the values, so isPremiumWeb
                        // becomes false.
                        if (suscripcion != null && suscripcion.isActived() ) {
                            editor.putString("pref_registro_suscr", suscripcion.getDuration());
                            // A null payment method is stored as "". getSuscriptionMethodPay then
                            // returns "" rather than null while subscribed.
                            editor.putString("pref_registro_suscr_method", suscripcion.getMethodPay() != null ? suscripcion.getMethodPay() : "");
                        } else {
                            editor.remove("pref_registro_suscr");
                            editor.remove("pref_registro_suscr_method");
                        }
                        editor.apply();

                        if ( listener != null )
                            listener.onSuccess(responseString);
                    });
                    tareaSuscripciones.executeOnExecutor(TareaDatosSuscripcionesObtener.THREAD_POOL_EXECUTOR, responseString);
                }

                @Override
                public void onError(String error) {
                    if ( listener != null )
                        listener.onError(error);
                }
            });
        }
    }

    public void loadSubscriptionsPortales(final Context context, String ueUrlSuscriptions, final ConnectionsResponseStringInterface listener) {

        // A non-empty URL from the caller wins over the portal URL.
        ueUrlSuscriptions = getSuscripcionPortalesURL(context, ueUrlSuscriptions);

        if (ueUrlSuscriptions == null) {
            if (listener != null)
                listener.onError("URL is null");
            return;
        }

        Map<String, String> mHeadersMap = new LinkedHashMap<>();
        RegistroDataInterface registroDataInterface = UERegistroManager.getInstance().getDataInterface();
        String cookies = null;
        if (registroDataInterface != null)
            cookies = registroDataInterface.getCookies();

        if (!TextUtils.isEmpty(cookies)) {
            mHeadersMap.put("Cookie", cookies);
        } else {
            // KEY nombre de la cookie del dominio
            mHeadersMap.put("Cookie", "REGMUNDO=" + UERegistroManager.getInstance().getTokenLogin(context) + "; path=/; domain=.diario.example;");
        }

        UERegistroManager.getInstance().getConnectionDataInterface().getStringRequest(ueUrlSuscriptions, true, mHeadersMap, new ConnectionsResponseStringInterface() {

            @Override
            public void onSuccess(String responseString) {

                List<String> suscripcionesPids = UtilParser.parseSuscriptionsPids(responseString);
                SharedPreferences.Editor editor = getSharedPreferences(context).edit();

                // A successful response with no PIDs is reported to the listener as an error, and
                // the stored PIDs are removed.
                if (suscripcionesPids != null && !suscripcionesPids.isEmpty()) {

                    editor.putString("pref_registro_suscr_pids", TextUtils.join(DELIMITER_JOIN, suscripcionesPids));

                    // The listener runs after apply, so getSuscriptionPids read synchronously
                    // inside it returns the new value.
                    editor.apply();
                    if (listener != null)
                        listener.onSuccess(responseString);

                } else {

                    editor.remove("pref_registro_suscr_pids");
                    editor.apply();
                    if (listener != null)
                        listener.onError("No subscriptions founded");
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null)
                    listener.onError(error);
            }
        });
    }

    public String getSuscripcionesURL(Context context) {

        if (UtilUERegistro.obtenerDominioPortal() == null)
            return null;

        // Returns null when no portal domain is set, so callers can report it instead of
        // requesting a partial URL.
        return UtilUERegistro.obtenerDominioPortal() + context.getString(R.string.url_post_obtener_datos_suscripciones, UERegistroManager.getInstance().getCodPortal());
    }

    public String getSuscripcionPortalesURL(Context context, String ueUrlSuscriptions) {

        if (!TextUtils.isEmpty(ueUrlSuscriptions)) {
            return ueUrlSuscriptions;
        }

        String urlPortal = UtilUERegistro.obtenerUrlPortal();
        if (urlPortal == null) {
            // Without a portal URL the resource string is used on its own as the full URL.
            return context.getString(R.string.url_get_obtener_suscripciones);
        }

        return urlPortal + context.getString(R.string.url_get_obtener_suscripciones_sinportal);
    }

    /**
     * Permite refrescar el login desde la aplicación
     *
     * @param context Contexto de la aplicacion
     * @param idPortal identificador del portal
     * @param csp codigo CSP, opcional
     */
    public void refreshLogin(final Context context, String idPortal, String csp) {

        setCodPortal(idPortal);
        // A null CSP keeps the previously set CSP code.
        if (csp != null)
            setCodCSP(csp);
        SharedPreferences prefs = getSharedPreferences(context);

        String email = prefs.getString("email", "");
        String pass = prefs.getString("pass", "");

        // Requires both a stored email and a stored password. After logoutUsuario removes the
        // password, this method only logs.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pass)) {
            JSONObject payload = new JSONObject();

            try {
                JSONArray preferenciasPublicidadArray = new JSONArray();
                ArrayList<String> preferenciasPublicidadUsuario = UERegistroManager.getInstance().getPreferenciasPublicidadUsuario();
                // An empty or null preference list sends an empty array rather than leaving the
                // field out.
                if (preferenciasPublicidadUsuario != null && !preferenciasPublicidadUsuario.isEmpty()) {
                    for (String codPref : preferenciasPublicidadUsuario) {
                        preferenciasPublicidadArray.put(codPref);
                    }
                }
                payload.put("email", email);
                payload.put("pass", pass);
                payload.put("portal", idPortal);
                payload.put("aceptaUltimoLegal", "off");
                payload.put("permanecerConectado", "on");
                payload.put("comunicacionesComerciales", preferenciasPublicidadArray);
                if (!TextUtils.isEmpty(csp))
                    payload.put("csp", Integer.parseInt(csp));
                // org.json removes the key when the value is null, so "movil" is not sent.
                payload.put("movil",null);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // A null portal domain is concatenated as the text "null".
            String url = UtilUERegistro.obtenerDominioPortal() + context.getResources().getString(R.string.url_post_login);
            UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(url, payload, true, new ConnectionsResponseJSONInterface() {

                @Override
                public void onSuccess(JSONObject response) {

                    UEResponse ueResponse = UtilParser.getUeResponse(response.toString());

                    // An unparseable response is ignored and the stored token is kept.
                    if (ueResponse == null) return;

                    if (ueResponse.getToken() != null) {
                        UERegistroManager.getInstance().saveToken(context, ueResponse.getToken());
                        Log.v("UERegistro", "Token recibido");

                    } else {
                        // The ERR status is set only on this local object; nothing reads it
                        // afterwards.
                        ueResponse.setStatus("ERR");
                        Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
                    }
                }

                @Override
                public void onError(String error) {
                    Log.d("UERegistroManager", "onError: " + error);
                }
            });
        } else {
            Log.d("UERegistroManager", "refreshLogin: not logged -> " + email);
        }
    }

    /**
     * Permite logout desde la aplicación
     *
     * @param context Contexto de la aplicación
     * @param codPortal id del portal
     */
    public void logout(final Context context, String codPortal) {
        if (context == null) {
            return;
        }

        setCodPortal(codPortal);

        String url = UtilUERegistro.obtenerDominioPortal() + context.getResources().getString(R.string.url_post_logout);
        JSONObject payload = new JSONObject();

        try {
            // Sends whatever token is stored, possibly null, which org.json drops from the
            // payload.
            payload.put("token", getTokenLogin(context));
            payload.put("portal", codPortal);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(url, payload, true, new ConnectionsResponseJSONInterface() {

            @Override
            public void onSuccess(JSONObject response) {

                UEResponse ueResponse = UtilParser.getUeResponse(response.toString());

                // Local logout happens only when the server answers with a token. On any other
                // answer, or on error, the local session stays.
                if (ueResponse == null || ueResponse.getToken() == null) {
                    Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
                    return;
                }

                Log.v("UERegistro", "Token recibido");
                UERegistroManager.getInstance().logoutUsuario(context);
            }

            @Override
            public void onError(String error) {
                Log.e("UERegistro", "No se han podido cerrar sesion ...");
            }
        });
    }

    /**
     * Valida un dato obligatorio del usuario; si el servidor indica sesión inválida se hace logout
     *
     * @param context Contexto de la aplicación
     * @param codPortal id del portal
     * @param datoObligatorio nombre del dato a validar
     * @param dato valor del dato a validar
     */
    public void validarUsuario(final Context context, final String codPortal, String datoObligatorio, String dato) {
        if (context == null) {
            return;
        }
        setCodPortal(codPortal);

        String url = UtilUERegistro.obtenerDominioPortal() + context.getString(R.string.url_validacion_usuario, codPortal);
        JSONObject payload = new JSONObject();

        try {

            JSONArray p1 = new JSONArray();
            JSONObject datoP1 = new JSONObject();
            datoP1.put("valor", dato);
            datoP1.put("nombre", datoObligatorio);
            p1.put(datoP1);
            payload.put("p1", p1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(url, payload, true, new ConnectionsResponseJSONInterface() {

            @Override
            public void onSuccess(JSONObject response) {

                UEResponse ueResponse = UtilParser.getUeResponse(response.toString());

                if (ueResponse == null) {
                    Log.e("UERegistro", "No se han podido validar los datos del usuario ...");
                    return;
                }

                // Status "404" with code 192 ends the session through logout. Execution then
                // continues and logs the result below.
                if (TextUtils.equals(ueResponse.getStatus(),"404") && ueResponse.getCodigo() == 192) {
                    logout(context, codPortal);
                }

                if (ueResponse.getToken() != null) {
                    Log.v("UERegistro", "Validados los datos de usuario correctamente");
                } else {
                    Log.e("UERegistro", "No se han podido validar los datos del usuario ...");
                }
            }

            @Override
            public void onError(String error) {
                Log.e("UERegistro", "No se han podido validar los datos del usuario - error " + error);
            }
        });
    }

    public void setEnableSocialLogin(Context context, boolean enable) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean("pref_slogin_enable", enable);
        editor.apply();
    }

    public boolean isEnableSocialLogin(Context context) {
        return getSharedPreferences(context).getBoolean("pref_slogin_enable", false);
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE);
    }

    public GoogleSignInClient getGoogleSignClient(Context context) {

        // Built once and reused. The options of the first context passed in stay in effect for
        // later calls.
        if (mGoogleSignInClient == null) {

            // Configure Google Sign In
            GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();

            String serverIdClient = context.getString(R.string.server_client_id);

            // The ID token is only requested when the server client id is longer than one
            // character.
            if (serverIdClient.length() > 1) {
                gsoBuilder = gsoBuilder.requestIdToken(serverIdClient);
            }
            GoogleSignInOptions gso = gsoBuilder.build();

            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        }

        return mGoogleSignInClient;
    }

    /**
     * Permite comprobar si hay datos adicionales pendientes y en tal caso ir a la Activity.
     *
     * @param context       Contexto de la aplicación
     * @param codPortal         id del portal
     * @param checkAdditionalData listener del resultado de la consulta
     */
    public void comprobarDatosAdicionalesPendientes(final Context context, final String codPortal, UECheckAdditionalData checkAdditionalData) {

        setCodPortal(codPortal);
        // Nothing is reported when the data interface is missing or has no service id, and the
        // listener is not called.
        if ( UERegistroManager.registroDataListener != null ) {

            String idServiceDatosAdicionales = UERegistroManager.registroDataListener.getIdServiceAditionalData();
            if (!TextUtils.isEmpty(idServiceDatosAdicionales)) {
                // A cached non-empty answer is returned without a network call. logoutUsuario and
                // cleanStaticAdditionalData clear it.
                if (!TextUtils.isEmpty(this.mAdditionalDataLast))
                    checkAdditionalData.onResult(this.mAdditionalDataLast);
                else {
                    checkDatosAdicionalesPendientes(context, idServiceDatosAdicionales, (datosAdicionalesResponse) -> {
                        // A null result is also cached, but the isEmpty check above treats it as
                        // absent, so the next call asks the server again.
                        this.mAdditionalDataLast = datosAdicionalesResponse;
                        checkAdditionalData.onResult(datosAdicionalesResponse);
                    });
                }
            }
        }
    }

    private void checkDatosAdicionalesPendientes(final Context context, final String serviceIdAdicionales, UECheckAdditionalData checkAdditionalData) {

        Map<String, String> mHeadersMap = null;
        String cookies = null;


        RegistroDataInterface registroDataInterface = UERegistroManager.getInstance().getDataInterface();
        if (registroDataInterface != null)
            cookies = registroDataInterface.getCookies();

        // Unlike the subscription requests, there is no token fallback here; without cookies no
        // Cookie header is sent.
        mHeadersMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(cookies))
            mHeadersMap.put("Cookie", cookies);

        String url = UtilUERegistro.obtenerDominioPortal() + context.getString(R.string.url_get_datos_adicionales, serviceIdAdicionales, UERegistroManager.getInstance().getCodPortal());

        UERegistroManager.getInstance().getConnectionDataInterface().getStringRequest(url, true, mHeadersMap, new ConnectionsResponseStringInterface() {

            @Override
            public void onSuccess(String response) {
                Log.d("RegistroActivity", "onSuccess: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);

                    // Obtenemos el objeto 'data' que puede contener los datos adicionales
                    JSONObject jObjData = jObj.optJSONObject("data");
                    // When "data" or "datosAdicionales" is missing, the listener is never called.
                    if (jObjData != null) {

                        // Obtenemos el JSON de datos adicionales para devolverlo como string
                        JSONObject jsonDatosAdicionalesData = jObjData.optJSONObject("datosAdicionales");
                        if (jsonDatosAdicionalesData != null && !TextUtils.isEmpty(jsonDatosAdicionalesData.toString()))
                            checkAdditionalData.onResult(jsonDatosAdicionalesData.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON and network errors both report null.
                    checkAdditionalData.onResult(null);
                }
            }

            @Override
            public void onError(final String error) {
                Log.d("RegistroActivity", "onError: " + error);
                checkAdditionalData.onResult(null);
            }
        });
    }
}
