/*
 * Abstract contract for blog parsing into a CMSList or one BlogItem. getInstance returns a new
 * XMLBlogsParser on each call.
 */
package com.telnoto.marca.parser.blogs;

import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;

public abstract class BlogParser {

    public static BlogParser getInstance() {
        return new XMLBlogsParser();
    }

    public abstract CMSList parseList(String data);

    public abstract BlogItem parseItem(String data);
}
