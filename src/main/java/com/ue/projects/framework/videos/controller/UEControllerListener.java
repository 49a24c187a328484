package com.ue.projects.framework.videos.controller;

/**
 * Player controls driven by the video view: shown/hidden on tap, play/pause state, position and
 * fullscreen.
 */
public interface UEControllerListener {
    void toggleControlVisibility();

    void hiddenControl();

    void updatePlayPauseButton();

    /**
     * millis is the position in milliseconds that the user has just moved to with the seek bar.
     */
    void seekTo(int millis);

    void onFullscreenChangedCompleted(boolean isFullscreen);
}
