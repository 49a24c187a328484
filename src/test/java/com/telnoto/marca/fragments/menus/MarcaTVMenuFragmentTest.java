/*
 * Opens the TV channel list from the drawer, waits until the channel's name is on screen, clicks
 * that text view and then waits for one of the channel's video titles to appear in the list rows.
 * find searches the view tree depth first for a TextView whose text equals the given string
 * exactly. The channel list is served by the test, while the channel's own feed is not among the
 * files the test writes.
 */
package com.telnoto.marca.fragments.menus;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The TV channel list, a drawer entry of its own, opens a channel's videos. */
@RunWith(RobolectricTestRunner.class)
public class MarcaTVMenuFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The entry's json points to the channel list served below.
     */
    private static final String ENTRY = ("{'id':'canales','texto':'MARCA TV','tipo_elemento':'normal','tipo_contenido':'marcatvmenu','json':'{{BASE_URL}}/marcatv/canales.json'}")
            .replace('\'', '"');

    /**
     * One group holding one channel, whose feed is at marcatv/canal-futbol.json.
     */
    private static final String CHANNELS = ("{'listadocanales':[{'id':'marcatv','nombre':'Canales','tipo_contenido':'marcatv','canales':["
            + "{'id':'canal-futbol','nombre':'Fútbol en vídeo','json':'{{BASE_URL}}/marcatv/canal-futbol.json'}]}]}").replace('\'', '"');

    @Test
    public void theChannelListOpensAChannelWithItsVideos() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY), "marcatv/canales.json", CHANNELS)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "canales"), 20000));
            // Searches the container's whole view tree, because the row's text view has no id of
            // its own to look up.
            assertTrue(AppLauncher.idleUntil(() -> find(activity.findViewById(R.id.container), "Fútbol en vídeo") != null, 20000));

            // Searched again, because the view found inside the wait is not kept; the click goes
            // to that TextView itself.
            find(activity.findViewById(R.id.container), "Fútbol en vídeo").performClick();
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("Los goles de la jornada en Primera"), 20000));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the first match in depth-first order, or null when nothing matches; a match is
     * returned before its children are searched.
     */
    private static View find(View view, String text) {
        // contentEquals compares by characters, so text held as a spanned CharSequence still
        // matches the plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
