/*
 * Turns the master JSON document into a VersionEdition holding domain replacement rules, a
 * UEConfig built from the config object, and the editions of the newest version the running app
 * may use. getMasterFromData is the only public method. It first reads the replacements, then
 * calls one private helper per config sub-object, then walks the versiones array. The helpers keep
 * no state and each reads only its own key of config. A JSONException thrown by a helper (the
 * premium reader can throw one) ends the whole parse at the catch in getMasterFromData. The JSON
 * key names are string constants spread through the class, and the methods reference them wherever
 * they are declared.
 */
package com.ue.projects.framework.uecoreeditorial.parser;

import android.text.TextUtils;

import com.ue.projects.framework.uecoreeditorial.datatype.master.DomainReplacement;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Member;
import com.ue.projects.framework.uecoreeditorial.datatype.master.SpecialOffer;
import com.ue.projects.framework.uecoreeditorial.datatype.master.SubscriptionWeb;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEAnaliticaConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEBazarConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UECMPConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEFacebookConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEGfkConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UELoginConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEOpenApp;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEOpenInWebConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEWelredorConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEPremiumConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UERecommendation;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UERetuxConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UESuccessMessage;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaTestAB;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEUsuarioContactoConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEWidgetOptaConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UrlRegistro;
import com.ue.projects.framework.uecoreeditorial.datatype.master.VersionEdition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and parsing keeps nothing between calls, so getMasterFromData can be
 * called repeatedly with different documents.
 */
public class UEMasterParser {

    /**
     * Top-level and per-edition key names: VERSIONES and EDICIONES locate the version list and
     * each version's editions, and the rest are read field by field from every edition object.
     */
    private static final String VERSIONES = "versiones";
    private static final String VERSION_CODE = "version_code";
    private static final String EDICIONES = "ediciones";
    private static final String COMMENTS_BASEURL = "comments_base_url";
    private static final String DOMAIN_REPLACEMENT = "replacements";
    private static final String DOMAIN = "domain";
    private static final String REPLACEMENT = "replacement";
    private static final String UNIVERSAL = "universal";
    private static final String URL_DFP = "url_dfp";
    private static final String URL_MENU = "url_menu";
    private static final String URL_AUDIO = "url_radiomarca";
    private static final String URL_PARSER = "url_matching_web_native";
    private static final String URL_NOTIF_SERVICES = "url_notification_services";
    private static final String URL_API_DIRECTO_EDITORIAL = "api_directos_url";
    private static final String LOGO = "logo";
    private static final String LOGO_DARK = "logo_dark";
    private static final String WIDGET_OPTA = "widget_opta";
    private static final String USE_ATOMOS = "use_atomos";
    private static final String USE_ATOMOS_ADS = "use_atomos_ads";
    private static final String USE_DIRECTOS_HIBRIDOS = "use_directos_hibridos";
    private static final String ACTIVATE_SIGNWALL = "activate_signwall_v2";
    /**
     * The carousel type list is stored under this key but is exposed on Edition as its list of
     * available block ids.
     */
    private static final String LIST_BLOCK_IDS_AVAILABLE = "type_carousel";
    private static final String ID_SITE = "id_site";
    private static final String URL_PUBLISHER = "url_publisher";
    private static final String URL_PUBLISHER_THUMB = "url_publisher_thumbnail";
    private static final String URL_PUBLISHER_THUMB_CACHE = "url_publisher_thumbnail_cache";
    private static final String ID_NOTIFICATION = "id_notification";
    private static final String PREFIJO_NOTICIAS = "analitica_prefijo_noticias";
    private static final String PREFIJO_DIRECTOS = "analitica_prefijo_directos";
    private static final String CONTACTO = "usuario_contacto";
    /**
     * Keys inside an edition's widget_opta object; the URL key is read only when the enabled flag
     * is true.
     */
    public static final String USA_WIDGET_OPTA = "usa_widget_opta";
    public static final String URL_WIDGET_OPTA = "url_widget_opta";

