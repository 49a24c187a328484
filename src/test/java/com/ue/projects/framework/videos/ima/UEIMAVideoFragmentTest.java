/*
 * Checks that the listener passed to UEIMAVideoFragment.newInstance ends up in the fragment's
 * mVideoEventListener field. The test builds the fragment with a video URL, a null second
 * argument, a title and a do-nothing listener. It then attaches the fragment to a Robolectric
 * activity and compares the field by reference.
 */
package com.ue.projects.framework.videos.ima;

import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.ue.projects.framework.videos.interfaces.UEVideoEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IMA video fragment: the event listener given to its factory is the one it reports to. */
@RunWith(RobolectricTestRunner.class)
public class UEIMAVideoFragmentTest {

    /**
     * Every callback is empty, so only the object's identity matters to the test.
     */
    static class Events implements UEVideoEventListener {
        @Override
        public void onPrepared(Context context, String channel, String section, String subsection, String site, String title,
                String category, String publicationDate, String autoplay, String siteName, String siteId, String type,
                String newsUrl, String videoUrl) {
        }

        @Override
        public void onStart(Context context) {
        }

        @Override
        public void onMilestone(Context context, String eventName, String label) {
        }

        @Override
        public void onComplete(Context context, String duration) {
        }
    }

    @Test
    public void theFactoryListenerIsTheOneItReportsTo() {
        Events events = new Events();
        UEIMAVideoFragment fragment = UEIMAVideoFragment.newInstance("https://video.example/clip.mp4", null, "Clip", events);
        // setup() takes the activity through its start-up lifecycle so its fragment manager can
        // accept a transaction.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Capping the lifecycle at CREATED stops the fragment before its view is created, and
        // commitNow applies the transaction at once so the field can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "video")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        // assertSame compares references, so an equal but different listener object would fail.
        assertSame(events, fragment.mVideoEventListener);
    }
}
