/*
 * Launches the main activity against a LocalContentServer holding the sample data, opens the
 * live-events tab from the drawer and, once the rows have loaded, checks the whole list in order.
 * It then clicks the first match row and inspects the Intent that click starts; the server is
 * stopped in finally whatever the outcome.
 */
package com.telnoto.marca.fragments.directos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import localserver.AppLauncher;
import localserver.LocalContentServer;

/** The drawer's live-events tab lists the served events, and a tap on a match opens it. */
@RunWith(RobolectricTestRunner.class)
public class DirectosListFragmentTest {

    @Test
    @Config(qualifiers = "h1000dp") // every served event on one screen
    public void theLiveTabListsTheServedEventsAndAMatchTapOpensItsDetail() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // Drawer entries arrive asynchronously, so the tap waits until at least one exists,
            // for up to 20 s.
            AppLauncher.idleUntil(() -> !AppLauncher.drawerEntries(activity).isEmpty(), 20000);
            assertTrue(AppLauncher.tapDrawerEntry(activity, "tabs-directos"));
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).contains("Real Madrid | 2 - 1 | Sevilla"), 20000));
            // Rows alternate a group header, "sport - competition | count", with its events; each
            // of the five groups here holds one event.
            assertEquals(Arrays.asList("Fútbol - Primera División | 1", "Real Madrid | 2 - 1 | Sevilla",
                    "Baloncesto - Liga Endesa | 1", "Unicaja | 78 - 74 | Valencia Basket",
                    "Tenis - Copa Davis | 1", "Alcaraz - Sinner: segundo set", "Motor - Fórmula 1 | 1", "GP de Mónaco: vuelta 40",
                    "Regatas | 1", "Regata Oxford-Cambridge"), AppLauncher.listRows(activity));

            RecyclerView list = activity.findViewById(R.id.directos_list);
            // Position 1 is the Real Madrid row, because position 0 is the football header; its
            // view holder exists only because the tall screen lays the row out.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Robolectric records started activities instead of running them, so the click's
            // Intent is read back here.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(CMSSingleDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(server.getBaseUrl() + "/directos/futbol/real-madrid-sevilla.json", opened.getStringExtra("arg_url_cms_item"));
            assertTrue(opened.getBooleanExtra("arg_is_directo", false));
        } finally {
            server.stop();
        }
    }
}
