package com.telnoto.marca.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import java.io.IOException;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.utils.UEImageLoader;

/**
 * Gestion de las notificaciones de local, cuando se recibe un mensaje de FCM
 * Se llama a la funcion de notify, y se genera la notificacion
 *
 */
public class NewLocalNotification {

    /**
     * The tag and id together identify a notification, so the same id with this tag replaces the
     * one already shown.
     */
    private static final String NOTIFICATION_TAG = "Marca";

    /** Names of the notification channel (Used on Android 8 and higher) */
    private static final String CHANNEL_NAME = "Marca Claro";
    private static final String CHANNEL_ID = "marcaclaro_news";

	/**
	 * Builds and posts a notification for one message; a null message does nothing.
	 */
	public static void notify(
			final Context context, DatosAdjuntosNotification message, String notificationType, String sportEventApiId) {

		if (message == null){
			return;
		}

        String tickerText = message.getMensaje();
        String contentTitle = context.getString(R.string.app_name);
        String contentTitleExpanded = context.getString(R.string.app_name);
        String contentText = message.getMensaje();
        String contentTextExpanded = message.getMensaje();
        String textAction = context.getString(R.string.notification_ver_en_app_text);



        Intent targetIntent; //cuando se pulsa sobre la notificacion se lanza el intent
        if (!TextUtils.isEmpty(message.getUrl())) {
            targetIntent = new Intent(context, CMSSingleDetailActivity.class);
            String from = "notificaciones";
            if (!TextUtils.isEmpty(message.getId())) {
                from = from + "/" + message.getId();
            }
            targetIntent.putExtra("arg_from", from);
            targetIntent.putExtra("arg_url_cms_item", message.getUrl());
            //si es directo tipo1 es noticia, si es directo tipo2 es cronica
            String tipoNoticia = UEMessagingService.NOTIFICACION_TIPO_DIRECTO.equals(notificationType) ? "cronica" : "noticia";
            targetIntent.putExtra("arg_tipo_cms_item", tipoNoticia);
            targetIntent.putExtra("arg_sport_event_id_api", sportEventApiId);
            // CLEAR_TASK with NEW_TASK starts the detail screen in a fresh task whatever was open
            // before.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            //Si no tenemos item asociado lanzamos la app y nos ira a la pantalla que tenga de inicio
            targetIntent = new Intent(context, MainContainerActivity.class);
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // A missing or non-numeric id leaves 0, so all such notifications share id 0 and each
        // replaces the last.
        int id = 0;
        try {
            id = Integer.parseInt(message.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.setDefaults(0)
                .setSmallIcon(R.drawable.ic_action_notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setTicker(tickerText)
                .setChannelId(CHANNEL_ID);

        //Si el user deslicga la notificacion hacer saltar un BroadcastReceived
        //Con dicho broadcast borraremos la url de la NotificacionesCache.
        //si lo hicieramos desde el adapter borrariamos todas las urls expandidas y no se mantendria en local.
        builder.setDeleteIntent(createOnDismissedIntent(context, id, message.getUrl()));

        PendingIntent pTargetIntent;
        // The request code is the notification id, and FLAG_UPDATE_CURRENT overwrites the extras
        // of an earlier PendingIntent with the same id.
        pTargetIntent = PendingIntent.getActivity(
                context,
                id,
                targetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pTargetIntent);
        builder.setAutoCancel(true);

        if (!TextUtils.isEmpty(message.getImagen())) {
            // With an image, posting happens inside loadImage, which posts nothing if loading
            // throws IOException.
            loadImage(context, message, contentTitleExpanded, contentTextExpanded, textAction, builder, id);
        } else {
            NotificationCompat.BigTextStyle bigtextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(contentTextExpanded)
                    .setBigContentTitle(contentTitleExpanded)
                    .setSummaryText(textAction);
            builder.setStyle(bigtextStyle);

            sendNotification(context, builder.build(), id);
        }
	}

	/**
	 * Gestion de la carga de una imagen mediante UEImageLoader
	 * @param context Contexto.
	 * @param message Objeto que contiene la informacion de la notificacion recibida.
	 * @param contentTitleExpanded Titulo de la notifiacion (expandida)
	 * @param contentTextExpanded Cuerpo de la notifiacion (expandida)
	 * @param textAction Texto de la notificacion (expandida)
	 */
	private static void loadImage(final Context context,final DatosAdjuntosNotification message,
	                              final String contentTitleExpanded,final String contentTextExpanded, final String textAction,
                                  final NotificationCompat.Builder builder, int id) {
        NotificationCompat.BigTextStyle bigtextStyle;
        Bitmap imageView = null;
        try {
            // Loads the image synchronously on the calling thread.
            imageView = UEImageLoader.Companion.getImage(context, message.getImagen(), 300, 0);

            // A null bitmap falls back to the same big-text layout used when there is no image.
            if (imageView != null) {

                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                        .bigPicture(imageView)
                        .setBigContentTitle(contentTitleExpanded)
                        .setSummaryText(contentTextExpanded);

                builder.setStyle(style);

                sendNotification(context, builder.build(), id);

            } else {

                bigtextStyle = new NotificationCompat.BigTextStyle()
                        .bigText(contentTextExpanded)
                        .setBigContentTitle(contentTitleExpanded)
                        .setSummaryText(textAction);
                builder.setStyle(bigtextStyle);

                sendNotification(context, builder.build(), id);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Builds an intent that opens the main screen with the url as an external link.
	 */
	private static Intent openURLExterna(final Context context, final DatosAdjuntosNotification message) {
		Intent targetIntent;
		targetIntent = new Intent(context , MainContainerActivity.class);
		targetIntent.putExtra("arg_url_externa", message.getUrl());
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return targetIntent;
	}

    /**
     * Send notification handling backwards compatibility
     */
    private static void sendNotification(Context context, Notification notification, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                // From Android 8 a notification posted to a channel that does not exist is not
                // shown, so the channel is created before notify; creating it again with the same
                // id keeps the existing channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(NOTIFICATION_TAG, id, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static PendingIntent createOnDismissedIntent(Context context, int notificationId, String url) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra(NotificacionesCache.URL_NOTIFICACION, url);
        // The request code is the notification id, so distinct ids keep separate dismiss intents;
        // without FLAG_UPDATE_CURRENT an existing match keeps its old url extra.
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                                          notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
    }


}
