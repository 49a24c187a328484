/*
 * Pull-parses an XML blog feed into a CMSList of BlogItem objects. The outer loop in parseList
 * scans events until it reaches an "item" element. The inner loop then reads that item's child
 * tags through ParseUtils.readCDataText until the closing "item". The item is then added. Each
 * item sets only the fields whose tags it contains.
 */
package com.telnoto.marca.parser.blogs;

import android.text.TextUtils;
import android.util.Xml;

import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.parser.ParseUtils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLBlogsParser extends BlogParser {

    @Override
    public CMSList parseList(String input) {

        // Empty input gives null. A parse error instead returns the items collected so far.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        StringReader reader = new StringReader(input);
        CMSList array = new CMSList();

        try {

            XmlPullParser parser = Xml.newPullParser();
            // Namespaces are off, so tags are compared by their raw names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(reader);

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if ("item".equals(parser.getName())) {
                    parser.require(XmlPullParser.START_TAG, null, "item");
                    parser.next();
                } else {
                    parser.next();
                    continue;
                }

                BlogItem item = new BlogItem();
                // Stops at the next event named "item", which is normally the closing tag.
                while (!TextUtils.equals(parser.getName(), "item")) {

                    String name = parser.getName();
                    // Text and whitespace events have no name, and the end tags left by
                    // readCDataText are stepped over here.
                    if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                        parser.next();
                    } else if ("title".equals(name)) {
                        // The title text goes to setLastPost, and description text goes to
                        // setTitulo, as the setters are named.
                        String secondTitle = ParseUtils.readCDataText(parser);
                        item.setLastPost(secondTitle);
                    } else if ("link".equals(name)) {

                        String link = ParseUtils.readCDataText(parser);
                        item.setLink(link);

                    } else if ("description".equals(name)) {

                        String description = ParseUtils.readCDataText(parser);
                        item.setTitulo(description);

                    } else if ("url".equals(name)) {

                        // The URL becomes a single image under the key "Principal", which is also
                        // set as the thumbnail key. A later "url" tag in the same item replaces
                        // the map.
                        String icon = ParseUtils.readCDataText(parser);

                        MultimediaImage iconMultimedia = new MultimediaImage();
                        iconMultimedia.setUrl(icon);

                        Map<String, Multimedia> multimedia = new HashMap<>();
                        multimedia.put("Principal", iconMultimedia);

                        item.setMultimedia(multimedia);
                        item.setThumbnailKey("Principal");

                    } else if ("author".equals(name)) {

                        // The whole author text becomes one FirmaItem and is not split into
                        // several names.
                        String authors = ParseUtils.readCDataText(parser);

                        FirmaItem firma = new FirmaItem();
                        firma.setName(authors);

                        ArrayList<FirmaItem> lFirmas = new ArrayList<>();
                        lFirmas.add(firma);

                        item.setFirmas(lFirmas);

                    } else {
                        // Other start tags only move the parser into their content. Their
                        // children, such as a "url" inside a wrapper tag, are still read.
                        parser.next();
                    }
                }

                parser.next();
                // An item is added even when none of its tags matched.
                array.add(item);

            }


        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    @Override
    public BlogItem parseItem(String input) {
        // Returns null for any input.
        return null;
    }
}
