/*
 * Turns app occurrences such as ad requests, card views, purchases, login and registration actions
 * and errors into Firebase Analytics events, and mirrors each logged event to an optional HTTP
 * monitoring endpoint. Bundle-based calls go through trackFirebaseSimpleEvent or its NoClean
 * variant, which always get a FirebaseAnalytics instance from the given context. Map-based calls
 * go through trackEvent, which does nothing unless getFirebaseAnalytics returns an instance, and
 * which converts the map with getBundle. Both paths end in callToUrlAnalytic, which turns the
 * Bundle into JSON for a debug snackbar and a POST request. trackEventAction instead hands its map
 * to Analitica, adding the two public static signwall fields that other code sets.
 */
package com.telnoto.marca.stats;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.preference.PreferenceManager;

import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.purchases.SkuItem;
import com.telnoto.marca.utils.SnackbarItem;
import com.telnoto.marca.utils.SnackbarManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsTracker {
	private static final String TAG = StatsTracker.class.getCanonicalName();
	/**
	 * Public parameter key, used here as the Bundle key for the missing ad unit name in
	 * trackFabricFaltaAdUnit.
	 */
	public static final String TYPE = "type";

	private static final String ENLACE_URL = "enlacePorURL";
	private static final String INTERSTITIAL_MOSTRADO = "interstitialMostrado";
	private static final String INTERSTITIAL_PEDIDO_DFP =  "interstitialPedidoDFP";
	private static final String RESPUESTA = "respuesta";
	private static final String TIME_INTERSTITIAL_DF_PV_3 = "timeInterstitialDFPv3";
	private static final String REFRESCO_DIRECTO_MANUAL = "refrescoDirectoManual";
	private static final String AGENDA = "agenda";
	private static final String EXCEPTION_ERROR = "exceptionError";
	private static final String FALLA_FICHERO_V_2 = "fallaFicheroV2";
	private static final String FICHERO_VACIO_V_2 = "ficheroVacioV2";
	private static final String FALTA_AD_UNIT_V_2 = "faltaAdUnitV2";

	private static final String BE_SIGNWALL_JOURNALIST_CONVERSION = "be_signwall_journalist_conversion";
	private static final String BE_SIGNWALL_NEWS_ID_CONVERSION = "be_signwall_newsID_conversion";
	/**
	 * Shared mutable state set outside this class; trackEventAction reads both fields only for the
	 * Registro channel, and only when this journalist value is non-empty.
	 */
	public static String beSignwallJournalistConversion;
	public static String beSignwallNewsIDconversion;

	public static final String CARD_VIEW_SIMPLE = "card_view_simple";
	public static final String CARD_VIEW_DETAIL = "card_view_detail";
	public static final String CARD_VIEW_COMPLETE = "card_view_complete";
	public static final String CARD_CLICK_SIMPLE = "card_click_simple";
	public static final String CARD_CLICK_DETAIL = "card_click_detail";
	public static final String CARD_CLICK_COMPLETE = "card_click_complete";

	public static final String CARD_TEAM = "card_team";
	public static final String CARD_PLAYER = "card_player";
	public static final String CARD_CLICK = "card_click";
	public static final String PARAM_CARD_CLICK_PLAYER = "jugador";
	public static final String PARAM_CARD_CLICK_TEAM = "equipo";
	public static final String PARAM_CARD_CLICK_MORE = "ver_mas";

	public static final String EVENT_REGISTRO_OBLIG = "registro_obligatorio";
	public static final String EVENT_SHOW_LOGIN_OBLIG = "show_login_obligatorio";
	public static final String EVENT_CIERRE_APP_LOGIN_OBLIG = "cierre_app_login_obligatorio";
	private static final String COMSCORE_CONSENT_0 = "comScoreConsent0";

	public static final String LOGIN_CHANNEL = "Login";
	public static final String REGISTRO_CHANNEL = "Registro";
	public static final String BE_TEST_REGISTRO = "be_test_registro";

	//Constantes de seguimiento de una seccion
	public static final String BE_PAGE_SECTION = "be_page_section";

	public static final String FIREBASE_EVENT_COLOR_CINTILLO = "clickEnAutocover";
	public static final String FIREBASE_EVENT_LANDING_VIEW = "viewsOfLandingMPV2";

	public static final String MARCA_PRO_FRECUENCIA_SHOW_LANDING = "marcaProFrecuenciaShowLanding";

	/**
	 * The event name is cleaned for both Firebase and the URL mirror, so both see the same name;
	 * no Play services check is made here, unlike trackEvent.
	 */
	public static void trackFirebaseSimpleEvent(Context context, String nameEvent, Bundle params) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.logEvent(cleanTextForAnalytics(nameEvent), params);
		callToUrlAnalytic(context, cleanTextForAnalytics(nameEvent), params);
	}

	/**
	 * Passes the name unchanged, so callers must supply a name Firebase accepts as it stands;
	 * every private event constant in this class is sent this way.
	 */
	public static void trackFirebaseSimpleEventNoClean(Context context, String nameEvent, Bundle params) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		firebaseAnalytics.logEvent(nameEvent, params);
		callToUrlAnalytic(context, nameEvent, params);
	}

	public static void trackFirebaseSimpleEventNoClean(Context context, String nameEvent) {
		trackFirebaseSimpleEventNoClean(context, nameEvent, new Bundle());
	}

	public static void trackFirebaseComscoreConsent0(Context context) {
		trackFirebaseSimpleEventNoClean(context, COMSCORE_CONSENT_0, new Bundle());
	}

	public static void trackFabricInterstitialMostrado(Context context) {
		trackFirebaseSimpleEventNoClean(context, INTERSTITIAL_MOSTRADO, new Bundle());
	}

	/**
	 * Registra el resultado de la petición del interstitial: "OK" o el error correspondiente
	 * @param error código de error de la petición del anuncio
	 */
	public static void trackFabricInterstitialPedido(Context context, int error) {

		Bundle params = new Bundle();
		// The default "OK" is kept for any code outside 0 to 3, so a value of 4 or -1 is reported
		// the same as a successful request.
		String errorType = "OK";
		// Códigos de error de la petición de anuncios
		switch (error) {
			case 0:
				errorType = "ERROR_CODE_INTERNAL_ERROR";
				break;
			case 1:
				errorType = "ERROR_CODE_INVALID_REQUEST";
				break;
			case 2:
				errorType = "ERROR_CODE_NETWORK_ERROR";
				break;
			case 3:
				errorType = "ERROR_CODE_NO_FILL";
				break;
		}
		params.putString(RESPUESTA, errorType);
		trackFirebaseSimpleEventNoClean(context, INTERSTITIAL_PEDIDO_DFP, params);
	}

	public static void trackFabricFaltaAdUnit(Context context, String adUnit) {
		final Bundle params = new Bundle();
		params.putString(TYPE, adUnit);
		trackFirebaseSimpleEventNoClean(context, FALTA_AD_UNIT_V_2, params);
	}

	public static void trackFabricInterstitialRequestTime(Context context, Long timeInmillis) {
		// Rounds down to the nearest half second: 7300 ms gives 7.3, doubled 14.6, floored 14,
		// halved 7.0, so the value is "t7.0"; a null argument fails on unboxing.
		String timeInSec = "t" + (float)(Math.floor((timeInmillis/1000F)*2)/2);
		// Groups times under 10 s into 5 s bands: 7300 gives (int)(7300/5000)*5 = 5 and 1*5+4 = 9,
		// so "t5-t9"; 3000 gives "t0-t4"; 12000 gives "t10+".
		String bucket = timeInmillis< 10000?"t"+((int)(timeInmillis/5000))*5+"-t"+((timeInmillis/5000)*5+4):"t10+";

		final Bundle params = new Bundle();
		// The band is the parameter name and the rounded time its value, so each event carries
		// exactly one parameter.
		params.putString(bucket, timeInSec);

		trackFirebaseSimpleEventNoClean(context, TIME_INTERSTITIAL_DF_PV_3, params);
	}

	public static void trackFabricApuestaEvent(Context context, FabricEvent event, String competicion, String local, String visitante) {
		// Blank names are replaced so the competition key is never empty; e.g. competition "Liga",
		// local "A", empty visitante gives key "Liga" with value "A - Visitante desconocido".
		if (TextUtils.isEmpty(competicion)) competicion = "Competicion desconocida";
		if (TextUtils.isEmpty(local)) local = "Local desconocido";
		if (TextUtils.isEmpty(visitante)) visitante = "Visitante desconocido";
		final Bundle params = new Bundle();
		params.putString(competicion, local+" - "+visitante);
		trackFirebaseSimpleEvent(context, event.getName(), params);
	}

	public static void trackFabricDirectosList(Context context, FabricEvent event, String attribute) {
		final Bundle params = new Bundle();
		// The parameter name comes from the event object, so each FabricEvent decides which key
		// the attribute is stored under.
		params.putString(event.getAttribute(), attribute);
		trackFirebaseSimpleEvent(context, event.getName(), params);
	}

	/**
	 * Sends two events: one with the video id, API level and the what/extra pair, and one whose
	 * key embeds the API level so models group per level.
	 */
	public static void trackVideoError(Context context, String id, int what, int extra) {
		final Bundle params = new Bundle();
		params.putString("id", id);
		params.putString("API", "API " + Build.VERSION.SDK_INT);
		params.putString("error", "error (" + what + ", " + extra + ");");

		trackFirebaseSimpleEvent(context, "errorVideo", params);

		final Bundle paramsModel = new Bundle();
		paramsModel.putString("API", "API " + Build.VERSION.SDK_INT);
		// On API 33 this stores the device model under key "API33".
		paramsModel.putString("API"+Build.VERSION.SDK_INT, Build.MODEL);

		trackFirebaseSimpleEvent(context, "errorVideoDevice", paramsModel);
	}

	public static void trackFallaFichero(Context context, final String type, final String url) {
		final Bundle params = new Bundle();
		params.putString(type, url);
		trackFirebaseSimpleEventNoClean(context, FALLA_FICHERO_V_2, params);
	}

	public static void trackFallaFichero(Context context, final String type, final String url, int statusCode) {
		// Folds the status code into the parameter name, e.g. type "rss" and code 404 give key
		// "rss - 404" with the URL as value.
		trackFallaFichero(context, type + " - " + statusCode, url);
	}

	public static void trackFicheroVacio(Context context, final String type, final String url) {
		Bundle params = new Bundle();
		params.putString(type, url);
		trackFirebaseSimpleEventNoClean(context, FICHERO_VACIO_V_2, params);
	}

	public static void trackDirectoRefresh(final Context cntx, final String nombreDeporte) {

		Bundle params = new Bundle();
		params.putString("deporte", nombreDeporte);
		trackFirebaseSimpleEventNoClean(cntx, REFRESCO_DIRECTO_MANUAL, params);
	}

	public static void trackOpenWebviewFromURl(final Context context, final String url) {
		Bundle params = new Bundle();
		params.putString(String.valueOf(2000069), url);

		trackFirebaseSimpleEventNoClean(context, ENLACE_URL, params);
	}

	public static void trackAgendaAction(final Context context, final String actionType, final String info) {

		Bundle params = new Bundle();
		params.putString(actionType, info);

		trackFirebaseSimpleEventNoClean(context, AGENDA, params);
	}

	public static void trackExceptionError(final Context context, final String type, final String className, final String methodName) {

		Bundle params = new Bundle();
		params.putString(type, className+" - "+methodName);

		trackFirebaseSimpleEventNoClean(context, EXCEPTION_ERROR, params);
	}

	public static void trackFabricEvent(final Context context, final String nameEvent, final String type, final Object info) {

		Bundle params = new Bundle();
		// Only String, Integer, Boolean and Double are stored; Booleans become "1" or "0", and any
		// other type or null sends the event with an empty bundle.
		if(info instanceof String)
			params.putString(type, (String)info);
		else if(info instanceof Integer)
			params.putInt(type, (Integer)info);
		else if(info instanceof Boolean)
			params.putString(type, (Boolean)info?"1":"0");
		else if(info instanceof Double)
			params.putDouble(type, (Double)info);

		trackFirebaseSimpleEvent(context, nameEvent, params);
	}

	public static void trackFabricEventName(final Context context, final String nameEvent) {

		Bundle params = new Bundle();
		trackFirebaseSimpleEvent(context, nameEvent, params);
	}


	public static void trackFabricEventName(final Context context, final FabricEvent fabricEvent) {

		Bundle params = new Bundle();
		trackFirebaseSimpleEvent(context, fabricEvent.getName(), params);
	}

	public static void trackErrorComentario(Context context) {
		trackFabricEventName(context, "errorComentarios");
	}

	public static void trackLogin(Context context) {
		// Sends whether mandatory login is on as "1" or "0" under be_test_registro, through the
		// cleaning path of trackEvent.
		trackEvent(context, "login", BE_TEST_REGISTRO, UEApplication.getInstance().isMandatoryLoginEnabled());
	}

	public static void trackRegister(Context context) {
		trackEvent(context, "registro", BE_TEST_REGISTRO, UEApplication.getInstance().isMandatoryLoginEnabled());
	}

	public static void trackVotacion(Context context, String voto) {
		Bundle params = new Bundle();
		params.putString("voto", voto);
		trackFirebaseSimpleEventNoClean(context, "valorarComentario", params);
	}

	public static void trackComment(Context context, String news) {
		Bundle params = new Bundle();
		params.putString("noticia", news);
		trackFirebaseSimpleEventNoClean(context, "enviarComentario", params);
	}

	public static void trackSectionLink(Context context, String udid, int position) {
		Bundle params = new Bundle();
		// The udid is the parameter name and the position, as text, its value.
		params.putString(udid, String.valueOf(position));
		trackFirebaseSimpleEventNoClean(context, "botonPortada", params);
	}

	public static void trackOpenedInWeb(Context context, String url) {
		Bundle params = new Bundle();
		params.putString("url", url);
		trackFirebaseSimpleEventNoClean(context, "abierto_en_web", params);
	}

	/**
	 * Builds a map for trackEvent: card_click and card_player are left out when null, while
	 * card_team is always written after cleaning.
	 */
	public static void trackCard(Context context, String eventName, String cardClick, String cardPlayer,
								 String cardTeam, Map<String, Object> additionalParams) {
		Map<String, Object> params = new HashMap<>();
		if (cardClick != null) params.put(CARD_CLICK, cardClick);
		if (cardPlayer != null) params.put(CARD_PLAYER, Utils.cleanText(cardPlayer));
		params.put(CARD_TEAM, Utils.cleanText(cardTeam));
		// Added last, so an additional entry with the same key replaces the built one; e.g. an
		// extra card_team wins over the cleaned team name.
		if (additionalParams != null && !additionalParams.isEmpty()) params.putAll(additionalParams);
		trackEvent(context, eventName, params);
	}

	/**
	 * View variants pass a null click, so view events never carry card_click; the shorter
	 * overloads also pass a null player, leaving card_player out.
	 */
	public static void trackCardSimple(Context context, String cardPlayer, String cardTeam,
									  Map<String, Object> additionalParams) {
		trackCard(context, CARD_VIEW_SIMPLE, null, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardSimple(Context context, String cardTeam, Map<String, Object> additionalParams) {
		trackCardSimple(context, null, cardTeam, additionalParams);
	}

	public static void trackCardDetail(Context context, String cardPlayer, String cardTeam,
									  Map<String, Object> additionalParams) {
		trackCard(context, CARD_VIEW_DETAIL, null, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardDetail(Context context, String cardTeam, Map<String, Object> additionalParams) {
		trackCardDetail(context, null, cardTeam, additionalParams);
	}

	public static void trackCardComplete(Context context, String cardPlayer, String cardTeam,
										Map<String, Object> additionalParams) {
		trackCard(context, CARD_VIEW_COMPLETE, null, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardComplete(Context context, String cardTeam, Map<String, Object> additionalParams) {
		trackCardComplete(context, null, cardTeam, additionalParams);
	}

	/**
	 * Click variants keep the click value; the overloads without a player drop card_player in the
	 * same way as the view variants.
	 */
	public static void trackCardClickSimple(Context context, String cardClick, String cardPlayer, String cardTeam,
									   Map<String, Object> additionalParams) {
		trackCard(context, CARD_CLICK_SIMPLE, cardClick, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardClickSimple(Context context, String cardClick, String cardTeam,
									   Map<String, Object> additionalParams) {
		trackCardClickSimple(context, cardClick, null, cardTeam, additionalParams);
	}

	public static void trackCardClickDetail(Context context, String cardClick, String cardPlayer, String cardTeam,
									   Map<String, Object> additionalParams) {
		trackCard(context, CARD_CLICK_DETAIL, cardClick, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardClickDetail(Context context, String cardClick, String cardTeam,
									   Map<String, Object> additionalParams) {
		trackCardClickDetail(context, cardClick, null, cardTeam, additionalParams);
	}

	public static void trackCardClickComplete(Context context, String cardClick, String cardPlayer, String cardTeam,
										 Map<String, Object> additionalParams) {
		trackCard(context, CARD_CLICK_COMPLETE, cardClick, cardPlayer, cardTeam, additionalParams);
	}

	public static void trackCardClickComplete(Context context, String cardClick, String cardTeam,
										 Map<String, Object> additionalParams) {
		trackCardClickComplete(context, cardClick, null, cardTeam, additionalParams);
	}

	public static void trackPurchase(Context context, SkuItem skuItem, String idTransaction) {
		// Any exception while building or sending is printed and swallowed, so a tracking failure
		// never reaches the purchase flow.
		try {
			HashMap<String, Object> item = getPurchaseItem(skuItem);

			Map<String, Object> params = new HashMap<>();
			params.put(FirebaseAnalytics.Param.TRANSACTION_ID, idTransaction);
			params.put(FirebaseAnalytics.Param.AFFILIATION, "Google Store");
			params.put(FirebaseAnalytics.Param.CURRENCY, item.get("currency"));
			// If the price could not be parsed, the item has no price entry, get returns null and
			// getBundle leaves the value parameter out.
			params.put(FirebaseAnalytics.Param.VALUE, item.get("price"));
			// Items go as a one-element Parcelable array holding the item converted by getBundle,
			// which getBundle then stores with putParcelableArray.
			params.put(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{getBundle(item)});

			trackEvent(context, FirebaseAnalytics.Event.PURCHASE, params);
		} catch (Exception e) {e.printStackTrace();}
	}

	public static void trackStartCheckout(Context context, SkuItem skuItem) {
		try {
			HashMap<String, Object> item = getPurchaseItem(skuItem);

			Map<String, Object> params = new HashMap<>();
			params.put(FirebaseAnalytics.Param.CURRENCY, item.get("currency"));
			params.put(FirebaseAnalytics.Param.VALUE, item.get("price"));
			params.put(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{getBundle(item)});

			trackEvent(context, FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
		} catch (Exception e) {e.printStackTrace();}
	}

	private static HashMap<String, Object> getPurchaseItem(SkuItem skuItem) {
		HashMap<String, Object> item = new HashMap<>();
		// Only the first element of the pair, the price text, is used below; the currency comes
		// from the SKU's own currency code.
		Pair<String, String> priceCurrency = PurchaseManager.getPriceAndCurrency(skuItem.getPrice());
		item.put(FirebaseAnalytics.Param.ITEM_ID, skuItem.getCode());
		item.put(FirebaseAnalytics.Param.ITEM_NAME, skuItem.toString());
		item.put(FirebaseAnalytics.Param.ITEM_CATEGORY, "premium");
		item.put(FirebaseAnalytics.Param.ITEM_BRAND, "marca");
		item.put(FirebaseAnalytics.Param.ITEM_VARIANT, "google");
		item.put(FirebaseAnalytics.Param.QUANTITY, 1);
		// A price that does not parse is printed and skipped, leaving the item without a price
		// entry rather than aborting.
		try {item.put(FirebaseAnalytics.Param.PRICE, Double.parseDouble(priceCurrency.first));
		} catch (NumberFormatException e) {e.printStackTrace();}
		item.put(FirebaseAnalytics.Param.CURRENCY, skuItem.getCurrencyCode());
		return item;
	}

	public static void trackEventPage(Context context, HashMap<String, Object> params) {
		trackEvent(context, "page_view", params);
	}

	/**
	 * When getFirebaseAnalytics returns null the whole call, the URL mirror included, is skipped
	 * without notice.
	 */
	public static void trackEvent(Context context, String event, Map<String, Object> params) {
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
		if (firebaseAnalytics != null) {
			String[] propertiesToTrack = {"user_nil_id", "udid", "appID", "user_email_sha256"};
			for (String propertyToTrack : propertiesToTrack) {
				// These identity keys become user properties instead of event parameters; the key
				// is removed from the caller's map even when its value is not a String, so a
				// reused map loses them.
				if (params.containsKey(propertyToTrack)) {
					Object value = params.get(propertyToTrack);
					if (value instanceof String)
						firebaseAnalytics.setUserProperty(propertyToTrack, (String) value);
					params.remove(propertyToTrack);
				}
			}
			Bundle bundle = getBundle(params);
			String userId = UEApplication.getInstance().getUserId_2();
			// The user id is set before every logged event whenever one is present, so an empty id
			// leaves any earlier id in place.
			if (!TextUtils.isEmpty(userId)) firebaseAnalytics.setUserId(userId);
			firebaseAnalytics.logEvent(cleanTextForAnalytics(event), bundle);
			callToUrlAnalytic(context, cleanTextForAnalytics(event), bundle);
		}
	}

	/**
	 * Same type rules as trackFabricEvent, plus Parcelable arrays; Long, Float, null and other
	 * values are silently dropped.
	 */
	private static Bundle getBundle(Map<String, Object> params) {
		Bundle bundle = new Bundle();
		for (String key : params.keySet()) {
			Object value = params.get(key);
			if (value instanceof String) bundle.putString(key, (String)value);
			else if (value instanceof Integer) bundle.putInt(key, (Integer)value);
			else if (value instanceof Boolean) bundle.putString(key, (Boolean)value?"1":"0");
			else if (value instanceof Double) bundle.putDouble(key, (Double)value);
			else if (value instanceof Parcelable[]) bundle.putParcelableArray(key, (Parcelable[])value);
		}
		return bundle;
	}

	public static void trackEvent(Context context, String eventName, String nameParam, Object value) {
		// Defaults to cleaning the event name.
		trackEvent(context, eventName, nameParam, value, true);
	}

	public static void trackEvent(Context context, String eventName, String nameParam, Object value, boolean clean) {

		Bundle params = new Bundle();
		// Unlike getBundle, Integers are stored as text here, and Doubles or other types add
		// nothing, leaving an empty bundle.
		if (value instanceof String) params.putString(nameParam, (String)value);
		else if (value instanceof Integer) params.putString(nameParam, String.valueOf(value));
		else if (value instanceof Boolean) params.putString(nameParam, (Boolean)value ? "1" : "0");

		if (clean) trackFirebaseSimpleEvent(context, eventName, params);
		else trackFirebaseSimpleEventNoClean(context, eventName, params);
	}

	/**
	 * Returns an instance only when the application context exists and Utils.isGmsAvailable
	 * reports true; trackEvent and trackFirebaseEvent both rely on this null to skip logging.
	 */
	public static FirebaseAnalytics getFirebaseAnalytics() {
		Context context = UEApplication.getInstance().getApplicationContext();
		if (context != null && Utils.isGmsAvailable(context)) return FirebaseAnalytics.getInstance(context);
		else return null;
	}

	public static void trackFirebaseEvent(Context context, String nameEvent) {
		FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
		if (firebaseAnalytics != null) {
			Bundle params = new Bundle();
			// Every event sent this way carries the app version under "version".
			String versionName = Utils.getAppVersionName(UEApplication.getInstance().getApplicationContext());
			params.putString("version", versionName);
			firebaseAnalytics.logEvent(cleanTextForAnalytics(nameEvent), params);
			// Firebase receives the cleaned name while the mirror receives the name as given, so
			// the two can differ.
			callToUrlAnalytic(context, nameEvent, params);
		}
	}

	public static void trackEventAction(String action) {
		trackEventAction(action, null);
	}

	public static void trackEventAction(String action, String channel) {
		Map<String, Object> params = new HashMap<>();
		// With no channel, the mandatory login actions default to "Login" and the mandatory
		// registration action to "Registro"; other actions get no channel parameters at all.
		if (channel == null) {
			//Por si se quiere mandar el evento con el '... obligatorio' sin especificar el canal
			if (EVENT_CIERRE_APP_LOGIN_OBLIG.equals(action) || EVENT_SHOW_LOGIN_OBLIG.equals(action)) {
				channel = LOGIN_CHANNEL;
			} else if (EVENT_REGISTRO_OBLIG.equals(action)) {
				channel = REGISTRO_CHANNEL;
			}
		}
		if (channel != null) {
			params.put(BE_PAGE_SECTION, channel); //canal de la acción
			if (channel.equals(REGISTRO_CHANNEL) || channel.equals(LOGIN_CHANNEL)) {
				// Stored as a Boolean object, not "1" or "0", since this map goes to Analitica
				// rather than getBundle.
				params.put(BE_TEST_REGISTRO, UEApplication.getInstance().isMandatoryLoginEnabled()); //si el login obligatorio está activo
			}
			if (channel.equals(REGISTRO_CHANNEL) && !TextUtils.isEmpty(beSignwallJournalistConversion)) {
				params.put(BE_SIGNWALL_JOURNALIST_CONVERSION, beSignwallJournalistConversion);
				params.put(BE_SIGNWALL_NEWS_ID_CONVERSION, beSignwallNewsIDconversion);
			}
		}
		// Sent through the application context rather than a caller's context.
		Analitica.sendAnalyticAction(UEApplication.getInstance().getApplicationContext(), action, null, params);
	}

	/**
	 * Limpia un texto de acentos para analíticas.
	 * Además se reemplazan los caracteres ':', '-' y ' ' por '_', y si el resultado contiene '_' se pasa a minúsculas
	 */
	private static String cleanTextForAnalytics(String text) {
		// Colons, hyphens and spaces become underscores, then double underscores are merged in one
		// non-overlapping pass, so three in a row become two.
		String cleanText = Utils.cleanText(text, false).replaceAll("[:\\- ]", "_").replaceAll("__", "_");

		// Lowercased only when an underscore is present, so a result without one keeps its mixed
		// case.
		if (cleanText.contains("_")) {
			cleanText = cleanText.toLowerCase();
		}
		return cleanText;
	}

	public static void callToUrlAnalytic(Context context, String event, Bundle params) {
		// JSON is built and the call logged even when the context is null; only the snackbar and
		// the POST need a context.
		JSONObject data = convertBundleToJson(params);
		Log.d(TAG, "callToUrlAnalytic: " + event + " - " + "params: " + params);
		if (context != null) {
			boolean isDebugActivated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DEBUG_MODE_ENABLED", false);
			boolean isMonitActivated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_analitica_debug", false);
			// The snackbar shows only when both preferences are true.
			if (isDebugActivated && isMonitActivated) {
				SnackbarItem item = new SnackbarItem(event, data.toString());
				SnackbarManager.getInstance().showSnackbar(context, item);
			}
			// Posting needs an initialized master with a loaded config and a non-empty monitoring
			// URL; the event name becomes the last path segment, e.g. base plus "/abierto_en_web".
			if (UEMaster.isInitialized() && UEMaster.getMaster(context).getmConfig() != null) {
				String analyticsUrl = UEMaster.getMaster(context).getConfigExtraParam("analytics_monitoring_url");
				if (!TextUtils.isEmpty(analyticsUrl)) {
					analyticsUrl = analyticsUrl + "/" + event;
					// The outcome is only logged; a failed request does not retry or affect the
					// Firebase event.
					VolleyConnection.Companion.getInstance(context).createPostRequestWithParameters(analyticsUrl, true, data,
							new VolleyJSONObjectConnectionListener() {
						@Override
						public void onSuccess(JSONObject response) {
							Log.d("StatsTracker", "callToUrlAnalytic onSuccess");
						}

						@Override
						public void onError(VolleyError error) {
							Log.d("StatsTracker", "callToUrlAnalytic onError: " + error.toString());
						}
					});
				}
			}
		}
	}

	private static JSONObject convertBundleToJson(Bundle cards) {
		JSONObject json = new JSONObject();
		Set<String> keys = cards.keySet();
		for (String key : keys) {
			try {
				// JSONObject.put rejects a null key or a NaN or infinite Double with
				// JSONException; that key is logged and skipped while the rest are kept.
				json.put(key, cards.get(key));
			} catch (JSONException e) {
				Log.d(TAG, e.toString());
			}
		}
		return json;
	}

	public static void sendPrimeraEjecucion(Context context) {
		// "huawei" is reported only when HMS is available and GMS is not.
		final boolean isHuawei = Utils.isHmsAvailable(context) && !Utils.isGmsAvailable(context);
		// Handler() binds to the calling thread's Looper, so this must be called on a thread that
		// has one; the event is logged 5000 ms later on that thread.
		new Handler().postDelayed(() -> {
			Map<String, Object> params = new HashMap<>();
			params.put("app_store", isHuawei ? "huawei" : "google");
			trackEvent(context, "primeraEjecucion", params);
		}, 5000);
	}

}
