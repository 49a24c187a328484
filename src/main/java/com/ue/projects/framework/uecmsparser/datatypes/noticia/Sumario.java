/*
 * Holds a summary box as mutable fields, set one by one after the empty constructor. It moves
 * across a Parcel as six strings and one int in a fixed order, which the Parcel constructor reads
 * back.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

/**
 * A highlighted summary box of an article: text, an optional link and an optional multimedia
 * entry, placed at a paragraph.
 */
public class Sumario extends CMSCell implements Parcelable {

    /**
     * idMultimedia is only a string; nothing in this class resolves it to a multimedia object.
     */
    private String idMultimedia;
    private String body;
    private String position;
    /**
     * A plain int, so an unset paragraph reads as 0 rather than null.
     */
    private int paragraph;
    private String size;
    private String title;
    private String link;

    /**
     * Every string starts as null and paragraph as 0.
     */
    public Sumario() {
    }

    /**
     * Reads must follow writeToParcel exactly. paragraph sits fourth, between position and size,
     * and is read with readInt to match writeInt.
     */
    protected Sumario(Parcel in) {
        idMultimedia = in.readString();
        body = in.readString();
        position = in.readString();
        paragraph = in.readInt();
        size = in.readString();
        title = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idMultimedia);
        dest.writeString(body);
        dest.writeString(position);
        // If this write moved, readInt in the constructor would meet string data and every later
        // field would be misread.
        dest.writeInt(paragraph);
        dest.writeString(size);
        dest.writeString(title);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this field, found by the name CREATOR, to rebuild a Sumario through the
     * protected constructor.
     */
    public static final Creator<Sumario> CREATOR = new Creator<Sumario>() {
        @Override
        public Sumario createFromParcel(Parcel in) {
            return new Sumario(in);
        }

        @Override
        public Sumario[] newArray(int size) {
            return new Sumario[size];
        }
    };

    public String getIdMultimedia() {
        return idMultimedia;
    }

    public void setIdMultimedia(String idMultimedia) {
        this.idMultimedia = idMultimedia;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
