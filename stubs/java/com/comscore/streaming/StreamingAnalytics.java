// Stands in for the Comscore streaming measurement (com.comscore.streaming.StreamingAnalytics):
// it records the playback events and metadata it is given and sends nothing.
package com.comscore.streaming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamingAnalytics {

    /** The events of every instance, in order, e.g. "play:v1@0". */
    public static final List<String> EVENTS = new ArrayList<>();

    private final Map<String, String> metadata = new HashMap<>();
    private long position;

    public void createPlaybackSession() {
        metadata.clear();
        record("session");
    }

    public void setMetadata(Map<String, String> values) {
        metadata.putAll(values);
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void startFromPosition(long position) {
        this.position = position;
    }

    public void notifyPlay() {
        record("play");
    }

    public void notifyPause() {
        record("pause");
    }

    public void notifyEnd() {
        record("end");
    }

    private void record(String event) {
        synchronized (EVENTS) {
            EVENTS.add(event + ":" + metadata.get("ns_st_ci") + "@" + position);
        }
    }
}