    /**
     * Parses the master JSON. Returns null for null or empty data, and otherwise a VersionEdition,
     * possibly only partly filled. currentVersionCode is the running app's version code, or -1 to
     * ignore version limits. A JSONException is caught and logged, and whatever was set on the
     * result before it stays there; it can come from unparsable text, a missing versiones array or
     * the premium reader.
     */
    public static VersionEdition getMasterFromData(String data, int currentVersionCode) {
        VersionEdition ret = new VersionEdition();
        JSONObject json;
        JSONArray jsonVersionArray = null;

        // The check runs after ret is built, but ret is not returned here: empty input yields
        // null, not an empty VersionEdition.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {

            json = new JSONObject(data);

            // Optional: when replacements is absent, the replacement list is never set on the
            // result.
            JSONArray domainReplacementArray = json.optJSONArray(DOMAIN_REPLACEMENT);
            if (domainReplacementArray != null) {
                List<DomainReplacement> domainReplacementList = new ArrayList<>();
                for (int i = 0; i < domainReplacementArray.length(); i++) {
                    JSONObject domainItem = domainReplacementArray.optJSONObject(i);
                    // universal defaults to false, and a missing domain or replacement becomes an
                    // empty string through optString.
                    DomainReplacement domainReplacement = new DomainReplacement(domainItem.optString(DOMAIN), domainItem.optString(REPLACEMENT), domainItem.optBoolean(UNIVERSAL, false));
                    domainReplacementList.add(domainReplacement);
                }
                ret.setReplacementList(domainReplacementList);
            }

            // The config block is optional; without it no UEConfig is set, but editions are still
            // parsed.
            JSONObject configObj = json.optJSONObject(CONFIG);
            if (configObj != null) {
                // Each helper reads its own sub-object of config. The Taboola, premium, retux and
                // open-in-web readers return null when their object is missing, while the others
                // return objects or lists filled with defaults.
                UETaboolaConfig taboolaConfig = getUeTaboolaConfig(configObj);
                UECMPConfig cmpConfig = getCMPConfig(configObj);
                UEBazarConfig bazarConfig = getUeBazarConfig(configObj);
                UEFacebookConfig facebookConfig = getUeFacebookConfig(configObj);
                UEWelredorConfig welredorConfig = getUeWelredorConfig(configObj);
                UEOpenInWebConfig openInWebConfig = getUeOpenInWebConfig(configObj);
                List<UEOpenApp> openAppList = getUeOpenApps(configObj);
                UEUsuarioContactoConfig usuarioContactoConfig = getUeUsuarioContactoConfig(configObj);
                UEAnaliticaConfig analiticaConfig = getUeAnaliticaConfig(configObj);
                UEPremiumConfig premiumConfig = getUePremiumConfig(configObj);
                UELoginConfig mandatoryLoginConfig = getUeMandatoryLoginConfig(configObj);
                UERetuxConfig ueRetuxConfig = getUeRetuxConfig(configObj);
                // Collects the flat, non-object entries of config as strings, so keys without a
                // dedicated helper are still reachable through UEConfig's map.
                Map<String, String> configuration = new HashMap<>();
                for (Iterator<String> iter = configObj.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    try {
                        // Succeeds only for nested objects, which stay out of the map because the
                        // helpers above read them; the parsed value itself is discarded.
                        JSONObject value = configObj.getJSONObject(key);
                    } catch (JSONException e) {
                        // Not a nested object: keep it as a plain string value
                        try {
                            // getString converts non-string scalars to text, so a number 42 is
                            // stored as "42" and a boolean as "true" or "false".
                            String value = configObj.getString(key);
                            configuration.put(key, value);
                        } catch (JSONException e1) {
                        }
                    }
                }
                UEConfig config = new UEConfig(taboolaConfig, premiumConfig, ueRetuxConfig, mandatoryLoginConfig, cmpConfig, bazarConfig, analiticaConfig, usuarioContactoConfig, facebookConfig, welredorConfig, openInWebConfig, openAppList, configuration);
                ret.setUeConfig(config);
            }

            // getJSONArray throws when versiones is missing, so the catch below returns ret with
            // replacements and config but no editions.
            jsonVersionArray = json.getJSONArray(VERSIONES);
            // Highest accepted version code so far; starting at -1 lets any code of 0 or more win
            // the first comparison.
            int maxVersionCode = -1;
            // Keep the editions of the highest version not above the current one (-1 accepts any)
            for (int i = 0; i < jsonVersionArray.length(); i++) {
                JSONObject jsonVersionObj = jsonVersionArray.optJSONObject(i);
                // A missing version_code reads as 0.
                int versionCode = jsonVersionObj.optInt(VERSION_CODE);
                // Skips versions newer than the app unless currentVersionCode is -1. Example: app
                // at 120 with versions 100, 130, 115 in that order: 100 is accepted, 130 is
                // skipped here, and 115 beats 100 below, so the editions of 115 are kept.
                if (versionCode > currentVersionCode && currentVersionCode != -1) {
                    continue;
                }
                // Ties and lower codes are skipped, so with duplicate version codes the first one
                // in array order wins.
                if (maxVersionCode >= versionCode) {
                    continue;
                }
                JSONArray jsonEditionArray = jsonVersionObj.optJSONArray(EDICIONES);
                // Each newly accepted version builds a fresh list that replaces the previous one
                // on ret, so only the winning version's editions remain; if no version qualifies,
                // setEditions is never called.
                maxVersionCode = versionCode;
                List<Edition> editionList = new ArrayList<Edition>();

                // A version without ediciones still wins the comparison and sets an empty edition
                // list.
                if (jsonEditionArray != null) {
                    for (int j = 0; j < jsonEditionArray.length(); j++) {
                        JSONObject jsonEdition = jsonEditionArray.optJSONObject(j);

                        // Non-object entries in ediciones are skipped rather than added as blank
                        // editions.
                        if (jsonEdition != null) {
                            Edition edition = new Edition();
                            // Missing string fields become empty strings via optString, and the
                            // boolean flags below default to false.
                            edition.setCountryCode(jsonEdition.optString(COUNTRY_CODE));
                            edition.setCountryName(jsonEdition.optString(COUNTRY_NAME));
                            edition.setUrlDfp(jsonEdition.optString(URL_DFP));
                            edition.setUrlMenu(jsonEdition.optString(URL_MENU));
                            edition.setUrlAudio(jsonEdition.optString(URL_AUDIO));
                            edition.setUrlParser(jsonEdition.optString(URL_PARSER));
                            edition.setUrlNotifServices(jsonEdition.optString(URL_NOTIF_SERVICES));
                            edition.setUrlApiDirectoEditorial(jsonEdition.optString(URL_API_DIRECTO_EDITORIAL));
                            edition.setLogo(jsonEdition.optString(LOGO));
                            // isNull is true both for an absent key and for an explicit JSON null,
                            // so the dark logo falls back to the regular logo in either case; an
                            // empty string is kept as is.
                            edition.setLogoDark(jsonEdition.isNull(LOGO_DARK) ? jsonEdition.optString(LOGO) : jsonEdition.optString(LOGO_DARK));
                            edition.setIdSite(jsonEdition.optString(ID_SITE));
                            edition.setUrlPublisher(jsonEdition.optString(URL_PUBLISHER));
                            edition.setUrlPublisherThumb(jsonEdition.optString(URL_PUBLISHER_THUMB));
                            edition.setUrlPublisherThumbCache(jsonEdition.optString(URL_PUBLISHER_THUMB_CACHE));
                            edition.setIdNotifications(jsonEdition.optString(ID_NOTIFICATION));
                            edition.setPrefijoNoticias(jsonEdition.optString(PREFIJO_NOTICIAS));
                            edition.setPrefijoDirectos(jsonEdition.optString(PREFIJO_DIRECTOS));
                            edition.setCommentsBaseUrl(jsonEdition.optString(COMMENTS_BASEURL, ""));
                            edition.setUseAtomos(jsonEdition.optBoolean(USE_ATOMOS, false));
                            edition.setUseAtomosAds(jsonEdition.optBoolean(USE_ATOMOS_ADS, false));
                            edition.setUseDirectosHibridos(jsonEdition.optBoolean(USE_DIRECTOS_HIBRIDOS, false));
                            edition.setActiveSignwall(jsonEdition.optBoolean(ACTIVATE_SIGNWALL, false));
                            // Each carousel entry is stored through String.valueOf, so a number 3
                            // becomes "3"; the list is set only when the array exists, leaving the
                            // Edition's own value otherwise.
                            JSONArray listBlockIds = jsonEdition.optJSONArray(LIST_BLOCK_IDS_AVAILABLE);
                            List<String> idsBlock = new ArrayList<>();
                            if (listBlockIds != null) {
                                for (int idBlockIndex = 0; idBlockIndex < listBlockIds.length(); idBlockIndex++) {
                                    idsBlock.add(String.valueOf(listBlockIds.get(idBlockIndex)));
                                }
                                edition.setListBlockIdsAvailable(idsBlock);
                            }
                            // The widget config is attached only when its object exists; a missing
                            // usa_widget_opta reads as false, and then no URL is read.
                            JSONObject widgetOpta = jsonEdition.optJSONObject(WIDGET_OPTA);
                            if (widgetOpta != null) {
                                UEWidgetOptaConfig widgetOptaConfig = new UEWidgetOptaConfig();
                                boolean hasWidgetOpta = widgetOpta.optBoolean(USA_WIDGET_OPTA);
                                widgetOptaConfig.setEnabled(hasWidgetOpta);
                                if (hasWidgetOpta) {
                                    widgetOptaConfig.setUrl(widgetOpta.optString(URL_WIDGET_OPTA));
                                }
                                edition.setWidgetOptaConfig(widgetOptaConfig);
                            }
                            // Unlike the top-level config loop, every key here is kept, with
                            // optString turning nested objects and numbers into their text form.
                            JSONObject conf = jsonEdition.optJSONObject(CONFIGURATION);
                            if (conf != null) {
                                Map<String, String> configuration = new HashMap<>();
                                for (Iterator<String> iter = conf.keys(); iter.hasNext(); ) {
                                    String key = iter.next();
                                    String value = conf.optString(key);
                                    configuration.put(key, value);
                                }
                                edition.setConfiguration(configuration);
                            }

                            // Recommendation settings are optional; missing index values read as 0
                            // and missing ids as empty strings.
                            JSONObject recommendationObj = jsonEdition.optJSONObject(RECOMMENDATIONS);
                            if (recommendationObj != null) {
                                UERecommendation recommendation = new UERecommendation();
                                recommendation.setPartnerKey(recommendationObj.optString(PARTNER_KEY));
                                // The phone id is read from ID_IPHONE, whose key value is
                                // id_phone.
                                recommendation.setIdPhone(recommendationObj.optString(ID_IPHONE));
                                recommendation.setSponsoredPhone(recommendationObj.optString(SPONSORED_PHONE));
                                recommendation.setIdTablet(recommendationObj.optString(ID_TABLET));
                                recommendation.setSponsoredTablet(recommendationObj.optString(SPONSORED_TABLET));
                                recommendation.setIndex(recommendationObj.optInt(INDEX));
                                recommendation.setSponsoredIndex(recommendationObj.optInt(SPONSORED_INDEX));
                                edition.setRecommendation(recommendation);
                            }

                            editionList.add(edition);
                        }
                    }
                }
                ret.setEditions(editionList);
            }

        } catch (JSONException e) {
            // Parsing stops at the first JSONException, and the stack trace is its only record;
            // the caller still receives ret.
            e.printStackTrace();
        }


