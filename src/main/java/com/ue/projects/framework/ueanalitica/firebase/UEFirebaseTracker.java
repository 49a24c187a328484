/*
 * Builds the parameter maps for page views, actions and video measurements and hands them to the
 * app's UEFirebaseAnalyticInterface. Common parameters come from the app name, the interface and
 * the UETrackerListener, and createTrackParams adds page and content fields on top. trackData and
 * trackAction pass the map on only if isAllowed. init must run to set the consent; until it does,
 * consent is null and events go through.
 */
package com.ue.projects.framework.ueanalitica.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.ue.projects.framework.ueanalitica.interfaces.UETrackerListener;
import com.ue.projects.framework.ueanalitica.manager.UEActionTracker;
import com.ue.projects.framework.ueanalitica.manager.UEStateTracker;
import com.ue.projects.framework.ueanalitica.manager.UETracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Google (Firebase) analytics tracker. It builds the parameters of page views and actions and
 * hands them to the app's UEFirebaseAnalyticInterface, which logs them to Firebase Analytics.
 * Nothing is handed on while the user refuses the Google consent ("0").
 */
public class UEFirebaseTracker extends UETracker implements UEActionTracker, UEStateTracker {

    /**
     * Event name given to the interface with every page view from trackData.
     */
    public static final String PAGE_VIEW = "page_view";

    public static final String APP_NAME = "be_app_name";
    public static final String APP_VERSION = "be_app_version";
    public static final String APP_ID = "appID";
    public static final String USER_ID = "user_nil_id";
    public static final String USER_PREMIUM = "be_user_premium";
    public static final String APP_MODE = "be_app_mode";
    public static final String PAGE_SECTION = "be_page_section";
    public static final String PAGE_SUBSECTION = "be_page_subsection";
    public static final String PAGE_HIERARCHY = "be_page_hierarchy";
    public static final String CONTENT_ID = "be_content_id";
    public static final String CONTENT_TITLE = "be_content_title";
    public static final String CONTENT_TAGS = "be_content_tags";
    public static final String CONTENT_MULTIMEDIA = "be_content_multimedia";
    public static final String CONTENT_TYPE = "be_content_type";
    public static final String CONTENT_THEME = "be_content_theme";
    public static final String NAVIGATION_TYPE = "be_navigation_type";
    public static final String SCROLL_TYPE = "be_scroll_type";
    public static final String CONTENT_SOURCE = "be_content_source";
    public static final String CONTENT_AUTHOR = "be_content_author";
    public static final String CONTENT_IAB = "be_content_iab_taxonomy";
    public static final String PAGE_LIST = "be_page_list";

    /**
     * What the app does with the tracker's events: trackData receives page views and trackAction
     * actions. getAppId identifies the installation and getExtraParams adds parameters to every
     * event (may be null).
     */
    public interface UEFirebaseAnalyticInterface {
        void trackAction(Context context, String action, HashMap<String, Object> data);

        void trackData(Context context, String action, HashMap<String, Object> data);

        String getAppId();

        Map<String, Object> getExtraParams();
    }

    /**
     * Stored as the application context and used whenever a caller passes a null context.
     */
    private final Context context;
    private final String appName;
    private final UETrackerListener listener;
    private final UEFirebaseAnalyticInterface analyticInterface;
    /**
     * The Google consent from init. Only the exact string "0" blocks events, so null, empty or any
     * other value lets them through.
     */
    private String consent;

