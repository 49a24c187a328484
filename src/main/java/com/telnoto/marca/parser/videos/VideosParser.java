/*
 * Abstract entry point for video parsing; getInstance builds a new JSON-backed parser on each
 * call.
 */
package com.telnoto.marca.parser.videos;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;

public abstract class VideosParser {

    public abstract MultimediaVideo parseVideoData(String jsonToParse);

    public static VideosParser getInstance() {
        return new JSONVideosParser();
    }
}
