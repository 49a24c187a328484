/*
 * Lets one finger drag and two fingers pinch-zoom the image of an ImageView by rewriting its image
 * matrix. ACTION_DOWN switches the view to matrix scaling and snapshots the current matrix. Each
 * move rebuilds the matrix from that snapshot, then shifts it so a larger image cannot leave gaps
 * at the edges and a smaller one stays centred. The pinch factor is clamped so the cumulative zoom
 * stays between MIN_ZOOM and MAX_ZOOM. Lifting a finger folds the gesture's factor into the
 * running total. A short tap is left unconsumed so the view's click handling still sees it.
 */
package tv.obs.ovp.android.AMXGEN.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view zoom ontouch listener.
 *
 * Use in your view like this:
 * <pre>
 * {@code
 * mImageView.setOnTouchListener(new ZoomTouchListener());
 * }
 * </pre>
 */
public class ZoomTouchListener implements View.OnTouchListener {

    /**
     * Gesture state: DRAG after the first finger goes down, ZOOM once a second finger is far
     * enough away, NONE after lifting.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Bounds on the cumulative zoom relative to the matrix present at the first touch, applied on
     * every pinch move.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;

    private Matrix matrix = new Matrix();
    /**
     * Baseline for the current gesture; each move is applied to a fresh copy of it, so offsets are
     * measured from the gesture start rather than added up per event.
     */
    private Matrix savedMatrix = new Matrix();

    private int mode = NONE;

    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing when the pinch began; each move's scale is the new spacing divided by it.
     */
    private float oldDist = 1f;
    /**
     * currentScale is the zoom accumulated over finished gestures, and scale is the extra factor
     * of the gesture in progress, reset to 1 when a finger lifts.
     */
    private float currentScale = 1f;
    private float scale = 1f;

    /**
     * Reused buffer for the nine matrix values, avoiding a new array on every move.
     */
    private float[] matrixValues = new float[9];

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ImageViews are handled; any other view gets the event back unconsumed.
        if(!(view instanceof ImageView))
            return false;

        ImageView image = (ImageView) view;
        Drawable drawable;
        float upX;
        float upY;

