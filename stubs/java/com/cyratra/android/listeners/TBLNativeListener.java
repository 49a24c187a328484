// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): the
// listener of a native unit's clicks and events.
package com.cyratra.android.listeners;

public interface TBLNativeListener {
    boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData);

    void onEvent(int actionType, String data);
}
