package com.ue.projects.framework.videos.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * URLs of the video platform from a video's entry id, on the edition's publisher URLs: the
 * playable video is the publisher URL followed by the id; thumbnails are
 * {thumbnail URL}/entry_id/{id}/width/{w}/height/{h}{extra}, from the thumbnail cache URL when the
 * edition has one.
 */
public final class UtilsKaltura {

    private static final String ENTRY_ID = "/entryId/";

    /**
     * Set per edition before any URL is built. While unset, the builders use an empty prefix
     * instead of "null".
     */
    private static String urlPublisher;
    private static String urlPublisherThumbnail;
    private static String urlPublisherThumbnailCache;

    private UtilsKaltura() {
    }

    public static void setUrlPublisher(String url) {
        urlPublisher = url;
    }

    public static void setUrlPublisherThumbnail(String url) {
        urlPublisherThumbnail = url;
    }

    public static void setUrlPublisherThumbnailCache(String url) {
        urlPublisherThumbnailCache = url;
    }

    public static String generateVideoURLKaltura(String videoId) {
        return (urlPublisher != null ? urlPublisher : "") + videoId;
    }

    public static String generateImagenURLPXKaltura(String videoId, int width, int height) {
        return generateImagenURLPXKaltura(videoId, width, height, null);
    }

    /** extra is appended as it is (further thumbnail options, e.g. "/vid_sec/5"). */
    public static String generateImagenURLPXKaltura(String videoId, int width, int height, String extra) {
        // An empty cache URL counts as missing and falls back to the thumbnail URL.
        String base = !TextUtils.isEmpty(urlPublisherThumbnailCache) ? urlPublisherThumbnailCache : urlPublisherThumbnail;
        return (base != null ? base : "") + "/entry_id/" + videoId + "/width/" + width + "/height/" + height
                + (extra != null ? extra : "");
    }

    /** A 16:9 thumbnail as wide as the screen. */
    public static String generateImagenLandscapeURLKaltura(Context context, String videoURL) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen asks for 1080x607 (1080*9/16, rounded down).
        return generateImagenURLPXKaltura(getEntryId(videoURL), width, width * 9 / 16);
    }

    /** A thumbnail as wide as the screen and height pixels high. */
    public static String generateImagenLandscapeURLKaltura(Context context, String videoURL, String height) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int h;
        try {
            h = Integer.parseInt(height);
        } catch (NumberFormatException e) {
            // A height that is null or not an integer falls back to the 16:9 height.
            h = width * 9 / 16;
        }
        return generateImagenURLPXKaltura(getEntryId(videoURL), width, h);
    }

    /** The entry id of a video URL (the path part after /entryId/), or the value itself. */
    private static String getEntryId(String videoURL) {
        // videoURL must not be null. Example: ".../entryId/1_abc/format/x" gives "1_abc", and
        // ".../entryId/1_abc" gives the same.
        int index = videoURL.indexOf(ENTRY_ID);
        if (index < 0) {
            return videoURL;
        }
        String id = videoURL.substring(index + ENTRY_ID.length());
        int end = id.indexOf('/');
        return end < 0 ? id : id.substring(0, end);
    }
}
