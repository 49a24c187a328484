/*
 * Hosts ClassificationFootballFragment in a plain FragmentActivity, with a menu item whose API URL
 * points at one shared LocalContentServer, and checks two outcomes. In the first, the served
 * primera-division table is listed row by row and the content container stays shown. In the
 * second, a segunda-division address missing from the sample data leaves the error view visible
 * once the progress view is gone. The server starts once before both tests and stops after both.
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import localserver.LocalContentServer;

/** A league table as the standings screen of a "clasificacionFutbol" menu entry shows it. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationFootballFragmentTest {

    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Reads the text of a TextView inside the row bound at a position; that row must already be
     * laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theServedTableIsListedRowByRow() throws Exception {
        MenuItem item = new MenuItem();
        item.setId("clasificacion-primera");
        item.setActionType(MenuConfiguration.ACTION_CLASIFICACION_FUTBOL);
        item.setUrlJSONAPI(server.getBaseUrl() + "/sports/v1/standings/primera-division.json");
        ClassificationFootballFragment fragment = ClassificationFootballFragment.newInstance(item, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.fragment_classification__rw);
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s. Each pass runs pending main-looper work and sleeps so the
        // background load can progress; the adapter stays null until the data arrives.
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Laying the list out at 480×4000 px binds every row, so the view holders read below
        // exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // One table: its header, then the teams in their order with their figures
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Real Madrid", text(list, 1, R.id.clasificacion_futbol_item_equipo));
        assertEquals("87", text(list, 1, R.id.clasificacion_futbol_item_puntos));
        assertEquals("Girona", text(list, 2, R.id.clasificacion_futbol_item_equipo));
        assertEquals("39", text(list, 2, R.id.clasificacion_futbol_item_goles_contra));
        // Position 3 holds the third team, so its rank cell reads 3.
        assertEquals("3", text(list, 3, R.id.clasificacion_futbol_item_puesto));
        // After a successful load the content container is visible.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.fragment_classification__refresh_container).getVisibility());
    }

    @Test
    public void standingsTheServerDoesNotHaveShowTheErrorView() throws Exception {
        MenuItem item = new MenuItem();
        item.setId("clasificacion-segunda");
        item.setActionType(MenuConfiguration.ACTION_CLASIFICACION_FUTBOL);
        // The sample data has no segunda-division file, so this address fails.
        item.setUrlJSONAPI(server.getBaseUrl() + "/sports/v1/standings/segunda-division.json");
        ClassificationFootballFragment fragment = ClassificationFootballFragment.newInstance(item, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View error = fragment.getView().findViewById(R.id.fragment_classification__error_view);
        View progress = fragment.getView().findViewById(R.id.fragment_classification__progress_view);
        long end = System.currentTimeMillis() + 15000;
        // The wait watches the progress view rather than the list, and gives up after 15 s.
        while (progress.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            // the clock moves too, so the views' fades end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // A 404 answer: the error view replaces the progress view
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
