package com.ue.projects.framework.videos.listener;

import android.content.Context;

import java.io.Serializable;

/**
 * Analytics of a video; it travels in the fragment's arguments, so it must be serializable.
 */
public interface UEVideoListener extends Serializable {
    /**
     * Every value, autoplay included, arrives as a String. The Context comes with each call rather
     * than being held by the listener.
     */
    void onPrepared(Context context, String channel, String section, String subsection, String site, String title,
            String category, String publicationDate, String autoplay, String siteName, String siteId, String type,
            String newsUrl, String videoUrl);

    void onStart(Context context);

    void onMilestone(Context context, String eventName, String label);

    void onComplete(Context context, String duration);
}
