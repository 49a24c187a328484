/*
 * A mutable holder of three strings, filled through its setters. It is copied across a Parcel in
 * the order cintillo, title, link.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A related headline linked from an article.
 */
public class SubtituloItem implements Parcelable {

    private String cintillo;
    private String title;
    private String link;

    /**
     * All three fields stay null until the setters run.
     */
    public SubtituloItem() {
    }

    /**
     * Must mirror writeToParcel. The values carry no names in the Parcel, so swapping two reads
     * would quietly exchange, for example, title and link.
     */
    protected SubtituloItem(Parcel in) {
        cintillo = in.readString();
        title = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cintillo);
        dest.writeString(title);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel locates this public static field by the name CREATOR to rebuild SubtituloItem
     * objects.
     */
    public static final Creator<SubtituloItem> CREATOR = new Creator<SubtituloItem>() {
        @Override
        public SubtituloItem createFromParcel(Parcel in) {
            return new SubtituloItem(in);
        }

        @Override
        public SubtituloItem[] newArray(int size) {
            return new SubtituloItem[size];
        }
    };

    public String getCintillo() {
        return cintillo;
    }

    public void setCintillo(String cintillo) {
        this.cintillo = cintillo;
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
