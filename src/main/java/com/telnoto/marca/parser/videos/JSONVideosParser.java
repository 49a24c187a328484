/*
 * Parses a JSON text of video metadata into a MultimediaVideo. Id, title, author and provider are
 * copied as strings, and the category and tag arrays are flattened into comma-joined strings. The
 * advertising flag defaults to true. Empty input gives null, and so does any exception thrown
 * while parsing.
 */
package com.telnoto.marca.parser.videos;

import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONVideosParser extends VideosParser {

    /**
     * Keys read from the top-level video object; they must match the feed's field names exactly or
     * the matching setter receives whatever Utils.optString yields for a missing key.
     */
    private static final String IDKALTURA = "idKaltura";
    private static final String TITULAR = "titular";
    private static final String AUTOR = "autor";
    private static final String PROVEEDOR = "proveedor";
    private static final String CATEGORIAS = "categorias";
    private static final String VIDEOTAGS = "videoTags";
    private static final String PUBLICIDAD = "publicidad";

    @Override
    public MultimediaVideo parseVideoData(final String jsonToParse) {
        MultimediaVideo multimediaVideo = null;
        if (!TextUtils.isEmpty(jsonToParse)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonToParse);
                multimediaVideo = new MultimediaVideo();
                multimediaVideo.setId(Utils.optString(jsonObject, IDKALTURA));
                multimediaVideo.setTitle(Utils.optString(jsonObject, TITULAR));
                multimediaVideo.setAuthor(Utils.optString(jsonObject, AUTOR));
                multimediaVideo.setProvider(Utils.optString(jsonObject, PROVEEDOR));

                // parseamos las secciones que están como un array de strings separado por ","
                StringBuilder categorias = new StringBuilder();
                JSONArray array = jsonObject.optJSONArray(CATEGORIAS);
                // The null check sits in the loop condition, so a missing or non-array key gives
                // zero iterations and an empty string; e.g. ["futbol","liga"] becomes
                // "futbol,liga", and a single element gets no comma.
                for (int i = 0; array != null && i < array.length(); i++) {
                    if (i != 0) {
                        categorias.append(",");
                    }
                    categorias.append(array.optString(i));
                }
                multimediaVideo.setCategoria(categorias.toString());

                // Reuses the array variable for the tags, which are joined with the same comma
                // rule as the categories.
                array = jsonObject.optJSONArray(VIDEOTAGS);
                StringBuilder videoTags = new StringBuilder();
                for (int i = 0; array != null && i < array.length(); i++) {
                    if (i != 0) {
                        videoTags.append(",");
                    }
                    videoTags.append(array.optString(i));
                }
                multimediaVideo.setVideoTags(videoTags.toString());

                // A missing key yields true, so videos are treated as carrying advertising unless
                // the feed says otherwise.
                multimediaVideo.setPublicidad(jsonObject.optBoolean(PUBLICIDAD, true));

            } catch (Exception e) {
                e.printStackTrace();
                // Discards the object built before the exception so callers only see null on
                // failure.
                multimediaVideo = null;
            }
        }

        return multimediaVideo;
    }
}
