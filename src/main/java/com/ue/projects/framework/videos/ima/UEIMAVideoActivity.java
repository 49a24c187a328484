/*
 * Hosts one UEIMAVideoFragment over the whole window and acts as its listener. onCreate reads the
 * intent extras, reuses the fragment that the fragment manager restored under FRAGMENT_TAG or
 * builds a new one, and adds it only when nothing was restored. From then on the fragment drives
 * the activity: setFullscreen changes the orientation, getVideoFragment hands over the content
 * root as its container, and the event callbacks are empty, so an instance of this class reports
 * nothing.
 */
package com.ue.projects.framework.videos.ima;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.ads.interactivemedia.v3.api.Ad;

/**
 * Full-screen video screen: plays extra "url_video" with the IMA ad tag "url_ads" (optional) and
 * title "arg_title" in a UEIMAVideoFragment, and receives its events; subclasses override the
 * event methods to track them. Entering fullscreen turns the screen to landscape.
 */
public class UEIMAVideoActivity extends FragmentActivity implements UEIMAVideoFragment.UEVideoFragmentListener {

    public static final String ARG_URL_VIDEO = "url_video";
    public static final String ARG_URL_ADS = "url_ads";
    public static final String ARG_TITLE = "arg_title";
    /**
     * Used both when adding and when finding the fragment, so the two must stay equal or a
     * recreated activity would add a second player.
     */
    private static final String FRAGMENT_TAG = "ue_ima_video";

    protected Fragment mUeVideoFragment;
    protected String title;
    protected boolean mFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        Intent intent = getIntent();
        title = intent.getStringExtra(ARG_TITLE);
        // A fragment restored with the activity only needs its listener again.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // The instanceof test is false for null, so on a first launch the fragment is built from
        // the extras.
        UEIMAVideoFragment fragment = restored instanceof UEIMAVideoFragment ? (UEIMAVideoFragment) restored
                : UEIMAVideoFragment.newInstance(intent.getStringExtra(ARG_URL_VIDEO), intent.getStringExtra(ARG_URL_ADS), title,
                true, false, false, null);
        // Done in both branches, so events from a reused fragment reach this instance too.
        fragment.setUEVideoFragmentListener(this);
        mUeVideoFragment = fragment;
        // Adding only when nothing was restored keeps a single player in the content view after a
        // rotation.
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void setFullscreen(boolean isfullscreen) {
        mFullscreen = isfullscreen;
        // SENSOR_LANDSCAPE allows either landscape side; UNSPECIFIED on leaving gives the
        // orientation back to the system rather than locking portrait.
        setRequestedOrientation(isfullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public FrameLayout getVideoFragment() {
        // The root that the fragment was added into, returned as the frame the video lives in.
        return findViewById(android.R.id.content);
    }

    @Override
    public View getVideoViewError() {
        // This activity supplies no error view of its own.
        return null;
    }

    @Override
    public void onVideoPlay(long durationTime, long currentPosition) {
    }

    @Override
    public void onVideoCompleted(boolean skippedByUser) {
    }

    @Override
    public void onVideoClick() {
    }

    @Override
    public void onVideoPause(long currentPosition) {
    }

    @Override
    public void onVideoError(int what, int extra) {
    }

    @Override
    public void onAdsStart(Ad ad) {
    }

    @Override
    public void onAdsSkipped(Ad ad) {
    }

    @Override
    public void onAdsPause(Ad ad) {
    }

    @Override
    public void onAdsError(int code, int message) {
    }

    @Override
    public void onAdsVideoClick(Ad ad) {
    }

    @Override
    public void onAdsCompleted(boolean adError, Ad ad) {
    }

    @Override
    public void onMilestone(String eventType, String eventLabel) {
    }

    @Override
    public void onSeek(long time) {
    }
}
