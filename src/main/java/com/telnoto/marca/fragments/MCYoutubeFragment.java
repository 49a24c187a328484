/*
 * Embeds a YouTube video in a fragment. A thumbnail placeholder is shown until the user taps it or
 * autoplay fires; then a YouTubePlayerSupportFragmentX child is swapped in and the video is
 * loaded. Arguments from the newInstance factories are read in onCreate, views are bound in
 * onCreateView, and onViewCreated cleans the id and starts either the delayed autoplay or the
 * thumbnail load. Player callbacks feed two analytics paths, with getPosition accumulating watched
 * time in startTimeInMillis and mPosition. When release() finds the player fullscreen, it first
 * leaves fullscreen, and the fullscreen listener releases the player when that change arrives.
 */
package com.telnoto.marca.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface;

import java.util.Calendar;

public class MCYoutubeFragment extends Fragment {
    public static final String TAG = "MCYoutubeFragment";

    /**
     * Format pattern filled with the video id to build the thumbnail URL loaded into the
     * placeholder image.
     */
    public static final String YOUTUBE_IMAGE_URL = "http://img.youtube.com/vi/%s/mqdefault.jpg";

    protected boolean mAutoPlay;
    protected String mIdVideo;

    protected ImageView mImagePlaceHolder;
    protected View mPlaceHolderLayout;
    protected View mPlayView;

    private UEViewHolder mYoutubeVH;
    protected YouTubePlayer mYouTubePlayer;
    /**
     * Set by release() when the player is fullscreen, so that the fullscreen listener performs the
     * deferred release when the exit-fullscreen callback arrives.
     */
    protected boolean mRelasingFullscreenPlayer;
    protected FrameLayout mFrameLayout;

    protected boolean mFullScreen;

    protected OnYoutubeListener mListener;

    protected String mTitle;
    protected String mCategory;
    protected String mProvider;
    protected String mUrlDetalle;
    protected String mSection;
    protected String mSubsection;
    protected String mTags;
    /**
     * Wall-clock start of the current playing stretch, or 0 when nothing is being timed;
     * getPosition adds the time elapsed since it to mPosition.
     */
    protected long startTimeInMillis;
    /**
     * Played milliseconds measured with this class's own clock, not the position reported by the
     * player.
     */
    protected long mPosition;
    /**
     * Read from the player in onVideoStarted and 0 until then, so events sent before that report a
     * duration of 0.
     */
    protected long mDuration;

    /**
     * Stores only the id and autoplay flag; the analytics strings read in onCreate then come back
     * null because their keys are absent.
     */
    public static MCYoutubeFragment newInstance(String idVideo, boolean autoPlay) {
        MCYoutubeFragment youtubeFragment = new MCYoutubeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("idVideo", idVideo);
        bundle.putBoolean("autoplay", autoPlay);

        youtubeFragment.setArguments(bundle);
        return youtubeFragment;
    }

    /**
     * The keys must match those read in onCreate; the tipo argument is stored under "provider".
     */
    public static MCYoutubeFragment newInstance(String idVideo, boolean autoPlay, String categoria, String tipo, String title, String section,
                                                String subsection, String url, String tags) {
        MCYoutubeFragment youtubeFragment = new MCYoutubeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("idVideo", idVideo);
        bundle.putBoolean("autoplay", autoPlay);
        bundle.putString("title", title);
        bundle.putString("categoria", categoria);
        bundle.putString("provider", tipo);
        bundle.putString("url", url);
        bundle.putString("section", section);
        bundle.putString("subsection", subsection);
        bundle.putString("tags", tags);

        youtubeFragment.setArguments(bundle);
        return youtubeFragment;
    }

    /**
     * Optional holder that release() recycles.
     */
    public void setYoutubeViewHolder(UEViewHolder ueViewHolder) {
        mYoutubeVH = ueViewHolder;
    }

    public MCYoutubeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults and mIdVideo stays null. That null is
        // dereferenced in onViewCreated, so one of the factories must be used.
        if (getArguments() != null) {
            mIdVideo = getArguments().getString("idVideo");
            mAutoPlay = getArguments().getBoolean("autoplay", false);
            mTitle = getArguments().getString("title");
            mCategory = getArguments().getString("categoria");
            mProvider = getArguments().getString("provider");
            mUrlDetalle = getArguments().getString("url");
            mSection = getArguments().getString("section");
            mSubsection = getArguments().getString("subsection");
            mTags = getArguments().getString("tags");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_youtube_fragment, container, false);

