package com.telnoto.marca.fragments.comentarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.ComentariosDetailActivity;
import com.ue.projects.framework.ueconnectivity.Connections;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** The readers' comments of an article, served by the comments service. */
@RunWith(RobolectricTestRunner.class)
public class ComentariosDetailFragmentTest {

    /**
     * Each single quote is turned into a double quote to make this valid JSON, so no text in it
     * may hold an apostrophe; the two items come in reverse order (order 2 first) and the total is
     * 2.
     */
    private static final String COMMENTS = ("{'commentId':'n-1001','commentable':true,'total':2,'items':["
            + "{'id':'c-2','order':2,'user':'lector2','body':'Vaya final de partido'},"
            + "{'id':'c-1','order':1,'user':'lector1','body':'Merecido el derbi'}]}").replace('\'', '"');

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCommentsOfAnArticleAreListed() throws Exception {
        File data = folder.newFolder();
        File listing = new File(data, "servicios/noticias/comentarios/comunidad/listar.html");
        listing.getParentFile().mkdirs();
        Files.write(listing.toPath(), COMMENTS.getBytes(StandardCharsets.UTF_8));
        LocalContentServer server = LocalContentServer.start(data, 0);
        // Set before the activity is built, so any request its setup sends already goes to the
        // local server.
        Connections.setReplacementDomains(Collections.singletonMap("https://www.marca.com", server.getBaseUrl()));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComentariosDetailActivity.class)
                    .putExtra(ComentariosDetailActivity.COMMENTS_ID_KEY, "n-1001");
            ComentariosDetailActivity activity = Robolectric.buildActivity(ComentariosDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.comentarios_recycler_view);
            // Waits up to ten seconds for a row holding the body of the first served item before
            // counting rows.
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(list).toString().contains("Vaya final de partido"), 10000));
            // Two rows, one for each item in COMMENTS.
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            Connections.setReplacementDomains(Collections.emptyMap());
            server.stop();
        }
    }

    @Test
    public void aVoteAnsweredWithoutTheTwoCountsIsReportedAsNotSent() throws Exception {
        File data = folder.newFolder();
        write(data, "servicios/noticias/comentarios/comunidad/listar.html", COMMENTS);
        // The vote endpoint answers with the plain text Error, which carries none of the counts in
        // a vote's answer.
        write(data, "servicios/noticias/comentarios/comunidad/valorar.html", "Error");
        LocalContentServer server = LocalContentServer.start(data, 0);
        Connections.setReplacementDomains(Collections.singletonMap("https://www.marca.com", server.getBaseUrl()));
        try {
            // The list is awaited first, so the vote is sent from a screen that has loaded its
            // comments.
            ComentariosDetailActivity activity = open("n-1001");
            RecyclerView list = activity.findViewById(R.id.comentarios_recycler_view);
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.listRows(list).toString().contains("Vaya final de partido"), 10000));
            ((ComentariosDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onVote("c-2", true);
            // Passes once any dialog has been shown; its text is not checked.
            assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        } finally {
            Connections.setReplacementDomains(Collections.emptyMap());
            server.stop();
        }
    }

    @Test
    public void aFailedLoadStopsTheRefreshSpinner() throws Exception {
        // The served folder is empty, so the listing request gets no comments.
        LocalContentServer server = LocalContentServer.start(folder.newFolder(), 0);
        Connections.setReplacementDomains(Collections.singletonMap("https://www.marca.com", server.getBaseUrl()));
        try {
            SwipeRefreshLayout swipe = open("n-1001").findViewById(R.id.content_comentarios_detail_swipe);
            assertTrue(AppLauncher.idleUntil(() -> {
                // Each check moves the main looper's clock on by 600 ms, so work posted there with
                // a delay runs before the spinner is looked at; idling alone would not advance
                // that clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return !swipe.isRefreshing();
            }, 10000));
        } finally {
            Connections.setReplacementDomains(Collections.emptyMap());
            server.stop();
        }
    }

    /**
     * Builds and sets up the activity with the given comments id, as the first test does inline.
     */
    private static ComentariosDetailActivity open(String idComments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComentariosDetailActivity.class)
                .putExtra(ComentariosDetailActivity.COMMENTS_ID_KEY, idComments);
        return Robolectric.buildActivity(ComentariosDetailActivity.class, intent).setup().get();
    }

    /**
     * Creates the parent folders first, since Files.write fails when they are missing.
     */
    private static void write(File data, String path, String text) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
