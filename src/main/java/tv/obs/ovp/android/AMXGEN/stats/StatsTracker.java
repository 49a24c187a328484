/*
 * Static helpers that send custom analytics events through Crashlytics Answers. Every method first
 * checks Fabric.isInitialized() and does nothing otherwise, so calls made before Fabric is set up
 * log nothing. Most methods log one event with a single attribute, where the attribute key itself
 * often carries data such as a file name, competition or time bucket.
 */
package tv.obs.ovp.android.AMXGEN.stats;

import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.fabric.sdk.android.Fabric;

public class StatsTracker {

    public static void trackFabricFaltaAdUnit(String type) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("faltaAdUnit")
                    .putCustomAttribute("type", type));
        }
    }

    /**
     * timeMiliseconds is unboxed, so it must not be null.
     */
    public static void trackFabricInterstitialRequestTime(Long timeMiliseconds) {
        if (Fabric.isInitialized()) {
            // Seconds rounded down to the nearest half second
            String time = "t" + ((float) (Math.floor((timeMiliseconds / 1000.0f) * 2.0f) / 2.0));
            String timeFloor;
            // Times under 10 s fall into 5-second buckets labelled up to the bucket's last whole
            // second: 3700 ms gives "t0-t4" and 7200 ms gives "t5-t9"; 10 s and over give "t10+".
            if (timeMiliseconds < 10000) {
                int baseTime = 5;
                int timeAux = (int) (timeMiliseconds / (baseTime * 1000));
                timeFloor = "t" + (timeAux * baseTime) + "-t" + ((timeMiliseconds / (baseTime * 1000) * baseTime) + baseTime - 1);
            } else {
                timeFloor = "t10+";
            }

            // The bucket is the attribute key and the half-second time its value, e.g. 3700 ms
            // logs "t0-t4" with "t3.5", and 12345 ms logs "t10+" with "t12.0".
            Answers.getInstance().logCustom(new CustomEvent("timeInterstitialDFPv3")
                    .putCustomAttribute(timeFloor, time));
        }
    }

    /**
     * Logs the constant's own attribute and value; for constants built with one argument both are
     * null.
     */
    public static void trackFabricSimpleEvent(FabricEvent event) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent(event.getName())
                    .putCustomAttribute(event.getAttribute(), event.getValue()));
        }
    }

    public static void trackFabricApuestaEvent(FabricEvent event, String competition, String local, String visitor) {
        if (Fabric.isInitialized()) {
            // TextUtils.isEmpty also covers null, so missing names become Spanish placeholders
            // before the competition is used as the key and "local - visitor" as the value.
            if (TextUtils.isEmpty(competition)) {
                competition = "Competicion desconocida";
            }
            if (TextUtils.isEmpty(local)) {
                local = "Local desconocido";
            }
            if (TextUtils.isEmpty(visitor)) {
                visitor = "Visitante desconocido";
            }
            Answers.getInstance().logCustom(new CustomEvent(event.getName())
                    .putCustomAttribute(competition, local + " - " + visitor));
        }
    }

    public static void trackFabricDirectosList(FabricEvent event, String value) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent(event.getName())
                    .putCustomAttribute(event.getAttribute(), value));
        }
    }

    public static void trackVideoError(String video_id, int errorType, int errorRes) {
        if (Fabric.isInitialized()) {
            String eventName = "errorVideo";
            String deviceEventName = "errorVideoDevice";
            // Error type 30 renames both events with an ExoPlayer suffix, e.g.
            // errorVideoExoPlayer.
            if (errorType == 30) {
                eventName += "ExoPlayer";
                deviceEventName += "ExoPlayer";
            }
            Answers.getInstance().logCustom(new CustomEvent(eventName)
                    .putCustomAttribute("id", video_id)
                    .putCustomAttribute("API", "API " + Build.VERSION.SDK_INT)
                    .putCustomAttribute("error", "error (" + errorType + ", " + errorRes + ");"));
            // A second event groups failures by API level, with the device model as value.
            Answers.getInstance().logCustom(new CustomEvent(deviceEventName)
                    .putCustomAttribute("API", "API " + Build.VERSION.SDK_INT)
                    .putCustomAttribute("API " + Build.VERSION.SDK_INT, Build.MODEL));
        }
    }

    public static void trackFallaFichero(String fichero, String codError) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("fallaFichero")
                    .putCustomAttribute(fichero, codError));
        }
    }

    /**
     * Unlike the two-string overload, the key joins file name and code, e.g. "x.json - 404", and
     * the value is the error text.
     */
    public static void trackFallaFichero(String fichero, String error, int codError) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("fallaFichero")
                    .putCustomAttribute(fichero + " - " + codError, error));
        }
    }

    public static void trackFicheroVacio(String fichero, String url) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("ficheroVacio")
                    .putCustomAttribute(fichero, url));
        }
    }

    public static void trackAgendaAction(String action, String detail) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent("agenda")
                    .putCustomAttribute(action, detail));
        }
    }

    public static void trackFabricEvent(String eventName, String key, String value) {
        if (Fabric.isInitialized()) {
            Answers.getInstance().logCustom(new CustomEvent(eventName)
                    .putCustomAttribute(key, value));
        }
    }
}
