// Stand-in for the audience SDK (com.welredor.android, served by no registry): adds the
// user's audience segments to an ad request. The stand-in SDK computes no segments, so the request
// is handed back without targeting.
package com.welredor.android.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.welredor.android.Welredor;

public final class AdManagerAdRequestUtils {
    private AdManagerAdRequestUtils() {}

    public static AdManagerAdRequest.Builder addWelredorTargeting(AdManagerAdRequest.Builder builder, Welredor welredor) {
        return builder;
    }
}
