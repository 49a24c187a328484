/*
 * Tests MarcaTVFragment on its own in a bare host activity instead of going through the drawer.
 * openChannel builds a channel MenuItem whose feed URL points at the local server, adds the
 * fragment and then runs the main looper until the list has the wanted number of rows or 15
 * seconds pass. titles then reads each row's title in order. The second test rewrites the sample
 * channel feed so that its second entry holds an empty multimedia object, and expects only the
 * first and third videos.
 */
package com.telnoto.marca.fragments.secciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telnoto.marca.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localserver.LocalContentServer;

/** A MARCA TV channel, as a channel tap opens it, lists the videos its feed on the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MarcaTVFragmentTest {

    /**
     * Only the second test uses it, to hold the rewritten feed.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Implements the interaction listener the fragment declares, with a callback that does
     * nothing, so the fragment can be attached to it.
     */
    public static class Host extends AppCompatActivity implements MarcaTVFragment.OnMarcaTVInteractionListener {
        @Override
        public void onMarcaTVFragmentAttached(MenuItem menuItem) {
        }
    }

    /** Opens the channel whose feed is at path on the server, as a channel tap does, and waits for rows rows. */
    private static Host openChannel(LocalContentServer server, String path, int rows) throws Exception {
        // The channel's feed URL is the server's base URL plus path; the other constructor
        // arguments are fixed values.
        MenuItem channel = new MenuItem("marcatv", 15, "Fútbol", -1, -1, -1, null, "marcatv-futbol", "marcatv",
                "marcatv-futbol", null, null, server.getBaseUrl() + path, null, true);
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so its view, and with it the list looked up below,
        // exists when the next line runs.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MarcaTVFragment.newInstance(channel)).commitNow();

        RecyclerView list = host.findViewById(R.id.marcatv_list);
        // The loop runs the work queued on the main looper and sleeps 50 ms between passes so that
        // loading off the main thread can make progress. After 15000 ms it returns with however
        // many rows there are, and the equality checks then show the shortfall.
        long end = System.currentTimeMillis() + 15000;
        while (list.getChildCount() < rows && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return host;
    }

    /**
     * Titles come in child order; rows without a title view are skipped, so the list can be
     * shorter than the child count.
     */
    private static List<String> titles(Host host) {
        RecyclerView list = host.findViewById(R.id.marcatv_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.marcatv_item_titulo);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aChannelListsTheVideosOfItsFeed() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android starts the manifest's providers
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            // Three rows, the number of videos the test expects in the sample feed.
            Host host = openChannel(server, "/marcatv/canal-futbol.json", 3);
            assertEquals(Arrays.asList("Los goles de la jornada en Primera", "La rueda de prensa del entrenador",
                    "El entrenamiento antes del derbi"), titles(host));
            // isShown is true only when the refresh container and all its ancestors are visible,
            // so it also checks that the list is not hidden behind another view.
            assertTrue(host.findViewById(R.id.marcatv_refresh_container).isShown());
        } finally {
            server.stop();
        }
    }

    /** An entry of the feed that holds no video is passed over; the videos around it are listed. */
    @Test
    public void anEntryWithoutAVideoLeavesTheOthersListed() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The unchanged sample feed, read so that only one entry differs from what the first test
        // serves.
        File sample = new File(LocalContentServer.sampleData(), "marcatv/canal-futbol.json");
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(sample.toPath()), StandardCharsets.UTF_8));
        // JSONArray.put with an index replaces that element, so the second of the three entries
        // becomes one whose elementoMultimediaVista is empty.
        feed.getJSONArray("elementosCanalVista").put(1, new JSONObject().put("elementoMultimediaVista", new JSONObject()));
        // The rewritten feed is served at the same path the channel asks for.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(),
                Collections.singletonMap("marcatv/canal-futbol.json", feed.toString())), 0);
        try {
            // Two rows are waited for, since the emptied entry is expected to give no row.
            Host host = openChannel(server, "/marcatv/canal-futbol.json", 2);
            assertEquals(Arrays.asList("Los goles de la jornada en Primera", "El entrenamiento antes del derbi"), titles(host));
        } finally {
            server.stop();
        }
    }
}
