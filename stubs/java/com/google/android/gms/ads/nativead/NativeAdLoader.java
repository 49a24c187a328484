// Stand-in for the native-ad loading of Google Mobile Ads' current API (AdLoader.Builder
// .forNativeAd), which play-services-ads 19.0.1 (the newest version served) lacks; its served
// AdLoader only loads the old formats and cannot be given the new method here. The ad network
// is not reached: every request ends, on the main thread, in onAdFailedToLoad with
// ERROR_CODE_NO_FILL.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class NativeAdLoader {
    private final AdListener adListener;

    public NativeAdLoader(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener loadedListener, AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
