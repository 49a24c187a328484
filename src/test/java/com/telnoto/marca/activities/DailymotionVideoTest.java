/*
 * Serves the sample data through a local server, with some files replaced in a temporary copy, and
 * checks that a Dailymotion embed in an article body or in a live narration's commentary ends with
 * the Dailymotion player started on its video id. openRow taps a front-page row and builds the
 * pager from the intent the tap recorded. assertPlays waits for the play button, taps it and reads
 * the started intent. LIVE is the live event shared by the second and third tests; the third adds
 * a commentary with an image and points the scores service at this server.
 */
package com.telnoto.marca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.ue.projects.framework.videos.dailymotion.DailymotionVideoActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A Dailymotion video in an article or in a live narration plays in the Dailymotion player; in the
 * pager, a live narration's image shows over the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DailymotionVideoTest {

    /**
     * Each test writes its changed copy of the sample data into a fresh folder from this rule.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The quotes are escaped so the embed can sit inside a JSON string in LIVE; the article test
     * strips the backslashes before using it as HTML.
     */
    private static final String VIDEO = "<iframe src=\\\"https://www.dailymotion.com/embed/video/x8gol94\\\"></iframe>";

    /**
     * Written with single quotes to avoid escaping and then turned into double quotes; the embed
     * keeps its escaped quotes inside the commentary value. The id 01_987 matches the third test's
     * front-page item and the served events path.
     */
    private static final String LIVE = ("{'status':'success','data':{'id':'01_987','event':{'sport':{'id':4637},'tournament':{'id':'0101'},"
            + "'sportEvent':{'id':'987','competitors':{'homeTeam':{'id':'1','commonName':'Real Madrid'},'awayTeam':{'id':'2','commonName':'Sevilla'}}}},"
            + "'narration':{'commentaries':[{'id':'c1','momentAction':'90','commentary':'<div>" + VIDEO + "</div>'}]}}}").replace('\'', '"');

    @Test
    @Config(qualifiers = "h1500dp") // the video below the article's title on screen
    public void aTapOnAnArticlesVideoOpensThePlayer() throws Exception {
        String path = "futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json";
        // The article's body is replaced by one paragraph followed by the unescaped iframe.
        String article = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), path).toPath()), StandardCharsets.UTF_8))
                .put("texto", "<p>El gol, en vídeo.</p>" + VIDEO.replace("\\", "")).toString();
        // The map's keys are paths relative to the data root, and its values are the new content
        // served there.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(path, article)), 0);
        try {
            assertPlays(openRow(AppLauncher.launch(server).get(), "El líder gana"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTapOnALiveNarrationsVideoOpensThePlayer() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "directos/futbol/real-madrid-sevilla.json", LIVE)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // idleUntil is given the tap itself, so the tap is retried until the drawer entry
            // exists and reports true.
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "tabs-directos"), 20000));
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).contains("Real Madrid | 2 - 1 | Sevilla"), 20000));
            ((RecyclerView) activity.findViewById(R.id.directos_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
            CMSSingleDetailActivity detail = Robolectric.buildActivity(CMSSingleDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertPlays(detail);
        } finally {
            server.stop();
        }
    }

    /**
     * A live match on the front page shows in the pager: its narration's image shows over the
     * page, its video plays in the Dailymotion player.
     */
    @Test
    @Config(qualifiers = "h1500dp") // the narration's video and image on screen
    public void aLiveMatchInThePagerShowsItsNarrationsImageAndPlaysItsVideo() throws Exception {
        JSONObject live = new JSONObject(LIVE);
        // A second commentary with an image, so the narration shows an image as well as the video.
        live.getJSONObject("data").getJSONObject("narration").getJSONArray("commentaries").put(new JSONObject()
                .put("id", "c2").put("momentAction", "89").put("commentary", "<div><img src=\"https://img.example/gol.jpg\"/></div>"));
        JSONObject portada = new JSONObject().put("cts", new JSONArray().put(new JSONObject().put("type", "directo").put("id", "d-987")
                .put("idapisportevent", "01_987").put("titulo", "Real Madrid - Sevilla, en directo").put("url", "https://www.marca.com/futbol/directo/madrid-sevilla.html")));
        // The front page asks the scores service of its live item (none to tell) on this server
        JSONObject master = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), "master/app-master-android.json").toPath()), StandardCharsets.UTF_8));
        // The new replacement rewrites the sports API's domain to the placeholder for this
        // server's base address.
        master.getJSONArray("replacements").put(new JSONObject().put("domain", "https://sports-api.example").put("replacement", "{{BASE_URL}}").put("universal", true));
        // Served: a front page holding only the live item, the changed master, an empty events
        // list and the full event at the path for 01_987.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of("portadas/portada.json", portada.toString(),
                "master/app-master-android.json", master.toString(), "sports/v1/events/list", "{\"data\":[]}", "sports/v1/events/01_987/full", live.toString())), 0);
        try {
            CMSDetailActivity detail = openRow(AppLauncher.launch(server).get(), "en directo");
            // findViewById gives null until the narration's image is built, so the test waits for
            // it to exist.
            assertTrue(AppLauncher.idleUntil(() -> detail.findViewById(R.id.ue_noticia_detail_image) != null, 20000));
            detail.findViewById(R.id.ue_noticia_detail_image).performClick();
            assertTrue(detail.findViewById(R.id.noticias_detail_expanded_image).isShown());
            assertPlays(detail);
        } finally {
            server.stop();
        }
    }

    /** Taps the front page's row that reads title, as a user does; the pager it opens. */
    private static CMSDetailActivity openRow(MainContainerActivity activity, String title) throws InterruptedException {
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains(title), 20000));
        RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.cms_list);
        // The loop does not stop at a match, so every laid-out row showing the title is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MainContainerActivityTest.texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
            }
        }
        // The click only records the intent; the pager is built from it here.
        return Robolectric.buildActivity(CMSDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The page shows the video's play button; a tap opens the Dailymotion player on the video. */
    private static void assertPlays(android.app.Activity page) throws InterruptedException {
        // The button is checked for null before isShown, since it may not exist until the content
        // has loaded.
        assertTrue(AppLauncher.idleUntil(() -> page.findViewById(R.id.ue_cms_item_detail_youtube_play) != null
                && page.findViewById(R.id.ue_cms_item_detail_youtube_play).isShown(), 20000));
        View play = page.findViewById(R.id.ue_cms_item_detail_youtube_play);
        play.performClick();
        // This start is read from the application's shadow, not from the page's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailymotionVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The id is the last part of the embed's address.
        assertEquals("x8gol94", opened.getStringExtra("ID_VIDEO_KEY"));
    }
}
