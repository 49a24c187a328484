/*
 * Keeps the width from the normal measure pass and replaces the height with 9/16 of it.
 */
package com.telnoto.marca.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of a front-page item: as wide as its parent allows and 16:9 high.
 */
public class PortadillaItemImageView extends AppCompatImageView {

    public PortadillaItemImageView(Context context) {
        super(context);
    }

    public PortadillaItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division rounds down: width 1080 gives height 607.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
