// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): a native
// unit. There is no recommendation service here, so every fetch ends, on the main thread, with
// onRecommendationsFailed saying no recommendations were found.
package com.cyratra.android.tblnative;

import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.listeners.TBLNativeListener;

public class TBLNativeUnit {
    private final String placement;
    private final TBLPublisherInfo publisherInfo;

    TBLNativeUnit(String placement, TBLPublisherInfo publisherInfo, TBLRequestData requestData, TBLNativeListener listener) {
        this.placement = placement;
        this.publisherInfo = publisherInfo;
    }

    public void fetchRecommendations(TBLRecommendationRequestCallback callback) {
        final Exception noRecommendations = new Exception("No recommendations for placement " + placement
                + " of publisher " + publisherInfo.getPublisherName());
        new Handler(Looper.getMainLooper()).post(() -> callback.onRecommendationsFailed(noRecommendations));
    }
}
