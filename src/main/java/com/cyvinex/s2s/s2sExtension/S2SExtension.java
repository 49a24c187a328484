package com.cyvinex.s2s.s2sExtension;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyvinex.s2s.s2sagent.S2SAgent;
import com.cyvinex.s2s.s2sagent.S2SConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Extension to connect S2S-client to a custom player.
 */
public class S2SExtension {

    /**
     * Constructor to create a new instance of this extension.
     *
     * @param s2sConfig    config with network-level connection params
     * @param contentId    your identifier of this content
     * @param customParams custom parameters
     * @param context      context to access Android app
     */
    public S2SExtension(S2SConfig s2sConfig, String contentId, HashMap<String, Object> customParams, Context context) {

        this.contentId = contentId;
        this.adContentId = "ad";
        this.customParams = customParams;
        this.config = s2sConfig;
        // The application context is kept so no Activity is held.
        this.context = context.getApplicationContext();
        contentAgent = new S2SAgent(s2sConfig.getUrl(),
                                    s2sConfig.getMediaId(),
                                    s2sConfig.getOptin(),
                                    s2sConfig.getExtID(),
                                    context.getApplicationContext());
    }

    /**
     * In case that the content changes you can update this information with this method.
     * The customParams are replaced as well, so they have to be provided again.
     *
     * @param contentId    contentId
     * @param customParams customParams
     */
    public void setParameters(String contentId, HashMap<String, Object> customParams) {
        this.contentId = contentId;
        this.customParams = customParams;
        // This reads playerBinding, so it must be called after bindPlayer.
        streamId = getStreamId();
    }

    private final Context context;
    private final S2SConfig config;
    protected S2SAgent contentAgent;
    protected S2SAgent adAgent;

    private String contentId;
    private final String adContentId;
    private String streamId;
    private HashMap<String, Object> customParams;

    private double currentPlayPositionSeconds;
    private double lastPlayPositionSeconds;
    private double lastAdPlayPositionSeconds;
    private double timeJumpSeconds;

    // wall-clock time at which the current ad stream was started
    long lastMillisecondsPlayAd = 0L;

    private PlayerBinding playerBinding;
    private Handler timeObserver;
    private final Long timerIntervalMS = 500L;
    private SensicEvent lastAdEvent = SensicEvent.stop;
    private SensicEvent lastContentEvent = SensicEvent.stop;

    private int currentVolume;
    private float currentPlaybackSpeed;
    private boolean appWentToBackground = false;

