package com.telnoto.marca.fragments.directos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSDetailActivity;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import localserver.AppLauncher;
import localserver.LocalContentServer;

/**
 * Each sport's live screen opened from the app's start as a user does: the drawer's live list, a
 * tap on the event, then a tap on each of its tabs; a crónica from the front page; the error views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // every event of the sample live list on one screen
public class DirectoDeportesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The texts of the shown views under view, one a line. */
    private static String shown(View view) {
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with a newline, so "Real Madrid\n2 - 1\nSevilla" matches three
            // neighbouring views in tree order.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // A plain View fails the instanceof test and adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static boolean shows(Activity activity, String... texts) throws InterruptedException {
        // The tree is read once per poll, and all texts are matched against that same reading.
        // This returns false if they do not all show within 10000 ms.
        return AppLauncher.idleUntil(() -> Stream.of(texts).allMatch(shown(activity.getWindow().getDecorView())::contains), 10000);
    }

    /** Opens the drawer's live list (once) and taps the event whose row reads row, as a user does. */
    private static CMSSingleDetailActivity openLive(ActivityController<MainContainerActivity> app, String row) throws Exception {
        MainContainerActivity activity = app.get();
        // When the live list already shows the row, as for every event after the first in one app
        // run, the drawer is not opened again.
        if (!AppLauncher.listRows(activity).contains(row)) {
            AppLauncher.idleUntil(() -> !AppLauncher.drawerEntries(activity).isEmpty(), 20000);
            assertTrue(AppLauncher.tapDrawerEntry(activity, "tabs-directos"));
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).contains(row), 20000));
        }
        tapRow(activity.findViewById(R.id.directos_list), row);
        // The tap only records the intent here. The detail activity is built and set up from that
        // intent by hand.
        return Robolectric.buildActivity(CMSSingleDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's texts are joined with " | ", so "Real Madrid | 2 - 1 | Sevilla" matches its
            // three views. Only the first matching row that is laid out gets tapped.
            if (String.join(" | ", shown(list.getChildAt(i)).trim().split("\n")).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // On failure, the message lists every row the list shows.
        throw new AssertionError(text + " in\n" + shown(list));
    }

    /** Taps the tab with this title, as a user does, and checks what its page then shows. */
    private static void tapTab(Activity detail, String title, String... texts) throws Exception {
        // Waiting for the title first means the tabs exist before they are searched.
        assertTrue(title + " in\n" + shown(detail.getWindow().getDecorView()), shows(detail, title));
        // Only a TabLayout that is shown counts, and the first one in tree order wins.
        TabLayout tabs = firstTabs(detail.getWindow().getDecorView());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // No break, so every tab with this title gets clicked.
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        assertTrue(String.join(", ", texts) + " in\n" + shown(detail.getWindow().getDecorView()), shows(detail, texts));
    }

    private static TabLayout firstTabs(View view) {
        if (view instanceof TabLayout && view.isShown()) {
            return (TabLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabLayout tabs = firstTabs(((ViewGroup) view).getChildAt(i));
            if (tabs != null) {
                return tabs;
            }
        }
        return null;
    }

    /** A copy of the sample data, with these files (path, then content; null deletes) over it. */
    private File data(String... overlay) throws Exception {
        // A new folder for each call; TemporaryFolder removes it after the test.
        Path copy = folder.newFolder().toPath();
        Path sample = LocalContentServer.sampleData().toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            // Files.walk gives a directory before its contents, so each directory exists before
            // its files are copied. The first entry is the sample root itself, which resolves to
            // the copy.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(sample.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        // The overlay comes in path/content pairs; an odd count fails on overlay[i + 1].
        for (int i = 0; i < overlay.length; i += 2) {
            Path target = copy.resolve(overlay[i]);
            // Deleting first lets a null remove the file and lets content replace a copied one.
            Files.deleteIfExists(target);
            if (overlay[i + 1] != null) {
                // Parents are created for paths that are not in the sample.
                Files.createDirectories(target.getParent());
                Files.write(target, overlay[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return copy.toFile();
    }

    private interface User {
        void taps(ActivityController<MainContainerActivity> app) throws Exception;
    }

    /** Starts the app on the sample data as the launcher does, for what the user then taps. */
    private static void onSampleApp(User user) throws Exception {
        // Each run has its own server, which is stopped even when the user's taps fail.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            user.taps(AppLauncher.launch(server));
        } finally {
            server.stop();
        }
    }

    /**
     * Football, basketball, tennis and motor each open from the live list with their header (the
     * row's text, then what the screen shows above its tabs), then show each tab's page on a tap.
     */
    @Test
    public void eachSportOpensFromTheLiveListWithAllItsTabs() throws Exception {
        // Each entry holds the row's text, then the header, then pairs of tab title and text the
        // tab must show.
        String[][] events = {
                {"Real Madrid | 2 - 1 | Sevilla", "Real Madrid\n2 - 1\nSevilla",
                        "En vivo", "Gol del Real Madrid.", "Estadísticas", "Posesión\n58\n42"},
                {"Unicaja | 78 - 74 | Valencia Basket", "Unicaja\n78 - 74\nValencia Basket",
                        "En vivo", "Final en el Carpena.", "Estadísticas", "Perry"},
                {"Alcaraz - Sinner: segundo set", "Alcaraz\nSinner",
                        "Retransmisión", "Alcaraz rompe el saque de Sinner.", "Estadísticas", "Aces\n9\n6"},
                {"GP de Mónaco: vuelta 40", "Montecarlo\nGran Premio de Mónaco\nCarrera\n40/78",
                        "En vivo", "Alonso sigue líder en Montecarlo.", "Clasificación", "F. Alonso"}};
        onSampleApp(app -> {
            for (String[] event : events) {
                CMSSingleDetailActivity detail = openLive(app, event[0]);
                assertTrue(event[1] + " in\n" + shown(detail.getWindow().getDecorView()), shows(detail, event[1]));
                // Starts after the row and header, stepping one title/text pair at a time.
                for (int i = 2; i < event.length; i += 2) {
                    tapTab(detail, event[i], event[i + 1]);
                }
            }
        });
    }

    /** A tennis match of the old XML feed without a statistics file shows its players. */
    @Test
    public void anOldFeedTennisMatchWithoutStatisticsShowsItsPlayers() throws Exception {
        // The list now points at an .xml file for this match, so the app takes it from the old
        // feed.
        String list = new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), "directos/directos.xml").toPath()), StandardCharsets.UTF_8)
                .replace("tenis/alcaraz-sinner.json", "tenis/alcaraz-sinner.xml");
        // Only the players and state are written; no statistics file is given for this match.
        String match = "<evento id=\"321\"><codigoDeporteUnificado>3</codigoDeporteUnificado><estado id=\"1\"><![CDATA[En juego]]></estado>"
                + "<equipolocal id=\"1\"><![CDATA[Alcaraz]]></equipolocal><equipovisitante id=\"2\"><![CDATA[Sinner]]></equipovisitante></evento>";
        LocalContentServer server = LocalContentServer.start(data("directos/directos.xml", list, "directos/tenis/alcaraz-sinner.xml", match), 0);
        try {
            CMSSingleDetailActivity tenis = openLive(AppLauncher.launch(server), "Alcaraz - Sinner: segundo set");
            assertTrue(shown(tenis.getWindow().getDecorView()), shows(tenis, "Alcaraz\nSinner"));
        } finally {
            server.stop();
        }
    }

    /** An event of a sport without a screen of its own shows its commentaries, and has its name. */
    @Test
    public void anOtherSportShowsItsCommentariesAndHasItsName() throws Exception {
        onSampleApp(app -> {
            CMSSingleDetailActivity remo = openLive(app, "Regata Oxford-Cambridge");
            assertTrue(shown(remo.getWindow().getDecorView()), shows(remo, "Salida limpia de los dos botes."));
            DirectoDetalleFragment detalle = (DirectoDetalleFragment) remo.getSupportFragmentManager().findFragmentByTag("single_detail_content");
            assertEquals("Regata Oxford-Cambridge", detalle.onGetDirecto().getNombre());
        });
    }

    /** A basketball player entry without its statistics is left out; the others are shown. */
    @Test
    public void aPlayerWithoutStatisticsLeavesTheOthersShown() throws Exception {
        JSONObject match = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), "directos/baloncesto/unicaja-valencia.json").toPath()), StandardCharsets.UTF_8));
        // The added entry has a name and jersey number but no statistics.
        match.getJSONObject("data").getJSONObject("eventStats").getJSONObject("stats").getJSONObject("homeTeam").getJSONArray("statsPlayers")
                .put(new JSONObject().put("player", new JSONObject().put("knownName", "Kalinoski")).put("jerseyNumber", "9"));
        LocalContentServer server = LocalContentServer.start(data("directos/baloncesto/unicaja-valencia.json", match.toString()), 0);
        try {
            CMSSingleDetailActivity detail = openLive(AppLauncher.launch(server), "Unicaja | 78 - 74 | Valencia Basket");
            tapTab(detail, "Estadísticas", "Perry");
        } finally {
            server.stop();
        }
    }

    /** A crónica on the front page opens the match's report page, whose statistics tab shows. */
    @Test
    public void aCronicaOnTheFrontPageShowsTheMatchStatistics() throws Exception {
        File sample = LocalContentServer.sampleData();
        // the sports API's answer names the away team with an accent, read as the server's UTF-8
        String match = new String(Files.readAllBytes(new File(sample, "directos/futbol/real-madrid-sevilla.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"Sevilla\"", "\"Atlético\"");
        JSONObject portada = new JSONObject(new String(Files.readAllBytes(new File(sample, "portadas/portada.json").toPath()), StandardCharsets.UTF_8));
        portada.getJSONArray("cts").put(new JSONObject().put("type", "cronicadirecto").put("id", "c-987").put("idapisportevent", "01_987")
                .put("titulo", "El Madrid remonta al Sevilla").put("seccion", "Fútbol").put("sectionId", "futbol")
                .put("url", "https://www.marca.com/futbol/real-madrid/cronica/2024/05/12/madrid-sevilla.html"));
        // The front page asks the scores service of its live items (none to tell here) on the host the master points at this server
        JSONObject master = new JSONObject(new String(Files.readAllBytes(new File(sample, "master/app-master-android.json").toPath()), StandardCharsets.UTF_8));
        master.getJSONArray("replacements").put(new JSONObject().put("domain", "https://sports-api.example").put("replacement", "{{BASE_URL}}").put("universal", true));
        LocalContentServer server = LocalContentServer.start(data("portadas/portada.json", portada.toString(), "master/app-master-android.json",
                master.toString(), "sports/v1/events/list", "{\"data\":[]}", "sports/v1/events/01_987/full", match), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> String.join("\n", AppLauncher.listRows(activity)).contains("El Madrid remonta al Sevilla"), 20000));
            // The row is searched in the container's CMS list, not in other lists on the screen.
            tapRow(activity.findViewById(R.id.container).findViewById(R.id.cms_list), "El Madrid remonta al Sevilla");
            Intent opened = shadowOf(activity).getNextStartedActivity();
            CMSDetailActivity cronica = Robolectric.buildActivity(CMSDetailActivity.class, opened).setup().get();
            assertTrue(shows(cronica, "Real Madrid\n2 - 1\nAtlético"));
            tapTab(cronica, "Estadísticas", "Posesión\n58\n42");
        } finally {
            server.stop();
        }
    }

    /**
     * A live event whose file is missing shows the detail's error message; back on the live list,
     * which has no events by then, the list shows its own.
     */
    @Test
    public void aMissingEventAndAnEmptyLiveListReadAsErrors() throws Exception {
        // Null removes the match's file from the copy, so its request fails.
        File data = data("directos/futbol/real-madrid-sevilla.json", null);
        LocalContentServer server = LocalContentServer.start(data, 0);
        try {
            ActivityController<MainContainerActivity> app = AppLauncher.launch(server);
            CMSSingleDetailActivity missing = openLive(app, "Real Madrid | 2 - 1 | Sevilla");
            assertTrue(shown(missing.getWindow().getDecorView()), shows(missing, "Se ha producido un error. Inténtalo más tarde."));

            // The list is rewritten in the folder being served, so the next load finds no events.
            Files.write(new File(data, "directos/directos.xml").toPath(), "<directos></directos>".getBytes(StandardCharsets.UTF_8));
            // Pausing and resuming makes the list load again.
            app.pause().resume();
            assertTrue(shows(app.get(), "No hay directos en este momento"));
        } finally {
            server.stop();
        }
    }
}
