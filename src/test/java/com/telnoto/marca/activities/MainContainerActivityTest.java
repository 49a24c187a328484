/*
 * Drives MainContainerActivity end to end under Robolectric against a LocalContentServer, fed
 * either with the sample data or with a copy where the front page or menu is replaced. Each test
 * starts a server and launches the activity through AppLauncher. It then waits on the asynchronous
 * loads with idleUntil and checks what the screen shows. The server is stopped in a finally block
 * so that a failed assertion does not leave it running. Expected titles and bodies are read from
 * the same JSON files the server serves, so the checks follow the sample data. Two helpers flatten
 * the drawer into its entry ids and a view tree into its texts.
 */
package com.telnoto.marca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainContainerActivityTest {

    /**
     * Gives each test its own empty folder for modified copies of the sample data, and JUnit
     * deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started as the launcher does against the local server, the first section lists the served
     * front page with the menu's stories bar; tapping its first article opens the article pager on it, which shows the
     * served full article's body.
     */
    @Test
    @Config(qualifiers = "h1000dp") // the stories bar and every served article on one screen
    public void firstSectionShowsTheServedFrontPageAndOpensItsArticles() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // The front page loads asynchronously, so rows are read only once the list has any,
            // with 20000 as the limit passed to idleUntil.
            AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
            String rows = String.join("\n", AppLauncher.listRows(activity));
            // Reads the "cts" array of the served front page straight from disk, so every served
            // title must appear in the joined rows. The failure message prints all rows to show
            // what was on screen instead.
            JSONArray items = new JSONObject(new String(Files.readAllBytes(
                    new File(LocalContentServer.sampleData(), "portadas/portada.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("cts");
            for (int i = 0; i < items.length(); i++) {
                assertTrue(items.getJSONObject(i).getString("titulo") + " in\n" + rows, rows.contains(items.getJSONObject(i).getString("titulo")));
            }

            // The first item of "cts" is the article the rest of the test follows from the list
            // into the detail screen.
            String first = items.getJSONObject(0).getString("titulo");
            RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.cms_list);
            // The menu's stories widget (position 0, ads not counted) puts the served bar right before the first article
            ViewGroup bar = list.findViewById(R.id.stories_bar_container);
            // The bar's items fill in after the list is shown, so the count of three is asserted
            // only after waiting for it.
            AppLauncher.idleUntil(() -> bar.getChildCount() == 3, 5000);
            assertEquals(3, bar.getChildCount());
            // Only children currently laid out are searched. If the title is not among them
            // nothing is clicked, and getNextStartedActivity below gives no intent.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(first)) {
                    // The bar's row must sit directly above the article. For example, the bar at
                    // adapter position 0 requires the article at position 1.
                    assertEquals(list.getChildAdapterPosition(list.findContainingItemView(bar)) + 1, list.getChildAdapterPosition(list.getChildAt(i)));
                    list.getChildAt(i).performClick();
                    break;
                }
            }
            // Robolectric records the started intent instead of launching it, so the detail
            // activity is built from that same intent.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(CMSDetailActivity.class.getName(), opened.getComponent().getClassName());
            CMSDetailActivity detail = Robolectric.buildActivity(CMSDetailActivity.class, opened).setup().get();
            AppLauncher.idleUntil(() -> texts(detail.findViewById(R.id.noticias_detail_activity_content)).contains(first), 5000);
            assertTrue(texts(detail.findViewById(R.id.noticias_detail_activity_content)).contains(first));

            // The list hands on a lite item; the served full article's body follows on the page.
            String body = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(),
                    "futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json").toPath()), StandardCharsets.UTF_8)).getString("texto");
            // Takes the body to begin with "<p>". Skipping those three characters and stopping at
            // the first "</p>" leaves the first paragraph's text. For example, a body such as
            // "<p>Gol en el descuento</p><p>…" gives "Gol en el descuento".
            String paragraph = body.substring(3, body.indexOf("</p>"));
            // The full article arrives after the lite item's title is shown, so the paragraph
            // needs its own wait.
            AppLauncher.idleUntil(() -> texts(detail.findViewById(R.id.noticias_detail_activity_content)).contains(paragraph), 5000);
            String page = texts(detail.findViewById(R.id.noticias_detail_activity_content));
            assertTrue(paragraph + " in\n" + page, page.contains(paragraph));
        } finally {
            server.stop();
        }
    }

    /**
     * A front page with a live item asks the events API (not served here) for its score; that
     * request failing leaves the loaded list on screen.
     */
    @Test
    public void aFrontPageStaysShownWhenItsLiveScoresFailToLoad() throws Exception {
        // Starts from the sample front page and appends a live item of type "directo". Its
        // idapisportevent would make the app ask the events API for a score, and this server does
        // not answer that API.
        JSONObject portada = new JSONObject(new String(Files.readAllBytes(
                new File(LocalContentServer.sampleData(), "portadas/portada.json").toPath()), StandardCharsets.UTF_8));
        portada.getJSONArray("cts").put(new JSONObject().put("type", "directo").put("id", "d-1001").put("idapisportevent", "01_999")
                .put("titulo", "Sigue la final en directo").put("sectionId", "futbol").put("seccion", "Fútbol")
                .put("url", "https://www.marca.com/futbol/directo/final.html"));
        // Because the live item is appended at the end, the first title is still the sample's
        // first item.
        String first = portada.getJSONArray("cts").getJSONObject(0).getString("titulo");
        // The server serves the sample data with portadas/portada.json replaced by this modified
        // front page, using a fresh temporary folder.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(),
                Map.of("portadas/portada.json", portada.toString())), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> String.join("\n", AppLauncher.listRows(activity)).contains(first), 20000));
            // Gives the list 2000 to empty, which the test expects never to happen. The result is
            // ignored, and the next assertion checks that the first title is still listed after
            // that time.
            AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).isEmpty(), 2000);
            assertTrue(String.join("\n", AppLauncher.listRows(activity)).contains(first));
        } finally {
            server.stop();
        }
    }

    /**
     * Picking the other edition in the header's picker, as a user does, stores it and loads its
     * master and menu again: the drawer then lists the served menu of that edition.
     */
    @Test
    public void pickingAnotherEditionShowsItsMenuInTheDrawer() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // The drawer fills from the menu, and "futbol" appearing means the default edition's
            // menu has loaded.
            AppLauncher.idleUntil(() -> ids(activity).contains("futbol"), 20000);
            // The id list's toString is the drawer entries in order, bracketed and
            // comma-separated.
            assertEquals("[tabs-portada, separador-secciones, futbol, tabs-directos, blogs, ajustes]", ids(activity).toString());

            activity.findViewById(R.id.main__container__edition).performClick();
            // The header's edition control opens the picker as a dialog, and getLatestDialog
            // returns the most recent dialog shown.
            Dialog picker = ShadowDialog.getLatestDialog();
            RadioGroup editions = picker.findViewById(R.id.radio_group);
            // The editions fill in asynchronously. Two are expected, with "Estados Unidos"
            // preselected.
            AppLauncher.idleUntil(() -> editions.getChildCount() == 2, 10000);
            assertEquals("Estados Unidos", ((RadioButton) editions.findViewById(editions.getCheckedRadioButtonId())).getText());
            // Checks the button with view id 0 and confirms with OK. The drawer is then expected
            // to hold only futbol-mx and ajustes, and the header title to read "México".
            editions.check(0);
            picker.findViewById(R.id.editionOk).performClick();
            AppLauncher.idleUntil(() -> ids(activity).contains("futbol-mx"), 20000);
            assertEquals("[futbol-mx, ajustes]", ids(activity).toString());
            assertEquals("México", ((TextView) activity.findViewById(R.id.main__lb__edition_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A section whose menu entry names a blogs feed (urlBlogs) ends in the blogs block, each row under its blog's name. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aSectionWithABlogsFeedShowsEachBlogUnderItsName() throws Exception {
        // Adds to the sample menu a "futbol-blogs" entry whose json is the football front page and
        // whose urlBlogs is the served blogs feed.
        File data = LocalContentServer.sampleDataWith(folder.newFolder(), Map.of("menu/app-menu-android.json",
                LocalContentServer.sampleMenuWith("{\"id\": \"futbol-blogs\", \"texto\": \"F\u00fatbol\", \"tipo_elemento\": \"normal\","
                        + " \"tipo_contenido\": \"noticias\", \"json\": \"{{BASE_URL}}/futbol/portada.json\","
                        + " \"urlBlogs\": \"{{BASE_URL}}/blogs/blogs.xml\"}")));
        LocalContentServer server = LocalContentServer.start(data, 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // tapDrawerEntry's result is the wait condition, so the tap is tried until it succeeds
            // once the menu has loaded.
            AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "futbol-blogs"), 20000);
            // Waits for one served blog text to reach the list, then requires another one, "El
            // banquillo", among the same rows.
            AppLauncher.idleUntil(() -> String.join("\n", AppLauncher.listRows(activity)).contains("La pizarra del derbi"), 20000);
            String rows = String.join("\n", AppLauncher.listRows(activity));
            assertTrue(rows, rows.contains("El banquillo"));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the drawer entries' ids in the order AppLauncher gives them, so a list's toString
     * can be compared with an expected sequence.
     */
    private static List<String> ids(MainContainerActivity activity) {
        List<String> ids = new ArrayList<>();
        for (MenuItem item : AppLauncher.drawerEntries(activity)) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Concatenates depth-first, in child order, the text of every TextView in a tree, each text
     * followed by "\n". A group holding TextViews "A" and "B" gives "A\nB\n". A TextView subclass
     * such as a Button counts as a leaf. A view that is neither a TextView nor a ViewGroup, or a
     * null view, adds "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
