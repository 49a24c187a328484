// Stand-in for a helper of the content-recommendation SDK (com.cyratra.android, served by no
// registry) that the in-tree RequestUtil calls: the package of the device's default browser.
package com.cyratra.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class SdkDetailsHelper {
    private SdkDetailsHelper() {}

    public static String getDefaultBrowser(Context context) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(browse, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }
}
