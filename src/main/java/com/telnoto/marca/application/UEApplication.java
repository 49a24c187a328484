/*
 * Acts as the process-wide Android Application that wires app services into the shared framework
 * managers. onCreate sets the static instance, then starts consent, ads and security setup,
 * records the first launch, and registers adapters for networking, images, analytics, videos,
 * sports agenda, stories, registration and ad requests. initMaster then loads the remote master
 * configuration. Whether the load succeeds or fails, it runs initDependsOnMaster, which does the
 * setup that needs that configuration: trackers, parser rules, link parsing and Taboola. State is
 * shared through the static instance, default and named SharedPreferences, and per-vendor consent
 * values in PersistentData whose keys start with VENDOR_CONSENT_PREFIX.
 */
package com.telnoto.marca.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.android.volley.VolleyError;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.analitica.MCFirebaseTracker;
import com.telnoto.marca.analitica.PendularMetric;
import com.telnoto.marca.analitica.WelredorTracker;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.AppLifecycleObserver;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.MCResultsManager;
import com.telnoto.marca.utils.MobileServicesUtils;
import com.telnoto.marca.utils.PersistentData;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.welredor.android.ads.AdManagerAdRequestUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.Taboola;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.dfplibrary.interfaces.UEDFPAdBuilderInterface;
import com.ue.projects.framework.ueanalitica.comscore.UEComscoreAccount;
import com.ue.projects.framework.ueanalitica.comscore.UEComscoreTracker;
import com.ue.projects.framework.ueanalitica.firebase.UEFirebaseTracker;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.ueanalitica.interfaces.UETrackerListener;
import com.ue.projects.framework.ueanalitica.manager.UEActionTracker;
import com.ue.projects.framework.ueanalitica.manager.UEStateTracker;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.UECookiesManager;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEAnaliticaConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UECMPConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionDataInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ImageLoaderInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uecoreeditorial.utils.EnlacesURL;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.listeners.AnalyticsListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConfigInterface;
import com.ue.projects.framework.ueeventosdeportivos.listeners.RequestListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;
import com.ue.projects.framework.uemenu.conectivity.MobileServiceInterface;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseStringInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.SubscriptionInterface;
import com.ue.projects.framework.ueregistro.listener.OnChangeRegistroStatus;
import com.ue.projects.framework.ueregistro.listener.OnRegistroEventListener;
import com.ue.projects.framework.ueregistro.listener.RegistroDataInterface;
import com.ue.projects.framework.videos.dailymotion.DailymotionVideoActivity;
import com.ue.projects.framework.videos.dailymotion.components.DailymotionConfiguration;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

import es.telvaro.uestories.UEStoriesManager;
import es.telvaro.uestories.interfaces.UEStoriesInterface;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * <p>Clase principal que hereda de Application.</p>
 */
public class UEApplication extends MultiDexApplication implements UETrackerListener {

    /**
     * Prefix joined with a vendor id to build PersistentData consent keys: vendor "77" is stored
     * under "VendorConsent77", and so on for each vendor handled in updateAnalyticsConsent.
     */
    public static final String VENDOR_CONSENT_PREFIX = "VendorConsent";
    /**
     * Passed to UECookiesManager in onCreate as the domain whose cookies are saved, and used to
     * build WEB_ROOT.
     */
    public static final String DOMAIN = "www.marca.com";
    public static final String WEB_ROOT = "https://" + DOMAIN;
    /**
     * Default-preferences key holding the last resolved site id; initAgenda writes it on every
     * call and reads it back when the master has no edition site id.
     */
    public static final String SITE_ID_SELECTED = "SITE_ID_SELECTED";
    /**
     * Assigned at the start of onCreate, so getInstance returns null for any caller that runs
     * before the Application is created.
     */
    private static UEApplication instance;
    private static final String MARCA = "marca";
    /**
     * Cache for getUniqueUUID; it is filled lazily from preferences or from a new random UUID.
     */
    private String mUniqueUUID;
    private FirebaseEventVisits firebaseEventVisits;
    /**
     * Set to true only on the launch where onCreate finds neither stored parser rules nor a
     * first-opening date; setFirstAppOpening can change it afterwards.
     */
    private boolean mFirstAppOpening;
    public static final String UNIQUE_DEVICE_ID = "uniqueDeviceId";
    /**
     * Key in the PREF_UE_EVENTOS preferences holding the first-launch time in epoch milliseconds;
     * 0 means it was never written.
     */
    public static final String FECHA_PRIMERA_APERTURA = "fechaPrimeraApertura";
    //El boolean indica si se ha forzado el login
    private boolean mMandatoryLoginEnabled;
    /**
     * Boxed on purpose: it stays null until setTaboolaFeedEnabled is called, so readers of
     * isTaboolaFeedEnabled must handle null as well as true and false.
     */
    private Boolean mTaboolaFeed = null;
    //id_service para mandar a Registro
    public static final String ID_SERVICE_ADITIONAL_DATA = "id_service_aditional_data";
    public static final String PREF_UE_EVENTOS = "UEEventos";
    /**
     * Base key for stored parser rules; when the atomos flag is set, "_ATOMOS" is appended, so the
     * two rule sets never overwrite each other.
     */
    public static final String RULES_JSON = "RULES_JSON";
    public static final String PREF_NOTICE_RULES = "NoticeRules";

    /**
     * Guard that makes Taboola.init run at most once per process; initTaboola reads and writes it
     * through the static instance.
     */
    private boolean mHasTaboolaStarted = false;

    public static UEApplication getInstance() {
        return instance;
    }

    /**
     * Returns the production master URL unless the DEBUG_MODE_ENABLED preference is true. In that
     * case the stored "master_url_debug" value is used, falling back to the same production URL
     * when it is missing.
     */
    private String getUrlMaster() {
        String master_url = "https://e00-apps-ue.uecdn.es/master/marcaclaro-master-android.json";
        final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (defaultPreferences.getBoolean("DEBUG_MODE_ENABLED", false)) {
            master_url = defaultPreferences.getString("master_url_debug", "https://e00-apps-ue.uecdn.es/master/marcaclaro-master-android.json");
        }
        return master_url;
    }

    /**
     * Prefers the language stored by LanguageHelper; when that is empty, falls back to the device
     * locale language, such as "es".
     */
    public String getLanguage() {
        String language = LanguageHelper.getLanguage(this);
        if (!TextUtils.isEmpty(language)) return language;
        return Locale.getDefault().getLanguage();
    }

