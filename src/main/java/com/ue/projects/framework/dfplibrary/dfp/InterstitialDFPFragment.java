/*
 * Runs one interstitial load per fragment instance. newInstance puts the ad unit, request and
 * listener in plain fields, and onCreate starts the load, so nothing happens until the host adds
 * the fragment. The load callbacks report to the listener, store the ad in
 * InterstitialDFPSingleton and decide whether to show it at once. The full-screen callback reports
 * opening and closing and, like a failed load, ends with removeSelf.
 */
package com.ue.projects.framework.dfplibrary.dfp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.ue.projects.framework.dfplibrary.dfp.interstitial.InterstitialDFPSingleton;

/**
 * Headless fragment that loads one interstitial for its activity and shows it when loaded, unless
 * the user is in an interaction area (then the ad is kept in InterstitialDFPSingleton). It removes
 * itself once the ad fails or is closed.
 */
public class InterstitialDFPFragment extends Fragment {

    public static final String TAG = "InterstitialDFPFragment";

    /**
     * Set only by newInstance and kept out of the arguments Bundle, so they are null after
     * recreation.
     */
    private String adUnitId;
    private AdManagerAdRequest request;
    private OnInterstitialDFPFragmentListener listener;

    public static InterstitialDFPFragment newInstance(String adUnitId, AdManagerAdRequest request, OnInterstitialDFPFragmentListener listener) {
        InterstitialDFPFragment fragment = new InterstitialDFPFragment();
        fragment.adUnitId = adUnitId;
        fragment.request = request;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its request: there is nothing to load.
        if (adUnitId == null || request == null) {
            removeSelf();
            return;
        }
        // The fragment is attached during onCreate, so requireContext has a context to return.
        AdManagerInterstitialAd.load(requireContext(), adUnitId, request, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                // Set before the ad is stored, so an ad shown later from the singleton still
                // reports opening and closing and removes this fragment on close.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        if (listener != null) {
                            listener.onInterstitialOpened();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            listener.onInterstitialClosed();
                        }
                        removeSelf();
                    }
                });
                InterstitialDFPSingleton singleton = InterstitialDFPSingleton.getInstance();
                // Stored even when not shown now, so it stays available in the singleton for a
                // later show.
                singleton.setInterstitial(interstitialAd);
                if (listener != null) {
                    listener.onInterstitialLoaded();
                }
                // Shows only outside an interaction area and while the host's state is not saved;
                // with no listener, the state check is skipped.
                if (!singleton.isInteractionArea() && (listener == null || !listener.isStateSaved())) {
                    singleton.showInterstitial(getActivity());
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (listener != null) {
                    listener.onInterstitialFailedToLoad(loadAdError.getCode());
                }
                // A failed load leaves nothing to show, so the fragment goes at once.
                removeSelf();
            }
        });
    }

    private void removeSelf() {
        // Committing after the state is saved throws IllegalStateException, so removal is skipped
        // then and the fragment stays in the manager; a fragment that is not added needs no
        // removal.
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public interface OnInterstitialDFPFragmentListener {
        void onInterstitialLoaded();

        void onInterstitialOpened();

        void onInterstitialClosed();

        void onInterstitialFailedToLoad(int errorCode);

        /** True when the host can no longer take fragment transactions or show an ad. */
        boolean isStateSaved();
    }
}
