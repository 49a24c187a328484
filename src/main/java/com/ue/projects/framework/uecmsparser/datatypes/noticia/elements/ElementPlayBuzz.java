/*
 * Carries a PlayBuzz item id and two display flags through a Parcel. The fields are set only by
 * setters or by the Parcel constructor. The booleans travel as ints, written with writeInt as 1
 * for true and 0 for false.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A PlayBuzz quiz or poll, by its id.
 */
public class ElementPlayBuzz extends ParagraphElement {

    private String playBuzzId;
    private boolean showShare;
    private boolean showInfo;

    public ElementPlayBuzz() {
    }

    protected ElementPlayBuzz(Parcel in) {
        super(in);
        playBuzzId = in.readString();
        // Any non-zero int reads as true, so the 1 that writeToParcel writes comes back true and
        // the 0 comes back false.
        showShare = in.readInt() != 0;
        showInfo = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(playBuzzId);
        // The order id, showShare, showInfo must match the reading constructor; swapping the two
        // int writes would silently swap the flags.
        dest.writeInt(showShare ? 1 : 0);
        dest.writeInt(showInfo ? 1 : 0);
    }

    public static final Creator<ElementPlayBuzz> CREATOR = new Creator<ElementPlayBuzz>() {
        @Override
        public ElementPlayBuzz createFromParcel(Parcel in) {
            return new ElementPlayBuzz(in);
        }

        @Override
        public ElementPlayBuzz[] newArray(int size) {
            return new ElementPlayBuzz[size];
        }
    };

    public String getPlayBuzzId() {
        return playBuzzId;
    }

    public void setPlayBuzzId(String playBuzzId) {
        this.playBuzzId = playBuzzId;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }
}
