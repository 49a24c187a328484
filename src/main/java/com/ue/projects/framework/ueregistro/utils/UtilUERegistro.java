/*
 * Maps the current portal code, read from UERegistroManager's singleton on every call, to
 * portal-specific names, publication ids, domains, footer logos and legal page URLs, and bundles
 * shared helpers for the registration screens. Every portal lookup is its own switch on the same
 * code strings ("8", "4", "2", "11", "1"), so a new portal has to be added to each switch
 * separately. Other helpers build standard error UEResponse objects, show UERegistroDialog
 * variants, load JSON arrays from raw resources, throttle repeated clicks and decide dark mode
 * from a stored preference combined with the system night mode. Nothing is cached, so a change of
 * portal code takes effect on the next call.
 */
package com.ue.projects.framework.ueregistro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.custom.UERegistroDialog;
import com.ue.projects.framework.ueregistro.dialog.UEDialogFragmenPreferenciasPublicidad;
import com.ue.projects.framework.ueregistro.model.UEResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilUERegistro {

    /**
     * Number of chars read per chunk when copying a raw resource into a string in
     * getJSONElementsFromRaw.
     */
    private static final int SIZE_BUFFER = 1024;

    /**
     * Publication ids returned by obtenerPublicationIdPortal; code "11" has no entry there, so it
     * gets an empty string.
     */
    private static final String publication_id_marca = "deportes-beta.example";
    private static final String publication_id_elmundo = "diario-delta.example";
    private static final String publication_id_expansion = "economia-gamma.example";
    private static final String publication_id_telva = "revista-alfa.example";

    /**
     * The seguro hosts are returned by obtenerDominioPortal for all five codes, while the two www
     * hosts are returned only by obtenerUrlPortal for codes "8" and "4".
     */
    private static final String url_dominio_elmundo = "https://seguro.diario-delta.example";
    private static final String url_dominio_elmundo_es = "https://www.diario-delta.example";
    private static final String url_dominio_expansion = "https://seguro.economia-gamma.example";
    private static final String url_dominio_expansion_com = "https://www.economia-gamma.example";
    private static final String url_dominio_marca = "https://seguro.deportes-beta.example";
    private static final String url_dominio_telva = "https://seguro.revista-alfa.example";
    private static final String url_dominio_orbit = "https://seguro.quiosco-epsilon.example";

    /**
     * Preference key for the theme integer read by getAppTheme; isDarkTheme treats 0 as follow the
     * system and 1 as forced dark.
     */
    private static String SYSTEMTHEME = "system_theme";

    /**
     * Private constructor: the class only offers static helpers and is never instantiated.
     */
    private UtilUERegistro() {
    }

    public static void iluminarLogoPieFragment(View viewFragment) {
        String codPortal = UERegistroManager.getInstance().getCodPortal();
        // Nothing happens when no portal code is set or when the view lacks imageLogoElMundo,
        // which serves as the check that this view holds the logo footer at all.
        if (!TextUtils.isEmpty(codPortal) && viewFragment.findViewById(R.id.imageLogoElMundo) != null) {
            ImageView imageView = null;
            if ("8".equals(codPortal)) {
                imageView = viewFragment.findViewById(R.id.imageLogoElMundo);
                imageView.setImageResource(R.drawable.logo_elmundo_color);
            } else if ("4".equals(codPortal)) {
                imageView = viewFragment.findViewById(R.id.imageLogoExpansion);
                imageView.setImageResource(R.drawable.logo_expansion_color);
            } else if ("2".equals(codPortal)) {
                ((ImageView) viewFragment.findViewById(R.id.imageLogoMarca)).setImageResource(R.drawable.logo_marca_color);
            } else if ("11".equals(codPortal)) {
                ((ImageView) viewFragment.findViewById(R.id.imageLogoOrbyt)).setImageResource(R.drawable.logo_orbyt_color);
            } else if ("1".equals(codPortal)) {
                imageView = viewFragment.findViewById(R.id.imageLogoTelva);
                imageView.setImageResource(R.drawable.logo_telva_color);
            }

            // imageView stays null for codes "2" and "11" and for unknown codes, so only the "8",
            // "4" and "1" logos receive the white filter when isDarkTheme is true.
            if (imageView != null) {
                if (UtilUERegistro.isDarkTheme(viewFragment.getContext())) {
                    imageView.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Returns the display name of the portal, or the empty string for an unknown code. The portal
     * code must be non-null, since a switch on a null String throws NullPointerException.
     */
    public static String obtenerNombrePortal() {
        String nombre = "";

        String codPortal = UERegistroManager.getInstance().getCodPortal();
        switch (codPortal) {
            case "8": {
                nombre = "Diario Delta";
                break;
            }
            case "4": {
                nombre = "Economia Gamma";
                break;
            }
            case "2": {
                nombre = "Deportes Beta";
                break;
            }
            case "11": {
                nombre = "Quiosco Epsilon";
                break;
            }
            case "1": {
                nombre = "Revista Alfa";
                break;
            }
        }

        return nombre;
    }

    /**
     * Returns null when no portal code is set, an empty string for codes without a publication id
     * (such as "11" or any unknown code), and the matching id otherwise, so callers can tell the
     * two missing cases apart.
     */
    public static String obtenerPublicationIdPortal() {
        String publication_id = "";

        String codPortal = UERegistroManager.getInstance().getCodPortal();
        if (codPortal == null) {
            return null;
        }

        switch (codPortal) {
            case "8": {
                publication_id = publication_id_elmundo;
                break;
            }
            case "4": {
                publication_id = publication_id_expansion;
                break;
            }
            case "2": {
                publication_id = publication_id_marca;
                break;
            }
            case "1": {
                publication_id = publication_id_telva;
                break;
            }
        }

        return publication_id;
    }

    /**
     * Follows the same null/empty convention as obtenerPublicationIdPortal, but each of the five
     * known codes has a secure domain.
     */
    public static String obtenerDominioPortal() {
        String dominio = "";

        String codPortal = UERegistroManager.getInstance().getCodPortal();
        if (codPortal == null) {
            return null;
        }

        switch (codPortal) {
            case "8": {
                dominio = url_dominio_elmundo;
                break;
            }
            case "4": {
                dominio = url_dominio_expansion;
                break;
            }
            case "2": {
                dominio = url_dominio_marca;
                break;
            }
            case "11": {
                dominio = url_dominio_orbit;
                break;
            }
            case "1": {
                dominio = url_dominio_telva;
                break;
            }
        }

        return dominio;
    }

    /**
     * Only codes "8" and "4" have a public www URL; any other non-null code gives "".
     */
    public static String obtenerUrlPortal() {
        String url = "";

        String codPortal = UERegistroManager.getInstance().getCodPortal();
        if (codPortal == null) {
            return null;
        }

        switch (codPortal) {
            case "8":
                url = url_dominio_elmundo_es;
                break;
            case "4":
                url = url_dominio_expansion_com;
                break;
        }

        return url;
    }

    /**
     * @return the JSONArray of provincias
     */
    public static JSONArray obtenerProvincias(Context context) {
        return getJSONElementsFromRaw(context, "provincias", R.raw.provincias);
    }

    /**
     * @return the JSONArray of paises
     */
    public static JSONArray obtenerPaises(Context context) {
        return getJSONElementsFromRaw(context, "paises", R.raw.paises);
    }

    /**
     * Reads the whole raw resource as UTF-8 text, parses it as a JSON object and returns the array
     * under key; for example, key "paises" expects {"paises": [...]} at the top level. Any failure
     * is logged and the initial empty array is returned, so callers always get a non-null array.
     */
    private static JSONArray getJSONElementsFromRaw(Context context, String key, int rawResource) {
        JSONArray jsonProvincias = new JSONArray();
        try {
            InputStream inputStream = context.getResources().openRawResource(rawResource);

            Writer writer = new StringWriter();

            // The stream is copied in chunks of SIZE_BUFFER chars; n is the count actually read,
            // so only buffer[0..n) is written and a short final read does not repeat stale chars.
            char[] buffer = new char[SIZE_BUFFER];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
            } finally {
                // Closed in finally so the resource stream is released even when reading fails; an
                // exception from close is caught by the outer handler.
                inputStream.close();
            }

            JSONObject jsonObject = new JSONObject(writer.toString());
            // getJSONArray throws when the key is missing or does not hold an array, which lands
            // in the outer catch with jsonProvincias still empty.
            jsonProvincias = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        }
        return jsonProvincias;
    }

    /**
     * Wires the four legal buttons inside view. Each lookup is null-checked, so a layout may
     * include any subset and missing buttons are simply skipped. The handlers capture activity,
     * which supplies the fragment manager for the advertising preferences dialog and starts the
     * browser intents.
     */
    public static void configuraBotonesLegal(final RegistroActivity activity, View view) {
        if (view.findViewById(R.id.boton_preferencias_publicidad_registro_unico) != null) {

            view.findViewById(R.id.boton_preferencias_publicidad_registro_unico)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog fragment is created on each click; the same title
                            // string is also used as the fragment tag.
                            final UEDialogFragmenPreferenciasPublicidad mFragmentModal = new UEDialogFragmenPreferenciasPublicidad();
                            mFragmentModal.setTitulo("Preferencias de publicidad");
                            mFragmentModal.show(activity.getSupportFragmentManager(), "Preferencias de publicidad");
                        }
                    });
        }

        if (view.findViewById(R.id.boton_terminos_condiciones_registro_unico) != null) {

            view.findViewById(R.id.boton_terminos_condiciones_registro_unico)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UtilUERegistro.openTermYCondDialog(activity);
                        }
                    });
        }

        if (view.findViewById(R.id.boton_polica_privacidad_registro_unico) != null) {

            view.findViewById(R.id.boton_polica_privacidad_registro_unico)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UtilUERegistro.openPrivacyDialog(activity);
                        }
                    });

        }

        if (view.findViewById(R.id.boton_políticas_cookies_registro_unico) != null) {

            view.findViewById(R.id.boton_políticas_cookies_registro_unico)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UtilUERegistro.openCookiesDialog(activity);
                        }
                    });

        }
    }

    /**
     * Picks the cookies page for the current portal and opens it with an ACTION_VIEW intent. An
     * unknown code is logged in the default branch. The portal code must be non-null, as a switch
     * on a null String throws NullPointerException.
     */
    public static void openCookiesDialog(RegistroActivity activity) {
        String url = "";

        switch (UERegistroManager.getInstance().getCodPortal()) {
            case "4": {
                url = "https://www.economia-gamma.example/cookies.html";
                break;
            }

            case "2": {
                url = "https://www.deportes-beta.example/cookies.html";
                break;
            }
            case "8": {
                url = "https://www.diario-delta.example/cookies.html";
                break;
            }
            case "1": {
                url = "https://www.revista-alfa.example/cookies.html";
                break;
            }
            case "11": {
                url = "http://cookies.editorial-omega.example/";
                break;
            }
            default: {
                url = "";
                Log.e("UERegistro", "Portal para las cookies no soportado");
            }
        }

        // An ACTION_VIEW intent with an http or https Uri is resolved by the system to a browser
        // or another app that handles such links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * Same flow as openCookiesDialog, with privacy policy URLs and its own log message for unknown
     * codes.
     */
    public static void openPrivacyDialog(RegistroActivity activity) {
        String url = "";

        switch (UERegistroManager.getInstance().getCodPortal()) {
            case "4": {
                url = "http://www.economia-gamma.example/registro/registro-proteccion-datos.html";
                break;
            }

            case "2": {
                url = "https://www.deportes-beta.example/corporativo/proteccion-datos.html";
                break;
            }
            case "8": {
                url = "https://www.diario-delta.example/registro/privacidad.html";
                break;
            }
            case "1": {
                url = "http://www.revista-alfa.example/estaticas/aviso_legal/protecciondatos.html";
                break;
            }
            case "11": {
                url = "http://www.quiosco-epsilon.example/legal/protecciondedatos.html";
                break;
            }
            default: {
                url = "";
                Log.e("UERegistro", "Portal para las politicas de privacidad no soportado");
            }
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * Same flow as openCookiesDialog, with legal terms URLs.
     */
    public static void openTermYCondDialog(RegistroActivity activity) {
        String url = "";

        switch (UERegistroManager.getInstance().getCodPortal()) {
            case "4": {
                url = "http://www.economia-gamma.example/registro/registro-aviso-legal.html";
                break;
            }

            case "2": {
                url = "https://www.deportes-beta.example/corporativo/aviso-legal.html";
                break;
            }
            case "8": {
                url = "https://www.diario-delta.example/registro/avisolegal.html";
                break;
            }
            case "1": {
                url = "http://www.revista-alfa.example/estaticas/aviso_legal/index.html";
                break;
            }
            case "11": {
                url = "http://www.quiosco-epsilon.example/legal/terminosycondiciones.html";
                break;
            }
            default: {
                url = "";
                Log.e("UERegistro", "Portal para las condiciones legales no soportado");
            }
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * Passes a non-null respuesta through unchanged. For null it builds an "ERR" response whose
     * codigo separates the two causes: "-2" when an active network is connected or connecting, so
     * the failure is put on the server, and "-3" when there is no active network, asking the user
     * to connect.
     */
    public static UEResponse getRespuestaIfNotExists(UEResponse respuesta, Context context) {
        try {
            if (respuesta == null) {

                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {

                    respuesta = new UEResponse();

                    respuesta.setStatus("ERR");

                    respuesta.setData(new JSONObject());
                    respuesta.getData().put("codigo", "-2");
                    respuesta.getData().put("mensaje", "Se ha producido un error de servidor al insertar los datos adicionales");
                } else {
                    respuesta = new UEResponse();

                    respuesta.setStatus("ERR");

                    respuesta.setData(new JSONObject());
                    respuesta.getData().put("codigo", "-3");
                    respuesta.getData().put("mensaje", "Por favor, conecta tu dispositivo a Internet");

                }
            }
        } catch (Exception e) {
            // Any exception, for example a missing connectivity service, is logged, and the method
            // returns whatever respuesta holds at that point, which may still be null.
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return respuesta;
    }

    /**
     * Builds the fixed response for invalid request parameters: status "NOK", unlike the "ERR" of
     * getRespuestaIfNotExists, with codigo "-1" and a Spanish user-facing message.
     */
    public static UEResponse getRespuestaErrorParametros() {
        UEResponse respuesta;
        respuesta = null;
        try {
            respuesta = new UEResponse();

            respuesta.setStatus("NOK");

            respuesta.setData(new JSONObject());
            respuesta.getData().put("codigo", "-1");
            respuesta.getData().put("mensaje", "Los par\u00e1metros para hacer la petici\u00f3n no son los esperados");
        } catch (JSONException e) {
            // If filling the data fails, the response object already created is still returned
            // with whatever fields were set.
            Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
        }
        return respuesta;
    }

    /**
     * Both conditions must hold: the platform email pattern and a length of at most 60 characters,
     * so an address of 61 characters that matches the pattern returns false.
     */
    public static boolean isValidEmail(String target) {

        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
                && target.length() <= 60;
    }

    /**
     * Each dialog helper does nothing for a null context, so a null context is silently ignored
     * rather than failing.
     */
    public static void showGenericError(Context context) {
        if (context != null) {
            UERegistroDialog dialog = new UERegistroDialog(context);
            dialog.setTextTitle(context.getString(R.string.mensaje_titulo_error_generico));
            dialog.setText(context.getString(R.string.mensaje_error_generico));
            dialog.show();
        }
    }

    public static void showErrorDialog(Context context, String titulo, String mensaje) {
        if (context != null) {
            UERegistroDialog dialog = new UERegistroDialog(context);
            dialog.setTextTitle(titulo);
            dialog.setText(mensaje);
            dialog.show();
        }
    }

    /**
     * This variant attaches onClickListener to the first button through setmFirstButtonListener,
     * whereas the two overloads below hand the listener to the UERegistroDialog constructor and
     * set button labels.
     */
    public static void showRegistroDialog(Context context, String titulo, String mensaje, View.OnClickListener onClickListener) {
        if (context != null) {

            UERegistroDialog dialog = new UERegistroDialog(context);
            dialog.setTextTitle(titulo);
            dialog.setText(mensaje);
            dialog.setmFirstButtonListener(onClickListener);
            dialog.show();
        }
    }

    /**
     * Sets only the second button's text; setUeDialogModalBotonUno is not called here, unlike the
     * six-argument overload.
     */
    public static void showRegistroDialog(Context context, String titulo, String mensaje, String buttonDosText, View.OnClickListener onClickListener) {
        if (context != null) {

            UERegistroDialog dialog = new UERegistroDialog(context, onClickListener);
            dialog.setTextTitle(titulo);
            dialog.setText(mensaje);
            dialog.setUeDialogModalBotonDos(buttonDosText);
            dialog.show();
        }
    }

    public static void showRegistroDialog(Context context, String titulo, String mensaje, String buttonUnoText, String buttonDosText, View.OnClickListener onClickListener) {
        if (context != null) {

            UERegistroDialog dialog = new UERegistroDialog(context, onClickListener);
            dialog.setTextTitle(titulo);
            dialog.setText(mensaje);
            dialog.setUeDialogModalBotonUno(buttonUnoText);
            dialog.setUeDialogModalBotonDos(buttonDosText);
            dialog.show();
        }
    }

    /**
     * Uses the view's own clickable flag as the lock: the first call disables clicks and posts a
     * task that re-enables them 500 ms later on the view's message queue, and a call inside that
     * window sees the view unclickable and returns at once.
     */
    public static void preventMultiClick(View view) {
        //if the view is not clickable we do nothing. we prevent double clicking.
        if (!view.isClickable()) {
            return;
        }

        //otherwise make it non clickable
        view.setClickable(false);

        //run a code where you make this clickable again
        view.postDelayed(() -> {
            //make it clickable again
            view.setClickable(true);

        }, 500);
    }

    /**
     * Combines the stored preference with the system setting: 0 defers to getSystemIsDarkTheme, 1
     * forces dark, and any other value, including -1 when the preference was never saved, means
     * light.
     */
    public static boolean isDarkTheme(Context context) {

        int mode = getAppTheme(context);

        switch (mode) {

            case 0: {

                return getSystemIsDarkTheme(context);

            }

            case 1: {

                return true;
            }
        }

        return false;
    }

    /**
     * Returns -1 when the key is absent, which isDarkTheme treats as not dark; getInt throws
     * ClassCastException if the key holds a non-int value.
     */
    public static int getAppTheme(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(SYSTEMTHEME, -1);

    }

    public static boolean getSystemIsDarkTheme(Context context) {

        // uiMode packs several flags, and masking with UI_MODE_NIGHT_MASK isolates the night bits;
        // only UI_MODE_NIGHT_YES yields true, while NO, UNDEFINED or any other value yields false.
        int modeDark = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDark;

        if (modeDark == Configuration.UI_MODE_NIGHT_YES) {
            isDark = true;
        } else if (modeDark == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            isDark = false;
        } else if (modeDark == Configuration.UI_MODE_NIGHT_NO) {
            isDark = false;
        } else {
            isDark = false;
        }

        return isDark;

    }
}
