/*
 * Keeps two SharedPreferences stores for push notifications: one maps a notification url to the id
 * it was shown with, and the other holds processed notification ids as a set with a rough size
 * cap. The singleton carries no state of its own, every method re-reads the preferences, and
 * writes go through apply(). Most read methods swallow exceptions and fall back to a null id or
 * false.
 */
package com.telnoto.marca.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificacionesCache {

    public static final String URL_NOTIFICACION = "com.telnoto.marca.notifications.urlNoticiacion";
    /**
     * An id is evicted only when more than 20 are already stored: at 20 entries a new id takes the
     * count to 21, and from then on each new id adds one entry and removes one, holding the count
     * at 21.
     */
    private static final int TAMANIO_MAXIMO_ID = 20;

    private static final String SHARED_PREFERENCES_NOTIFICATIONS_URLS = "PreferencesMarcaGCM";
    private static final String SHARED_PREFERENCES_NOTIFICATIONS_IDS = "PreferencesMarcaIDSGCM";


    private static NotificacionesCache notificacionesCache;
    public static NotificacionesCache getInstance() {
        if (notificacionesCache == null) {
            notificacionesCache = new NotificacionesCache();

        }

        return notificacionesCache;

    }

    /**
     * Funcion que guarda en la cache las notificaciones recibidas
     */
    public void putUrlNotification(Context context, String url, String idNotification) {
        // The url is the key, so storing the same url again replaces its id.
        SharedPreferences notificationSharedPrefences = getNotificationsPreferences(context);
        try {
            SharedPreferences.Editor edit = notificationSharedPrefences.edit();
            edit.putString(url, idNotification);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Si existe la url en la cache devolvemos su id
     */
    public String containUrlNotificacion(Context context, String message) {
        // Yields "" for an unknown url, and null only if getString throws.
        SharedPreferences preferences = getNotificationsPreferences(context);
        String data = null;

        try {
            data = preferences.getString(message, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Borrar la notificacion de la cache
     */
    public void deleteUrlNotificacion(Context context, String message) {
        SharedPreferences preferences = getNotificationsPreferences(context);
        try {
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove(message);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guardar un id de la notificaciones procesadas para que en el futuro no se vuelva a procesar si las recibimos
     * de nuevo.
     */
    public void putIdNotificationCached(Context context, String idNotification) {
        SharedPreferences idsNotificationSharedPrefences = getIdsNotificationsPreferences(context);
        String keyBorrar = null;
        try {
            //Si detectamos que el tamaño de la cache es superior al tamaño establecido, al guardar borrar el primer elemento.
            Map<String, ?> allEntries = idsNotificationSharedPrefences.getAll();
            if (allEntries != null && allEntries.size() > TAMANIO_MAXIMO_ID) {
                Set<String> keys = allEntries.keySet();
                Iterator<String> iterator = keys.iterator();
                if (iterator.hasNext()) {
                    keyBorrar = iterator.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The editor is built outside the try, so if reading the entries fails the id is still
        // stored, just without eviction.
        SharedPreferences.Editor edit = idsNotificationSharedPrefences.edit();
        // Key and value are both the id, so the store acts as a set and
        // containIdNotificacionCached checks keys only.
        edit.putString(idNotification, idNotification);

        if (keyBorrar != null) {
            edit.remove(keyBorrar);
        }
        edit.apply();
    }

    /**
     * Verificar si ya hemos procesado el ID de la notificacion
     */
    public boolean containIdNotificacionCached(Context context, String idNotification) {
        SharedPreferences preferences = getIdsNotificationsPreferences(context);

        try {
            Map<String, ?> allEntries = preferences.getAll();
            // Any exception here counts as not processed.
            if (allEntries != null && allEntries.containsKey(idNotification)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The ids of the notifications already processed.
     */
    public Set<String> getIdNotificacionCached(Context context) {
        // Unlike the other readers, this has no try, so an exception from getAll reaches the
        // caller.
        return getIdsNotificationsPreferences(context).getAll().keySet();
    }

    /**
     * Separate file names keep url entries out of the count that putIdNotificationCached caps.
     */
    private static SharedPreferences getNotificationsPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NOTIFICATIONS_URLS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getIdsNotificationsPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NOTIFICATIONS_IDS, Context.MODE_PRIVATE);
    }

}
