package com.ue.projects.framework.ueanalitica.manager;

import android.content.Context;

/**
 * A tracker UETrackingManager hands its events to. Each event does nothing unless the tracker
 * measures it.
 */
public abstract class UETracker {

    /**
     * Starts the tracker with the user's consents ("1" given, "0" refused, empty or null unknown).
     */
    public void init(Context context, String comscoreConsent, String googleConsent, String otherConsent) {
    }

    /**
     * UETrackingManager.resumeLifeCycle calls this. It does nothing unless a subclass overrides
     * it.
     */
    public void resumeLifeCycle() {
    }

    public void pauseLifeCycle() {
    }

    /**
     * Every media and ad event below is empty here, so a tracker overrides only the events it
     * measures and ignores the rest.
     */
    public void trackVideoPlay(Context context, String idVideo, String title, String section, long duration, long position, boolean fullScreen) {
    }

    public void trackVideoResume(Context context, String idVideo, String section, long duration, long position, boolean fullScreen) {
    }

    public void trackMediaPause(Context context, String idVideo, String section, long position) {
    }

    public void trackMediaStop(Context context, String idVideo, String section, long duration, long position) {
    }

    public void trackAdPlay(Context context, String idVideo, String section, long duration, long position, boolean fullScreen, String place) {
    }

    public void trackAdEnd(Context context, String idVideo, String section, long duration, long position) {
    }

    public void trackVideoMeasurement(Context context, int uiType, String idVideoPlayer, String videoName, String section,
                                      long duration, long position, boolean fullScreen) {
    }
}
