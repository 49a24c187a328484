package com.telnoto.marca.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that on Android 5.x is built on a context with its own configuration, since the WebView
 * of those releases fails to inflate on the AppCompat resources context.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    private static Context getFixedContext(Context context) {
        // Only API 21 and 22 get the new context. Other releases use the given one unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The empty override keeps the same configuration but gives the WebView its own
            // resources, not those of the given context.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
