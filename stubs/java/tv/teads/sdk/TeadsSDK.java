// Stand-in for the Teads SDK's TeadsSDK (the SDK is not served): placements it creates never fill.
package tv.teads.sdk;

import android.content.Context;

public final class TeadsSDK {
    private TeadsSDK() {}

    public static InReadAdPlacement createInReadPlacement(Context context, int pid, AdPlacementSettings settings) {
        return new InReadAdPlacement(pid);
    }
}
