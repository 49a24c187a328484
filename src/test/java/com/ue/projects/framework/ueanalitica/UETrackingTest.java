/*
 * Checks that analytics calls made through Analitica and through the tracking manager reach a
 * Firebase tracker and a comScore tracker, and that consent limits what Firebase receives. The
 * Firebase tracker's delegate records each event name and its data map, and the test registers
 * that tracker with the manager returned by getInstance alongside a comScore tracker. Trackers are
 * added before init is called. The comScore side is checked through the static collections
 * StreamingAnalytics.EVENTS and Analytics.PERSISTENT_LABELS, while the Firebase side is checked
 * through the two recording lists.
 */
package com.ue.projects.framework.ueanalitica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.comscore.Analytics;
import com.comscore.streaming.StreamingAnalytics;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.analitica.MCFirebaseTracker;
import com.ue.projects.framework.ueanalitica.comscore.UEComscoreAccount;
import com.ue.projects.framework.ueanalitica.comscore.UEComscoreTracker;
import com.ue.projects.framework.ueanalitica.firebase.UEFirebaseTracker;
import com.ue.projects.framework.ueanalitica.interfaces.UETrackerListener;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trackers as UEApplication.initTrackers sets them up, fed by the app's Analitica calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UETrackingTest {

    @Test
    public void pageViewsActionsAndVideosReachTheTrackersWithinTheConsents() {
        Context context = RuntimeEnvironment.getApplication();
        // Each delegate callback adds to sent and data together, so sent.get(i) is the event name
        // for the map data.get(i).
        final List<String> sent = new ArrayList<>();
        final List<Map<String, Object>> data = new ArrayList<>();
        // The id "u1" comes back on the page view as user_nil_id.
        UETrackerListener user = new UETrackerListener() {
            @Override public String getUserId_2() { return "u1"; }
            @Override public boolean isPremium() { return false; }
            @Override public String getModeLoaded() { return "claro"; }
        };
        MCFirebaseTracker firebase = new MCFirebaseTracker(context, "app-marca-claro", user, new UEFirebaseTracker.UEFirebaseAnalyticInterface() {
            // trackAction and trackData record in the same way, so the assertions do not depend on
            // which path the tracker uses.
            @Override public void trackAction(Context c, String action, HashMap<String, Object> d) { sent.add(action); data.add(d); }
            @Override public void trackData(Context c, String action, HashMap<String, Object> d) { sent.add(action); data.add(d); }
            @Override public String getAppId() { return "uuid"; }
            @Override public Map<String, Object> getExtraParams() { return null; }
        });
        UETrackingManager manager = UETrackingManager.getInstance();
        manager.addTracker(firebase);
        manager.addTracker(new UEComscoreTracker(new UEComscoreAccount("Marca")));
        // Both consent values are "1" here, and the comScore consent label below reads "1".
        manager.init(context, "1", "1", null);

        // The section array {"futbol", "primera"} yields be_page_section "futbol" from its first
        // entry and be_page_hierarchy "futbol/primera" from the entries joined with "/".
        Analitica.sendAnalyticPageView(context, new String[]{"futbol", "primera"}, "n1", "Titulo", null, null, "noticia",
                null, null, null, null, null, null, false);
        Map<String, Object> page = data.get(0);
        assertEquals("page_view", sent.get(0));
        assertEquals("futbol", page.get("be_page_section"));
        assertEquals("futbol/primera", page.get("be_page_hierarchy"));
        assertEquals("n1", page.get("be_content_id"));
        assertEquals("abierto", page.get(MCFirebaseTracker.BE_CONTENT_PREMIUM_DETAIL));
        assertEquals("u1", page.get("user_nil_id"));
        assertEquals("uuid", page.get("appID"));

        // Sharing is the second recorded event, so it is checked at index 1.
        Analitica.trackSharingAction(context, "native");
        assertEquals("share", sent.get(1));
        assertEquals("native", data.get(1).get("method"));

        // A 90000 ms video is played from position 0 and stopped at 90000, which comScore logs as
        // "play:v1@0" and "end:v1@90000".
        manager.trackVideoPlay(context, "v1", "Gol", "futbol", 90000, 0, false);
        manager.trackMediaStop(context, "v1", "futbol", 90000, 90000);
        assertTrue(StreamingAnalytics.EVENTS.contains("play:v1@0"));
        assertTrue(StreamingAnalytics.EVENTS.contains("end:v1@90000"));
        assertEquals("1", Analytics.PERSISTENT_LABELS.get(UEComscoreTracker.LABEL_CONSENT));

        // a refused Google consent stops the Firebase events
        manager.init(context, "0", "0", null);
        // After the second init with "0", "0", the click records nothing.
        Analitica.sendAnalyticAction(context, "click");
        // A size of 2 also shows that neither video call added a Firebase event.
        assertEquals(2, sent.size());
        // The comScore tracker still takes the new consent, so its label follows init to "0".
        assertEquals("0", Analytics.PERSISTENT_LABELS.get(UEComscoreTracker.LABEL_CONSENT));
    }
}
