/*
 * Sets up ad slots on top of the UEDFPHelper base. It resolves section ad unit names against the
 * parsed ad structure, loads that structure from the network with a stored copy as fallback, and
 * decides whether a full-screen interstitial may be shown. Banner loading goes from an ad unit and
 * model to a list of UEAdItem, picks the "banner" item, sizes the slot and calls showAds. The
 * listener passed to showAds switches visibility of the slot, its label and any RecyclerView row.
 * One lazily created instance serves the config lookups that the static helpers need, and two
 * default shared preference flags turn on debug text in banner labels.
 */
package com.telnoto.marca.dfp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdSize;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.PurchaseActivity;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.parserstasks.ParseDFPTask;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.PersistentData;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.InterstitialDFPFragment;
import com.ue.projects.framework.dfplibrary.dfp.views.BannerView;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdParam;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdUnit;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;

import io.didomi.sdk.Didomi;

import java.util.Calendar;
import java.util.List;

/**
 * Class with different help methods for ads
 */
public class AdHelper extends UEDFPHelper {

    /**
     * Keys looked up in the ad configuration through getConfigValue; of these, only the
     * interstitial day count, the force-dinamic flag and the visibility reload flag are read in
     * this class.
     */
    public static final String CONFIG_INDICE_ANTICIPADO_KEY = "indice_anticipado";
    public static final String CONFIG_VIDEO_KEY = "video_key";
    public static final String CONFIG_FORCE_DINAMIC = "force_dinamic_ad";
    public static final String CONFIG_RELOAD_AD_WHEN_VISIBILITY_CHANGES = "reload_ad_when_visibility_changes";
    public static final String CONFIG_DIAS_SIN_INTERSTITIALS_KEY  = "dias_not_show_interstitial";
    public static final String CONFIG_MARCAPRO_TIMES = "frecuencia_oferta_marca_pro";
    public static final String CONFIG_MARCAPRO = "ofrecer_marca_pro_cada_n_paginas";

    /**
     * Sent to trackFabricInterstitialPedido as the status for a successful load, next to the
     * failure codes passed through onInterstitialFailedToLoad.
     */
    private static final int INTERSTITIAL_LOADED_OK = -1;
    /**
     * Always false, so every LogUtils.debug block guarded by it is skipped.
     */
    private static final Boolean SHOW_LOG_DFP = false;
    private static AdHelper INSTANCE;