        boolean touchConsumed = true;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Seeding from the view's current image matrix keeps the image exactly where it was
            // drawn when manual transforms take over.
            image.setScaleType(ImageView.ScaleType.MATRIX);
            matrix = new Matrix(image.getImageMatrix());
            savedMatrix.set(matrix);
            try {
                start.set(motionEvent.getX(), motionEvent.getY());
            }catch(IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            mode = DRAG;
            // Down events are returned unconsumed on a clickable view, so a click listener still
            // sees them; together with the up check this lets taps get through. On a view that is
            // not clickable they are consumed, so later events are still delivered.
            touchConsumed = !(image.isClickable() || image.isLongClickable());
            break;
        case MotionEvent.ACTION_POINTER_DOWN://second finger down
            // Pinches that start with fingers 10 pixels apart or less are ignored, and the mode
            // stays DRAG.
            oldDist = spacing(motionEvent);
            if (oldDist > 10f) {
                savedMatrix.set(matrix);
                midPoint(mid, motionEvent);
                mode = ZOOM;
            }
            touchConsumed = false;
            break;
        case MotionEvent.ACTION_UP:
            try {
                upX = motionEvent.getX();
                upY = motionEvent.getY();
                // Movement under 5 pixels on both axes counts as a tap. The event is left
                // unconsumed so a click can fire, and the scale bookkeeping below is skipped.
                if (Math.abs(start.x - upX) < 5 && Math.abs(start.y - upY) < 5) {
                    touchConsumed = false;
                    break;
                }
            }catch(IllegalArgumentException e)
            {
                e.printStackTrace();
                touchConsumed = true;
                break;
            }
            // fall through
        case MotionEvent.ACTION_POINTER_UP:
            // Folds the finished gesture into the total: at 2.0 a gesture of 2.5 makes 5.0.
            currentScale = currentScale * scale;
            scale = 1;
            mode = NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            drawable = image.getDrawable();
            if (drawable != null) {
                if (mode == DRAG) {
                    // Restoring the snapshot first makes dx and dy the whole offset from the down
                    // point.
                    matrix.set(savedMatrix);

                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    // Displayed size is the matrix scale times the drawable's intrinsic size; a
                    // scale of 2 on a 500-pixel-wide drawable gives 1000.
                    float width  = matrixValues[Matrix.MSCALE_X] * drawable.getIntrinsicWidth();
                    float height = matrixValues[Matrix.MSCALE_Y] * drawable.getIntrinsicHeight();

                    float dx = 0;
                    float  dy = 0;
                    try {
                         dx = motionEvent.getX() - start.x;
                         dy = motionEvent.getY() - start.y;
                    }catch(IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }

                    // An image wider than the view is kept covering it: with a view 1000 wide, an
                    // image 1500 wide, x = -200 and a drag of +300, the left edge would land at
                    // 100, so dx becomes 200 and the edge sits at 0. A narrower image is centred
                    // whatever the finger does.
                    if (width > image.getWidth()) {
                        if (x + dx > 0) {
                            dx = -x;
                        }
                        if (x + dx + width < image.getWidth()) {
                            dx = image.getWidth() - x - width;
                        }
                    } else {
                        dx = (image.getWidth() - width) / 2 - x;
                    }

                    // The same rule applies vertically: a taller image is kept covering the view,
                    // and a shorter one is centred.
                    if (height > image.getHeight()) {
                        if (y + dy > 0) {
                            dy = -y;
                        }
                        if (y + dy + height < image.getHeight()) {
                            dy = image.getHeight() - y - height;
                        }
                    } else {
                        dy = (image.getHeight() - height) / 2 - y;
                    }

                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(motionEvent);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: with currentScale 2 and the fingers spreading to three times
                        // their start distance, 6 is clamped to MAX_ZOOM 5, and 5 / 2 gives a
                        // gesture scale of 2.5.
                        scale = newDist / oldDist;
                        scale = Math.min(MAX_ZOOM, Math.max((scale * currentScale), MIN_ZOOM)) / currentScale;
                        // Scaling about the pinch midpoint keeps the point between the fingers
                        // still before the edge correction below.
                        matrix.postScale(scale, scale, mid.x, mid.y);

                        matrix.getValues(matrixValues);
                        float x = matrixValues[Matrix.MTRANS_X];
                        float y = matrixValues[Matrix.MTRANS_Y];
                        float width  = matrixValues[Matrix.MSCALE_X] * drawable.getIntrinsicWidth();
                        float height = matrixValues[Matrix.MSCALE_Y] * drawable.getIntrinsicHeight();

                        float dx = 0f;
                        float dy = 0f;

                        // The same edge rules as for dragging, applied after scaling; dx and dy
                        // start at 0, so only the needed correction is added.
                        if (width > image.getWidth()) {
                            if (x + dx > 0) {
                                dx = -x;
                            }
                            if (x + dx + width < image.getWidth()) {
                                dx = image.getWidth() - x - width;
                            }
                        } else {
                            dx = (image.getWidth() - width) / 2 - x;
                        }

                        if (height > image.getHeight()) {
                            if (y + dy > 0) {
                                dy = -y;
                            }
                            if (y + dy + height < image.getHeight()) {
                                dy = image.getHeight() - y - height;
                            }
                        } else {
                            dy = (image.getHeight() - height) / 2 - y;
                        }

                        if (dx != 0 || dy != 0) {
                            matrix.postTranslate(dx, dy);
                        }
                    }

                }
            }
            break;
        } // switch

        // The matrix is written back after every handled event, including those that left it
        // unchanged.
        image.setImageMatrix(matrix);
        return touchConsumed;
    }


    /**
     * Distance between the first two pointers. A caught IllegalStateException returns 0, which the
     * callers' 10-pixel threshold rejects.
     */
    private float spacing(MotionEvent event) {
        float aX = 0,aY= 0;
        try{
            aX = event.getX(0) - event.getX(1);
            aY = event.getY(0) - event.getY(1);

        }catch(IllegalStateException e)
        {
            e.printStackTrace();
            return 0;
        }
        return (float) Math.sqrt(aX * aX + aY * aY);
    }

    /**
     * Averages the first two pointers into point; on a caught exception point keeps its previous
     * value.
     */
    private void midPoint(PointF point, MotionEvent event) {
        try {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

}
