package com.ue.projects.framework.ueanalitica.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * A tracker of screen states (page views): it builds the parameters of a page and sends them.
 */
public interface UEStateTracker {
    /**
     * The parameters every event carries: app, version, user.
     */
    HashMap<String, Object> createCommonTrackParams(String appVersionName);

    /**
     * The common parameters plus those of the page shown: its sections (first the section, then
     * the subsections), the content id, title, tags, multimedia, content type and theme, how the
     * user got there and the content's source, author and IAB taxonomies.
     */
    HashMap<String, Object> createTrackParams(Context context, String appVersionName, String[] subsections, String newsId,
                                              String newsTitle, String tags, String multimedia, String contentType,
                                              String theme, String navigationType, String scrollType, String source,
                                              String author, String iabTax, boolean isCMSList);

    /**
     * Sends one page view with the given map, for instance the one createTrackParams returned. The
     * common parameters reach it only if the map already holds them.
     */
    void trackData(Context context, HashMap<String, Object> params);
}
