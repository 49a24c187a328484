package tv.obs.ovp.android.AMXGEN.notifications;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

import tv.obs.ovp.android.AMXGEN.R;

/**
 * Turns FCM data messages into local notifications, dropping repeated ids and reusing the
 * notification id of an earlier message with the same url.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String ARG_NOTIFICACION_DATOS_ADJUNTOS = "arg_notificacion_datos";
    public static final String NOTIFICACION_TIPO_NOTICIA = "1";
    public static final String NOTIFICACION_TIPO_DIRECTO = "2";


    public static final String NOTIFICATION_ID = "idNotificacionPush";
    public static final String NOTIFICATION_MESSAGE = "mensaje";
    public static final String NOTIFICATION_URL = "u";
    public static final String NOTIFICATION_IMAGE = "i";
    public static final String NOTIFICATION_URL_DIRECTO = "otrosDatosJson";

    public static final String NOTIFICATION_TYPE = "tipoNotif";

    private static final String TAG = "UE";

    /**
     * Utilizado para generar ids autogeneradas.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Fallback ids start at 1 and reset when the process restarts, so after a restart they can
     * repeat ids already in the processed-ids cache; so only payload ids are checked against it.
     */
    public static int getID() {
        return idCounter.incrementAndGet();
    }

    /**
     * Called when the FCM token is generated or updated.
     */
    @Override
    public void onNewToken(String registrationToken) {
        super.onNewToken(registrationToken);

        Log.e("NEW_TOKEN", registrationToken);

        // Token registrado anteriormente en el servidor privado
        String oldRegistrationToken = PrivateServer.getRegistrationId(getApplicationContext());

        String msg = "Device registered on FCM, registration id=" + registrationToken;

        // An empty stored id means a first registration; otherwise the server is asked to swap the
        // old token for the new one.
        if (TextUtils.isEmpty(oldRegistrationToken)) {
            FCMServer.fcmRegister(getApplicationContext(), registrationToken);
        } else {
            FCMServer.fcmUpdate(getApplicationContext(), registrationToken, oldRegistrationToken);
        }
    }

    /**
     * Called when message is received.
     *
     */

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Only data payloads build a notification; a notification-only message is just logged
        // below.
        if (message.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + message.getData());
            String notificaionState = message.getData().get(NOTIFICATION_TYPE);
            String idNotificacionPush = String.valueOf(getID());
            boolean idFromPayload = false;
            // The payload id wins only if it is all digits, because NewLocalNotification parses it
            // as an int for the notification and PendingIntent request codes.
            if (message.getData().get(NOTIFICATION_ID) != null) {
                String idNotificacionPushPayload = message.getData().get(NOTIFICATION_ID);
                if (!TextUtils.isEmpty(idNotificacionPushPayload) && !TextUtils.isEmpty(idNotificacionPushPayload) && TextUtils.isDigitsOnly(idNotificacionPushPayload) ) {
                    idNotificacionPush = idNotificacionPushPayload;
                    idFromPayload = true;
                }
            }

            String body = getString(R.string.app_name);
            if (!TextUtils.isEmpty(message.getData().get(NOTIFICATION_MESSAGE))) {
                body = message.getData().get(NOTIFICATION_MESSAGE);
            } else {
                // If the data has no message, the notification body is used; that can be null, in
                // which case the app name is no longer the body.
                if (message.getNotification() != null)
                    body = message.getNotification().getBody();
            }

            String url = message.getData().get(NOTIFICATION_URL);
            String image = message.getData().get(NOTIFICATION_IMAGE);


            //Si el id de la notificacion ya lo hemos tratado no la procesamos
            if (idFromPayload && NotificacionesCache.getInstance().containIdNotificacionCached(getApplicationContext(), idNotificacionPush)) {
                return;
            }

            // Type "2" messages without "u" take their url from "otrosDatosJson".
            if (TextUtils.isEmpty(url) && TextUtils.equals(NOTIFICACION_TIPO_DIRECTO, notificaionState)) {
                url = message.getData().get(NOTIFICATION_URL_DIRECTO);
            }

            if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            //Se guarda el id de la notificacion para detectar en el futuro y no reprocesar la notificacion
            NotificacionesCache.getInstance().putIdNotificationCached(getApplicationContext(), idNotificacionPush);

            //Si ya existe una notificacion con la misma url recuperamos el id y actualizamos la notificacion
            // ya existente. Si no es asi se crea una nueva.
            String containID = NotificacionesCache.getInstance().containUrlNotificacion(getApplicationContext(), url);
            // A url seen before takes its earlier id, so the new message replaces that
            // notification instead of adding one. A null url reads under the null key.
            if (!TextUtils.isEmpty(containID)) {
                idNotificacionPush = containID;
            }
            //añadimos la url a la cache de id notificaciones.
            if (!TextUtils.isEmpty(url)) {
                NotificacionesCache.getInstance().putUrlNotification(getApplicationContext(), url, idNotificacionPush);
            }

            DatosAdjuntosNotification data = new DatosAdjuntosNotification(idNotificacionPush, body, url, image);
            NewLocalNotification.notify(getApplicationContext(), data, notificaionState);

        }
        if (message.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }


}
