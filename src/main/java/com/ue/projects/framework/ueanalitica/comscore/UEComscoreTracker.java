/*
 * Reports to Comscore the app's foreground time and the playback of videos and ads, with the
 * user's consent kept as a persistent label. Video and ad events share one StreamingAnalytics
 * object, created on the first play and reused after that. currentId decides whether a play
 * continues the current playback session or opens a new one, and end clears it.
 */
package com.ue.projects.framework.ueanalitica.comscore;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.streaming.StreamingAnalytics;
import com.ue.projects.framework.ueanalitica.manager.UETracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Comscore tracker: app foreground time and video and ad playback, with the user's consent sent
 * as the "cs_ucfr" label.
 */
public class UEComscoreTracker extends UETracker {

    public static final String LABEL_CONSENT = "cs_ucfr";

    /**
     * Supplies the app name passed to Analytics.start.
     */
    private final UEComscoreAccount account;
    private StreamingAnalytics streaming;
    private String currentId;

    public UEComscoreTracker(UEComscoreAccount account) {
        this.account = account;
    }

    @Override
    public void init(Context context, String comscoreConsent, String googleConsent, String otherConsent) {
        // The consent label is set before Analytics.start, so it is already in place when
        // measurement begins.
        updateUserConsent(comscoreConsent);
        Analytics.start(context, account.getAppName());
    }

    /**
     * "1" given, "0" refused, empty when unknown.
     */
    public void updateUserConsent(String consent) {
        Analytics.setPersistentLabel(LABEL_CONSENT, consent == null ? "" : consent);
    }

    @Override
    public void resumeLifeCycle() {
        Analytics.notifyEnterForeground();
    }

    @Override
    public void pauseLifeCycle() {
        Analytics.notifyExitForeground();
    }

    @Override
    public void trackVideoPlay(Context context, String idVideo, String title, String section, long duration, long position, boolean fullScreen) {
        play(idVideo, title, section, duration, position, null);
    }

    @Override
    public void trackVideoResume(Context context, String idVideo, String section, long duration, long position, boolean fullScreen) {
        play(idVideo, null, section, duration, position, null);
    }

    @Override
    public void trackAdPlay(Context context, String idVideo, String section, long duration, long position, boolean fullScreen, String place) {
        play(idVideo, null, section, duration, position, place);
    }

    @Override
    public void trackMediaPause(Context context, String idVideo, String section, long position) {
        // A pause before any play does nothing. currentId is kept, so a later play of the same id
        // goes on in the same session.
        if (streaming != null) {
            streaming.startFromPosition(position);
            streaming.notifyPause();
        }
    }

    @Override
    public void trackMediaStop(Context context, String idVideo, String section, long duration, long position) {
        end(position);
    }

    @Override
    public void trackAdEnd(Context context, String idVideo, String section, long duration, long position) {
        end(position);
    }

    /**
     * A new id (or an ad) opens a new playback session; the same id goes on in the current one.
     */
    private void play(String idVideo, String title, String section, long duration, long position, String adPlace) {
        // An ad gets its own key: video "v1" with place "preroll" gives "v1:preroll". The ad and
        // the video therefore never share a session, and the video played after the ad opens a new
        // one.
        String id = adPlace != null ? idVideo + ":" + adPlace : idVideo;
        if (streaming == null || currentId == null || !currentId.equals(id)) {
            if (streaming == null) streaming = new StreamingAnalytics();
            streaming.createPlaybackSession();
            Map<String, String> metadata = new HashMap<>();
            metadata.put("ns_st_ci", idVideo);
            // The duration is sent as given, as a decimal string.
            metadata.put("ns_st_cl", String.valueOf(duration));
            if (title != null) metadata.put("ns_st_ep", title);
            if (section != null) metadata.put("ns_st_ge", section);
            if (adPlace != null) metadata.put("ns_st_ad", adPlace);
            streaming.setMetadata(metadata);
            currentId = id;
        }
        // Each notification is preceded by the position, so the session is moved to where the
        // player reports it.
        streaming.startFromPosition(position);
        streaming.notifyPlay();
    }

    private void end(long position) {
        if (streaming != null) {
            streaming.startFromPosition(position);
            streaming.notifyEnd();
            // Cleared so the next play opens a new session, even for the same id.
            currentId = null;
        }
    }
}
