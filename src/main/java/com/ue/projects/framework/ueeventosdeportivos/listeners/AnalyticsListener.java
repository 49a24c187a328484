package com.ue.projects.framework.ueeventosdeportivos.listeners;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's trackers, as the sports framework sends its actions to them.
 */
public interface AnalyticsListener {

    void trackAction(Context context, String key, Map<String, Object> params);

    /**
     * Returns a mutable HashMap, so a caller can add its own keys before passing it to
     * trackAction.
     */
    HashMap<String, Object> createCommonTrackParams(Context context);

    void trackFabricEvent(String key, String propName, String propValue);
}
