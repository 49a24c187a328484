/*
 * Holds one ad slot as the parser read it, plus the ad unit id, segment and content URL it gets
 * once it is placed in a screen. The first constructor copies the parsed values and turns the
 * ueAdParams array into the params Bundle of targeting keys. The copy constructor rebuilds that
 * Bundle from the model's ueAdParams array and not from the model's Bundle. So extras added to the
 * model with addParams never reach its copies, and buildRequest reads whatever the copy's Bundle
 * holds when the request is made.
 */
package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

/**
 * One ad slot of a model, resolved against an ad unit: its kind (id: "banner", "native",
 * "interstitial", "roba_teads"...), where it goes (position in the list, or a fixed place such as
 * "bottom") and how it is requested (ad unit id, sizes, targeting params, content URL).
 */
public class UEAdItem {
    /**
     * The only type value isTypeTeads matches; the parser gives "dfp" to slots without a type.
     */
    public static final String TYPE_TEADS = "teads";

    private String id;
    private String type;
    /**
     * List index of the slot; the parser stores -1 when the file gives none.
     */
    private int position;
    private String fixedPosition;
    private String adUnitId;
    private String adUnitSegment;
    private String adUnitSufix;
    private String adUnitFacebookId;
    private String contentUrl;
    private String urlAds;
    private AdSize[] sizes;
    private UEAdParam[] ueAdParams;
    /**
     * Starts empty so getParams never returns null; setParams keeps this by putting an empty
     * Bundle in place of null.
     */
    private Bundle params = new Bundle();
    private boolean preload;
    private boolean refresh;
    private boolean dinamic;
    private boolean hideLabel;
    /**
     * Milliseconds that showFullScreenAds waits before its interstitial; negative values act as 0
     * there.
     */
    private long delay;
    /**
     * At least 1 for parsed slots, since the parser raises 0 or negative values to 1.
     */
    private int frequency = 1;

    public UEAdItem(String id, String type, int position, String fixedPosition, String adUnitSufix, String adUnitFacebookId,
            String urlAds, AdSize[] sizes, UEAdParam[] ueAdParams, boolean preload, boolean refresh, boolean dinamic,
            boolean hideLabel, long delay, int frequency) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.fixedPosition = fixedPosition;
        this.adUnitSufix = adUnitSufix;
        this.adUnitFacebookId = adUnitFacebookId;
        this.urlAds = urlAds;
        this.sizes = sizes;
        this.ueAdParams = ueAdParams;
        this.preload = preload;
        this.refresh = refresh;
        this.dinamic = dinamic;
        this.hideLabel = hideLabel;
        this.delay = delay;
        this.frequency = frequency;
        // A key that appears twice keeps the value of the later param.
        if (ueAdParams != null) {
            for (UEAdParam param : ueAdParams) {
                params.putString(param.getKey(), param.getValue());
            }
        }
    }

    /**
     * The slot of a model placed in one ad unit: a copy with its own params, so what a screen
     * adds to one slot never reaches the model or another screen.
     */
    public UEAdItem(UEAdItem model, String adUnitId, String adUnitSegment, String contentUrl) {
        this(model.id, model.type, model.position, model.fixedPosition, model.adUnitSufix, model.adUnitFacebookId,
                model.urlAds, model.sizes, model.ueAdParams, model.preload, model.refresh, model.dinamic,
                model.hideLabel, model.delay, model.frequency);
        // Only this constructor sets the ad unit fields, so slots built directly from the file
        // return null from getAdUnitId.
        this.adUnitId = adUnitId;
        this.adUnitSegment = adUnitSegment;
        this.contentUrl = contentUrl;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getFixedPosition() {
        return fixedPosition;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitSegment() {
        return adUnitSegment;
    }

    public String getAdUnitSufix() {
        return adUnitSufix;
    }

    public String getAdUnitFacebookId() {
        return adUnitFacebookId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getUrlAds() {
        return urlAds;
    }

    public AdSize[] getSizes() {
        return sizes;
    }

    public UEAdParam[] getUEAdParams() {
        return ueAdParams;
    }

    /**
     * The live Bundle; a change made through it shows up in the next request built for this slot.
     */
    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    public void addParams(Bundle extra) {
        if (extra != null) {
            // putAll overwrites keys that are already present, so a screen's value replaces the
            // one from the file.
            params.putAll(extra);
        }
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isDinamic() {
        return dinamic;
    }

    public boolean isHideLabel() {
        return hideLabel;
    }

    public long getDelay() {
        return delay;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * Exact, case-sensitive match, so "Teads" does not count.
     */
    public boolean isTypeTeads() {
        return TYPE_TEADS.equals(type);
    }
}
