/*
 * Starts a local content server on the sample data, launches the app on it, and walks from the
 * drawer's Blogs entry to one blog and then to one of its posts, checking the post's title, text
 * and toolbar. Each screen is built by hand from the intent that the previous screen's tap
 * recorded. tapRow finds the shown row by its text and clicks it. The server is stopped in the
 * finally block, so it is stopped even when an assertion fails.
 */
package com.telnoto.marca.activities;

import static com.telnoto.marca.activities.MainContainerActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.blogs.BlogDetailActivity;
import com.telnoto.marca.activities.blogs.BlogDetailPostActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlogDetailPostActivityTest {

    /**
     * The drawer's Blogs entry lists the served blogs; a blog lists its posts, and tapping a post
     * opens it with its blog's title and its text.
     */
    @Test
    public void aBlogPostOpensFromTheBlogList() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // The first list rows show that the app has loaded its content; only then is the
            // drawer used.
            AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
            AppLauncher.tapDrawerEntry(activity, "blogs");
            // The rows are searched as one string, so the blog's title may be in any row.
            AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("El banquillo"), 10000);
            tapRow(activity.findViewById(R.id.container), "El banquillo");

            // Robolectric does not start activities by itself: the click only records this intent,
            // which is checked and then used to build the blog screen.
            Intent blogIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BlogDetailActivity.class.getName(), blogIntent.getComponent().getClassName());
            Activity blog = Robolectric.buildActivity(BlogDetailActivity.class, blogIntent).setup().get();
            View posts = blog.findViewById(R.id.blog_detail_activity_content);
            // tapRow only sees rows already laid out as children, so this waits for the blog's
            // post list to be filled first.
            AppLauncher.idleUntil(() -> texts(posts).contains("Tres cambios que dieron la vuelta al partido"), 10000);
            tapRow(posts, "La pizarra del derbi");

            Intent postIntent = shadowOf(blog).getNextStartedActivity();
            assertEquals(BlogDetailPostActivity.class.getName(), postIntent.getComponent().getClassName());
            Activity post = Robolectric.buildActivity(BlogDetailPostActivity.class, postIntent).setup().get();
            View page = post.findViewById(R.id.noticias_detail_activity_content);
            String text = "El gol del minuto 94 nació de una jugada ensayada en el último entrenamiento.";
            AppLauncher.idleUntil(() -> texts(page).contains(text), 10000);
            // Passing the page's texts as the message shows everything on screen if the check
            // fails.
            assertTrue(texts(page), texts(page).contains("La pizarra del derbi\n") && texts(page).contains(text));
            assertTrue(texts(post.findViewById(R.id.toolbar)).startsWith("El banquillo\n")); // then the favourite action
        } finally {
            server.stop();
        }
    }

    /** Taps the row of the first list under root that shows the text, as a user does. */
    static void tapRow(View root, String text) {
        // Only the direct children of a RecyclerView, its laid-out rows, are checked; on the first
        // match the row is clicked and this call returns.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        // When no row matched, the search goes on into every child of a ViewGroup; for a plain
        // View the loop condition is false at once, so the search stops there.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            tapRow(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
