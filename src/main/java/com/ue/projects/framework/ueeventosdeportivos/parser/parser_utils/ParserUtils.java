package com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Helpers shared by the parsers of the sports API.
 */
public class ParserUtils {

    /**
     * The name of an API object (tournament, phase, status, period...) in the device language:
     * alternateNames.{language} when the feed has it, else "name"; "" for a null object.
     */
    public static String getAlternateName(JSONObject object) {
        if (object == null) return "";
        JSONObject alternateNames = object.optJSONObject("alternateNames");
        if (alternateNames != null) {
            // Only the language code is used, such as "es" from a Spanish-Spain locale, so all
            // regions of one language share a name.
            String name = alternateNames.optString(Locale.getDefault().getLanguage());
            // An empty translation falls back to "name" just like a missing one.
            if (!TextUtils.isEmpty(name)) return name;
        }
        // An object without "name" gives "".
        return object.optString("name");
    }
}