    /**
     * Created on the first call and reused afterwards; the static helpers below route validity and
     * config checks through this instance.
     */
    public static AdHelper getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AdHelper();
        }
        return INSTANCE;
    }

    /**
     * Builds the section name by adding the prefix and turning every slash into an underscore, so
     * prefix "" and "a/b" give "a_b". If the structure accepts the built name it is returned,
     * otherwise the built name is returned unchanged, so only a null input yields null.
     */
    private static String getValidAdUnit(String prefix, String secAdUnit){
        if (secAdUnit == null){
            return null;
        }
        String sectionAdUnit = prefix + secAdUnit.replace("/", "_");
        String validAdUnit = findValidAdUnit(sectionAdUnit);
        return validAdUnit != null ? validAdUnit : sectionAdUnit;
    }


    /**
     * Unlike getValidAdUnit there is no fallback to the built name: a null from findValidAdUnit
     * goes straight to getAdunitValue.
     */
    public static String getValidVideoAdUnit(String prefix, String secAdUnit){
        if (secAdUnit == null){
            return null;
        }
        String sectionAdUnit = findValidAdUnit(prefix + secAdUnit.replace("/", "_"));
        return UEDFPStructureContainer.getInstance().getAdunitValue(sectionAdUnit);
    }

    /**
     * Returns the name only when the ad structure has been loaded and the singleton reports the
     * name valid; otherwise it returns null, which each caller handles in its own way.
     */
    private static String findValidAdUnit(String adUnit){
        if (!UEDFPStructureContainer.getInstance().isDFPStructureAvailable()){
            return null;

        }
        if(getInstance().isAdUnitValid(adUnit)) {
            if (SHOW_LOG_DFP) {
                LogUtils.debug("DFP_2.0", "Valid AdUnit = [" + adUnit + "]");
            }
            return adUnit;
        }
        return null;
    }

    /**
     * Requests the ad structure only when it is not yet available and the edition has a non-empty
     * ad URL. A successful response is parsed and saved under "DFP_JSON". On error the last saved
     * copy is parsed instead, so a structure from an earlier run can still be used.
     */
    public static void checkAdsStructure(final Context context){
        Log.d("LOADING_INIT_CONF", "checkAdsStructure: try to loading ads");
        if (!isDFPStructureAvailable()){
            if (!TextUtils.isEmpty(UEMaster.getMaster(context).getEdition().getUrlDfp())){
                Log.d("LOADING_INIT_CONF", "enter in load ads");
                final String getUrlDFP = UEMaster.getMaster(context).getEdition().getUrlDfp();
                if ( context != null && getUrlDFP  != null )
                    VolleyConnection.Companion.getInstance(context).createGetRequest(getUrlDFP, true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d("LOADING_INIT_CONF", "dfp loaded");
                            // Parsing starts before the response is persisted; both happen on
                            // every success.
                            ParseDFPTask task = new ParseDFPTask(result, null);
                            task.execute(context);
                            PersistentData.setString(context, "DFP_JSON", result);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            Log.d("LOADING_INIT_CONF", "ERROR LOADING DFP");
                            // Volley leaves networkResponse null for errors without an HTTP
                            // response, so only failures that carry a status code are tracked.
                            if ( error.networkResponse != null ) {
                                StatsTracker.trackFallaFichero(context, "DFP", getUrlDFP, error.networkResponse.statusCode);
                            }
                            // Falls back to the JSON stored by the last successful load.
                            String result = PersistentData.getString(context, "DFP_JSON");
                            ParseDFPTask task = new ParseDFPTask(result, null);
                            task.execute(context);
                        }
                    });
            }
        }else {
            Log.d("LOADING_INIT_CONF", "checkAdsStructure: NOT LOADING ADS");
        }
    }


    /**
     * Returns true only when the master is initialized, the context is non-null, a config exists
     * and its Taboola config enables usage; any missing piece gives false.
     */
    public static boolean isTaboolaEnable(Context context){
        boolean result = false;
        if (UEMaster.isInitialized() && context != null){
            if(UEMaster.getMaster(context).getmConfig() != null){
                final UETaboolaConfig taboolaConfig = UEMaster.getMaster(context).getmConfig().getTaboolaConfig();
                if(taboolaConfig != null && taboolaConfig.getUsaTaboola()){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Convenience overload with an empty prefix, no custom content URL and no listener.
     */
    public synchronized void requestFullScreenAds (FragmentActivity activity, String adunit, String model){
        requestFullScreenAds("",activity,adunit, model,null,null);
    }

    /**
     * Same as the full overload, with an empty prefix.
     */
    public synchronized void requestFullScreenAds (FragmentActivity activity, String adunit, String model, String customContentUrl, final FullscreenAdsListener listener){
        requestFullScreenAds("",activity,adunit, model,customContentUrl,listener);
    }

    /**
     * Runs a chain of guards, and each one returns early without showing an ad: a visible consent
     * notice, mandatory login, the screen counter reaching its threshold, and a first open that is
     * too recent. Only after all of them does it resolve the ad unit, call cancelPendingFullAds
     * and request the interstitial.
     */
    public synchronized void requestFullScreenAds (String prefix, final FragmentActivity activity, String sectionAdUnit, String model, final String customContentUrl, final FullscreenAdsListener listener){
        try {
            // The notice is checked only once the consent SDK is ready; any exception from the SDK
            // is logged and swallowed, so the ad flow carries on.
            if (Didomi.getInstance().isReady()) {
                if (Didomi.getInstance().isNoticeVisible()) {
                    return;
                }
            }
        } catch (Exception e){
            Log.d("AdHelper", "requestFullScreenAds: Didomi Exception");
        }
        if(UEApplication.getInstance().isMandatoryLoginEnabled()){
            return;
        }
        // Each call raises the stored counter by one. With a threshold of 5, calls one to four
        // store 1 to 4 and go on to the ad; the fifth opens PurchaseActivity with "fromCounter",
        // tracks the event, resets the counter to 0 and shows no interstitial.
        if(activity != null && Utils.ofrecerMarcaPro()){
            final SharedPreferences sp = activity.getSharedPreferences("ofrecer_marcapro", Context.MODE_PRIVATE);
            int contador = sp.getInt("COUNT_SCREENS", 0);
            contador++;
            sp.edit().putInt("COUNT_SCREENS", contador).apply();
            Log.d("OfrecerMarcaPro", "contador = " + contador);
            if(contador >= Utils.ofrecerMarcaProTimes()) {
                final Intent intent = new Intent(activity, PurchaseActivity.class);
                intent.putExtra("fromCounter", true);
                activity.startActivity(intent);
                StatsTracker.trackFabricEventName(activity, "marcaProFrecuenciaShowLanding");
                sp.edit().putInt("COUNT_SCREENS", 0).apply();
                return;
            }
        }
        {
            // Suppresses interstitials while the first open lies within the last N days, with N
            // taken from config. With N = 3 the limit is now minus three days, and any first-open
            // time after that returns early. An empty or non-numeric N, or a first-open time of 0
            // or less, skips the check.
            final long fechaPrimeraApertura;
            if((fechaPrimeraApertura = UEApplication.getFechaPrimeraApertura(activity)) > 0){
                final String numDias = getInstance().getConfigValue(CONFIG_DIAS_SIN_INTERSTITIALS_KEY);
                if(!TextUtils.isEmpty(numDias) && TextUtils.isDigitsOnly(numDias)){
                    final Calendar limiteTime = Calendar.getInstance();
                    limiteTime.add(Calendar.DATE,-Integer.parseInt(numDias));
                    if(fechaPrimeraApertura > limiteTime.getTimeInMillis()){
                        return;
                    }
                }
            }
        }
        //use adUnit parameter
        final String adUnit = getValidAdUnit(prefix, sectionAdUnit);
        if (SHOW_LOG_DFP){
            LogUtils.debug("DFP_2.0", " Try - show Full Ad: adUnit: " + adUnit + " model: " + model);
        }
        // Called before every show request, after the ad unit has been resolved.
        cancelPendingFullAds();
        showFullScreenAds(activity,adUnit,model, customContentUrl, listener);
    }

    /**
     * Does nothing for a null activity or a subscribed user. It needs the model to declare an
     * interstitial unit. The first item of that unit decides hasToShowAds, but the item actually
     * shown comes from getCustomByModelInOrder at index 0, with its content URL replaced when a
     * custom one is given.
     */
    private void showFullScreenAds (final FragmentActivity activity, String adunit, final String model, final String customContentUrl, final FullscreenAdsListener listener){
        if (activity == null ||PurchaseManager.get(activity).isSubscribed()) {
            return;
        }
        if(UEDFPStructureContainer.getInstance().hasAdUnitModel(model, "interstitial")){
            UEAdUnit adUnitObject = UEDFPStructureContainer.getInstance().getAdUnit(adunit, model, "interstitial");
            if(adUnitObject != null){
                if (SHOW_LOG_DFP){
                    LogUtils.debug("DFP_2.0", " OK - show Full Ad: adUnit: " + adunit + " model: " + model + " adUnitType: interstitial");
                }
                final UEAdItem item = adUnitObject.getItem(0);
                // Taken before hasToShowAds so that load time counts from here minus the item
                // delay: a start at 1000 ms, a delay of 2000 ms and a load at 5000 ms report 2000
                // ms.
                final long timeStart = Calendar.getInstance().getTimeInMillis();
                if(UEDFPStructureContainer.getInstance().hasToShowAds(activity, adunit,item)){
                    UEAdItem newAdItem = getCustomByModelInOrder(adunit, model, "interstitial", 0);

                    if(!TextUtils.isEmpty(customContentUrl)){
                        newAdItem.setContentUrl(customContentUrl);
                    }

                    showFullScreenAds(activity, newAdItem, adunit, true, new InterstitialDFPFragment.OnInterstitialDFPFragmentListener() {
                                @Override
                                public void onInterstitialLoaded() {
                                    final long timeEnd = Calendar.getInstance().getTimeInMillis();
                                    final long timeLoad = timeEnd - (timeStart + item.getDelay());
                                    StatsTracker.trackFabricInterstitialRequestTime(activity, timeLoad);
                                    // Success is recorded with the same call that failures use, so
                                    // both land in one metric.
                                    StatsTracker.trackFabricInterstitialPedido(activity, INTERSTITIAL_LOADED_OK);
                                    if(listener != null){
                                        listener.onLoaded();
                                    }
                                }

                                @Override
                                public void onInterstitialOpened() {
                                    StatsTracker.trackFabricInterstitialMostrado(activity);
                                }

                                // Closing is neither tracked nor passed on to the listener.
                                @Override
                                public void onInterstitialClosed() {

                                }

                                @Override
                                public void onInterstitialFailedToLoad(int code) {
                                    StatsTracker.trackFabricInterstitialPedido(activity, code);
                                }

                                // Reports the activity fragment manager's state-saved flag to the
                                // interstitial fragment.
                                @Override
                                public boolean isStateSaved() {
                                    return activity.getSupportFragmentManager().isStateSaved();
                                }
                            });
                        }
                    }

        }
    }

    /**
     * Returns a fixed host string as the Teads page slot URL.
     */
    @Override
    protected String geTeadsPageSlotUrl(){
        return "www.marca.com";
    }

    /**
     * The ad unit string itself is the Teads id; a non-numeric value throws NumberFormatException.
     */
    @Override
    protected int getTeadsId(final String adUnit){
        return Integer.parseInt(adUnit);
    }

    /**
     * Resolves the ad unit with an empty prefix before delegating; because of the fallback in
     * getValidAdUnit, null comes back only for a null ad unit.
     */
    @Override
    public Integer[] getAdsPositionsByModel (final String adUnit, final String model){
        final String validAdUnit = getValidAdUnit("", adUnit);
        if ( validAdUnit == null ){
            return null;
        }
        if (SHOW_LOG_DFP){
            LogUtils.debug("DFP_2.0", "getAdsPositionsByModel: seccion: " + validAdUnit + " modelo: " + model);
        }
        return super.getAdsPositionsByModel (validAdUnit, model);
    }

    /**
     * Same resolution as getAdsPositionsByModel, then delegates to the base list lookup.
     */
    @Override
    public List<UEAdItem> getAdsListByModel (final String adUnit, final String model, final String customContentUrl){
        final String validAdUnit = getValidAdUnit("", adUnit);
        if ( validAdUnit == null ){
            return null;
        }
        if (SHOW_LOG_DFP){
            LogUtils.debug("DFP_2.0", "getAdsListByModel: seccion: " + validAdUnit + " modelo: " + model);
        }
        return super.getAdsListByModel(validAdUnit,model, customContentUrl);
    }

    /**
     * Prefix-aware variant of getAdsPositionsByModel; the prefix is added before the slash
     * replacement.
     */
    public  Integer [] getAdsPositionsByModel (String prefix, final String adUnit, final String model){
        final String validAdUnit = getValidAdUnit(prefix,adUnit);
        if ( validAdUnit == null ){
            return null;
        }
        if (SHOW_LOG_DFP){
            LogUtils.debug("DFP_2.0", "getAdsPositionsByModel: seccion: " + validAdUnit + " modelo: " + model);
        }
        return super.getAdsPositionsByModel (validAdUnit, model);
    }

  /**
   * Prefix-aware variant of getAdsListByModel.
   */
  public List<UEAdItem> getAdsListByModelWithPrefix(String prefix, final String adUnit, final String model, final String customContentUrl){
        final String validAdUnit = getValidAdUnit(prefix,adUnit);
        if ( validAdUnit == null ){
            return null;
        }
        if (SHOW_LOG_DFP){
            LogUtils.debug("DFP_2.0", "getAdsListByModel: seccion: " + validAdUnit + " modelo: " + model);
        }
        return super.getAdsListByModel(validAdUnit,model, customContentUrl);
  }


    /**
     * Returns the first item whose id is "banner", or null when the list is null or holds no such
     * item.
     */
    public UEAdItem getFirstUEAdItem(final String adUnit, final String model, final String customContentUrl){
        final List<UEAdItem> listUEAdItem = getAdsListByModel(adUnit, model, customContentUrl);
        if (listUEAdItem == null){
            return null;
        }

        for ( final UEAdItem adItem : listUEAdItem) {
            if (adItem.getId().equals("banner")) {
                return adItem;
            }
        }
        return null;
    }


    /**
     * Defaults showHideHueco to false, so the slot gets its maximum size reserved before loading.
     */
    public void loadBannerView(String adunit, String model, final String customContentUrl, final View hueco){
        loadBannerView(adunit, model, customContentUrl, hueco, false);
    }

    /**
     * Only the first "banner" item is loaded; mainAdLoaded makes the loop skip any later match,
     * though it still walks the whole list.
     */
    public void loadBannerView(String adunit, String model, final String customContentUrl, final View hueco, boolean showHideHueco){
        if (hueco == null){
            return;
        }
        List<UEAdItem> listaAds = getAdsListByModel(adunit, model, customContentUrl);
        if (listaAds == null){
            return;
        }

        boolean mainAdLoaded = false;
        for ( final UEAdItem adItem : listaAds) {
            if (!mainAdLoaded){
                if (adItem.getId().equals("banner")) {
                    mainAdLoaded = true;
                    loadBannerView(adItem,hueco,showHideHueco);
                }
            }
        }

    }

    public void loadBannerView(final UEAdItem adItem, final View hueco, boolean showHideHueco){
        loadBannerView(adItem, hueco, showHideHueco, null);
    }

    /**
     * Without showHideHueco, setMaxSize reserves space from the declared sizes. With it, the slot
     * is not sized; instead startLoadDefaultHuecoList treats it as dinamic and hides it until an
     * ad loads.
     */
    public void loadBannerView(final UEAdItem adItem, final View hueco, boolean showHideHueco, OnBannerViewListener listener){
        if (hueco == null ||  adItem == null){
            return;
        }

        if(!showHideHueco) {
            setMaxSize(adItem, hueco);
        }
        startLoadDefaultHuecoList(hueco,adItem,null,showHideHueco,listener);
    }

    /**
     * Defaults showAndHide to false and passes no listener.
     */
    public void startLoadDefaultHuecoList(View hueco, UEAdItem adItem, RecyclerView.Adapter adapter) {
        startLoadDefaultHuecoList(hueco,adItem,adapter,false);
    }

    /**
     * Passes no external listener.
     */
    public void startLoadDefaultHuecoList(View hueco, UEAdItem adItem, RecyclerView.Adapter adapter, boolean showAndHide) {
        startLoadDefaultHuecoList(hueco, adItem, adapter, showAndHide, null);
    }

    /**
     * An item counts as dinamic when it is flagged so, when showAndHide is set, or when config
     * forces it. Dinamic slots start hidden and collapse on failure; other slots keep their space.
     * The listener passed to showAds updates visibility and the adapter, then passes the result on
     * to the caller's listener.
     */
    public void startLoadDefaultHuecoList(final View hueco, final UEAdItem adItem, final RecyclerView.Adapter adapter, final boolean showAndHide, OnBannerViewListener listener) {
        final boolean dinamic = adItem.isDinamic() || showAndHide || forceDinamicAd();
        final View bannerView;
        final View txtbanner;

        // A BannerView slot or a Teads item is loaded into the slot itself with no label; any
        // other slot must contain bannerview and txt_banner children.
        if ( hueco instanceof BannerView || adItem.isTypeTeads() ) {
            bannerView = hueco;
            txtbanner = null;
        } else {
            bannerView = hueco.findViewById(R.id.bannerview);
            txtbanner = hueco.findViewById(R.id.txt_banner);
        }

        // When the bannerview child is missing no ad is requested, but the debug info step below
        // still runs.
        if ( bannerView != null ) {
            if(dinamic){
                bannerView.setVisibility(View.GONE);
                hueco.setVisibility(View.GONE);
            }

            // The label is hidden up front for items that hide it and for every dinamic slot.
            if (txtbanner != null && (adItem.isHideLabel() ||dinamic)) {
                txtbanner.setVisibility(View.GONE);
            }

            final boolean loadAmazon = hasToLoadAmazon();

            showAds(bannerView, adItem, loadAmazon, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    // On load the slot, the banner and the banner's parent become visible; the
                    // label shows unless the item hides it.
                    hueco.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.VISIBLE);
                    if (bannerView.getParent() instanceof View){
                        ((View) bannerView.getParent()).setVisibility(View.VISIBLE);
                    }
                    if (txtbanner != null && !adItem.isHideLabel())
                        txtbanner.setVisibility(View.VISIBLE);
                    if (txtbanner != null){
                        if (bannerView instanceof UEBannerView){
                            final AdSize adSize = ((UEBannerView) bannerView).getAdViewSize();
                            // A 1x1 ad collapses a dinamic slot again, while a fixed slot keeps
                            // its space with the label made invisible.
                            if (adSize != null && adSize.getHeight() == 1 && adSize.getWidth() == 1) {
                                if (dinamic){
                                    hueco.setVisibility(View.GONE);
                                    bannerView.setVisibility(View.GONE);
                                } else {
                                    txtbanner.setVisibility(View.INVISIBLE);
                                }
                            }
                            // Ads of 300x299 or 300x99 drop the label entirely with GONE instead
                            // of INVISIBLE.
                            if (adSize != null && (adSize.getWidth() == 300 && adSize.getHeight() == 299 || adSize.getWidth() == 300 && adSize.getHeight() == 99)) {
                                txtbanner.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (adapter != null) {
                        // Refreshes one row when the position is set and inside the adapter:
                        // position 4 of 10 items calls notifyItemChanged(4), while -1 or 12
                        // triggers notifyDataSetChanged.
                        if (adItem.getPosition() != -1 && adItem.getPosition() < adapter.getItemCount()) {
                            adapter.notifyItemChanged(adItem.getPosition());
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    if (listener != null){
                        listener.onBannerViewAdLoaded();
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int errorCode) {

                    // Dinamic slots collapse together with their parent and label; non-dinamic
                    // ones keep their reserved space.
                    if(dinamic){
                        hueco.setVisibility(View.GONE);
                        bannerView.setVisibility(View.GONE);
                        if (bannerView.getParent() instanceof View){
                            ((View) bannerView.getParent()).setVisibility(View.GONE);
                        }
                        if (txtbanner != null){
                            txtbanner.setVisibility(View.GONE);
                        }
                    }
                    // The two list adapter types shown here are told to hide the slot for this
                    // item before the refresh.
                    if (adapter != null) {
                        if(adapter instanceof UECMSListFragment.CMSListArrayAdapter){
                            ((UECMSListFragment.CMSListArrayAdapter)adapter).hideHueco(adItem, null);
                        }else if(adapter instanceof UEResultadosAgendaFragment.UEResultadoAgendaAdapter){
                            ((UEResultadosAgendaFragment.UEResultadoAgendaAdapter)adapter).hideHueco(adItem, null);
                        }
                        if (adItem.getPosition()!= -1) {
                            adapter.notifyItemChanged(adItem.getPosition());
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The caller's listener runs after the internal handling.
                    if (listener != null){
                        listener.onBannerViewAdFailedToLoad(errorCode);
                    }
                }
            });
        }

        // Runs whether or not an ad was requested.
        showDebugAdsInfo(hueco, adItem, txtbanner);
    }


    /**
     * Needs a label view and both the DEBUG_MODE_ENABLED and use_publi_debug preferences set to
     * true.
     */
    public void showDebugAdsInfo(final View hueco, final UEAdItem adItem, final View txtbanner){
        if(hueco != null && hueco.getContext() != null &&  txtbanner != null){
            Context context = hueco.getContext();
            if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DEBUG_MODE_ENABLED",false) &&
                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_publi_debug",false)) {
                showDebugAdsInfoContent(context, txtbanner, adItem);
            }
        }
    }

    /**
     * Replaces the label text with the ad unit id and makes a tap copy the full description to the
     * clipboard with a toast. The label must be a TextView, or the cast throws ClassCastException.
     */
    public static void showDebugAdsInfoContent(Context context, View txtbanner, final UEAdItem adItem) {
        String txt = adItem.getAdUnitId();
        ((TextView)txtbanner).setText(txt);

        String fullInfo = getStringAdItem(adItem);

        txtbanner.setOnClickListener(view -> {
            copyText(context, fullInfo);
            Toast.makeText(context, "Texto copiado", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Joins every field of the item into one line with " | " separators; the sizes and params
     * arrays are formatted by the helpers below.
     */
    public static String getStringAdItem(final UEAdItem adItem){
        String info = "adUnitFacebookId:"+ adItem.getAdUnitFacebookId() + " | adUnitId: " + adItem.getAdUnitId()  +
                " | adUnitSegment: " + adItem.getAdUnitSegment() + " | adUnitSufix: " + adItem.getAdUnitSufix() +
                " | contentUrl: " + adItem.getContentUrl() + " | delay: " + adItem.getDelay() +
                " | fixedPosition: " + adItem.getFixedPosition() + " | tipo: " + adItem.getId() + "  position: "  + adItem.getPosition() +
                " | preload: " + adItem.isPreload() + " | refresh: " + adItem.isRefresh() +
                " | sizes: " + getAdSizes(adItem.getSizes()) + " | params: " + getAdParams(adItem.getUEAdParams()) + " | urlAds: " + adItem.getUrlAds();

        return info;
    }

    /**
     * Sizes 320x50 and 300x250 give "[(height:50, width:320),(height:250, width:300)]"; the
     * counter puts a comma after every entry but the last, and a null array gives "[]".
     */
    private static String getAdSizes(final AdSize[] adSizes){
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        sb.append("[");
        if(adSizes != null){
            for(AdSize adSize: adSizes){
                sb.append("(height:");
                sb.append(adSize.getHeight());
                sb.append(", width:");
                sb.append(adSize.getWidth());
                sb.append(counter == adSizes.length - 1 ? ")" : "),");
                counter ++;
            }
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * Same format as getAdSizes, so one param with key a and value b gives "[(a:b)]", and a null
     * array gives "[]".
     */
    private static String getAdParams(final UEAdParam[] adParams){
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        sb.append("[");
        if(adParams != null){
            for(UEAdParam adParam: adParams){
                sb.append("(");
                sb.append(adParam.getKey());
                sb.append(":");
                sb.append(adParam.getValue());
                sb.append(counter == adParams.length - 1 ? ")" : "),");
                counter ++;
            }
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * Puts a plain-text clip with an empty label in place of the current primary clip.
     */
    private static void copyText(Context context, String info) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", info);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Works only for items that are not dinamic, when config does not force dinamic and the slot
     * has a bannerview. Width and height are each the largest across all sizes, so 320x50 and
     * 300x250 reserve 320 by 250 dp, converted to pixels. It also sets the label's visibility from
     * the item.
     */
    public void setMaxSize(final UEAdItem adItem, final View hueco){
        if(adItem == null){
            return;
        }
        final UEBannerView bannerView = hueco.findViewById(R.id.bannerview);

        if ( bannerView != null && hueco.getContext() != null &&  !adItem.isDinamic() && !forceDinamicAd()) {
            if(adItem.getSizes() != null && adItem.getSizes().length > 0){
                final AdSize[] adSizesEntry = adItem.getSizes();

                int height = 0;
                int width = 0;
                for ( AdSize adSizeEntry : adSizesEntry){
                    if ( adSizeEntry.getWidth() > width ){
                        width = adSizeEntry.getWidth();
                    }
                    if ( adSizeEntry.getHeight() > height ){
                        height = adSizeEntry.getHeight();
                    }
                }

                final View txtbanner = hueco.findViewById(R.id.txt_banner);

                if(txtbanner != null){
                    txtbanner.setVisibility(adItem.isHideLabel() ? View.GONE: View.VISIBLE);
                }

                bannerView.setMinimumWidth(com.ue.projects.framework.uecoreeditorial.utils.Utils.dpToPx(hueco.getContext(), width));
                bannerView.setMinimumHeight(com.ue.projects.framework.uecoreeditorial.utils.Utils.dpToPx(hueco.getContext(), height));
            }
        }
    }

    /**
     * Delegates to the structure container's Amazon flag.
     */
    public static boolean hasToLoadAmazon(){
        return UEDFPStructureContainer.getInstance().hasToShowAmazonAds();
    }

    /**
     * Only the exact string "true" turns this on; a missing value, "TRUE" or "1" give false.
     */
    @Override
    public boolean forceDinamicAd(){
        final String forceDinamicValue = getInstance().getConfigValue(CONFIG_FORCE_DINAMIC);
        return TextUtils.equals("true",forceDinamicValue);
    }

    /**
     * Same rule as forceDinamicAd: only the exact string "true" enables it.
     */
    @Override
    public boolean reloadAdsWhenVisibilityChanges(){
        final String value = getInstance().getConfigValue(CONFIG_RELOAD_AD_WHEN_VISIBILITY_CHANGES);
        return TextUtils.equals("true",value);
    }

    /**
     * Called only from onInterstitialLoaded, after the load time and success have been tracked.
     */
    public interface FullscreenAdsListener {
        void onLoaded();
    }

}
