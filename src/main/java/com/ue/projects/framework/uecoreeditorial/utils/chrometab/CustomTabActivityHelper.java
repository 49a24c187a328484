package com.ue.projects.framework.uecoreeditorial.utils.chrometab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens a URL in a Custom Tab when some installed browser offers the service, else hands it to
 * the fallback (or to any app that views URLs).
 */
public class CustomTabActivityHelper {

    public static final String CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);

        /**
         * The service action a browser must offer to be used for the tab.
         */
        String getCustomAction();
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // The fallback may name another service action. Without a fallback, or when it names none,
        // the standard Custom Tabs action is used.
        String action = fallback != null && fallback.getCustomAction() != null ? fallback.getCustomAction() : CUSTOM_TABS_SERVICE;
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(new Intent(action), 0);
        if (services != null && !services.isEmpty()) {
            // The first matching browser is pinned, so the tab opens in that package and skips any
            // chooser.
            customTabsIntent.intent.setPackage(services.get(0).serviceInfo.packageName);
            customTabsIntent.launchUrl(activity, uri);
        } else if (fallback != null) {
            fallback.openUri(activity, uri);
        } else {
            try {
                // With no service and no fallback, any app that views URLs opens it. When there is
                // none, nothing opens.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
