// Stand-in for the Teads SDK's InReadAdListener (the SDK is not served).
package tv.teads.sdk;

import tv.teads.sdk.renderer.InReadAdView;

public interface InReadAdListener {
    void onAdReceived(InReadAdView inReadAdView, AdRatio adRatio);

    void onAdRatioUpdate(AdRatio adRatio);

    void onAdClicked();

    void onAdClosed();

    void onAdError(int code, String description);

    void onAdImpression();

    void onFailToReceiveAd(String failReason);

    void onAdExpandedToFullscreen();

    void onAdCollapsedFromFullscreen();

    void adOpportunityTrackerView(AdOpportunityTrackerView trackerView);
}
