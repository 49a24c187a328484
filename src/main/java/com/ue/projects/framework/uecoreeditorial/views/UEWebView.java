/*
 * A WebView with no behaviour of its own; the three constructors only forward to WebView, so
 * layouts can inflate it with or without a style attribute.
 */
package com.ue.projects.framework.uecoreeditorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web de las celdas de vídeo y de gráficos.
 */
public class UEWebView extends WebView {

    public UEWebView(Context context) {
        super(context);
    }

    public UEWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UEWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
