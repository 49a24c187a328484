/*
 * Loads an ad manager banner into this frame layout and keeps at most one ad view at a time.
 * loadAd tears down the previous view through destroy and removeAllViews, builds a new one from
 * the slot's ad unit and sizes, attaches it, and only then sends the request. The view's callbacks
 * set the loaded flag that isLoaded reports and forward the outcome to the listener. pause, resume
 * and getAdViewSize go to the current view and do nothing, or return null, when there is none, as
 * after destroy.
 */
package com.ue.projects.framework.dfplibrary.dfp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;

/**
 * Banner slot: each load replaces the ad view it holds with a new one for the slot's ad unit and
 * sizes, and reports the outcome to the given listener.
 */
public class UEBannerView extends FrameLayout implements BannerView {

    /**
     * The current ad view; null before the first load and after destroy.
     */
    private AdManagerAdView adView;
    /**
     * Set true only by the current view's load callback, and cleared on failure and on destroy, so
     * every new load starts as not loaded.
     */
    private boolean loaded;

    public UEBannerView(Context context) {
        super(context);
    }

    public UEBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UEBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(UEAdItem item, AdManagerAdRequest request, final OnBannerViewListener listener) {
        // Destroying first stops the old view's request and resets loaded, so a late result from
        // the old view can't mark the new load as done.
        destroy();
        removeAllViews();
        final AdManagerAdView view = new AdManagerAdView(getContext());
        view.setAdUnitId(item.getAdUnitId());
        AdSize[] sizes = item.getSizes();
        // With no sizes, for example a slot whose size strings were all skipped by the parser, the
        // standard banner size is requested.
        view.setAdSizes(sizes != null && sizes.length > 0 ? sizes : new AdSize[]{AdSize.BANNER});
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                if (listener != null) {
                    listener.onBannerViewAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loaded = false;
                if (listener != null) {
                    listener.onBannerViewAdFailedToLoad(errorCode);
                }
            }
        });
        // Stored before the request goes out, so pause, resume and destroy reach the view while
        // its load is still running.
        adView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.loadAd(request);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public AdSize getAdViewSize() {
        return adView != null ? adView.getAdSize() : null;
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Reset even when no view was held, so isLoaded is false after any destroy.
        loaded = false;
    }
}
