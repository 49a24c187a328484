package com.telnoto.marca.widgets.home;

import android.content.Context;

/**
 * An MCDividerItemDecoration whose lines leave the given padding (px) at both ends.
 */
public class DividerItemDecorationWithPadding extends MCDividerItemDecoration {

    private final int mPadding;

    /**
     * The padding is in px and the same at both ends of each line. Height is the line's thickness.
     */
    public DividerItemDecorationWithPadding(Context context, int orientation, int colorRes, int height, int padding) {
        super(context, orientation, colorRes, height);
        mPadding = padding;
    }

    @Override
    protected int getStartPadding() {
        // For a vertical list this insets the line from left and right. For a horizontal list it
        // insets top and bottom.
        return mPadding;
    }

    @Override
    protected int getEndPadding() {
        return mPadding;
    }
}
