/*
 * Serves a baseball table with one group of two teams and hosts ClassificationBeisbolFragment in a
 * plain FragmentActivity, with a menu item pointing at that table. The test polls until the list
 * has an adapter, lays the list out and reads each team's name and winning-percentage text. The
 * second team has played no games, so its percentage cell must be empty.
 */
package com.telnoto.marca.fragments.marcadores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.configuration.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import localserver.LocalContentServer;

/** A baseball table as the standings screen of a "clasificacionMLB" menu entry shows it. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationBeisbolFragmentTest {

    /**
     * Gives each test a fresh directory, deleted afterwards, which sampleDataWith receives along
     * with the extra table file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written with single quotes for readability; replace turns them into the double quotes JSON
     * needs.
     */
    private static final String TABLE = ("{'items':[{'name':'MLB','standings':["
            + "{'rank':'1','id':'t1','name':'Dodgers','played':'10','won':'7','lost':'3'},"
            + "{'rank':'2','id':'t2','name':'Padres','played':'0','won':'0','lost':'0'}]}]}").replace('\'', '"');

    @Test
    public void aTeamWithNoGamesYetShowsNoPercentage() throws Exception {
        // The map key is a path under the served root, and the URL set below ends with the same
        // path.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(),
                Map.of("mlb/clasificacion.json", TABLE)), 0);
        try {
            MenuItem item = new MenuItem();
            item.setId("clasificacion-mlb");
            item.setActionType(MenuConfiguration.ACTION_CLASIFICACION_BEISBOL);
            item.setUrlJSONAPI(server.getBaseUrl() + "/mlb/clasificacion.json");
            ClassificationBeisbolFragment fragment = ClassificationBeisbolFragment.newInstance(item, true);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow runs the transaction synchronously, so requireView works on the next line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            RecyclerView list = fragment.requireView().findViewById(R.id.fragment_classification__rw);
            long end = System.currentTimeMillis() + 15000;
            // The adapter is set only once the table has loaded. Each pass runs pending
            // main-looper work, then sleeps 10 ms so the background load can progress, for at most
            // 15 s.
            while (list.getAdapter() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A 480×4000 px layout binds every row; findViewHolderForAdapterPosition returns null
            // for rows that are not laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);

            // The table's header, then the teams: 7 won of 10 is 0.7; none played, no figure
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("Dodgers", text(list, 1, R.id.clasificacion_beisbol_item_equipo));
            assertEquals("0.7", text(list, 1, R.id.clasificacion_beisbol_item_victorias));
            assertEquals("Padres", text(list, 2, R.id.clasificacion_beisbol_item_equipo));
            assertEquals("", text(list, 2, R.id.clasificacion_beisbol_item_victorias));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the text of one TextView inside the row bound at a position, so the row must already
     * be laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