        mFrameLayout = view.findViewById(R.id.youtube_container);
        mImagePlaceHolder =  view.findViewById(R.id.image_detail_youtube);
        mPlaceHolderLayout = view.findViewById(R.id.youtube_placeholder);
        mPlayView = view.findViewById(R.id.youtube_play);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlaceHolderLayout.setOnClickListener(view1 -> initVideo());

        // Keeps only the part before '?', so "abc123?t=30" becomes "abc123", because both the
        // thumbnail URL and loadVideo expect a bare id.
        int index = mIdVideo.indexOf("?");
        if (index != -1) {
            mIdVideo = mIdVideo.substring(0, index);
        }

        if (mAutoPlay) {
            mPlayView.setVisibility(View.GONE);
            // With autoplay, the play icon is hidden and initVideo runs after 1200 ms through the
            // frame's handler, without waiting for a tap.
            mFrameLayout.postDelayed(this::initVideo, 1200);
        } else {
            // Placeholder thumbnail of the youtube video
            String imageUrl = String.format(YOUTUBE_IMAGE_URL, mIdVideo);
            // If the fragment is detached, the thumbnail is not loaded and the placeholder keeps
            // its layout visibility.
            if (getContext() == null) return;
            UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(getContext(), imageUrl, mImagePlaceHolder, new AsyncLoadInterface() {
                @Override
                public void onSuccess() {
                    // The placeholder appears only after the thumbnail loads. On error it is
                    // hidden, which also removes the only view whose click calls initVideo.
                    mPlaceHolderLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mPlaceHolderLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initVideo() {
        try {

            // Without Play services the embedded player cannot run, so the watch URL is handed to
            // any app that handles it, and no child fragment is created.
            if (!Utils.isGmsAvailable(getContext())) {
                String videoId = String.format("https://www.youtube.com/watch?v=%s", mIdVideo);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoId)));
                return;
            }

            mPlaceHolderLayout.setVisibility(View.GONE);

            final YouTubePlayerSupportFragmentX youTubePlayerSupportFragmentX = YouTubePlayerSupportFragmentX.newInstance();
            // commitAllowingStateLoss lets the swap go through even when it runs after the state
            // was saved, as can happen with the delayed autoplay runnable.
            getChildFragmentManager().beginTransaction().replace(R.id.youtube_container, youTubePlayerSupportFragmentX).commitAllowingStateLoss();
            // Initialization is asynchronous; the player arrives in onInitializationSuccess, and
            // on failure the error is only logged.
            youTubePlayerSupportFragmentX.initialize(getString(R.string.youtube_api_key), new YouTubePlayer.OnInitializedListener() {

                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                    mYouTubePlayer = youTubePlayer;
                    // Flags and listeners are set only on a fresh player, while loadVideo below
                    // runs in both cases.
                    if (!wasRestored) {

                        youTubePlayer.setFullscreenControlFlags(0);
                        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void onPlaying() {
                                // Called when the player starts or resumes playing a video. After this method is called, isPlaying()
                                // returns true until playback is paused or stopped, either by user-interaction or automatically, such as at
                                // the end of a video.
                                Log.d(TAG, "onPlaying: " + mIdVideo);

                                if (getContext() == null) return;
                                // A new timing stretch starts only if none is running; onPaused
                                // and onSeekTo reset it to 0.
                                if (startTimeInMillis == 0) {
                                    startTimeInMillis = Calendar.getInstance().getTimeInMillis();
                                }
                                // While mPosition is 0 the event is reported as a play, and once
                                // time has been counted it is reported as a resume. The section
                                // path is "futbol/liga" for section "futbol" and subsection
                                // "liga", or just "futbol" when the subsection is empty.
                                if (mPosition == 0)
                                    UETrackingManager.getInstance().trackVideoPlay(getContext(), mIdVideo, "", mSection + (!TextUtils.isEmpty(mSubsection) ? "/" + mSubsection : ""), mDuration, getPosition(), mFullScreen);
                                else
                                    UETrackingManager.getInstance().trackVideoResume(getContext(), mIdVideo, mSection + (!TextUtils.isEmpty(mSubsection) ? "/" + mSubsection : ""), mDuration, getPosition(), mFullScreen);
                            }

                            @Override
                            public void onPaused() {
                                // Called when the player pauses playback.
                                Log.d(TAG, "onPaused: " + mIdVideo);

                                if (getContext() == null) return;
                                // getPosition runs before startTimeInMillis is cleared, so the
                                // stretch up to the pause is counted and paused time is not.
                                UETrackingManager.getInstance().trackMediaPause(getContext(), mIdVideo, mSection + (TextUtils.isEmpty(mSubsection) ? "" : "/" + mSubsection), getPosition());
                                startTimeInMillis = 0;
                            }

                            @Override
                            public void onStopped() {
                                // Called when the player stops (e.g. from calling stopVideo(), or when playback finishes).
                                Log.d(TAG, "onStopped: " + mIdVideo);
                            }

                            @Override
                            public void onBuffering(boolean b) {
                                // Called when the player is loading a video in order to play it.
                                Log.d(TAG, "onBuffering: " + mIdVideo + " - " + b);

                            }

                            @Override
                            public void onSeekTo(int i) {
                                // Called when a seek operation has completed.
                                if (getContext() == null) return;
                                // A completed seek is reported like a pause. The next onPlaying
                                // then reports a resume, provided mPosition is already above 0.
                                UETrackingManager.getInstance().trackMediaPause(getContext(), mIdVideo, mSection + (TextUtils.isEmpty(mSubsection) ? "" : "/" + mSubsection), getPosition());
                                startTimeInMillis = 0;
                                Log.d(TAG, "onSeekTo: " + mIdVideo + " - " + i);
                            }
                        });

                        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                            @Override
                            public void onLoading() {
                                // Called when the player is loading a video. In particular, a video may need to be loaded when:
                                // load(videoId) / cueVideo(videoId) is called, load(playlist) / cuePlaylist(playlist) is called, a video
                                // is queued after the next() / next() method is called, or previous() / previous() is called.
                                Log.d(TAG, "onLoading: " + mIdVideo);
                            }

                            @Override
                            public void onLoaded(String s) {
                                // Called as soon as the player has all of the data it needs to start playing. onAdStarted() and
                                // onVideoStarted() will only be called after this callback is called.
                                // On some platforms (like Android and iOS), this callback may be called before all of the data needed to
                                // play an ad is loaded (like the CTA text, end time, etc.) but ad video data will be loaded. The
                                // onVideoStarted() event is guaranteed to be called after this callback.
                                Log.d(TAG, "onLoaded: " + mIdVideo);
                            }

                            @Override
                            public void onAdStarted() {
                                // Called when an ad starts playback.
                                Log.d(TAG, "onAdStarted: " + mIdVideo);
                            }

                            @Override
                            public void onVideoStarted() {
                                // Called when the player starts video playback (e.g. after an ad has finished playing in the instrum of
                                // an ad break). Called after onLoaded(String) and onAdStarted()
                                Log.d(TAG, "onVideoStarted: " + mIdVideo);

                                // Counting restarts from zero for each started video, and the
                                // duration is taken from the player at this point.
                                mPosition = 0;
                                startTimeInMillis = 0;
                                mDuration = youTubePlayer.getDurationMillis();

                                Analitica.trackVideoAction(getContext(), "Video:View", Utils.cleanText(mTitle), "marca.com", Utils.cleanText(mCategory), mTags, mProvider, false, mIdVideo, null, mUrlDetalle, mSection, mSubsection, "youtube");

                            }

                            @Override
                            public void onVideoEnded() {
                                // Called when the player pauses playback after a video has played. This may be because an entire video has
                                // been played, or when playing a playlist, all videos in the playlist have been played. Called after
                                // onStopped().
                                Log.d(TAG, "onVideoEnded: " + mIdVideo);
                                // release() sends these same completion events, so a video that
                                // ends and is then released reports completion twice.
                                sendVideoCompletedAnalytics();
                            }

                            @Override
                            public void onError(YouTubePlayer.ErrorReason errorReason) {
                                Log.d(TAG, "onError: " + mIdVideo + " - reason: " + errorReason.toString());

                            }
                        });
                        // Runs on every fullscreen change and records the state used by release()
                        // and by the tracking calls.
                        youTubePlayer.setOnFullscreenListener(b -> {
                            mFullScreen = b;
                            // Second half of a fullscreen release: release() set the flag and
                            // asked the player to leave fullscreen, and the player is released
                            // here once that change is reported.
                            if (mRelasingFullscreenPlayer) {
                                mRelasingFullscreenPlayer = false;
                                if (mYouTubePlayer != null) {
                                    try {
                                        mYouTubePlayer.release();
                                        mYouTubePlayer = null;
                                    } catch (IllegalStateException e) {
                                        Log.d(TAG, "Player is released: " + mIdVideo);
                                    }
                                }
                            }
                            if (mListener != null) {
                                // Passes the player captured at initialization, because
                                // mYouTubePlayer may already be null after the release above.
                                mListener.setYoutubeFullscreen(youTubePlayer, b);
                            }
                        });
                    }
                    // Loads and plays the id, so a tap on the placeholder starts playback at once.
                    youTubePlayer.loadVideo(mIdVideo);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    Log.d(TAG, "Youtube Player View initialization failed");
                }
            });
        } catch (Exception e) {
            // Any failure during setup is printed and swallowed, including a missing app for the
            // browser intent, and the placeholder's state is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Only a player that reports playing is paused; a null or idle player is left untouched.
     */
    public void pause() {
        if (mYouTubePlayer != null && mYouTubePlayer.isPlaying()) {
            mYouTubePlayer.pause();
        }
    }

    /**
     * Sends completion tracking first, then tears down the player and returns the view to
     * tap-to-play. mFrameLayout is dereferenced, so onCreateView must have run.
     */
    public void release() {
        Log.d(TAG, "release: " + mIdVideo + " fullscreen: " + mFullScreen);
        sendVideoCompletedAnalytics();
        if (mYouTubePlayer != null) {
            try {
                // A fullscreen player is not released directly: fullscreen is exited, and the
                // fullscreen listener finishes the release.
                if (mFullScreen) {
                    mRelasingFullscreenPlayer = true;
                    mYouTubePlayer.setFullscreen(false);
                } else {
                    mYouTubePlayer.release();
                    mYouTubePlayer = null;
                }
            } catch (IllegalStateException e) {
                Log.d(TAG, "Player is released: " + mIdVideo);
            }
        }

        if (mYoutubeVH != null) {
            mYoutubeVH.recycleHolder();
        }

        if (mListener != null) {
            mListener.releaseYoutubePlayer();
        }
        mFrameLayout.removeAllViews();
        mPlaceHolderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reports a stop with the duration and the counted position, then a "Video:Complete" action;
     * nothing is sent when detached.
     */
    private void sendVideoCompletedAnalytics() {
        if (getContext() == null) return;
        UETrackingManager.getInstance().trackMediaStop(
                getContext(),
                mIdVideo,
                mSection + (TextUtils.isEmpty(mSubsection) ? "" : "/" + mSubsection), mDuration, getPosition());

        Analitica.trackVideoAction(getContext(), "Video:Complete", Utils.cleanText(mTitle), "marca.com", Utils.cleanText(mCategory), mTags, mProvider, false, mIdVideo, null, mUrlDetalle, mSection, mSubsection, "youtube");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is preferred as listener, then the parent fragment. With neither,
        // mListener stays null and all listener calls are skipped.
        if (context instanceof OnYoutubeListener) {
            mListener = (OnYoutubeListener) context;
        } else {
            if (getParentFragment() instanceof OnYoutubeListener) {
                mListener = (OnYoutubeListener) getParentFragment();
            }
        }
    }

    /**
     * Example: playing starts at 10000 and getPosition runs at 16000, so 6000 is added to
     * mPosition and the start moves to 16000. A later call counts only the time after 16000, so no
     * span is counted twice.
     */
    private long getPosition() {
        if (startTimeInMillis != 0) {
            long now = Calendar.getInstance().getTimeInMillis();
            mPosition += now - startTimeInMillis;
            startTimeInMillis = now;
        }
        return mPosition;
    }

    /**
     * Implemented by the host activity or the parent fragment chosen in onAttach; this class only
     * calls setYoutubeFullscreen and releaseYoutubePlayer.
     */
    public interface OnYoutubeListener {
        boolean isYoutubeFullscreen();
        boolean closeYoutubeFullscreen();
        void setYoutubeFullscreen(YouTubePlayer youTubePlayer, boolean fullscreen);
        void releaseYoutubePlayer();
    }
}
