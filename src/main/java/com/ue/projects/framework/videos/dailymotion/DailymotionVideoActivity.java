package com.ue.projects.framework.videos.dailymotion;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.ue.projects.framework.videos.dailymotion.components.DailymotionConfiguration;

/**
 * Full-screen player of a Dailymotion video (extra ID_VIDEO_KEY), set up by the
 * DailymotionConfiguration in CONFIGURATION_KEY. Dailymotion's player SDK is not used here: the
 * video plays in a web view on Dailymotion's embed page. Without a video id it closes.
 */
public class DailymotionVideoActivity extends FragmentActivity {

    public static final String ID_VIDEO_KEY = "ID_VIDEO_KEY";
    public static final String CONFIGURATION_KEY = "CONFIGURATION_KEY";
    private static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra(ID_VIDEO_KEY);
        // Without an id there is nothing to show. The return keeps the rest of onCreate from
        // running after finish().
        if (TextUtils.isEmpty(videoId)) {
            finish();
            return;
        }
        DailymotionConfiguration configuration = (DailymotionConfiguration) getIntent().getSerializableExtra(CONFIGURATION_KEY);
        // A missing configuration means autoplay is on.
        boolean autoplay = configuration == null || configuration.isAutoplay();
        webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebView only starts media without a tap when the gesture requirement is off, so
        // autoplay=1 in the URL needs this.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(!autoplay);
        setContentView(webView);
        webView.loadUrl(EMBED_URL + videoId + "?autoplay=" + (autoplay ? 1 : 0));
    }

    @Override
    protected void onDestroy() {
        // webView is null when onCreate returned early for a missing id.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
