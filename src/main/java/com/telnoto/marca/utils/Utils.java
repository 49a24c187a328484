/*
 * Static helpers for the app, grouped around three flows. Video playback starts at
 * launchVideoActivity: it works out the stream URL, probing redirects with Volley when needed, and
 * fetches any missing metadata before VideoActivity starts. Link handling in openFromUrl,
 * onUrlClicked and the openOn* methods sends a URL to a native tab, CMSSingleDetailActivity, a
 * custom tab, an in-app web view or an external app, using the rewrites in htmlToJson*,
 * addExtraParamsToUrl and the directo helpers. The remaining helpers store the theme in default
 * shared preferences and map sports to colors, icons and match periods. The rest are string, JSON
 * and fragment-tree utilities.
 */
package com.telnoto.marca.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.activities.MarcaWebViewActivity;
import com.telnoto.marca.activities.VideoActivity;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.configuration.Configuration;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;
import com.telnoto.marca.interfaces.NavigableInterface;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.parser.videos.VideosParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.stats.StatsTracker;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResult;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.parser.urlToTab.UrlElement;
import com.ue.projects.framework.uecoreeditorial.utils.EnlacesURL;
import com.ue.projects.framework.uecoreeditorial.utils.UEUtils;
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.CompetitionType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.fragments.TabsFragment;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; the only persistent state it touches is the default SharedPreferences
 * (theme keys and LAST_URL_LAUNCHED_EXTERNALY) plus the singletons Configuration, AdHelper,
 * UEMaster and UEApplication.
 */
public class Utils {

    /**
     * preventMultiClick keeps a view unclickable for this many milliseconds after a click.
     */
    private static final long DELAY_IN_MS = 1000;
    public static final String FALLA_FICHERO_DIRECTOS = "listado de directos";
    /**
     * Preference key holding the last URL that openOnWeb's final fallback sent to a plain
     * ACTION_VIEW intent; comparing against it makes a second request for the same URL take the
     * custom-tab route instead.
     */
    public static final String LAST_URL_LAUNCHED_EXTERNALY = "last_url_launched_externaly";

    private static final String APPEND = "&";
    private static final String PARAM = "?";
    /**
     * Format for the tracking parameter: the first %s receives the separator ("?" or "&") and the
     * second the MD5 of the device UUID, giving for example "?_appid=<hash>" when the URL had no
     * query yet.
     */
    private static final String APP_ID = "%s_appid=%s";

    /**
     * Stores the boolean outcome of the last setAppTheme call; SYSTEMTHEME below stores the raw
     * mode choice (0 follow system, 1 dark, 2 light) and reads as -1 while never set.
     */
    private static final String ISDARKTHEME = "is_dark_theme";
    private static final String SYSTEMTHEME = "system_theme";

    /**
     * Prefix that isCMSDirectoUrl and getCMSDirectoAPIUrl require before treating a "-directo."
     * URL as a live article.
     */
    private static final String HTTPS_WWW_MARCA_COM = "https://www.marca.com/";

    /**
     * getAdsURL adds this prefix to ad unit names that lack it before asking AdHelper to validate
     * them.
     */
    private static final String VIDEO_PREFIX = "video_";

