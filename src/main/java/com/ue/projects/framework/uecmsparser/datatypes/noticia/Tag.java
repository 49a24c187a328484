/*
 * A mutable holder of four strings, filled through its setters. It goes across a Parcel in the
 * order idTag, nameTag, autocoverUrl, relevance.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic an item is filed under, with the URL of its automatic cover page.
 */
public class Tag implements Parcelable {

    private String idTag;
    private String nameTag;
    private String autocoverUrl;
    /**
     * relevance is kept as text; this class does no ordering or comparison on it.
     */
    private String relevance;

    /**
     * All four fields start null.
     */
    public Tag() {
    }

    /**
     * Same order as writeToParcel. The four reads share one type, so a swapped pair would pass
     * without error but exchange the values.
     */
    protected Tag(Parcel in) {
        idTag = in.readString();
        nameTag = in.readString();
        autocoverUrl = in.readString();
        relevance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idTag);
        dest.writeString(nameTag);
        dest.writeString(autocoverUrl);
        dest.writeString(relevance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild Tag objects.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public String getNameTag() {
        return nameTag;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    public String getAutocoverUrl() {
        return autocoverUrl;
    }

    public void setAutocoverUrl(String autocoverUrl) {
        this.autocoverUrl = autocoverUrl;
    }

    public String getRelevance() {
        return relevance;
    }

    public void setRelevance(String relevance) {
        this.relevance = relevance;
    }

}
