package com.telnoto.marca.activities;

import static com.telnoto.marca.activities.MainContainerActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * From the start, on the sample data with the overlay src/test/resources/enlaces (a front page with
 * an article full of links and a tag, a redirect and an editorial live blog; master force_native
 * "noticia" and api_directos_url): links in an article's text, the tag page, the redirect and the
 * live blog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ArticleLinksTest {

    /**
     * Text of the derby article, and of a row of the football section.
     */
    private static final String DERBI = "El equipo local se llevó el derbi con un gol en el minuto 94";
    private static final String FUTBOL_ROW = "El entrenador renueva dos temporadas más";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalContentServer server;
    private ActivityController<MainContainerActivity> main;
    private Intent pager;

    @Before
    public void start() throws Exception {
        Path data = folder.newFolder().toPath();
        // The site's pages are also served under /marca.com: like the publisher's CDN, whose address
        // names the site, their JSON address still tells the app's checks the page is the site's
        for (Path root : new Path[]{data, data.resolve("marca.com")}) {
            // The sample data is copied first and the overlay after it, so overlay files replace
            // sample files with the same path.
            for (File source : new File[]{LocalContentServer.sampleData(), new File(getClass().getResource("/enlaces").toURI())}) {
                try (Stream<Path> files = Files.walk(source.toPath())) {
                    // A plain loop over the stream, rather than forEach, lets the IOException
                    // thrown by the copy propagate.
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path target = root.resolve(source.toPath().relativize(file).toString());
                        Files.createDirectories(target.getParent());
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        File master = data.resolve("master/app-master-android.json").toFile();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(master.toPath()), StandardCharsets.UTF_8));
        json.getJSONObject("config").put("force_native", "noticia");
        for (int i = 0; i < json.getJSONArray("replacements").length(); i++) {
            JSONObject replacement = json.getJSONArray("replacements").getJSONObject(i);
            // Addresses on the site's domain are pointed at the copy under /marca.com.
            if ("https://www.marca.com".equals(replacement.getString("domain"))) {
                replacement.put("replacement", "{{BASE_URL}}/marca.com");
            }
        }
        // This applies to every edition of the first version only.
        for (int i = 0; i < json.getJSONArray("versiones").getJSONObject(0).getJSONArray("ediciones").length(); i++) {
            json.getJSONArray("versiones").getJSONObject(0).getJSONArray("ediciones").getJSONObject(i)
                    .put("api_directos_url", "{{BASE_URL}}/directos-editoriales/%s.json");
        }
        // The master is written before the server starts, so the launched app reads the changed
        // one.
        Files.write(master.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        // The events API's full event 01_987 (the live link's eid) is the sample match
        Path live = data.resolve("sports/v1/events/01_987/full");
        Files.createDirectories(live.getParent());
        // Without REPLACE_EXISTING this copy fails if the overlay already has a file at this path.
        Files.copy(data.resolve("directos/futbol/real-madrid-sevilla.json"), live);
        server = LocalContentServer.start(data.toFile(), 0);
        main = AppLauncher.launch(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the front page row with this title; the pager it starts for a result, set up. */
    private CMSDetailActivity openRow(String title) throws Exception {
        // Waits up to 20 s for the front page to list the row.
        AppLauncher.idleUntil(() -> AppLauncher.listRows(main.get()).stream().anyMatch(r -> r.contains(title)), 20000);
        tap(main.get().findViewById(R.id.container), title);
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertTrue(started.requestCode >= 0); // for a result
        pager = started.intent;
        // Taking it off here keeps later checks of the main screen's starts from seeing it.
        shadowOf(main.get()).getNextStartedActivity(); // the same start, off the list of all starts
        assertEquals(CMSDetailActivity.class.getName(), pager.getComponent().getClassName());
        // The pager intent is kept so the tag test can hand the article's result back to the main
        // screen for it.
        return Robolectric.buildActivity(CMSDetailActivity.class, pager).setup().get();
    }

    /**
     * Depth first; returns the first TextView containing the text, or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text, as a finger does: the nearest view that takes the tap gets it. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs to the nearest ancestor with a click listener, since the text view itself often
        // takes no taps.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String shows(Activity activity, String text) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        // If the text never appears, the page text is still returned after 10 s, so the caller's
        // assert fails with it in the message.
        AppLauncher.idleUntil(() -> texts(window).contains(text), 10000);
        return texts(window);
    }

    /** Taps the link with this text in the article's text, as a finger does; the screen it starts. */
    private static Intent tapLink(Activity activity, String text) {
        TextView view = (TextView) find(activity.findViewById(R.id.noticias_detail_activity_content), text);
        Spanned spanned = (Spanned) view.getText();
        int at = spanned.toString().indexOf(text);
        // Spans over the text's range; exactly one is required so the tap is unambiguous.
        ClickableSpan[] links = spanned.getSpans(at, at + text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen the intent starts and runs the looper until it started another one. */
    private static Intent next(Intent intent, Activity[] started) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(CMSSingleDetailActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // The next screen may be started from the activity or from the application context, so
        // both queues are checked. The array carries the result out of the lambda.
        AppLauncher.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        // The router is handed back so the caller can check that it finished.
        started[0] = activity;
        return next[0];
    }

    @Test
    public void linksInAnArticleOpenTheSectionTheArticleTheLiveEventOrTheBrowser() throws Exception {
        CMSDetailActivity article = openRow("enlace a enlace");
        shows(article, "la sección de fútbol");
        Activity[] router = new Activity[1];

        // (b) another article's page: its JSON twin in the detail
        Intent opened = next(tapLink(article, "la crónica del derbi"), router);
        // The routing screen ends itself once it has started the next one.
        assertTrue(router[0].isFinishing());
        CMSSingleDetailActivity other = Robolectric.buildActivity(CMSSingleDetailActivity.class, opened).setup().get();
        assertTrue(shows(other, DERBI).contains(DERBI));

        // (c) a live event's address (eid=): the live event
        opened = next(tapLink(article, "el partido en directo"), router);
        assertEquals("01_987", opened.getStringExtra(CMSSingleDetailActivity.ARG_SPORT_EVENT_ID_API));
        CMSSingleDetailActivity live = Robolectric.buildActivity(CMSSingleDetailActivity.class, opened).setup().get();
        assertTrue(shows(live, "Sevilla").contains("Real Madrid"));

        // (d) an unknown site: the browser
        opened = tapLink(article, "lo que dicen fuera");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.org/derbi.html", opened.getDataString());

        // (a) a page the URL-matching file maps to a section: the main screen opens it
        opened = next(tapLink(article, "la sección de fútbol"), router);
        assertEquals(MainContainerActivity.class.getName(), opened.getComponent().getClassName());
        main.newIntent(opened);
        assertFootballSectionShown();
    }

    private void assertFootballSectionShown() throws InterruptedException {
        AppLauncher.idleUntil(() -> AppLauncher.listRows(main.get()).stream().anyMatch(r -> r.contains(FUTBOL_ROW)), 10000);
        // The message holds the rows listed, for a failure.
        assertTrue(AppLauncher.listRows(main.get()).toString(), AppLauncher.listRows(main.get()).stream().anyMatch(r -> r.contains(FUTBOL_ROW)));
    }

    @Test
    public void aTagChipShowsTheTagsListWhoseRowsOpenArticlesAndWhoseSectionLinkReachesTheMainScreen() throws Exception {
        CMSDetailActivity article = openRow("enlace a enlace");
        shows(article, "Primera División");
        tap(article.findViewById(R.id.noticias_detail_activity_content), "Primera División");
        // Started for a result, so the tag page's result can come back to the article.
        ShadowActivity.IntentForResult chip = shadowOf(article).getNextStartedActivityForResult();
        CMSSingleDetailActivity tag = Robolectric.buildActivity(CMSSingleDetailActivity.class, chip.intent).setup().get();
        assertTrue(shows(tag, "El líder gana el derbi").contains("Toda la actualidad del fútbol"));
        assertFalse(tag.findViewById(R.id.portadilla_error).isShown()); // its rows, no error text under them

        // a row opens its article in the pager
        tap(tag.findViewById(R.id.noticias_detail_activity_content), "El líder gana el derbi");
        CMSDetailActivity derbi = Robolectric.buildActivity(CMSDetailActivity.class,
                shadowOf(tag).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(shows(derbi, DERBI).contains(DERBI));

        // the row's link to the football section ends the tag page in result 7, passed on by the
        // article's pager to the main screen, which opens the section
        tap(tag.findViewById(R.id.noticias_detail_activity_content), "Toda la actualidad del fútbol");
        assertTrue(tag.isFinishing());
        assertEquals(MainContainerActivity.RESULT_NAVIGATE, shadowOf(tag).getResultCode());
        // Results are handed back by hand, first from the tag page to the article, then from the
        // article to the main screen through the pager intent it was started with.
        shadowOf(article).receiveResult(chip.intent, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        assertTrue(article.isFinishing());
        shadowOf(main.get()).receiveResult(pager, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        assertFootballSectionShown();
    }

    @Test
    public void aRedirectItemShowsTheArticleItPointsTo() throws Exception {
        CMSDetailActivity redirect = openRow("en otra dirección");
        assertTrue(shows(redirect, DERBI).contains(DERBI));
    }

    @Test
    public void anEditorialLiveBlogShowsItsNarration() throws Exception {
        CMSDetailActivity live = openRow("Directo: la previa del derbi");
        String page = shows(live, "Los dos equipos ya están en el estadio.");
        assertTrue(page, page.contains("Buenos días, arranca la previa del derbi."));
    }
}