        return ret;
    }

    /**
     * These keys are declared after methods that use them; Java allows forward references from
     * method bodies, so a constant's position in the class does not matter.
     */
    private static final String CONFIGURATION = "conf";
    private static final String OPEN_MAIN_DETAIL_SRC = "open_principal_detail_src";
    private static final String OPEN_IN_WEB = "open_url_in_web";
    private static final String OPEN_IN_WEB_OUT = "open_out_app";
    private static final String OPEN_IN_WEB_IN = "open_in_app";
    /**
     * Keys of the retux sub-object of config.
     */
    private static final String RETUX = "retux";
    public static final String ACTIVATE_RETUX = "activate_retux";
    public static final String CHANNEL = "channel";
    public static final String PERCENTAGE_USER = "percentage_user";
    public static final String CHANNEL_PREMIUM = "channel_premium";
    public static final String KEY = "key";
    public static final String TOKEN_LAMBDA = "token_lambda";
    public static final String TIME_TOKEN = "time_token";
    public static final String DELAY_ACTIVATE = "delay_activate";
    public static final String DELAY_UPDATE = "delay_update";
    public static final String TIME_USER_DEFAULT_HEAVY_USER = "time_user_default_heavy_user";
    public static final String SEGMENTS_HEAVY_USERS = "segments_heavy_users";
    public static final String NUMBER_MESSAGES_USER_DEFAULT_HEAVY_USER = "number_messages_user_default_heavy_user";

    /**
     * Returns null unless config has a retux object with activate_retux true. Otherwise starts
     * from an all-empty object, switches it on and copies each field. Missing ints read as -1 for
     * the percentage, token time, heavy-user time and message count, and as 0 for both delays.
     */
    private static UERetuxConfig getUeRetuxConfig(JSONObject configObj) throws JSONException {
        UERetuxConfig ueRetuxConfig = null;
        JSONObject retuxObj = configObj.optJSONObject(RETUX);
        if (retuxObj != null && retuxObj.optBoolean(ACTIVATE_RETUX, false)) {
            ueRetuxConfig = new UERetuxConfig(false, null, null, null, null, null, null, null, null, null, null, null);
            ueRetuxConfig.setActivateRetux(true);
            ueRetuxConfig.setChannel(retuxObj.optString(CHANNEL, ""));
            ueRetuxConfig.setPercentage(retuxObj.optInt(PERCENTAGE_USER, -1));
            ueRetuxConfig.setChannelPremium(retuxObj.optString(CHANNEL_PREMIUM, ""));
            ueRetuxConfig.setKey(retuxObj.optString(KEY, ""));
            ueRetuxConfig.setTokenLambda(retuxObj.optString(TOKEN_LAMBDA, ""));
            ueRetuxConfig.setTimeToken(retuxObj.optInt(TIME_TOKEN, -1));
            // delay_update feeds setTimeDelay, and delay_activate feeds setTimeDelayConnection.
            ueRetuxConfig.setTimeDelay(retuxObj.optInt(DELAY_UPDATE, 0));
            ueRetuxConfig.setTimeDelayConnection(retuxObj.optInt(DELAY_ACTIVATE, 0));
            ueRetuxConfig.setTimeUserDefaultHeavyUser(retuxObj.optInt(TIME_USER_DEFAULT_HEAVY_USER, -1));
            // Entries go through String.valueOf, so numeric segment ids become text; without the
            // array, the segment list is left as the constructor set it.
            JSONArray segmentsHeavyUsers = retuxObj.optJSONArray(SEGMENTS_HEAVY_USERS);
            List<String> segmentList = new ArrayList<>();
            if (segmentsHeavyUsers != null) {
                for (int ii = 0; ii < segmentsHeavyUsers.length(); ii++) {
                    segmentList.add(String.valueOf(segmentsHeavyUsers.get(ii)));
                }
                ueRetuxConfig.setSegmentsHeavyUsers(segmentList);
            }
            ueRetuxConfig.setNumberMessagesUserDefaultHeavyUser(retuxObj.optInt(NUMBER_MESSAGES_USER_DEFAULT_HEAVY_USER, -1));
        }
        return ueRetuxConfig;
    }

    /**
     * Key of the mandatory-login sub-object of config; the three keys after it are also reused by
     * the Taboola A/B test reader.
     */
    private static final String LOGIN_OBLIGATORIO = "login_obligario";
    public static final String UNIVERSO = "universo";
    public static final String CONTROL = "control";
    public static final String TIEMPO_MINIMO_ENTRE_LOGINS = "tiempoMinimoEntreLogins";
    public static final String ACTIVATE = "activate";

    /**
     * Always returns an object. Without a login_obligario block, or with activate false, login
     * stays off and universe, control and minimum time stay 0. Once the block is activated, any of
     * those three that is missing becomes -1, so 0 and -1 tell an absent block apart from an
     * activated block lacking the value.
     */
    private static UELoginConfig getUeMandatoryLoginConfig(JSONObject configObj) {
        UELoginConfig uELoginConfig = new UELoginConfig(false, 0, 0, 0);

        JSONObject loginObligatorioObj = configObj.optJSONObject(LOGIN_OBLIGATORIO);
        if (loginObligatorioObj != null) {
            if (loginObligatorioObj.optBoolean(ACTIVATE, false)) {
                uELoginConfig.setActivateLogin(true);
                uELoginConfig.setUniverse(loginObligatorioObj.optInt(UNIVERSO, -1));
                uELoginConfig.setControl(loginObligatorioObj.optInt(CONTROL, -1));
                uELoginConfig.setMinTime(loginObligatorioObj.optInt(TIEMPO_MINIMO_ENTRE_LOGINS, -1));
            }
        }

        return uELoginConfig;
    }

    public static final String EQUIPO_MOVILES = "equipo_moviles";
    public static final String FAQ_URL = "faq_url";
    public static final String ATENCION_CLIENTE = "atencion_cliente";
    public static final String ATENCION_CLIENTE_CC = "atencion_cliente_cc";

    /**
     * Starts from built-in default addresses for customer service and the mobile team, with no CC
     * and no FAQ URL. When usuario_contacto exists, each of the three address keys replaces its
     * default only if present. getNonNullStr makes a missing key over a null default yield an
     * empty string. faq_url has no fallback and becomes empty when absent.
     */
    private static UEUsuarioContactoConfig getUeUsuarioContactoConfig(JSONObject configObj) {
        UEUsuarioContactoConfig config = new UEUsuarioContactoConfig("contact@publisher.example", null, "contact@publisher.example", null);
        JSONObject n = configObj.optJSONObject(CONTACTO);
        if (n != null) {
            config.setAtencionCliente(n.optString(ATENCION_CLIENTE, getNonNullStr(config.getAtencionCliente())));
            config.setAtencionClienteCC(n.optString(ATENCION_CLIENTE_CC, getNonNullStr(config.getAtencionClienteCC())));
            config.setEquipoMoviles(n.optString(EQUIPO_MOVILES, getNonNullStr(config.getEquipoMoviles())));
            config.setFaqUrl(n.optString(FAQ_URL));
        }
        return config;
    }

    /**
     * Key inside url_registro holding the URL passed to UrlRegistro.
     */
    public static final String URL_GET_ALL_PIDS = "url_get_all_pidspermutive";

    /**
     * Keys shared by several readers: URL by bazar, KEY by retux and bazar members, ICON by
     * special offers and success messages, and the rest by Taboola and special offers.
     */
    public static final String URL = "url";
    public static final String USA_TABOOLA = "usa_taboola";
    public static final String PUBLISHER_EN = "publisher_english";
    public static final String PLACEMENT = "placement";
    public static final String PLACEMENT_FEED = "placement_feed";
    public static final String PLACEMENT_SUSCRIPTOR = "placement-suscriptor";
    public static final String MODE = "mode";
    public static final String MODE_SUSCRIPTOR = "mode-suscriptor";
    public static final String ARTICLE_COUNT = "articleCount";
    public static final String ARTICLE_SIZE = "articleSize";
    public static final String TEXTO = "texto";
    public static final String TEXTO_BUTTON = "texto_button";
    public static final String ICON = "icon";
    public static final String ICON_DARK = "icon_dark";
