// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): what a
// unit asks for (number of items, thumbnail size).
package com.cyratra.android.tblnative;

public class TBLRequestData {
    private int recCount;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public TBLRequestData setRecCount(int recCount) {
        this.recCount = recCount;
        return this;
    }

    public TBLRequestData setThumbnailSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
        return this;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }
}
