/*
 * Carries an Ooyala video id and a name through a Parcel. The only public constructor takes no
 * arguments, so both fields are set through setters or restored by the Parcel constructor.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * An Ooyala video, by its embed code.
 */
public class ElementOoyala extends ParagraphElement {

    private String videoId;
    private String name;

    public ElementOoyala() {
    }

    protected ElementOoyala(Parcel in) {
        super(in);
        // Reads videoId, then name, matching writeToParcel.
        videoId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoId);
        dest.writeString(name);
    }

    public static final Creator<ElementOoyala> CREATOR = new Creator<ElementOoyala>() {
        @Override
        public ElementOoyala createFromParcel(Parcel in) {
            return new ElementOoyala(in);
        }

        @Override
        public ElementOoyala[] newArray(int size) {
            return new ElementOoyala[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
