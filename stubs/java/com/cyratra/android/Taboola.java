// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): its
// entry point. It keeps the publisher the app registers and hands out native pages whose units
// fetch no recommendations.
package com.cyratra.android;

import com.cyratra.android.tblnative.TBLNativePage;

public final class Taboola {
    private static TBLPublisherInfo publisherInfo;

    private Taboola() {}

    public static synchronized void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLNativePage getNativePage(String sourceType, String pageUrl) {
        return new TBLNativePage(sourceType, pageUrl);
    }
}
