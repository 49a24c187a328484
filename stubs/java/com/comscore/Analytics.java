// Stands in for the Comscore Analytics SDK (com.comscore.Analytics), which the build does not
// carry: it records what the app's Comscore tracker gives it and sends nothing.
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {

    /** Every call received, in order, e.g. "start:Marca", "enterForeground". */
    public static final List<String> EVENTS = new ArrayList<>();
    /** The labels sent with every measurement, e.g. "cs_ucfr" (the user's consent). */
    public static final Map<String, String> PERSISTENT_LABELS = new HashMap<>();

    private Analytics() {
    }

    public static synchronized void start(Context context, String appName) {
        EVENTS.add("start:" + appName);
    }

    public static synchronized void setPersistentLabel(String name, String value) {
        PERSISTENT_LABELS.put(name, value);
        EVENTS.add("label:" + name + "=" + value);
    }

    public static synchronized void notifyEnterForeground() {
        EVENTS.add("enterForeground");
    }

    public static synchronized void notifyExitForeground() {
        EVENTS.add("exitForeground");
    }
}
