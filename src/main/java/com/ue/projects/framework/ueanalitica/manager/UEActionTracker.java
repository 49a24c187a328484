package com.ue.projects.framework.ueanalitica.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * A tracker of user actions (events with parameters).
 */
public interface UEActionTracker {
    /**
     * action names the event, and params hold its parameters keyed by name.
     */
    void trackAction(Context context, String action, HashMap<String, Object> params);
}
