/*
 * Holds the numeric status id of a tweet, as a string, and passes it through a Parcel after the
 * parent's fields.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * An embedded tweet, by its status id.
 */
public class ElementTwitterTweet extends ParagraphElement {

    private String id;

    public ElementTwitterTweet() {
    }

    /**
     * Utils builds it from the digits after /status/ or /statuses/ in a blockquote's HTML, e.g.
     * .../status/12345 gives "12345"; without such a link the blockquote stays text.
     */
    public ElementTwitterTweet(String id) {
        this.id = id;
    }

    protected ElementTwitterTweet(Parcel in) {
        super(in);
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }

    public static final Creator<ElementTwitterTweet> CREATOR = new Creator<ElementTwitterTweet>() {
        @Override
        public ElementTwitterTweet createFromParcel(Parcel in) {
            return new ElementTwitterTweet(in);
        }

        @Override
        public ElementTwitterTweet[] newArray(int size) {
            return new ElementTwitterTweet[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
