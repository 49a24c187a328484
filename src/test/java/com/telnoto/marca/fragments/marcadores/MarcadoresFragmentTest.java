/*
 * Serves a menu with an extra marcador entry and an index of one sport with two competitions,
 * launches the app and taps that entry. It waits until the container shows a MarcadoresFragment
 * with rows, then detaches and reattaches the fragment, which destroys and rebuilds its view. The
 * rebuilt list must hold as many rows as before.
 */
package com.telnoto.marca.fragments.marcadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

/** The scoreboards index ("marcador" menu entry) as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class MarcadoresFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A drawer entry of content type marcador whose json address is the index below; it is passed
     * to sampleMenuWith.
     */
    private static final String ENTRY = "{\"id\":\"marcadores\",\"texto\":\"Marcadores\",\"tipo_elemento\":\"normal\","
            + "\"tipo_contenido\":\"marcador\",\"json\":\"{{BASE_URL}}/marcadores/index.json\"}";

    private static final String INDEX = ("{'deportes':[{'id':'1','nombre':'Fútbol','tipo_contenido':'futbol','competiciones':["
            + "{'id':'01','nombre':'Primera','json':'{{BASE_URL}}/marcadores/primera.json'},"
            + "{'id':'02','nombre':'Segunda','json':'{{BASE_URL}}/marcadores/segunda.json'}]}]}").replace('\'', '"');

    @Test
    public void aReCreatedViewListsTheCompetitionsAgain() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY),
                "marcadores/index.json", INDEX)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // The tap itself is the polled condition, so it is retried until it reports success,
            // for up to 20 s.
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "marcadores"), 20000));
            FragmentManager fragments = activity.getSupportFragmentManager();
            assertTrue(AppLauncher.idleUntil(() -> fragments.findFragmentById(R.id.container) instanceof MarcadoresFragment
                    && itemCount(fragments.findFragmentById(R.id.container)) > 0, 20000));
            Fragment marcadores = fragments.findFragmentById(R.id.container);
            // The row count before the view is rebuilt, compared after reattaching.
            int rows = itemCount(marcadores);

            // Its view is destroyed and made again while the fragment and its data stay
            fragments.beginTransaction().detach(marcadores).commitNow();
            fragments.beginTransaction().attach(marcadores).commitNow();
            // Not asserted; it only waits up to 5 s so that the comparison below sees the rebuilt
            // list.
            AppLauncher.idleUntil(() -> itemCount(marcadores) > 0, 5000);
            assertEquals(rows, itemCount(marcadores));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns 0 while the fragment has no view, its view has no list, or the list has no adapter,
     * so it can be polled across a detach without throwing.
     */
    private static int itemCount(Fragment fragment) {
        RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.marcadores_list);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
