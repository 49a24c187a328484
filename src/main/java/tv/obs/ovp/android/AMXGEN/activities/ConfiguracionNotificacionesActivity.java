/*
 * Hosts the notification settings screen. Phones are locked to portrait, the toolbar gets up
 * navigation and the notifications title, and ConfiguracionNotificacionesFragment is placed in
 * R.id.container.
 */
package tv.obs.ovp.android.AMXGEN.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.ajustes.ConfiguracionNotificacionesFragment;

public class ConfiguracionNotificacionesActivity extends BaseActivity {

    private static final String TAG_CONTENT_FRAGMENT = "contentfragmenttag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!getResources().getBoolean(R.bool.device_is_tablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(getMainLayout());

        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.ajustes_notificaciones));
        }

        // The tag check keeps the fragment restored after recreation instead of adding a second
        // copy.
        if(getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT) == null){
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConfiguracionNotificacionesFragment(), TAG_CONTENT_FRAGMENT)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void refreshData() {
        //Por ahora no se usa
    }

    @Override
    protected int getMainLayout() {
        // Uses the same layout as the editions screen, so both rely on the same toolbar and
        // container ids.
        return R.layout.activity_servicios_notificaciones;
    }
}
