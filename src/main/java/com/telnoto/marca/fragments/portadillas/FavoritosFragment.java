/*
 * Shows the user's saved favourite items in a ListView, loading them off the main thread through
 * FavoritosAsyncTask and installing a new adapter whenever a load delivers a list. Tapping a row
 * resolves the item through FavoritosClickAsyncTask, and the result goes to the hosting activity,
 * which must implement OnFavoritosInteractionListener. An edit menu action starts a
 * multi-selection action mode. Its listener keeps favoritosSeleccionados in step with checked rows
 * and the select-all toggle. Deleting writes to DatabaseNoticias and then reloads the list. The
 * loaded list, and the selection while action mode is open, are kept across recreation through the
 * saved-state bundle.
 */
package com.telnoto.marca.fragments.portadillas;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.asyncs.favoritos.FavoritosAsyncTask;
import com.telnoto.marca.asyncs.favoritos.FavoritosClickAsyncTask;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.datatypes.favoritos.FavoritosItem;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.MultiSelectionUtil;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadAdapter;
import com.ue.projects.framework.uecoreeditorial.UEBaseListFragment;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class FavoritosFragment extends UEBaseListFragment implements FavoritosAsyncTask.OnGetFavoritosAsyncTaskListener, FavoritosClickAsyncTask.OnFavoritosClickAsynctTaskListener {


    /**
     * Bundle keys for the loaded list and for the selection. The selection is only written while
     * action mode is open.
     */
    private static final String KEY_FAVORITOS_LIST = "favoritosList";
    private static final String KEY_FAVORITOS_LIST_SELECCIONADOS = "favoritosListSelec";
    /**
     * Last list delivered by a load or restored from state. It stays null until then, and it is
     * the list that selection positions index into.
     */
    private CMSList mFavoritosList;
    /**
     * Items checked during action mode. It is non-null once onViewCreated has run and is emptied
     * whenever action mode ends.
     */
    private CMSList favoritosSeleccionados;
    /**
     * Kept so that starting a new load can cancel the one still running.
     */
    private FavoritosAsyncTask mFavAsync;
    private OnFavoritosInteractionListener mOnFavListener;
    private com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem;
    private Menu menuOptions;
    private ListView mListView;
    private MenuItem mSelectAllItem;
    /**
     * Row view of the most recent tap. The click task's callback does not carry the view, so
     * onFinish reads it from here. If taps overlap, the latest row is used.
     */
    private View mFilaFavorito;
    private static final String ARG_VIEW_ITEM = "viewitem";
    /**
     * Non-null only between onCreateActionMode and the end of action mode. onSaveInstanceState
     * uses it to decide whether to save the selection.
     */
    private ActionMode mActionMode = null;
    /**
     * Status bar colour captured when action mode starts, so it can be put back when the mode is
     * destroyed.
     */
    private int mStatusBarColor;

    /**
     * The menu item travels in the arguments bundle so it survives recreation; onAttach reads it
     * back.
     */
    public static FavoritosFragment newInstance(com.ue.projects.framework.uemenu.datatypes.MenuItem viewItem) {
        FavoritosFragment f = new FavoritosFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIEW_ITEM, viewItem);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favoritos_list, container, false);
        // The list is looked up here so onViewCreated can wire listeners and adapters onto it.
        mListView = v.findViewById(R.id.favoritos_list_recycler);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ListView wraps the adapter in HeaderViewListAdapter when headers or footers exist, so
        // the real adapter is unwrapped first. Section rows are ignored; only item rows start the
        // click task.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            Utils.preventMultiClick(view1);
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof FavoritosListAdapter) {
                FavoritosListAdapter favoritosListAdapter = (FavoritosListAdapter) adapter;
                if (!favoritosListAdapter.isSection(position))
                    onFavoritosClick((FavoritosItem) favoritosListAdapter.getItem(position), view1);
            }

        });
        // Enables the options menu, which shows the edit action.
        setHasOptionsMenu(true);
        if (getActionBar() != null)
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
        setEmptyView(mListView, view);
        // Restored state avoids a reload. On a fresh start the load runs asynchronously, so
        // mFavoritosList is still null below and populate happens later in onFinishGetFavs.
        if (savedInstanceState != null) {
            mFavoritosList = savedInstanceState.getParcelable(KEY_FAVORITOS_LIST);
            favoritosSeleccionados = savedInstanceState.getParcelable(KEY_FAVORITOS_LIST_SELECCIONADOS);
        } else {
            refreshDataChildren();
        }
        if (mFavoritosList != null && getActivity() != null) {
            populate(mFavoritosList);
        }
        // Guarantees a non-null selection even when no selection was saved.
        if (favoritosSeleccionados == null)
            favoritosSeleccionados = new CMSList();
        // The controller's checked state is restored only when a selection came back, because the
        // controller state is saved only while action mode is open.
        MultiSelectionUtil.attachMultiSelectionController(mListView, (AppCompatActivity) getActivity(), multSelectListener);
        if (savedInstanceState != null && favoritosSeleccionados.size() > 0)
            MultiSelectionUtil.getContoller().restoreInstanceState(savedInstanceState);
    }

    @Override
    public void refreshDataChildren() {
        // Every refresh starts a full asynchronous reload.
        launchFavAsyncTask();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a ClassCastException
        // naming the context. The menu item is read from the arguments only once. The host is told
        // about it on each attach, but only when arguments exist.
        try {
            mOnFavListener = (OnFavoritosInteractionListener) context;
            if (getArguments() != null) {
                if (menuItem == null)
                    menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
                mOnFavListener.onFavoritosFragmentAttached(menuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement OnFavoritosInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Detaches the adapter so the list stops referencing it after the fragment leaves its
        // activity.
        if (mListView != null)
            mListView.setAdapter(null);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list is always stored, even when it is null. The selection and controller state are
        // added only while action mode is active.
        outState.putParcelable(KEY_FAVORITOS_LIST, mFavoritosList);
        if (mActionMode != null) {
            outState.putParcelable(KEY_FAVORITOS_LIST_SELECCIONADOS, favoritosSeleccionados);
            MultiSelectionUtil.getContoller().saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 reloads the list; any other code leaves it unchanged.
        if (resultCode == 2) {
            refreshDataChildren();
        }
    }

    @Override
    public void onMenuOpened() {
        super.onMenuOpened();
        // Opening the menu closes any selection mode in progress.
        finishActionMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_favoritos, menu);
        // The menu is kept so the edit item's visibility can be updated later, after loads and
        // deletions.
        menuOptions = menu;
        mostrarOpcionesDelMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the support action mode using the controller's callback. The event counts as
        // handled even when no activity is available.
        if (item.getItemId() == R.id.action_edit_fav) {
            if (getActivity() != null) {
                ((AppCompatActivity) getActivity()).startSupportActionMode(MultiSelectionUtil.getContoller().getCallback());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void launchFavAsyncTask() {
        // Cancels any load still in flight before starting another on the thread-pool executor,
        // passing the context as its parameter.
        if (mFavAsync != null)
            mFavAsync.cancel(true);
        mFavAsync = new FavoritosAsyncTask(this);
        mFavAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());
    }

    @Override
    public void onFinishGetFavs(CMSList favoritosList) {
        // Results are ignored if the fragment is no longer added, or if the list or its items are
        // null. In that case the previous list stays on screen.
        if (isAdded() && favoritosList != null && favoritosList.getCMSListItems() != null) {
            mFavoritosList = favoritosList;
            populate(mFavoritosList);
        }
    }


    private void populate(CMSList favoritosList) {
        // Invalidating the options menu makes onCreateOptionsMenu run again, so the edit item's
        // visibility reflects the new list.
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        // A new adapter is built on every populate. It receives the item list and the classes used
        // for content items and ad slots.
        FavoritosListAdapter mAdapter = new FavoritosListAdapter(getContext(), favoritosList.getCMSListItems(), CMSItem.class, UEAdItem.class);
        if (mListView != null)
            mListView.setAdapter(mAdapter);
    }

    /**
     * Ends the controller's mode if one exists and forgets the current action mode.
     * onDestroyActionMode also resets this field.
     */
    public void finishActionMode() {
        if (MultiSelectionUtil.getContoller() != null) {
            MultiSelectionUtil.getContoller().finish();
        }
        mActionMode = null;
    }


    public void onFavoritosClick(final FavoritosItem favoritosItem, final View filaFavorito) {
        // The row is remembered before the task starts so onFinish can hand it to the host.
        mFilaFavorito = filaFavorito;
        new FavoritosClickAsyncTask(favoritosItem, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());
    }


    @Override
    public void onFinish(CMSItem cmsItem, FavoritosItem favoritosItem) {
        // The host is only called while the fragment is still added, because the task can finish
        // after detach.
        if (isAdded())
            mOnFavListener.onFavoritosIndexClicked(cmsItem, favoritosItem.getItemUrl(), mFilaFavorito);
    }

    private void mostrarOpcionesDelMenu() {
        if (menuOptions != null) {
            // The edit item is visible only when a loaded list has at least one entry.
            MenuItem opcionesEditarFavoritoMenu = menuOptions.findItem(R.id.action_edit_fav);
            opcionesEditarFavoritoMenu.setVisible(mFavoritosList != null && mFavoritosList.size() > 0);
        }
    }


    private void eliminarVariosFavoritos() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The database is opened, the selected items are deleted and the database is closed,
            // all on the calling thread. The list is then reloaded so the screen matches the
            // stored favourites.
            DatabaseNoticias bd = new DatabaseNoticias(fragmentActivity);
            bd.open();
            DatabaseNoticias.deleteFavoritosList(bd, favoritosSeleccionados);
            bd.close();
            mostrarOpcionesDelMenu();
            refreshDataChildren();
        }
    }

    private void mostrarTextoSeleccion(ActionMode mode) {
        // The same count picks the plural form and fills its argument. For example, a selection of
        // 3 uses the quantity form for 3, with 3 as its value.
        if (favoritosSeleccionados != null)
            mode.setTitle(getResources().getQuantityString(R.plurals.favoritos_seleccionados, favoritosSeleccionados.size(), favoritosSeleccionados.size()));
    }


    /**
     * Receives the multi-selection callbacks for the list and keeps favoritosSeleccionados, the
     * adapter's allSelected flag and the select-all menu item consistent with one another.
     */
    private final MultiSelectionUtil.MultiChoiceModeListener multSelectListener = new MultiSelectionUtil.MultiChoiceModeListener() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Sets up the contextual menu and keeps the select-all item for later icon changes.
            // The title starts from the current selection size, and the status bar is switched to
            // the dark primary colour after saving the old one.
            if (getActivity() != null)
                getActivity().getMenuInflater().inflate(R.menu.menu_favoritos_seleccionar_varios, menu);

            mSelectAllItem = menu.findItem(R.id.action_select_all_fav);
            mostrarTextoSeleccion(mode);
            mActionMode = mode;
            mStatusBarColor = getActivity().getWindow().getStatusBarColor();
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int idItem = item.getItemId();
            // Toggles select-all. The selection is cleared first and then either filled with every
            // loaded item or left empty, with the controller's checks cleared. The icon and title
            // then offer the opposite action. notifyDataSetChanged rebinds rows so that
            // populateItem updates their check state.
            if (idItem == R.id.action_select_all_fav) {

                // Se invierte el estado actual del seleccionado
                ((FavoritosListAdapter) mListView.getAdapter()).allSelected = !((FavoritosListAdapter) mListView.getAdapter()).allSelected;
                favoritosSeleccionados.clear();
                int iconResource;
                String titleSeleccionarVarios;
                if (((FavoritosListAdapter) mListView.getAdapter()).allSelected) {

                    favoritosSeleccionados.addAll(mFavoritosList.getCMSListItems());
                    iconResource = R.drawable.ic_select_empty;
                    titleSeleccionarVarios = getString(R.string.fav_deselect_all_items);
                } else {

                    iconResource = R.drawable.ic_select_all;
                    titleSeleccionarVarios = getString(R.string.fav_select_all_items);
                    MultiSelectionUtil.getContoller().clearItemsChecked();
                }
                changeSelectMenuIcon(iconResource, titleSeleccionarVarios);
                mostrarTextoSeleccion(mode);
                ((FavoritosListAdapter) mListView.getAdapter()).notifyDataSetChanged();

            } else if (idItem == R.id.action_rem_fav) {
                // Deletion must run before finish, because finishing triggers onDestroyActionMode,
                // which empties the selection that the delete reads.
                eliminarVariosFavoritos();
                mode.finish();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            MultiSelectionUtil.getContoller().clearItemsChecked();
            favoritosSeleccionados.clear();
            mActionMode = null;
            ((FavoritosListAdapter) mListView.getAdapter()).allSelected = false;
            ((FavoritosListAdapter) mListView.getAdapter()).notifyDataSetChanged();
            if (getActivity() != null) {
                getActivity().getWindow().setStatusBarColor(mStatusBarColor);
            }
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long reid, boolean checked) {
            // Ajustamos la posición a la posición real del dato
            position = ((FavoritosListAdapter) mListView.getAdapter()).getOriginalItemPosition(position);
            if (position >= 0 && position <= mListView.getAdapter().getCount() && mFavoritosList != null &&
                    favoritosSeleccionados != null && favoritosSeleccionados.getCMSListItems() != null) {
                if (checked) {
                    // The contains check stops an item from being added twice when the same row is
                    // checked again.
                    if (!favoritosSeleccionados.getCMSListItems().contains(mFavoritosList.get(position))) {
                        favoritosSeleccionados.add(mFavoritosList.get(position));
                    }
                } else {
                    if (favoritosSeleccionados.getCMSListItems().contains(mFavoritosList.get(position))) {
                        // Unchecking one item while everything was selected drops the select-all
                        // flag and changes the menu title back to select all.
                        favoritosSeleccionados.remove(mFavoritosList.get(position));
                        // Al desmarcar uno cuando estaban todos marcados se cambia el icono
                        if (((FavoritosListAdapter) mListView.getAdapter()).allSelected) {
                            changeSelectMenuIcon(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.fav_select_all_items));
                            ((FavoritosListAdapter) mListView.getAdapter()).allSelected = false;
                        }
                    }
                }
                // The title is updated after every check change, so it always shows the current
                // count.
                mostrarTextoSeleccion(actionMode);

                // Por si se seleccionan a mano todos por el usuario
                if (favoritosSeleccionados.size() == mFavoritosList.size() && mFavoritosList.size() > 0) {
                    changeSelectMenuIcon(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.fav_deselect_all_items));
                    ((FavoritosListAdapter) mListView.getAdapter()).allSelected = true;
                }
            }
        }

        // Relies on mSelectAllItem having been set in onCreateActionMode.
        private void changeSelectMenuIcon(int selecIconIdRes, String selectAllTitle) {
            if (getActivity() != null) {
                mSelectAllItem.setIcon(ContextCompat.getDrawable(getActivity(), selecIconIdRes));
                mSelectAllItem.setTitle(selectAllTitle);
            }
        }
    };

    @Override
    public void onDestroy() {
        if (menuOptions != null) {
            // Clears the kept menu when the fragment is destroyed.
            menuOptions.clear();
        }
        super.onDestroy();
    }

    /**
     * Builds a vertical divider using the portadilla drawable. It returns null when there is no
     * context, and it throws if the drawable cannot be loaded.
     */
    private RecyclerView.ItemDecoration getItemDecorator() {
        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_portadilla);
            Objects.requireNonNull(dividerDrawable);
            dividerItemDecoration.setDrawable(dividerDrawable);
            return dividerItemDecoration;
        }
        return null;
    }

    /**
     * Sectioned adapter for the favourites. Because isTheSameSection always returns true, all
     * items fall under a single section. Ad slots produce no view.
     */
    private class FavoritosListAdapter extends SectionablePublicidadAdapter<CMSItem, UEAdItem> {

        /**
         * True while the whole list is selected. populateItem reads it to check every row, and the
         * action-mode listener sets and clears it.
         */
        private boolean allSelected = false;

        private FavoritosListAdapter(Context context, final List<CMSItem> arrayList, Class<CMSItem> cmsClass, Class<UEAdItem> huecoClass) {
            super(context, R.id.text, arrayList, cmsClass, huecoClass);
        }

        @Override
        public boolean isTheSameSection(CMSItem section1, CMSItem section2) {
            return true;
        }

        @Override
        public View getItemView(int position, int dataPosition, CMSItem cmsItem, View itemView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing itemView, so binding always
            // starts from a fresh layout.
            itemView = getInflater().inflate(R.layout.favoritos_noticia_item, parent, false);
            if (itemView != null)
                populateItem(position, ((FavoritosItem) cmsItem), itemView);

            return itemView;
        }

        @Override
        public View getSectionView(int section, final CMSItem cmsSection, View sectionView, ViewGroup parent) {
            // A section view is inflated only when none is offered for reuse.
            if (sectionView == null) {
                sectionView = createViewSection(parent);
            }
            return sectionView;
        }

        @Override
        public View getHuecoView(int position, final UEAdItem adItem, ViewGroup parent) {
            return null;
        }

        @Override
        public void resumeHueco(View viewHueco) {

        }

        @Override
        public void pauseHueco(View viewHueco) {

        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Tells the base adapter how many view types it must handle.
         */
        @Override
        public int getViewTypeCountCustomization() {
            return 3;
        }

        private void populateItem(int position, final FavoritosItem favoritosItem, View rowView) {
            // The ListView's check state is set before binding, so it follows either the
            // select-all flag or membership in the selection.
            if (allSelected)
                mListView.setItemChecked(position, true);
            else
                mListView.setItemChecked(position, favoritosSeleccionados.contains(favoritosItem));
            ImageView imageView = rowView.findViewById(R.id.ue_cms_list_item_image);
            final TextView cintillo = rowView.findViewById(R.id.portadilla_item_section_text);
            TextView title = rowView.findViewById(R.id.ue_cms_list_item_title);
            TextView favoritosItemDate = rowView.findViewById(R.id.favoritos_item_date);
            final ImageView imageIcon = rowView.findViewById(R.id.ue_cms_list_item_image_icon);
            View imageViewContainer = rowView.findViewById(R.id.ue_cms_list_item_imagen_container);

            if (imageViewContainer != null)
                imageViewContainer.setVisibility(View.VISIBLE);

            if (imageView != null) {
                // Image choice, in order: the multimedia URL when present; otherwise a Kaltura
                // thumbnail for videos that have a Kaltura id; otherwise the image is hidden.
                if (!TextUtils.isEmpty(favoritosItem.getMultimediaUrl())) {

                    imageView.setVisibility(View.VISIBLE);
                    //Cargando imagen multimedia del favorito
                    UEImageLoader.Companion.loadImage(getContext(), favoritosItem.getMultimediaUrl(), imageView, 800,
                            ContextCompat.getDrawable(getContext(), R.drawable.load_drawable), new ImageListener() {
                                @Override
                                public void onSuccess() {
                                    // After a successful load, the overlay icon shows video for
                                    // videos, albums for the "album" type, and is hidden for
                                    // anything else.
                                    if (favoritosItem.hasVideo()) {
                                        if (imageIcon != null) {
                                            imageIcon.setImageResource(R.drawable.ic_video);
                                            imageIcon.setVisibility(View.VISIBLE);
                                        }
                                    } else if (TextUtils.equals(favoritosItem.getType(), "album")) {
                                        if (imageIcon != null) {
                                            imageIcon.setImageResource(R.drawable.ic_albumes);
                                            imageIcon.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (imageIcon != null)
                                            imageIcon.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError() {
                                    // A failed multimedia load hides the whole image container,
                                    // not just the image.
                                    if (imageViewContainer != null) {
                                        imageViewContainer.setVisibility(View.GONE);
                                    }
                                }
                            });
                } else if (favoritosItem.hasVideo() && !TextUtils.isEmpty(favoritosItem.getKalturaId())) {
                    //Descargando miniatura de kaltura
                    imageView.setVisibility(View.VISIBLE);
                    // The thumbnail is requested at the list image dimensions, converted to
                    // pixels.
                    int width = getResources().getDimensionPixelSize(R.dimen.noticias_list_image_width);
                    int height = getResources().getDimensionPixelSize(R.dimen.noticias_list_image_height);

                    String kalturaUrl = UtilsKaltura.generateImagenURLPXKaltura(favoritosItem.getKalturaId(), width, height);
                    // If no Kaltura URL can be built, the image view is left visible but nothing
                    // is loaded into it.
                    if (!TextUtils.isEmpty(kalturaUrl)) {
                        UEImageLoader.Companion.loadImage(getContext(), kalturaUrl, imageView, 800,
                                ContextCompat.getDrawable(getContext(), R.drawable.load_drawable), new ImageListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (imageIcon != null) {
                                            imageIcon.setImageResource(R.drawable.ic_video);
                                            imageIcon.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                if (imageViewContainer != null) {
                    imageViewContainer.setVisibility(View.GONE);
                }
            }

            if (cintillo != null) {
                // The cintillo falls back to the section name when it is empty. The text is
                // upper-cased, rendered as HTML, and hidden when it ends up empty.
                String text = TextUtils.isEmpty(favoritosItem.getCintillo()) ? favoritosItem.getSectionName() : favoritosItem.getCintillo();
                if (text != null)
                    text = text.toUpperCase();
                if (!TextUtils.isEmpty(text)) {
                    cintillo.setVisibility(View.VISIBLE);
                    cintillo.setText(Html.fromHtml(text));
                } else
                    cintillo.setVisibility(View.GONE);
            }

            if (title != null) {
                title.setText(Html.fromHtml(favoritosItem.getTitulo()));
            }

            if (favoritosItemDate != null) {
                // The date is shown, formatted as dd/MM/yyyy, only when a publish date is present;
                // otherwise the view is hidden.
                if (!TextUtils.isEmpty(favoritosItem.getPublishedAt())) {
                    favoritosItemDate.setVisibility(View.VISIBLE);
                    String fecha = favoritosItem.getFormatPublishedAt("dd/MM/yyyy");
                    favoritosItemDate.setText(fecha);
                } else
                    favoritosItemDate.setVisibility(View.GONE);
            }

        }

        private View createViewSection(ViewGroup parent) {
            return getInflater().inflate(R.layout.favoritos_noticias_section_item, parent, false);
        }


    }

    /**
     * Contract the hosting activity must implement: it is told on attach which menu item opened
     * the screen, and it receives the resolved item, its URL and the tapped row.
     */
    public interface OnFavoritosInteractionListener {

        void onFavoritosFragmentAttached(com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem);

        void onFavoritosIndexClicked(CMSItem cmsItem, String itemUrl, View imageFav);
    }

}