    public UEFirebaseTracker(Context context, String appName, UETrackerListener listener, UEFirebaseAnalyticInterface analyticInterface) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appName = appName;
        this.listener = listener;
        this.analyticInterface = analyticInterface;
    }

    @Override
    public void init(Context context, String comscoreConsent, String googleConsent, String otherConsent) {
        consent = googleConsent;
    }

    @Override
    public HashMap<String, Object> createCommonTrackParams(String appVersionName) {
        HashMap<String, Object> params = new HashMap<>();
        // Order matters. The extra params are merged after app name, version and app id, so they
        // replace those keys. The listener's values are put after the extras, so they win over
        // them.
        put(params, APP_NAME, appName);
        put(params, APP_VERSION, appVersionName);
        if (analyticInterface != null) {
            put(params, APP_ID, analyticInterface.getAppId());
            Map<String, Object> extra = analyticInterface.getExtraParams();
            if (extra != null) params.putAll(extra);
        }
        if (listener != null) {
            put(params, USER_ID, listener.getUserId_2());
            // Always sent as "1" or "0" when a listener is set, while the user id and mode are
            // left out when empty.
            params.put(USER_PREMIUM, listener.isPremium() ? "1" : "0");
            put(params, APP_MODE, listener.getModeLoaded());
        }
        return params;
    }

    @Override
    public HashMap<String, Object> createTrackParams(Context context, String appVersionName, String[] subsections, String newsId,
                                                     String newsTitle, String tags, String multimedia, String contentType,
                                                     String theme, String navigationType, String scrollType, String source,
                                                     String author, String iabTax, boolean isCMSList) {
        // Starts from the common parameters, so a page view carries the app and user fields too.
        HashMap<String, Object> params = createCommonTrackParams(appVersionName);
        if (subsections != null) {
            StringBuilder hierarchy = new StringBuilder();
            int level = 0;
            for (String subsection : subsections) {
                // Level counts only non-empty entries, so {"deportes", "", "futbol", "liga"} gives
                // be_page_section "deportes", be_page_subsection "futbol", be_page_subsection2
                // "liga" and be_page_hierarchy "deportes/futbol/liga".
                if (TextUtils.isEmpty(subsection)) continue;
                put(params, level == 0 ? PAGE_SECTION : level == 1 ? PAGE_SUBSECTION : PAGE_SUBSECTION + level, subsection);
                if (hierarchy.length() > 0) hierarchy.append('/');
                hierarchy.append(subsection);
                level++;
            }
            // When every entry is empty the hierarchy is "", and put leaves it out.
            put(params, PAGE_HIERARCHY, hierarchy.toString());
        }
        put(params, CONTENT_ID, newsId);
        put(params, CONTENT_TITLE, newsTitle);
        put(params, CONTENT_TAGS, tags);
        put(params, CONTENT_MULTIMEDIA, multimedia);
        put(params, CONTENT_TYPE, contentType);
        put(params, CONTENT_THEME, theme);
        put(params, NAVIGATION_TYPE, navigationType);
        put(params, SCROLL_TYPE, scrollType);
        put(params, CONTENT_SOURCE, source);
        put(params, CONTENT_AUTHOR, author);
        put(params, CONTENT_IAB, iabTax);
        // Always present: "1" for a list screen and "0" otherwise.
        params.put(PAGE_LIST, isCMSList ? "1" : "0");
        return params;
    }

    /**
     * Sends a page view with the parameters of createTrackParams.
     */
    @Override
    public void trackData(Context context, HashMap<String, Object> params) {
        if (isAllowed()) {
            // The interface receives the fixed event name page_view, and the params map is passed
            // on as it is, not copied.
            analyticInterface.trackData(context != null ? context : this.context, PAGE_VIEW, params);
        }
    }

    /**
     * Sends an action; params are taken as they are (with the common parameters of the caller's
     * choice).
     */
    @Override
    public void trackAction(Context context, String action, HashMap<String, Object> params) {
        if (isAllowed()) {
            // A null map becomes an empty one, so the interface never receives null.
            analyticInterface.trackAction(context != null ? context : this.context, action, params != null ? params : new HashMap<>());
        }
    }

    @Override
    public void trackVideoMeasurement(Context context, int uiType, String idVideoPlayer, String videoName, String section,
                                      long duration, long position, boolean fullScreen) {
        // Duration, position and UI type go in as numbers, not strings. The event goes through
        // trackAction, so the consent check applies to it too.
        HashMap<String, Object> params = createCommonTrackParams(appVersion(context));
        params.put("be_video_ui_type", uiType);
        put(params, "be_video_id", idVideoPlayer);
        put(params, "be_video_name", videoName);
        put(params, PAGE_SECTION, section);
        params.put("be_video_duration", duration);
        params.put("be_video_position", position);
        params.put("be_video_fullscreen", fullScreen ? "1" : "0");
        trackAction(context, "video_measurement", params);
    }

    private boolean isAllowed() {
        // A null interface also blocks every event, which keeps trackData and trackAction from
        // calling it.
        return analyticInterface != null && !"0".equals(consent);
    }

    private String appVersion(Context context) {
        // Falls back to the stored application context. Any failure to read the package yields
        // null, and put then leaves be_app_version out.
        Context ctx = context != null ? context : this.context;
        if (ctx == null) return null;
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    private static void put(Map<String, Object> params, String key, String value) {
        // Skips null and empty strings, so absent fields are missing from the map rather than sent
        // blank.
        if (!TextUtils.isEmpty(value)) params.put(key, value);
    }
}
