/*
 * Base for fragments that must supply analiticaStart and that set the host activity's app bar
 * elevation once their view exists. Under a tabs parent the elevation is zero, and everywhere else
 * it is the default dimension. The tracked flag is written into the saved state under its key.
 */
package com.telnoto.marca.fragments;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;

public abstract class BaseFragment extends UEBaseFragment {

    public abstract void analiticaStart();

    protected static final String OMNITURE_TRACKED_KEY = "OMNITURE_TRACKED_KEY";
    protected boolean tracked = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(OMNITURE_TRACKED_KEY, tracked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appBarLayout);

        // The same activity app bar is reached from every fragment, so each one sets the elevation
        // again. Inside a tabs parent it drops to zero, and any other fragment puts back the
        // default dimension. setElevation exists only from API 21, hence the version check on both
        // branches.
        if (getParentFragment() != null && Utils.isParentTabsFragment(getParentFragment())) {
            if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setElevation(0);
            }
        } else {
            if (appBarLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
            }
        }
    }
}
