package com.ue.projects.framework.dfplibrary.dfp.views;

import com.google.android.gms.ads.AdSize;

/**
 * A view that is itself an ad slot's banner (it needs no container with a banner and a label).
 */
public interface BannerView {
    boolean isLoaded();

    /**
     * The size the ad server picked among the slot's sizes.
     */
    AdSize getAdViewSize();

    void pause();

    void resume();

    void destroy();
}