    /**
     * Makes sure the core adapters are registered before UEMaster starts loading, then loads the
     * master for the given edition and country. The optional caller listener is notified first on
     * both success and error. initDependsOnMaster then runs in both cases, and it does nothing
     * unless UEMaster reports itself initialized.
     */
    public void initMaster(int edition, UEMaster.MasterInterface masterInterface) {

        // Skips re-registration when onCreate has already called initCoreImpl, so the adapters are
        // not added twice.
        if (!UECoreManager.Companion.getInstance().isInitialized()) {
            initCoreImpl();
        }

        UEMaster.init(this, getUrlMaster(), edition, LanguageHelper.getCountry(this), new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                if (masterInterface != null) {
                    masterInterface.onMasterInitialized();
                }
                // Runs after the caller's callback, so the caller sees the master before trackers,
                // rules and Taboola are set up.
                initDependsOnMaster();

            }

            @Override
            public void onMasterError(String error) {
                if (masterInterface != null) {
                    masterInterface.onMasterError(error);
                }
                initDependsOnMaster();
            }
        });
    }

    /**
     * Order matters: the agenda reads the edition, rules and replacement domains prepare content
     * parsing, then trackers, consent, link parsing and Taboola follow. This can run more than
     * once. initTrackers and initTaboola have their own guards, but initAgenda and the rule
     * downloads repeat on every call.
     */
    public void initDependsOnMaster() {
        if (UEMaster.isInitialized()) {
            initAgenda();
            setParserRules();
            Connections.setReplacementDomains(UEMaster.getMaster(this).getUniversalReplacementDomains());
            initTrackers();
            initDidomi();
            initEnlacesParser();
            initTaboola();
        }
    }

    /**
     * Chooses the publisher from the master Taboola config. It switches to the English publisher
     * only when the app language equals Locale.ENGLISH's code ("en") and an English publisher is
     * set. If the config or the resolved publisher is null, the started flag stays false, so a
     * later call can still initialise.
     */
    public void initTaboola() {
        if (getInstance().mHasTaboolaStarted) {
            return;
        }
        // Dereferences the master config directly, so callers must have a loaded master;
        // initDependsOnMaster calls this only after its isInitialized check.
        UETaboolaConfig taboolaConfig = UEMaster.getMaster(this).getmConfig().getTaboolaConfig();
        if (taboolaConfig != null) {
            String language = LanguageHelper.getLanguage(this);
            String publisher = taboolaConfig.getPublisher();
            if (TextUtils.equals(language, Locale.ENGLISH.getLanguage()) && !TextUtils.isEmpty(taboolaConfig.getPublisherEn())) {
                publisher = taboolaConfig.getPublisherEn();
            }
            if (publisher != null) {
                Taboola.init(new TBLPublisherInfo(publisher).setApiKey("YOUR_TABOOLA_API_KEY"));
                getInstance().mHasTaboolaStarted = true;
            }
        }
    }

    /**
     * Null rules or context are ignored. Otherwise the JSON goes into the PREF_NOTICE_RULES file
     * under RULES_JSON or RULES_JSON_ATOMOS, and apply() writes it asynchronously.
     */
    public static void setParseJsonRules(final Context context, final String jsonRules, final boolean isUseAtomos) {
        if (jsonRules == null) return;
        if (context == null) return;
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NOTICE_RULES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(RULES_JSON + (isUseAtomos ? "_ATOMOS" : ""), jsonRules);
        editor.apply();
    }

    @Nullable
    public static String getNoticeJsonRules(final Context context, final boolean isUseAtomos) {
        if (context == null) return null;
        final SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NOTICE_RULES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(RULES_JSON + (isUseAtomos ? "_ATOMOS" : ""), "");
    }

    /**
     * Returns 0 for a null context or when no first-opening date was recorded, which matches the
     * sentinel onCreate checks.
     */
    public static long getFechaPrimeraApertura(final Context context) {
        if (context == null) return 0;
        final SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_UE_EVENTOS,
                Context.MODE_PRIVATE);
        return sharedpreferences.getLong(FECHA_PRIMERA_APERTURA, 0);
    }

    public void initEnlacesParser() {
        EnlacesURL.init(this);
    }


    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // instance is set immediately so that adapter callbacks and static helpers that call
        // getInstance during the rest of startup get a non-null Application.
        super.onCreate();
        instance = this;
        MobileServicesUtils.Companion.init(this);

        initDidomi();
        initFacebookAudienceNetwork();
        updateAndroidSecurityProvider();
        initAmazonAds();
        UECookiesManager.get().setDomainsToSave(this, DOMAIN);
        initPieWebView();
        final SharedPreferences sharedpreferences = getSharedPreferences(PREF_UE_EVENTOS,
                Context.MODE_PRIVATE);
        long fechaPrimeraApertura = sharedpreferences.getLong(FECHA_PRIMERA_APERTURA, 0);
        // A launch counts as the first opening only when both the non-atomos rules and the date
        // are absent. An install that already holds downloaded rules but no date is not counted
        // and gets no date written.
        if ((TextUtils.isEmpty(getNoticeJsonRules(this, false)) && fechaPrimeraApertura == 0)){
            mFirstAppOpening = true;
            StatsTracker.sendPrimeraEjecucion(this);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Stores the current epoch milliseconds, so later launches see a non-zero date and
            // skip this block.
            editor.putLong(FECHA_PRIMERA_APERTURA, Calendar.getInstance().getTimeInMillis());
            editor.apply();
        }

        Utils.initAppTheme(this);

        // Registers the core adapters now; initMaster later checks UECoreManager.isInitialized
        // before registering them again.
        initCoreImpl();

        initUEStoriesImpl(this);

        loadVideosImpl();

        initRegistroImpl();

        loadRegistroEventsImpl();

        loadAgendaImpl();

        loadAgendaAnalyticsImpl();

        // At this point the master is usually not loaded yet, so the site id comes from the
        // SITE_ID_SELECTED preference or the "2" default; initDependsOnMaster calls initAgenda
        // again once the edition is known.
        initAgenda();

        loadDFPImpl();

        // Must be created before the lifecycle observer below and before checkSignUpAnalytic can
        // run, because both use this instance.
        firebaseEventVisits = new FirebaseEventVisits(getBaseContext());

        AppLifecycleObserver observer = new AppLifecycleObserver(firebaseEventVisits);
        // Attaching to the process lifecycle lets the observer see the whole app moving between
        // foreground and background, instead of watching single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        MCResultsManager.Companion.getInstance().loadDateNames();

    }


    /**
     * A NoSuchMethodError from the ads SDK is only logged, so a mismatched SDK version cannot stop
     * the app from starting.
     */
    private void initAmazonAds() {
        try {
            AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", this);
            AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        } catch (NoSuchMethodError e) {
            Log.d("UEApplication", "onCreate: " + e);
        }


    }

    /**
     * Initialises the ads SDK with an empty listener; the init result is not used.
     */
    private void initFacebookAudienceNetwork() {
        AudienceNetworkAds
                .buildInitSettings(this)
                .withInitListener(initResult -> {
                })
                .initialize();
    }

    /**
     * Resolves the site id in this order: the master edition's idSite when it is non-empty, then
     * the stored SITE_ID_SELECTED, then "2". For example, with no master and no stored value the
     * result is "2". The result is saved back so the next launch can use it before the master
     * loads. The URL templates keep their {idPreset}, {timezoneoffset} and {date} placeholders for
     * the sports manager to fill.
     */
    private void initAgenda() {
        Edition mEdition = null;
        if (UEMaster.isInitialized()) {
            mEdition = UEMaster.getMaster(this).getEdition();
        }
        //Inicializamos con idEdition por defecto a '2'
        final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String idEdition = "2";

        if (mEdition != null && !TextUtils.isEmpty(mEdition.getIdSite())) {
            idEdition = mEdition.getIdSite();
        } else {
            idEdition = defaultPreferences.getString(SITE_ID_SELECTED, "2");
        }
        defaultPreferences.edit().putString(SITE_ID_SELECTED, idEdition).apply();
        UEDeportivosManager.Companion.getInstance().initManager(
                idEdition == null ? "2" : idEdition,
                "https://api.telvaro.es/sports/v1/events/preset/{idPreset}" + "?timezoneOffset={timezoneoffset}&date={date}",
                "https://api.telvaro.es/sports/v1/events/count/live/preset/{idPreset}"
                , false);
    }

    /**
     * Updates the security provider through Play services. The repairable case is ignored and
     * other failures are only logged, so startup continues whatever the outcome.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        } catch (Exception e) {
            Log.e("SecurityException", e.toString());
        }
    }

    /**
     * Builds five adapters (connections, images, ads refresh time, analytics, mobile services) and
     * registers them on the UECoreManager singleton. It is public because initMaster calls it when
     * the core reports it is not initialized.
     */
    public void initCoreImpl() {
        ConnectionDataInterface connectionsInterface = new ConnectionDataInterface() {

            @Override
            public void onUrlClicked(final View view, final String url, final Tag tagInfo) {
                if (!TextUtils.isEmpty(url)) {
                    final Context context = view.getContext();
                    if (tagInfo == null || !(context instanceof Activity)) {
                        Utils.onUrlClicked(view, url);
                    } else {
                        try {
                            Intent newIntent = new Intent(context, CMSSingleDetailActivity.class);
                            newIntent.putExtra("arg_url_cms_item", url);
                            newIntent.putExtra("arg_id_tag", tagInfo.getIdTag());
                            newIntent.putExtra("arg_name_tag", tagInfo.getNameTag());
                            newIntent.putExtra("arg_from", "tag_marca");
                            // startActivityForResult needs an Activity, which is why the
                            // instanceof check above sends other contexts to the generic handler.
                            ActivityCompat.startActivityForResult((Activity) context, newIntent, NoticiaDetailFragment.REQUEST_CODE_FROM_TAG, null);
                        } catch (Exception e) {
                            Utils.onUrlClicked(view, url);
                        }

                    }

                }
            }

            @Override
            public void getStringRequest(final String url, final boolean encodeUTF_8, final ConnectionsInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(UEApplication.this).createGetRequest(url, encodeUTF_8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                        if (volleyError.networkResponse != null) {
                            StatsTracker.trackFallaFichero(getApplicationContext(), "Core", url, volleyError.networkResponse.statusCode);
                        }
                    }
                });
            }

            @Override
            public void getStringRequestWithHeaders(final String url, final Map<String, String> headers, final ConnectionsInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(UEApplication.this).createGetRequest(url, true, false, headers, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                        if (volleyError.networkResponse != null) {
                            StatsTracker.trackFallaFichero(getApplicationContext(), "Core", url, volleyError.networkResponse.statusCode);
                        }
                    }
                });
            }
        };
        final ImageLoaderInterface imageLoaderInterface = new ImageLoaderInterface() {
            @Override
            public Bitmap getImage(String url) throws IOException {
                // Synchronous, unlike the loadImage variants: the caller receives the Bitmap
                // directly and must handle the IOException.
                return UEImageLoader.Companion.getImage(getApplicationContext(), url);
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                UEImageLoader.Companion.loadImage(context, url, imageView);
            }


            @Override
            public void loadImage(Context context, String url, ImageView imageView, int widthInDp) {
                UEImageLoader.Companion.loadImage(context, url, imageView, widthInDp);
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, AsyncLoadInterface objectAsyncInterface) {
                // Each asynchronous variant wraps the framework AsyncLoadInterface in the app's
                // ImageListener, so the loader reports success and error back to the caller's
                // callback.
                UEImageLoader.Companion.loadImage(context, url, imageView, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        objectAsyncInterface.onSuccess();
                    }

                    @Override
                    public void onError() {
                        objectAsyncInterface.onError();
                    }
                });
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, int widthInDp, AsyncLoadInterface objectAsyncInterface) {
                UEImageLoader.Companion.loadImage(context, url, imageView, widthInDp, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        objectAsyncInterface.onSuccess();
                    }

                    @Override
                    public void onError() {
                        objectAsyncInterface.onError();
                    }
                });
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView, int widthInDp, int heightInDp, AsyncLoadInterface objectAsyncInterface) {
                UEImageLoader.Companion.loadImage(context, url, imageView, widthInDp, heightInDp, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        objectAsyncInterface.onSuccess();
                    }

                    @Override
                    public void onError() {
                        objectAsyncInterface.onError();
                    }
                });
            }

        };

        final UEAnalyticInterface analyticInterface = new UEAnalyticInterface() {
            @Override
            public void trackVideoAction(Context context, String action, String idVideo, String title, String domain, String category, String tags, String provider, boolean adsShowed, String origin, String url, String section, String subsection, String player) {

                // Any casing of "mediapro" is normalised to lowercase, and the player is forced to
                // the same value, replacing whatever player the caller passed.
                if (provider != null && provider.equalsIgnoreCase("mediapro")) {
                    provider = "mediapro";
                    player = "mediapro";
                }
                // Uses the application context instead of the supplied one and cleans the title
                // and category text before sending; the argument order differs from this method's
                // signature.
                Analitica.trackVideoAction(UEApplication.getInstance().getApplicationContext(), action, Utils.cleanText(title), domain, Utils.cleanText(category), tags, provider, adsShowed, idVideo, origin, url, section, subsection, player);
            }

            @Override
            public void trackVideoMeasurement(Context context, int uiType, String nidVideoPlayer, String nombreVideo,
                                              String seccionCompleta, Long duracionTotal, Long minutoReproduccion,
                                              Boolean videoFullscreen) {

                // Null boxed values are replaced with 0, 0 and false before the primitive-typed
                // tracker call; passing null straight through would throw on unboxing.
                UETrackingManager.getInstance().trackVideoMeasurement(context, uiType, nidVideoPlayer,
                        nombreVideo, seccionCompleta, duracionTotal != null ? duracionTotal : 0,
                        minutoReproduccion != null ? minutoReproduccion : 0, videoFullscreen != null ? videoFullscreen : false);
            }

            // Empty or null site paths are skipped, so no impression is sent without a path.
            public void trackGfkImpression(String sitePath) {
                if (!TextUtils.isEmpty(sitePath)) {
                    UEGfkManager.Companion.getInstance().trackImpression(UEApplication.this.getApplicationContext(), sitePath);
                }
            }

            @Override
            public void trackEvent(final String eventName, final Map<String, ?> params) {
                // Copies the params into a HashMap<String, Object> because Analitica expects that
                // type; params must be non-null, since the HashMap copy constructor throws on
                // null.
                final HashMap<String, Object> pendularParams = new HashMap<>(params);
                Analitica.sendAnalyticAction(UEApplication.getInstance().getApplicationContext(), eventName, null, pendularParams);
            }

        };

        final MobileServiceInterface mobileServiceInterface = new MobileServiceInterface() {
            @Override
            public boolean isGoogleServices() {
                // Play services and HMS availability are checked separately, so both can report
                // true on the same device.
                return Utils.isGmsAvailable(UEApplication.this);
            }

            @Override
            public boolean isHuaweiServices() {
                return Utils.isHmsAvailable(UEApplication.this);
            }
        };

        UECoreManager.Companion.getInstance().addConnectionDataInterface(connectionsInterface);
        UECoreManager.Companion.getInstance().addImageLoaderInterface(imageLoaderInterface);
        // Hands the ads refresh interval to the core as a lambda, so each call reads the current
        // AdHelper value.
        UECoreManager.Companion.getInstance().addAdsInterface(() -> AdHelper.getInstance().getAdsRefreshTime());
        UECoreManager.Companion.getInstance().addAnalyticInterface(analyticInterface);
        UECoreManager.Companion.getInstance().addMobileServiceInterface(mobileServiceInterface);
    }

    /**
     * Wires the stories module. Requests use the same Volley pattern as the core adapter but with
     * the supplied context. Images load through Picasso. Stories UI callbacks turn interstitials
     * on or off and send stats and pendular events.
     */
    private void initUEStoriesImpl(Context context) {
        es.telvaro.uestories.interfaces.ConnectionDataInterface connectionDataInterface = new es.telvaro.uestories.interfaces.ConnectionDataInterface() {
            @Override
            public void getStringRequest(final String url, final boolean utf8, final es.telvaro.uestories.interfaces.ConnectionsInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(context).createGetRequest(url, utf8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                        if (volleyError.networkResponse != null) {
                            StatsTracker.trackFallaFichero(getApplicationContext(), "Core", url, volleyError.networkResponse.statusCode);
                        }
                    }
                });
            }

            @Override
            public void getStringRequestWithHeaders(final String url, final Map<String, String> headers, final es.telvaro.uestories.interfaces.ConnectionsInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(context).createGetRequest(url, true, false, headers, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                        if (volleyError.networkResponse != null) {
                            StatsTracker.trackFallaFichero(getApplicationContext(), "Core", url, volleyError.networkResponse.statusCode);
                        }
                    }
                });
            }
        };

        UEStoriesManager.Companion.getInstance().setConnectionsInterface(connectionDataInterface);
        UEStoriesManager.Companion.getInstance().setImageInterface((context1, url, container) -> {
            // Empty URLs return without loading anything; the URL must still be non-null, because
            // isEmpty is called on it.
            if (url.isEmpty()) {
                return;
            }
            Picasso.get().load(url).into(container, null);

        });
        UEStoriesManager.Companion.getInstance().setUEStoriesInterface(new UEStoriesInterface() {

            @Override
            public void onShowMoreClicked(Activity activity, int storyId, String namePS, String origin, int index, String url) {
                AdHelper.getInstance().setEnableShowInterstitials(true);

                Utils.openFromUrl(activity, url, activity.findViewById(R.id.show_more_container), activity1 -> activity1.overridePendingTransition(R.anim.slide_in_up, R.anim.stay));

                StatsTracker.trackFabricEvent(getApplicationContext(), "instastories_open_story", "id", storyId);
                final HashMap<String, Object> params = getUEStoriesEventParams();
                params.put("pendular_story_id", storyId);
                params.put("pendular_story_name", namePS);
                String status = "";
                if (TextUtils.equals(origin, "Branded")) {
                    status = " branded";
                } else if (TextUtils.equals(origin, "Publicidad")) {
                    status = " ad";
                }
                StatsTracker.trackEvent(getApplicationContext(), "stories - click scene" + status, params);
                // The click is queued first and the "time-bar" event is sent right after, so the
                // queued click goes out together with the bar timing.
                PendularMetric.Companion.getInstance().addToQueuePendularEvent(UEApplication.this, "click-story", storyId, index, null);
                PendularMetric.Companion.getInstance().sendPendularEvent(UEApplication.this, "time-bar");
            }

            // The bar id is always added; the bar name is added only when it is non-null.
            private HashMap<String, Object> getUEStoriesEventParams() {
                final HashMap<String, Object> params = new HashMap<>();
                final String nameBar = UEStoriesManager.Companion.getInstance().getNameBar();
                final String idBar = UEStoriesManager.Companion.getInstance().getIdBar();
                if (nameBar != null) {
                    params.put("pendular_bar_name", nameBar);
                }
                params.put("pendular_bar_id", idBar);
                return params;
            }

            @Override
            public void onAvatarClicked(int index, int storyId, String namePS, String origin) {
                AdHelper.getInstance().setEnableShowInterstitials(false);


                StatsTracker.trackFabricEvent(getApplicationContext(), "instastories_click", "position", index + 1);
                StatsTracker.trackFabricEvent(getApplicationContext(), "instastories_click_id", "id", storyId);
                final HashMap<String, Object> params = getUEStoriesEventParams();
                String status = "";
                if (TextUtils.equals(origin, "Branded")) {
                    status = " branded";
                }
                StatsTracker.trackEvent(getApplicationContext(), "stories - click avatar" + status, params);

                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UEApplication.this);
                prefs.edit().putLong("LastTimeBar", Calendar.getInstance().getTimeInMillis()).apply();
                PendularMetric.Companion.getInstance().addToQueuePendularEvent(UEApplication.this, "click-bar", storyId, null, index + 1);
            }

            @Override
            public void onStoryDetailStarted(int storyId, String namePS, String origin) {
                // Interstitials stay off while a story is on screen; onStoriesDetailClosed and
                // onShowMoreClicked turn them back on.
                AdHelper.getInstance().setEnableShowInterstitials(false);
                StatsTracker.trackFabricEvent(getApplicationContext(), "instastories_view_story", "id", storyId);
            }

            @Override
            public void onSceneDetailStarted(int bsId, int psId, String namePS, String origin) {
                AdHelper.getInstance().setEnableShowInterstitials(false);
                final HashMap<String, Object> params = getUEStoriesEventParams();
                params.put("pendular_story_id", psId);
                params.put("pendular_story_name", namePS);
                String status = "";
                if (TextUtils.equals(origin, "Branded")) {
                    status = " branded";
                } else if (TextUtils.equals(origin, "Publicidad")) {
                    status = " ad";
                }
                StatsTracker.trackEvent(getApplicationContext(), "stories - view scene" + status, params);
                // Sends the scene view immediately, with the story id and bar scene id, instead of
                // queuing it the way clicks are queued.
                PendularMetric.Companion.getInstance().sendPendularEvent(UEApplication.this, "view-story", psId, bsId, null);
            }

            @Override
            public void onStoriesDetailClosed(boolean manualClose) {
                // Interstitials are turned back on whether the viewer was closed by hand or not,
                // and the bar timing event is sent.
                AdHelper.getInstance().setEnableShowInterstitials(true);
                PendularMetric.Companion.getInstance().sendPendularEvent(UEApplication.this, "time-bar");
            }

            @Override
            public ViewPager2.PageTransformer getViewPagerTransformer() {
                // Returning null means the stories module gets no custom page transformer from the
                // app.
                return null;
            }
        });
    }

    /**
     * Registers video helpers on UEMaster. Each Kaltura URL builder returns null for an empty
     * input instead of calling the utility. initKalturaUrls copies the edition's publisher URLs
     * and leaves the previous values in place when the edition is null.
     */
    private void loadVideosImpl() {

        UEMaster.UEVideosInteractor videosInteractor = new UEMaster.UEVideosInteractor() {
            @Override
            public String generateImagenLandscapeURLKaltura(Context context, String videoURL, String height) {
                return (TextUtils.isEmpty(videoURL)) ? null : UtilsKaltura.generateImagenLandscapeURLKaltura(context, videoURL, height);
            }

            @Override
            public String generateImagenLandscapeURLKaltura(Context context, String videoURL) {
                return (TextUtils.isEmpty(videoURL)) ? null : UtilsKaltura.generateImagenLandscapeURLKaltura(context, videoURL);
            }

            @Override
            public String generateImagenURLPXKaltura(String n_url, int height, int weight, String extra) {
                return (TextUtils.isEmpty(n_url)) ? null : UtilsKaltura.generateImagenURLPXKaltura(n_url, height, weight, extra);
            }

            @Override
            public void initKalturaUrls(@Nullable Edition edition) {
                if (edition != null) {
                    UtilsKaltura.setUrlPublisher(edition.getUrlPublisher());
                    UtilsKaltura.setUrlPublisherThumbnail(edition.getUrlPublisherThumb());
                    UtilsKaltura.setUrlPublisherThumbnailCache(edition.getUrlPublisherThumbCache());
                }
            }

            @Override
            public void openExternalVideo(String videoId, String videoScreen) {
                // Only the "dailymotion" screen type is handled; any other value does nothing.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context rather than from an Activity.
                if ("dailymotion".equals(videoScreen)) {
                    final DailymotionConfiguration dailymotionConfiguration = new DailymotionConfiguration(true);
                    final Intent intent = new Intent(UEApplication.this, DailymotionVideoActivity.class);
                    intent.putExtra("ID_VIDEO_KEY", videoId);
                    intent.putExtra("CONFIGURATION_KEY", dailymotionConfiguration);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UEApplication.this.startActivity(intent);
                }
            }
        };

        UEMaster.setVideosInteractor(videosInteractor);
    }

    /**
     * Registers the sports agenda adapters: the app language, image loading with a result code,
     * Volley GET requests, and the ads refresh time.
     */
    private void loadAgendaImpl() {

        ConfigInterface configInterface = new ConfigInterface() {

            @Override
            public String getLanguage() {
                return LanguageHelper.getLanguage(UEApplication.this);
            }
        };

        com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface connectionInterface = new com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface() {
            @Override
            public void loadImage(String url, final ImageView imageView, final ResultListener resultListener) {
                // Events without an icon report RESULT_FAIL right away, without starting a load,
                // so the agenda can show its fallback.
                if (TextUtils.isEmpty(url)) { //Cuando el evento no tiene icono
                    resultListener.onLoadFinished(imageView, ResultListener.LoadResult.RESULT_FAIL);
                    return;
                }
                UEImageLoader.Companion.loadImage(UEApplication.this, url, imageView, new ImageListener() {
                    @Override
                    public void onSuccess() {
                        resultListener.onLoadFinished(imageView, ResultListener.LoadResult.RESULT_OK);
                    }

                    @Override
                    public void onError() {
                        resultListener.onLoadFinished(imageView, ResultListener.LoadResult.RESULT_FAIL);
                    }
                });
            }

            @Override
            public void getStringRequest(final String url, final boolean encodeUTF8, final RequestListener requestListener) {
                VolleyConnection.Companion.getInstance(UEApplication.this).createGetRequest(url, encodeUTF8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        requestListener.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Falls back to "unknown" rather than "error", and tags file failures as
                        // "agenda" only when an HTTP status is available.
                        requestListener.onError((error.getMessage() != null) ? error.getMessage() : "unknown");
                        if (error.networkResponse != null) {
                            StatsTracker.trackFallaFichero(getApplicationContext(), "agenda", url, error.networkResponse.statusCode);
                        }
                    }
                });
            }
        };


        UEDeportivosManager.Companion.getInstance().addConfigInterface(configInterface);
        UEDeportivosManager.Companion.getInstance().addConnectionDataInterface(connectionInterface);
        UEDeportivosManager.Companion.getInstance().addAdsInterface(() -> AdHelper.getInstance().getAdsRefreshTime());
    }

    /**
     * Sends agenda analytics through the Firebase tracker. Before initTrackers has added that
     * tracker, trackAction does nothing and the common params are an empty map.
     */
    private void loadAgendaAnalyticsImpl() {
        AnalyticsListener analyticsListener = new AnalyticsListener() {
            @Override
            public void trackAction(Context context, String key, Map<String, Object> params) {
                UEActionTracker firebaseTracker = UETrackingManager.getInstance().getFirebaseTracker();
                if (firebaseTracker != null) {
                    // Copies params into a raw HashMap to match the tracker's parameter type.
                    firebaseTracker.trackAction(context, key, new HashMap(params));
                }
            }

            @Override
            public HashMap<String, Object> createCommonTrackParams(Context context) {
                HashMap<String, Object> commonData = null;

                UEStateTracker firebaseTracker = UETrackingManager.getInstance().getFirebaseTracker();
                if (firebaseTracker != null) {
                    String appVersionName = Utils.getAppVersionName(context);
                    // Common params are built by the tracker from the app version name, so agenda
                    // events carry the same base fields as other Firebase events.
                    commonData = firebaseTracker.createCommonTrackParams(appVersionName);
                } else {
                    commonData = new HashMap<>();
                }
                return commonData;
            }

            @Override
            public void trackFabricEvent(String key, String propName, String propValue) {
                StatsTracker.trackFabricEvent(getApplicationContext(), key, propName, propValue);
            }
        };

        UEDeportivosManager.Companion.getInstance().addAnalyticsInterface(analyticsListener);
    }


    /**
     * Registration-module networking over Volley for GET with and without headers, JSON PUT, JSON
     * POST and plain POST. Unlike the other adapters, failures are passed on with the "error"
     * fallback but are not reported to StatsTracker.
     */
    private void initRegistroImpl() {
        com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionDataInterface connectionDataInterface = new com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionDataInterface() {
            @Override
            public void getStringRequest(final String url, final boolean encodeUtf8, Map<String, String> hashMap, final ConnectionsResponseStringInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(getApplicationContext()).createGetRequest(url, encodeUtf8, false, hashMap, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                    }
                });
            }

            @Override
            public void getStringRequest(String url, final boolean encodeUtf8, final ConnectionsResponseStringInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(getApplicationContext()).createGetRequest(url, encodeUtf8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                    }
                });
            }

            @Override
            public void putJSONRequest(String url, JSONObject parameters, final boolean encodeUtf8, final ConnectionsResponseJSONInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(getApplicationContext()).createPutRequest(url, parameters, encodeUtf8, new VolleyJSONObjectConnectionListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                    }
                });
            }

            @Override
            public void postJSONRequest(String url, JSONObject parameters, final boolean encodeUtf8, final ConnectionsResponseJSONInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(getApplicationContext()).createPostRequestWithParameters(url, encodeUtf8, parameters, new VolleyJSONObjectConnectionListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                    }
                });
            }

            @Override
            public void postStringRequest(String url, final boolean encodeUtf8, final ConnectionsResponseStringInterface connectionsInterface) {
                VolleyConnection.Companion.getInstance(getApplicationContext()).createPostRequest(url, encodeUtf8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        connectionsInterface.onError((volleyError.getMessage() == null) ? "error" : volleyError.getMessage());
                    }
                });
            }
        };

        // Loads registration images with Picasso and passes Picasso's success and error on to the
        // module's callback; the exception detail is dropped.
        com.ue.projects.framework.ueregistro.conectividad.interfaces.ImageLoaderInterface imageLoaderInterface = (url, imageView, onImageLoaderInterface) -> Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                onImageLoaderInterface.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                onImageLoaderInterface.onError();
            }
        });

        // Subscriptions are switched off for the registration module: the cancel and more-info
        // callbacks do nothing, and isSubscriptionsEnabled always returns false.
        SubscriptionInterface subscriptionInterface = new SubscriptionInterface() {
            @Override
            public void onSubscriptionCancel(Context context, String formaPago) {
            }

            @Override
            public void onSubscriptionMoreInfo(Context context) {
            }

            @Override
            public boolean isSubscriptionsEnabled() {
                return false;
            }
        };
        UERegistroManager.getInstance().setConnectionDataInterface(connectionDataInterface);
        UERegistroManager.getInstance().setImageLoaderInterface(imageLoaderInterface);
        UERegistroManager.getInstance().setSubscriptionInterface(subscriptionInterface);

        // Login, register and logout status changes are only logged; no app state changes here.
        UERegistroManager.getInstance().setOnChangeRegistroStatus(this, new OnChangeRegistroStatus() {
            @Override
            public void onLoginUsuario(String userId) {
                Log.d("ElMundoApplication", "onLoginUsuario: ");
            }

            @Override
            public void onRegistroUsuario(String userId) {
                Log.d("ElMundoApplication", "onRegistroUsuario: ");
            }

            @Override
            public void onLogoutUsuario(String userId) {
                Log.d("ElMundoApplication", "onLogoutUsuario: ");
            }
        });
        UERegistroManager.getInstance().setDataInterface(new RegistroDataInterface() {
            @Override
            public String getCookies() {
                // Gives the registration module the cookies currently saved by UECookiesManager,
                // as a single string.
                return UECookiesManager.get().getStringCookies(UEApplication.this);
            }

            @Override
            public String getIdServiceAditionalData() {
                // Reads the service id from the master config's extra params under
                // ID_SERVICE_ADITIONAL_DATA, so it depends on the master being loaded when the
                // module asks.
                return UEMaster.getMaster(UEApplication.this).getConfigExtraParam(ID_SERVICE_ADITIONAL_DATA);
            }
        });
    }

    /**
     * Maps each registration UI event to a StatsTracker action name and category ("Login" or
     * "Registro"); onEvent passes unknown event names through unchanged.
     */
    private void loadRegistroEventsImpl() {
        UERegistroManager.getInstance().setRegistroEventInterface(new OnRegistroEventListener() {
            @Override
            public void onEventLoged() {
                StatsTracker.trackEventAction("login_success", "Login");
                StatsTracker.trackLogin(getApplicationContext());
            }

            // A completed registration sends the email event, the register stat and the Firebase
            // sign-up visit. It adds "registro_obligatorio" only when mandatory login is enabled,
            // and any exception in that last step is logged instead of being thrown.
            public void onEventRegistered() {
                StatsTracker.trackEventAction("registro_unificado_envio_email", "Registro");
                StatsTracker.trackRegister(getApplicationContext());
                checkSignUpAnalytic();
                //Si el registro es obligatorio enviar analytics
                try {
                    if (isMandatoryLoginEnabled()) {
                        StatsTracker.trackEventAction("registro_obligatorio", "Registro");
                        Log.d("UEApplication", "autologin event");
                    }
                } catch (Exception e) {
                    Log.d("UEApplication", "onEventCreateAccountClicked: Evento 'registroTras-N'");
                }
            }

            @Override
            public void onEventLoginOpened() {
                StatsTracker.trackEventAction("login_email", "Login");
            }

            @Override
            public void onEventLoginPasswordOpened() {
                StatsTracker.trackEventAction("login_contrasena", "Login");
            }

            @Override
            public void onEventCreateAccountOpened() {
                StatsTracker.trackEventAction("registro_unificado_datos_contacto", "Registro");
            }

            @Override
            public void onEventLoginNextClicked() {
                StatsTracker.trackEventAction("login_click_siguiente", "Login");
            }

            @Override
            public void onEventLoginCreateAccountClicked() {
                StatsTracker.trackEventAction("login_clickcrearp1", "Login");
            }

            @Override
            public void onEventLoginPasswordInitSessionClicked() {
                StatsTracker.trackEventAction("login_click_iniciar", "Login");
            }

            @Override
            public void onEventCreateAccountBackToLoginClicked() {
                StatsTracker.trackEventAction("registro_click_iniciar", "Registro");
            }

            @Override
            public void onEventCreateAccountClicked() {
                StatsTracker.trackEventAction("registro_click_crear", "Registro");
            }

            @Override
            public void onEvent(final String eventName) {
                StatsTracker.trackEventAction(eventName);
            }
        });
    }

    /**
     * Adds the user's "hid" personal data as the publisher-provided id on every ad request.
     * Non-interstitial requests also carry WelredorTracker targeting while a tracker instance
     * exists.
     */
    public void loadDFPImpl() {
        UEDFPStructureContainer.getInstance().setAdBuilderInterface(new UEDFPAdBuilderInterface() {
            @Override
            public AdManagerAdRequest.Builder appManagementInterstitialBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer) {
                builder.setPublisherProvidedId(UERegistroManager.getInstance().getDatoPersonalUsuario(getApplicationContext(), "hid"));
                return builder;
            }

            @Override
            public AdManagerAdRequest.Builder appManagementBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer) {
                WelredorTracker instance = WelredorTracker.Companion.getInstance();
                // Welredor targeting is added only while an instance exists;
                // updateAnalyticsConsent closes it when consent is withdrawn.
                if (instance.getWelredor() != null) {
                    //Agrega los datos de la empresa Welredor en Dfp
                    builder = AdManagerAdRequestUtils.addWelredorTargeting(builder, WelredorTracker.Companion.getInstance().getWelredor());
                }
                builder.setPublisherProvidedId(UERegistroManager.getInstance().getDatoPersonalUsuario(getApplicationContext(), "hid"));
                return builder;
            }
        });
    }

    @Override
    public String getUserId_2() {
        String nilLogin = UERegistroManager.getInstance().getNilLogin(this);
        if (nilLogin != null && nilLogin.equalsIgnoreCase("NOT LOGGED")) {
            nilLogin = null;
        }
        return nilLogin;
    }

    @Override
    public String getModeLoaded() {
        if (Utils.isDarkTheme(getApplicationContext())) {
            return "oscuro";
        }
        return "claro";
    }

    @Override
    public boolean isPremium() {
        // Premium status comes straight from PurchaseManager's subscription state.
        return PurchaseManager.get(getApplicationContext()).isSubscribed();
    }

    private void initDidomi() {
        if (!Didomi.getInstance().isInitialized()) {
            UEMaster.isInitialized();
        }
    }

    private void addDidomiConsentListener() throws Exception {
        Didomi.getInstance().addEventListener(new EventListener() {
            @Override
            public void consentChanged(ConsentChangedEvent event) {
                updateAnalyticsConsent();
            }
        });
    }

    /**
     * Reads Didomi's enabled vendor set and saves each handled vendor as "1" or "0" under
     * VENDOR_CONSENT_PREFIX plus its id. It passes the resolved Comscore consent to the tracker,
     * re-runs initGfk when the GfK flag changes, and closes the WelredorTracker unless both "361"
     * and "360" are enabled. Nothing happens while Didomi is not ready, and any exception is
     * logged.
     */
    private void updateAnalyticsConsent() {
        try {
            if (Didomi.getInstance().isReady()) {
                final Set<String> enabledVendors = Didomi.getInstance().getUserStatus().getVendors().getConsent().getEnabled();
                // VENDOR COMSCORE
                final boolean comscoreConsent = enabledVendors.contains("77");
                PersistentData.setString(this, VENDOR_CONSENT_PREFIX + "77", comscoreConsent ? "1" : "0");
                UEComscoreTracker comscoreTracker = UETrackingManager.getInstance().getComscoreTracker();
                if (comscoreTracker != null) {
                    comscoreTracker.updateUserConsent(getAnalyticConsent("77"));
                }
                // VENDOR GFK
                final boolean isGfk = enabledVendors.contains("758");
                // Vendor "758" is stored as a boolean, unlike the string values used for the other
                // vendors. The previous value is read before it is overwritten so a change can be
                // detected: stored false and now enabled means initGfk runs.
                final boolean isGfkBoolean = PersistentData.getBool(this, VENDOR_CONSENT_PREFIX + "758", Boolean.FALSE);
                PersistentData.setBool(this, VENDOR_CONSENT_PREFIX + "758", isGfk);
                if (isGfk != isGfkBoolean || !UEGfkManager.Companion.getInstance().isInitialized()) {
                    initGfk();
                }
                // VENDOR GOOGLE FIREBASE
                final boolean googleConsent = enabledVendors.contains("373");
                PersistentData.setString(this, VENDOR_CONSENT_PREFIX + "373", googleConsent ? "1" : "0");
                //VENDOR WELREDOR
                final boolean consentVendorWelredor = enabledVendors.contains("361");
                PersistentData.setString(this, VENDOR_CONSENT_PREFIX + "361", consentVendorWelredor ? "1" : "0");
                // VENDOR INTERNAL ANALYTIC
                final boolean marcaAnalytic = enabledVendors.contains("360");
                PersistentData.setString(this, VENDOR_CONSENT_PREFIX + "360", marcaAnalytic ? "1" : "0");
                // DESTROY WELREDOR LISTENER
                if (WelredorTracker.Companion.getInstance().getWelredor() != null && !(consentVendorWelredor && marcaAnalytic)) {
                    WelredorTracker.Companion.getInstance().close();
                }
            }
        } catch (Exception e) {
            Log.e("App", "Error while initializing the Didomi SDK", e);
        }
    }

    /**
     * Runs only while UETrackingManager has no trackers, so repeated calls from
     * initDependsOnMaster do not register duplicates. The Firebase tracker is always built but is
     * added only when the config enables Google. Comscore is added only when it is enabled, and
     * the manager is then started with the consent strings resolved for "77" and "373".
     */
    private void initTrackers() {
        if (UETrackingManager.getInstance().getTrackersCount() <= 0) {
            boolean isMasterInitialized = UEMaster.isInitialized();
            if (isMasterInitialized) {
                initGfk();
                final MCFirebaseTracker firebaseTracker = new MCFirebaseTracker(getApplicationContext(), "app-marca-claro", this, new UEFirebaseTracker.UEFirebaseAnalyticInterface() {
                    @Override
                    public void trackAction(Context context, String action, HashMap<String, Object> data) {
                        StatsTracker.trackEvent(context, action, data);
                        Log.d("Analitica_Google", "trackAction: " + action + " data: " + data);
                    }

                    @Override
                    public void trackData(Context context, String action, HashMap<String, Object> data) {
                        StatsTracker.trackEventPage(context, data);
                        Log.d("Analitica_Google", "trackData: " + data);
                    }

                    @Override
                    public String getAppId() {
                        // The app id reported to Firebase is the per-install UUID from
                        // getUniqueUUID, so it stays the same across launches.
                        return getUniqueUUID();
                    }

                    @Override
                    public Map<String, Object> getExtraParams() {
                        // Supplies no extra parameters to the Firebase tracker.
                        return null;
                    }

                });
                final UEConfig config = UEMaster.getMaster(this).getmConfig();
                if (config != null) {
                    final UEAnaliticaConfig analitica = config.getAnaliticaConfig();
                    if (analitica != null) {
                        if (analitica.getSendGoogle()) {
                            UETrackingManager.getInstance().addTracker(firebaseTracker);
                        }
                        if (analitica.getSendComscore()) {
                            initComscore();
                        }
                    }
                }
                String comscoreVendor = getAnalyticConsent("77");
                UETrackingManager.getInstance().init(getApplicationContext(), comscoreVendor, getAnalyticConsent("373"), null);
            }

        }
    }


    /**
     * The Comscore account is named after the app label. An UnsatisfiedLinkError is caught and
     * logged, and in that case no Comscore tracker is added.
     */
    private void initComscore() {
        try {
            UEComscoreAccount account = new UEComscoreAccount(getPackageManager().getApplicationLabel(getApplicationInfo()).toString());
            UEComscoreTracker tracker = new UEComscoreTracker(account);
            UETrackingManager.getInstance().addTracker(tracker);


        } catch (UnsatisfiedLinkError e) {
            Log.d("UEApplication", "onCreate: " + e);
        }

    }

    /**
     * The standard rules are always requested; the atomos rules are requested as well when the
     * master enables atomos.
     */
    private void setParserRules() {
        loadRules(false);
        if (UEMaster.isUseAtomos(this)) {
            loadRules(true);
        }
    }

    /**
     * Downloads the selected rules file and stores it through setParseJsonRules. On failure the
     * previously stored rules stay as they were, and a "configuracion" failure is tracked only
     * when an HTTP status is available.
     */
    private void loadRules(final boolean isUseAtomos) {
        String rulesUrl = "https://e00-apps-ue.uecdn.es/marca/reglas/claro_parser_cronicas_android_v2.json";
        if (isUseAtomos) {
            rulesUrl = "https://e00-apps-ue.uecdn.es/marca/reglas/rules_parser_atomos_android.json";
        }
        final String url = rulesUrl;

        VolleyConnection.Companion.getInstance(this).createGetRequest(url, true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String s) {
                UEApplication.setParseJsonRules(UEApplication.this, s, isUseAtomos);
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("JSON-RULES", "RULES NOT FOUND");
                if (volleyError.networkResponse != null) {
                    StatsTracker.trackFallaFichero(getApplicationContext(), "configuracion", url, volleyError.networkResponse.statusCode);
                }
            }
        });

    }

    /**
     * True only when the resolved value is exactly "1". For vendor "77" the result may come from
     * the CMP config instead of the user's stored choice.
     */
    public boolean isConsent(String vendorID) {
        return getAnalyticConsent(vendorID).equals("1");
    }

    /**
     * Resolves consent in this order: a vendor in Didomi's live enabled set returns "1" at once.
     * Otherwise the persisted value is used, or "" when nothing is stored. For vendor "77" the CMP
     * config can then override it: an empty value becomes beforeCMP, and a stored value becomes
     * afterCMP when that is non-empty. For example, Didomi not ready, stored "0" and an empty
     * afterCMP returns "0" and sends the consent-0 stat.
     */
    private String getAnalyticConsent(String vendorID) {
        String vendorIdStatus;
        if (Didomi.getInstance().isReady() && Didomi.getInstance().isInitialized()) {
            try {
                Set<String> enabledVendors = Didomi.getInstance().getUserStatus().getVendors().getConsent().getEnabled();
                // A vendor missing from the live set does not return "0" here; the code falls
                // through to the persisted value.
                if (enabledVendors.contains(vendorID)) {
                    return "1";
                }
            } catch (DidomiNotReadyException e) {
                e.printStackTrace();
            }
        }
        // saved_key first holds the preference key and is then overwritten with the stored value,
        // or "" when the key is absent.
        String saved_key = VENDOR_CONSENT_PREFIX + vendorID;
        /*
          La modificación del tipo de dato del consentimiento guardado provoca que falle la
          recuperación de la propiedad y provoque un crash por usuarios que ya tenían consentimiento
          guardado. Añadimos un control para solventar este error.
         */
        if (PersistentData.containsKey(this, saved_key)) {
            try {
                saved_key = PersistentData.getString(this, saved_key);
            } catch (ClassCastException ex) {
                // This branch runs when the value was stored as a boolean. The failed getString
                // left saved_key still holding the key, so the boolean is read, removed and
                // rewritten as "1" or "0". Later reads then take the string path.
                final boolean saved_consent = PersistentData.getBool(this, saved_key);
                final String new_value = (saved_consent) ? "1" : "0";
                PersistentData.remove(this, saved_key); //Borramos el consentimiento (en el formato obsoleto)
                PersistentData.setString(this, saved_key, new_value);
                saved_key = new_value;
            }
        } else {
            saved_key = "";
        }
        vendorIdStatus = saved_key;
        if (TextUtils.equals("77", vendorID)) {
            UEConfig config = UEMaster.getMaster(getApplicationContext()).getmConfig();
            if (config != null) {
                UECMPConfig cmpConfig = config.getCmpConfig();
                if (TextUtils.isEmpty(saved_key)) {
                    if (cmpConfig != null) {
                        vendorIdStatus = cmpConfig.getBeforeCMP();
                    }
                } else {
                    // A stored "0" for vendor "77" always sends the consent-0 stat, even when
                    // afterCMP then replaces the returned value.
                    if (TextUtils.equals("0", saved_key)) {
                        StatsTracker.trackFirebaseComscoreConsent0(getApplicationContext());
                    }
                    if (cmpConfig != null && !TextUtils.isEmpty(cmpConfig.getAfterCMP())) {
                        vendorIdStatus = cmpConfig.getAfterCMP();
                    }
                }
            }
        }
        return vendorIdStatus;
    }

    private void checkSignUpAnalytic() {
        // Relies on firebaseEventVisits having been created in onCreate; registration events only
        // arrive after startup, so it is set by then.
        firebaseEventVisits.regSignUp();
    }

    public boolean ismDidomiConsentAccepted() {
        // True as soon as any Comscore consent value is stored, whether it is "1" or "0".
        return PersistentData.containsKey(this, VENDOR_CONSENT_PREFIX + "77");
    }

    /**
     * Returns the MD5 of ANDROID_ID in upper case. Any exception, including a failure inside the
     * hashing, yields "".
     */
    public String getDeviceId_2() {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            android_id = Utils.md5(android_id).toUpperCase();
        } catch (Exception e) {
            android_id = "";
        }
        return android_id;
    }


    private void initWelredor() {
        // Delegates to the WelredorTracker singleton with this Application as context.
        WelredorTracker.Companion.getInstance().initWelredor(this);
    }

    private void initGfk() {
        UEMaster.getMaster(this.getApplicationContext()).getmConfig();
    }

    public String getAppID() {
        // Reads the application id from the default FirebaseApp options, so Firebase must already
        // be initialised.
        return FirebaseApp.getInstance().getOptions().getApplicationId();
    }

    /**
     * Looks first at the in-memory cache, then at the UNIQUE_DEVICE_ID preference, and only then
     * creates and saves a random UUID. The id therefore stays the same across launches until app
     * data is cleared.
     */
    public String getUniqueUUID() {
        if (TextUtils.isEmpty(mUniqueUUID)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            mUniqueUUID = prefs.getString(UNIQUE_DEVICE_ID, null);
            if (mUniqueUUID == null) {
                mUniqueUUID = UUID.randomUUID().toString();
                prefs.edit().putString(UNIQUE_DEVICE_ID, mUniqueUUID).apply();
            }
        }
        return mUniqueUUID;
    }

    /**
     * From Android P on, processes that use WebView cannot share a data directory, so each process
     * gets its own suffix, with "marca" used when the name is unknown. setDataDirectorySuffix must
     * be called before any WebView is created in the process, which is why onCreate calls this
     * early.
     */
    private void initPieWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // El proceso del player OBS conserva el directorio de datos del WebView por defecto
            if (!"tv.obs.ovp.android.AMXGEN".equals(processName)) {
                WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? MARCA : processName);
            }
        }
    }

    /**
     * Finds the current process name by matching its pid in the running process list. It returns
     * null for a null context, a missing manager or list, or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    public boolean isMandatoryLoginEnabled() {
        // Set from outside this class; onEventRegistered reads it to decide whether to send the
        // mandatory-registration event.
        return mMandatoryLoginEnabled;
    }

    public void setMandatoryLoginEnabled(boolean mandatoryLoginEnabled) {
        mMandatoryLoginEnabled = mandatoryLoginEnabled;
    }

    public Boolean isTaboolaFeedEnabled() {
        // Returns null until setTaboolaFeedEnabled has been called.
        return this.mTaboolaFeed;
    }

    public void setTaboolaFeedEnabled(boolean taboolaFeedEnabled) {
        mTaboolaFeed = taboolaFeedEnabled;
    }

    public boolean isFirstAppOpening() {
        // Reflects the first-opening check in onCreate unless a caller has changed it with
        // setFirstAppOpening.
        return mFirstAppOpening;
    }

    public void setFirstAppOpening(boolean firstAppOpening) {
        mFirstAppOpening = firstAppOpening;
    }

    /**
     * Returns the edition's site id when the master is loaded and the id is non-empty, and "2"
     * otherwise, which is the same default initAgenda uses.
     */
    public String getIdSite() {
        if (UEMaster.isInitialized()) {
            String idSite = UEMaster.getMaster(this).getEdition().getIdSite();
            if (!TextUtils.isEmpty(idSite)) {
                return idSite;
            }
        }
        return "2";
    }
}
