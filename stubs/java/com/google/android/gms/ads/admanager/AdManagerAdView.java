// Stand-in for Google Mobile Ads' AdManagerAdView, which play-services-ads 19.0.1 (the newest
// version served) lacks. The ad network is not reached: every request ends, on the main thread,
// in the listener's onAdFailedToLoad with ERROR_CODE_NO_FILL, as a request with no fill does.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    /** Size of the loaded creative; nothing ever loads here. */
    public AdSize getAdSize() {
        return null;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        if (adUnitId == null || adSizes == null || adSizes.length == 0) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final AdListener listener = adListener;
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Empty here, as is resume; the SDK's view pauses and resumes its ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
