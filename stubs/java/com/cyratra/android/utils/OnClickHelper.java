// Stand-in for a helper of the content-recommendation SDK (com.cyratra.android, served by no
// registry) that the in-tree RequestUtil calls: whether a browser offers Custom Tabs.
package com.cyratra.android.utils;

import android.content.Context;
import android.content.Intent;

public final class OnClickHelper {
    private static final String CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    private OnClickHelper() {}

    public static boolean areChromeCustomTabsSupported(Context context) {
        return !context.getPackageManager().queryIntentServices(new Intent(CUSTOM_TABS_SERVICE), 0).isEmpty();
    }
}
