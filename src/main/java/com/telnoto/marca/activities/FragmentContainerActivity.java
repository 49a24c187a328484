/*
 * Hosts fragments without a layout resource: onCreate builds a full-screen FrameLayout in code and
 * gives it a fixed id, and callers place fragments into it through addFragment. The listener
 * callbacks it implements do nothing.
 */
package com.telnoto.marca.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnoto.marca.R;
import com.telnoto.marca.ui.fragments.SettingsFragment;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

public class FragmentContainerActivity extends FragmentActivity implements SettingsFragment.SettingsFragmentListener, UECMSListFragment.OnUECMSIndexInteractionListener {

    /**
     * Id given to the frame built in code, so fragment transactions can target it as their
     * container.
     */
    private static final int CONTAINER_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Forzar el modo portrait a dispositivos no tablet
        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout frame = new FrameLayout(this);
        frame.setId(CONTAINER_ID);
        setContentView(frame, params);
    }

    /**
     * Uses add rather than replace, so each call stacks another fragment in the frame; plain
     * commit throws if it is called after the activity has saved its state.
     */
    public void addFragment(Fragment fg, String tag) {
        getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fg, tag).commit();
    }


    @Override
    public void onCMSIndexAttached(MenuItem mItem) {

    }

    @Override
    public void onCMSIndexClicked(CMSList cmsItem, int position, View sharedView) {

    }

    @Override
    public void onConfiguracionFragmentAttached(MenuItem mItem) {

    }
}
