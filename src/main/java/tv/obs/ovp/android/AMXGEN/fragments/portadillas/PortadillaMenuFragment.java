/*
 * Shows a CMS list as a menu in which one entry is highlighted. Every list it receives, through
 * setCMSList or populateCMSList, is first copied with only the items isCMSItemSoportado accepts.
 * Pull-to-refresh is disabled, analytics do nothing, and no ad slot data is supplied. The selected
 * position comes from the arguments on first creation and from saved state after recreation.
 * select() scrolls that row into view and rebinds the old and new rows, so onBindViewHolderItem
 * can toggle their activated state.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.AlbumViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UEPortadillaViewHolder;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.holders.portadillas.menu.AlbumMenuItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.menu.NoticiaMenuItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.menu.OpinionMenuItemViewHolder;

public class PortadillaMenuFragment extends PortadillaListFragment {
    /**
     * Bundle key used only for this fragment's own saved-state round trip of the selection.
     */
    private static final String KEY_ITEM_SELECTED = "key_item_selected";
    private static final String ARG_CMS_LIST = "arg_cms_list";
    public static final String ARG_ITEM_SELECTED = "arg_item_selected";

    /**
     * -1 means nothing is selected. onViewCreated also uses -1 to decide whether to restore the
     * saved value.
     */
    private int noticiaSeleccionada = -1;

    public PortadillaMenuFragment() {
        // Required empty public constructor
    }

    /**
     * Auto-load is always on. The list travels as a Parcelable argument and is unpacked again in
     * onCreate.
     */
    public static PortadillaMenuFragment newInstance(MenuItem menuItem, int selectedItem, CMSList list) {
        PortadillaMenuFragment fragment = new PortadillaMenuFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putInt(ARG_ITEM_SELECTED, selectedItem);
        args.putParcelable(ARG_CMS_LIST, list);
        args.putBoolean("arg_auto_load", true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The filtered list is installed before super.onCreate, so it is already in place when the
        // superclass starts.
        Bundle aux = getArguments();
        if (aux != null) {
            setCMSList((CMSList) aux.getParcelable(ARG_CMS_LIST));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh is disabled to match the empty onRefresh.
        refreshContainer.setEnabled(false);

        // On first creation the argument wins. After recreation the saved value is used only if
        // the field is still -1, so a selection set on this instance via setNoticiaSeleccionada is
        // kept.
        if (savedInstanceState == null)
            noticiaSeleccionada = getArguments().getInt(ARG_ITEM_SELECTED);
        else if (noticiaSeleccionada == -1)
            noticiaSeleccionada = savedInstanceState.getInt(KEY_ITEM_SELECTED);

        // select() always runs here, so the initial row is both scrolled to and highlighted.
        select(noticiaSeleccionada);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_ITEM_SELECTED, noticiaSeleccionada);
        super.onSaveInstanceState(outState);
    }

    /**
     * Establece la posición de la noticia seleccionada
     */
    public void setNoticiaSeleccionada(int noticiaSeleccionada) {
        // Only stores the value without rebinding any row; use select() to update the visible
        // list.
        this.noticiaSeleccionada = noticiaSeleccionada;
    }

    /**
     * Marca el elemento del listado como seleccionado
     */
    public void select(final int currentNoticiaSelected) {
        // Posted so that it runs after pending layout, when the layout manager reports real
        // visible positions. The casts require a LinearLayoutManager.
        mCMSItemRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mCMSItemRecyclerView != null) {
                    // si la nueva noticia seleccionada no está visible, hacemos scroll hasta la posición de la noticia en la lista
                    int firstVisible = ((LinearLayoutManager) mCMSItemRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    int lastVisible = ((LinearLayoutManager) mCMSItemRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Only completely visible rows count. With rows 3 to 7 fully shown, selecting
                    // 10 scrolls and selecting 5 does not. A half-visible row 8 would also trigger
                    // a scroll.
                    if (currentNoticiaSelected < firstVisible || currentNoticiaSelected > lastVisible)
                        mCMSItemRecyclerView.scrollToPosition(currentNoticiaSelected);

                    // The old value is captured before it is overwritten, so both the previously
                    // and the newly selected rows can be rebound.
                    int oldSelection = noticiaSeleccionada;
                    noticiaSeleccionada = currentNoticiaSelected;
                    // actualizamos la celda que estaba seleccionada
                    if (mCMSItemRecyclerView != null && mCMSItemRecyclerView.getAdapter() != null) {
                        // When re-selecting the same position, that row is notified only once.
                        if (oldSelection != currentNoticiaSelected)
                            mCMSItemRecyclerView.getAdapter().notifyItemChanged(oldSelection);

                        if (mCMSItemRecyclerView.getAdapter() != null)
                            mCMSItemRecyclerView.getAdapter().notifyItemChanged(currentNoticiaSelected);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Empty by default
    }

    @Override
    public void setCMSList(CMSList cmsList) {
        // The superclass always receives a filtered copy, never the list passed in.
        super.setCMSList(correctCMSItems(cmsList));
    }

    @Override
    protected void populateCMSList() {
        // Filters again because mCMSList may have been set without going through setCMSList.
        mCMSList = correctCMSItems(mCMSList);

        super.populateCMSList();
    }

    /**
     * Elimina los elementos no soportados en el menú
     */
    private CMSList correctCMSItems(CMSList cmsList) {
        // The copy keeps the source's id and section id, and the source list is not modified. The
        // items themselves are shared, not cloned.
        CMSList nueva = new CMSList(new ArrayList<CMSItem>(), cmsList.getIdSeccion());
        nueva.setId(cmsList.getId());

        for (int i = 0; i < cmsList.size(); i++) {
            if (isCMSItemSoportado(cmsList.get(i))) {
                nueva.add(cmsList.get(i));
            }
        }

        return nueva;
    }

    @Override
    public void sendAnalytics() {
    }

    @Override
    protected Integer[] getHuecosPositions() {
        // This and the next three ad hooks all return null, so the menu supplies no ad positions,
        // list, class or views.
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

    @Override
    protected View getHuecoView(int position, UEAdItem item, ViewGroup container) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // Raw view types 2 and 1 are routed together with the album and opinion header constants.
        // Every other type falls back to the noticia holder.
        if (viewType == TYPE_HEADER_ALBUM || viewType == 2) {
            return onCreateViewHolderAlbumItem(parent, viewType);
        } else if (viewType == TYPE_HEADER_OPINION || viewType == 1) {
            return onCreateViewHolderOpinionItem(parent, viewType);
        } else {
            return onCreateViewHolderNoticiaItem(parent, viewType);
        }
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
        // proporcionar un cue visual para identificar el elemento seleccionado en el menú....
        if (holder instanceof UEPortadillaViewHolder) {
            ((UEPortadillaViewHolder)holder).setActivated(noticiaSeleccionada == position);

        }

        // Activation is set on every bind before super fills the content, so a recycled row that
        // lost the selection is reset to not activated. Holders that are not
        // UEPortadillaViewHolder get no highlight.
        super.onBindViewHolderItem(holder, position, item);
    }

    //<editor-fold desc="LISTA SIMPLE: DEFINICI?N DE HOLDERS">
    @Override
    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup parent, int viewType) {
        // These three factories swap in the menu-specific holder classes for the standard
        // portadilla ones.
        return NoticiaMenuItemViewHolder.onCreate(parent, viewType);
    }

    @Override
    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup parent, int viewType) {
        return OpinionMenuItemViewHolder.onCreate(parent, viewType);
    }

    @Override
    protected AlbumViewHolder onCreateViewHolderAlbumItem(ViewGroup parent, int viewType) {
        return AlbumMenuItemViewHolder.onCreate(parent, viewType);
    }
    //</editor-fold>
}
