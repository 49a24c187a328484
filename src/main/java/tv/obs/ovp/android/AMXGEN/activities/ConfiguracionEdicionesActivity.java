/*
 * Hosts the editions settings screen. Phones are locked to portrait. The toolbar gets up
 * navigation and the editions title. The edition list is read from the launching intent and handed
 * to ConfiguracionEdicionFragment inside R.id.container.
 */
package tv.obs.ovp.android.AMXGEN.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.ajustes.ConfiguracionEdicionFragment;

public class ConfiguracionEdicionesActivity extends BaseActivity {

    private static final String TAG_CONTENT_FRAGMENT = "contentfragmenttag";
    /**
     * Extra key under which the caller must put a parcelable list of editions.
     */
    public static final String EDICIONES_ARRAY_KEY = "ediciones_array_key";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only phones are locked to portrait; tablets keep any orientation.
        if(!getResources().getBoolean(R.bool.device_is_tablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(getMainLayout());

        // mToolbar is an inherited field, set before setSupportActionBar uses it.
        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.ajustes_edicion));
        }

        // Stays null when the intent has no extras, and the fragment then receives null.
        ArrayList ediciones = null;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            ediciones = bundle.getParcelableArrayList(EDICIONES_ARRAY_KEY);
        }

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none exists, which avoids stacking duplicates.
        if(getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT) == null){
            getSupportFragmentManager().beginTransaction().replace(R.id.container, ConfiguracionEdicionFragment.newInstance(ediciones), TAG_CONTENT_FRAGMENT)
                    .commitAllowingStateLoss();
        }

    }

    @Override
    public void refreshData() {
        //Por ahora no se usa
    }

    @Override
    protected int getMainLayout() {
        // Shares its layout with the notifications settings screen; both need a toolbar view and a
        // container view.
        return R.layout.activity_servicios_notificaciones;
    }
}
