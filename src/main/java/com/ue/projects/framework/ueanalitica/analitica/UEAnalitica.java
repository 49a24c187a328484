/*
 * Turns the app's page views, actions, video events and shares into parameter maps and hands them
 * to the Firebase tracker held by UETrackingManager. Each call looks the tracker up again, so
 * events sent while none is registered are dropped, not queued. Page views go through the
 * tracker's createTrackParams and trackData. Actions build on createTrackParams when sections are
 * given, or on createCommonTrackParams otherwise, and then go to trackAction. Caller maps are
 * merged last, so their keys replace the tracker's.
 */
package com.ue.projects.framework.ueanalitica.analitica;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ue.projects.framework.ueanalitica.firebase.UEFirebaseTracker;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Page views and actions of the app, sent through the Firebase tracker of UETrackingManager.
 * Nothing is sent while no such tracker is registered. Apps extend it with their own constants.
 */
public class UEAnalitica {

    /**
     * Action name used by trackSharingAction.
     */
    public static final String ACTION_SHARE = "share";

    public static void sendAnalyticPageView(Context context, String[] subsections, String newsId, String newsTitle,
                                            String tags, String multimedia, String contentType, String theme,
                                            String navigationType, String scrollType, String source, String author,
                                            String iabTax, boolean isCMSList) {
        // Passes no extra map, so these page views carry none of the be_content_premium,
        // be_content_registered or be_content_signwall flags.
        sendAnalyticPageView(context, subsections, newsId, newsTitle, tags, multimedia, contentType, theme, navigationType,
                scrollType, source, author, iabTax, isCMSList, null);
    }

    /**
     * A page view of an article, with its access: premium (for subscribers), registered (for
     * logged-in users) or behind the sign wall.
     */
    public static void sendAnalyticPageView(Context context, String[] subsections, String newsId, String newsTitle,
                                            String tags, String multimedia, String contentType, String theme,
                                            String navigationType, String scrollType, String source, String author,
                                            String iabTax, boolean isCMSList, boolean isPremium, boolean isRegistered,
                                            boolean isSignWall) {
        // Each flag is sent as the string "1" or "0", the same form the tracker uses for its own
        // boolean parameters.
        HashMap<String, Object> access = new HashMap<>();
        access.put("be_content_premium", isPremium ? "1" : "0");
        access.put("be_content_registered", isRegistered ? "1" : "0");
        access.put("be_content_signwall", isSignWall ? "1" : "0");
        sendAnalyticPageView(context, subsections, newsId, newsTitle, tags, multimedia, contentType, theme, navigationType,
                scrollType, source, author, iabTax, isCMSList, access);
    }

    /**
     * Shared path of both public overloads. The extra map (may be null) is merged after
     * createTrackParams has filled its keys, so an extra key with the same name replaces the
     * tracker's value.
     */
    private static void sendAnalyticPageView(Context context, String[] subsections, String newsId, String newsTitle,
                                             String tags, String multimedia, String contentType, String theme,
                                             String navigationType, String scrollType, String source, String author,
                                             String iabTax, boolean isCMSList, Map<String, Object> extra) {
        // Checked on every call; with no tracker the page view is silently dropped.
        UEFirebaseTracker tracker = UETrackingManager.getInstance().getFirebaseTracker();
        if (tracker != null) {
            HashMap<String, Object> params = tracker.createTrackParams(context, getAppVersionName(context), subsections, newsId,
                    newsTitle, tags, multimedia, contentType, theme, navigationType, scrollType, source, author, iabTax, isCMSList);
            if (extra != null) params.putAll(extra);
            tracker.trackData(context, params);
        }
    }

    public static void sendAnalyticAction(Context context, String action) {
        sendAnalyticAction(context, action, null, null);
    }

    /**
     * Sends an action with the common parameters, the sections it happened in (may be null) and
     * the caller's parameters, which win over the others.
     */
    public static void sendAnalyticAction(Context context, String action, String[] subsections, Map<String, ?> params) {
        UEFirebaseTracker tracker = UETrackingManager.getInstance().getFirebaseTracker();
        if (tracker != null) {
            // With sections, the full page parameters are built with every content field null,
            // which the tracker skips, and with be_page_list "0". Without sections, only the
            // common app and user parameters are sent.
            HashMap<String, Object> data = subsections != null
                    ? tracker.createTrackParams(context, getAppVersionName(context), subsections, null, null, null, null, null,
                    null, null, null, null, null, null, false)
                    : tracker.createCommonTrackParams(getAppVersionName(context));
            if (params != null) data.putAll(params);
            tracker.trackAction(context, action, data);
        }
    }

    /**
     * Section and subsection are passed as the action's sections, so the tracker names them
     * be_page_section and be_page_subsection. Empty entries are skipped there, so with section
     * null and subsection "futbol", "futbol" becomes be_page_section.
     */
    public static void trackVideoAction(Context context, String action, String title, String domain, String category,
                                        String tags, String provider, boolean adsShowed, String idVideo, String origin,
                                        String url, String section, String subsection, String player) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("be_video_title", title);
        params.put("be_video_domain", domain);
        params.put("be_video_category", category);
        params.put("be_video_tags", tags);
        params.put("be_video_provider", provider);
        // Always present, unlike the other video fields, which are dropped when null.
        params.put("be_video_ads", adsShowed ? "1" : "0");
        params.put("be_video_id", idVideo);
        params.put("be_video_origin", origin);
        params.put("be_video_url", url);
        params.put("be_video_player", player);
        // Null values are removed here because putAll in sendAnalyticAction copies them as they
        // are, unlike the tracker's own put, which skips them.
        params.values().removeIf(value -> value == null);
        sendAnalyticAction(context, action, new String[]{section, subsection}, params);
    }

    /**
     * A share through the given app ("native" for the system share sheet).
     */
    public static void trackSharingAction(Context context, String app) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", app);
        // No sections are passed, so the share carries only the common parameters plus method.
        sendAnalyticAction(context, ACTION_SHARE, null, params);
    }

    /**
     * Returns null instead of throwing when the package is not found, or when context is null,
     * since that NullPointerException is a RuntimeException.
     */
    private static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
