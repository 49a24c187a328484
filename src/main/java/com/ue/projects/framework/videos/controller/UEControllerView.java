/*
 * Builds its child views in code and drives the UEVideoView it is given. Two posted runnables
 * carry the timing. progress refreshes the bar, the time and the icon every 500 ms while
 * visibleControl is true. autoHide hides the bar 3 s after the last hide() call. Seeks and
 * fullscreen toggles go to the video view's UEControllerListener when it has one, otherwise to
 * this view. autoHide also tells that listener to hide, so another controls view can disappear
 * together with this one.
 */
package com.ue.projects.framework.videos.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ue.projects.framework.videos.views.UEVideoView;

import java.util.Locale;

/**
 * Bottom bar of the player: play/pause, position bar with elapsed/total time and, when enabled,
 * the fullscreen button. Shown controls hide themselves after a few seconds.
 */
public class UEControllerView extends LinearLayout implements UEControllerListener {

    private static final long HIDE_DELAY = 3000;
    private static final long PROGRESS_INTERVAL = 500;

    public boolean visibleControl;

    private final UEVideoView videoView;
    private final ImageView playPause;
    private final SeekBar seekBar;
    private final TextView time;
    private final ImageView fullscreen;
    private boolean isFullscreen;

    private final Runnable autoHide = this::autoHide;

    /**
     * Reposts itself only while the bar is shown. toggleControlVisibility and hiddenControl remove
     * pending runs, so at most one refresh chain is alive.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (visibleControl) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public UEControllerView(Context context, UEVideoView videoView, boolean fullscreenEnabled) {
        super(context);
        this.videoView = videoView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x88000000);
        setVisibility(GONE);

        playPause = new ImageView(context);
        // The icon is not changed here; the next progress run refreshes it. hide() restarts the
        // delay, so the bar stays 3 s after the tap.
        playPause.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            hide();
        });
        addView(playPause);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // fromUser screens out the setProgress calls made by showProgress and seekTo.
                // Without it, every refresh would seek the video to its own position.
                if (fromUser) {
                    videoView.seekTo(value);
                    // With no listener on the video view, this view updates its own bar and time
                    // text.
                    UEControllerListener listener = videoView.getUeControllerListener();
                    (listener != null ? listener : UEControllerView.this).seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Dragging cancels the pending hide so the bar stays up, and onStopTrackingTouch
                // schedules it again.
                removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                hide();
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        addView(time);

        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        // When fullscreen is disabled the button is never shown, so isFullscreen is never changed
        // by a tap.
        fullscreen.setVisibility(fullscreenEnabled ? VISIBLE : GONE);
        fullscreen.setOnClickListener(v -> {
            // The local flag flips and is reported. onFullscreenChangedCompleted later overwrites
            // it with the value passed in, keeping the next tap in step with the listener.
            isFullscreen = !isFullscreen;
            videoView.setFullscreen(isFullscreen);
            UEControllerListener listener = videoView.getUeControllerListener();
            (listener != null ? listener : this).onFullscreenChangedCompleted(isFullscreen);
        });
        addView(fullscreen);
        // Sets the first play or pause icon from the video's state when the bar is built.
        updatePlayPauseButton();
    }

    private void autoHide() {
        hiddenControl();
        UEControllerListener listener = videoView.getUeControllerListener();
        // The listener != this check skips a second hiddenControl call when this view is itself
        // the listener.
        if (listener != null && listener != this) {
            listener.hiddenControl();
        }
    }

    public boolean isVisible() {
        return visibleControl;
    }

    /** Schedules the shown controls to hide after a while. */
    public void hide() {
        removeCallbacks(autoHide);
        // Nothing is scheduled while hidden; a hidden bar only loses any pending hide.
        if (visibleControl) {
            postDelayed(autoHide, HIDE_DELAY);
        }
    }

    @Override
    public void toggleControlVisibility() {
        visibleControl = !visibleControl;
        setVisibility(visibleControl ? VISIBLE : GONE);
        // Removing before posting keeps a single refresh chain even after quick repeated toggles.
        removeCallbacks(progress);
        if (visibleControl) {
            post(progress);
            hide();
        }
    }

    @Override
    public void hiddenControl() {
        visibleControl = false;
        setVisibility(GONE);
        removeCallbacks(progress);
        removeCallbacks(autoHide);
    }

    @Override
    public void updatePlayPauseButton() {
        playPause.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void seekTo(int millis) {
        seekBar.setProgress(millis);
        showTime(millis, videoView.getDuration());
    }

    @Override
    public void onFullscreenChangedCompleted(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    private void showProgress() {
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        // The bar's max and progress are both in milliseconds, cast from long to int, so a value
        // dragged by the user is passed straight to videoView.seekTo as a position in ms.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        showTime(position, duration);
        updatePlayPauseButton();
    }

    private void showTime(long position, long duration) {
        time.setText(format(position) + " / " + format(duration));
    }

    private static String format(long millis) {
        // Seconds are truncated and minutes never roll into hours. For example, 125999 ms shows as
        // 2:05 and 3725000 ms as 62:05. Locale.US keeps the digits ASCII.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both runnables are cancelled so neither runs against a view that has left the window.
        removeCallbacks(progress);
        removeCallbacks(autoHide);
        super.onDetachedFromWindow();
    }
}
