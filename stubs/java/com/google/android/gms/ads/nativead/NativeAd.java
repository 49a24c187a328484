// Stand-in for Google Mobile Ads' nativead.NativeAd, which play-services-ads 19.0.1 (the newest
// version served) lacks. No native ad is ever loaded here, so no instance exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract void destroy();
}
