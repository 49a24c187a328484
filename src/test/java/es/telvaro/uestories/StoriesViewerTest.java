/*
 * Checks the stories bar and viewer end to end against a local content server started once for the
 * class. The manager singleton is given the server's base URL, relative bar and scene paths, a
 * Volley-backed string fetch, an image loader that does nothing, and a listener that records
 * avatar clicks and viewer closes. The bar is then built, the main looper is pumped until avatars
 * appear, and a tap must start the viewer activity with the story's id. The viewer is built from
 * that intent, moved one story forward and closed, and the recorded events are checked.
 */
package es.telvaro.uestories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;

import es.telvaro.uestories.activities.UEStoriesActivity;
import es.telvaro.uestories.datatype.UEStory;
import es.telvaro.uestories.interfaces.ConnectionDataInterface;
import es.telvaro.uestories.interfaces.ConnectionsInterface;
import es.telvaro.uestories.interfaces.UEStoriesInterface;

import org.jetbrains.annotations.NotNull;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalContentServer;

@RunWith(RobolectricTestRunner.class)
public class StoriesViewerTest {

    /**
     * Shared across the class: it is started before the tests and stopped after them.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theBarFromTheServerOpensTheViewerOnTheTappedStory() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The bar and scene paths are relative and are joined to the base URL passed after them.
        UEStoriesManager manager = UEStoriesManager.Companion.getInstance();
        // As PortadillaListFragment.onCreateViewStoriesWidget does with the menu's stories widget
        manager.init("local", "marca", "1", "/stories/bar-id_barra.json?account=id_cuenta", "/stories/scene.json",
                server.getBaseUrl(), "", 5, 5, new ConnectionDataInterface() {
                    @Override
                    public void getStringRequest(@NotNull String url, boolean utf8, @NotNull ConnectionsInterface callback) {
                        VolleyConnection.getInstance(host).createGetRequest(url, utf8, new VolleyConnectionListener() {
                            @Override
                            public void onSuccess(String result) {
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onError(VolleyError error) {
                                // Every Volley error reaches the manager as the fixed text error.
                                callback.onError("error");
                            }
                        });
                    }

                    // Does nothing, so a request made through this method never calls back.
                    @Override
                    public void getStringRequestWithHeaders(@NotNull String url, @NotNull Map<String, String> headers, @NotNull ConnectionsInterface callback) {
                    }
                }, (Context context, String url, ImageView imageView) -> { }, new UEStoriesInterface() {
                    @NotNull
                    @Override
                    public ViewPager2.PageTransformer getViewPagerTransformer() {
                        // A transformer that changes nothing, so paging applies no visual
                        // transform.
                        return (page, position) -> { };
                    }

                    @Override
                    public void onStoriesDetailClosed(boolean fromUser) {
                        // Each callback appends one line to events; the last assertion checks both
                        // the content and the order.
                        events.add("closed " + fromUser);
                    }

                    @Override
                    public void onAvatarClicked(int position, int id, @NotNull String name, @NotNull String storyType) {
                        events.add("avatar " + position + " " + id);
                    }

                    @Override
                    public void onStoryDetailStarted(int id, @NotNull String name, @NotNull String type) {
                    }

                    @Override
                    public void onSceneDetailStarted(int id, int idStory, @NotNull String nameStory, @NotNull String storyType) {
                    }

                    @Override
                    public void onShowMoreClicked(@NotNull Activity activity, int idStory, @NotNull String nameStory,
                            @NotNull String storyType, int idScene, @NotNull String link) {
                    }
                });

        View bar = manager.getBarView(host);
        ViewGroup avatars = bar.findViewById(R.id.stories_bar_container);
        // The same polling as in the other tests: up to 15 seconds, idling the main looper so
        // Volley's main-thread callbacks run, yielding between rounds.
        long end = System.currentTimeMillis() + 15000;
        while (avatars.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The served bar holds three stories.
        assertEquals(3, avatars.getChildCount());

        // Taps the second avatar, at position 1; its story id, 102, must arrive in the started
        // intent.
        avatars.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching the activity; the test takes
        // it from the shadow.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(102, opened.getIntExtra(UEStoriesManager.STORY_ID, -1));

        // The viewer: the ad placeholder takes the campaign's story; it starts on the tapped one
        UEStoriesActivity viewer = Robolectric.buildActivity(UEStoriesActivity.class, opened).setup().get();
        List<Integer> ids = new ArrayList<>();
        for (UEStory story : viewer.values()) {
            ids.add(story.getId());
        }
        // Three entries, the last being 900; index 1 holds story 102, the one tapped.
        assertEquals(List.of(101, 102, 900), ids);
        assertEquals(1, viewer.getCurrentPosition());
        // next() moves the viewer from index 1 to index 2.
        viewer.next();
        assertEquals(2, viewer.getCurrentPosition());
        // Closing by pull is reported with fromUser true. The recorded events are exactly the
        // avatar click followed by the close.
        viewer.onPullComplete();
        assertEquals(List.of("avatar 1 102", "closed true"), events);
    }
}
