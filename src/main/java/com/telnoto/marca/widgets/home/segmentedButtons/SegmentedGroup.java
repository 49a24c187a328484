/*
 * Restyles its radio buttons as one segmented bar. The constructor resolves a 5dp corner radius, a
 * 1dp stroke and the theme's accent colour, and updateBackground, run after inflation and whenever
 * a child is added, gives each visible RadioButton a state-list background and a text colour list.
 * Only the outer ends of the first and last visible buttons are rounded. The styling is worked out
 * only in those two hooks, so later visibility changes or removals keep the earlier shapes.
 */
package com.telnoto.marca.widgets.home.segmentedButtons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup drawn as a segmented control: its radio buttons lose their circles and become
 * joined segments, the checked one filled with the theme's accent colour, the rest outlined.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Corner radius of the outer ends, in px.
     */
    private final float mRadius;
    /**
     * Rounded to whole px, e.g. 1dp at density 2.625 gives 3.
     */
    private final int mStroke;
    private int mTintColor;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mStroke = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        TypedValue value = new TypedValue();
        // Uses the accent only when it resolves to a colour int; a missing attribute or a value of
        // another type gives black.
        mTintColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.BLACK;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for each child added during inflation too; every pass rebuilds all buttons from
        // scratch, so repeated runs are harmless.
        updateBackground();
    }

    /**
     * Restyles every visible radio button as a segment according to its place in the row.
     */
    private void updateBackground() {
        // The first pass counts the visible radio buttons so the second knows which one is last;
        // GONE buttons and other children take no place in either pass.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child.getVisibility() != GONE) {
                count++;
            }
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton) || child.getVisibility() == GONE) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            float[] radii = radiiFor(index, count);
            StateListDrawable background = new StateListDrawable();
            // The checked state must come first, because a StateListDrawable uses the first entry
            // that matches and the empty set matches every state.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, mTintColor));
            background.addState(new int[]{}, segment(radii, Color.TRANSPARENT));
            button.setBackground(background);
            // Removes the radio circle, leaving only the segment background.
            button.setButtonDrawable(null);
            // Checked text is white on the accent fill; unchecked text is the accent on a
            // transparent fill.
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.WHITE, mTintColor}));
            index++;
        }
    }

    private float[] radiiFor(int index, int count) {
        boolean first = index == 0;
        boolean last = index == count - 1;
        float l = first ? mRadius : 0;
        float r = last ? mRadius : 0;
        // Radii come in x,y pairs clockwise from the top-left corner, so l rounds the left corners
        // and r the right ones; a single button is both first and last and gets all four rounded.
        return new float[]{l, l, r, r, r, r, l, l};
    }

    private GradientDrawable segment(float[] radii, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fill);
        // Every segment, checked or not, keeps the accent outline.
        drawable.setStroke(mStroke, mTintColor);
        return drawable;
    }
}
