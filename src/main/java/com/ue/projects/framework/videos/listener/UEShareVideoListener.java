package com.ue.projects.framework.videos.listener;

/**
 * Implemented by the activity that shares the video shown when the share button is tapped.
 */
public interface UEShareVideoListener {
    /**
     * Receives the shown video's title and the URL to share.
     */
    void onShareVideo(String title, String url);
}
