/*
 * Reads the parsed ads file from UEDFPStructureContainer and turns its slots into ad requests.
 * buildRequest is the shared step: the content URL and the slot's params become custom targeting,
 * and an app builder interface, when one is set, may replace the builder. showAds sends a slot to
 * Teads or to a UEBannerView, and showNativeAds tries Facebook first and falls back to the ad
 * server. showFullScreenAds keeps one interstitial pending on the main-thread handler, which
 * cancelPendingFullAds and setEnableShowInterstitials can drop. Each new instance becomes the
 * shared one, so a subclass created after getInstance has made a base instance replaces it.
 */
package com.ue.projects.framework.dfplibrary.dfpparse.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ue.projects.framework.dfplibrary.dfp.InterstitialDFPFragment;
import com.ue.projects.framework.dfplibrary.dfp.interstitial.InterstitialDFPSingleton;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEDFPStructure;
import com.ue.projects.framework.dfplibrary.interfaces.UEDFPAdBuilderInterface;
import com.ue.projects.framework.dfplibrary.teads.UETeadsManager;
import com.ue.projects.framework.library.R;

import org.json.JSONException;

import java.util.Arrays;
import java.util.List;

/**
 * Entry point of the ads of a screen: which slots it has and where (from the ads file in
 * UEDFPStructureContainer), and the requests of banners, natives, Teads in-reads and
 * interstitials. An app extends it to adapt ad unit names; the last instance created is the one
 * getInstance returns.
 */
public class UEDFPHelper {

    /** Slot type of the ads placed inside a screen's list. */
    public static final String TYPE_HUECOS = "huecos";
    private static final String TAG = "UEDFPHelper";

    private static UEDFPHelper sInstance;

    /**
     * Main-looper handler, so the delayed interstitial runs on the UI thread where fragment
     * transactions happen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single pending interstitial; keeping the Runnable lets removeCallbacks cancel exactly
     * that one.
     */
    private Runnable pendingFullAd;
    /**
     * Checked both when an interstitial is scheduled and again when it fires.
     */
    private boolean enableShowInterstitials = true;

    protected UEDFPHelper() {
        // Registering here lets getInstance return the most recently created helper, subclasses
        // included.
        sInstance = this;
    }

    public static synchronized UEDFPHelper getInstance() {
        if (sInstance == null) {
            // The constructor stores itself in sInstance, so the result need not be kept.
            new UEDFPHelper();
        }
        return sInstance;
    }

    public static boolean isDFPStructureAvailable() {
        return UEDFPStructureContainer.getInstance().isDFPStructureAvailable();
    }

