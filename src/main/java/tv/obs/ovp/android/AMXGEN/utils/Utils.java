package tv.obs.ovp.android.AMXGEN.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.mobile.Analytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.fragments.TabsFragment;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.VideoActivity;
import tv.obs.ovp.android.AMXGEN.application.UEApplication;
import tv.obs.ovp.android.AMXGEN.configuration.Configuration;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.CompetitionType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.widgets.home.SimpleDateFormatCaps;

public class Utils {

    /**
     * The ads URL is requested only when the video carries advertising and the DFP structure is
     * loaded. Otherwise the player gets a null ads URL. Null context or video does nothing.
     */
    public static void launchVideoActivity(Context context, MultimediaVideo video, String title, String seccion, String subseccion, String urlDetalle){
        if(context != null && video != null){
            String url_ads = null;

            if(video.hasPublicidad() && UEDFPStructureContainer.getInstance() != null && UEDFPStructureContainer.getInstance().isDFPStructureAvailable()){
                url_ads = AdHelper.getInstance().getVideoAdsUrl();
            }

            //Obtenemos el link del video al partner
            String video_url = UtilsKaltura.generateVideoURLKaltura(video.getId());

            launchVideoActivity(context,url_ads,video_url,video.getCategoria(),video.getVideoTags(),video.getProvider(),video.getOrigin(),title,seccion,subseccion,urlDetalle, video.getId());
        }
    }

