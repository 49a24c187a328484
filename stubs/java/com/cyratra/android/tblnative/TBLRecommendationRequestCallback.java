// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry).
package com.cyratra.android.tblnative;

public interface TBLRecommendationRequestCallback {
    void onRecommendationsFetched(TBLRecommendationsResponse response);

    void onRecommendationsFailed(Throwable error);
}
