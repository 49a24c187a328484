// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): the
// recommended items of one placement.
package com.cyratra.android.tblnative;

import java.util.List;

public class TBLPlacement {
    private final List<TBLRecommendationItem> items;

    public TBLPlacement(List<TBLRecommendationItem> items) {
        this.items = items;
    }

    public List<TBLRecommendationItem> getItems() {
        return items;
    }
}
