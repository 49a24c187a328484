/*
 * Shows snackbar items one at a time through a single shared instance, queuing the rest.
 * showSnackbar records the latest context and either queues the item or displays it; display adds
 * an overlay layout to the activity, shows a long snackbar and, on dismissal, removes the overlay
 * and displays the queue head. mCurrentSnackbarItem acts as the busy flag: it is set only while a
 * snackbar is on screen and cleared in onDismissed.
 */
package com.telnoto.marca.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;

import java.util.ArrayList;
import java.util.List;

public class SnackbarManager {

    private static final SnackbarManager INSTANCE = new SnackbarManager();

    private SnackbarItem mCurrentSnackbarItem;
    private final List<SnackbarItem> mSnackbarList = new ArrayList<>();
    private Context currentContext;

    private SnackbarManager() {
    }

    public static SnackbarManager getInstance() {
        return INSTANCE;
    }

    public void showSnackbar(Context context, SnackbarItem snackbarItem) {
        // The latest caller's context replaces the earlier one, so queued items appear in
        // whichever context called last.
        currentContext = context;
        // A non-null current item means one is on screen, so the new item waits at the tail until
        // a dismissal takes it.
        if (mCurrentSnackbarItem != null) {
            mSnackbarList.add(snackbarItem);
        } else {
            showAnalyticDebugMessage(snackbarItem);
        }
    }

    private void showAnalyticDebugMessage(final SnackbarItem snackbarItem) {
        if (currentContext instanceof Activity) {
            mCurrentSnackbarItem = snackbarItem;
            // Inflated without a parent because addContentView attaches it; it is removed again
            // when the snackbar is dismissed.
            @SuppressLint("InflateParams") View layout = LayoutInflater.from(currentContext).inflate(R.layout.snackbar_layout, null);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lParams.gravity = Gravity.BOTTOM;
            ((Activity) currentContext).addContentView(layout, lParams);
            final Snackbar snackbar = Snackbar.make(((Activity) currentContext).findViewById(R.id.content_layout), snackbarItem.getTitle(), Snackbar.LENGTH_LONG);
            TextView actionView = (TextView)snackbar.getView().findViewById(R.id.snackbar_action);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            actionView.setTextColor(Color.parseColor("#FFFFFF"));
            snackbar.setAction(R.string.snackbar_limpiar,
                    v -> mSnackbarList.clear());
            // Tapping the message text copies the item's params, not its title.
            textView.setOnClickListener(v -> copyText(currentContext, snackbarItem.getParams()));
            snackbar.show();
            snackbar.addCallback(new Snackbar.Callback() {

                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    getInstance().mCurrentSnackbarItem = null;
                    if (layout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) layout.getParent()).removeView(layout);
                    }
                    // The next item is shown only if the stored context is still a live Activity;
                    // otherwise the queue is kept and the context dropped, so queued items wait
                    // for a later dismissal.
                    if (mSnackbarList.size() > 0 && currentContext instanceof Activity
                            && !((Activity) currentContext).isFinishing()) {
                        // The head is taken first, so items are shown in arrival order.
                        SnackbarItem item = mSnackbarList.get(0);
                        mSnackbarList.remove(0);
                        // mCurrentSnackbarItem was cleared above, so this call displays the item
                        // at once instead of queuing it again.
                        showSnackbar(currentContext, item);
                    } else {
                        currentContext = null;
                    }
                }

                @Override
                public void onShown(Snackbar snackbar) {
                }
            });
        } else {
            // For a non-Activity context the item is only queued and the busy flag stays null, so
            // the next call with an Activity displays its own item and the queued ones follow it
            // on dismissal.
            mSnackbarList.add(snackbarItem);
        }
    }

    /**
     * Places the text on the system clipboard as a plain-text clip.
     */
    private static void copyText(Context context, String text) {
        ClipboardManager clipboard;
        ClipData clip;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
    }
}
