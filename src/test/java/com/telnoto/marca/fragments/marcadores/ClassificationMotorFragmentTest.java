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

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

/** The drivers and teams standings of a "clasificacionMotor" menu entry, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationMotorFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
            item.setUrlJSON(server.getBaseUrl() + "/motogp/equipos.json");
            ClassificationMotorFragment fragment = ClassificationMotorFragment.newInstance(item, true);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View root = fragment.requireView();
            RecyclerView list = root.findViewById(R.id.fragment_classification__rw);
            View content = root.findViewById(R.id.fragment_classification__refresh_container);
            View error = root.findViewById(R.id.fragment_classification__error_view);
            assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));

            // The teams tab: its address answers 404
            root.findViewById(R.id.fragment_segmented_tab2).performClick();
            idleUntil(() -> error.getVisibility() == View.VISIBLE && content.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, content.getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, its clock moving so the views' fades end, until the condition holds. */
    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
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
