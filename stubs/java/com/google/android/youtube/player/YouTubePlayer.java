// Stand-in for the YouTube Android Player API's YouTubePlayer (the API was never published to a
// registry). No player is ever handed out: see YouTubePlayerSupportFragmentX.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void pause();

    void release();

    boolean isPlaying();

    int getDurationMillis();

    void setFullscreen(boolean fullscreen);

    void setFullscreenControlFlags(int flags);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /**
     * Holds only four reasons. The library's enum has more, such as EMBEDDING_DISABLED and
     * BLOCKED_FOR_APP.
     */
    enum ErrorReason {
        INTERNAL_ERROR, NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
    }
}
