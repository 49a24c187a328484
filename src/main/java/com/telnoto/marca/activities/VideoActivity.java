/*
 * Plays a video through the IMA-enabled base activity and reports playback and ad events to two
 * tracking layers: UETrackingManager for media sessions and Analitica for view and complete
 * actions. onCreate fills placeholders in the ad URL from intent extras before the base class
 * reads the intent. The player and ad callbacks then share position fields and flags that decide
 * which tracking call each event sends. A simulated position adds wall-clock time since
 * lastStartTimeInMillis and is used when the player reports no position and during ads. The start,
 * complete and ads-shown flags survive activity recreation through the saved state.
 */
package com.telnoto.marca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.videos.ima.UEIMAVideoActivity;
import com.ue.projects.framework.videos.ima.UEIMAVideoFragment;
import com.ue.projects.framework.videos.interfaces.UEVideoViewInterface;
import com.ue.projects.framework.videos.views.UEVideoView;

import java.util.Calendar;

/**
 * VideoActivity class,  manage the video player element, and integrates with ima ads.
 */

public class VideoActivity extends UEIMAVideoActivity {

    /**
     * Intent extra keys read in onCreate; callers must put their values under these constants.
     */
    public static final String ARG_CATEGORIA = "arg_categoria";
    public static final String ARG_TAGS = "arg_tags";
    public static final String ARG_PROVIDER = "arg_provider";
    public static final String ARG_ORIGIN = "arg_origin";
    public static final String ARG_SECTION = "arg_section";
    public static final String ARG_SUBSECTION = "arg_subsection";
    public static final String ARG_URL_DETALLE = "arg_url_detalle";
    public static final String ARG_ID_VIDEO = "arg_id_video";
    /**
     * Bundle keys for the flags kept across recreation; startAdsTraked and trackStopped are not
     * saved, so they start false again.
     */
    private static final String KEY_ON_START_TRAKED = "key_on_start_traked";
    private static final String KEY_ON_COMPLETE_TRAKED = "key_on_complete_traked";
    private static final String KEY_ADS_SHOWED = "key_ads_showed";
    public static final String MARCA_DOMAIN = "marca.com";
    private String categoria;
    private String tags;
    private String provider;
    private String origin;
    private String section;
    private String subsection;
    private String idVideo;
    /**
     * Ad length in milliseconds, from the ad's duration in seconds, or 0 when there is no ad
     * object.
     */
    private long mAdsDuration;
    /**
     * Set only after an ad completes without error; it picks the pre-roll or post-roll label and
     * is sent with each Analitica action.
     */
    private boolean adsShowed;
    private String urlDetalle;
    /**
     * True while a play event has been sent and no stop has closed it; it selects resume over play
     * tracking and gates the Video:View action.
     */
    private boolean startTraked = false;
    private boolean startAdsTraked = false;
    private boolean completeTraked = false;
    /**
     * Blocks a second pause report until the next play clears it; set whenever a pause, stop or ad
     * end is sent.
     */
    private boolean trackStopped = false;
    /**
     * Position in milliseconds built from elapsed time; lastStartTimeInMillis of 0 means the clock
     * is not running.
     */
    private long mSimulatedPosition;
    private long mPosition;
    protected long lastStartTimeInMillis;
    /**
     * Fixed at the first non-zero duration the player reports.
     */
    private long mDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset first so a fresh start never carries an old value; saved state then overrides it.
        adsShowed = false;
        if (savedInstanceState != null) {
            this.startTraked = savedInstanceState.getBoolean(KEY_ON_START_TRAKED);
            this.completeTraked = savedInstanceState.getBoolean(KEY_ON_COMPLETE_TRAKED);
            this.adsShowed = savedInstanceState.getBoolean(KEY_ADS_SHOWED);
        }