;
    /**
     * Builds one UEOpenApp for each open_app entry that has a parameter_send object; entries
     * without it are dropped even when their id and URLs are present. Always returns a list, empty
     * when open_app is absent.
     */
    private static List<UEOpenApp> getUeOpenApps(JSONObject configObj) {
        // This local ID_APP hides the class constant of the same name, so open-app entries are
        // read with id_app while subscriptions use idApp.
        String ID_APP = "id_app";
        String URL_ARTICLE_OPEN_APP = "ur_article_open_app";
        String URL_OPEN_STORE = "url_open_store";
        String PARAMETER_SEND = "parameter_send";
        String PREMIUM_ID = "id_premium";
        String ID_NAV_PARENT = "id_nav_parent";
        String ID_NAV_CHILD = "id_nav_child";
        String OPEN_APP_JSON_KEY_NAME = "open_app";
        List<UEOpenApp> openAppList = new ArrayList<>();
        JSONArray ueOpenAppArray = configObj.optJSONArray(OPEN_APP_JSON_KEY_NAME);
        if (ueOpenAppArray != null) {
            for (int index = 0; index < ueOpenAppArray.length(); index++) {
                JSONObject openAppObj = ueOpenAppArray.optJSONObject(index);
                String idApp = openAppObj.optString(ID_APP);
                String urlApp = openAppObj.optString(URL_ARTICLE_OPEN_APP);
                String urlStoreApp = openAppObj.optString(URL_OPEN_STORE);
                JSONObject jsonObjectParams = openAppObj.optJSONObject(PARAMETER_SEND);
                if (jsonObjectParams != null) {
                    String idPremium = jsonObjectParams.optString(PREMIUM_ID);
                    String idNavParent = jsonObjectParams.optString(ID_NAV_PARENT);
                    String idNavChild = jsonObjectParams.optString(ID_NAV_CHILD);
                    openAppList.add(new UEOpenApp(idApp, urlApp, urlStoreApp, idPremium, idNavParent, idNavChild));
                }
            }
        }
        return openAppList;
    }

    /**
     * Turns null into an empty string so the result can serve as an optString fallback.
     */
    private static String getNonNullStr(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Omniture sending defaults to on, while ComScore and Google default to off. Without an
     * analitica object, the config keeps whatever its no-argument constructor sets. The GFK config
     * is attached only when its object exists, with activated defaulting to false.
     */
    private static UEAnaliticaConfig getUeAnaliticaConfig(JSONObject configObj) {
        UEAnaliticaConfig config = new UEAnaliticaConfig();
        JSONObject n = configObj.optJSONObject(ANALITICA);
        if (n != null) {
            config.setSendComscore(n.optBoolean(SEND_COMSCORE, false));
            config.setSendGoogle(n.optBoolean(SEND_GOOGLE, false));
            config.setSendOmniture(n.optBoolean(SEND_OMNITURE, true));
            JSONObject gfk = n.optJSONObject(GFK);
            if (gfk != null) {
                config.setGfk(new UEGfkConfig(gfk.optBoolean(GFK_ENABLED, false), gfk.optString(GFK_REG_ID), gfk.optString(GFK_CONTENT_ID), gfk.optString(GFK_MEDIA_ID)));
            }
        }
        return config;
    }

    public static final String AFTER_CMP = "after_cmp";

    /**
     * Both strings default to empty, whether cmp is absent or only one of its keys is missing.
     */
    private static UECMPConfig getCMPConfig(JSONObject configObj) {
        UECMPConfig config = new UECMPConfig("", "");
        JSONObject n = configObj.optJSONObject(CMP);
        if (n != null) {
            config.setBeforeCMP(n.optString(BEFORE_CMP));
            config.setAfterCMP(n.optString(AFTER_CMP));
        }
        return config;
    }

    public static final String APP_ID = "app_id";
    public static final String CLIENT_TOKEN = "client_token";

    /**
     * App id and client token stay empty unless the facebook object provides them.
     */
    private static UEFacebookConfig getUeFacebookConfig(JSONObject configObj) {
        UEFacebookConfig config = new UEFacebookConfig("", "");
        JSONObject n = configObj.optJSONObject(FACEBOOK);
        if (n != null) {
            config.setAppId(n.optString(APP_ID, ""));
            config.setClientToken(n.optString(CLIENT_TOKEN, ""));
        }
        return config;
    }

    public static final String PROJECT_ID = "project_id";
    public static final String API_KEY = "api_key";
    public static final String NAMESPACE = "namespace";

    /**
     * Same pattern as the Facebook reader: three strings, each empty unless welredor provides it.
     */
    private static UEWelredorConfig getUeWelredorConfig(JSONObject configObj) {
        UEWelredorConfig config = new UEWelredorConfig("", "", "");
        JSONObject n = configObj.optJSONObject(WELREDOR);
        if (n != null) {
            config.setProjectId(n.optString(PROJECT_ID, ""));
            config.setApiKey(n.optString(API_KEY, ""));
            config.setNamespace(n.optString(NAMESPACE, ""));
        }
        return config;
    }

    /**
     * Reads the bazar URL and its afiliados list. Each member is read with a literal name key and
     * the shared KEY constant, and non-object entries are skipped. The member list is set only
     * when the array exists.
     */
    private static UEBazarConfig getUeBazarConfig(JSONObject configObj) {
        UEBazarConfig config = new UEBazarConfig();
        JSONObject n = configObj.optJSONObject(BAZAR);
        if (n != null) {
            config.setUrl(n.optString(URL));
            JSONArray members = n.optJSONArray(MEMBERS);
            if (members != null) {
                ArrayList<Member> m = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    JSONObject e = members.optJSONObject(i);
                    if (e != null) {
                        Member member = new Member(e.optString("name"), e.optString(KEY));
                        m.add(member);
                    }
                }
                config.setMembers(m);
            }
        }
        return config;
    }

    /**
     * Returns null when config has no premium object. getJSONObject throws for a subscription
     * entry that is not an object, and getMasterFromData catches that before the UEConfig is
     * built, so neither config nor editions end up on the result.
     */
    private static UEPremiumConfig getUePremiumConfig(JSONObject configObj) throws JSONException {
        UEPremiumConfig ret;
        JSONObject n = configObj.optJSONObject(PREMIUM);

        if (n != null) {
            JSONArray subscriptionList = n.optJSONArray(SUSCRIPCION_WEB);
            List<SubscriptionWeb> subscriptionWebList = new ArrayList<>();
            if (subscriptionList != null) {
                for (int i = 0; i < subscriptionList.length(); i++) {
                    JSONObject subscriptionObj = subscriptionList.getJSONObject(i);
                    // The ids go through the constructor and the text fields through the setters
                    // below, where missing keys read as empty strings and missing flags as false.
                    SubscriptionWeb subscriptionWeb = new SubscriptionWeb(subscriptionObj.optString(ID_WEB), subscriptionObj.optString(ID_APP), subscriptionObj.optString(ID_SWG), "", "", "", "", "", false, false, null);
                    subscriptionWeb.setTitle(subscriptionObj.optString(TITLE));
                    subscriptionWeb.setSubtitle(subscriptionObj.optString(SUBTITLE));
                    subscriptionWeb.setPrice(subscriptionObj.optString(PRICE));
                    subscriptionWeb.setDescription(subscriptionObj.optString(DESCRIPTION));
                    subscriptionWeb.setTitleButton(subscriptionObj.optString(TITLE_BUTTON));

                    subscriptionWeb.setRecommended(subscriptionObj.optBoolean(RECOMENDADO));
                    subscriptionWeb.setPaywall(subscriptionObj.optBoolean(PAYWALL));
                    JSONObject successMessage = subscriptionObj.optJSONObject(SUCCESS_MESSAGE);
                    if (successMessage != null) {
                        UESuccessMessage uESuccessMessage = new UESuccessMessage("", "", "", "");
                        uESuccessMessage.setIcon(successMessage.optString(ICON));
                        // Same fallback as edition logos: an absent or null icon_dark reuses icon.
                        uESuccessMessage.setIconDark(successMessage.isNull(ICON_DARK) ? successMessage.optString(ICON) : successMessage.optString(ICON_DARK));
                        uESuccessMessage.setTextLogged(successMessage.optString(TEXT_LOGGED));
                        uESuccessMessage.setTextNotLogged(successMessage.optString(TEXT_NOT_LOGGED));
                        subscriptionWeb.setSuccessMessage(uESuccessMessage);
                    }
                    subscriptionWebList.add(subscriptionWeb);
                }
            }
            // The special offer and the registration URL are optional and become null when their
            // objects are missing.
            JSONObject specialOfferObj = n.optJSONObject(OFERTA_ESPECIAL);
            SpecialOffer specialOffer;
            if (specialOfferObj != null) {
                // Offer fields missing inside the object become empty strings.
                specialOffer = new SpecialOffer(specialOfferObj.optString(TEXTO), specialOfferObj.optString(ICON), specialOfferObj.optString(TEXTO_BUTTON), specialOfferObj.optString(LINK));
            } else {
                specialOffer = null;
            }
            JSONObject urlRegistroObj = n.optJSONObject(URL_REGISTRO);
            UrlRegistro urlRegistro;
            if (urlRegistroObj != null) {
                urlRegistro = new UrlRegistro(urlRegistroObj.optString(URL_GET_ALL_PIDS));
            } else {
                urlRegistro = null;
            }
            ret = new UEPremiumConfig(subscriptionWebList, specialOffer, urlRegistro);
        } else {
            ret = null;
        }
        return ret;
    }

    public static final String PUBLISHER = "publisher";

    /**
     * Returns null without a taboola object. With one, usa_taboola false yields an object that
     * carries only that flag on top of the constructor's empty values, while true copies every
     * field, with missing counts read as 0.
     */
    private static UETaboolaConfig getUeTaboolaConfig(JSONObject configObj) {
        UETaboolaConfig taboolaConfig = null;
        JSONObject n = configObj.optJSONObject(TABOOLA);
        if (n != null) {
            taboolaConfig = new UETaboolaConfig(false, "", "", "", "", "",
                    "", "", "", "", 0, 0, 0, 0, null);

            boolean usaTaboola = n.optBoolean(USA_TABOOLA, false);
            taboolaConfig.setUsaTaboola(usaTaboola);

            if (usaTaboola) {
                taboolaConfig.setPublisher(n.optString(PUBLISHER));
                taboolaConfig.setPublisherEn(n.optString(PUBLISHER_EN));
                taboolaConfig.setPageType(n.optString(PAGE_TYPE));
                taboolaConfig.setMode(n.optString(MODE));
                taboolaConfig.setModeSubs(n.optString(MODE_SUSCRIPTOR));
                taboolaConfig.setPlacement(n.optString(PLACEMENT));
                taboolaConfig.setPlacementFeed(n.optString(PLACEMENT_FEED));
                taboolaConfig.setPlacementSubs(n.optString(PLACEMENT_SUSCRIPTOR));
                taboolaConfig.setTargetType(n.optString(TARGET_TYPE));
                taboolaConfig.setArticleCount(n.optInt(ARTICLE_COUNT));
                taboolaConfig.setArticleSize(n.optInt(ARTICLE_SIZE));
                taboolaConfig.setNumItemsNative(n.optInt(N_ITEMS_NATIVE));
                taboolaConfig.setNumItemsNativeFeed(n.optInt(N_ITEMS_NATIVE_FEED));

                // The A/B test block is read only while Taboola is in use; it reuses the
                // mandatory-login keys activate, universo and control, here with defaults false
                // and 0.
                JSONObject jsonTaboolaTestAB = n.optJSONObject(TABOOLA_TEST_AB);
                if (jsonTaboolaTestAB != null) {
                    UETaboolaTestAB taboolaTestAB = new UETaboolaTestAB(jsonTaboolaTestAB.optBoolean(ACTIVATE), jsonTaboolaTestAB.optInt(UNIVERSO), jsonTaboolaTestAB.optInt(CONTROL));
                    taboolaConfig.setTaboolaTestAB(taboolaTestAB);
                }
            }

        }
        return taboolaConfig;
    }

    /**
     * Returns null for a missing array, so callers can tell absent from empty; otherwise it copies
     * the entries as strings and drops empty ones. Example: ["a", "", 5] yields ["a", "5"].
     */
    private static List<String> getArrayString(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;
        List<String> ret = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String elem = jsonArray.optString(i);
            if (!TextUtils.isEmpty(elem)) {
                ret.add(elem);
            }
        }
        return ret;
    }

    /**
     * Returns null without an open_url_in_web object; each of the three lists can still be null on
     * its own when its array is missing.
     */
    private static UEOpenInWebConfig getUeOpenInWebConfig(JSONObject configObj) {
        JSONObject n = configObj.optJSONObject(OPEN_IN_WEB);
        if (n != null) {//OPEN_IN_WEB_OUT OPEN_IN_WEB_IN OPEN_MAIN_DETAIL_SRC
            return new UEOpenInWebConfig(getArrayString(n.optJSONArray(OPEN_IN_WEB_OUT)), getArrayString(n.optJSONArray(OPEN_IN_WEB_IN)), getArrayString(n.optJSONArray(OPEN_MAIN_DETAIL_SRC)));
        }
        return null;
    }

    /**
     * Keys of premium subscription entries, their success message, the special offer and the
     * registration URL.
     */
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String SUBTITLE = "subtitle";
    public static final String PRICE = "price";
    public static final String ID_WEB = "idWeb";
    public static final String ID_APP = "idApp";
    public static final String ID_SWG = "idSwg";
    public static final String TITLE_BUTTON = "title_button";
    public static final String RECOMENDADO = "recomendado";
    public static final String PAYWALL = "paywall";
    public static final String SUCCESS_MESSAGE = "success_message";
    public static final String TEXT_LOGGED = "text_logged";
    public static final String TEXT_NOT_LOGGED = "text_not_logged";
    public static final String OFERTA_ESPECIAL = "oferta_especial";
    public static final String LINK = "link";
    public static final String URL_REGISTRO = "url_registro";
    /**
     * Sub-object keys inside config, followed by the per-edition recommendation and country keys.
     */
    private static final String BAZAR = "bazar";
    public static final String MEMBERS = "afiliados";
    public static final String PREMIUM = "premium";
    public static final String SUSCRIPCION_WEB = "suscripcion_web";
    public static final String PAGE_TYPE = "pageType";
    public static final String N_ITEMS_NATIVE = "number_of_items_native";
    public static final String N_ITEMS_NATIVE_FEED = "number_of_items_native_feed";
    public static final String TARGET_TYPE = "targetType";
    public static final String TABOOLA_TEST_AB = "test_ab_taboola";
    private static final String INDEX = "index";
    private static final String SPONSORED_INDEX = "sponsored_index";
    private static final String ID_IPHONE = "id_phone";
    private static final String SPONSORED_PHONE = "sponsored_phone";
    private static final String ID_TABLET = "id_tablet";
    private static final String SPONSORED_TABLET = "sponsored_tablet";
    private static final String PARTNER_KEY = "partner_key";
    private static final String RECOMMENDATIONS = "recommendations";
    private static final String COUNTRY_CODE = "country_code";
    private static final String COUNTRY_NAME = "country_name";
    private static final String CONFIG = "config";
    private static final String TABOOLA = "taboola";
    private static final String CMP = "cmp";
    /**
     * Analytics keys: the GFK block is keyed as gfk, and its on/off switch is stored under
     * activated.
     */
    private static final String ANALITICA = "analitica";
    public static final String SEND_COMSCORE = "send_comscore";
    public static final String SEND_GOOGLE = "send_google";
    public static final String SEND_OMNITURE = "send_omniture";
    public static final String GFK = "gfk";
    public static final String GFK_ENABLED = "activated";
    public static final String GFK_REG_ID = "regionId";
    public static final String GFK_CONTENT_ID = "contentId";
    public static final String GFK_MEDIA_ID = "mediaId";
    public static final String BEFORE_CMP = "before_cmp";
    private static final String FACEBOOK = "facebook";
    private static final String WELREDOR = "welredor";
}
