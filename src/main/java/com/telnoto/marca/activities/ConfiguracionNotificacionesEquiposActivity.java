/*
 * Shows notification settings in one of two modes, chosen by the launching intent. If the intent
 * carries a "notifications" extra, the activity enters extra mode: it takes that list, the
 * "activeServices" list and a "title" extra, and hosts the extra-notifications fragment. Otherwise
 * it takes its title from resources and hosts the team notifications fragment, which is given a
 * remote JSON address. The extra fragment reports selection changes through onUpdateNotifications,
 * which rewrites activeServices, and a back press hands that list back to the caller as the
 * activity result.
 */
package com.telnoto.marca.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.fragments.ajustes.ConfiguracionNotificacionesEquiposFragment;
import com.telnoto.marca.fragments.ajustes.ConfiguracionNotificacionesExtraFragment;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracionNotificacionesEquiposActivity extends BaseActivity implements ConfiguracionNotificacionesExtraFragment.OnUpdatedActiveNotifications {

    private static final String TAG_CONTENT_FRAGMENT = "contentfragmenttag";

    /**
     * Both lists are read from the intent only in extra mode and stay null otherwise.
     */
    private ArrayList<ServicioNotificaciones> notifications;
    private ArrayList<String> activeServices;
    /**
     * True only when the intent had a "notifications" extra; it decides both the toolbar title and
     * which fragment is created.
     */
    private boolean isExtra;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_servicios_notificaciones;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            //Forzar el modo portrait a dispositivos no tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // The presence of "notifications" alone switches the mode; "activeServices" is read
        // without its own check, so it can be null here.
        if (intent.hasExtra("notifications")) {
            this.notifications = intent.getParcelableArrayListExtra("notifications");
            this.activeServices = intent.getStringArrayListExtra("activeServices");

            this.isExtra = true;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);

                if (isExtra) {
                    ab.setTitle(intent.getStringExtra("title"));
                } else {
                    ab.setTitle(getString(R.string.ajustes_notificaciones_equipos));
                }
            }
        }

        // Creation is skipped when a fragment with this tag already exists, as after a rotation
        // where the fragment manager restores it, so the container never gets a second copy.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT) == null) {
            FragmentManager fm = getSupportFragmentManager();

            if (isExtra) {
                fm.beginTransaction()
                        .replace(R.id.container, ConfiguracionNotificacionesExtraFragment.newInstance(notifications, activeServices), TAG_CONTENT_FRAGMENT)
                        .commitAllowingStateLoss();
            } else {
                fm.beginTransaction()
                        .replace(R.id.container, ConfiguracionNotificacionesEquiposFragment.newInstance("https://cdn.example/teams.json"), TAG_CONTENT_FRAGMENT)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // In the default mode activeServices is null, so the caller receives a null list under
        // this key.
        result.putStringArrayListExtra("activeServices", activeServices);

        setResult(RESULT_OK, result);

        super.onBackPressed();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onUpdateNotifications(List<String> services) {
        // Clearing and refilling keeps the same list object that onBackPressed returns; if either
        // list is null the update is ignored.
        if (services != null && activeServices != null) {
            activeServices.clear();
            activeServices.addAll(services);
        }
    }
}
