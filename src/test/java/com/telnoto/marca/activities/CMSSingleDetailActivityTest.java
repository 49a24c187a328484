/*
 * Opens the single-article screen straight from an intent carrying the URL of an article served by
 * a local server. It then checks that the first paragraph of that article's stored text appears on
 * screen. The expected text is read from the same sample file the server serves, so the check
 * follows the data.
 */
package com.telnoto.marca.activities;

import static com.telnoto.marca.activities.MainContainerActivityTest.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CMSSingleDetailActivityTest {

    /**
     * An article opened by its address (a link, a notification, a saved favourite) shows the
     * served article's body; the detail's Crashlytics key needs the app's Firebase set-up.
     */
    @Test
    public void anArticleOpenedByItsAddressShowsItsBody() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            String path = "futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json";
            // The extra is the full address, the server's base URL plus the file's relative path,
            // so the screen loads the article from this server.
            Intent link = new Intent(RuntimeEnvironment.getApplication(), CMSSingleDetailActivity.class)
                    .putExtra(CMSSingleDetailActivity.ARG_URL_CMS_ITEM, server.getBaseUrl() + "/" + path);
            CMSSingleDetailActivity activity = Robolectric.buildActivity(CMSSingleDetailActivity.class, link).setup().get();
            String body = new JSONObject(new String(Files.readAllBytes(new File(LocalContentServer.sampleData(), path).toPath()),
                    StandardCharsets.UTF_8)).getString("texto");
            // This skips the three characters of the opening "<p>" and cuts at the first "</p>":
            // for "<p>El gol.</p><p>…" it gives "El gol.".
            String paragraph = body.substring(3, body.indexOf("</p>"));
            // The decor view holds the whole window, so the text is searched in the toolbar and
            // the content alike.
            View page = activity.getWindow().getDecorView();
            AppLauncher.idleUntil(() -> texts(page).contains(paragraph), 10000);
            assertTrue(paragraph + " in\n" + texts(page), texts(page).contains(paragraph));
        } finally {
            server.stop();
        }
    }
}
