package com.ue.projects.framework.videos.interfaces;

import com.ue.projects.framework.videos.views.UEVideoView;

/**
 * A screen part that plays its content in a UEVideoView.
 */
public interface UEVideoViewInterface {
    /**
     * Gives callers the player view so they can control playback or read its state.
     */
    UEVideoView getUEVideoView();
}
