package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

import java.util.List;

/**
 * The slots of one type of a model ("interstitial", "huecos"...) placed in one ad unit.
 */
public class UEAdUnit {
    private final List<UEAdItem> items;

    public UEAdUnit(List<UEAdItem> items) {
        this.items = items;
    }

    /**
     * An out-of-range index gives null instead of throwing.
     */
    public UEAdItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
