package com.telnoto.marca.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Detecta si el user deslizo la notificacion sin haberla aceptado devolviendo un PendingIntent
 * creado por NewLocalNotification cuando enviamos la notificacion.
 * Cuando detectamos que ha sido descartada borramos la url de la cache especial
 * de notificaciones
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Assumes the intent has extras, as the dismiss intent from NewLocalNotification always
        // sets the url extra; with no extras, getExtras returns null and this throws.
        Bundle bundle = intent.getExtras();
        String url = bundle.getString(NotificacionesCache.URL_NOTIFICACION);
        NotificacionesCache.getInstance().deleteUrlNotificacion(context, url);
    }
}
