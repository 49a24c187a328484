/*
 * Downloads a list of notification services from a fixed JSON address, keeps it in a single shared
 * instance and hands it to registered listeners. init fetches that instance and calls the
 * synchronized fetch method. The fetch method registers the callback, then either replays the
 * cached list to every listener when isReady holds, or issues a GET request. On success the body
 * is parsed on the thread pool, and the list and timestamp are stored before all listeners are
 * called. The listener list is shared with addCallback and removeCallback.
 */
package com.telnoto.marca.datatypes.ajustes;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.telnoto.marca.parser.notificaciones.ServiciosNotificacionesParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class ListServicesNotifications {

    /**
     * Created on the first getInstance call and then reused by every caller through the static
     * field.
     */
    private static ListServicesNotifications INSTANCE ;
    /**
     * 7 days × 24 h × 3600 s × 1000 ms = 604800000 ms, the maximum age isReady accepts for the
     * cached list.
     */
    private static final long REFRESH_TIME = 604800000L; //1 Week
    private List<NotificationGraph> serviciosNotificaciones = new ArrayList<>();
    private List<OnListaServiciosNotificacionesTaskListener> mListeners = new ArrayList<>();
    /**
     * Stays zero until the first successful parse, so isReady is false before then even if the
     * setter stored a list.
     */
    private long lastUpdateTime;

    private ListServicesNotifications() {}

    public static ListServicesNotifications getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ListServicesNotifications();
        }
        return INSTANCE;
    }

    public static void init(Context context, OnListaServiciosNotificacionesTaskListener callback) {
        if (context != null) {
            getInstance().asyncListaServiciosNotificaciones(context, callback);
        }
    }

    private synchronized void asyncListaServiciosNotificaciones(final Context context,
                                                                final OnListaServiciosNotificacionesTaskListener callback) {

        // The callback is registered before the branch, so it is notified in both paths. Nothing
        // here removes listeners, so each later call notifies every earlier callback again.
        mListeners.add(callback);

        if (isReady()) {
            for (OnListaServiciosNotificacionesTaskListener listener : mListeners) {
                listener.onListaServiciosNotificacionesPostExecute(serviciosNotificaciones);
            }
        } else {

            // The callback stays registered even when this returns, so it is notified by a later
            // successful fetch.
            if (context == null) return;

            VolleyConnection.Companion
                    .getInstance(context)
                    .createGetRequest("https://cdn.news-app.example/notificaciones-servicios/10/servicios.json",
                            true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String result) {

                            // Parsing runs on the AsyncTask thread pool with the response body as
                            // its argument; onFinish then stores the result and notifies
                            // listeners.
                            new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<List<NotificationGraph>>() {
                                @Override
                                public List<NotificationGraph> parseJson(String json) {
                                    return ServiciosNotificacionesParser.parseNotificationsGraph(json);
                                }

                                @Override
                                public void onFinish(List<NotificationGraph> list) {
                                    // If the parser yields an empty list or null, isReady stays
                                    // false and the next call fetches again.
                                    serviciosNotificaciones = list;
                                    lastUpdateTime = System.currentTimeMillis();

                                    for (OnListaServiciosNotificacionesTaskListener listener : mListeners) {
                                        listener.onListaServiciosNotificacionesPostExecute(list);
                                    }
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Only failures carrying an HTTP response are tracked with their
                            // status code; listeners are not notified on any error.
                            if (error.networkResponse != null) {
                                StatsTracker.trackFallaFichero(context, "configuracion",
                                        "https://cdn.news-app.example/notificaciones-servicios/10/servicios.json",
                                        error.networkResponse.statusCode);
                            }
                        }
                    });
        }

    }

    public boolean isReady() {

        // Example: a non-empty list stored at time T counts as ready until T + 604800000 ms, after
        // which the next call refetches.
        return serviciosNotificaciones != null
                && serviciosNotificaciones.size() > 0
                && this.lastUpdateTime + REFRESH_TIME > System.currentTimeMillis();
    }

    /**
     * Add listener to manage the data when its ready
     */
    public void addCallback(OnListaServiciosNotificacionesTaskListener callback) {
        mListeners.add(callback);
    }

    public void removeCallback(OnListaServiciosNotificacionesTaskListener callback) {
        mListeners.remove(callback);
    }

    public List<NotificationGraph> getServiciosNotificaciones() {
        return serviciosNotificaciones;
    }

    /**
     * This does not update lastUpdateTime, so readiness still depends on the last fetch time.
     */
    public void setServiciosNotificaciones(List<NotificationGraph> serviciosNotificaciones) {
        this.serviciosNotificaciones = serviciosNotificaciones;
    }

    public interface OnListaServiciosNotificacionesTaskListener {
        void onListaServiciosNotificacionesPostExecute(List<NotificationGraph> servicios);
    }
}
