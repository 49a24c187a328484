// Stand-in for the Teads SDK's AdRatio (the SDK is not served): the width/height ratio of an ad.
package tv.teads.sdk;

public class AdRatio {
    private final float widthOverHeight;

    public AdRatio(float widthOverHeight) {
        this.widthOverHeight = widthOverHeight;
    }

    public int calculateHeight(int width) {
        return Math.round(width / widthOverHeight);
    }
}
