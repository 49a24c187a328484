/*
 * Keeps one process-wide list of trackers and passes every consent, lifecycle and media call to
 * each of them, in the order they were added. Callers get the single instance from getInstance,
 * register trackers with addTracker and then call init so each registered tracker receives the
 * consents; a tracker added after init is not started by that call. The event methods only loop
 * over the list, so a tracker that does not override an event ignores it. getFirebaseTracker and
 * getComscoreTracker search the same list to reach a concrete tracker by its type.
 */
package com.ue.projects.framework.ueanalitica.manager;

import android.content.Context;

import com.ue.projects.framework.ueanalitica.comscore.UEComscoreTracker;
import com.ue.projects.framework.ueanalitica.firebase.UEFirebaseTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's trackers and hands every lifecycle and media event to each of them.
 */
public class UETrackingManager {

    /**
     * Built lazily on the first getInstance call and kept for the rest of the process.
     */
    private static UETrackingManager instance;

    /**
     * The order of insertion is the order in which trackers receive each event.
     */
    private final List<UETracker> trackers = new ArrayList<>();

    /**
     * Synchronized so that two threads making the first call can't each build their own instance.
     */
    public static synchronized UETrackingManager getInstance() {
        if (instance == null) {
            instance = new UETrackingManager();
        }
        return instance;
    }

    public void addTracker(UETracker tracker) {
        // A null tracker is ignored, and a tracker already listed (by equals) is not added again,
        // so each event reaches it only once.
        if (tracker != null && !trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public int getTrackersCount() {
        return trackers.size();
    }

    /**
     * Starts every tracker added so far with the user's consents.
     */
    public void init(Context context, String comscoreConsent, String googleConsent, String otherConsent) {
        // init can be called again, and every tracker listed at that moment is then initialised
        // again with the new consents.
        for (UETracker tracker : trackers) {
            tracker.init(context, comscoreConsent, googleConsent, otherConsent);
        }
    }

    /**
     * The Firebase tracker, or null when none was added.
     */
    public UEFirebaseTracker getFirebaseTracker() {
        // Returns the first match by runtime type, so a subclass of UEFirebaseTracker is returned
        // as well.
        for (UETracker tracker : trackers) {
            if (tracker instanceof UEFirebaseTracker) return (UEFirebaseTracker) tracker;
        }
        return null;
    }

    /**
     * The Comscore tracker, or null when none was added.
     */
    public UEComscoreTracker getComscoreTracker() {
        // Searches the same way as getFirebaseTracker, so the first Comscore tracker added wins if
        // there are several.
        for (UETracker tracker : trackers) {
            if (tracker instanceof UEComscoreTracker) return (UEComscoreTracker) tracker;
        }
        return null;
    }

    public void resumeLifeCycle() {
        for (UETracker tracker : trackers) tracker.resumeLifeCycle();
    }

    public void pauseLifeCycle() {
        for (UETracker tracker : trackers) tracker.pauseLifeCycle();
    }

    /**
     * Each media method forwards its arguments unchanged to every tracker; the manager keeps no
     * playback state and does no checks of its own.
     */
    public void trackVideoPlay(Context context, String idVideo, String title, String section, long duration, long position, boolean fullScreen) {
        for (UETracker tracker : trackers) tracker.trackVideoPlay(context, idVideo, title, section, duration, position, fullScreen);
    }

    public void trackVideoResume(Context context, String idVideo, String section, long duration, long position, boolean fullScreen) {
        for (UETracker tracker : trackers) tracker.trackVideoResume(context, idVideo, section, duration, position, fullScreen);
    }

    public void trackMediaPause(Context context, String idVideo, String section, long position) {
        for (UETracker tracker : trackers) tracker.trackMediaPause(context, idVideo, section, position);
    }

    public void trackMediaStop(Context context, String idVideo, String section, long duration, long position) {
        for (UETracker tracker : trackers) tracker.trackMediaStop(context, idVideo, section, duration, position);
    }

    public void trackAdPlay(Context context, String idVideo, String section, long duration, long position, boolean fullScreen, String place) {
        for (UETracker tracker : trackers) tracker.trackAdPlay(context, idVideo, section, duration, position, fullScreen, place);
    }

    public void trackAdEnd(Context context, String idVideo, String section, long duration, long position) {
        for (UETracker tracker : trackers) tracker.trackAdEnd(context, idVideo, section, duration, position);
    }

    public void trackVideoMeasurement(Context context, int uiType, String idVideoPlayer, String videoName, String section,
                                      long duration, long position, boolean fullScreen) {
        for (UETracker tracker : trackers) {
            tracker.trackVideoMeasurement(context, uiType, idVideoPlayer, videoName, section, duration, position, fullScreen);
        }
    }
}
