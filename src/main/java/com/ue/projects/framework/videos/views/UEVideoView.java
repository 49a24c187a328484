/*
 * Owns at most one player at a time, chosen by forceMediaPlayer: createPreparePlayer builds it and
 * destroy releases it so it can be built again. The surface and the player may appear in either
 * order; whichever comes second attaches the display, tracked by surfaceReady. start, pause,
 * seekTo and the getters dispatch to whichever player exists. Position and playing state cross a
 * recreation through saveInstanceState and restoreInstanceState, which feed startPosition and
 * autoplay to the next build. Milestones come from a runnable polled on the main thread every 500
 * ms while playing.
 */
package com.ue.projects.framework.videos.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.ue.projects.framework.videos.controller.UEControllerListener;

import java.io.IOException;

/**
 * Plays one video URL on a surface, with ExoPlayer (or the platform MediaPlayer when forced), and
 * reports the player's life to its VideoViewListener: surface ready, prepared, start, pause,
 * buffering, the 25/50/75 % milestones, completion and errors. A tap toggles the controls.
 */
public class UEVideoView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String KEY_POSITION = "ue_video_position";
    private static final String KEY_PLAYING = "ue_video_playing";
    /**
     * Ascending percent marks; nextMilestone indexes the next one not yet reported, so each fires
     * at most once per player build.
     */
    private static final int[] MILESTONES = {25, 50, 75};

    private final SurfaceView surfaceView;
    /**
     * Runs progressTracker on the main thread; destroy clears every post on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer exoPlayer;
    private MediaPlayer mediaPlayer;
    /**
     * The MediaPlayer branches touch the player only after its prepared callback has set this.
     */
    private boolean mediaPlayerPrepared;
    private String videoUrl;
    /**
     * True by default; restoreInstanceState may replace it with the saved playing state.
     */
    private boolean autoplay = true;
    private boolean forceMediaPlayer;
    /**
     * Lets the ExoPlayer listener report onPrepared once, although READY returns after every
     * buffering.
     */
    private boolean prepared;
    private boolean surfaceReady;
    /**
     * Milliseconds; only restoreInstanceState sets it, so a first build starts at 0.
     */
    private long startPosition;
    private int nextMilestone;
    private VideoViewListener videoViewListener;
    private UEControllerListener ueControllerListener;

    private final Runnable progressTracker = new Runnable() {
        @Override
        public void run() {
            long duration = getDuration();
            // Integer check: with a duration of 200000 ms and nextMilestone 0, position 50000
            // gives 5000000 >= 5000000 and 25% fires. One mark per tick, so a seek past several
            // marks reports them on ticks 500 ms apart.
            if (duration > 0 && nextMilestone < MILESTONES.length
                    && getCurrentPosition() * 100 >= duration * MILESTONES[nextMilestone]) {
                if (videoViewListener != null) {
                    videoViewListener.onMilestone("milestone", MILESTONES[nextMilestone] + "%");
                }
                nextMilestone++;
            }
            // Stops rescheduling once playback stops; start or onIsPlayingChanged posts it again.
            if (isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public UEVideoView(Context context) {
        super(context);
        setId(generateViewId());
        surfaceView = new SurfaceView(context);
        // surfaceCreated and surfaceDestroyed below then receive the surface's lifecycle.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A tap on the frame both notifies the listener and toggles the controls.
        setOnClickListener(v -> {
            if (videoViewListener != null) {
                videoViewListener.onVideoClick();
            }
            if (ueControllerListener != null) {
                ueControllerListener.toggleControlVisibility();
            }
        });
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setForceMediaPlayer(boolean forceMediaPlayer) {
        this.forceMediaPlayer = forceMediaPlayer;
    }

    public boolean canUseExoPlayer() {
        return !forceMediaPlayer;
    }

    public void setVideoViewListener(VideoViewListener videoViewListener) {
        this.videoViewListener = videoViewListener;
    }

    public void setUEControllerListener(UEControllerListener listener) {
        ueControllerListener = listener;
    }

    public UEControllerListener getUeControllerListener() {
        return ueControllerListener;
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /** Builds the player on the surface and prepares the URL; playback starts if autoplay. */
    public void createPreparePlayer() {
        // Does nothing while a player exists or no URL is set; destroy must come first to rebuild,
        // for example after restoreInstanceState.
        if (videoUrl == null || exoPlayer != null || mediaPlayer != null) {
            return;
        }
        // Reset per build so onPrepared and the milestones fire again for the new player.
        prepared = false;
        nextMilestone = 0;
        if (canUseExoPlayer()) {
            exoPlayer = new ExoPlayer.Builder(getContext()).build();
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_BUFFERING && videoViewListener != null) {
                        videoViewListener.onLoading();
                    } else if (state == Player.STATE_READY && !prepared) {
                        onPlayerPrepared();
                    } else if (state == Player.STATE_ENDED) {
                        onPlayerCompleted();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        handler.post(progressTracker);
                        if (videoViewListener != null) {
                            videoViewListener.onStart(exoPlayer);
                        }
                    } else if (exoPlayer.getPlaybackState() != Player.STATE_ENDED && videoViewListener != null) {
                        videoViewListener.onPause((int) getCurrentPosition());
                    }
                    if (ueControllerListener != null) {
                        ueControllerListener.updatePlayPauseButton();
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    if (videoViewListener != null) {
                        videoViewListener.onError(error.errorCode, 0);
                    }
                }
            });
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceReady) {
                exoPlayer.setVideoSurfaceView(surfaceView);
            }
            // Starts at the restored position, or at 0 on a first build.
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl), startPosition);
            exoPlayer.setPlayWhenReady(autoplay);
            exoPlayer.prepare();
        } else {
            mediaPlayer = new MediaPlayer();
            // The restored position is applied before onPrepared and before the autoplay start.
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayerPrepared = true;
                if (startPosition > 0) {
                    mp.seekTo((int) startPosition);
                }
                onPlayerPrepared();
                if (autoplay) {
                    start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> onPlayerCompleted());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (videoViewListener != null) {
                    videoViewListener.onError(what, extra);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            try {
                if (surfaceReady) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                }
                mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(videoUrl));
                mediaPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                if (videoViewListener != null) {
                    videoViewListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            }
        }
    }

    private void onPlayerPrepared() {
        prepared = true;
        if (videoViewListener != null) {
            videoViewListener.onPrepared();
        }
    }

    private void onPlayerCompleted() {
        // Stops milestone polling; marks not reached before the end are never reported.
        handler.removeCallbacks(progressTracker);
        if (ueControllerListener != null) {
            ueControllerListener.updatePlayPauseButton();
        }
        if (videoViewListener != null) {
            videoViewListener.onComplete(false);
        }
    }

    public void start() {
        if (exoPlayer != null) {
            // ExoPlayer stays in ENDED after the last frame; seeking to 0 makes play replay from
            // the start.
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                exoPlayer.seekTo(0);
            }
            exoPlayer.setPlayWhenReady(true);
        } else if (mediaPlayer != null && mediaPlayerPrepared) {
            mediaPlayer.start();
            handler.post(progressTracker);
            if (videoViewListener != null) {
                // The MediaPlayer path reports its duration in ms; the ExoPlayer path uses the
                // overload taking the player.
                videoViewListener.onStart((int) getDuration());
            }
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            // ExoPlayer's pause reaches the listener through onIsPlayingChanged rather than from
            // here.
            exoPlayer.setPlayWhenReady(false);
        } else if (mediaPlayer != null && mediaPlayerPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (videoViewListener != null) {
                videoViewListener.onPause((int) getCurrentPosition());
            }
        }
    }

    public void resumePlayer() {
        // An ended video starts again only from start(), the user's play.
        if (exoPlayer == null || exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            start();
        }
    }

    public void pausePlayer() {
        pause();
    }

    public boolean isPlaying() {
        if (exoPlayer != null) {
            return exoPlayer.isPlaying();
        }
        return mediaPlayer != null && mediaPlayerPrepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }
        return mediaPlayer != null && mediaPlayerPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms, 0 while unknown. */
    public long getDuration() {
        if (exoPlayer != null) {
            long duration = exoPlayer.getDuration();
            // C.TIME_UNSET before the duration is known becomes 0, which makes progressTracker
            // skip the milestone check.
            return duration == C.TIME_UNSET ? 0 : duration;
        }
        return mediaPlayer != null && mediaPlayerPrepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long millis) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(millis);
        } else if (mediaPlayer != null && mediaPlayerPrepared) {
            mediaPlayer.seekTo((int) millis);
        }
    }

    /** Asks the host to enter or leave fullscreen. */
    public void setFullscreen(boolean fullscreen) {
        if (videoViewListener != null) {
            videoViewListener.setFullscreen(fullscreen);
        }
    }

    public Bundle saveInstanceState() {
        Bundle state = new Bundle();
        // Position in ms and playing flag, read back by restoreInstanceState.
        state.putLong(KEY_POSITION, getCurrentPosition());
        state.putBoolean(KEY_PLAYING, isPlaying());
        return state;
    }

    /** Resumes from a saved state: the player is rebuilt at the saved position. */
    public void restoreInstanceState(Bundle state) {
        startPosition = state.getLong(KEY_POSITION, 0);
        // A missing key keeps the current autoplay; a video paused when saved comes back paused.
        autoplay = state.getBoolean(KEY_PLAYING, autoplay);
    }

    public void destroy() {
        // The null token removes every pending post, which stops progressTracker.
        handler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayerPrepared = false;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (exoPlayer != null) {
            exoPlayer.setVideoSurfaceView(surfaceView);
        } else if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        } else if (videoViewListener != null) {
            videoViewListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        // The MediaPlayer is detached so it does not keep a destroyed surface as its display.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Has one onStart overload per player type; this view calls onComplete(boolean) only, never
     * the overload with a duration.
     */
    public interface VideoViewListener {
        void onSurfaceCreated();

        void onPrepared();

        void onLoading();

        void onStart(int sizeDuration);

        void onStart(ExoPlayer player);

        void onPause(int currentPosition);

        void onMilestone(String eventName, String label);

        void onComplete(boolean skippedByUser);

        void onComplete(boolean skippedByUser, String durationTime);

        void onError(int what, int extra);

        void onVideoClick();

        void setFullscreen(boolean isFullscreen);
    }
}
