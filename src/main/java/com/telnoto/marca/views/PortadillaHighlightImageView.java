package com.telnoto.marca.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Main image of a highlighted item or article header, with the same 16:9 shape as the front-page
 * item images.
 */
public class PortadillaHighlightImageView extends PortadillaItemImageView {

    /**
     * Adds nothing of its own: the 16:9 measuring comes from PortadillaItemImageView, so changing
     * that changes both.
     */
    public PortadillaHighlightImageView(Context context) {
        super(context);
    }

    public PortadillaHighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
