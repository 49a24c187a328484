package com.ue.projects.framework.uecoreeditorial;

import android.view.View;
import android.widget.AbsListView;

/**
 * Base de las pantallas de lista que se recargan al pedirlo su contenedor.
 */
public abstract class UEBaseListFragment extends UEBaseFragment {

    /** Vuelve a cargar los datos de la lista */
    public abstract void refreshDataChildren();

    /** Se ha abierto el menú lateral */
    public void onMenuOpened() {
    }

    /**
     * Usa como vista de lista vacía la vista empty_state del layout de la pantalla.
     */
    protected void setEmptyView(AbsListView list, View root) {
        // Without a list, a root, or an empty_state view in the layout, the list keeps whatever
        // empty view it had.
        if (list != null && root != null) {
            View empty = root.findViewById(R.id.empty_state);
            if (empty != null) {
                list.setEmptyView(empty);
            }
        }
    }
}
