package com.ue.projects.framework.dfplibrary.dfp.views;

/**
 * Outcome of a banner request: loaded, or failed with the ad network's error code (3 is no fill).
 */
public interface OnBannerViewListener {
    void onBannerViewAdLoaded();

    /**
     * The helper also sends AdRequest.ERROR_CODE_INVALID_REQUEST when it cannot request the slot
     * at all.
     */
    void onBannerViewAdFailedToLoad(int errorCode);
}
