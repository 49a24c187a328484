/*
 * Tests of the home page's agenda tab, each started on the sample data with a two-tab menu and an
 * agenda feed written over it in a fresh temporary folder. Each test launches the main activity
 * against its own local server, waits until the tab layout has both tabs, selects the agenda tab,
 * and then reads either the tab's count badge or the rows of the agenda list. The server is
 * stopped in a finally block, so a failed assertion still releases its port.
 */
package com.telnoto.marca.fragments.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** The home page's agenda tab: the number of live events, and the rows of a day. */
@RunWith(RobolectricTestRunner.class)
public class AgendaLiveCountTest {

    /**
     * Each test gets a fresh folder for its overlaid data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A front-page tab and an agenda tab with preset agenda; the second tab's preset names the
     * feed paths served below. Single quotes keep the text readable and become double quotes.
     */
    private static final String MENU = ("{'app':'marca-claro','version':'1','conf':{},'elementos':["
            + "{'id':'tabs-portada','texto':'Portada','tipo_elemento':'normal','tipo_contenido':'tabs_android','elementos':["
            + "{'id':'portada','texto':'Portada','tipo_elemento':'tab','tipo_contenido':'portada','json':'{{BASE_URL}}/portadas/portada.json'},"
            + "{'id':'agenda','texto':'Agenda','tipo_elemento':'tab','tipo_contenido':'resultadosAgenda','preset':'agenda'}]}]}")
            .replace('\'', '"');

    @Test
    public void theAgendaTabShowsTheLiveCountOnceShown() throws Exception {
        // The count endpoint under the agenda preset answers 3, the number the badge must show.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", MENU, "sports/v1/events/count/live/preset/agenda", "{\"data\": {\"count\": 3}}")), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // Two tabs means the served menu, not some other one, has been applied.
            assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.tab_layout) != null
                    && ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() == 2, 20000));
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            // Index 1 is the agenda tab in the menu's order.
            tabs.getTabAt(1).select();

            // The custom view with the count appears only after the tab is selected and its data
            // arrives, so it is awaited.
            assertTrue(AppLauncher.idleUntil(() -> tabs.getTabAt(1).getCustomView() != null, 20000));
            TextView count = tabs.getTabAt(1).getCustomView().findViewById(R.id.count_tab_tv);
            assertEquals("3", count.getText().toString());
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("Agenda", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title_tab_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A day shows a match not yet started with its teams and hour beside a finished one with its score. */
    @Test
    @Config(qualifiers = "h1500dp") // the day's rows on one screen
    public void aDayShowsAMatchNotYetStartedBesideAFinishedOne() throws Exception {
        // Format arguments, in order: sport id, tournament id, start hour, event id, status id,
        // home name, away name, home score, away score.
        String match = "{'sport': {'id': %d}, 'tournament': {'id': '%d', 'name': 'T'}, 'startDate': '2024-05-12T%s:00:00.000Z',"
                + " 'sportEvent': {'id': '%s', 'status': {'id': %d, 'name': 'S'}, 'competitors': {'homeTeam': {'id': 'h', 'commonName': '%s'},"
                + " 'awayTeam': {'id': 'a', 'commonName': '%s'}}}, 'score': {'homeTeam': {'totalScore': '%s'}, 'awayTeam': {'totalScore': '%s'}}}";
        // Two events share a sport and tournament, one with status 2 and a 3 to 1 score, the other
        // with status 0 and no score; the third has another sport.
        String events = ("{'data': [" + String.format(match, 4637, 1, "16", "f1", 2, "Atlético", "Osasuna", "3", "1") + ","
                + String.format(match, 4637, 1, "19", "f2", 0, "Betis", "Girona", "", "") + ","
                + String.format(match, 4634, 30, "11", "t1", 0, "Alcaraz", "Sinner", "", "") + "]}").replace('\'', '"');
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", MENU, "sports/v1/events/preset/agenda", events)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.tab_layout) != null
                    && ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() == 2, 20000));
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
            View window = activity.getWindow().getDecorView();
            // The result is not asserted; the row assertions below fail if the list never fills.
            AppLauncher.idleUntil(() -> AppLauncher.listRows(agendaList(window)).toString().contains("Osasuna"), 20000);

            // the feed's time, read as Madrid's, in the device's zone
            String hour = ZonedDateTime.of(2024, 5, 12, 19, 0, 0, 0, ZoneId.of("Europe/Madrid"))
                    .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"));
            // A finished match reads home, score, score, away; one not started reads home, away
            // and its hour. On a device set to UTC the hour is 17:00, since Madrid is two hours
            // ahead in May.
            List<String> rows = AppLauncher.listRows(agendaList(window));
            assertTrue(rows.toString(), rows.contains("Atlético | 3 | 1 | Osasuna"));
            assertTrue(rows.toString(), rows.contains("Betis | Girona | " + hour));
            // Only the players are pinned for the third event; the rest of its row is not checked.
            assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith("Alcaraz | Sinner")));
        } finally {
            server.stop();
        }
    }

    /** The first agenda list with rows (the front page's list stays beside it in the tabs). */
    private static RecyclerView agendaList(View view) {
        // Needs the agenda adapter and at least one child, so the front page's list and an agenda
        // list still empty are both passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof UEResultadosAgendaFragment.UEResultadoAgendaAdapter
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        // The loop test includes the ViewGroup check, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = agendaList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when no matching list exists anywhere below view.
        return null;
    }
}
