/*
 * Static helpers for the editorial framework, with no state of their own; each call works only
 * from the Context or Activity it is given. Unit conversions use the device's display metrics and
 * round to whole pixels. The open-in-web checks read the master's UEOpenInWebConfig on every call
 * and look for any listed fragment inside the URL. The opening helpers build a custom tab or a
 * VIEW intent. customSetText renders HTML and can send link taps to a listener. Two helpers only
 * pass through to the menu framework's Utils.
 */
package com.ue.projects.framework.uecoreeditorial.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEOpenInWebConfig;
import com.ue.projects.framework.uecoreeditorial.interfaces.OnTextLinkClicked;
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Helpers of the editorial framework: unit conversion, texts with links, opening URLs (custom
 * tab, browser) and the master's open-in-web lists.
 */
public class Utils {

    /**
     * Widens to float so both overloads share the same rounding path.
     */
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the screen density and Math.round takes the nearest
        // pixel, so 10 dp at density 2.625 gives 26.25, which becomes 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, int sp) {
        return spToPx(context, (float) sp);
    }

    public static int spToPx(Context context, float sp) {
        // SP is also scaled by the user's font size setting, so 10 sp at density 2 and font scale
        // 1.3 gives 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static void changeVisibility(Context context, View toShow, View... toHide) {
        // Passes straight through to the menu framework's helper of the same name; its behaviour
        // is defined there.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(context, toShow, toHide);
    }

    public static void preventMultiClick(View view) {
        com.ue.projects.framework.uemenu.utils.Utils.preventMultiClick(view);
    }

    public static boolean isDarkTheme(Context context) {
        // The mask keeps only the night bits of uiMode, so other bits such as the UI type do not
        // affect the test; a null context counts as not dark.
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Whether the path of url has the extension ext ("jpg", "mp3"...).
     */
    public static boolean isExtension(String url, String ext) {
        try {
            return MimeTypeMap.getFileExtensionFromUrl(new URL(url).getPath()).equals(ext);
        } catch (MalformedURLException e) {
            // A URL without a scheme, such as "host/a.jpg", cannot be parsed by java.net.URL and
            // counts as no match.
            return false;
        }
    }

    /**
     * The master lists URLs (or parts of them) to open in the browser, out of the app.
     */
    public static boolean checkUrlOpenInWebExternally(Context context, String url) {
        // Returns false when the master has no open-in-web settings.
        UEOpenInWebConfig config = getOpenInWebConfig(context);
        return config != null && matches(config.getOpenOut(), url);
    }

    /**
     * The master lists URLs (or parts of them) to open in a web view of the app.
     */
    public static boolean checkUrlOpenInWebInternally(Context context, String url) {
        UEOpenInWebConfig config = getOpenInWebConfig(context);
        return config != null && matches(config.getOpenIn(), url);
    }

    private static UEOpenInWebConfig getOpenInWebConfig(Context context) {
        UEConfig config = UEMaster.getMaster(context).getmConfig();
        return config != null ? config.getUeOpenInWebConfig() : null;
    }

    private static boolean matches(List<String> patterns, String url) {
        if (patterns == null || TextUtils.isEmpty(url)) {
            return false;
        }
        for (String pattern : patterns) {
            if (!TextUtils.isEmpty(pattern) && url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    public static void openOnChromeCustomTab(Activity activity, String url, CustomTabActivityHelper.CustomTabFallback fallback) {
        // A color of 0 leaves the toolbar in the browser's own color.
        openOnChromeCustomTab(activity, url, 0, fallback);
    }

    /**
     * Opens url in a custom tab with the toolbar in toolbarColor (a color resource, 0 for the
     * browser's own).
     */
    public static void openOnChromeCustomTab(Activity activity, String url, @ColorRes int toolbarColor,
                                             CustomTabActivityHelper.CustomTabFallback fallback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // 0 means "no color"; passing 0 to ContextCompat.getColor would fail because 0 is not a
        // resource id.
        if (toolbarColor != 0) {
            builder.setToolbarColor(ContextCompat.getColor(activity, toolbarColor));
        }
        // The helper picks the first installed browser that offers the tab service, and otherwise
        // uses the fallback or a plain VIEW intent.
        CustomTabActivityHelper.openCustomTab(activity, builder.build(), Uri.parse(url), fallback);
    }

    /**
     * Hands url to another app (the browser, or the app that owns the link).
     */
    public static void openExternally(Activity activity, String url, Bundle options) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // options may carry launch options such as an activity animation; null launches with
            // none.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), options);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URL, for example one with an unknown scheme, the error is
            // only logged and the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static void openOnWeb(Activity activity, String url) {
        openExternally(activity, url, null);
    }

    /** Taps on the links go to the app's router, the core's onUrlClicked. */
    public static void customSetText(Context context, CharSequence text, TextView textView) {
        // The default listener passes each tapped URL, together with the TextView, to the core's
        // connections interface.
        customSetText(context, text, textView, url -> UECoreManager.Companion.getInstance().getConnectionsDataInterface().onUrlClicked(textView, url, null));
    }

    /**
     * Shows text (HTML when it is a plain string) with tappable links; with a listener the taps go
     * to it instead of opening the URL.
     */
    public static void customSetText(Context context, CharSequence text, TextView textView, final OnTextLinkClicked listener) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText(null);
            return;
        }
        // A Spanned is shown as is. A plain string is parsed as HTML, and the trailing newlines
        // left by closing blocks are cut, so "<p>Hola</p>" shows as "Hola".
        CharSequence shown = text instanceof Spanned ? text : trimTrailingNewLines(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
        // With no listener the URLSpans stay, and a tap opens the URL in the usual way.
        if (listener != null && shown instanceof Spanned) {
            // Works on a copy, so the spans of the caller's text are left as they were.
            SpannableStringBuilder builder = new SpannableStringBuilder(shown);
            for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                // Removing the URLSpan leaves only the new span on the range, so a tap no longer
                // reaches the URLSpan's own opening of the URL.
                builder.removeSpan(span);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The span is captured, so its URL is read at tap time.
                        listener.onClicked(span.getURL());
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            shown = builder;
        }
        textView.setText(shown);
        // Without this movement method the links are drawn but do not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static CharSequence trimTrailingNewLines(CharSequence text) {
        int end = text.length();
        // Only '\n' is trimmed, not spaces or '\r'; text made only of newlines becomes empty.
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        return text.subSequence(0, end);
    }
}
