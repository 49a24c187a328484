package com.ue.projects.framework.dfplibrary.dfp.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Keeps a loaded interstitial that could not be shown yet, and whether the user is in an
 * interaction area (a screen where no interstitial may cover what they are doing).
 */
public class InterstitialDFPSingleton {

    private static InterstitialDFPSingleton instance;

    private boolean interactionArea;
    private AdManagerInterstitialAd interstitial;

    /**
     * Created lazily under the class lock, so every caller shares one kept ad and one interaction
     * flag.
     */
    public static synchronized InterstitialDFPSingleton getInstance() {
        if (instance == null) {
            instance = new InterstitialDFPSingleton();
        }
        return instance;
    }

    public void setInteractionArea(boolean interactionArea) {
        this.interactionArea = interactionArea;
    }

    public boolean isInteractionArea() {
        return interactionArea;
    }

    public void setInterstitial(AdManagerInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public boolean isInterstitialLoaded() {
        return interstitial != null;
    }

    /** Shows the kept interstitial once; false when there is none. */
    public boolean showInterstitial(Activity activity) {
        AdManagerInterstitialAd ad = interstitial;
        if (ad == null || activity == null) {
            return false;
        }
        // The kept ad is cleared before show, so it is shown at most once even if a second call
        // comes while it is on screen.
        interstitial = null;
        ad.show(activity);
        return true;
    }
}
