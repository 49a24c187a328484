/*
 * Shows the URL passed in the ARG_URL extra in the base web view activity, locking phones to
 * portrait and turning off Safe Browsing where the platform supports it.
 */
package com.telnoto.marca.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.activities.UEWebViewActivity;

/**
 * WebViewActivity class,  manage a web view element, showing the web page passed in the intent.
 */
public class WebViewActivity extends UEWebViewActivity {

    public static final String ARG_URL = "arg_url";

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // WebSettings.setSafeBrowsingEnabled exists only from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
    }

    @Override
    protected String getLoadUrl() {
        // Returns an empty string when the intent has no extras, and null when the extras lack the
        // key.
        return (getIntent() != null && getIntent().getExtras() != null) ? getIntent().getExtras().getString(ARG_URL) : "";
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_webview;
    }
}
