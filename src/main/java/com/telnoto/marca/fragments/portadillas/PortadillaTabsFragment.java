package com.telnoto.marca.fragments.portadillas;

import android.os.Bundle;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.TabsFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * Fragmento tabs a mostrar dentro de una portada
 */
public class PortadillaTabsFragment extends TabsFragment {

    /**
     * Crea una nueva instancia de un fragmento TabsFragment
     * @param menuItem Item correspondiente al tab seleccionado
     * @return Nuevo TabsFragment
     */
    public static PortadillaTabsFragment newInstance(MenuItem menuItem) {
        PortadillaTabsFragment fragment = new PortadillaTabsFragment();

        Bundle bundle = new Bundle();
        // The key differs from the portadilla fragments' "arg_menu_item"; it must match what
        // TabsFragment reads.
        bundle.putParcelable("viewitem", menuItem);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.marca_portada_tabs_fragment;
    }
}