        Intent intent = getIntent();
        if (intent != null) {
            categoria =  intent.getStringExtra(ARG_CATEGORIA);
            tags =  intent.getStringExtra(ARG_TAGS);
            provider = intent.getStringExtra(ARG_PROVIDER);
            origin = intent.getStringExtra(ARG_ORIGIN);
            section = intent.getStringExtra(ARG_SECTION);
            subsection = intent.getStringExtra(ARG_SUBSECTION);
            urlDetalle = intent.getStringExtra(ARG_URL_DETALLE);
            idVideo = intent.getStringExtra(ARG_ID_VIDEO);

            // Each placeholder is replaced only when its value is non-empty, otherwise the literal
            // token stays in the URL.
            String adsUrl = intent.getStringExtra("url_ads");
            if (!TextUtils.isEmpty(adsUrl)) {
                if (!TextUtils.isEmpty(urlDetalle)) {
                    adsUrl = adsUrl.replace("[description_url]",urlDetalle);
                }
                if (!TextUtils.isEmpty(categoria)) {
                    adsUrl = adsUrl.replace("[tema]", Utils.cleanTags(categoria));
                }
                if (!TextUtils.isEmpty(tags)) {
                    adsUrl = adsUrl.replace("[tags]", Utils.cleanTags(tags));
                }
                // Written back into the intent so the base class sees the filled URL when it reads
                // the extra.
                intent.putExtra("url_ads",adsUrl);
            }
        }

