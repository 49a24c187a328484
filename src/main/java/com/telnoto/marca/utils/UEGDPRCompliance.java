/*
 * Shows a one-time consent dialog with an information text and a link, and records acceptance.
 * getInstance stores the link URL on the shared singleton and init builds the dialog with it. init
 * returns early once a timestamp has been saved in its own preferences file; pressing the positive
 * button saves the current time and notifies the listener.
 */
package com.telnoto.marca.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnoto.marca.R;

import java.util.Calendar;

public class UEGDPRCompliance {

    public static final String USER_PREFS_GDPR_COMPLIANCE_KEY = "UserPrefsGDPRComplianceKey";

    private static final UEGDPRCompliance ourInstance = new UEGDPRCompliance();


    private String urlInfo;

    private UEGDPRCompliance() {
    }


    /**
     * Guardamos la url de más información que se muestra en el init
     */
    public static UEGDPRCompliance getInstance(String url) {
        // Each call overwrites the URL on the one shared instance, so the last URL passed before
        // init is the one shown.
        ourInstance.urlInfo = url;
        return ourInstance;
    }

    public void init(final Context context, final OnGDPRComplianceListener listener) {
        if (context == null) return;

        final SharedPreferences prefs = context.getSharedPreferences("GDPR_PREFERENCES", Context.MODE_PRIVATE);
        Long longValue = Long.valueOf(prefs.getLong(USER_PREFS_GDPR_COMPLIANCE_KEY, 0));
        // Zero, the default for a missing key, means not yet accepted; any saved timestamp skips
        // the dialog and the listener is not called.
        if (longValue != 0) return;


        LinearLayout layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(LinearLayout.VERTICAL);
        layoutContent.setPadding(20, 10, 20, 10);

        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gdpr_info_text));
        textView.setLinkTextColor(ContextCompat.getColor(context, R.color.gdpr_info_link));

        textView.setLinksClickable(true);
        // The link target and its label are concatenated into HTML; the movement method set next
        // makes the anchor tappable.
        textView.setText(Html.fromHtml(context.getString(R.string.gdpr_info) + " <a href='" + urlInfo + "'>" + context.getString(R.string.gdpr_mas_info) + "</a>"));

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(20, 10, 20, 10);
        layoutContent.addView(textView, param);


        // Being non-cancelable, the dialog closes only through the positive button, which is the
        // only place consent is recorded.
        AlertDialog genericDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.gdpr_title))
                .setPositiveButton(R.string.gdpr_continue, (DialogInterface.OnClickListener) (arg0, arg1) -> {
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putLong(USER_PREFS_GDPR_COMPLIANCE_KEY, Calendar.getInstance().getTimeInMillis());
                    prefsEditor.apply();
                    // The listener is called unchecked here, so init needs a non-null listener
                    // whenever the dialog can be shown.
                    listener.onGDPRConfirm();
                })
                .setView(layoutContent)
                .setCancelable(false)
                .create();
        genericDialog.show();

        // The dialog's buttons exist only after show(), which is why the color is applied
        // afterwards.
        Button positiveButton = genericDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null)
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public interface OnGDPRComplianceListener {
        void onGDPRConfirm();
    }
}
