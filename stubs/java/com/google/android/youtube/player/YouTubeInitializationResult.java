// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the API was never
// published to a registry).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_DISABLED, INTERNAL_ERROR, NETWORK_ERROR
}
