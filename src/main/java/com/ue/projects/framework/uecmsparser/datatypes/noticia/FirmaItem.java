/*
 * A mutable holder of three strings, filled through its setters. It is copied across a Parcel in
 * the order name, location, autocoverUrl.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author signature of an item.
 */
public class FirmaItem implements Parcelable {

    private String name;
    private String location;
    private String autocoverUrl;

    /**
     * name, location and autocoverUrl start null and are set only through the setters.
     */
    public FirmaItem() {
    }

    /**
     * Mirrors writeToParcel value for value. Because every field is a string, reordering these
     * reads would pass silently and put, for example, the location into name.
     */
    protected FirmaItem(Parcel in) {
        name = in.readString();
        location = in.readString();
        autocoverUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(autocoverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild FirmaItem objects.
     */
    public static final Creator<FirmaItem> CREATOR = new Creator<FirmaItem>() {
        @Override
        public FirmaItem createFromParcel(Parcel in) {
            return new FirmaItem(in);
        }

        @Override
        public FirmaItem[] newArray(int size) {
            return new FirmaItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAutocoverUrl() {
        return autocoverUrl;
    }

    public void setAutocoverUrl(String autocoverUrl) {
        this.autocoverUrl = autocoverUrl;
    }

}
