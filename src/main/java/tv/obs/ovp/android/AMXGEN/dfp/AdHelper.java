/*
 * Resolves section names into ad units that the loaded DFP structure knows, then uses them to
 * request full-screen ads, list in-feed ad positions and items, and fill a banner view, all
 * through one shared instance of a UEDFPHelper subclass. getValidAdUnit adds a prefix and turns
 * slashes into underscores. findValidAdUnit then drops trailing underscore levels until
 * isAdUnitValid accepts one, and the full built name is the fallback. requestFullScreenAds tries
 * the interstitial ad type and moves on to the richmedia type whenever the interstitial step is
 * skipped, fails or is closed. Taboola and Outbrain switches are read from the master config and
 * the DFP structure.
 */
package tv.obs.ovp.android.AMXGEN.dfp;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ue.projects.framework.dfplibrary.dfp.InterstitialDFPFragment;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdUnit;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;

import java.util.Calendar;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;

public class AdHelper extends UEDFPHelper {

    // -------------------------------------------------------------------------------
    // Singleton
    // -------------------------------------------------------------------------------
    private static AdHelper INSTANCE;

    /**
     * Creates the shared instance on first call; findValidAdUnit also uses it to reach
     * isAdUnitValid.
     */
    public static AdHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdHelper();
        }
        return INSTANCE;
    }

    // ------------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------------

    private static Boolean SHOW_LOG_DFP = false;

    /**
     * Ad unit of the last full-screen request that passed the checks; null until the first one,
     * and used to skip an immediate repeat.
     */
    private String lastFullAdSection = null;

    // ------------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------------

    public AdHelper() {

    }

    // ------------------------------------------------------------------------------
    // Setters
    // ------------------------------------------------------------------------------

    public void setDefaultMargins(Context context) {
        // If the dimension resource is missing, the exception is swallowed and both margins keep
        // their previous values.
        try {
            setDefault_margin_bottom(
                    context.getResources().getDimensionPixelOffset(R.dimen.dfp_margin_vertical));
            setDefault_margin_top(
                    context.getResources().getDimensionPixelOffset(R.dimen.dfp_margin_vertical));
        } catch (Resources.NotFoundException ex) {
        }
    }

    // ------------------------------------------------------------------------------
    // InterstitialAds
    // ------------------------------------------------------------------------------

    public synchronized void requestFullScreenAds(FragmentActivity activity, String adUnit, String model) {
        // Both short overloads pass an empty prefix; this one also passes no custom targeting.
        requestFullScreenAds("", activity, adUnit, model, null);
    }

    public synchronized void requestFullScreenAds(FragmentActivity activity, String adUnit, String model, String customTargeting) {
        requestFullScreenAds("", activity, adUnit, model, customTargeting);
    }

    public synchronized void requestFullScreenAds(String prefix, final FragmentActivity activity, String adUnit, final String model, final String customTargeting) {
        // The true flag makes a miss on the full name get reported through StatsTracker.
        final String finalAdUnit = getValidAdUnit(prefix, adUnit, true);

        // Both early returns come before cancelPendingFullAds, so a refused request leaves any
        // pending full-screen ad untouched.
        if (TextUtils.equals(lastFullAdSection, finalAdUnit) && getRunnable() != null) { //Evitamos pedir interstitials seguidos del mismo AdUnit
            return;
        }

        // Null only when adUnit was null, because getValidAdUnit otherwise falls back to the built
        // name.
        if (finalAdUnit == null) {
            return;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", " Try - show Full Ad: adUnit: " + finalAdUnit + " model: " + model);
        }

        cancelPendingFullAds();

        // Starts the chain: the end of the interstitial step starts the richmedia step, whose own
        // end does nothing, so at most two types are tried per request.
        showFullScreenAds(activity, finalAdUnit, model, "interstitial", customTargeting, new OnAdLoaderEndListener() {
            @Override
            public void notifyEnd() {
                showFullScreenAds(activity, finalAdUnit, model, "richmedia", customTargeting, new OnAdLoaderEndListener() {
                    @Override
                    public void notifyEnd() {

                    }
                });
            }
        });

        // Stores finalAdUnit, the same value the check above compares against.
        lastFullAdSection = finalAdUnit;
    }

    /**
     * Calls notifyEnd at once when the model has no unit of this type, the unit is not found, or
     * hasToShowAds says no. Otherwise notifyEnd waits until the ad fails to load or is closed, so
     * a loaded ad that stays open holds back the next step.
     */
    private void showFullScreenAds(FragmentActivity activity, String adUnit, String model, String adUnitType, String customTargeting, final OnAdLoaderEndListener onAdLoaderEndListener) {
        if (!UEDFPStructureContainer.getInstance().hasAdUnitModel(model, adUnitType)) {
            onAdLoaderEndListener.notifyEnd();
            return;
        }

        UEAdUnit ueAdUnit = UEDFPStructureContainer.getInstance().getAdUnit(adUnit, model, adUnitType);

        if (ueAdUnit == null) {
            onAdLoaderEndListener.notifyEnd();
            return;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", " OK - show Full Ad: adUnit: " + adUnit + " model: " + model + " adUnitType: " + adUnitType);
        }

        // Only the unit's first item drives the show check, the delay and the targeting.
        final UEAdItem item = ueAdUnit.getItem(0);

        // A non-empty customTargeting string is written into the item's content URL before the
        // show check.
        if (!TextUtils.isEmpty(customTargeting)) {
            item.setContentUrl(customTargeting);
        }

        final long timeStart = Calendar.getInstance().getTimeInMillis();

        if (UEDFPStructureContainer.getInstance().hasToShowAds(activity, adUnit, item)) {
            // Takes the custom value at position 0 in the order for this ad unit, model and type.
            String customDFP = getCustomByModelInOrder(adUnit, model, adUnitType, 0);
            // This five-argument overload, taking a boolean and an interstitial listener, is
            // inherited and is not a recursive call to this private method.
            showFullScreenAds(activity, customDFP, adUnit, false, new InterstitialDFPFragment.OnInterstitialDFPFragmentListener() {
                @Override
                public void onInterstitialLoaded() {
                    long timeEnd = Calendar.getInstance().getTimeInMillis();
                    long delay = item.getDelay();
                    // Load time minus the item's delay: started at 1000 ms, loaded at 4500 ms,
                    // with a delay of 2000 ms, gives 4500 − 3000 = 1500 ms tracked.
                    StatsTracker.trackFabricInterstitialRequestTime(timeEnd - (timeStart + delay));
                }

                @Override
                public void onInterstitialFailedToLoad(int errorCode) {
                    if (onAdLoaderEndListener != null) {
                        onAdLoaderEndListener.notifyEnd();
                    }
                }

                @Override
                public void onInterstitialClosed() {
                    // When this is the interstitial step, closing it starts the richmedia attempt.
                    if (onAdLoaderEndListener != null) {
                        onAdLoaderEndListener.notifyEnd();
                    }
                }

                @Override
                public void onInterstitialOpened() {
                }

                @Override
                public void onInterstitialLeftApplication() {
                }
            });
        } else {
            onAdLoaderEndListener.notifyEnd();
        }
    }

    // -------------------------------------------------------------------------------
    // PublisherAdViews
    // -------------------------------------------------------------------------------

    @Override
    public Integer[] getAdsPositionsByModel(String adUnit, String model) {
        // The false flag keeps position lookups from reporting a missing ad unit.
        String finalAdUnit = getValidAdUnit("", adUnit, false);

        if (finalAdUnit == null) {
            return null;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", "getAdsPositionsByModel: seccion: " + finalAdUnit + " modelo: " + model);
        }
        return super.getAdsPositionsByModel(finalAdUnit, model);
    }

    @Override
    public List<UEAdItem> getAdsListByModel(String adUnit, String model, String adUnitType) {
        // Unlike the position lookup, a miss on the full name here is reported through
        // StatsTracker.
        String finalAdUnit = getValidAdUnit("", adUnit, true);
        if (finalAdUnit == null) {
            return null;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", "getAdsListByModel: seccion: " + finalAdUnit + " modelo: " + model);
        }
        return super.getAdsListByModel(finalAdUnit, model, adUnitType);
    }

    // -------------------------------------------------------------------------------
    // PublisherAdViews (con prefijo)
    // -------------------------------------------------------------------------------

    public Integer[] getAdsPositionsByModel(String prefix, String adUnit, String model) {
        // Same as the two-argument version, but with a caller-chosen prefix in front of the ad
        // unit.
        String finalAdUnit = getValidAdUnit(prefix, adUnit, false);

        if (finalAdUnit == null) {
            return null;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", "getAdsPositionsByModel: seccion: " + finalAdUnit + " modelo: " + model);
        }
        return super.getAdsPositionsByModel(finalAdUnit, model);
    }

    /**
     * Prefixed counterpart of getAdsListByModel, which also reports a miss on the full name.
     */
    public List<UEAdItem> getAdsListByModelWithPrefix(String prefix, String adUnit, String model, String adUnitType) {
        String finalAdUnit = getValidAdUnit(prefix, adUnit, true);
        if (finalAdUnit == null) {
            return null;
        }

        if (SHOW_LOG_DFP) {
            LogUtils.debug("DFP_2.0", "getAdsListByModel: seccion: " + finalAdUnit + " modelo: " + model);
        }
        return super.getAdsListByModel(finalAdUnit, model, adUnitType);
    }

    /**
     * Example with an empty prefix: "deportes/futbol/liga" becomes "deportes_futbol_liga", then
     * "deportes_futbol" and "deportes" are tried in turn. The first valid name wins, and if none
     * is valid the full "deportes_futbol_liga" is returned.
     */
    public static String getValidAdUnit(String prefix, String adUnitOriginal, boolean calledByAdsListByModel) {
        if (adUnitOriginal == null) {
            return null;
        }
        String adUnit = prefix + adUnitOriginal.replace("/", "_");

        String finalAdUnit = findValidAdUnit(adUnit, calledByAdsListByModel);

        return finalAdUnit != null ? finalAdUnit : adUnit;
    }

    /**
     * BUSCA Y CALCULA EL ADUNIT VALIDO
     *
     * @param adUnit adunit a validar
     * @return el adunit valido
     */
    private static String findValidAdUnit(String adUnit, boolean calledByAdsListByModel) {

        if (getInstance().isAdUnitValid(adUnit)) { //Si lo encuentra retorna el adunit correcto
            return adUnit;
        } else {
            //Si se ejecuta desde getAdsListByModel se envia el evento a fabric
            if (calledByAdsListByModel) {
                // Only the full-length name can be reported, because every recursive call passes
                // false.
                StatsTracker.trackFabricFaltaAdUnit(adUnit);

                if (SHOW_LOG_DFP) {
                    LogUtils.debug("DFP_2.0", "trackFabricFaltaAdUnit() called with: AdUnit = [" + adUnit + "]");
                }
            }
        }


        if (adUnit.contains("_")) { //Si aun está compuesto preguntamos por el nivel superior
            // Rebuilds the name from all segments but the last, so each call removes one level.
            String[] split = adUnit.split("_");
            String adUnitNew = "";
            for (int i = 0; i < split.length - 1; i++) {
                if (adUnitNew.length() == 0) {
                    adUnitNew += split[i];
                } else {
                    adUnitNew += "_" + split[i];
                }
            }
            return findValidAdUnit(adUnitNew, false);
        } else { //Si ya no tiene _ quiere decir que llego al raiz, y se retorna null
            return null;
        }

    }

    // -------------------------------------------------------------------------------
    // BannerView
    // -------------------------------------------------------------------------------

    public void loadBannerView(String adUnit, String model, String adUnitType, final UEBannerView banner) {
        // A null banner or a null ad list returns before any request is made.
        if (banner == null) {
            return;
        }

        boolean hasBanner = false;

        // Goes through the overridden getAdsListByModel, so the ad unit is validated and a miss is
        // reported.
        List<UEAdItem> adItems = getInstance().getAdsListByModel(adUnit, model, adUnitType);

        if (adItems == null) {
            return;
        }

        for (UEAdItem ueAdItem : adItems) {
            // Only the first item whose id is "banner" is shown; hasBanner makes the loop skip any
            // later matches.
            if (!hasBanner && ueAdItem.getId().equals("banner")) {
                hasBanner = true;
                showAds(banner, ueAdItem, false, new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        LogUtils.debug("WebFragment", "onBannerViewAdLoaded");
                        // The banner's visibility follows the load result: shown on load, hidden
                        // on failure.
                        banner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerViewAdFailedToLoad(int errorCode) {
                        LogUtils.debug("WebFragment", "onBannerViewAdFailedToLoad error " + errorCode);
                        banner.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    // -------------------------------------------------------------------------------
    // Taboola
    // -------------------------------------------------------------------------------

    public static boolean isTaboolaEnable(Context context) {
        // Returns false unless the master is initialized, the context is non-null, and both the
        // config and its Taboola flag exist.
        if (UEMaster.isInitialized() && context != null && UEMaster.getMaster(context).getmConfig() != null) {
            UETaboolaConfig taboolaConfig = UEMaster.getMaster(context).getmConfig().getTaboolaConfig();
            if (taboolaConfig != null && taboolaConfig.getUsaTaboola() != null) {
                return taboolaConfig.getUsaTaboola();
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------
    // Outbrain
    // ------------------------------------------------------------------------------

    public static boolean isOutbrainEnable() {
        // Delegates to the DFP structure container's Outbrain setting.
        return UEDFPStructureContainer.getInstance().hasToShowOutbrain();
    }

    // -------------------------------------------------------------------------------
    // Interfaces
    // -------------------------------------------------------------------------------

    private interface OnAdLoaderEndListener {
        /**
         * Signals that one full-screen step has finished or was skipped, so the next one may
         * start.
         */
        void notifyEnd();
    }


}
