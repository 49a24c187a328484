/*
 * Holds a MediaPro embed URL and a video id and carries both through a Parcel. The one-argument
 * constructor sets only url; videoId is filled by setVideoId or read from a Parcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A MediaPro video player, by its embed URL and video id.
 */
public class ElementMediaPro extends ParagraphElement {

    private String url;
    private String videoId;

    public ElementMediaPro() {
    }

    /**
     * url is stored as given, and videoId keeps its default of null.
     */
    public ElementMediaPro(String url) {
        this.url = url;
    }

    protected ElementMediaPro(Parcel in) {
        super(in);
        // Reads url, then videoId, in the order writeToParcel writes them.
        url = in.readString();
        videoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(videoId);
    }

    public static final Creator<ElementMediaPro> CREATOR = new Creator<ElementMediaPro>() {
        @Override
        public ElementMediaPro createFromParcel(Parcel in) {
            return new ElementMediaPro(in);
        }

        @Override
        public ElementMediaPro[] newArray(int size) {
            return new ElementMediaPro[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
