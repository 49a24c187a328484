package com.ue.projects.framework.dfplibrary.dfpparse.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdUnit;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEDFPStructure;
import com.ue.projects.framework.dfplibrary.interfaces.UEDFPAdBuilderInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds the parsed ads file and answers which slots a screen has: a screen names its ad unit key
 * (e.g. "portadilla_futbol") and its model (e.g. "portadilla"); each slot of the model is placed in
 * the ad unit, whose id is the file's network followed by the unit's path and the slot's sufix.
 */
public class UEDFPStructureContainer {

    private static final String PREFS_FREQUENCY = "ue_dfp_frequency";
    private static UEDFPStructureContainer instance;

    /**
     * Readers copy this field into a local before use, so a concurrent setDfpStructure cannot turn
     * it null between the null check and the read.
     */
    private volatile UEDFPStructure dfpStructure;
    private UEDFPAdBuilderInterface adBuilderInterface;

    public static synchronized UEDFPStructureContainer getInstance() {
        if (instance == null) {
            instance = new UEDFPStructureContainer();
        }
        return instance;
    }

    public void setDfpStructure(UEDFPStructure dfpStructure) {
        this.dfpStructure = dfpStructure;
    }

    public UEDFPStructure getDfpStructure() {
        return dfpStructure;
    }

    public boolean isDFPStructureAvailable() {
        return dfpStructure != null;
    }

    public void setAdBuilderInterface(UEDFPAdBuilderInterface adBuilderInterface) {
        this.adBuilderInterface = adBuilderInterface;
    }

    public UEDFPAdBuilderInterface getAdBuilderInterface() {
        return adBuilderInterface;
    }

    public boolean hasToShowAmazonAds() {
        UEDFPStructure structure = dfpStructure;
        return structure != null && structure.isAmazon();
    }

    /** The ad unit path of a key, or null when no file is loaded or the key is not in it. */
    public String getAdunitValue(String adUnit) {
        UEDFPStructure structure = dfpStructure;
        return structure != null && adUnit != null ? structure.getAdUnits().get(adUnit) : null;
    }

    public boolean hasAdUnitModel(String model, String type) {
        return !getModelSlots(model, type).isEmpty();
    }

    public UEAdUnit getAdUnit(String adUnit, String model, String type) {
        List<UEAdItem> items = getUEAdItemsListByModel(adUnit, model, null, type);
        // Null rather than an empty unit when the model has no slots of this type or the ad unit
        // key is unknown.
        return items.isEmpty() ? null : new UEAdUnit(items);
    }

    /**
     * The slots of one type of a model placed in the ad unit, in the file's order; empty when the
     * file, the ad unit or the model is missing.
     */
    public List<UEAdItem> getUEAdItemsListByModel(String adUnit, String model, String contentUrl, String type) {
        String segment = getAdunitValue(adUnit);
        List<UEAdItem> slots = getModelSlots(model, type);
        if (segment == null || slots.isEmpty()) {
            // A new list on every path, so callers may modify what they get without touching the
            // parsed file.
            return new ArrayList<>();
        }
        String network = dfpStructure.getNetwork();
        List<UEAdItem> items = new ArrayList<>(slots.size());
        for (UEAdItem slot : slots) {
            // The sufix is appended with no separator, so it carries its own: network "123",
            // segment "home" and sufix "_top" give "123/home_top". Teads slots use the sufix alone
            // as the whole id.
            String adUnitId = slot.isTypeTeads() ? slot.getAdUnitSufix() : network + "/" + segment + slot.getAdUnitSufix();
            items.add(new UEAdItem(slot, adUnitId, segment, contentUrl));
        }
        return items;
    }

    /**
     * Frequency capping of full-screen ads: each request for the ad unit is counted, and only
     * every item.getFrequency()-th one is shown (1 shows them all).
     */
    public boolean hasToShowAds(Context context, String adUnit, UEAdItem item) {
        if (context == null || item == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FREQUENCY, Context.MODE_PRIVATE);
        // Counts are kept per ad unit and item id, so the same item in two ad units is capped
        // separately.
        String key = adUnit + "|" + item.getId();
        int count = prefs.getInt(key, 0) + 1;
        // With frequency 3, requests 1 and 2 store 1 and 2 and are not shown. Request 3 is shown
        // and resets the count to 0. A frequency of 0 or 1 shows every request.
        boolean show = count >= item.getFrequency();
        prefs.edit().putInt(key, show ? 0 : count).apply();
        return show;
    }

    private List<UEAdItem> getModelSlots(String model, String type) {
        UEDFPStructure structure = dfpStructure;
        if (structure == null || TextUtils.isEmpty(model)) {
            return Collections.emptyList();
        }
        Map<String, List<UEAdItem>> types = structure.getModels().get(model);
        List<UEAdItem> slots = types != null ? types.get(type) : null;
        // Returns the structure's own list, not a copy, so it is only read here.
        return slots != null ? slots : Collections.<UEAdItem>emptyList();
    }
}
