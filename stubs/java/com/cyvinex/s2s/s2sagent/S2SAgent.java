// Stands in for the agent of the GfK stream measurement SDK (the com.cyvinex.s2s package of this
// tree), which the build does not carry: it records the streams and impressions it is given and
// sends nothing.
package com.cyvinex.s2s.s2sagent;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class S2SAgent {

    /** Every call of every agent, in order, e.g. "play:content/stream", "stop@1500". */
    public static final List<String> EVENTS = new ArrayList<>();

    public S2SAgent(String url, String mediaId, Boolean optin, String extId, Context context) {
        record("agent:" + url + "/" + mediaId + " optin=" + optin);
    }

    public void playStreamOnDemand(String contentId, String streamId, HashMap<String, Object> options, HashMap<String, Object> customParams) {
        record("play:" + contentId + "/" + streamId);
    }

    public void playStreamLive(String contentId, String dvr, int startOffset, String streamId, HashMap<String, Object> options, HashMap<String, Object> customParams) {
        record("live:" + contentId + "/" + streamId);
    }

    public void stop() {
        record("stop");
    }

    public void stop(long position) {
        record("stop@" + position);
    }

    public void impression(String contentId, HashMap<String, Object> customParams) {
        record("impression:" + contentId + customParams);
    }

    private static void record(String event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }
}
