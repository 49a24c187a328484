// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): the
// placements of a fetch, by name.
package com.cyratra.android.tblnative;

import java.util.Map;

public class TBLRecommendationsResponse {
    private final Map<String, TBLPlacement> placementsMap;

    public TBLRecommendationsResponse(Map<String, TBLPlacement> placementsMap) {
        this.placementsMap = placementsMap;
    }

    public Map<String, TBLPlacement> getPlacementsMap() {
        return placementsMap;
    }
}
