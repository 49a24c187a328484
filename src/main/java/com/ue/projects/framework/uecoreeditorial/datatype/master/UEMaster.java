/*
 * Keeps one loaded master in a volatile static, and keeps the raw JSON that produced it in private
 * preferences with the version code and country used to pick the edition. init fetches the JSON,
 * turns it into a master with fromData, saves the text only once it parses, and installs the
 * master through setMaster, which also hands the edition to the videos interactor. Readers never
 * get null: with nothing loaded or saved they get a shared empty master.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.parser.UEMasterParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's remote configuration. init downloads the master JSON (through the connection the app
 * lent UECoreManager), keeps the editions of the
 * highest version not above the app's version code and picks the edition of the given country
 * (the first one when none matches). The last master loaded is kept in preferences: getMaster
 * falls back to it after a restart, and init to it when the download fails.
 */
public class UEMaster {

    /**
     * Each init response calls exactly one of these when an interface is given. onMasterError can
     * come right after a saved master was restored, so isInitialized may be true afterwards.
     */
    public interface MasterInterface {
        void onMasterInitialized();

        void onMasterError(String error);
    }

    /**
     * Video helpers the app hands in; the master gives them the edition's publisher URLs when it
     * loads.
     */
    public interface UEVideosInteractor {
        String generateImagenLandscapeURLKaltura(Context context, String videoURL, String height);

        String generateImagenLandscapeURLKaltura(Context context, String videoURL);

        String generateImagenURLPXKaltura(String url, int height, int weight, String extra);

        void initKalturaUrls(@Nullable Edition edition);

        void openExternalVideo(String videoId, String videoScreen);
    }

    private static final String PREFS = "UEMaster";
    private static final String KEY_JSON = "json";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_COUNTRY = "country";
    /**
     * Shared fallback with a default Edition and no config or replacements, so its config lookups
     * return null and its replacement maps are empty.
     */
    private static final UEMaster EMPTY = new UEMaster(new Edition(), null, null);

    /**
     * Volatile because callbacks and callers on other threads read it without a lock. Readers copy
     * it to a local once, so a concurrent setMaster cannot switch instances partway through a
     * method.
     */
    private static volatile UEMaster sMaster;
    private static UEVideosInteractor sVideosInteractor;

    private final Edition mEdition;
    private final UEConfig mConfig;
    private final List<DomainReplacement> mReplacements;

    private UEMaster(Edition edition, UEConfig config, List<DomainReplacement> replacements) {
        mEdition = edition;
        mConfig = config;
        mReplacements = replacements;
    }

