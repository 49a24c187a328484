package com.ue.projects.framework.dfplibrary.interfaces;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Lets the app add its own data (targeting, publisher-provided id) to every ad request before it
 * is built: banners and natives through appManagementBuilder, interstitials through
 * appManagementInterstitialBuilder.
 */
public interface UEDFPAdBuilderInterface {
    /**
     * Both methods return a builder, so an implementation may add to the one given and return it,
     * or return another.
     */
    AdManagerAdRequest.Builder appManagementBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer);

    AdManagerAdRequest.Builder appManagementInterstitialBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer);
}