    /**
     * Resolves everything the player needs and then delegates to the private overload. The ad URL
     * is built only under the conditions below; the stream URL comes from the video id. If that
     * URL has no file extension, a GET first checks whether the server redirects. The call returns
     * before the activity starts whenever that request is made.
     */
    public static void launchVideoActivity(final Context context, MultimediaVideo video, final String section, String subsection, final String urlDetalle, String adunitSection, String patrocinio, String tipo) {

        if (context != null && video != null) {

            String adsURL = null;

            // Ads need four conditions together: the video is flagged for ads, the DFP structure
            // is loaded, it reports itself available, and the user has no subscription. Otherwise
            // adsURL stays null and VideoActivity receives a null "url_ads" extra.
            if (video.isPublicidad() == Boolean.TRUE && UEDFPStructureContainer.getInstance() != null && UEDFPStructureContainer.getInstance().isDFPStructureAvailable() && !PurchaseManager.get(context).isSubscribed()) {

                adsURL = getAdsURL(adunitSection);

                // For live-chronicle videos with a sponsor value, the URL-encoded pair
                // "partido=<patrocinio>&" is inserted as the first custom parameter. For example
                // "cust_params=sec%3Dx" becomes "cust_params=partido%3DABC%26sec%3Dx" when
                // patrocinio is "ABC".
                if (TextUtils.equals(tipo, "cronicadirecto") && patrocinio != null && adsURL.contains("cust_params=")) {
                    adsURL = adsURL.replaceAll("cust_params=", "cust_params=partido%3D" + patrocinio + "%26");
                }
            }

            String url = UtilsKaltura.generateVideoURLKaltura(video.getId());

            // A URL whose path already ends in an extension is treated as directly playable, so no
            // network probe is made.
            if (hasExtension(url)) {
                launchVideoActivity(context,
                        video.getCategoria(), video.getVideoTags(), video.getProvider(), video.getOrigin(), video.getTitle(),
                        section, subsection, urlDetalle, adsURL, url, video.getId());
            } else {
                // A fresh request queue is created for every call rather than shared.
                RequestQueue queue = Volley.newRequestQueue(context);

                String urlCustom = Connections.customizeUrl(url);

                // Copy into an effectively final local so both lambdas can capture the ad URL.
                String finalAdsURL = adsURL;
                // Three outcomes reach the overload: a successful response keeps the original url,
                // a redirect status keeps the Location header, and any other error passes an empty
                // string. An empty url makes the overload start VideoActivity at once without the
                // metadata lookup.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, urlCustom,
                        response -> launchVideoActivity(context,
                                video.getCategoria(), video.getVideoTags(), video.getProvider(), video.getOrigin(), video.getTitle(),
                                section, subsection, urlDetalle, finalAdsURL, url, video.getId()),
                        error -> {
                            // Redirect statuses (301, 302, 303) arrive here in the error callback,
                            // so they are separated from real failures before falling back.
                            if (error.networkResponse != null &&
                                    (error.networkResponse.statusCode == HttpURLConnection.HTTP_MOVED_PERM
                                            || error.networkResponse.statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                                            || error.networkResponse.statusCode == HttpURLConnection.HTTP_SEE_OTHER)) {

                                String location = error.networkResponse.headers.get("Location");

                                launchVideoActivity(context,
                                        video.getCategoria(), video.getVideoTags(), video.getProvider(), video.getOrigin(), video.getTitle(),
                                        section, subsection, urlDetalle, finalAdsURL, location, video.getId());
                            } else {
                                launchVideoActivity(context,
                                        video.getCategoria(), video.getVideoTags(), video.getProvider(), video.getOrigin(), video.getTitle(),
                                        section, subsection, urlDetalle, finalAdsURL, "", video.getId());
                            }
                        });

                // Enqueuing is asynchronous; nothing after this line waits for the response.
                queue.add(stringRequest);
            }
        }
    }

    /**
     * Starts from the configured video ad URL and, when a section is given, swaps the placeholder
     * stored under config key "video_key" for a validated unit name. For example, section "futbol"
     * is checked as "video_" + "futbol", while "video_futbol" is checked with no extra prefix. If
     * validation returns empty, the base URL is returned unchanged.
     */
    private static String getAdsURL(String adunitSection) {

        String video_ads_url = AdHelper.getInstance().getVideoAdsUrl();
        if (!TextUtils.isEmpty(adunitSection)) {
            String realUnit = AdHelper.getValidVideoAdUnit(adunitSection.startsWith(VIDEO_PREFIX) ? "" : VIDEO_PREFIX, adunitSection);
            if (!TextUtils.isEmpty(realUnit)) {
                video_ads_url = video_ads_url.replace(AdHelper.getInstance().getConfigValue("video_key"), realUnit);
            }
        }

        return video_ads_url;
    }

    /**
     * Packs every argument into a VideoActivity intent. With an empty url it starts the activity
     * directly, with no exception handling. Otherwise, when an id is present, it either starts
     * playback through playVideo or first fetches the video JSON to fill in metadata the caller
     * lacked.
     */
    private static void launchVideoActivity(Context context, String categoria, String tags, String provider, String origin,
                                            String title, String section, String subsection, String urlDetalle, String adsURL,
                                            String url, String idVideo) {

        final Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url_ads", adsURL);
        intent.putExtra("url_video", url);
        intent.putExtra("arg_title", title);
        intent.putExtra("arg_categoria", categoria);
        intent.putExtra("arg_tags", tags);
        intent.putExtra("arg_provider", provider);
        intent.putExtra("arg_origin", origin);
        intent.putExtra("arg_section", section);
        intent.putExtra("arg_subsection", subsection);
        intent.putExtra("arg_url_detalle", urlDetalle);
        intent.putExtra("arg_id_video", idVideo);

        if (url.isEmpty()) {
            context.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(idVideo)) {
                // The non-short-circuit "|" still evaluates all four checks; any one empty field
                // is enough to trigger the metadata request.
                if (TextUtils.isEmpty(categoria) | TextUtils.isEmpty(title) | TextUtils.isEmpty(tags) | TextUtils.isEmpty(provider)) {
                    // The metadata endpoint is a fixed API path with the video id appended.
                    String endpoint = "https://videos.marca.com/api/url/videos.marca.com/v/" + idVideo;
                    VolleyConnection.Companion.getInstance(context).createGetRequest(endpoint, true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String jsonContent) {
                            // Parsing runs on AsyncTask's thread pool through ParseDataTask;
                            // onFinish receives the parsed MultimediaVideo or null.
                            new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<MultimediaVideo>() {

                                @Override
                                public MultimediaVideo parseJson(String json) {
                                    return VideosParser.getInstance().parseVideoData(json);
                                }

                                @Override
                                public void onFinish(MultimediaVideo video) {
                                    // A parsed video overwrites title, category, tags, provider
                                    // and origin. A null parse keeps the caller's values except
                                    // the title, which becomes "error-sin-titulo-<id>".
                                    if (video != null) {
                                        intent.putExtra("arg_title", video.getTitle());
                                        intent.putExtra("arg_categoria", video.getCategoria());
                                        intent.putExtra("arg_tags", video.getVideoTags());
                                        intent.putExtra("arg_provider", video.getProvider());
                                        intent.putExtra("arg_origin", video.getOrigin());
                                    } else {
                                        intent.putExtra("arg_title", "error-sin-titulo-" + idVideo);
                                    }

                                    // When ExoPlayer cannot be used, the player is told to fall
                                    // back with "arg_force_mp".
                                    if (!Configuration.getInstance().canUseExoPlayer()) {
                                        intent.putExtra("arg_force_mp", true);
                                    }

                                    playVideo(context, intent, idVideo);
                                }

                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonContent);
                        }

                        @Override
                        public void onError(VolleyError error) {

                            // On request failure only the placeholder title is set and playback
                            // starts with whatever metadata the caller supplied.
                            intent.putExtra("arg_title", "error-sin-titulo-" + idVideo);
                            playVideo(context, intent, idVideo);
                        }
                    });

                } else {

                    if (!Configuration.getInstance().canUseExoPlayer()) {
                        intent.putExtra("arg_force_mp", true);
                    }

                    playVideo(context, intent, idVideo);
                }
            }
        }
    }

    /**
     * Starts the prepared intent and swallows any exception. A stats event is sent only when the
     * exception has a cause; it names the cause's simple class name and the video id.
     */
    private static void playVideo(Context context, Intent intent, String idVideo) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getCause() != null)
                StatsTracker.trackExceptionError(context, e.getCause().getClass().getSimpleName(), "Utils", "launchVideoActivity() called with: idVideo = [" + idVideo + "]");
        }
    }

    public static String getNativeVideoId(String url) {
        try {
            return url
                    .split("-")[0]
                    .replace("/index.php", "")
                    .replace("http://", "")
                    .replace("https://", "")
                    .split("/")[2];

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A plain substring test on the video host; null is false.
     */
    public static boolean isNativeVideo(String url) {

        if (url == null)
            return false;

        return url.contains("videos.marca.com");
    }

    /**
     * Applies the same host test to the item's redirect link; an empty link is false.
     */
    public static boolean isNativeVideo(CMSItem item) {
        return !TextUtils.isEmpty(item.getLinkRedireccion()) && !TextUtils.isEmpty(item.getLinkRedireccion()) && Utils.isNativeVideo(item.getLinkRedireccion());
    }

    /**
     * True for the app's own URL scheme, the public www host or the internal staging host, each
     * found anywhere in the string.
     */
    public static boolean isUrlFromMarca(String url) {
        return !TextUtils.isEmpty(url)
                && (url.contains("www.marca.com") || url.contains("marca-app://") || url.contains("http://www.marca.sta.internet.int"));
    }

    /**
     * Substring test against four group domains. The url must be non-null, since contains is
     * called on it directly.
     */
    public static boolean isUrlFromUE(String url) {
        return (url.contains(".marca.com") || url.contains(".elmundo.es") || url.contains(".expansion.com") || url.contains(".telva.com"));
    }

    /**
     * Returns true when either Double or Float parsing accepts the text, so forms such as "1e3",
     * "NaN", "2f" and values with surrounding whitespace count as numbers. A null argument throws
     * NullPointerException from parseDouble, which the NumberFormatException handlers do not
     * catch.
     */
    public static boolean isNum(String num) {

        try {
            //noinspection ResultOfMethodCallIgnored
            Double.parseDouble(num);

        } catch (NumberFormatException nfe) {

            try {
                //noinspection ResultOfMethodCallIgnored
                Float.parseFloat(num);

            } catch (NumberFormatException nfe2) {

                return false;

            }

            return true;
        }

        return true;
    }


    /**
     * Returns the MD5 of the text's bytes in the platform default charset as 32 lowercase hex
     * characters, or "" if hashing throws (including for null text).
     */
    public static String md5(String text) {

        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();

            // OR-ing 0x100 forces a three-digit hex string so substring(1, 3) always yields two
            // digits: byte 0x0A gives 0x10A, "10a", then "0a"; byte 0xFF gives 0x1FF, "1ff", then
            // "ff".
            for (byte aMessageDigest : digest)
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));

            return hexString.toString();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
          
        return "";
    }

    /**
     * Applies the app's configured URL replacements, then swaps every ".html" occurrence for
     * ".json". A null result from the replacements is returned as null.
     */
    public static String htmlToJsonNoticia(Context context, String url) {
        String newUrl = UEUtils.Companion.replaceUrlReplacements(context, url);

        if (newUrl != null && !TextUtils.isEmpty(newUrl)) {
            newUrl = newUrl.replace(".html", ".json");
        }

        return newUrl;
    }

    /**
     * Same conversion without a context, so the configured URL replacements are skipped.
     */
    public static String htmlToJsonPortadilla(String url) {
        return Utils.htmlToJsonPortadilla(null, url);
    }

    public static String htmlToJsonPortadilla(Context context, String url) {
        String jsonPortadilla = null;

        if (url.contains(".html") && !TextUtils.isEmpty(url)) {

            // baseUrl is just the scheme including "://"; the host stays in path, so the
            // replaceFirst calls operate on host plus path.
            String baseUrl = url.substring(0, url.indexOf("://") + 3);

            if (!url.endsWith(".json")) {

                String path = url.replace(baseUrl, "");
                String modUrl;

                if (path.contains("claro-mx")) {
                    modUrl = path.replaceFirst("/claro", "/json/claro");
                } else {
                    modUrl = path.replaceFirst("/claro/", "/claro/json/");
                }

                // Everything from the first ".html" onward, including any query string, is dropped
                // before ".json" is appended.
                jsonPortadilla = baseUrl + modUrl.substring(0, modUrl.indexOf(".html")) + ".json";

            } else {
                jsonPortadilla = url;
            }
        }

        // Configured URL replacements run only on the overload that receives a context.
        if (jsonPortadilla != null && context != null) {
            jsonPortadilla = UEUtils.Companion.replaceUrlReplacements(context, jsonPortadilla);
        }

        return jsonPortadilla;
    }

    /**
     * Prefers the external cache directory when storage is mounted and the directory exists or can
     * be created; any other outcome falls back to the internal cache, which getCacheDir supplies.
     */
    private static File getCacheFolder(Context ctx) {

        File cacheFolder = null;
        boolean externalStorageAvailable = false;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheFolder = ctx.getExternalCacheDir();
            if (cacheFolder != null) {
                if (cacheFolder.isDirectory() || cacheFolder.mkdirs()) {
                    externalStorageAvailable = true;
                }
            }
        }

        if (!externalStorageAvailable || cacheFolder == null || !cacheFolder.isDirectory()) {
            cacheFolder = ctx.getCacheDir();
        }

        return cacheFolder;
    }

    /**
     * Writes the bitmap to "<cache>/<imageName>.jpg", overwriting any existing file, and returns a
     * file Uri. Any exception while writing makes the result null. The bitmap is encoded as PNG,
     * for which the quality argument has no effect.
     */
    public static Uri saveImagenToCache(Context context, String imageName, Bitmap bitmapImage) {

        ContextWrapper cw = new ContextWrapper(context);

        File directory = getCacheFolder(cw);
        File path = null;
        if (directory != null) {
            path = new File(directory, imageName + ".jpg");
        }

        if (path != null) {
            FileOutputStream fos;

            try {
                fos = new FileOutputStream(path);

                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            }
        }

        return path != null ? Uri.fromFile(path) : null;
    }

    /**
     * The result is true only when the URL was handed to the custom-tab helper without an
     * exception. It is false for empty, ".json" or ".xml" URLs and for URLs configured to open
     * externally; those go to openOnWeb and are tracked. Group-domain URLs get tracking parameters
     * first, and HTML entities are decoded before opening.
     */
    public static boolean openOnChromeCustomTab(final Activity activity, String url) {
        boolean result;

        // isExtension needs an absolute URL; relative or malformed strings give false here and
        // continue.
        if (url == null || TextUtils.isEmpty(url) || isExtension(url, "json") || isExtension(url, "xml")) {
            return false;
        }

        if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(activity, url)) {
            StatsTracker.trackOpenedInWeb(activity, url);
            Utils.openOnWeb(activity, null, url);
            result = false;
        } else {

            // Group-domain URLs get the app id hash and configured web parameters appended before
            // any entity decoding.
            if (isUrlFromUE(url)) {
                url = addExtraParamsToUrl(url);
            }

            final String urlSpanned;

            // Html.fromHtml decodes HTML entities such as "&amp;" into plain characters before the
            // URL is used. The flagged overload exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                urlSpanned = Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                //noinspection deprecation
                urlSpanned = Html.fromHtml(url).toString();
            }

            try {

                com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(activity, urlSpanned, new CustomTabActivityHelper.CustomTabFallback() {
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                       
                        // When no custom tab can be shown, URLs outside the app's own hosts go to
                        // any ACTION_VIEW handler, and the app's URLs open in
                        // MarcaWebViewActivity.
                        if (!Utils.isUrlFromMarca(urlSpanned)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            Log.i("urls", "Utils - Open URI");
                        } else {
                            Intent intent = new Intent(activity, MarcaWebViewActivity.class);
                            // MarcaWebViewActivity receives its URL wrapped in a MenuItem under
                            // "current_selected_item", not as a plain string extra.
                            com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem = new com.ue.projects.framework.uemenu.datatypes.MenuItem();
                            menuItem.setUrl(urlSpanned);
                            intent.putExtra("current_selected_item", menuItem);

                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public String getCustomAction() {
                        // Returns the standard Custom Tabs service action string to the helper.
                        return "android.support.customtabs.action.CustomTabsService";
                    }
                });

                result = true;

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    /**
     * Appends "?_appid=<md5 uuid>" or "&_appid=..." depending on whether the URL already has a
     * query, then "&<configured params>". For example "p?x=1" with params "a=1" becomes
     * "p?x=1&_appid=H&a=1". Without a UUID only the params are added, with "&" swapped for "?".
     * Each call appends again, with no check for existing values. Null gives "", and an exception
     * returns the URL unchanged.
     */
    public static String addExtraParamsToUrl(String url) {
        if (url == null) return "";
        
        try {
            // comprobamos a 1 si ya tiene parametros o no.
            String[] array = url.split("\\" + PARAM);

            String uuid = UEApplication.getInstance().getUniqueUUID();
            String externalParams = Configuration.getInstance().getParametrosUrlWeb();

            String params = "";

            if (!TextUtils.isEmpty(externalParams)) {
                params = APPEND + externalParams;
            }

            String new_appid = "";

            if (!TextUtils.isEmpty(uuid)) {
                new_appid = String.format(APP_ID, array.length > 1 ? APPEND : PARAM, Utils.md5(uuid));
            } else if (!TextUtils.isEmpty(params)) {
                params = params.replace(APPEND, PARAM);
            }

            url = String.format("%s%s%s", url, new_appid, params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * @param url url por parámetro
     * @return segmentos de la ruta del directo, o null si la url no coincide con el patrón
     */
    public static String[] getSubStringRegexDirecto(String url) {
        // Strips the host in its https, http or bare form, then requires exactly seven path
        // segments, the third ending in "-directo". "/a/b/c-directo/d/e/f/g.html" matches and
        // yields ["", "a", "b", "c-directo", "d", "e", "f", "g"]. The leading element is empty,
        // and callers use the last one as the event id. The url must be non-null.
        String[] result = null;
        String auxUrl;

        // The scheme is detected by substring, so any URL containing "https" uses the https host
        // form.
        if (url.contains("https")) {
            auxUrl = url.replace("https://www.marca.com", "");
        } else if (url.contains("http")) {
            auxUrl = url.replace("http://www.marca.com", "");
        } else {
            auxUrl = url.replace("www.marca.com", "");
        }

        Pattern urlDirecto = Pattern.compile("/([^/]+/)([^/]+/)([^/]+-directo/)([^/]+/)([^/]+/)([^/]+/)([^/]+\\.html\\?*.*)");
        Matcher m = urlDirecto.matcher(auxUrl);

        if (m.matches()) {
            String[] values = auxUrl.split(".html")[0].split("/");
            if (values.length > 1) {
                result = values;
            }
        }

        return result;
    }

    /**
     * Variant used when a source view is available. It decodes entities before the external-open
     * check, and its fallback for URLs outside the app's hosts calls openOnWeb with the view so
     * the scale-up animation applies. It returns nothing and swallows any exception.
     */
    public static void openOnChromeCustomTabWithView(final Activity activity, String url, View view) {
        if (url == null || TextUtils.isEmpty(url) || isExtension(url, "json") || isExtension(url, "xml")) {
            return;
        }

        if (Utils.isUrlFromUE(url)) {
            url = addExtraParamsToUrl(url);
        }

        final String urlSpanned;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            urlSpanned = Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            //noinspection deprecation
            urlSpanned = Html.fromHtml(url).toString();
        }

        try {

            if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(activity, urlSpanned)) {
                StatsTracker.trackOpenedInWeb(activity, urlSpanned);
                Utils.openOnWeb(activity, null, urlSpanned);
            } else {
                com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(activity, urlSpanned, new CustomTabActivityHelper.CustomTabFallback() {
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                       
                        if (!Utils.isUrlFromMarca(urlSpanned)) {
                            openOnWeb(activity, view, urlSpanned);
                        } else {
                            Intent intent = new Intent(activity, MarcaWebViewActivity.class);
                            com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem = new com.ue.projects.framework.uemenu.datatypes.MenuItem();
                            menuItem.setUrl(urlSpanned);
                            intent.putExtra("current_selected_item", menuItem);

                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public String getCustomAction() {
                        return "android.support.customtabs.action.CustomTabsService";
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the extension of the URL path with ext exactly. A malformed URL prints its stack
     * trace and returns false.
     */
    public static boolean isExtension(String s, String ext) {
        try {
            URL url = new URL(s);
            String path = url.getPath();

            return MimeTypeMap.getFileExtensionFromUrl(path).equals(ext);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens a URL outside the app in up to three steps. First it targets the system default
     * handler directly, then a chooser of all other handlers. If no handler exists, it alternates
     * between a plain ACTION_VIEW and the custom-tab path. Entity decoding and the optional
     * animation bundle apply to every step.
     */
    public static void openOnWeb(Activity activity, View view, String url) {

        if (activity == null || TextUtils.isEmpty(url))
            return;

        String urlSpanned;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            urlSpanned = Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            //noinspection deprecation
            urlSpanned = Html.fromHtml(url).toString();
        }

        Bundle options = new Bundle();

        // The scale-up animation grows from the clicked view's full bounds; with no view an empty
        // options bundle is passed.
        if (view != null) {

            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
                    view,
                    0, 0,
                    view.getWidth(), view.getHeight()
            );

            options = activityOptionsCompat.toBundle();
        }

        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpanned));

        PackageManager pm = activity.getPackageManager();

        String packageName = activity.getPackageName();
        ResolveInfo resolveInfo = pm.resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // A default handler counts only if it belongs to another package and is not the system
        // resolver, whose activity name ends with "ResolverActivity" when no default has been
        // chosen.
        if (resolveInfo != null
                && !TextUtils.equals(resolveInfo.activityInfo.packageName, packageName)
                && !resolveInfo.activityInfo.name.endsWith("ResolverActivity")) {

            // The handler package's launcher intent is reused as the base and then pointed at the
            // exact resolving component with ACTION_VIEW and the URL. Packages without a launcher
            // intent fall through to the chooser step.
            Intent launchIntent = pm.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);

            if (launchIntent != null) {

                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                launchIntent.setAction(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse(urlSpanned));
                launchIntent.setComponent(componentName);
                ActivityCompat.startActivity(activity, launchIntent, options);

                return;
            }
        }

        final List<ResolveInfo> otherResolvers = pm.queryIntentActivities(webIntent, 0);

        if (!otherResolvers.isEmpty()) {

            List<Intent> customIntents = new ArrayList<>();

            for (ResolveInfo resolver : otherResolvers) {

                if (!TextUtils.equals(resolver.activityInfo.packageName, packageName)) {

                    Intent intent = pm.getLaunchIntentForPackage(resolver.activityInfo.packageName);
                    ComponentName componentName = new ComponentName(resolver.activityInfo.packageName, resolver.activityInfo.name);
                    if (intent != null) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlSpanned));
                        intent.setComponent(componentName);

                        customIntents.add(intent);
                    }
                }
            }

            if (customIntents.size() > 0) {

                // The last collected intent becomes the chooser's target and the rest go in
                // EXTRA_INITIAL_INTENTS, so with three handlers A, B and C the chooser is built
                // around C with A and B listed first.
                Intent custom = Intent.createChooser(customIntents.remove(customIntents.size() - 1), "Abrir en la web").putExtra(Intent.EXTRA_INITIAL_INTENTS, customIntents.toArray(new Parcelable[]{}));

                ActivityCompat.startActivity(activity, custom, options);
                return;
            }
        }

        // Without any handler, the first request for a URL records it and fires a generic
        // ACTION_VIEW. A repeat of the same URL clears the record and tries the custom tab. If
        // that URL is configured for external opening, openOnChromeCustomTab calls back here with
        // the record cleared, which ends the alternation after one round.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        String lastUrlLaunchedExternaly = sp.getString(LAST_URL_LAUNCHED_EXTERNALY, "");

        if (!TextUtils.equals(lastUrlLaunchedExternaly, urlSpanned)) {

            sp.edit().putString(LAST_URL_LAUNCHED_EXTERNALY, urlSpanned).apply();

            Uri uri = Uri.parse(urlSpanned);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else {

            sp.edit().remove(LAST_URL_LAUNCHED_EXTERNALY).apply();
            Utils.openOnChromeCustomTab(activity, urlSpanned);
        }
    }

    /**
     * Matches article URLs on the public or staging host: one to three path segments, three
     * segments of digits, then a name of word characters ending in ".html" with any query.
     * "/futbol/1/2/3/nombre.html" matches. A hyphen in the final name fails \w+, and "http.?"
     * accepts "http" plus any one character.
     */
    public static boolean isFromPortal(String url) {

        boolean isFromPortal = false;

        if (!TextUtils.isEmpty(url)) {

            Pattern urlMarca = Pattern.compile("http.?://www\\.marca\\.com/(([^/]*/){1,3})(([0-9]*/){3})(\\w+)\\.html\\?*.*");
            Pattern urlMarcaSta = Pattern.compile("http.?://www\\.marca\\.sta\\.internet\\.int/(([^/]*/){1,3})(([0-9]*/){3})(\\w+)\\.html\\?*.*");

            Matcher m1 = urlMarca.matcher(url);
            Matcher m2 = urlMarcaSta.matcher(url);

            if (m1.matches()) {
                isFromPortal = true;
            } else if (m2.matches()) {
                isFromPortal = true;
            }
        }

        return isFromPortal;
    }


    /**
     * True when "eventos/" appears anywhere in the path after the www host, with http or https;
     * empty or null is false.
     */
    public static boolean isFromDirecto(String url) {
        if (!TextUtils.isEmpty(url)) {
            Pattern pattern = Pattern.compile("http.?://www\\.marca\\.com/.*/*eventos/.*");

            Matcher urlMatcher = pattern.matcher(url);
            return urlMatcher.matches();
        }

        return false;
    }

    /**
     * Decides whether a URL may open in the native detail view. Empty URLs and URLs configured to
     * open in a web view, internally or externally, are rejected. Live ("-directo.") URLs are
     * accepted only when the edition defines a directo API. Anything else must contain one of five
     * content or CDN hosts.
     */
    public static boolean isCMSItemNoticiaSoportada(String urlCMSItem) {
        if (TextUtils.isEmpty(urlCMSItem)) {
            return false;
        }

       
        Context mContext = UEApplication.getInstance().getApplicationContext();
        if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebInternally(mContext, urlCMSItem)
                || com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(mContext, urlCMSItem)) {
            return false;
        }

        // Los directos solo se soportan si hay API de directos editoriales
        boolean verifyDirecto = false;
        if (isCMSDirectoUrl(urlCMSItem)) {
            if (hasUrlApiDirectosEditoriales(mContext)) {
                verifyDirecto = true;
            } else {
                return false;
            }
        }

        return verifyDirecto
                || urlCMSItem.contains("marca.com")
                || urlCMSItem.contains("marca.sta.internet.int")
                || urlCMSItem.contains("marca.uecdn.es")
                || urlCMSItem.contains("api.telvaro.es")
                || urlCMSItem.contains("e00-apps-ue.uecdn.es");
    }

    /**
     * Returns the installed version code, or -1 for a null context or any lookup failure.
     */
    public static int getAppVersionCode(Context context) {
      
        
        if (context == null) {
            return -1;
        }

        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            
            
        }
        return -1;
    }

    /**
     * Returns the installed version name, or null when the package lookup fails; the context must
     * be non-null.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
           
        }

        return null;
    }


    /**
     * Returns the label of the first activity that can handle the intent, or null when none can.
     */
    public static String getAppName(Intent intent, Context context) {

        String name = null;

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);

        if (resolveInfos != null && resolveInfos.size() > 0) {
            name = resolveInfos.get(0).loadLabel(context.getPackageManager()).toString();
        }

        return name;
    }

    /**
     * Only the SUCCESS status counts; any other result, including statuses that ask for an update,
     * is treated as unavailable.
     */
    public static boolean isGmsAvailable(Context mContext) {
        if (mContext == null)
            return false;

        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)
                == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    public static boolean isHmsAvailable(Context context) {
        return MobileServicesUtils.Companion.isHmsAvailable(context);
    }

    /**
     * AppCompatDelegate's default night mode is process-wide and not persisted, so this re-applies
     * the stored choice. A first run (-1) stores 0, follow system.
     */
    public static void initAppTheme(Context context) {
        int currentTheme = getAppTheme(context);

        if (currentTheme == -1) {
            setAppTheme(context, 0);
        } else {
            setAppTheme(context, currentTheme);
        }
    }

    /**
     * Resolves the stored choice: 1 is dark, 0 defers to the current system night flag, and 2, -1
     * or any other value is light. The ISDARKTHEME boolean written by setAppTheme is not read
     * here.
     */
    public static boolean isDarkTheme(Context context) {

        int themeID = getAppTheme(context);
        boolean result;

        switch (themeID) {

            case 1:
                result = true;
                break;

            case 0:
                result = getSystemIsDarkTheme(context);
                break;

            case 2:
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Stores the choice, applies the matching night mode and stores the resulting dark flag. The
     * two preference writes are separate apply() calls. For 0 or an unknown value, the dark flag
     * is the system state read before the switch. An unknown value is stored as given, and
     * isDarkTheme later reads it as light.
     */
    public static void setAppTheme(Context context, int selectedAppTheme) {

        boolean isSystemDark = getSystemIsDarkTheme(context);

        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(SYSTEMTHEME, selectedAppTheme);
        editor.apply();

        switch (selectedAppTheme) {

            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;

            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                isSystemDark = true;
                break;

            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                isSystemDark = false;
                break;

            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        editor = sp.edit();
        editor.putBoolean(ISDARKTHEME, isSystemDark);
        editor.apply();
    }

    /**
     * Reads through the framework PreferenceManager while setAppTheme writes through the androidx
     * one; both resolve to the same default preferences file, so the value round-trips.
     */
    public static int getAppTheme(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return sp.getInt(SYSTEMTHEME, -1);
    }

    public static boolean getSystemIsDarkTheme(Context context) {

        // Masks uiMode down to its night bits so the switch compares only the night flag;
        // undefined and unrecognised values count as not dark.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;

        switch (nightModeFlags) {
            case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                return true;

            case android.content.res.Configuration.UI_MODE_NIGHT_NO:

            case android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                return false;

        }
    }

    /**
     * * Metodo que devuelve el deporte en funcion del tipo de evento
     *
     * @param evento evento
     * @return deporte
     */
    public static String getDeporteFromEvento(EventoDeportivo evento) {
        // The first matching event subtype wins; null or any other EventoDeportivo gives
        // "generico".
        String deporte = "generico";

        if (evento != null) {
            if (evento instanceof PartidoFutbol) {
                deporte = "futbol";
            } else if (evento instanceof GranPremio) {
                deporte = "motor";
            } else if (evento instanceof PartidoBaloncesto) {
                deporte = "baloncesto";
            } else if (evento instanceof PartidoTenis) {
                deporte = "tenis";
            }
        }

        return deporte;
    }

    /**
     * Metodo que deuelve color en función del deporte
     *
     * @param seccion asignada al deporte seleccionado
     * @return color
     */
    public static int getColorFromSection(String seccion) {
        // Lower-cases the section and returns the color of the first substring test that matches,
        // so order decides ties. A section containing both "basket" and "motor" gets the basket
        // color. Empty, null or unmatched sections get the "otros" color.
        if (!TextUtils.isEmpty(seccion)) {

            seccion = seccion.toLowerCase();

            if (!TextUtils.isEmpty(seccion)) {

                if (seccion.contains("futbol") || seccion.contains("fútbol") || seccion.contains("américa")) {
                    return R.color.marca_futbol;
                } else if (seccion.contains("basket") || seccion.contains("baloncesto")) {
                    return R.color.marca_basket;
                } else if (seccion.contains("opinion")) {
                    return R.color.marca_opinion;
                } else if (seccion.contains("motor")) {
                    return R.color.marca_motor;
                } else if (seccion.contains("tour")) {
                    return R.color.marca_ciclismo;
                } else if (seccion.contains("vuelta")) {
                    return R.color.marca_opinion;
                } else if (seccion.contains("giro")) {
                    return R.color.marca_giro;
                } else if (seccion.contains("tenis") || seccion.contains("balonmano") || seccion.contains("ciclismo") || seccion.contains("rugby")) {
                    return R.color.marca_tenis;
                } else if (seccion.contains("otros-deportes") || seccion.contains("otros deportes")) {
                    return R.color.marca_otros;
                }
            }
        }

        return R.color.marca_otros;
    }

    /**
     * * Metodo que esvuelve color en funcion del deporte
     *
     * @param deporte deporte
     * @return color
     */
    public static int getColorFromType(int deporte) {
        // Checks the event code against each EventType group in order. Codes outside all groups
        // keep white.
        int color = R.color.white;

        if (EventType.FUTBOL.contains(deporte)) {
            color = R.color.marca_futbol;
        } else if (EventType.BALONCESTO.contains(deporte)) {
            color = R.color.directo_baloncesto_header;
        } else if (EventType.TENIS.contains(deporte)) {
            color = R.color.marca_tenis;
        } else if (EventType.CICLISMO.contains(deporte)) {
            color = R.color.marca_ciclismo;
        } else if (EventType.FORMULA1.contains(deporte) || EventType.MOTOGP.contains(deporte)) {
            color = R.color.marca_motor;
        } else if (EventType.BALONMANO.contains(deporte) || EventType.RUGBY.contains(deporte)) {
            color = R.color.marca_balonmano;
        } else if (EventType.GENERICO.contains(deporte)) {
            color = R.color.marca_otros;
        }

        return color;
    }

    /**
     * Metodo que devuelve el identificador de la imagen para la section del deporte en un imagen view
     *
     * @param img       image view
     * @param identifyer identificador de la seccion
     */
    public static void setIcon(ImageView img, String identifyer) {
        // Exact, case-sensitive match on the identifier with the general-sports icon as default,
        // so "Futbol" with a capital letter gets the default. The identifier must be non-null,
        // because a switch on a null String throws.
        int resource = R.drawable.ic_polideportivo;

        switch (identifyer) {
            case "futbol":
            case "fútbol":
                resource = R.drawable.ic_futbol;
                break;

            case "baloncesto":
                resource = R.drawable.ic_baloncesto;
                break;

            case "tenis":
                resource = R.drawable.ic_tenis;
                break;

            case "ciclismo":
                resource = R.drawable.ic_ciclismo;
                break;

            case "formula1":
            case "fórmula 1":
            case "fórmula1":
            case "formula 1":
                resource = R.drawable.ic_formula1;
                break;

            case "motociclismo":
                resource = R.drawable.ic_motociclismo;
                break;

            case "motor":
                resource = R.drawable.ic_motor;
                break;

            case "natacion":
                resource = R.drawable.ic_natacion;
                break;

            case "atletismo":
                resource = R.drawable.ic_atletismo;
                break;

            case "halterofilia":
                resource = R.drawable.ic_halterofilia;
                break;

            case "golf":
                resource = R.drawable.ic_golf;
                break;

            case "waterpolo":
                resource = R.drawable.ic_waterpolo;
                break;

            case "balonmano":
                resource = R.drawable.ic_balonmano;
                break;

            case "padel":
                resource = R.drawable.ic_padel;
                break;

            case "rugby":
                resource = R.drawable.ic_rugby;
                break;

            case "voleibol":
                resource = R.drawable.ic_voleibol;
                break;

            case "boxeo":
                resource = R.drawable.ic_boxeo;
                break;

            case "gimnasia":
                resource = R.drawable.ic_gimnasia;
                break;

            case "tiro":
                resource = R.drawable.ic_tiro;
                break;

            case "hockey":
                resource = R.drawable.ic_hockey;
                break;

            case "badminton":
                resource = R.drawable.ic_badminton;
                break;

            case "vela":
                resource = R.drawable.ic_vela;
                break;

            case "rally":
                resource = R.drawable.ic_rally;
                break;

            case "triatlon":
                resource = R.drawable.ic_triatlon;
                break;

            case "futbol_sala":
                resource = R.drawable.ic_futbol_sala;
                break;

            case "voley_playa":
                resource = R.drawable.ic_voley_playa;
                break;

            case "nieve":
                resource = R.drawable.ic_nieve;
                break;

            case "sincro":
                resource = R.drawable.ic_sincro;
                break;

            case "judo":
                resource = R.drawable.ic_judo;
                break;
        }

        img.setImageResource(resource);
    }

    /**
     * First looks for a drawable named exactly like the section, where 0 from getIdentifier means
     * none exists. Only dynamic menus then fall back to a substring chain; static menus get 0.
     * "motociclismo" is tested before "ciclismo" so it keeps the motorbike icon, and unmatched
     * dynamic sections get the general-sports icon.
     */
    public static int getResourceFromSection(Context mContext, String section, boolean dynamic_menu) {

        int res = mContext.getResources().getIdentifier(section, "drawable", mContext.getPackageName());

        if (res == 0 && dynamic_menu) {

            if (section.contains("fútbol") || section.contains("futbol")) {
                res = R.drawable.ic_futbol;
            } else if (section.contains("baloncesto") || section.contains("basket")) {
                res = R.drawable.ic_baloncesto;
            } else if (section.contains("fórmula") || section.contains("formula")) {
                res = R.drawable.ic_formula1;
            } else if (section.contains("motor")) {
                res = R.drawable.ic_motor;
            } else if (section.contains("motociclismo")) {
                res = R.drawable.ic_motociclismo;
            } else if (section.contains("ciclismo")) {
                res = R.drawable.ic_ciclismo;
            } else if (section.contains("tenis")) {
                res = R.drawable.ic_tenis;
            } else if (section.contains("favoritos")) {
                res = R.drawable.ic_bookmark_active;
            } else if (section.contains("configuracion")) {
                res = R.drawable.ic_configuration;
            } else if (section.contains("notifications")) {
                res = R.drawable.ic_notifications;
            } else if (section.contains("tiramillas")) {
                res = R.drawable.ic_tiramillas;
            } else if (section.contains("e-sports")) {
                res = R.drawable.ic_esports;
            } else {
                res = R.drawable.ic_polideportivo;
            }
        }

        return res;
    }

    /**
     * Metodo que devuelve la parte del encuentro segun su estado y deporte
     *
     * @param estado                 estado del encuentro
     * @param codigoDeporteUnificado codigo del deporte, -1 si se deduce de la seccion
     * @param sectionId              seccion del encuentro
     * @return parte del encuentro, o -1 si no aplica
     */
    public static int getParteFromEstadoEncuentro(String estado, Integer codigoDeporteUnificado, String sectionId) {

        // Chooses the sport by unified code, or by section substring when the code is -1, then
        // maps the state string through that sport's table. Football "6" returns 2, basketball "4"
        // returns 3, handball or rugby "10" returns 2, and unlisted states or sports return -1.
        // Both the code and the state must be non-null: the code is unboxed for the comparison and
        // the state is switched on.
        if (EventType.FUTBOL.contains(codigoDeporteUnificado)
                || (codigoDeporteUnificado == -1 && sectionId.contains("futbol"))) {

            switch (estado) {
                case "0":
                    return 0;
                case "1":
                    return 1;
                case "4":
                case "6":
                case "7":
                case "8":
                    return 2;
                default:
                    return -1;
            }

        } else if (EventType.BALONCESTO.contains(codigoDeporteUnificado)
                || (codigoDeporteUnificado == -1 && sectionId.contains("baloncesto"))) {

            switch (estado) {
                case "0":
                    return 0;
                case "1":
                    return 1;
                case "3":
                    return 2;
                case "4":
                    return 3;
                case "5":
                case "10":
                case "11":
                case "12":
                case "13":
                    return 4;
                default:
                    return -1;
            }

        } else if (EventType.BALONMANO.contains(codigoDeporteUnificado)
                || (codigoDeporteUnificado == -1 && (sectionId.contains("balonmano") || sectionId.contains("rugby")))) {

            switch (estado) {
                case "0":
                    return 0;
                case "1":
                    return 1;
                case "3":
                case "4":
                case "5":
                case "10":
                case "11":
                    return 2;
                default:
                    return -1;
            }
        }

        return -1;
    }

    /**
     * Metodo que devuelve el numero de partes para un deporte dado
     *
     * @param deporte deporte a consultar.
     * @return numero de partes para un deporte dado
     */
    public static int getNumPartes(String deporte) {

        // Only the football and basketball results sections have a period count; any other value
        // gives 0.
        if (TextUtils.equals(deporte, "resultadosFutbol")) {
            return 2;
        } else if (TextUtils.equals(deporte, "resultadosBaloncesto")) {
            return 4;
        }

        return 0;
    }

    /**
     * Fills the competition type's flag format with the id and prefixes a fixed crest base URL.
     */
    public static String getUrlForId(String id, CompetitionType type) {

        String MAPP = "http://mapp.uecdn.es/marca/escudos/";
        return MAPP + String.format(type.flag_url, id);
    }

    /**
     * The menu item's android scheme is used as a package name. An installed app is launched;
     * otherwise its store page opens. The store URI uses the alternative store scheme when Google
     * Play services are missing but HMS is present. If nothing can handle that URI, nothing
     * happens.
     */
    public static void openApp(Context context, MenuItem subMenu) {

        if (context != null && subMenu != null && !TextUtils.isEmpty(subMenu.getAndroidScheme())) {

            String appPackageName = subMenu.getAndroidScheme();
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(appPackageName);

            if (intent != null) {
                context.startActivity(intent);
            } else {

                intent = new Intent(Intent.ACTION_VIEW);
                String uri = "market://details?id=" + appPackageName;
                intent.setData(Uri.parse(uri));

                if (!Utils.isGmsAvailable(context) && Utils.isHmsAvailable(context)) {
                    uri = "appmarket://details?id=" + appPackageName;
                    intent.setData(Uri.parse(uri));
                }

                if (pm.queryIntentActivities(intent, 0).size() > 0) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * True only with a context, a non-empty package name and a launcher intent for that package.
     */
    public static boolean isInstalledApp(Context context, String androidScheme) {

        return context != null
                && !TextUtils.isEmpty(androidScheme)
                && (context.getPackageManager().getLaunchIntentForPackage(androidScheme) != null);
    }

    public static String convertUrlToUrlDirecto(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!(url.endsWith(".xml") || url.endsWith(".html") || url.endsWith("/"))) {
            url += "/";
        }

        Pattern p = Pattern.compile("/(.+/)*(.*)");
        Matcher matcher = p.matcher(url);

        if (matcher.find()) {

            String lastParam = matcher.group(2);
            String urlConvert;

            if (lastParam == null || "".equals(lastParam)) {

                urlConvert = url + "directo.xml";

            } else {

                // String.replace swaps every occurrence of the last segment, not only the one at
                // the end.
                urlConvert = url.replace(lastParam, "directo.xml");
            }

            urlConvert = urlConvert.replace("www.marca.com", "e00-marca.uecdn.es");
            urlConvert = urlConvert.replace("http://", "https://");

            return urlConvert;
        }

        return null;
    }

    /**
     * Expands a shortened URL with Connections.getCompleteUrl before conversion. If expansion
     * throws IOException, the shortened URL itself is converted.
     */
    public static String convertUrlToUrlDirectoAcortadas(String urlAcortada) {

        // resolvemos la url
        String url = urlAcortada;

        try {
            url = Connections.getCompleteUrl(urlAcortada, 5);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return convertUrlToUrlDirecto(url);
    }

    /**
     * Splits an analytics id on "/" into at most seven cleaned parts; unused slots stay null. "a/B
     * c/d" gives ["a", "b c", "d", null, null, null, null], and a leading "/" makes the first
     * entry "".
     */
    public static String[] getAnaliticaTags(String id_analitica) {
        String[] tags = new String[7];

        String[] urlParts = id_analitica.split("/");

        for (int i = 0; i < urlParts.length; i++) {
            if (i < tags.length) {
                tags[i] = cleanText(urlParts[i]);
            }
        }

        return tags;
    }

    /**
     * Returns null when the item has no analytics id, otherwise the seven-slot array.
     */
    public static String[] getAnaliticaTags(MenuItem item) {
        return !TextUtils.isEmpty(item.getIdAnalitica()) ? getAnaliticaTags(item.getIdAnalitica()) : null;
    }

    /**
     * Reads "assets/<fileName>" through the given class's loader and appends '\n' after every
     * line, the last included. A missing class loader gives "". The resource must exist, since a
     * null stream fails when the reader is built.
     */
    public static String getResourceFromTestAssets(Class context, String fileName) {

        String string = "assets/" + fileName;

        if (context.getClassLoader() == null) {
            return "";
        }

        InputStream is = context.getClassLoader().getResourceAsStream(string);

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder out = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append('\n');
            }

            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toString();
    }

    /**
     * Lower-cases everything and capitalises only words longer than three characters, so "REAL
     * MADRID DE LA LIGA" becomes "Real Madrid de la Liga". Runs of spaces survive as empty words,
     * but trailing spaces are lost because split drops trailing empties. Null gives null.
     */
    public static String capitalizeWords(String story) {

        if (story != null) {

            story = story.toLowerCase();

            StringBuilder stringWriter = new StringBuilder();
            String[] words = story.split(" ");

            int i = 0;
            for (String word : words) {
                if (word.length() > 3) {
                    stringWriter.append(word.substring(0, 1).toUpperCase());
                    stringWriter.append(word.substring(1));
                } else {
                    stringWriter.append(word);
                }
                if (i != words.length - 1) {
                    stringWriter.append(" ");
                }
                i++;
            }
            return stringWriter.toString();
        }

        return null;
    }

    /**
     * Accepts text that parses as a JSON object or array; bare values such as "1" or "\"x\"" are
     * rejected.
     */
    public static boolean isJSONValid(String cadena) {
        try {
            new JSONObject(cadena);

        } catch (JSONException ex) {

            try {
                new JSONArray(cadena);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a tag slug in these steps: trim, lowercase, strip accents and other non-ASCII, then
     * apply the six regex replacements in order. "Fútbol Sala, Copa_Rey!" becomes "futbol sala,
     * copa_rey!", then "futbol-sala,-copa-rey", and finally "futbol-sala,copa-rey". Null or empty
     * input gives "".
     */
    public static String cleanTags(String text) {

        if (!TextUtils.isEmpty(text)) {
            text = text.trim().toLowerCase();
            text = Normalizer.normalize(text, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\P{ASCII}+");
            Matcher m = pattern.matcher(text);
            text = m.replaceAll("");

            // The replacements run in list order: "_" to "-", spaces to "-", remove anything
            // outside a-z, 0-9, "-" and ",", collapse dash runs, trim edge dashes, then merge
            // dashes around commas into ",". Reordering them changes the output.
            List<String> list = Arrays.asList("_", "[ ]+", "[^a-z0-9-,]+", "[-]+", "[-]$|^[-]", "-,-|-,|,-");
            List<String> replace = Arrays.asList("-", "-", "", "-", "", ",");

            for (int i = 0; i < list.size(); i++) {
                text = text.replaceAll(list.get(i), replace.get(i));
            }
        } else {
            text = "";
        }

        return text;
    }

    public static String cleanText(String text) {
        return cleanText(text, true);
    }

    /**
     * NFD decomposition splits accented letters into a base letter and a combining mark, and the
     * \P{ASCII} pass removes the mark, so "Atlético - Madrid" becomes "atletico-madrid". Trimming
     * happens only together with lower-casing.
     */
    public static String cleanText(String text, boolean toLowerCase) {

        if (!TextUtils.isEmpty(text)) {

            if (toLowerCase) {
                text = text.trim().toLowerCase();
            }

            text = Normalizer.normalize(text, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\P{ASCII}+");
            Matcher m = pattern.matcher(text);
            text = m.replaceAll("");

            text = text.replaceAll(" - ", "-");

        } else {
            text = "";
        }

        return text;
    }

    /**
     * Uses the application's stored rules JSON, reloading it if asked. Only when that is null does
     * it read a bundled asset, the override name or "default_parser_rules", through the context
     * class's loader. ReglasParser turns the result into the returned map. A null context gives
     * null.
     */
    public static HashMap<String, List<Regla>> getReglas(Context context, String overrideFileName, boolean shouldReloadFile) {

        HashMap<String, List<Regla>> reglas = null;

        if (context != null) {

            String reglasJSON = UEApplication.getNoticeJsonRules(context, shouldReloadFile);

            if (reglasJSON == null) {

                if (TextUtils.isEmpty(overrideFileName)) {
                    reglasJSON = Utils.getResourceFromTestAssets(context.getClass(), "default_parser_rules");
                } else {
                    reglasJSON = Utils.getResourceFromTestAssets(context.getClass(), overrideFileName);
                }
            }

            reglas = ReglasParser.parseReglas(reglasJSON);
        }

        return reglas;
    }

    /**
     * Walks up the parent-fragment chain and returns the first fragment implementing the listener;
     * the hosting activity is never consulted, so a chain with none gives null.
     */
    public static OnDirectosInteractionListener getOnDirectosInteractionListenerFromParents(Fragment fragment) {

        if (fragment != null) {

            if (fragment instanceof OnDirectosInteractionListener) {
                return (OnDirectosInteractionListener) fragment;
            } else {
                return Utils.getOnDirectosInteractionListenerFromParents(fragment.getParentFragment());
            }
        }

        return null;
    }

    /**
     * Same parent walk as above, for the news-detail listener.
     */
    public static NoticiaDetailFragment.OnNoticiaDetailListener getOnNoticiaDetailListenerFromParents(Fragment fragment) {

        if (fragment != null) {

            if (fragment instanceof NoticiaDetailFragment.OnNoticiaDetailListener) {
                return (NoticiaDetailFragment.OnNoticiaDetailListener) fragment;
            } else {
                return Utils.getOnNoticiaDetailListenerFromParents(fragment.getParentFragment());
            }
        }

        return null;
    }

    /**
     * True when the fragment itself or any parent fragment is a TabsFragment.
     */
    public static boolean isParentTabsFragment(Fragment fragment) {

        if (fragment != null) {

            if (fragment instanceof TabsFragment) {
                return true;
            } else {
                return Utils.isParentTabsFragment(fragment.getParentFragment());
            }
        }

        return false;
    }

    /**
     * Compares year and day-of-year as each Calendar sees them in its own time zone; either
     * argument null gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns a callback that only records problems. An empty successful body is reported as an
     * empty file under csItemName. Error codes 1000, 1001 and 1100 carry the labels written below,
     * any other positive code is reported as its number, and zero or negative codes are ignored.
     */
    public static ConnectionResult createListener(final Context context, final String csItemName, final String url) {

        return new ConnectionResult() {
            @Override
            public void onConnectionSuccess(String result) {

                if (result.isEmpty()) {
                    StatsTracker.trackFicheroVacio(context, csItemName, url);
                }
            }

            @Override
            public void onConnectionError(int connectionProblem) {

                if (connectionProblem > 0) {

                    switch (connectionProblem) {

                        case 1000:
                            StatsTracker.trackFallaFichero(context, csItemName + " - " + "Error codificacion", url);
                            break;

                        case 1001:
                            StatsTracker.trackFallaFichero(context, csItemName + " - " + "Timeout", url);
                            break;

                        case 1100:
                            StatsTracker.trackFallaFichero(context, csItemName + " - " + "Error desconocido", url);
                            break;

                        default:
                            StatsTracker.trackFallaFichero(context, csItemName + " - " + connectionProblem, url);
                            break;
                    }
                }
            }
        };
    }

    public static boolean isNetworkAvailable(Context context) {

        boolean isAvailable = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = null;

            if (cm != null) {
                ni = cm.getActiveNetworkInfo();
            }

            // Available means an active network exists and reports itself connected; a null
            // context or missing service gives false.
            isAvailable = (ni != null) && ni.isConnected();
        }

        return isAvailable;
    }

    /**
     * Manejador un pseudo Delay para generar retardo entre clicks.
     */
    public static void preventMultiClick(final View view) {
        // Only a clickable view is locked, so calls during the delay do nothing; the re-enable
        // runs through the view's own message queue.
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(() -> view.setClickable(true), Utils.DELAY_IN_MS);
        }
    }

    /**
     * True only when the remote config value is exactly "true".
     */
    public static Boolean ofrecerMarcaPro() {
        return TextUtils.equals("true",
                AdHelper.getInstance().getConfigValue("ofrecer_marca_pro_cada_n_paginas"));
    }

    /**
     * Parses the remote config value; a missing or non-numeric value throws NumberFormatException.
     */
    public static Integer ofrecerMarcaProTimes() {
        return Integer.valueOf(AdHelper.getInstance().getConfigValue("frecuencia_oferta_marca_pro"));
    }

    /**
     * Exact match against the four live-section names that have an API.
     */
    public static boolean isDirectoAPI(String section) {
        return TextUtils.equals(section, "directo")
                || TextUtils.equals(section, "directobaloncesto")
                || TextUtils.equals(section, "directotenis")
                || TextUtils.equals(section, "directomotor");
    }

    /**
     * Replaces the channel parameter's value with one of two fixed channel names, keeping
     * everything from the next "&" onward. "x?a=1&channel=Foo&b=2" becomes
     * "x?a=1&channel=Android_Marcador_Resultados_Marca&b=2" when isFromAgenda is true. The URL
     * must contain "channel=" followed later by another "&".
     */
    public static String changeChannelUrl(String url, boolean isFromAgenda) {

        int channelIndex = url.indexOf("channel=");
        int nextParamIndex = url.indexOf(APPEND, channelIndex);

        return isFromAgenda ? url.substring(0, channelIndex).concat("channel=Android_Marcador_Resultados_Marca").concat(url.substring(nextParamIndex)) : url.substring(0, channelIndex).concat("channel=Android_Marcador_BotonDirectos_Marca").concat(url.substring(nextParamIndex));
    }

    /**
     * Stacks the icon under a text bitmap in a LayerDrawable, which draws both layers over the
     * same bounds so the text sits centred on the icon.
     */
    public static Drawable getCircleDrawableWithText(Context ctx, @DrawableRes int drawableId, String text, Typeface font, @ColorRes int color, int dps) {

        Drawable icon = ContextCompat.getDrawable(ctx, drawableId);
        Drawable textDrawable = Utils.getDrawableText(ctx, text, font, color, dps); // dynamic text
        Drawable[] layers = {icon, textDrawable};
        LayerDrawable composite = new LayerDrawable(layers);

        return composite;
    }


    /**
     * Draws the text on a 48dp square bitmap, or 100px if the conversion gives zero or less, at a
     * size of dps times screen density. At density 2 and dps 14 the text is 28px on a 96px square.
     * It is centred horizontally using its measured bounds, with the baseline half the text height
     * below the vertical centre.
     */
    private static Drawable getDrawableText(Context ctx, String text, Typeface font, @ColorRes int color, int dps) {

        Resources resources = ctx.getResources();
        float scale = resources.getDisplayMetrics().density;
        int measure = com.ue.projects.framework.uecoreeditorial.utils.Utils.dpToPx(ctx, 48);
        measure = measure <= 0 ? 100 : measure;

        Bitmap bitmap = Bitmap.createBitmap(measure, measure, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font == null ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) : font);
        paint.setColor(ContextCompat.getColor(ctx, color));
        int textSize = (int) (dps * scale);
        paint.setTextSize(textSize);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, (bitmap.getWidth() - bounds.width()) / 2, (bitmap.getHeight() + bounds.height()) / 2, paint);

        return new BitmapDrawable(ctx.getResources(), bitmap);
    }

    /**
     * True when the URL path has a non-empty extension. Malformed input, including the empty
     * string, gives false, so launchVideoActivity probes such URLs over the network.
     */
    private static boolean hasExtension(String s) {

        boolean result = false;

        try {
            URL url = new URL(s);
            String path = url.getPath();

            s = MimeTypeMap.getFileExtensionFromUrl(path);
            result = s != null && !s.isEmpty();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void openFromUrl(@NonNull Activity activity, String url) {
        openFromUrl(activity, url, null);
    }

    public static void openFromUrl(@NonNull Activity activity, String url, View view) {
        openFromUrl(activity, url, view, null);
    }

    /**
     * Called right after openFromUrl's fallback detail launch so the caller can apply its own
     * activity transition.
     */
    public interface OverrideTransitionListener {
        void overrideTransition(Activity activity);
    }

    /**
     * Substring search for a host containing "marca." followed by a "/json/" segment and a ".json"
     * name.
     */
    public static boolean isPortadillaPattern(String url) {
        if (!TextUtils.isEmpty(url)) {
            return Pattern.compile("http.?://(.*)marca\\.(.*)/json/(.*)\\.json")
                    .matcher(url)
                    .find();
        }
        return false;
    }

    /**
     * Looks for a "/YYYY/MM/DD/" path, with month 01–12 and day 01–31, followed by a ".json" name.
     * It checks once without a query and once with one.
     */
    public static boolean isCMSDetailPattern(String url) {
        if (!TextUtils.isEmpty(url)) {

            // Not present in query
            String pattern = "http.?://(.*)marca\\.(.*)/(.*)/[0-9]{4}/(0[1-9]|1[012])/(0[1-9]|1[0-9]|2[0-9]|3[01])/(.*)\\.json";
            if (Pattern.compile(pattern).matcher(url).find()) {
                return true;
            }

            // present in query
            pattern = "http.?://(.*)marca\\.(.*)/(.*)/[0-9]{4}/(0[1-9]|1[012])/(0[1-9]|1[0-9]|2[0-9]|3[01])/(.*)\\.json\\?(.*)";
            return Pattern.compile(pattern).matcher(url).find();
        }
        return false;
    }

    /**
     * Both substrings must be present; the url must be non-null.
     */
    public static boolean isCMSDirectoUrl(String url) {
        return url.contains(HTTPS_WWW_MARCA_COM)
                &&
                url.contains("-directo.");
    }

    /**
     * For live-article URLs, when the edition defines a directo API template, returns the template
     * filled with the article id from getCMSDirectoID. Otherwise the URL is returned unchanged.
     */
    public static String getCMSDirectoAPIUrl(Context mContext, String url) {

        if (!TextUtils.isEmpty(url) && url.contains(HTTPS_WWW_MARCA_COM) && url.contains("-directo.") && hasUrlApiDirectosEditoriales(mContext)) {
            String directoUrl = UEMaster.getMaster(mContext).getEdition().getUrlApiDirectoEditorial();
            if (directoUrl != null && !TextUtils.isEmpty(directoUrl))
                url = String.format(directoUrl, getCMSDirectoID(url));
        }

        return url;
    }

    /**
     * UEMaster is checked for initialisation first so getMaster is only called once a master
     * exists.
     */
    private static boolean hasUrlApiDirectosEditoriales(Context context) {
        return UEMaster.isInitialized()
                && UEMaster.getMaster(context).getEdition() != null
                && !TextUtils.isEmpty(UEMaster.getMaster(context).getEdition().getUrlApiDirectoEditorial());
    }

    public static String getCMSDirectoID(String url) {

        // El identificador es el ultimo segmento de la ruta antes de "-directo."
        int directoIndex = url.indexOf("-directo.");
        // The id is the last path segment before "-directo.": ".../a/b/equipo-directo.html" gives
        // "equipo". Without the marker, or with it at index 0, the last segment of the whole URL
        // is returned.
        String directoParameter = directoIndex > 0 ? url.substring(0, directoIndex) : url;
        String[] directoParams = directoParameter.split("/");
        return directoParams[directoParams.length - 1];
    }

    /**
     * Main router for in-app links. URLs that map to a native tab with a name navigate inside the
     * current activity or hand the tab back to the caller. A mapped tab without a name goes to a
     * custom tab. Unmapped URLs go to an external or internal web view when configured that way.
     * Otherwise the URL is converted to its JSON cover, which opens in the detail activity if it
     * loads, or the original URL opens there if it fails.
     */
    public static void openFromUrl(@NonNull Activity activity, String url, View view, @Nullable OverrideTransitionListener listener) {

        // The scale-up animation is built only with a view and is used only by the failure branch
        // below.
        Bundle options = view != null ? ActivityOptionsCompat.makeScaleUpAnimation(
                view,
                0, 0,
                view.getWidth(), view.getHeight()
        ).toBundle() : null;

        EnlacesURL enlacesURL = EnlacesURL.Companion.getInstance();
        UrlElement urlElement = enlacesURL.getNativeFromUrl(activity, url);

        if (urlElement != null && !urlElement.getIdTab().equals("")) {

            String tabName = urlElement.getTabName();
            String tabId = urlElement.getIdTab();
            String menuId = urlElement.getIdParent();

            if (!TextUtils.isEmpty(tabName)) {
                // An activity implementing NavigableInterface switches tabs itself. Any other
                // activity returns RESULT_NAVIGATE with tab name, parent id and tab id, then
                // finishes.
                if (activity instanceof NavigableInterface) {
                    ((NavigableInterface) activity).navigateToMenu(menuId, tabId);
                } else {
                    Intent in = new Intent();
                    in.putExtra("tabName", tabName);
                    in.putExtra("idParent", menuId);
                    in.putExtra("idTab", tabId);
                    // RESULT_NAVIGATE with the tab extras hands navigation back to the calling
                    // activity, which then closes.
                    activity.setResult(MainContainerActivity.RESULT_NAVIGATE, in);
                    activity.finish();
                }

            } else {

                StatsTracker.trackOpenWebviewFromURl(activity, url);
                openOnChromeCustomTab(activity, url);
            }

        } else {

            // Created up front but used only by the error callback, which adds the directo and URL
            // extras to it.
            final Intent intent = new Intent(activity, CMSSingleDetailActivity.class);
            intent.putExtra("arg_from", "ademas_marca");

            try {

                if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(activity, url)) {
                    StatsTracker.trackOpenedInWeb(activity, url);
                    Utils.openOnWeb(activity, null, url);

                } else if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebInternally(activity, url)) {
                    StatsTracker.trackOpenedInWeb(activity, url);
                    Utils.openOnChromeCustomTab(activity, url);

                } else {
                    // The success path starts the activity from the application context with no
                    // animation. Starting from a non-activity context without
                    // FLAG_ACTIVITY_NEW_TASK raises AndroidRuntimeException, hence the retry that
                    // adds the flag.
                    final Context context = UEApplication.getInstance().getApplicationContext();
                    final String urlPortadilla = Utils.htmlToJsonPortadilla(url);

                    // A null or empty cover URL, for example from a URL without ".html", skips the
                    // request and opens a custom tab.
                    if (TextUtils.isEmpty(urlPortadilla)) {

                        StatsTracker.trackOpenWebviewFromURl(activity, url);
                        Utils.openOnChromeCustomTab(activity, url);

                    } else {

                        final Bundle finalOptions = options;
                        VolleyConnection.Companion.getInstance(context).createGetRequest(urlPortadilla, true, new VolleyConnectionListener() {
                            @Override
                            public void onSuccess(String response) {
                                final Intent intent = new Intent(context, CMSSingleDetailActivity.class);
                                intent.putExtra("arg_url_cms_item", urlPortadilla);
                                intent.putExtra("arg_from", "tag_marca");

                                try {
                                    ActivityCompat.startActivity(context, intent, null);
                                } catch (AndroidRuntimeException ex) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ActivityCompat.startActivity(context, intent, null);
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {

                                // A live event is detected either from an "eid=" parameter, taking
                                // the text after it, or from the seven-segment directo path. The
                                // last path segment serves as the event id.
                                if (url.contains("eid=")) {
                                    String[] splitEid = url.split("eid=");
                                    intent.putExtra("arg_is_directo", true);
                                    intent.putExtra("arg_sport_event_id_api", splitEid[1]);
                                } else {
                                    String[] data = Utils.getSubStringRegexDirecto(url);
                                    if (data != null) {
                                        intent.putExtra("arg_is_directo", true);
                                        intent.putExtra("arg_sport_event_id_api", data[data.length - 1]);
                                    }
                                }
                                // si falla la portadilla se abre la url original en el detalle
                                intent.putExtra("arg_url_cms_item", url);
                                intent.putExtra("arg_from", "url_no_autocover");

                                try {
                                    // Started for result with the view animation, after which the
                                    // caller may override the transition. An
                                    // IllegalArgumentException falls back to a plain start without
                                    // result or options.
                                    ActivityCompat.startActivityForResult(activity, intent, 3, finalOptions);

                                    if (listener != null) {
                                        listener.overrideTransition(activity);
                                    }
                                } catch (IllegalArgumentException ex) {
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a title and an HTML-rendered message whose links are clickable through
     * LinkMovementMethod. The close button only dismisses. Padding and margins are raw pixels, not
     * dp.
     */
    public static void showDialog(Context context, @StringRes int title, @StringRes int msg) {

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(20, 10, 20, 10);

        TextView tvMessage = new TextView(context);

        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvMessage.setLinkTextColor(ContextCompat.getColor(context, R.color.marca_red));
        tvMessage.setLinksClickable(true);

        tvMessage.setText(Html.fromHtml(context.getString(msg)));
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(20, 10, 20, 10);
        container.addView(tvMessage, params);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(title))
                .setPositiveButton(R.string.cerrar, (dialog1, which) -> {
                    // do nothing
                })
                .setView(container)
                .setCancelable(true)
                .create();

        dialog.show();

        // The dialog creates its buttons only when shown, so the positive button is looked up
        // after show() and null-checked.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.marca_red));
        }
    }

    /**
     * Captures the path after the www host and places it into the comments URL template; with
     * isUsingV4 "&id=<id>" is appended. Non-matching URLs give "".
     */
    public static String replacementUrlComments(String originalUrl, String regularCommentsUrl, boolean isUsingV4, String id) {
        Pattern patternComments = Pattern.compile("http.?://www\\.marca\\.com/(.*)");
        Matcher matcher = patternComments.matcher(originalUrl);

        String url = "";

        if (matcher.find()) {
            url = String.format(regularCommentsUrl, matcher.group(1))
                    +
                    (isUsingV4 ? "&id=" + id : "");
        }

        return url;
    }

    public static void openUrlCheckCustomParams(Activity context, String url, View view) {

        // Group-domain URLs with a non-null activity go through the native router; everything else
        // goes to a custom tab.
        if (context != null && Utils.isUrlFromUE(url)) {
            Utils.openFromUrl(context, url, view);

        } else {
            Utils.openOnChromeCustomTab(context, url);
        }
    }

    /**
     * Routes a clicked link in this order: external web, internal web, native detail for app or
     * supported CMS URLs, and finally a custom tab. The view's context is cast to Activity, so the
     * view must be attached directly to an activity context.
     */
    public static void onUrlClicked(View v, String url) {

        if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(v.getContext(), url)) {
            StatsTracker.trackOpenedInWeb(v.getContext(), url);
            Utils.openOnWeb((Activity) v.getContext(), v, url);

        } else if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebInternally(v.getContext(), url)) {
            StatsTracker.trackOpenedInWeb(v.getContext(), url);
            Utils.openUrlCheckCustomParams((Activity) v.getContext(), url, v);

        } else if (Utils.isUrlFromMarca(url) || Utils.isCMSItemNoticiaSoportada(url)) {

            // The detail activity opens with a scale-up animation from the clicked view's bounds.
            Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(
                    v,
                    0, 0,
                    v.getWidth(), v.getHeight()
            ).toBundle();

            Intent intent = new Intent(v.getContext(), CMSSingleDetailActivity.class);
            intent.putExtra("arg_url_cms_item", url);
            ActivityCompat.startActivity(v.getContext(), intent, options);

        } else {
            Utils.openOnChromeCustomTab((Activity) v.getContext(), url);
        }
    }

    public static boolean isSignWallType(Context context, String access) {
        // Signwall applies only when the access value is exactly "signwall" and the master config
        // enables it.
        return TextUtils.equals("signwall", access) && UEMaster.isSignwallEnabled(context);
    }

    public static void openNativeOrWeb(Activity activity, String url) {

        // A URL with a native mapping reopens MainContainerActivity with the URL as data; unmapped
        // URLs go to a custom tab.
        UrlElement urlElement = EnlacesURL.Companion.getInstance().getNativeFromUrl(activity, url);

        if (urlElement != null) {
            Utils.openNativeElement(activity, url);
        } else {
            Utils.openOnChromeCustomTab(activity, url);
        }
    }

    public static String openNativeElement(Context c, String url) {

        Intent i = new Intent(c, MainContainerActivity.class);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // CLEAR_TOP together with REORDER_TO_FRONT brings an existing MainContainerActivity
        // forward instead of stacking a new copy; the method always returns null.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        c.startActivity(i);
        return null;
    }

    public static String getOrganicUrlFromTaboola(String url) {

        if (url != null) {

            // Links through a fixed redirect host carry the real target in their "url" parameter.
            // Only %3A and %2F are decoded, and the target is returned only if it is an app URL.
            // Other links are returned only when they are app URLs themselves, and everything else
            // gives null.
            if (url.contains("api.cyratra.com")) {
                Map<String, String> parameters = getQueryMap(url);

                if (parameters.containsKey("url")) {
                    String mUrl = parameters.get("url");
                    if (Utils.isUrlFromMarca(mUrl)) {
                        mUrl = mUrl.replaceAll("%3A", ":");
                        mUrl = mUrl.replaceAll("%2F", "/");
                        return mUrl;
                    }
                }

            } else {
                if (Utils.isUrlFromMarca(url)) {
                    return url;
                }
            }
        }

        return null;
    }

    /**
     * Splits the whole string on "&", so the first key also contains anything before the "?". A
     * parameter without "=" maps to an empty value, and values that contain "=" are
     * cut at that sign.
     */
    public static Map<String, String> getQueryMap(String query) {
        // Values are not URL-decoded, and a repeated name keeps its last value: "a=1&b&a=2" gives
        // {a=2, b=""}.
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            String[] pair = param.split("=");
            String name = pair.length > 0 ? pair[0] : "";
            String value = pair.length > 1 ? pair[1] : "";
            map.put(name, value);
        }
        return map;
    }

    /**
     * Returns the path's extension, "" when it has none, or null for a malformed URL.
     */
    public static String getExtension(String s) {

        String extension = null;

        try {
            URL url = new URL(s);
            String path = url.getPath();

            extension = MimeTypeMap.getFileExtensionFromUrl(path);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return extension;
    }
    
    public static ArrayList<String> getMenuWhiteList() {

        // Builds a new mutable list on every call, so callers may change their copy freely.
        ArrayList<String> whiteList = new ArrayList<>();

        whiteList.add("portada");
        whiteList.add("noticias");
        whiteList.add("link_app");
        whiteList.add("conoce-apps");
        whiteList.add("tabs");
        whiteList.add("tabs_android");
        whiteList.add("web");
        whiteList.add("submenu");
        whiteList.add("directos");
        whiteList.add("marcador");
        whiteList.add("miequipo");
        whiteList.add("ultimahora");
        whiteList.add("marcatv");
        whiteList.add("marcatvtab");
        whiteList.add("marcatvmenu");
        whiteList.add("agendatv");

        whiteList.add("mimarca");
        whiteList.add("marcaportada");
        whiteList.add("suscripcion");

		whiteList.add("resultadosFutbol");
        whiteList.add("resultadosBaloncesto");
        whiteList.add("resultadosBalonmano");
        whiteList.add("resultadosRugby");
        whiteList.add("resultadosTenis");
        whiteList.add("resultadosMotor");
        whiteList.add("marcaMotor");
        whiteList.add("resultadosCiclismo");
        whiteList.add("resultadosEquipo");

        whiteList.add("clasificacionFutbol");
        whiteList.add("clasificacionHockey");
        whiteList.add("clasificacionMLB");
        whiteList.add("clasificacionTenisDavis");
        whiteList.add("clasificacionNHL");
        whiteList.add("clasificacionNFL");
        whiteList.add("clasificacionRugby");
        whiteList.add("clasificacionTenisMesa");
        whiteList.add("clasificacionFutbolAmericano");
        whiteList.add("tablaPorcentajeFutbol");
        whiteList.add("clasificacionBaloncesto");
        whiteList.add("clasificacionMotor");
        whiteList.add("clasificacionCiclismo");
        whiteList.add("clasificacionTenis");

        whiteList.add("trofeos");
        whiteList.add("trofeosFutbol");
        whiteList.add("estadisticasCompeticion");

        whiteList.add("calendario");
        whiteList.add("calendarioMotor");

        whiteList.add("listado_blogs");
        whiteList.add("favoritos");
        whiteList.add("ajustes");
        whiteList.add("suscribete");
        whiteList.add("conoce-apps");
        whiteList.add("notificaciones");
        whiteList.add("embeddedWebview");
        whiteList.add("navegador");

        whiteList.add("resultadosAgenda");

        whiteList.add("cochesMarcaMotor");
        whiteList.add("motosMarcaMotor");
        whiteList.add("submenu_externo");

        return whiteList;
    }
}