    public static void init(Context context, final String url, final int versionCode, final String country,
                            final MasterInterface masterInterface) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Throws if the app never added a connection interface to UECoreManager, since that
        // property is lateinit.
        UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(url, true, new ConnectionsInterface() {
            @Override
            public void onSuccess(String result) {
                UEMaster master = fromData(result, versionCode, country);
                if (master == null) {
                    fail(appContext, "No edition for version " + versionCode + " in " + url, masterInterface);
                    return;
                }
                // Saved only after parsing succeeds, so a bad download never overwrites a good
                // saved copy; apply writes in the background.
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(KEY_JSON, result).putInt(KEY_VERSION_CODE, versionCode)
                        .putString(KEY_COUNTRY, country).apply();
                setMaster(master);
                if (masterInterface != null) {
                    masterInterface.onMasterInitialized();
                }
            }

            @Override
            public void onError(String message) {
                fail(appContext, message, masterInterface);
            }
        });
    }

    private static void fail(Context context, String error, MasterInterface masterInterface) {
        // The saved copy is used only when nothing is in memory. After an earlier success, a
        // failed reload keeps the current master.
        if (sMaster == null) {
            restore(context);
        }
        if (masterInterface != null) {
            masterInterface.onMasterError(error);
        }
    }

    private static UEMaster fromData(String data, int versionCode, String country) {
        VersionEdition versionEdition = UEMasterParser.getMasterFromData(data, versionCode);
        if (versionEdition == null || versionEdition.getEditions() == null || versionEdition.getEditions().isEmpty()) {
            return null;
        }
        // Example: with editions ES then MX, country "mx" picks MX because the match ignores case;
        // country "AR" or null keeps ES, the first.
        Edition chosen = versionEdition.getEditions().get(0);
        for (Edition edition : versionEdition.getEditions()) {
            if (country != null && country.equalsIgnoreCase(edition.getCountryCode())) {
                chosen = edition;
                break;
            }
        }
        return new UEMaster(chosen, versionEdition.getUeConfig(), versionEdition.getReplacementList());
    }

    private static void restore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_JSON, null);
        if (json != null) {
            // The stored version code and country rerun the same edition choice; -1 is used if the
            // code is missing.
            UEMaster master = fromData(json, prefs.getInt(KEY_VERSION_CODE, -1), prefs.getString(KEY_COUNTRY, null));
            if (master != null) {
                setMaster(master);
            }
        }
    }

    private static void setMaster(UEMaster master) {
        sMaster = master;
        if (sVideosInteractor != null) {
            sVideosInteractor.initKalturaUrls(master.mEdition);
        }
    }

    public static boolean isInitialized() {
        return sMaster != null;
    }

    /**
     * The loaded master, else the last one saved; with neither, an empty one (an edition with no
     * values and no configuration).
     */
    public static UEMaster getMaster(Context context) {
        // With a null context no restore is tried, so the result can be the empty master even when
        // a saved copy exists.
        if (sMaster == null && context != null) {
            restore(context);
        }
        UEMaster master = sMaster;
        return master != null ? master : EMPTY;
    }

    public static void setVideosInteractor(UEVideosInteractor videosInteractor) {
        sVideosInteractor = videosInteractor;
        // Either order works: a master already loaded is pushed now, and otherwise setMaster
        // pushes it when it arrives.
        if (videosInteractor != null && sMaster != null) {
            videosInteractor.initKalturaUrls(sMaster.mEdition);
        }
    }

    public static UEVideosInteractor getUeVideosInteractor() {
        return sVideosInteractor;
    }

    /**
     * url with every replacement of the loaded master applied, in the master's order.
     */
    public static String fixURLWithReplacementDomains(String url) {
        UEMaster master = sMaster;
        // Only the in-memory master is used, with no restore, so before one loads the URL comes
        // back unchanged.
        if (master == null || TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url;
        // Replacements run in turn on the growing result, so one can act on another's output: "x"
        // to "y" then "y" to "z" turns "ax" into "az".
        for (Map.Entry<String, String> entry : master.getReplacementDomains().entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * True when the config key holds "true" (or "1").
     */
    public static boolean isConfigEnabled(Context context, String key) {
        String value = getMaster(context).getConfigExtraParam(key);
        // Matches "true" in any case or exactly "1"; "TRUE" counts, while " 1", "yes" and a
        // missing key do not.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * These flags come from the loaded or saved edition, or from a default Edition when there is
     * none.
     */
    public static boolean isUseAtomos(Context context) {
        return getMaster(context).getEdition().isUseAtomos();
    }

    public static boolean isUseAtomosAds(Context context) {
        return getMaster(context).getEdition().isUseAtomosAds();
    }

    public static boolean isUseDirectosHibridos(Context context) {
        return getMaster(context).getEdition().isUseDirectosHibridos();
    }

    public static boolean isSignwallEnabled(Context context) {
        return getMaster(context).getEdition().isActiveSignwall();
    }

    public Edition getEdition() {
        return mEdition;
    }

    public UEConfig getmConfig() {
        return mConfig;
    }

    /**
     * The value of a plain key of the master's config, or null.
     */
    public String getConfigExtraParam(String key) {
        if (mConfig == null || mConfig.getConfiguration() == null) {
            return null;
        }
        return mConfig.getConfiguration().get(key);
    }

    public Map<String, String> getReplacementDomains() {
        return replacements(false);
    }

    public Map<String, String> getUniversalReplacementDomains() {
        return replacements(true);
    }

    /**
     * Built in list order. A later entry with the same domain replaces the earlier value but keeps
     * the earlier position in the LinkedHashMap.
     */
    private Map<String, String> replacements(boolean onlyUniversal) {
        Map<String, String> result = new LinkedHashMap<>();
        if (mReplacements != null) {
            for (DomainReplacement replacement : mReplacements) {
                // Empty domains are skipped because String.replace with an empty target inserts
                // the replacement between every character. Null replacements are skipped because
                // replace throws on them.
                if (!TextUtils.isEmpty(replacement.getDomain()) && replacement.getReplacement() != null
                        && (!onlyUniversal || replacement.getUniversal())) {
                    result.put(replacement.getDomain(), replacement.getReplacement());
                }
            }
        }
        return result;
    }
}