    public void bindPlayer(PlayerBinding playerBinding, LifecycleOwner lifecycleOwner) {
        this.playerBinding = playerBinding;
        this.streamId = getStreamId();
        contentAgent.setStreamPositionCallback(() -> {
            // While a huge forward jump is pending, the content agent gets the position from the
            // previous tick instead of the player's current position. This lets a stop made
            // during the jump report where playback left off.
            if (timeJumpSeconds >= (timerIntervalMS / 1000.0) * 3.0) return (int) (lastPlayPositionSeconds * 1000);
            else return this.playerBinding.getStreamPositionCallback().onCallback();
        });
        // Create a lifecycleEventObserver that listens to app lifecycle changes
        LifecycleEventObserver lifecycleObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                // App is in foreground
                appWentToBackground = false;
                // ON_START resets all tracking state to stop before ticking resumes, so a return
                // from background starts fresh streams.
                prepare();
                postTimeHandler();
            } else if (event == Lifecycle.Event.ON_STOP) {
                // App is in background
                appWentToBackground = true;
            }
        };
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    private void prepare() {
        currentPlayPositionSeconds = 0;
        lastPlayPositionSeconds = 0;
        lastAdEvent = SensicEvent.stop;
        lastContentEvent = SensicEvent.stop;
        currentVolume = 0;
        currentPlaybackSpeed = 1f;
    }

    private String getStreamId() {
        // Without a video URL, a random number serves as the stream id, so each call yields a
        // different id.
        return playerBinding.getVideoURL() != null && !playerBinding.getVideoURL().isEmpty() ? playerBinding.getVideoURL() : "" + Math.random();
    }

    private void postTimeHandler() {
        // Only one tick chain should run, so the old handler is cleared before it is replaced.
        if (timeObserver != null) timeObserver.removeMessages(0);
        timeObserver = new Handler(Looper.getMainLooper());
        timeObserver.postDelayed(this::observeTime, 0);
    }

    private void observeTime() {
        // Each tick schedules the next by calling observeTime again. The chain ends only when the
        // app goes to background or the player is dead, and buffering keeps it running.
        timeObserver.postDelayed(() -> {

            // stop S2S in case of the lifecycleObserver appWentToBackground or player is dead
            if (appWentToBackground) {
                stopAgents();
                flushStorage();
                return;
            } else if (playerBinding.isPlayerDead()) {
                stopAgents();
                flushStorage();
                return;
            }

            // stop S2S in case of player is buffering or idle
            if (playerBinding.isBufferingOrIdle()) {
                stopAgents();
                observeTime();
                return;
            }

            // Negative player positions are clamped to 0 and milliseconds are converted to
            // seconds.
            currentPlayPositionSeconds = Math.max(playerBinding.getCurrentPosition(), 0) / 1000.0;

            playbackSpeedChecker();
            volumeChecker();
            checkStream();

            lastPlayPositionSeconds = currentPlayPositionSeconds;
            if (playerBinding.isPlayingAd())
                lastAdPlayPositionSeconds = currentPlayPositionSeconds;

            observeTime();
        }, timerIntervalMS);
    }

    private void checkStream() {
        if (isHugeTimeJump()) {
            if (lastAdEvent == SensicEvent.play) {
                // The ad agent is stopped with wall-clock milliseconds since the ad started, which
                // matches its position callback set in activateNativeAdSupport.
                adAgent.stop(System.currentTimeMillis() - lastMillisecondsPlayAd);
                lastAdEvent = SensicEvent.stop;
            }
            if (lastContentEvent == SensicEvent.play) {
                contentAgent.stop((long) (lastPlayPositionSeconds * 1000.0));
                lastContentEvent = SensicEvent.stop;
            }
            // This clears the pending jump so the position callback returns live positions again.
            // Both events are now stop, so the next tick restarts whichever stream applies.
            timeJumpSeconds = 0.0;
        } else {
            String mediaStreamId = streamId;

            if (!playerBinding.isPlaying()) {
                stopAgents();
            } else if (playerBinding.isPlayingAd()) {
                // Stop content stream in case of ad
                if (lastContentEvent == SensicEvent.play) {
                    contentAgent.stop();
                    lastContentEvent = SensicEvent.stop;
                }
                // Play ad stream in case of ad
                if (lastAdEvent != SensicEvent.play) {
                    lastMillisecondsPlayAd = System.currentTimeMillis();
                    // The ad stream id is the content stream id with "ads" appended.
                    adAgent.playStreamOnDemand(adContentId, mediaStreamId + "ads", getOptions(), customParams);
                    lastAdEvent = SensicEvent.play;
                }
            } else {
                // Stop ad stream if no ad is playing but the agent is being active
                if (lastAdEvent == SensicEvent.play) {
                    adAgent.stop(System.currentTimeMillis() - lastMillisecondsPlayAd);
                    lastAdEvent = SensicEvent.stop;
                }

                // Play content stream if no ad is playing
                if (lastContentEvent != SensicEvent.play) {
                    playContentAgent();
                    lastContentEvent = SensicEvent.play;
                }
            }
        }
    }

    private void stopAgents() {
        if (lastAdEvent == SensicEvent.play && adAgent != null) {
            adAgent.stop(System.currentTimeMillis() - lastMillisecondsPlayAd);
            lastAdEvent = SensicEvent.stop;
        }
        if (lastContentEvent == SensicEvent.play) {
            contentAgent.stop();
            lastContentEvent = SensicEvent.stop;
        }
    }

    private void flushStorage() {
        if (adAgent != null)
            adAgent.flushEventStorage();
        if (contentAgent != null)
            contentAgent.flushEventStorage();
    }

    private void playContentAgent() {
        if (playerBinding.isLiveStream()) {
            long livePosition = playerBinding.getCurrentLiveOffsetMs();
            // The live offset in milliseconds is cast to int.
            contentAgent.playStreamLive(contentId, "", (int) livePosition, streamId, getOptions(), customParams);
        } else {
            contentAgent.playStreamOnDemand(contentId, streamId, getOptions(), customParams);
        }
        lastContentEvent = SensicEvent.play;
    }

    private void volumeChecker() {
        // Volume is reported only while content plays, but currentVolume always updates, so a
        // change made during an ad is not reported later.
        if (currentVolume != playerBinding.getVolume() && lastContentEvent == SensicEvent.play) {
            contentAgent.volume(playerBinding.getVolume() + "");
        }
        currentVolume = playerBinding.getVolume();
    }

    private void playbackSpeedChecker() {
        // A speed change restarts the content stream, with the video URL as stream id.
        if (currentPlaybackSpeed != playerBinding.getPlayBackSpeed() && lastContentEvent == SensicEvent.play) {
            contentAgent.stop();
            if (playerBinding.isLiveStream()) {
                long livePosition = playerBinding.getCurrentLiveOffsetMs();
                contentAgent.playStreamLive(contentId, "", (int) livePosition, playerBinding.getVideoURL(), getOptions(), customParams);
            } else {
                contentAgent.playStreamOnDemand(contentId, playerBinding.getVideoURL(), getOptions(), customParams);
            }
        }
        currentPlaybackSpeed = playerBinding.getPlayBackSpeed();
    }

    private boolean isHugeTimeJump() {
        // During an ad, the jump is measured against the last ad position, so switching between ad
        // and content timelines is compared within one timeline.
        double lastPlayPositionSeconds = playerBinding.isPlayingAd() ? lastAdPlayPositionSeconds : this.lastPlayPositionSeconds;
        timeJumpSeconds = currentPlayPositionSeconds - lastPlayPositionSeconds;
        // The threshold is three timer intervals: 0.5 s × 3 = 1.5 s. A normal 500 ms tick moves
        // about 0.5 s, while going from 10.0 s to 12.0 s gives a jump of 2.0 and counts as huge.
        return Math.abs(timeJumpSeconds) >= (timerIntervalMS / 1000.0) * 3.0;
    }

    private Map<String, String> getOptions() {
        Map<String, String> options = new HashMap<>();

        options.put("volume", playerBinding.getVolume() + "");
        options.put("speed", playerBinding.getPlayBackSpeed() + "");

        return options;
    }

    public void activateNativeAdSupport() {
        adAgent = new S2SAgent(config.getUrl(), config.getMediaId(), config.getOptin(), config.getExtID(), context);
        adAgent.setStreamPositionCallback(() -> (int) (System.currentTimeMillis() - lastMillisecondsPlayAd));
        // This uses playerBinding, so bindPlayer must be called first.
        playerBinding.activateAdSupport();
    }
}
