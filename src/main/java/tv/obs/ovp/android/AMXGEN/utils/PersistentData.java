/*
 * Stores and reads string values in one private SharedPreferences file, under the keys declared
 * here or any caller key. setString ignores a null value or a null context and writes through
 * apply, so the value is visible to getString at once while the disk write finishes later.
 * getString returns null without a context and an empty string for a key never stored.
 */
package tv.obs.ovp.android.AMXGEN.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentData {
    private static final String PREF_NAME = "JsonInfo";

    // Key for the already removed notifications
    public static final String NOTIF_REMOVED = "NOTIF_REMOVED";
    public static final String MENU_JSON = "MENU_JSON";
    public static final String DFP_JSON = "DFP_JSON";

    public static void setString(Context context, String key, String data){
        // A null value is skipped rather than stored, so it cannot be used to remove an existing
        // entry.
        if (data == null)
            return;

        if(context == null)
            return;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, data); // value to store
        editor.apply();
    }

    public static String getString(Context context, String key){
        if(context == null)
            return null;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(key, "");
    }
}
