/*
 * Robolectric tests that start the app against a LocalContentServer on sample data, open the
 * settings screen from the drawer and read what it shows. openSettings launches the activity,
 * waits for the first list rows, taps the ajustes drawer entry and waits for the settings views to
 * be inflated. Each test stops its server in finally, so a failed assertion does not leave the
 * server running. The edition test then follows the restart intent into a fresh activity and
 * checks that activity's drawer and title.
 */
package com.telnoto.marca.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** The drawer's Ajustes entry shows each item's label and the app's version. */
    @Test
    public void theSettingsScreenShowsItsLabelsAndTheVersion() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = openSettings(server);
            List<String> labels = new ArrayList<>();
            // Labels are gathered from the siblings of the appearance item, so the expected list
            // follows layout order. Children that are not TextViews, or are not shown, are
            // skipped.
            ViewGroup items = (ViewGroup) activity.findViewById(R.id.ajustes_apariencia).getParent();
            for (int i = 0; i < items.getChildCount(); i++) {
                if (items.getChildAt(i) instanceof TextView && items.getChildAt(i).isShown()) {
                    labels.add(((TextView) items.getChildAt(i)).getText().toString());
                }
            }
            assertEquals("[Apariencia, Compartir la aplicación, Preferencias de privacidad, Contacta con nosotros, "
                    + "Modo depuración, Edición, Política de protección de datos, Aviso legal, Valora la aplicación, "
                    + "2.2.12 (2000043)]", labels.toString());
        } finally {
            server.stop();
        }
    }

    /**
     * Settings' edition list shows the master's editions with the current one marked; picking
     * another and confirming restarts the app on that edition's menu.
     */
    @Test
    public void theEditionListShowsAndAppliesTheMastersEditions() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = openSettings(server);
            activity.findViewById(R.id.ajustes_idioma).performClick();
            // Waits up to ten seconds for the master's two editions to be listed.
            AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).size() == 2, 10000);
            assertEquals("[México, Estados Unidos]", AppLauncher.listRows(activity).toString());
            RecyclerView editions = activity.findViewById(R.id.edition__rw__editions);
            // The second row, Estados Unidos, shows its switch, which marks it as the current
            // edition.
            assertEquals(View.VISIBLE, editions.getChildAt(1).findViewById(R.id.edition_switch).getVisibility());

            // Tapping México opens a confirmation dialog, and its positive button triggers the
            // restart.
            editions.getChildAt(0).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric does not start the next activity by itself. The started intent is
            // captured and replayed into a new activity.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            MainContainerActivity restarted = Robolectric.buildActivity(MainContainerActivity.class, restart).setup().get();
            // The restarted activity's drawer must load the México edition's menu before its entry
            // ids are compared in order.
            AppLauncher.idleUntil(() -> ids(restarted).contains("futbol-mx"), 20000);
            assertEquals("[futbol-mx, ajustes]", ids(restarted));
            assertEquals("México", ((TextView) restarted.findViewById(R.id.main__lb__edition_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * Each step is bounded: twenty seconds for the first content rows, then ten for the settings
     * view to appear after the drawer tap.
     */
    private static MainContainerActivity openSettings(LocalContentServer server) throws InterruptedException {
        MainContainerActivity activity = AppLauncher.launch(server).get();
        AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
        AppLauncher.tapDrawerEntry(activity, "ajustes");
        AppLauncher.idleUntil(() -> activity.findViewById(R.id.ajustes_idioma) != null, 10000);
        return activity;
    }

    /**
     * Drawer entry ids as a list string, so they can be compared with a literal.
     */
    private static String ids(MainContainerActivity activity) {
        return AppLauncher.drawerEntries(activity).stream().map(MenuItem::getId).collect(Collectors.toList()).toString();
    }
}
