/*
 * Keeps a YouTube video id taken from an embed or link, with a width and height that only setters
 * change, and passes all three through a Parcel after the parent's fields.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

/**
 * A YouTube video. Built from an iframe or a link, it takes the video id out of the URL.
 */
public class ElementYoutube extends ParagraphElement {

    /**
     * Accepts youtube.com and youtube-nocookie.com with embed/, watch?v= or v/, and youtu.be/;
     * group 1 stops at the first character that is not a letter, digit, underscore or hyphen, so
     * youtube.com/embed/abc-12?rel=0 gives "abc-12".
     */
    private static final String YOUTUBE_ID = "(?:youtube(?:-nocookie)?\\.com/(?:embed/|watch\\?v=|v/)|youtu\\.be/)([\\w-]+)";

    private String videoId;
    private int width;
    private int height;

    public ElementYoutube() {
    }

    public ElementYoutube(String html) {
        // With no match the id is "", not null; the match ignores case and the first URL in the
        // HTML wins. Width and height stay 0.
        this.videoId = Utils.firstGroup(html, YOUTUBE_ID);
    }

    protected ElementYoutube(Parcel in) {
        super(in);
        videoId = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoId);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ElementYoutube> CREATOR = new Creator<ElementYoutube>() {
        @Override
        public ElementYoutube createFromParcel(Parcel in) {
            return new ElementYoutube(in);
        }

        @Override
        public ElementYoutube[] newArray(int size) {
            return new ElementYoutube[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
