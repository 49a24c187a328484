/*
 * Checks that a SwipeDownLayout whose only child takes no touches turns a downward drag into a
 * close. The test builds a laid-out 1080x1920 layout and sends it one gesture. It then compares
 * the callback names recorded in order with start followed by complete.
 */
package es.telvaro.uestories.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The story viewer's pull-to-close container. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDownLayoutTest {

    @Test
    public void pullingDownOnContentThatTakesNoTouchesCloses() {
        // Robolectric's setup() drives the activity through creation and resume, so the views get
        // a working Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeDownLayout layout = new SwipeDownLayout(activity);
        layout.addView(new View(activity)); // a plain image or text: it takes no touches
        // Records callback names in the order they arrive; only start, cancel and complete add
        // entries.
        List<String> calls = new ArrayList<>();
        layout.setCallback(new SwipeDownLayout.Callback() {
            @Override
            public void onPullStart() {
                calls.add("start");
            }

            // Progress is not recorded, so the assertion does not depend on how many move events
            // report it or with what values.
            @Override
            public void onPull(float progress) {
            }

            @Override
            public void onPullCancel() {
                calls.add("cancel");
            }

            @Override
            public void onPullComplete() {
                calls.add("complete");
            }
        });
        // Measures and lays the layout out at a full 1080x1920 screen before any touch arrives, so
        // that it has real bounds and the touch points below fall inside it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);

        long down = SystemClock.uptimeMillis();
        // One gesture sharing a single down time: down at y=300, then moves to 400 and 900, then
        // up at 900. That is a 600-pixel drag straight down, with x fixed at 500.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 500, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 500, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 500, 900, 0));
        // Exactly start then complete must arrive: a cancel, a second start or a missing complete
        // fails the test.
        assertEquals(List.of("start", "complete"), calls);
    }
}
