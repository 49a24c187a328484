/*
 * Abstract parser for video lists and single videos given as strings. getInstance returns a new
 * JSONLastVideoParser on each call.
 */
package com.telnoto.marca.parser.marcaTv;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;

import java.util.ArrayList;

public abstract class MarcaTvParser {

    public static MarcaTvParser getInstance() {
        return new JSONLastVideoParser();
    }

    public abstract ArrayList<MultimediaVideo> parseList(String data);

    public abstract MultimediaVideo parseItem(String data);
}
