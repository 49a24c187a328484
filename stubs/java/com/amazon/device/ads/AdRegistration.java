// Stand-in for the Amazon Publisher Services ads SDK's AdRegistration (the SDK is not served):
// registration succeeds and the MRAID settings are accepted; no bids are ever requested.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {}

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) instance = new AdRegistration();
        return instance;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {}

    public static void setMRAIDPolicy(MRAIDPolicy policy) {}
}
