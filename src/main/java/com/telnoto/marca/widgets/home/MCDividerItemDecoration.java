/*
 * Adds a divider after each item of a RecyclerView: getItemOffsets reserves mHeight px below each
 * item in a vertical list, or to its right in a horizontal one, and onDraw paints a rectangle of
 * mPaint into that gap. Both use hasDivider, so the adapter's last item gets neither space nor
 * line. Subclasses shorten the line by overriding getStartPadding and getEndPadding.
 */
package com.telnoto.marca.widgets.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour resource and thickness (px) after every row but the last, under
 * a vertical list or to the right of each item in a horizontal one.
 */
public class MCDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    protected final int mOrientation;
    /**
     * Thickness in px, used both for the reserved gap and for the drawn line.
     */
    protected final int mHeight;
    protected final Paint mPaint = new Paint();

    public MCDividerItemDecoration(Context context, int orientation, int colorRes, int height) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Inset in px from the list's top or left edge where each line starts; none in this class.
     */
    protected int getStartPadding() {
        return 0;
    }

    protected int getEndPadding() {
        return 0;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // NO_POSITION, e.g. a view being removed, and the last adapter position get no divider;
        // with 5 items only positions 0 to 3 get one.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && parent.getAdapter() != null
                && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Clears any offset left in the Rect, which the RecyclerView reuses between items.
            outRect.setEmpty();
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the line attached to its item while item animations
                // move it.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The line spans the list's inner width minus the start and end paddings.
                c.drawRect(parent.getPaddingLeft() + getStartPadding(), top,
                        parent.getWidth() - parent.getPaddingRight() - getEndPadding(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + getStartPadding(), left + mHeight,
                        parent.getHeight() - parent.getPaddingBottom() - getEndPadding(), mPaint);
            }
        }
    }
}
