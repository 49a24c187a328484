/*
 * Shows a list of news items taken from a CMSList passed as an argument and marks one position as
 * activated. newInstance packs the menu item, the selected index, the list and a true auto-load
 * flag. onCreate hands the list to setCMSList, which keeps only non-null supported items.
 * onViewCreated disables pull-to-refresh, works out the selection from the arguments or the saved
 * state, removes every item decoration and calls select. select scrolls to the row if needed and
 * rebinds the old and new rows, so that onBindViewHolderItem can recompute the activated flag from
 * noticiaSeleccionada. Refresh, analytics and all ad hooks do nothing.
 */
package com.telnoto.marca.fragments.portadillas;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.holders.portadillas.menu.NoticiaMenuItemViewHolder;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UEPortadillaViewHolder;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragmento de lista de noticias que marca como activa la noticia seleccionada
 */
public class PortadillaMenuFragment extends PortadillaListFragment {

    /**
     * Saved-state key for the current selection. It is read back in onViewCreated only when a
     * saved state exists, while the arguments keep the value given to newInstance.
     */
    private static final String KEY_ITEM_SELECTED = "key_item_selected";

    /**
     * Clave del argumento en el que se indica la noticia seleccionada
     */
    public static final String ARG_ITEM_SELECTED = "arg_item_selected";

    /**
     * Clave del argumento con el CMS List del fragmento
     */
    private static final String ARG_CMS_LIST = "arg_cms_list";

    /**
     * Noticia seleccionada
     */
    private int noticiaSeleccionada = -1;

    /**
     * Crea un nuevo fragmento de una portada
     * @param menuItem ítem correspondiente del menú
     * @return Nueva instancia de la portada
     */
    public static PortadillaMenuFragment newInstance(MenuItem menuItem, int noticiaSeleccionada, CMSList cmsList) {
        PortadillaMenuFragment fragment = new PortadillaMenuFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_menu_item", menuItem);
        bundle.putInt(ARG_ITEM_SELECTED, noticiaSeleccionada);
        bundle.putParcelable(ARG_CMS_LIST, cmsList);
        // The menu item and the auto-load flag use literal keys; auto-load is always true for this
        // fragment.
        bundle.putBoolean("arg_auto_load", true);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The list is set, and so filtered, before super.onCreate runs, so it is already in
            // place during the parent's creation.
            setCMSList(getArguments().getParcelable(ARG_CMS_LIST));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Se deshabilita el swipe del pull to refresh
        refreshContainer.setEnabled(false);

        if (getArguments() != null) {
            if (savedInstanceState == null) {
                // Bundle.getInt returns 0 when the key is absent, but newInstance always writes
                // this key.
                noticiaSeleccionada = getArguments().getInt(ARG_ITEM_SELECTED);
            } else {

                // On restore a new instance still holds its initial -1 and takes the saved value;
                // a value already in memory wins over the saved one.
                if (noticiaSeleccionada == -1) {
                    noticiaSeleccionada = savedInstanceState
                            .getInt(KEY_ITEM_SELECTED);
                }
            }
        }

        // Removes index 0 until none remain, because the remaining decorations shift down after
        // each removal; this drops any dividers the superclass added.
        while (mCMSItemRecyclerView.getItemDecorationCount() > 0) {
            mCMSItemRecyclerView.removeItemDecorationAt(0);
        }

        // select posts its work, so the visibility checks run after the list has been laid out.
        select(noticiaSeleccionada);
    }

