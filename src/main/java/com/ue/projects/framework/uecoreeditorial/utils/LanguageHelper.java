package com.ue.projects.framework.uecoreeditorial.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language and edition country. The country is the one the user picked (it selects the
 * master's edition), else the device's; the language is the device's.
 */
public class LanguageHelper {

    private static final String PREFS = "UELanguageHelper";
    private static final String KEY_COUNTRY = "country";

    public static String getLanguage(Context context) {
        // The context is not used. The language is always the device's default.
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry(Context context) {
        String country = context == null ? null : prefs(context).getString(KEY_COUNTRY, null);
        // An empty saved country counts as none. setCountry with null removes the key, which
        // brings back the device's country.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public static void setCountry(Context context, String country) {
        if (context != null) {
            prefs(context).edit().putString(KEY_COUNTRY, country).apply();
        }
    }

    /**
     * Makes the context's resources use language (dates, plurals, translated texts).
     */
    public static void setLocale(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return;
        }
        // The country is the picked edition's, so language "es" with a picked "MX" gives es_MX.
        Locale locale = new Locale(language, getCountry(context));
        // Only a copy of the current configuration is changed, so its other settings, such as
        // night mode and font scale, stay as they are.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
