/*
 * Provides the shared instance of the billing wrapper. get rebuilds it when none exists or its
 * subscription list was never loaded, then reloads the cached subscribed flag from preferences on
 * every call.
 */
package com.telnoto.marca.purchases;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PurchaseManager extends MainPurchaseManager {

    public static void newInstance(Context context) {
        INSTANCE = new PurchaseManager(context);
    }

    public static PurchaseManager get(Context context) {
        // Rebuilding lets a later call load the list once the configuration is available.
        if (INSTANCE == null || INSTANCE.activeSubs == null) {
            newInstance(context);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        INSTANCE.subscribe = prefs.getBoolean(MARCA_PRO, false);
        return (PurchaseManager) INSTANCE;
    }

    public PurchaseManager(Context context) {
        super(context);
    }
}
