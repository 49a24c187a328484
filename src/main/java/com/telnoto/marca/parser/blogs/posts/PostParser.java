package com.telnoto.marca.parser.blogs.posts;

import com.telnoto.marca.datatypes.blogs.PostItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;

import java.util.HashMap;
import java.util.List;

/**
 * Factory for blog post parsers; getInstance returns a new XML parser on every call, as the posts
 * of a blog come as an RSS feed.
 */
public abstract class PostParser {

    /**
     * A fresh instance on every call, so callers share no parser state. The XML implementation is
     * the only one returned.
     */
    public static PostParser getInstance() {
        return new XMLPostsParser();
    }

    public abstract CMSList parseList(String data, HashMap<String, List<Regla>> hashMapReglas);

    public abstract PostItem parseItem(String data);
}
