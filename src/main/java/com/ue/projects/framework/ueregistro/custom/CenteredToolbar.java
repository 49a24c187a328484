/*
 * A Toolbar whose title is drawn by its own TextView, centred, on one line and ellipsized at the
 * end. Because setTitle never calls super, the Toolbar's built-in title view stays empty, so only
 * the centred text shows.
 */
package com.ue.projects.framework.ueregistro.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar de las pantallas del registro con el título centrado.
 */
public class CenteredToolbar extends Toolbar {

    private final TextView mTitle;

    public CenteredToolbar(Context context) {
        this(context, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The TextView is added as a child of the Toolbar with centre gravity, so it sits in the
        // middle of the bar whatever the navigation icon and menu take up.
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Called from the superclass constructor before the centred view exists.
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        // Before the constructor finishes the centred view does not exist, and this returns null.
        return mTitle != null ? mTitle.getText() : null;
    }
}
