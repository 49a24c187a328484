/*
 * Decides in onInterceptTouchEvent whether a gesture is a pull, so children keep taps and sideways
 * or upward drags; once pulling, onTouchEvent receives the rest of the gesture. Both methods share
 * downX, downY and pulling, and onTouchEvent repeats the start test for gestures that no child
 * consumed. All children are moved together through translationY.
 */
package es.telvaro.uestories.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * Container that lets the user pull its content down to close it. A mostly vertical downward drag
 * moves the content with the finger and reports its progress (0..1 of a quarter of the height);
 * released at full progress it completes, otherwise the content springs back and it is cancelled.
 */
class SwipeDownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Callback {
        fun onPullStart()

        fun onPull(progress: Float)

        fun onPullCancel()

        fun onPullComplete()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var callback: Callback? = null
    private var downX = 0f
    private var downY = 0f
    private var pulling = false

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Progress reaches 1 at a quarter of the height; 1 before layout keeps the division finite.
     * Height 2000 px gives 500, so a 250 px pull reports 0.5.
     */
    private val pullDistance: Float
        get() = if (height > 0) height / 4f else 1f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // Downward, past the touch slop and steeper than it is wide: dy 30 with dx 10 on a
                // slop of 24 starts a pull.
                if (!pulling && dy > touchSlop && dy > abs(ev.x - downX)) {
                    pulling = true
                    callback?.onPullStart()
                }
            }
        }
        // Returning true takes the gesture from the child, which gets ACTION_CANCEL; later events
        // come to onTouchEvent.
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!pulling) {
            val startDy = event.y - downY
            if (event.actionMasked != MotionEvent.ACTION_MOVE ||
                startDy <= touchSlop || startDy <= abs(event.x - downX)
            ) {
                // Accepting ACTION_DOWN makes later moves arrive here when no child took the
                // touch.
                return event.actionMasked == MotionEvent.ACTION_DOWN
            }
            pulling = true
            callback?.onPullStart()
        }
        // Clamped so moving above the starting point never lifts the content above its place.
        val dy = (event.y - downY).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translateContent(dy)
                callback?.onPull(min(1f, dy / pullDistance))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                // Only a lift completes the pull; a CANCEL springs back even past the threshold.
                // On completion the content stays translated.
                if (event.actionMasked == MotionEvent.ACTION_UP && dy >= pullDistance) {
                    callback?.onPullComplete()
                } else {
                    for (i in 0 until childCount) {
                        getChildAt(i).animate().translationY(0f).start()
                    }
                    callback?.onPullCancel()
                }
            }
        }
        return true
    }

    private fun translateContent(dy: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = dy
        }
    }
}
