package com.ue.projects.framework.uecoreeditorial;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base de las pantallas. Lleva la cuenta de si la pantalla es la que ve el usuario (en un pager,
 * la página actual) y avisa con {@link #fragmentIsVisibleToUser()} cada vez que pasa a verse.
 */
public abstract class UEBaseFragment extends Fragment {

    /** La pantalla es la que ve el usuario */
    protected boolean fragmentActive;

    /** La aplicación está en segundo plano (la pantalla está en pausa) */
    protected boolean isBackground;

    /** false mientras se vuelve de algo que abrió la pantalla (vídeo, intersticial) */
    protected boolean isFirstTime = true;

    /**
     * The hint can arrive before the fragment is resumed. In that case nothing is notified here,
     * and onResume notifies instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentActive = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            fragmentIsVisibleToUser();
        }
    }

    @Override
    public void onResume() {
        // Set before super, so code run from super.onResume already sees the fragment as
        // foreground.
        isBackground = false;
        super.onResume();
        // Returning to the page the user was on counts as showing it again, so the notice fires on
        // every resume of the visible page.
        if (getUserVisibleHint()) {
            fragmentActive = true;
            fragmentIsVisibleToUser();
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
        super.onPause();
    }

    /**
     * La pantalla pasa a verse (al mostrarse, al volver a ella o al seleccionarse su página).
     */
    public void fragmentIsVisibleToUser() {
        // Overrides must call super, or fragmentActive won't be set on this path.
        fragmentActive = true;
    }

    /**
     * El contenedor activa esta pantalla (por ejemplo, al elegir su pestaña).
     */
    public void fragmentBecomeActive(String tag) {
        // Same as the two-argument form with a null menuId.
        fragmentBecomeActive(tag, null);
    }

    /**
     * menuId isn't used here. When the fragment isn't resumed, only the flag is set.
     */
    public void fragmentBecomeActive(String tag, String menuId) {
        fragmentActive = true;
        if (isResumed()) {
            fragmentIsVisibleToUser();
        }
    }

    /**
     * Vuelve a cargar los datos de la pantalla (al refrescar su contenedor). Por defecto no hace
     * nada.
     */
    public void refreshDataChildren() {
    }

    /** Vuelve a cargar los datos con los argumentos del contenedor; lo hacen las subclases */
    public void refreshData(Bundle bundle) {
    }

    /** Vuelve a cargar los datos con los argumentos dados (por defecto, como refreshData) */
    public void refreshDataChildren(Bundle bundle) {
        refreshData(bundle);
    }

    /** La barra de la actividad, o null si la actividad no tiene una */
    protected ActionBar getActionBar() {
        // Also returns null when the fragment isn't attached, since getActivity() is null then.
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }
}
