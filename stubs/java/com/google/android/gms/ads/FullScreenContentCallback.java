// Stand-in for Google Mobile Ads' FullScreenContentCallback, which play-services-ads 19.0.1 (the
// newest version served) lacks: the show and dismiss events of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
