/*
 * Two tests on motor screens, each against its own LocalContentServer serving a temporary data
 * directory. The first loads a standings fragment whose drivers address is served and whose teams
 * address is not, then switches to the second tab and expects the error view to replace the
 * content. The second swaps the AsyncTask executor for a list, so the test decides when each
 * background task runs. It loads three Grands Prix, refreshes down to one, and only then runs the
 * older rows' detail tasks.
 */
package com.telnoto.marca.fragments.marcadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

/** The drivers and teams standings of a "clasificacionMotor" menu entry, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationMotorFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One MotoGP group with two riders; replace turns the single quotes into JSON double quotes.
     */
    private static final String DRIVERS = ("{'items':[{'name':'MotoGP','standings':["
            + "{'rank':'1','id':'p1','name':'Jorge Martin','team':'Pramac','points':'508'},"
            + "{'rank':'2','id':'p2','name':'Pecco Bagnaia','team':'Ducati','points':'498'}]}]}").replace('\'', '"');

    @Test
    public void theTeamsTabTheServerCannotGiveShowsTheErrorNotTheDrivers() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(),
                Map.of("motogp/pilotos.json", DRIVERS)), 0);
        try {
            MenuItem item = new MenuItem();
            item.setId("clasificacion-motogp");
            item.setActionType(MenuConfiguration.ACTION_CLASIFICACION_MOTOR);
            item.setUrlJSONAPI(server.getBaseUrl() + "/motogp/pilotos.json");
            // Only pilotos.json was added to the data, so this teams address has nothing to serve.
            item.setUrlJSON(server.getBaseUrl() + "/motogp/equipos.json");
            ClassificationMotorFragment fragment = ClassificationMotorFragment.newInstance(item, true);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View root = fragment.requireView();
            RecyclerView list = root.findViewById(R.id.fragment_classification__rw);
            View content = root.findViewById(R.id.fragment_classification__refresh_container);
            View error = root.findViewById(R.id.fragment_classification__error_view);
            // Waiting for the drivers rows first ensures that the error checked below comes from
            // the second tab's load.
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

            // The teams tab: its address answers 404
            root.findViewById(R.id.fragment_segmented_tab2).performClick();
            // Its result is not asserted; the two assertions that follow report which view is
            // wrong.
            idleUntil(() -> error.getVisibility() == View.VISIBLE && content.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, content.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** A "resultadosMotor" list refreshed to fewer Grands Prix while an older row's detail still loads. */
    @Test
    public void aRefreshToFewerGrandsPrixOutlivesAnOlderRowsDetail() throws Exception {
        // The directory is kept so that gp.json can be rewritten before the refresh.
        File data = LocalContentServer.sampleDataWith(folder.newFolder(), Map.of("motogp/gp.json", grandsPrix(3)));
        LocalContentServer server = LocalContentServer.start(data, 0);
        List<Runnable> queued = new ArrayList<>();
        // From here until reset, every AsyncTask execution is appended to queued instead of
        // running.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        try {
            MenuItem item = new MenuItem();
            item.setId("resultados-motogp");
            item.setActionType(MenuConfiguration.ACTION_RESULTADOS_MOTOR);
            item.setUrlJSON(server.getBaseUrl() + "/motogp/gp.json");
            ResultadosMotorFragment fragment = ResultadosMotorFragment.newInstance(item, true);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.requireView().findViewById(R.id.fragment_resultados_motor_container);
            // Runs the first list load and any task it queues, since runAll keeps taking from this
            // same list.
            runAll(queued);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
            // Each row's detail is asked for, and held back until after the refresh
            List<Runnable> details = new ArrayList<>(queued);
            // Cleared so that the next runAll runs only what the refresh queues.
            queued.clear();

            Files.writeString(new File(data, "motogp/gp.json").toPath(), grandsPrix(1));
            fragment.onRefresh();
            runAll(queued);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
            // The stale detail tasks run now, against a list that holds one row; any tasks they
            // queue go to queued and are not run.
            runAll(details);
            shadowOf(Looper.getMainLooper()).idle();
            // The late detail results leave the row count at 1.
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            // Undoes the executor override.
            ShadowPausedAsyncTask.reset();
            server.stop();
        }
    }

    /**
     * Builds a competition with count phases. For count 2 the phases are {"id":"gp1","nombre":"GP
     * 1"},{"id":"gp2","nombre":"GP 2"}, with a comma only before the second. The {{BASE_URL}} and
     * %s placeholders stay as literal text.
     */
    private static String grandsPrix(int count) {
        StringBuilder fases = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            fases.append(i > 1 ? "," : "").append("{'id':'gp").append(i).append("','nombre':'GP ").append(i).append("'}");
        }
        return ("{'id':'motogp','patron_url_eventos':'{{BASE_URL}}/motogp/%s-%s.xml','fases':[" + fases + "]}").replace('\'', '"');
    }

    /** Runs the queued background work in order, each off the main thread. */
    private static void runAll(List<Runnable> tasks) throws InterruptedException {
        while (!tasks.isEmpty()) {
            // Each task gets its own thread, which is joined before the next one starts, so tasks
            // run one at a time, in order and off the main thread. Because remove(0) takes from
            // the shared list, tasks that a running task adds are run too.
            Thread work = new Thread(tasks.remove(0));
            work.start();
            work.join();
        }
    }

    /** Runs the main looper, its clock moving so the views' fades end, until the condition holds. */
    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked after each 100 ms idle step; false means it never held within
        // 15 s.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