    /** Parses the ads file; a missing or malformed file leaves the loaded structure as it was. */
    public static void initAndroidStructureWithJson(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // The structure is replaced only when the whole parse succeeds; a JSONException from
            // any slot keeps the earlier file.
            UEDFPStructureContainer.getInstance().setDfpStructure(UEDFPParser.parse(json));
        } catch (JSONException e) {
            Log.e(TAG, "initAndroidStructureWithJson: malformed ads file", e);
        }
    }

    public UEDFPStructure getDfpStructure() {
        return UEDFPStructureContainer.getInstance().getDfpStructure();
    }

    public String getConfigValue(String key) {
        UEDFPStructure structure = getDfpStructure();
        // Null when no file is loaded or the key is missing from config.
        return structure != null ? structure.getConfig().get(key) : null;
    }

    public boolean isAdUnitValid(String adUnit) {
        return UEDFPStructureContainer.getInstance().getAdunitValue(adUnit) != null;
    }

    /** Seconds between refreshes of the visible slots; 0 when no file is loaded. */
    public Integer getAdsRefreshTime() {
        UEDFPStructure structure = getDfpStructure();
        return structure != null ? structure.getRefreshTime() : 0;
    }

    public String getVideoAdsUrl() {
        UEDFPStructure structure = getDfpStructure();
        return structure != null ? structure.getVideoAdsUrl() : null;
    }

    public void setEnableShowInterstitials(boolean enable) {
        enableShowInterstitials = enable;
        // Disabling drops the pending interstitial; enabling again does not bring it back.
        if (!enable) {
            cancelPendingFullAds();
        }
    }

    public List<UEAdItem> getAdsListByModel(String adUnit, String model, String customContentUrl) {
        return UEDFPStructureContainer.getInstance().getUEAdItemsListByModel(adUnit, model, customContentUrl, TYPE_HUECOS);
    }

    /** The list positions of the screen's slots, index-aligned with getAdsListByModel. */
    public Integer[] getAdsPositionsByModel(String adUnit, String model) {
        // Positions only, so no content URL is passed.
        List<UEAdItem> items = getAdsListByModel(adUnit, model, null);
        Integer[] positions = new Integer[items.size()];
        for (int i = 0; i < positions.length; i++) {
            // -1 for slots the file gave no position.
            positions[i] = items.get(i).getPosition();
        }
        return positions;
    }

    /** The index-th slot of a type of the model, placed in the ad unit; null when there is none. */
    public UEAdItem getCustomByModelInOrder(String adUnit, String model, String type, int index) {
        List<UEAdItem> items = UEDFPStructureContainer.getInstance().getUEAdItemsListByModel(adUnit, model, null, type);
        // Out-of-range indexes give null; with 2 slots, index 2 or -1 returns null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    protected AdManagerAdRequest buildRequest(UEAdItem item, boolean useAmazon, boolean interstitial) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // An empty or null URL is left off the request.
        if (!TextUtils.isEmpty(item.getContentUrl())) {
            builder.setContentUrl(item.getContentUrl());
        }
        for (String key : item.getParams().keySet()) {
            // String.valueOf turns any Bundle value into text, so an int 5 added with addParams
            // targets as "5".
            builder.addCustomTargeting(key, String.valueOf(item.getParams().get(key)));
        }
        UEDFPAdBuilderInterface appBuilder = UEDFPStructureContainer.getInstance().getAdBuilderInterface();
        if (appBuilder != null) {
            // The app's builder may return a different builder, and the returned one is the one
            // built.
            builder = interstitial ? appBuilder.appManagementInterstitialBuilder(builder, useAmazon)
                    : appBuilder.appManagementBuilder(builder, useAmazon);
        }
        return builder.build();
    }

    /**
     * Requests the slot's ad into view: a Teads in-read for Teads slots, else a banner (view must
     * be a UEBannerView). The outcome reaches listener.
     */
    public void showAds(View view, UEAdItem item, boolean loadAmazon, OnBannerViewListener listener) {
        // Checked first, so a Teads slot never loads as a banner, even inside a UEBannerView.
        if (item.isTypeTeads()) {
            try {
                // getTeadsId parses the ad unit id as a number, so a non-numeric id raises
                // NumberFormatException, which is reported below.
                UETeadsManager.Companion.getInstance().load(view, listener, getTeadsId(item.getAdUnitId()), geTeadsPageSlotUrl(), false);
            } catch (InterruptedException | NumberFormatException e) {
                // Load errors reach the same listener as an invalid request, just as a banner
                // failure would.
                listener.onBannerViewAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        } else if (view instanceof UEBannerView) {
            ((UEBannerView) view).loadAd(item, buildRequest(item, loadAmazon, false), listener);
        } else {
            // Any view other than a UEBannerView fails at once, with no request sent.
            listener.onBannerViewAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    /**
     * After the slot's delay, shows an interstitial kept from before or loads a new one in an
     * InterstitialDFPFragment of the activity. Nothing happens while interstitials are disabled or
     * once the activity has saved its state.
     */
    public void showFullScreenAds(final FragmentActivity activity, final UEAdItem item, String adUnit, final boolean useAmazon,
            final InterstitialDFPFragment.OnInterstitialDFPFragmentListener listener) {
        if (activity == null || item == null || !enableShowInterstitials) {
            return;
        }
        // Only the latest call survives; with a 3000 ms delay, a second call 1 s after the first
        // cancels the first, and only the second fires.
        cancelPendingFullAds();
        pendingFullAd = () -> {
            // Cleared before anything else, so a cancel after the runnable has run does nothing.
            pendingFullAd = null;
            // Rechecked when the runnable fires because the state may change during the delay, and
            // committing a fragment after state is saved throws.
            if (!enableShowInterstitials || activity.isFinishing() || listener.isStateSaved()) {
                return;
            }
            InterstitialDFPSingleton singleton = InterstitialDFPSingleton.getInstance();
            // A kept interstitial is shown only outside an interaction area, and showInterstitial
            // clears it so it shows once. Otherwise, in an interaction area or with none kept, a
            // new one is loaded through the fragment.
            if (!singleton.isInteractionArea() && singleton.showInterstitial(activity)) {
                return;
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .add(InterstitialDFPFragment.newInstance(item.getAdUnitId(), buildRequest(item, useAmazon, true), listener),
                            InterstitialDFPFragment.TAG)
                    .commit();
        };
        // Negative delays become 0, so the runnable still goes through the handler rather than
        // running inline.
        handler.postDelayed(pendingFullAd, Math.max(0, item.getDelay()));
    }

    public void cancelPendingFullAds() {
        if (pendingFullAd != null) {
            handler.removeCallbacks(pendingFullAd);
            pendingFullAd = null;
        }
    }

    /**
     * Requests a native ad for the slot: first from Facebook when the slot has a Facebook
     * placement, else (or when that fails) from the ad server.
     */
    public void showNativeAds(final Activity activity, final UEAdItem item, final OnFacebookNativeDFPViewListener listener) {
        if (activity == null) {
            return;
        }
        // Without a Facebook placement the slot goes straight to the ad server.
        if (TextUtils.isEmpty(item.getAdUnitFacebookId())) {
            loadDFPNative(activity, item, listener);
            return;
        }
        // Kept final so the listener can pass on this ad object itself.
        final com.facebook.ads.NativeAd facebookAd = new com.facebook.ads.NativeAd(activity, item.getAdUnitFacebookId());
        facebookAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                listener.onFacebookNativeViewContentAdLoaded(facebookAd, item);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any Facebook error falls back to the ad server with the same listener, so
                // onNativeViewAdFailed only ever reports ad server failures.
                loadDFPNative(activity, item, listener);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        facebookAd.loadAd();
    }

    private void loadDFPNative(Activity activity, final UEAdItem item, final OnFacebookNativeDFPViewListener listener) {
        // Native requests are built without Amazon and with the non-interstitial app builder.
        new NativeAdLoader(activity, item.getAdUnitId(), nativeAd -> listener.onNativeViewContentAdLoaded(nativeAd, item), new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onNativeViewAdFailed(item, errorCode);
            }
        }).loadAd(buildRequest(item, false, false));
    }

    /** Fills the facebook_native layout (inside a NativeAdLayout) with the ad and registers it. */
    public void fillFacebookNativeView(Activity activity, com.facebook.ads.NativeAd nativeAd, ViewGroup adView) {
        // Detaches the ad from views it was bound to before, so it can be bound to this layout,
        // for example when a list row is reused.
        nativeAd.unregisterView();
        setText(adView, R.id.facebook_native_ad_title, nativeAd.getAdvertiserName());
        setText(adView, R.id.facebook_native_ad_social_context, nativeAd.getAdSocialContext());
        setText(adView, R.id.facebook_native_ad_call_to_action, nativeAd.getAdCallToAction());
        setText(adView, R.id.native_ad_sponsored_label, nativeAd.getSponsoredTranslation());
        View callToAction = adView.findViewById(R.id.facebook_native_ad_call_to_action);
        if (callToAction != null) {
            // INVISIBLE keeps the button's space, so the layout does not shift.
            callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        }
        ViewGroup choices = adView.findViewById(R.id.facebook_native_ad_choices_icon_container);
        // AdOptionsView needs the enclosing NativeAdLayout; without one the choices container is
        // left as it is.
        if (choices != null && adView.getParent() instanceof NativeAdLayout) {
            choices.removeAllViews();
            choices.addView(new AdOptionsView(activity, nativeAd, (NativeAdLayout) adView.getParent()));
        }
        MediaView media = adView.findViewById(R.id.facebook_native_ad_media);
        ImageView icon = adView.findViewById(R.id.facebook_native_ad_icon);
        View title = adView.findViewById(R.id.facebook_native_ad_title);
        // Only the title and the call to action are registered as clickable views.
        nativeAd.registerViewForInteraction(adView, media, icon, Arrays.asList(title, callToAction));
    }

    /** Puts the ad's texts in the views the NativeAdView names and hands it the ad. */
    public void fillNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The asset views are registered before setNativeAd, so the ad SDK knows which view shows
        // which asset.
        adView.setHeadlineView(adView.findViewById(R.id.dfp_native_unified_headline));
        adView.setBodyView(adView.findViewById(R.id.dfp_native_unified_body));
        adView.setAdvertiserView(adView.findViewById(R.id.dfp_native_unified_advertiser));
        adView.setMediaView(adView.findViewById(R.id.dfp_native_unified_media));
        // Id 0 makes setText use the given view itself rather than search inside it.
        setText(adView.getHeadlineView(), 0, nativeAd.getHeadline());
        setText(adView.getBodyView(), 0, nativeAd.getBody());
        setText(adView.getAdvertiserView(), 0, nativeAd.getAdvertiser());
        adView.setNativeAd(nativeAd);
    }

    private static void setText(View parent, int id, String text) {
        // A null parent gives null, and id 0 gives the parent itself.
        View view = parent == null || id == 0 ? parent : parent.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            // Empty or null text hides the view so it takes no space.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    protected String geTeadsPageSlotUrl() {
        // Empty by default; apps override it to give Teads a page URL.
        return "";
    }

    protected int getTeadsId(String adUnit) {
        // The Teads id is the ad unit id as a number, e.g. "84242" gives 84242; showAds catches
        // the failure for non-numeric ids.
        return Integer.parseInt(adUnit);
    }

    /** When true every slot starts hidden and only shows once an ad loads. */
    public boolean forceDinamicAd() {
        // False by default; an app overrides it to change every slot's behaviour.
        return false;
    }

    public boolean reloadAdsWhenVisibilityChanges() {
        // False by default; an app overrides it to turn the reload on.
        return false;
    }

    /** Outcome of showNativeAds. */
    public interface OnFacebookNativeDFPViewListener {
        /**
         * Facebook filled the slot; fillFacebookNativeView can bind the ad.
         */
        void onFacebookNativeViewContentAdLoaded(com.facebook.ads.NativeAd nativeAd, UEAdItem item);

        /**
         * The ad server filled the slot, directly or after Facebook failed; fillNativeAdView can
         * bind the ad.
         */
        void onNativeViewContentAdLoaded(NativeAd nativeAd, UEAdItem item);

        /**
         * The ad server failed, with its error code; a Facebook failure alone never reaches here.
         */
        void onNativeViewAdFailed(UEAdItem item, int errorCode);
    }
}
