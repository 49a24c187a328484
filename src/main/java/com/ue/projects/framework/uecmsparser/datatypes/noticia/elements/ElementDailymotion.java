/*
 * Extracts a Dailymotion video id from an embed or link fragment and carries it through a Parcel.
 * The id pattern accepts dailymotion.com/video/, dailymotion.com/embed/video/ and dai.ly/ forms,
 * and captures the run of letters and digits that follows.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

/**
 * A Dailymotion video. Built from an iframe or a link, it takes the video id out of the URL.
 */
public class ElementDailymotion extends ParagraphElement {

    /**
     * Group 1 is the id. It stops at the first character that is not a letter or digit, so
     * "dai.ly/x7abc?autoplay=1" gives "x7abc".
     */
    private static final String DAILYMOTION_ID = "(?:dailymotion\\.com/(?:embed/)?video/|dai\\.ly/)([A-Za-z0-9]+)";

    private String videoId;

    public ElementDailymotion() {
    }

    public ElementDailymotion(String html) {
        // Only the first matching URL in the fragment is used; what is stored when none matches
        // depends on Utils.firstGroup.
        this.videoId = Utils.firstGroup(html, DAILYMOTION_ID);
    }

    protected ElementDailymotion(Parcel in) {
        super(in);
        videoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoId);
    }

    public static final Creator<ElementDailymotion> CREATOR = new Creator<ElementDailymotion>() {
        @Override
        public ElementDailymotion createFromParcel(Parcel in) {
            return new ElementDailymotion(in);
        }

        @Override
        public ElementDailymotion[] newArray(int size) {
            return new ElementDailymotion[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
