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

/** A Dailymotion video in an article or in a live narration plays in the Dailymotion player. */
@RunWith(RobolectricTestRunner.class)
public class DailymotionVideoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String VIDEO = "<iframe src=\\\"https://www.dailymotion.com/embed/video/x8gol94\\\"></iframe>";

    private static final String LIVE = ("{'status':'success','data':{'id':'01_987','event':{'sport':{'id':4637},'tournament':{'id':'0101'},"
            + "'sportEvent':{'id':'987','competitors':{'homeTeam':{'id':'1','commonName':'Real Madrid'},'awayTeam':{'id':'2','commonName':'Sevilla'}}}},"
            + "'narration':{'commentaries':[{'id':'c1','momentAction':'90','commentary':'<div>" + VIDEO + "</div>'}]}}}").replace('\'', '"');

    @Test
    @Config(qualifiers = "h1500dp") // the video below the article's title on screen
    public void aTapOnAnArticlesVideoOpensThePlayer() throws Exception {
        String path = "futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json";
        String article = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), path).toPath()), StandardCharsets.UTF_8))
                .put("texto", "<p>El gol, en vídeo.</p>" + VIDEO.replace("\\", "")).toString();
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(path, article)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("El líder gana"), 20000));
            RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.cms_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (MainContainerActivityTest.texts(list.getChildAt(i)).contains("El líder gana")) {
                    list.getChildAt(i).performClick();
                }
            }
            CMSDetailActivity detail = Robolectric.buildActivity(CMSDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertPlays(detail);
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
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "tabs-directos"), 20000));
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).contains("Real Madrid | 2 - 1 | Sevilla"), 20000));
            ((RecyclerView) activity.findViewById(R.id.directos_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
            CMSSingleDetailActivity detail = Robolectric.buildActivity(CMSSingleDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertPlays(detail);
        } finally {
            server.stop();
        }
    }

    /** The page shows the video's play button; a tap opens the Dailymotion player on the video. */
    private static void assertPlays(android.app.Activity page) throws InterruptedException {
        assertTrue(AppLauncher.idleUntil(() -> page.findViewById(R.id.ue_cms_item_detail_youtube_play) != null
                && page.findViewById(R.id.ue_cms_item_detail_youtube_play).isShown(), 20000));
        View play = page.findViewById(R.id.ue_cms_item_detail_youtube_play);
        play.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailymotionVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("x8gol94", opened.getStringExtra("ID_VIDEO_KEY"));
    }
}