    /**
     * Permite lanzar el reproductor de video nativo
     * @param context         Para poder lanzar la activity.
     * @param url_video       Url del video a reproducir.
     * @param categoria       La categoria del video a reproducir.
     * @param title           Nombre del video a reproducir.
     * @param seccion         Indica la categoria padre desde la que se ha lanzado el video.
     * @param url_detalle     Indica la url absoluta de donde viene el video.(si la hay)
     */
    private static void launchVideoActivity(Context context, String url_ads, String url_video, String categoria, String categoria_kaltura, String provider, String origen_video, String title, String seccion, String subseccion, String url_detalle, String id_video) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url_ads", url_ads);
        intent.putExtra("url_video", url_video);
        // The player always receives a title, and "sin-titulo" stands in for an empty one.
        intent.putExtra("arg_title", TextUtils.isEmpty(title) ? "sin-titulo" : title); //TODO: Poner a pelo el sin titulo?
        intent.putExtra("arg_categoria", categoria);
        intent.putExtra("arg_tags", categoria_kaltura);
        intent.putExtra("arg_provider", provider);
        intent.putExtra("arg_origin", origen_video);
        intent.putExtra("arg_section", seccion);
        intent.putExtra("arg_subsection",subseccion);
        intent.putExtra("arg_url_detalle",url_detalle);
        intent.putExtra("arg_id_video", id_video);
        // arg_force_mp is set only when ExoPlayer is not allowed.
        if(!Configuration.getInstance().canUseExoPlayer()) intent.putExtra("arg_force_mp",true);
        context.startActivity(intent);
    }

    public static boolean isUrlFromMarca(String url){
        return url.contains("www.sportsnews.example");
    }

    /**
     * A plain substring test, so the domain can appear anywhere in the URL, including its path or
     * query.
     */
    public static boolean isUrlFromUE(String url){
        return url.contains(".sportsnews.example") || url.contains(".dailynews.example") || url.contains(".financenews.example") || url.contains(".lifestyle.example");
    }

    /**
     * Each byte becomes exactly two lowercase hex digits. OR-ing 0x100 forces a 9-bit value, so
     * toHexString always returns three characters, and substring(1,3) drops the leading "1". For
     * example, byte 0x0A becomes 0x10A, then "10a", then "0a". Without the 0x100, bytes below 0x10
     * would yield a single digit and shift the output. Returns "" only if the MD5 algorithm is
     * unavailable. getBytes uses the platform default charset.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest)
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1,3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each key found in the URL is replaced by its value, in the map's iteration order. Null keys
     * or values are skipped. Afterwards every ".html" becomes ".json". Empty input is returned
     * unchanged.
     */
    public static String htmlToJsonNoticia(String url, Map<String,String> params){
        if(!TextUtils.isEmpty(url) && params != null && !params.isEmpty()){
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                if(key != null && value != null){
                    url = url.replace(key, value);
                }
            }
        }

        if(!TextUtils.isEmpty(url)) return url.replace(".html", ".json");
        return url;
    }

    /**
     * Prefers the external cache directory. It falls back to internal cache when storage is not
     * mounted, when getExternalCacheDir returns null, or when the directory cannot be created.
     */
    private static File getCacheFolder(Context context) {
        File cache = null;
        boolean sdCardExist;
        // SD Card Mounted
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cache = context.getExternalCacheDir();
            sdCardExist = true;
            if (cache != null) {
                if (!cache.isDirectory()) {
                    sdCardExist = cache.mkdirs();
                }
            }
        } else { // SD Card Unmounted
            sdCardExist = false;
        }
        if (!sdCardExist || cache == null || !cache.isDirectory()){
            cache = context.getCacheDir();
        }
        return cache;
    }

    /**
     * The file is named name_file.jpg in the cache folder. Returns null if no folder is available
     * or writing fails, so callers must handle null. The bitmap is compressed as PNG, for which
     * the quality value of 100 has no effect.
     */
    public static Uri saveImagenToCache(Context context, String name_file, Bitmap bitmap){
        File f = null;
        ContextWrapper cw = new ContextWrapper(context);
        File cache_folder = getCacheFolder(cw);
        if(cache_folder != null){
            f = new File(cache_folder, name_file + ".jpg");
        }

        //Guardamos el file en el storage
        if(f != null){
            try {
                //Parseamos el bitmap a file
                FileOutputStream stream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                f = null;
            }
        }

        if(f != null){
            return Uri.fromFile(f);
        }

        return null;
    }

    /**
     * Appends an _appid parameter to links on the group's domains. It joins with "&" when the URL
     * already has a query string and with "?" otherwise. The value is md5(advertisingId) written
     * twice, which makes 64 hex characters. The configured web parameters are added after it only
     * when omitirParametros is false and they are non-empty. The URL is then run through
     * Html.fromHtml so entity-escaped links (such as "&amp;") become literal. Returns false for an
     * empty URL or if opening throws.
     */
    public static boolean openOnChromeCustomTab(final Activity activity, @Nullable String url, boolean omitirParametros){
        if (!TextUtils.isEmpty(url)){
            if(Utils.isUrlFromUE(url)) {
                String[] urlParts = url.split("\\?");
                String advertisingId = Utils.getAdvertisingId();
                if (urlParts.length > 1)
                    url += "&_appid=" + md5(advertisingId) + md5(advertisingId) + (!omitirParametros && !TextUtils.isEmpty(Configuration.getInstance().getParametrosUrlWeb()) ? "&" + Configuration.getInstance().getParametrosUrlWeb(): "");
                else
                    url += "?_appid=" + md5(advertisingId) + md5(advertisingId) + (!omitirParametros && !TextUtils.isEmpty(Configuration.getInstance().getParametrosUrlWeb()) ? "&" + Configuration.getInstance().getParametrosUrlWeb(): "");
            }
            String urlParse;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                urlParse = Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                urlParse = Html.fromHtml(url).toString();
            }

            try {
                // The fallback is used when custom tabs cannot be opened and sends a plain
                // ACTION_VIEW for the same URI.
                com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(activity, urlParse, new CustomTabActivityHelper.CustomTabFallback(){
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                });
                return true;
            } catch (Exception e){
                e.printStackTrace();
                return  false;
            }
        }

        return false;
    }

    /**
     * Opens the URL outside this app. If the system has a default handler that is neither this
     * package nor the system chooser ("ResolverActivity", meaning no default is set), that handler
     * is targeted directly. Otherwise a chooser is built from every other app that resolves the
     * URL. from must not be null, because its size drives the scale-up animation. A toast is shown
     * and false is returned whenever nothing can handle the link.
     */
    public static boolean openOnWeb(Activity activity, View from, @Nullable String url){
        if(activity != null && !TextUtils.isEmpty(url)){
            String urlParse;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                urlParse = Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                urlParse = Html.fromHtml(url).toString();
            }
            Bundle activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0,
                    from.getWidth(), from.getHeight()).toBundle();
            Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(urlParse));
            Intent chooserIntent = null;
            Intent declaredIntent = null;
            PackageManager mPackageManager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            ResolveInfo defaultResInfo = mPackageManager.resolveActivity(intentWeb,PackageManager.MATCH_DEFAULT_ONLY);
            // The own-package check keeps the link from looping back into this app.
            if (defaultResInfo != null && !TextUtils.equals(defaultResInfo.activityInfo.packageName, packageName)
                    && !defaultResInfo.activityInfo.name.endsWith("ResolverActivity")) {
                declaredIntent = mPackageManager.getLaunchIntentForPackage(defaultResInfo.activityInfo.packageName);
                if (declaredIntent == null){
                    Toast.makeText(activity, R.string.error_open_link, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    ComponentName cn = new ComponentName(defaultResInfo.activityInfo.packageName, defaultResInfo.activityInfo.name);
                    declaredIntent.setAction(Intent.ACTION_VIEW);
                    declaredIntent.setData(Uri.parse(urlParse));
                    declaredIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    declaredIntent.setComponent(cn);
                }
            } else {
                List<ResolveInfo> intentActivities = mPackageManager.queryIntentActivities(intentWeb, 0);
                if(intentActivities.isEmpty()){
                    Toast.makeText(activity, R.string.error_open_link, Toast.LENGTH_SHORT).show();
                    return false;
                }
                List<Intent> otherAppsWebIntent = new ArrayList<>();
                ResolveInfo resolveInfo;
                for (int i = 0, intentActivitiesSize = intentActivities.size(); i < intentActivitiesSize; i++) {
                    resolveInfo = intentActivities.get(i);
                    if(!TextUtils.equals(resolveInfo.activityInfo.packageName, packageName)){
                        Intent aux = mPackageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
                        if(aux != null){
                            ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                            aux.setAction(Intent.ACTION_VIEW);
                            aux.setData(Uri.parse(urlParse));
                            aux.addCategory(Intent.CATEGORY_BROWSABLE);
                            aux.setComponent(cn);
                            otherAppsWebIntent.add(aux);
                        }
                    }
                }
                if(otherAppsWebIntent.size() == 0){
                    Toast.makeText(activity, R.string.error_open_link, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    // The last candidate becomes the chooser's main target and is removed from the
                    // list. The rest go in as EXTRA_INITIAL_INTENTS, so each app is listed only
                    // once.
                    chooserIntent = Intent.createChooser(otherAppsWebIntent.remove(otherAppsWebIntent.size()-1), "Abrir en la web"); //TODO: Lanzar el chooser en español sin hardcodear el strings
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherAppsWebIntent.toArray(new Parcelable[]{}));
                }
            }

            ActivityCompat.startActivity(activity, (chooserIntent != null) ? chooserIntent : declaredIntent, activityOptions);
            return true;
        } else {
            if (activity != null) Toast.makeText(activity, R.string.error_open_link, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Checks if the URL received is a URL from "notices/sports/competition/year/month/day/nameNotice.HTML"
     * @param url to check.
     * @return true if is url from a notice, false in otherwise.
     */
    public static boolean isFromPortal(String url) {
        if (!TextUtils.isEmpty(url))
            return Pattern.compile("http.?:\\/\\/.*\\.sportsnews\\.example\\/(([^\\/]*\\/){1,3})(([0-9]*\\/){3})(\\w+)\\.html\\?*.*").matcher(url).matches();
        return false;
    }

    /**
     * Checks if the URL received is a URL from "notices/sports/eventos/competicion"
     * @param url to check.
     * @return true if is url from a notice, false in otherwise.
     */
    public static boolean isFromDirecto(String url) {
        if (!TextUtils.isEmpty(url))
            return Pattern.compile("http.?:\\/\\/.*\\.sportsnews\\.example\\/.*\\/*eventos\\/.*").matcher(url).matches();
        return false;
    }

    /**
     * Checks if notice from CMS is supported in this moment. Supported:
     *   + From the portal domain.
     * @param url_noticia to check parent
     * @return true if notice item is supported, false in otherwise.
     */
    public static boolean isCMSItemNoticiaSoportada(String url_noticia) {
        // An empty or null URL also counts as supported.
        return (TextUtils.isEmpty(url_noticia) || url_noticia.contains("sportsnews.example"));
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),0)
                    .versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // Unlike getAppVersion, this throws instead of returning a default.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),0)
                    .versionName;

        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Chequea si en el dispositivo actual está disponible la api de google play services ( si está actualizado)
     * @param context Para obtener la instancia de la api.
     * */
    public static boolean checkPlayServices(Context context){
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * The first matching keyword wins, so the order decides ties. For example, a section
     * containing both "tour" and "vuelta" gets the cycling colour. Unmatched or empty sections
     * keep the generic colour.
     */
    public static int getColorFromSection(String seccion) {
        int color = R.color.marca_otros; //Color for generics notices

        if(!TextUtils.isEmpty(seccion)) {
            seccion = seccion.toLowerCase();
            if(!TextUtils.isEmpty(seccion)) {
                if (seccion.contains("futbol") || seccion.contains("fútbol") || seccion.contains("américa")) {
                    color = R.color.marca_futbol;
                } else if (seccion.contains("basket") || seccion.contains("baloncesto")) {
                    color = R.color.marca_basket;
                } else if (seccion.contains("opinion")) {
                    color = R.color.marca_opinion;
                } else if (seccion.contains("motor")) {
                    color = R.color.marca_motor;
                } else if (seccion.contains("tour")) {
                    color = R.color.marca_ciclismo;
                } else if (seccion.contains("vuelta")) {
                    color = R.color.marca_opinion;
                } else if (seccion.contains("giro")) {
                    color = R.color.marca_giro;
                } else if (seccion.contains("tenis") || seccion.contains("balonmano") || seccion.contains("ciclismo") || seccion.contains("rugby")) {
                    color = R.color.marca_tenis;
                } else if (seccion.contains("otros-deportes")|| seccion.contains("Otros Deportes")) {
                    color = R.color.marca_otros;
                }
            }
        }
        return color;
    }

    /**
     * Obtener el color de cabecera en función del tipo (L)
     * @param type: tipo
     * @return {@link R.color.white} para tipos inválidos
     */
    public static int getColorFromType(int type) {
        if(EventType.FUTBOL.contains(type)) {
            return R.color.marca_futbol;
        }
        if(EventType.BALONCESTO.contains(type)) {
            return R.color.directo_baloncesto_header;
        }
        if(EventType.TENIS.contains(type)) {
            return R.color.marca_tenis;
        }
        if(EventType.CICLISMO.contains(type)) {
            return R.color.marca_ciclismo;
        }
        if(EventType.FORMULA1.contains(type) || EventType.MOTOGP.contains(type)) {
            return R.color.marca_motor;
        }
        if(EventType.BALONMANO.contains(type) || EventType.RUGBY.contains(type)) {
            return R.color.marca_balonmano;
        }
        if(EventType.GENERICO.contains(type)) {
            return R.color.marca_otros;
        }
        return R.color.white;
    }
    
    /**
     * Coloca el icon en función de la seccion/subseccion/section del noticiario.
     * @param iv imageview donde se pondrá el icon.
     * @param name nombre de la seccion/subseccion/section del noticiario.
     */
    public static void setIcon(ImageView iv, String name){
        int resId;
        switch (name){
            case "fútbol":
            case "futbol":
                resId = R.drawable.ic_futbol;
                break;
            case "baloncesto":
                resId = R.drawable.ic_baloncesto;
                break;
            case "formula1":
            case "formula 1":
            case "fórmula1":
            case "fórmula 1":
                resId = R.drawable.ic_formula1;
                break;
            case "motociclismo":
                resId = R.drawable.ic_motociclismo;
                break;
            case "motor":
                resId = R.drawable.ic_motor;
                break;
            case "ciclismo":
                resId = R.drawable.ic_ciclismo;
                break;
            case "tenis":
                resId = R.drawable.ic_tenis;
                break;
            case "rugby":
                resId = R.drawable.ic_rugby;
                break;
            case "futbol_sala":
                resId = R.drawable.ic_futbol_sala;
                break;
            case "balonmano":
                resId = R.drawable.ic_balonmano;
                break;
            case "atletismo":
                resId = R.drawable.ic_atletismo;
                break;
            case "badminton":
                resId = R.drawable.ic_badminton;
                break;
            case "rally":
                resId = R.drawable.ic_rally;
                break;
            case "padel":
                resId = R.drawable.ic_padel;
                break;
            case "voleibol":
                resId = R.drawable.ic_voleibol;
                break;
            case "boxeo":
                resId = R.drawable.ic_boxeo;
                break;
            case "golf":
                resId = R.drawable.ic_golf;
                break;
            case "natacion":
                resId = R.drawable.ic_natacion;
                break;
            case "waterpolo":
                resId = R.drawable.ic_waterpolo;
                break;
            case "sincro":
                resId = R.drawable.ic_sincro;
                break;
            case "judo":
                resId = R.drawable.ic_judo;
                break;
            case "nieve":
                resId = R.drawable.ic_nieve;
                break;
            case "triatlon":
                resId = R.drawable.ic_triatlon;
                break;
            case "gimnasia":
                resId = R.drawable.ic_gimnasia;
                break;
            case "halterofilia":
                resId = R.drawable.ic_halterofilia;
                break;
            case "tiro":
                resId = R.drawable.ic_tiro;
                break;
            case "voley_playa":
                resId = R.drawable.ic_voley_playa;
                break;
            case "hockey":
                resId = R.drawable.ic_hockey;
                break;
            case "vela":
                resId = R.drawable.ic_vela;
                break;
            default:
                resId = R.drawable.ic_polideportivo;
                break;
        }
        iv.setImageResource(resId);
    }

    /**
     * Obtiene el drawable de las categorias habituales de nuestra app mediante su nombre traducido.
     * @param categoria nombre traducido de la categoria del drawable.
     * @return el identificador del recurso en caso de encontrarlo o R.drawable.ic_polideportivo en caso de no encontrarlo.
     * */
    public static int getResourceFromSection(Context context, String categoria){
        String package_name = context.getPackageName();
        int res_id = context.getResources().getIdentifier(categoria, "drawable", package_name);

        if(res_id == 0) { //Si no lo encuentra es que está dentro de una de estas categorias especiales que no arrancan igual
            if(categoria.contains("fútbol") || categoria.contains("futbol")){
                res_id = R.drawable.ic_futbol;
            } else if(categoria.contains("baloncesto") || categoria.contains("basket")){
                res_id = R.drawable.ic_baloncesto;
            } else if(categoria.contains("fórmula") || categoria.contains("formula")){
                res_id = R.drawable.ic_formula1;
            } else if(categoria.contains("motor")){
                res_id = R.drawable.ic_motor;
            } else if(categoria.contains("motociclismo")){
                res_id = R.drawable.ic_motociclismo;
            } else if(categoria.contains("ciclismo")){
                res_id = R.drawable.ic_ciclismo;
            } else if(categoria.contains("tenis")){
                res_id = R.drawable.ic_tenis;
            } else if(categoria.contains("favoritos")){
                res_id = R.drawable.ic_active_favorite;
            } else if(categoria.contains("configuracion")){
                res_id = R.drawable.ic_configuration;
            } else if(categoria.contains("notifications")){
                res_id = R.drawable.ic_notifications;
            } else if(categoria.contains("tiramillas")){
                res_id = R.drawable.ic_tiramillas;
            } else if(categoria.contains("e-sports")){
                res_id = R.drawable.ic_esports;
            } else {
                res_id = R.drawable.ic_polideportivo; //TODO: Cambiar de icono a uno específico o una imagen de la noticia?
            }
        }

        return res_id;
    }

    /**
     * Get id del estado formateado del directo para maneja mejor la lista de datos
     * Manejo de tipos basado en la propiedad type de Event.
     * @return Id del estado del evento.
     */
    public static int getParteFromEstadoEncuentro(String estado, Integer type, String seccion){
        int rawParte = -1;
        if (EventType.FUTBOL.contains(type) || (type == -1 && seccion.contains("futbol")))
        {
            // Football codes 0, 1, 4, 6, 7, 8 map to raw 0 to 5. Everything after the first half
            // collapses to 2. For example, "6" gives 3, which gives 2.
            switch (estado) {
                case "0":
                    rawParte = 0;
                    break;
                case "1":
                    rawParte = 1;
                    break;
                case "4":
                    rawParte = 2;
                    break;
                case "6":
                    rawParte = 3;
                    break;
                case "7":
                    rawParte = 4;
                    break;
                case "8":
                    rawParte = 5;
                    break;
                default:
                    rawParte = -1;
                    break;
            }

            switch (rawParte) {
                case 0: //not started
                    return 0;
                case 1: //first part
                    return 1;
                case 2: //rest
                    return 2;
                case 3: //second part
                    return 2;
                case 4: // extra time 1
                    return 2;
                case 5: // extra time 2
                    return 2;
                default:
                    return -1;
            }
        }
        if(EventType.BALONCESTO.contains(type) || (type == -1 && seccion.contains("baloncesto"))){
            // Basketball codes 0, 1, 3, 4, 5 map to quarters 0 to 4. Codes 10 to 13 (extra
            // periods) are also shown as 4. For example, "11" gives 6, which gives 4.
            switch (estado) {
                case "0":
                    rawParte = 0;
                    break;
                case "1":
                    rawParte = 1;
                    break;
                case "3":
                    rawParte = 2;
                    break;
                case "4":
                    rawParte = 3;
                    break;
                case "5":
                    rawParte = 4;
                    break;
                case "10":
                    rawParte = 5;
                    break;
                case "11":
                    rawParte = 6;
                    break;
                case "12":
                    rawParte = 7;
                    break;
                case "13":
                    rawParte = 8;
                    break;
                default:
                    rawParte = -1;
                    break;
            }
            switch (rawParte){
                case 0: //not started
                    return 0;
                case 1: //first part
                    return 1;
                case 2: //second part
                    return 2;
                case 3: // third part
                    return 3;
                case 4: // fourth part
                case 5: // extra time 1
                case 6: // extra time 2
                case 7: // extra time 3
                case 8: // extra time 4
                    return 4;
                default:
                    return -1;
            }
        }
            if(EventType.BALONMANO.contains(type) || (type == -1 && (seccion.contains("balonmano") || seccion.contains("rugby"))))
            {
                // Handball/rugby codes share basketball's numbering, but every state from "3" on
                // collapses to part 2.
                switch (estado) {
                    case "0":
                        rawParte = 0;
                        break;
                    case "1":
                        rawParte = 1;
                        break;
                    case "3":
                        rawParte = 2;
                        break;
                    case "4":
                        rawParte = 3;
                        break;
                    case "5":
                        rawParte = 4;
                        break;
                    case "10":
                        rawParte = 5;
                        break;
                    case "11":
                        rawParte = 6;
                        break;
                    default:
                        rawParte = -1;
                        break;
                }
                switch (rawParte) {
                    case 0: //not started
                        return 0;
                    case 1: //first part
                        return 1;
                    case 2: //second part
                    case 3: // third part
                    case 4: // fourth part
                    case 5: // extra time 1
                    case 6: // extra time 2
                        return 2;
                    default:
                        return -1;
                }
            }

        return -1;

    }

    /**
     * Obtiene el núnmero de partes para las categorias actuales que sean dinamicas como Fútbol, Baloncesto...
     * @param section nombre de la section personalizado para saber si es futbol, baloncesto...
     **/
    public static int getNumPartes(String section) {
        // Only these exact section names are known. Any other name gives 0.
        if(TextUtils.equals(section, "resultadosFutbol")) {
            return 2;
        } else if(TextUtils.equals(section, "resultadosBaloncesto")) {
            return 4;
        }
        return 0;
    }

    /**
     * Obtiene todo el path para llegar al escudo. Es estático (no tiene en cuenta que URL del servidor está activo).
     * @param id id a usar para obtener el escudo.
     */
    public static String getUrlForId(String id, CompetitionType ct){
        // ct.flag_url is a format string that receives the id.
        return "http://static.mediacdn.example/portal/escudos/" + String.format(ct.flag_url,id);
    }

    /**
     * The menu item's Android scheme is used as a package name. If that app is not installed, its
     * market page is opened, but only when some app can handle the market link. Otherwise nothing
     * happens.
     */
    public static void openApp(Context context, MenuItem item){
        if(context != null && item != null && !TextUtils.isEmpty(item.getAndroidScheme())){
            PackageManager manager = context.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage(item.getAndroidScheme());
            if (i != null) {
                context.startActivity(i);
            } else {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + item.getAndroidScheme()));
                List<ResolveInfo> list = manager.queryIntentActivities(i,0);
                if (list.size() > 0)
                    context.startActivity(i);
            }
        }
    }

    /**
     * Convierte una url de directo terminada en barra o .xml en una url que apunte al directo.
     * @param url url desde la que sacar la url del directo.
     * @return String con la url absoluta del directo.
     */
    public static String convertUrlToUrlDirecto(String url){
        if(TextUtils.isEmpty(url)) return null;
        String url_directo;

        if(!url.endsWith(".xml") && !url.endsWith(".html") && !url.endsWith("/")){
            url += "/";
        }

        // The greedy (.+/)* leaves group 2 as the text after the final slash. That text is empty
        // when the URL ends in "/".
        Pattern pattern = Pattern.compile("/(.+/)*(.*)");
        Matcher matcher = pattern.matcher(url);
        if(matcher.find()){
            if("".equals(matcher.group(2))){
                url_directo = url + "directo.xml";
            } else {
                // String.replace swaps every occurrence of that segment text, not only the final
                // one.
                url_directo = url.replace(matcher.group(2), "directo.xml");
            }
            url_directo = url_directo.replace("www", "estaticos");
        } else {
            url_directo = null;
        }

        return url_directo;
    }

    public static String convertUrlToUrlDirectoAcortadas(String url){
        try {
            // If expanding the shortened URL fails, the original URL is converted unchanged.
            url = Connections.getCompleteUrl(url,5);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return convertUrlToUrlDirecto(url);
    }

    /**
     * Obtiene el listado de tags en función del path de la url de analítica.
     * Tags máximos: 7
     * @param idAnalitica
     * @return array con los tags separados
     */
    public static String[] getAnaliticaTags(String idAnalitica) {
        String[] arrayPadres = idAnalitica.split("/");
        String[] analiticaTags = new String[7];
        for (int i = 0; i < arrayPadres.length; i++) {
            if(i < analiticaTags.length) {
                analiticaTags[i] = arrayPadres[i];
            }
        }
        return analiticaTags;
    }

    /**
     * Metodo que devuelve tags de la url de analitica
     * @return urls
     */
    public static String[] getAnaliticaTags(MenuItem item) {
        return !TextUtils.isEmpty(item.getIdAnalitica()) ? getAnaliticaTags(item.getIdAnalitica()) : null;
    }

    /**
     * Obtiene un texto dentro de la carpeta assets de un proyecto.
     * @param clase para obtener el classLoader
     * @param asset nombre del asset (path/nombre_archivo)
     * @return texto
     */
    public static String getResourceFromTestAssets(Class clase, String asset){
        // Reads from the class loader's "assets/" folder. A newline is appended after every line,
        // including the last.
        asset = "assets/" + asset;
        InputStream is = clase.getClassLoader().getResourceAsStream(asset);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder text = new StringBuilder();

        String line;

        try {
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }

    /**
     * Patterns are tried in order with find(), so a date anywhere in the text counts. Year-first
     * is checked before day-first. A day/month date without a year returns null, which makes
     * convertDate return the text unchanged. Text with no recognised date falls back to
     * year-first.
     */
    public static SimpleDateFormatCaps getDateFormat(String noticia, Locale locale){
        SimpleDateFormatCaps formato;

        //USA
        String formatoYMD = String.format("%s/%s/%s %s:%s", "[0-9]{4}", "(0[1-9]|1[012])", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])");
        Pattern patternYMD = Pattern.compile(formatoYMD);
        if (patternYMD.matcher(noticia).find()){
            formato = new SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale);
            return formato;
        }

        //ESP
        String formatoDMY = String.format("%s/%s/%s %s:%s", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[1-9]|1[012])", "[0-9]{4}", "(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])");
        Pattern patternDMY = Pattern.compile(formatoDMY);
        if (patternDMY.matcher(noticia).find()) {
            formato = new SimpleDateFormatCaps("dd/MM/yyyy HH:mm", locale);
            return formato;
        }

        //ESP sin año
        String formatoDM = String.format("%s/%s %s:%s", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[1-9]|1[012])","(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])");
        Pattern patternDM = Pattern.compile(formatoDM);
        if (patternDM.matcher(noticia).find()) {
            formato = null;
            return formato;
        }

        //Por defecto
        formato = new SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale);

        return formato;
    }

    /**
     * Parses the text as Europe/Madrid time and reformats it in the device zone as "dd MMM -
     * HH:mm". If no format applies or parsing fails, the input is returned as-is.
     */
    public static String convertDate(String noticia){
        String fecha = noticia;

        Locale locale = Locale.getDefault();
        SimpleDateFormatCaps formato = getDateFormat(noticia, locale);

        if(formato != null) {
            formato.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
            Date date;

            try {
                date = formato.parse(noticia);
                SimpleDateFormatCaps formatoObjetivo = new SimpleDateFormatCaps("dd MMM - HH:mm", locale);
                formatoObjetivo.setTimeZone(TimeZone.getDefault());
                fecha = formatoObjetivo.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fecha;
    }

    @SuppressWarnings("unused")
    public static boolean isJSONValid(String jsonInString ) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retorna a partir de un titulo un tag claro en formato: Eje.: Barcelona, CF -> barcelona-cf
     * @param titulo del deporte, competicion, noticia o contenido multimedia.
     * @return tag claro.
     */
    public static String cleanTags(String titulo){
        String tag_valido = "";

        if(!TextUtils.isEmpty(titulo)){
            // Cargamos el titulo en minusculas, eliminamos los espacios
            // iniciales y traigos y quitamos los diacriticos
            String normalizado = Normalizer.normalize(titulo.trim().toLowerCase(), Normalizer.Form.NFD);
            tag_valido = Pattern.compile("\\P{ASCII}+").matcher(normalizado).replaceAll("");

            // Construimos un array con las reglas y patrones para los reemplazos
            List<String> patrones = Arrays.asList("_", "[ ]+", "[^a-z0-9-,]+", "[-]+", "[-]$|^[-]", "-,-|-,|,-");
            List<String> reemplazos = Arrays.asList("-", "-", "", "-", "", ",");

            // Recorremos el array de partones comprobando si hay que hacer algún reemplazo
            for(int i = 0; i < patrones.size(); i++) {
                tag_valido = tag_valido.replaceAll(patrones.get(i), reemplazos.get(i));
            }
        }
        return tag_valido;
    }

    public static HashMap<String, ArrayList<Regla>> getReglas(Context context, String nombre_archivo_test){
        HashMap<String, ArrayList<Regla>> reglas = null;

        if(context != null) {
            // Stored rules take priority. The named asset is read only when none are stored. A
            // null context returns null.
            String noticia = UEApplication.getNoticeJsonRules(context);
            if (noticia == null) {
                noticia = Utils.getResourceFromTestAssets(context.getClass(), nombre_archivo_test);
            }

            reglas = ReglasParser.parseReglas(noticia);
        }

        return reglas;
    }

    /**
     * Walks up the parent fragments and returns the nearest one implementing the listener, or null
     * at the top.
     */
    @Nullable
    public static OnDirectosInteractionListener getOnDirectosInteractionListenerFromParents(Fragment fragment){
        if(fragment != null){
            if (fragment instanceof OnDirectosInteractionListener) {
                return (OnDirectosInteractionListener) fragment;
            } else {
                return getOnDirectosInteractionListenerFromParents(fragment.getParentFragment());
            }
        }

        return null;
    }

    /**
     * Obtiene el ID de seguimiento de analítica, o "NoDefinido" si no está disponible.
     * @return
     */
    public static String getAdvertisingId(){
        try {
            return Analytics.getTrackingIdentifier();
        } catch (Exception e){
            return "NoDefinido";
        }
    }

    @SuppressWarnings("unused")
    public static boolean isTablet(Resources resources){
        return resources.getBoolean(R.bool.device_is_tablet);
    }

    /**
     * True if this fragment or any ancestor is a TabsFragment.
     */
    public static boolean isParentTabsFragment(Fragment fragment){
        if(fragment != null){
            if (fragment instanceof TabsFragment) {
                return true;
            } else {
                return isParentTabsFragment(fragment.getParentFragment());
            }
        }

        return false;
    }

    /**
     * Obtene las dimensiones en px del dispositivo actual.
     * @param wm para poder obtener las dimensiones
     * @return Point con las dimensiones
     */
    public static Point getDeviceDimensions(WindowManager wm){
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Compruba si hay red disponible
     * @param context para obtener el servicio de conectividad
     * @return true si hay red, false si no.
     */
    public static boolean isNetworkAvailable(Context context) {
        if(context != null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
            // Requires an active network that reports itself connected. A null context or service
            // gives false.
            return networkInfo != null && networkInfo.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Returns -1 for a null context or any lookup error.
     */
    public static int getAppVersion(Context context) {
        if (context == null){ return -1;}
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
