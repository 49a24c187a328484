/*
 * Carries a JW Player video's id and title through a Parcel. The only constructors are the no-arg
 * one and the Parcel one, so both fields are filled through setters or by reading a Parcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A JW Player video, by its media id.
 */
public class ElementJWPlayer extends ParagraphElement {

    private String videoId;
    private String title;

    public ElementJWPlayer() {
    }

    protected ElementJWPlayer(Parcel in) {
        super(in);
        // Reads videoId, then title, matching writeToParcel; changing the order on one side only
        // would swap the two values.
        videoId = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoId);
        dest.writeString(title);
    }

    public static final Creator<ElementJWPlayer> CREATOR = new Creator<ElementJWPlayer>() {
        @Override
        public ElementJWPlayer createFromParcel(Parcel in) {
            return new ElementJWPlayer(in);
        }

        @Override
        public ElementJWPlayer[] newArray(int size) {
            return new ElementJWPlayer[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
