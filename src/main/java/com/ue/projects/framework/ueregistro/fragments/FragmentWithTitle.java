package com.ue.projects.framework.ueregistro.fragments;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Pantalla del registro que pone su título en la barra de la actividad que la muestra.
 */
public class FragmentWithTitle extends Fragment {

    protected void setFragmentTitle(String title) {
        // Does nothing when the activity is not an AppCompatActivity or has no support action bar.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }
}