    @Override
    public void sendAnalytics() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_ITEM_SELECTED, noticiaSeleccionada);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {}

    /**
     * Only stores the index, with no scroll or rebind; use select to update rows that are already
     * shown.
     */
    public void setNoticiaSeleccionada(int noticiaSeleccionada) {
        this.noticiaSeleccionada = noticiaSeleccionada;
    }

    public void select(final int noticiaSelected) {
        // Deferred with post so the first and last fully visible positions reflect a finished
        // layout. For example, with rows 3 to 8 fully visible, selecting 10 scrolls to 10, while
        // selecting 5 does not scroll. With no fully visible row both queries return -1, so any
        // index of 0 or more scrolls.
        mCMSItemRecyclerView.post(() -> {
            if (mCMSItemRecyclerView != null) {

                if (mCMSItemRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) mCMSItemRecyclerView
                            .getLayoutManager();

                    int primerElementoCompletamenteVisible = layoutManager
                            .findFirstCompletelyVisibleItemPosition();

                    int ultimoElementoCompletamenteVisible = layoutManager
                            .findLastCompletelyVisibleItemPosition();

                    if (noticiaSelected < primerElementoCompletamenteVisible
                            || noticiaSelected > ultimoElementoCompletamenteVisible) {
                        mCMSItemRecyclerView.scrollToPosition(noticiaSelected);
                    }
                }

                // The old index is captured before it is overwritten so that both rows can be
                // rebound; when old and new match, only the new row is notified.
                int oldNoticiaSeleccionada = noticiaSeleccionada;
                noticiaSeleccionada = noticiaSelected;

                if (mCMSItemRecyclerView != null && mCMSItemRecyclerView.getAdapter() != null) {

                    if (oldNoticiaSeleccionada != noticiaSelected) {
                        // Rebinding the previous row makes onBindViewHolderItem clear its
                        // activated state.
                        mCMSItemRecyclerView.getAdapter().notifyItemChanged(
                                oldNoticiaSeleccionada);
                    }

                    if (mCMSItemRecyclerView.getAdapter() != null) {
                        mCMSItemRecyclerView.getAdapter().notifyItemChanged(
                                noticiaSelected);
                    }
                }
            }
        });
    }

    @Override
    public void setCMSList(CMSList mCMSList) {
        // The superclass receives the filtered copy, not the caller's list.
        super.setCMSList(correctCMSItems(mCMSList));
    }

    @Override
    protected void populateCMSList() {
        // The current mCMSList is filtered again, so population uses only supported items however
        // the field was assigned.
        mCMSList = correctCMSItems(mCMSList);
        super.populateCMSList();
    }

    /**
     * Returns null for null input. Otherwise it returns a new list with the same id, with a null
     * title or section replaced by "", and with only non-null supported items in their original
     * order. For example, [A, null, B unsupported, C] becomes [A, C], so a selection index refers
     * to positions in the filtered list.
     */
    private CMSList correctCMSItems(CMSList mCMSList) {

        if (mCMSList == null) {
            return null;
        }

        // Se utiliza una copia con solo los ítems soportados,
        // la lista recibida no se modifica.
        String tituloLista = mCMSList.getTitulo() != null ? mCMSList.getTitulo() : "";
        String idSeccionLista = mCMSList.getIdSeccion() != null ? mCMSList.getIdSeccion() : "";
        final CMSList mCMSListCopia = new CMSList(new ArrayList<>(), tituloLista, idSeccionLista);

        mCMSListCopia.setId(mCMSList.getId());

        for (int i = 0; i < mCMSList.size(); i++) {
            CMSItem item = mCMSList.get(i);

            if (item != null && isCMSItemSoportado(item)) {
                mCMSListCopia.add(item);
            }
        }

        return mCMSListCopia;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return onCreateViewHolderNoticiaItem(parent, viewType);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, final int position, CMSItem cmsItem) {

        // The activated state is set before super binds the row, and only for
        // UEPortadillaViewHolder holders; it is true just for the row equal to
        // noticiaSeleccionada.
        if (holder instanceof UEPortadillaViewHolder) {
            ((UEPortadillaViewHolder) holder)
                    .setActivated((noticiaSeleccionada == position));
        }

        super.onBindViewHolderItem(holder, position, cmsItem);
    }

    @Override
    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup parent, int viewType) {
        // Every row, through onCreateViewHolderItem, uses the menu-item holder.
        return NoticiaMenuItemViewHolder.onCreateMenuItem(parent);
    }

    @Override
    protected View getHuecoView(int adapterPosition, UEAdItem ueAdItem, ViewGroup parent) {
        // This ad hook and the three below all return null, so this fragment supplies no ad view,
        // positions, list or class.
        return null;
    }

    @Override
    protected Integer[] getHuecosPositions() {
        return null;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        return null;
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return null;
    }
}