        // super.onCreate runs last, after the intent has been rewritten.
        super.onCreate(savedInstanceState);
    }

    /**
     * Both overloads save the same three flags, so either save path keeps them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putBoolean(KEY_ON_START_TRAKED, startTraked);
        outState.putBoolean(KEY_ON_COMPLETE_TRAKED, completeTraked);
        outState.putBoolean(KEY_ADS_SHOWED, adsShowed);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_ON_START_TRAKED, startTraked);
        outState.putBoolean(KEY_ON_COMPLETE_TRAKED, completeTraked);
        outState.putBoolean(KEY_ADS_SHOWED, adsShowed);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // The tracking lifecycle is paused and resumed together with the activity.
        UETrackingManager.getInstance().resumeLifeCycle();
        super.onResume();
    }

    @Override
    protected void onPause() {
        UETrackingManager.getInstance().pauseLifeCycle();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaving closes whichever session is open, and content wins over an ad: content stops at
        // the player or simulated position, and an ad ends at the simulated position.
        if (startTraked) {
            UETrackingManager.getInstance().trackMediaStop(this, idVideo, section,
                    mDuration, getVideoPosition());
            this.startTraked = false;
            trackStopped = true;
        } else if (startAdsTraked) {
            UETrackingManager.getInstance().trackAdEnd(this, idVideo, "",
                    mAdsDuration, calculateSimulatedPosition());
            this.startAdsTraked = false;
            trackStopped = true;
        }
        super.onBackPressed();
    }

    /**
     * Adds the time since the clock started without moving lastStartTimeInMillis, so callers set
     * it to 0 afterwards to stop counting. Example: 10000 ms stored and 4000 ms elapsed gives
     * 14000.
     */
    private long calculateSimulatedPosition(){
        if(lastStartTimeInMillis!=0){
            mSimulatedPosition = mSimulatedPosition + (Calendar.getInstance().getTimeInMillis() - lastStartTimeInMillis);
        }
        return mSimulatedPosition;
    }

    /**
     * Uses the player's position only when it is positive, which covers a missing view or a player
     * that has not reported yet.
     */
    private long getVideoPosition() {
        if (mUeVideoFragment instanceof UEVideoViewInterface) {
            UEVideoViewInterface ueVideoViewInterface = ((UEVideoViewInterface) mUeVideoFragment);
            UEVideoView ueVideoView = ueVideoViewInterface.getUEVideoView();
            if (ueVideoView != null && ueVideoView.getCurrentPosition() > 0) {
                return ueVideoView.getCurrentPosition();
            }
        }
        // Fall back to the position estimated from elapsed play time
        return calculateSimulatedPosition();
    }

    @Override
    public void onMilestone(String milestone, String name) {
        super.onMilestone(milestone, name);
    }

    /**
     * On content that is not already stopped, a seek is reported as a pause at the old simulated
     * position, followed by a play or resume at the new position through onVideoPlay.
     */
    @Override
    public void onSeek(long position) {
        mPosition = position;
        if (mUeVideoFragment instanceof UEIMAVideoFragment) {
            if (!((UEIMAVideoFragment) mUeVideoFragment).isShowingAds() && !trackStopped) {
                UETrackingManager.getInstance().trackMediaPause(this, idVideo, section, calculateSimulatedPosition());
                lastStartTimeInMillis = 0;
                onVideoPlay(mDuration, mPosition);
            }
        }
        super.onSeek(position);
    }

    @Override
    public void onVideoPlay(long duration, long position) {
        if (mDuration == 0) {
            mDuration = duration;
        }
        mPosition = position;
        // Re-anchors the simulated position to the position the player reported.
        mSimulatedPosition = mPosition;
        // The first play sends a play event whose section label has "/subsection" appended when
        // subsection is set, for example "futbol" and "liga" give "futbol/liga". Later plays send
        // a resume.
        if (startTraked) {
            UETrackingManager.getInstance().trackVideoResume(this, idVideo, section,
                    mDuration, position, mFullscreen);
        } else {
            UETrackingManager.getInstance().trackVideoPlay(this, idVideo, title,
                    section + (TextUtils.isEmpty(subsection) ? "" : "/" + subsection),
                    mDuration, position, mFullscreen);
        }
        // Starts the clock only if it is stopped, so a repeated play does not restart the count.
        if (lastStartTimeInMillis == 0) {
            lastStartTimeInMillis = Calendar.getInstance().getTimeInMillis();
        }
        trackStopped = false;

        // Sent once per start session; because stop and back clear startTraked, replaying after
        // completion sends Video:View again.
        if (!startTraked) {
            Analitica.trackVideoAction(this, "Video:View", Utils.cleanText(title), MARCA_DOMAIN,
                    Utils.cleanText(categoria), tags, provider, adsShowed, idVideo, origin, urlDetalle,
                    section, subsection, null);
            startTraked = true;
        }

        // Passes the stored first duration to the base class, not necessarily the argument.
        super.onVideoPlay(mDuration, position);
    }

    @Override
    public void onVideoPause(long position) {
        mPosition = position;
        if (mUeVideoFragment instanceof UEIMAVideoFragment) {
            // No pause is reported while an ad is showing or after a stop has already been sent.
            if (!((UEIMAVideoFragment) mUeVideoFragment).isShowingAds() && !trackStopped) {
                UETrackingManager.getInstance().trackMediaPause(this, idVideo, section, position);
                trackStopped = true;
            }
        }
        // Folds the elapsed time into the simulated position, then stops the clock.
        calculateSimulatedPosition();
        lastStartTimeInMillis = 0;
        super.onVideoPause(position);
    }

    @Override
    public void onVideoCompleted(boolean error) {
        if(startTraked){
            // Completion reports the stop at a position equal to the full duration.
            UETrackingManager.getInstance().trackMediaStop(this, idVideo, section,
                    mDuration, mDuration);
            startTraked = false;
        }

        // Sent once per activity, since the flag is restored from saved state, and never for a
        // completion with an error.
        if (!completeTraked && !error) {
            Analitica.trackVideoAction(this, "Video:Complete", Utils.cleanText(title), MARCA_DOMAIN,
                    Utils.cleanText(categoria), tags, provider, adsShowed, idVideo, origin, urlDetalle,
                    section, subsection, null);
            completeTraked = true;
        }
        super.onVideoCompleted(error);
    }

    @Override
    public void onAdsStart(Ad ad) {
        startAdsTraked = true;
        // The ad clock starts now and overwrites any running content start time.
        lastStartTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // The cast truncates before scaling, so a duration of 15.7 s becomes 15 and then 15000 ms.
        mAdsDuration = ad!=null?(long)ad.getDuration()*1000L:0;
        String place;
        // The first ad is labelled pre-roll; once an ad has finished cleanly, later ads are
        // labelled post-roll.
        if(adsShowed){
            place = "post-roll";
        }else{
            place = "pre-roll";
        }
        UETrackingManager.getInstance().trackAdPlay(this, idVideo, section +
                (TextUtils.isEmpty(subsection) ? "" : "/" + subsection), mAdsDuration,
                mSimulatedPosition, mFullscreen, place);
        super.onAdsStart(ad);
    }

    @Override
    public void onAdsPause(Ad ad) {
        // Same fold-then-stop step as a content pause, so ad time is not counted while paused.
        calculateSimulatedPosition();
        lastStartTimeInMillis = 0;
        super.onAdsPause(ad);
    }

    @Override
    public void onAdsCompleted(boolean error, Ad ad) {
        startAdsTraked = false;
        // An ad that fails sends no end event and does not mark ads as shown; a successful one
        // ends at its full duration.
        if (!error) {
            adsShowed = true;
            UETrackingManager.getInstance().trackAdEnd(this, idVideo, "",
                    mAdsDuration, mAdsDuration);
        }
        super.onAdsCompleted(error, ad);
    }

    @Override
    public void onVideoError(int what, int extra) {
        // The base class handles the error first, then the error codes are recorded.
        super.onVideoError(what, extra);
        StatsTracker.trackVideoError(VideoActivity.this, idVideo, what, extra);
    }
}
