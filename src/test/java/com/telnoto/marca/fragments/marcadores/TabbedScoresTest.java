/*
 * Each test starts the app against a local content server whose menu holds a single tabs entry,
 * taps that entry in the drawer and reads the tab pages as text. openTabs waits until the
 * container holds a TabsFragment for that entry and returns it. page finds the child fragment of a
 * given class that already has a view and flattens it with texts, which joins the text of every
 * shown TextView, each followed by a newline, in depth-first order. The assertions look for
 * substrings of that joined text, so they depend on the order of views in each row's layout. Every
 * test stops its server in a finally block, and the first also restores the default time zone
 * there.
 */
package com.telnoto.marca.fragments.marcadores;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.fragments.TabsFragment;
import com.telnoto.marca.fragments.secciones.TrofeosFragment;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TimeZone;

/** A league's section of tabs (results, standings, trophies), as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class TabbedScoresTest {

    /**
     * Each test asks it for a new folder and hands that folder to sampleDataWith; JUnit deletes
     * the folder after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written with single quotes that replace turns into JSON double quotes, so no text in it may
     * hold an apostrophe. The results tab has a days index and a per-day feed with an [id-jornada]
     * slot; the tests serve jornada-12.json to match currentEvent 12 in jornadas.json.
     */
    private static final String ENTRY = ("{'id':'liga','texto':'Liga','tipo_elemento':'normal','tipo_contenido':'tabs_android','elementos':["
            + "{'id':'resultados-liga','texto':'Resultados','tipo_elemento':'tab','tipo_contenido':'resultadosFutbol',"
            + "'jsonAPI':'{{BASE_URL}}/liga/jornadas.json','json':'{{BASE_URL}}/liga/jornada-[id-jornada].json'},"
            + "{'id':'clasificacion-liga','texto':'Clasificación','tipo_elemento':'tab','tipo_contenido':'clasificacionFutbol',"
            + "'jsonAPI':'{{BASE_URL}}/liga/clasificacion.json'},"
            + "{'id':'trofeos-liga','texto':'Pichichi','tipo_elemento':'tab','tipo_contenido':'trofeos','json':'{{BASE_URL}}/liga/trofeos.json'}]}")
            .replace('\'', '"');

    /**
     * Two matches on the same day, with local date-times that carry no zone: 18:30 and 21:00 on
     * 2026-11-05.
     */
    private static final String MATCHES = ("{'data':[{'id':'m1','eventId':'01_m1','date':'2026-11-05T18:30','status':{'id':'0','name':'Previa'},"
            + "'homeTeam':{'id':'t1','name':'Osasuna'},'awayTeam':{'id':'t2','name':'Getafe'}},"
            + "{'id':'m2','eventId':'01_m2','date':'2026-11-05T21:00','status':{'id':'0','name':'Previa'},"
            + "'homeTeam':{'id':'t3','name':'Celta'},'awayTeam':{'id':'t4','name':'Alavés'}}]}").replace('\'', '"');

    /**
     * Two standings rows, every number given as a string: Celta first with 29 points from 12
     * games, then Osasuna.
     */
    private static final String TABLE = ("{'items':[{'name':'Liga','standings':["
            + "{'rank':'1','id':'t3','name':'Celta','played':'12','won':'9','drawn':'2','lost':'1','points':'29','scored':'25','conceded':'9'},"
            + "{'rank':'2','id':'t1','name':'Osasuna','played':'12','won':'8','drawn':'2','lost':'2','points':'26','scored':'20','conceded':'11'}]}]}")
            .replace('\'', '"');

    /**
     * One pichichi group holding one player with 11 goals.
     */
    private static final String TROPHIES = "{\"pichichi\":[{\"id\":\"\",\"datos\":[{\"nombre\":\"Iago Aspas\",\"equipo\":\"Celta\",\"goles\":11}]}]}";

    @Test
    public void eachTabFillsWhenShownAndMatchesReadWithTheirDayAndHour() throws Exception {
        // Kept so the finally block can put it back; otherwise later tests in the same JVM would
        // run under Madrid time.
        TimeZone zone = TimeZone.getDefault();
        // Fixes the zone the hours are shown in, so the expected 18:30 and 21:00 hold on any
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY),
                "liga/jornadas.json", "{\"data\":{\"id\":\"1\",\"name\":\"Liga\",\"currentEvent\":12,\"totalEvents\":38}}",
                "liga/jornada-12.json", MATCHES, "liga/clasificacion.json", TABLE, "liga/trofeos.json", TROPHIES)), 0);
        try {
            Fragment tabs = openTabs(server, "liga");

            // The first tab, shown on opening: the match day's rows, each with its hour under its day
            assertTrue(AppLauncher.idleUntil(() -> page(tabs, ResultsFootballFragment.class).contains("Celta"), 20000));
            String results = page(tabs, ResultsFootballFragment.class);
            // The day heading comes once, then home team, hour and away team for each match; the
            // second match has no heading of its own because it falls on the same day, so Getafe
            // is followed directly by Celta.
            assertTrue(results, results.contains("Jueves 5 Nov\nOsasuna\n18:30\nGetafe\nCelta\n21:00"));
            // The raw ISO date from the feed must never reach the screen.
            assertFalse(results, results.contains("2026-11-05"));

            TabLayout tabLayout = tabs.requireView().findViewById(R.id.tab_layout);
            // The standings page fills only once its tab is shown, so the wait below starts after
            // the selection.
            tabLayout.getTabAt(1).select();
            // The standings: each team's place, name, points and games
            assertTrue(AppLauncher.idleUntil(() -> page(tabs, ClassificationFootballFragment.class).contains("1\nCelta\n29\n12\n"), 20000));
            tabLayout.getTabAt(2).select();
            assertTrue(AppLauncher.idleUntil(() -> page(tabs, TrofeosFragment.class).contains("Iago Aspas"), 20000));
        } finally {
            TimeZone.setDefault(zone);
            server.stop();
        }
    }

    /** A trophies feed without players for the league shows the tab's error view. */
    @Test
    public void aTrophiesTabWithoutPlayersShowsItsErrorView() throws Exception {
        // The same feeds as the first test, except that the trophies feed has an empty pichichi
        // array.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY),
                "liga/jornadas.json", "{\"data\":{\"id\":\"1\",\"name\":\"Liga\",\"currentEvent\":12,\"totalEvents\":38}}",
                "liga/jornada-12.json", MATCHES, "liga/clasificacion.json", TABLE, "liga/trofeos.json", "{\"pichichi\":[]}")), 0);
        try {
            Fragment tabs = openTabs(server, "liga");
            ((TabLayout) tabs.requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
            // Scans the tab pages for the trophies page once it has a view; isShown is true only
            // if the error view and all of its ancestors are visible.
            assertTrue(AppLauncher.idleUntil(() -> {
                for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                    if (page instanceof TrofeosFragment && page.getView() != null) {
                        return page.getView().findViewById(R.id.fragment_clasificacion_futbol_error).isShown();
                    }
                }
                // No trophies page with a view yet, so the wait goes on.
                return false;
            }, 20000));
        } finally {
            server.stop();
        }
    }

    /** A cycling stage with fewer riders than the collapsed card shows lists them all. */
    @Test
    public void aStageWithTwoRidersListsBoth() throws Exception {
        // A cycling entry with a single results tab whose json points to the stages index.
        String entry = ("{'id':'vuelta','texto':'Vuelta','tipo_elemento':'normal','tipo_contenido':'tabs_android','elementos':["
                + "{'id':'resultados-vuelta','texto':'Resultados','tipo_elemento':'tab','tipo_contenido':'resultadosCiclismo',"
                + "'json':'{{BASE_URL}}/vuelta/etapas.json'}]}").replace('\'', '"');
        // One stage with two riders, the leader with his time and the second with his gap.
        String stage = "<marcador><resultados>"
                + "<resultado id=\"c1\"><rank>1</rank><ciclista>Roglic</ciclista><equipo>Bora</equipo><tiempo>4:12:05</tiempo></resultado>"
                + "<resultado id=\"c2\"><rank>2</rank><ciclista>Mas</ciclista><equipo>Movistar</equipo><tiempo>+0:08</tiempo></resultado>"
                + "</resultados></marcador>";
        // The index gives a URL pattern with %d and one event in total, so the only stage asked
        // for is etapa-1.xml, which the test serves.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(entry),
                "vuelta/etapas.json", "{\"id\":\"1\",\"patron_url_eventos\":\"{{BASE_URL}}/vuelta/etapa-%d.xml\",\"numTotalEventos\":1}",
                "vuelta/etapa-1.xml", stage)), 0);
        try {
            Fragment tabs = openTabs(server, "vuelta");
            // The wait's result is ignored; the assertion below fails on its own and prints the
            // page's text as its message.
            AppLauncher.idleUntil(() -> page(tabs, ResultadosCiclismoFragment.class).contains("Mas"), 20000);
            String results = page(tabs, ResultadosCiclismoFragment.class);
            assertTrue(results, results.contains("Roglic") && results.contains("Mas"));
        } finally {
            server.stop();
        }
    }

    /** Starts the app, taps the drawer entry and returns the tabs screen it opens. */
    private static Fragment openTabs(LocalContentServer server, String entry) throws Exception {
        MainContainerActivity activity = AppLauncher.launch(server).get();
        // The drawer tap is retried through idleUntil with a 20000 ms limit, and its boolean
        // result is asserted.
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, entry), 20000));
        // Checking the menu item id as well keeps a screen that was in the container before the
        // tap from being taken for this one.
        assertTrue(AppLauncher.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TabsFragment
                && entry.equals(((TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getMenuItem().getId()), 20000));
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the tab page of this screen, "" while it has none. */
    private static String page(Fragment tabs, Class<? extends Fragment> screen) {
        // The tab pages are children of the tabs fragment, not of the activity.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // A page that has been added but has no view yet is passed over, so a page still being
            // built is not read.
            if (screen.isInstance(page) && page.getView() != null) {
                return texts(page.getView());
            }
        }
        // An empty string lets the contains checks inside the waits simply return false instead of
        // failing on null.
        return "";
    }

    /**
     * A TextView, including a subclass such as a button, is tested before ViewGroup; a hidden one
     * adds "", and any view that is neither adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        // The ViewGroup test sits in the loop condition, so for a plain view the loop never runs
        // and the method returns "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
