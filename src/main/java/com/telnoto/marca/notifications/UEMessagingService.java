/*
 * Receives Firebase Cloud Messaging tokens and messages. onNewToken stores the new token through
 * PrivateServer and then calls FCMServer register or update through a GeneralAsyncTask.
 * onMessageReceived acts only on messages with a data payload. It picks a notification id from the
 * counter, from the payload's numeric id, or from an id already cached for the same URL. It drops
 * a message whose numeric id is already cached, works out the URL and event id, and passes a
 * DatosAdjuntosNotification to NewLocalNotification.notify.
 */
package com.telnoto.marca.notifications;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telnoto.marca.R;
import com.telnoto.marca.asyncs.GeneralAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

public class UEMessagingService extends FirebaseMessagingService {

    public final static String ARG_NOTIFICACION_DATOS_ADJUNTOS = "arg_notificacion_datos";

    /* Tipos de notificacion */
    public final static String NOTIFICATION_TYPE = "tipoNotif";
    /**
     * Values of the "tipoNotif" data key. Both are passed on to notify, but only the "2" value
     * changes anything here: it enables the URL fallback.
     */
    public final static String NOTIFICACION_TIPO_NOTICIA = "1";
    public final static String NOTIFICACION_TIPO_DIRECTO = "2";

    /**
     * Data key whose value, when it is all digits, is used both as the duplicate check and as the
     * notification id.
     */
    public final static String NOTIFICATION_ID = "idNotificacionPush";
    public final static String NOTIFICATION_MESSAGE = "mensaje";
    public final static String NOTIFICATION_URL = "u";
    /**
     * Read as the URL only for type "2" messages whose "u" value is empty.
     */
    public final static String NOTIFICATION_URL_DIRECTO = "otrosDatosJson";
    public final static String NOTIFICATION_IMAGE = "i";

    /**
     * Written and read only inside onMessageReceived, then passed to notify. It is reset at the
     * start of each message's handling.
     */
    private String sportEventApiId;



    /**
     * Static, so ids keep rising across service instances within the process. It starts at 0, so
     * the first getID returns 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    private static final String TAG = "UE";

    public static int getID() {
        return idCounter.incrementAndGet();
    }

    @Override
    public void onNewToken(String token) {
        String oldToken;
        super.onNewToken(token);
        Log.i("NEW_TOKEN", token);
        oldToken = PrivateServer.getRegistrationId(getApplicationContext());
        PrivateServer.setRegistrationId(getApplicationContext(), token);
        // No stored id means a first registration, so fcmRegister is called. Otherwise fcmUpdate
        // gets both tokens so the old one can be replaced.
        if (TextUtils.isEmpty(oldToken)) {
            GeneralAsyncTask<Void> registerAsyncTask = new GeneralAsyncTask<>(new GeneralAsyncTask.OnParseTaskListener<Void>() {
                @Override
                public Void doInBackground(String... params) {
                    FCMServer.fcmRegister(getApplicationContext(), token);
                    return null;
                }

                @Override
                public void onFinish(Void data) {

                }
            });

            registerAsyncTask.execute();
        } else {
            GeneralAsyncTask<Void> updateAsyncTask = new GeneralAsyncTask<>(new GeneralAsyncTask.OnParseTaskListener<Void>() {
                @Override
                public Void doInBackground(String... params) {
                    FCMServer.fcmUpdate(getApplicationContext(), token, oldToken);
                    return null;
                }

                @Override
                public void onFinish(Void data) {

                }
            });
            updateAsyncTask.execute();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Fallback id for messages without a usable numeric id, for example "abc" or an absent
            // key.
            String notifId = String.valueOf(getID());
            String notId = remoteMessage.getData().get(NOTIFICATION_ID);

            // Si ya tenemos la notifiacion, salimos.
            if (notId != null && !TextUtils.isEmpty(notId) && TextUtils.isDigitsOnly(notId)) {
                // A numeric id seen before ends handling here, so no local notification is built
                // for a repeated message.
                if (NotificacionesCache.getInstance().containIdNotificacionCached(getApplicationContext(), notId)) {
                    return;
                }
                // Si no la tenemos en cache la guardamos.
                NotificacionesCache.getInstance().putIdNotificationCached(getApplicationContext(), notId);
                // Usamos el id recibido como id de la notificacion.
                notifId = notId;
            }
            // Texto largo
            String message = (!TextUtils.isEmpty(remoteMessage.getData().get(NOTIFICATION_MESSAGE))) ? remoteMessage.getData().get(NOTIFICATION_MESSAGE) : ((remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : getString(R.string.app_name)));
            String url = remoteMessage.getData().get(NOTIFICATION_URL);
            String imageUrl = remoteMessage.getData().get(NOTIFICATION_IMAGE);

            // If the "u" key is empty and the type is "2", the URL comes from "otrosDatosJson"
            // instead.
            String tipoNotificacion = remoteMessage.getData().get(NOTIFICATION_TYPE);
            if (TextUtils.isEmpty(url) && TextUtils.equals(NOTIFICACION_TIPO_DIRECTO,tipoNotificacion)){
                url = remoteMessage.getData().get(NOTIFICATION_URL_DIRECTO);
            }

            // Everything after the first "eid=" becomes the event id, e.g. "a.com/x?eid=42" gives
            // "42". The field is cleared for each message, so one without "eid=" carries no
            // event id.
            sportEventApiId = null;
            if (url != null && !TextUtils.isEmpty(url) && url.contains("eid=")) {
                String[] array = url.split("eid=");
                if (array.length > 1) {
                    sportEventApiId = array[1];
                }
            }
            if (url != null && !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            // When the cache holds an id for this exact URL, that earlier id replaces the one
            // chosen above, so one URL always maps to one id.
            String idValue = NotificacionesCache.getInstance().containUrlNotificacion(getApplicationContext(), url);
            if (!TextUtils.isEmpty(idValue)) {
                notifId = idValue;
            }

            //Si se cachea la URL.
            if (!TextUtils.isEmpty(url)){
                NotificacionesCache.getInstance().putUrlNotification(getApplicationContext(), url, notifId);
            }

            // message is the data "mensaje" value when it is non-empty. Otherwise it is the
            // notification payload's body, or the app name when there is no notification payload.
            DatosAdjuntosNotification notificacionAdjunto = new DatosAdjuntosNotification(notifId,message,url,imageUrl);
            NewLocalNotification.notify(getApplicationContext(), notificacionAdjunto, tipoNotificacion, sportEventApiId);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The notification payload is only logged here. Only the data payload leads to a local
            // notification.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
