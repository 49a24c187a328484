/*
 * Shows the user's saved favourite items in a list that is loaded from a local database on a
 * background task and drawn through a sectioned adapter. Tapping a row reloads the full item from
 * the database, using parser rules fetched over the network, and hands it to the host activity,
 * which must implement OnFavoritosInteractionListener. An edit menu action starts a
 * multi-selection action mode. In that mode checked rows are collected in favoritosSeleccionados,
 * a select-all action toggles every row, and a delete action removes the selection and reloads the
 * list. The loaded list is always kept in the instance-state bundle, and the selection is kept
 * there only while the action mode is active.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UEBaseListFragment;
import com.ue.projects.framework.videos.utils.UtilsKaltura;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.database.favoritos.DatabaseNoticias;
import tv.obs.ovp.android.AMXGEN.datatypes.favoritos.FavoritosItem;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.MultiSelectionUtil;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * mFavoritosList holds the rows the adapter shows, and favoritosSeleccionados holds the subset of
 * those same item objects that the user has checked; the adapter reads both when it binds rows.
 */
public class FavoritosFragment extends UEBaseListFragment {
    /**
     * Argument key under which newInstance stores the menu item; onAttach reads it back.
     */
    private static final String ARG_VIEW_ITEM = "viewitem";
    /**
     * View type codes returned by getItemViewTypeCustomization for album, noticia and any other
     * typed item; getViewTypeCountCustomization reports three custom types to match them.
     */
    public static final int FAVORITOS_ALBUM_TYPE = -2;
    public static final int FAVORITOS_NOTICIA_TYPE = -1;
    public static final int FAVORITOS_OPINION_TYPE = -3;
    /**
     * Bundle keys; the selection key is written only while an action mode is active, and
     * onViewCreated restores controller state only when a non-empty selection came back.
     */
    private static final String KEY_FAVORITOS_LIST = "favoritosList";
    private static final String KEY_FAVORITOS_LIST_SELECCIONADOS = "favoritosListSelec";
    /**
     * Created empty in onViewCreated when nothing was restored, so the action-mode callbacks and
     * populateItem can dereference it after that point.
     */
    private CMSList favoritosSeleccionados;
    /**
     * The load currently in flight; launchFavAsyncTask cancels it before starting another, so an
     * older load cannot deliver its result after a newer one.
     */
    private FavoritosAsyncTask mFavAsync;
    /**
     * Null until the first load finishes or a saved list is restored.
     */
    private CMSList mFavoritosList;
    private ListView mListView;
    private OnFavoritosInteractionListener mOnFavListener;
    /**
     * Captured in onCreateActionMode; changeSelectMenuIcon uses it to swap the icon and title.
     */
    private MenuItem mSelectAllItem;
    /**
     * Status bar colour saved when the action mode starts and put back when it ends, on Lollipop
     * and later.
     */
    private int mStatusBarColor;
    private com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem;
    private Menu menuOptions;
    /**
     * Non-null only while the selection action mode is shown; onSaveInstanceState uses it to
     * decide whether to save the selection.
     */
    private ActionMode mActionMode = null;

    /**
     * Drives the multi-selection action mode: it keeps favoritosSeleccionados in step with checked
     * rows, updates the title count and keeps the adapter's allSelected flag consistent with the
     * selection.
     */
    private MultiSelectionUtil.MultiChoiceModeListener multipleSelectionListenerMultiChoiceModeListener = new MultiSelectionUtil.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
            // Translates the list position into an index in mFavoritosList, because the sectioned
            // adapter's list positions need not match data indices one to one.
            int originalItemPosition = ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).getOriginalItemPosition(position);
            // Skips the event when the mapped index is negative or when either list is not yet
            // available.
            if (originalItemPosition >= 0 && originalItemPosition <= FavoritosFragment.this.mListView.getAdapter().getCount() && FavoritosFragment.this.mFavoritosList != null && FavoritosFragment.this.favoritosSeleccionados != null) {
                if (checked) {
                    // The contains check prevents duplicates when a row that is already selected
                    // is reported as checked again, for example after populateItem re-checks rows
                    // on rebind.
                    if (!FavoritosFragment.this.favoritosSeleccionados.getCMSList().contains(FavoritosFragment.this.mFavoritosList.get(originalItemPosition))) {
                        FavoritosFragment.this.favoritosSeleccionados.add(FavoritosFragment.this.mFavoritosList.get(originalItemPosition));
                    }
                } else if (FavoritosFragment.this.favoritosSeleccionados.getCMSList().contains(FavoritosFragment.this.mFavoritosList.get(originalItemPosition))) {
                    FavoritosFragment.this.favoritosSeleccionados.remove(FavoritosFragment.this.mFavoritosList.get(originalItemPosition));
                    // Unchecking any single row while everything was selected clears allSelected,
                    // so the next tap on the select-all action selects all items again.
                    if (((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected) {
                        changeSelectMenuIcon(android.R.drawable.ic_menu_close_clear_cancel, FavoritosFragment.this.getString(R.string.fav_select_all_items));
                        ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected = false;
                    }
                }
                FavoritosFragment.this.mostrarTextoSeleccion(actionMode);
                // Selecting the last unchecked row by hand also counts as select-all. For example,
                // with 3 favourites, checking the third makes the sizes 3 == 3, so allSelected
                // becomes true; the size > 0 test stops an empty list from matching.
                if (FavoritosFragment.this.favoritosSeleccionados.size() == FavoritosFragment.this.mFavoritosList.size() && FavoritosFragment.this.mFavoritosList.size() > 0) {
                    changeSelectMenuIcon(android.R.drawable.ic_menu_close_clear_cancel, FavoritosFragment.this.getString(R.string.fav_deselect_all_items));
                    ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected = true;
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // mSelectAllItem must be captured here because the checked-state and click callbacks
            // change its icon through changeSelectMenuIcon.
            FavoritosFragment.this.getActivity().getMenuInflater().inflate(R.menu.menu_favoritos_seleccionar_varios, menu);
            FavoritosFragment.this.mSelectAllItem = menu.findItem(R.id.action_select_all_fav);
            FavoritosFragment.this.mostrarTextoSeleccion(actionMode);
            // Recorded so that onSaveInstanceState knows to persist the selection and the
            // controller state.
            FavoritosFragment.this.mActionMode = actionMode;
            // Only Lollipop and later let the window recolour its status bar, so the colour is
            // saved and replaced only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FavoritosFragment.this.mStatusBarColor = FavoritosFragment.this.getActivity().getWindow().getStatusBarColor();
                FavoritosFragment.this.getActivity().getWindow().setStatusBarColor(FavoritosFragment.this.getResources().getColor(R.color.colorPrimaryDark));
                return true;
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // The delete action falls through to the bottom, the select-all action toggles, and
            // any other id is consumed with no effect.
            if (menuItem.getItemId() != R.id.action_rem_fav) {
                if (menuItem.getItemId() != R.id.action_select_all_fav) {
                    return true;
                }
                ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected = !((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected;
                FavoritosFragment.this.favoritosSeleccionados.clear();
                if (((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected) {
                    FavoritosFragment.this.favoritosSeleccionados.addAll(FavoritosFragment.this.mFavoritosList.getCMSList());
                    changeSelectMenuIcon(R.drawable.ic_select_empty, FavoritosFragment.this.getString(R.string.fav_deselect_all_items));
                } else {
                    changeSelectMenuIcon(R.drawable.ic_select_all, FavoritosFragment.this.getString(R.string.fav_select_all_items));
                    // Deselecting also clears the controller's checked rows; notifyDataSetChanged
                    // then rebinds the rows, so populateItem reapplies the check state from
                    // allSelected and favoritosSeleccionados.
                    MultiSelectionUtil.getContoller().clearItemsChecked();
                }
                FavoritosFragment.this.mostrarTextoSeleccion(actionMode);
                ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).notifyDataSetChanged();
                return true;
            }
            // Deletion must happen before finish(), because finishing calls onDestroyActionMode,
            // which clears favoritosSeleccionados.
            FavoritosFragment.this.eliminarVariosFavoritos();
            actionMode.finish();
            return true;
        }

        // Uses the theme-aware getDrawable overload on Lollipop and later and the older
        // single-argument overload below that.
        private void changeSelectMenuIcon(int iconRes, String title) {
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = FavoritosFragment.this.getResources().getDrawable(iconRes, FavoritosFragment.this.getActivity().getTheme());
            } else {
                drawable = FavoritosFragment.this.getResources().getDrawable(iconRes);
            }
            FavoritosFragment.this.mSelectAllItem.setIcon(drawable);
            FavoritosFragment.this.mSelectAllItem.setTitle(title);
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Resets all selection state: the controller's checks, the selected items, the
            // action-mode reference and the select-all flag. It then rebinds the rows so that no
            // row stays checked.
            MultiSelectionUtil.getContoller().clearItemsChecked();
            FavoritosFragment.this.favoritosSeleccionados.clear();
            FavoritosFragment.this.mActionMode = null;
            ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).allSelected = false;
            ((FavoritosListAdapter) FavoritosFragment.this.mListView.getAdapter()).notifyDataSetChanged();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FavoritosFragment.this.getActivity().getWindow().setStatusBarColor(FavoritosFragment.this.mStatusBarColor);
            }
        }
    };

    /**
     * The host activity must implement this; onAttach casts the context to it and fails otherwise.
     */
    public interface OnFavoritosInteractionListener {
        void onFavoritosFragmentAttached(com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem);

        /**
         * Receives the item reloaded from the database together with the stored URL and the tapped
         * view.
         */
        void onFavoritosIndexClicked(CMSItem cMSItem, String itemUrl, View view);
    }

    /**
     * Stores the menu item in the fragment arguments so that it survives recreation; onAttach
     * reads it back and reports it to the host.
     */
    public static FavoritosFragment newInstance(com.ue.projects.framework.uemenu.datatypes.MenuItem menuItem) {
        FavoritosFragment favoritosFragment = new FavoritosFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_VIEW_ITEM, menuItem);
        favoritosFragment.setArguments(bundle);
        return favoritosFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_favoritos_list, viewGroup, false);
        this.mListView = (ListView) rootView.findViewById(R.id.favoritos_list_recycler);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Unwraps a HeaderViewListAdapter when the list has one, ignores section rows, and passes
        // item rows to onFavoritosClick for the detail load.
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                Adapter adapter = adapterView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof FavoritosListAdapter) {
                    FavoritosListAdapter favoritosListAdapter = (FavoritosListAdapter) adapter;
                    if (!favoritosListAdapter.isSection(position)) {
                        FavoritosFragment.this.onFavoritosClick(FavoritosFragment.this.getActivity(), (FavoritosItem) favoritosListAdapter.getItem(position), itemView);
                    }
                }
            }
        });
        // Needed so that onCreateOptionsMenu runs and the edit action appears.
        setHasOptionsMenu(true);
        if (getActionBar() != null) {
            getActionBar().setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
        }
        setEmptyView(this.mListView, view);
        // With saved state, both lists come from the bundle and no database load starts; otherwise
        // a background load begins, and its onPostExecute calls populate.
        if (bundle != null) {
            this.mFavoritosList = (CMSList) bundle.getParcelable(KEY_FAVORITOS_LIST);
            this.favoritosSeleccionados = (CMSList) bundle.getParcelable(KEY_FAVORITOS_LIST_SELECCIONADOS);
        } else {
            refreshDataChildren();
        }
        // A restored list is shown right away; populate needs the activity for the adapter and for
        // invalidating the menu.
        if (this.mFavoritosList != null && getActivity() != null) {
            populate(this.mFavoritosList);
        }
        // The selection is absent on first creation and whenever no action mode was active at save
        // time.
        if (this.favoritosSeleccionados == null) {
            this.favoritosSeleccionados = new CMSList();
        }
        // Attached after favoritosSeleccionados exists, because the multi-choice callbacks
        // dereference it.
        MultiSelectionUtil.attachMultiSelectionController(new MultiSelectionUtil.OnMultiSelectionListener() {
            @Override
            public Context getContext() {
                return FavoritosFragment.this.getActivity();
            }

            @Override
            public ListView getListView() {
                return FavoritosFragment.this.mListView;
            }
        }, this.multipleSelectionListenerMultiChoiceModeListener);
        // Restores the controller's checked rows only when a non-empty selection was saved, which
        // happens only if an action mode was active.
        if (bundle != null && this.favoritosSeleccionados.size() > 0) {
            MultiSelectionUtil.getContoller().restoreInstanceState(bundle);
        }
    }

    @Override
    public void refreshDataChildren() {
        // Every refresh reloads the full list from the database.
        launchFavAsyncTask();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener interface causes a ClassCastException,
            // which is rethrown with a message naming the interface.
            this.mOnFavListener = (OnFavoritosInteractionListener) context;
            if (getArguments() != null) {
                // Reads the argument only once; on a later attach the existing menu item is reused
                // and reported again.
                if (this.menuItem == null) {
                    this.menuItem = (com.ue.projects.framework.uemenu.datatypes.MenuItem) getArguments().getParcelable(ARG_VIEW_ITEM);
                }
                this.mOnFavListener.onFavoritosFragmentAttached(this.menuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFavoritosInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        if (this.mListView != null) {
            // Detaches the adapter, an inner class that holds the fragment and the context, from
            // the list view before the fragment leaves its activity.
            this.mListView.setAdapter(null);
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The list is always saved; the selection and the controller state are saved only while an
        // action mode is active, which matches the restore check in onViewCreated.
        bundle.putParcelable(KEY_FAVORITOS_LIST, this.mFavoritosList);
        if (this.mActionMode != null) {
            bundle.putParcelable(KEY_FAVORITOS_LIST_SELECCIONADOS, this.favoritosSeleccionados);
            MultiSelectionUtil.getContoller().saveInstanceState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 2 triggers a reload; any other result leaves the current list in place.
        if (resultCode == 2) {
            refreshDataChildren();
        }
    }

    @Override
    public void onMenuOpened() {
        super.onMenuOpened();
        // Opening the menu ends any running selection action mode.
        finishActionMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Keeps the menu so that mostrarOpcionesDelMenu can toggle the edit action later.
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.menu_favoritos, menu);
            this.menuOptions = menu;
            mostrarOpcionesDelMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_edit_fav) {
            return super.onOptionsItemSelected(menuItem);
        }
        ((AppCompatActivity) getActivity()).startSupportActionMode(MultiSelectionUtil.getContoller().getCallback());
        return true;
    }

    private void launchFavAsyncTask() {
        // Cancelling stops the old task's onPostExecute from running, so only the latest load can
        // replace mFavoritosList.
        if (this.mFavAsync != null) {
            this.mFavAsync.cancel(true);
        }
        this.mFavAsync = new FavoritosAsyncTask();
        this.mFavAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void populate(CMSList cMSList) {
        // Invalidating the options menu rebuilds it through onCreateOptionsMenu, so the edit
        // action's visibility follows the new list size.
        getActivity().invalidateOptionsMenu();
        // A new adapter is built for each loaded list and wraps the list's backing items directly.
        FavoritosListAdapter favoritosListAdapter = new FavoritosListAdapter(getActivity(), cMSList.getCMSList(), CMSItem.class, UEAdItem.class);
        if (this.mListView != null) {
            this.mListView.setAdapter(favoritosListAdapter);
        }
    }

    /**
     * Ends any action mode through the controller if one is attached, and clears the reference
     * whether or not one was running.
     */
    public void finishActionMode() {
        if (MultiSelectionUtil.getContoller() != null) {
            MultiSelectionUtil.getContoller().finish();
        }
        this.mActionMode = null;
    }

    /**
     * Loads the full item off the main thread, then reports it to the host on the main thread, but
     * only if the fragment is still added.
     */
    public void onFavoritosClick(final Activity activity, final FavoritosItem favoritosItem, final View view) {
        new AsyncTask<Void, Void, CMSItem>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected CMSItem doInBackground(Void... voidArr) {
                // Fetches the parser rules JSON through Connections with a volatile cache and a
                // modification-time check; getFavItem needs these rules to rebuild the stored
                // item.
                String parserRulesJson = Connections.getJSONFromURLConnection(FavoritosFragment.this.getContext(), "https://apps.example/reglas/parser_cronicas_android_v2.json", CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
                DatabaseNoticias databaseNoticias = new DatabaseNoticias(FavoritosFragment.this.getActivity());
                databaseNoticias.open();
                CMSItem favItem = databaseNoticias.getFavItem(favoritosItem.getId(), parserRulesJson);
                databaseNoticias.close();
                return favItem;
            }

            @Override
            protected void onPostExecute(CMSItem cMSItem) {
                super.onPostExecute(cMSItem);
                // Skips the callback if the fragment was removed while the load was running.
                if (FavoritosFragment.this.isAdded()) {
                    FavoritosFragment.this.mOnFavListener.onFavoritosIndexClicked(cMSItem, favoritosItem.getItemUrl(), view);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    /**
     * The edit action is shown only when at least one favourite is loaded; nothing happens before
     * the menu has been created.
     */
    private void mostrarOpcionesDelMenu() {
        if (this.menuOptions != null) {
            if (this.mFavoritosList != null && this.mFavoritosList.size() > 0) {
                this.menuOptions.findItem(R.id.action_edit_fav).setVisible(true);
            } else {
                this.menuOptions.findItem(R.id.action_edit_fav).setVisible(false);
            }
        }
    }

    /**
     * Runs the database delete on the calling thread, which is the action-mode click handler. At
     * this point mostrarOpcionesDelMenu still sees the old list; the menu is updated again when
     * the reload's populate invalidates it.
     */
    private void eliminarVariosFavoritos() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DatabaseNoticias databaseNoticias = new DatabaseNoticias(activity);
            databaseNoticias.open();
            DatabaseNoticias.deleteFavoritosList(databaseNoticias, this.favoritosSeleccionados);
            databaseNoticias.close();
            mostrarOpcionesDelMenu();
            refreshDataChildren();
        }
    }

    /**
     * Sets a pluralised title from the selection size; for example, two selected items pick the
     * plural form for 2 and fill in the count 2.
     */
    private void mostrarTextoSeleccion(ActionMode actionMode) {
        if (this.favoritosSeleccionados != null) {
            actionMode.setTitle(getResources().getQuantityString(R.plurals.favoritos_seleccionados, this.favoritosSeleccionados.size(), Integer.valueOf(this.favoritosSeleccionados.size())));
        }
    }

    @Override
    public void onDestroy() {
        // Empties the stored options menu before the fragment is destroyed.
        if (this.menuOptions != null) {
            this.menuOptions.clear();
        }
        super.onDestroy();
    }

    /**
     * Reads the whole favourites list in the background using the application context. It returns
     * null if the fragment is no longer attached, and the finally block closes the database even
     * if the read throws.
     */
    private class FavoritosAsyncTask extends AsyncTask<Void, Void, CMSList> {
        @Override
        protected CMSList doInBackground(Void... voidArr) {
            if (FavoritosFragment.this.getActivity() != null) {
                DatabaseNoticias databaseNoticias = new DatabaseNoticias(FavoritosFragment.this.getActivity().getApplicationContext());
                databaseNoticias.open();
                try {
                    return DatabaseNoticias.getFavList(databaseNoticias);
                } finally {
                    databaseNoticias.close();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(CMSList cMSList) {
            super.onPostExecute(cMSList);
            // A null result, or one without a backing list, leaves the previous list and adapter
            // in place.
            if (FavoritosFragment.this.isAdded() && cMSList != null && cMSList.getCMSList() != null) {
                FavoritosFragment.this.mFavoritosList = cMSList;
                FavoritosFragment.this.populate(cMSList);
            }
        }
    }

    /**
     * Binds favourite items to rows, picks a layout by item type and reflects the fragment's
     * selection state in each row's checked state; it provides no ad views.
     */
    private class FavoritosListAdapter extends SectionablePublicidadAdapter<CMSItem, UEAdItem> {
        /**
         * When true, populateItem checks every row regardless of what favoritosSeleccionados
         * contains.
         */
        private boolean allSelected = false;
        private SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        @Override
        public void pauseHueco(View view) {
        }

        @Override
        public void resumeHueco(View view) {
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reports every pair of items as belonging to the same section.
         */
        @Override
        public boolean isTheSameSection(CMSItem previous, CMSItem item) {
            return true;
        }

        public FavoritosListAdapter(Context context, List<CMSItem> list, Class<CMSItem> cls, Class<UEAdItem> cls2) {
            super(context, R.id.text, list, cls, cls2);
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // An item that is null or has an empty type gets the base adapter's type. Otherwise
            // "album" maps to -2 and "noticia" maps to -1; any other non-empty type maps to -3.
            if (getItem(position) == null || TextUtils.isEmpty(((CMSItem) getItem(position)).getType())) {
                return super.getItemViewTypeCustomization(position);
            }
            if (TextUtils.equals(((CMSItem) getItem(position)).getType(), "album")) {
                return FavoritosFragment.FAVORITOS_ALBUM_TYPE;
            }
            if (TextUtils.equals(((CMSItem) getItem(position)).getType(), "noticia")) {
                return FavoritosFragment.FAVORITOS_NOTICIA_TYPE;
            }
            return FavoritosFragment.FAVORITOS_OPINION_TYPE;
        }

        @Override
        public View getItemView(int position, int dataPosition, CMSItem cMSItem, View view, ViewGroup viewGroup) {
            // Inflates a layout only when no recycled view is given; opinion and noticia items
            // share the noticia layout. When the type matches none of the three codes, nothing is
            // inflated and the row is left unpopulated.
            if (view == null) {
                int itemViewTypeCustomization = getItemViewTypeCustomization(position);
                if (itemViewTypeCustomization != FavoritosFragment.FAVORITOS_OPINION_TYPE) {
                    if (itemViewTypeCustomization != FavoritosFragment.FAVORITOS_ALBUM_TYPE) {
                        if (itemViewTypeCustomization == FavoritosFragment.FAVORITOS_NOTICIA_TYPE) {
                            view = getInflater().inflate(R.layout.favoritos_noticia_item, viewGroup, false);
                        }
                    } else {
                        view = getInflater().inflate(R.layout.favoritos_album_item, viewGroup, false);
                    }
                } else {
                    view = getInflater().inflate(R.layout.favoritos_noticia_item, viewGroup, false);
                }
            }
            if (view != null) {
                populateItem(position, (FavoritosItem) cMSItem, view);
            }
            return view;
        }

        @Override
        public View getHuecoView(int position, UEAdItem uEAdItem, ViewGroup viewGroup) {
            // No ad view is produced for any ad entry.
            return null;
        }

        @Override
        public View getSectionView(int section, CMSItem cMSItem, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = createViewSection(viewGroup);
            }
            populateSection(view, cMSItem);
            return view;
        }

        /**
         * Sets the row's checked state from allSelected or from membership in
         * favoritosSeleccionados, so rebinding after notifyDataSetChanged keeps the checks in step
         * with the selection.
         */
        protected void populateItem(int position, FavoritosItem favoritosItem, View view) {
            if (this.allSelected) {
                FavoritosFragment.this.mListView.setItemChecked(position, true);
            } else if (FavoritosFragment.this.favoritosSeleccionados.contains(favoritosItem)) {
                FavoritosFragment.this.mListView.setItemChecked(position, true);
            } else {
                FavoritosFragment.this.mListView.setItemChecked(position, false);
            }
            final ImageView imageView = (ImageView) view.findViewById(R.id.ue_cms_list_item_image);
            TextView sectionTextView = (TextView) view.findViewById(R.id.portadilla_item_section_text);
            TextView titleTextView = (TextView) view.findViewById(R.id.ue_cms_list_item_title);
            TextView dateTextView = (TextView) view.findViewById(R.id.favoritos_item_date);
            final ImageView iconImageView = (ImageView) view.findViewById(R.id.ue_cms_list_item_image_icon);
            final View imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
            if (imageContainer != null) {
                imageContainer.setVisibility(View.VISIBLE);
            }
            // The colour looked up from the section name tints the section label below.
            final int color = getContext().getResources().getColor(Utils.getColorFromSection(favoritosItem.getSectionName()));
            if (imageView != null) {
                // Image source priority: the item's multimedia URL first, then a Kaltura thumbnail
                // sized from the list image dimensions when the item has a video and an id, and
                // otherwise no image.
                if (!TextUtils.isEmpty(favoritosItem.getMultimediaUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    UEImageLoader.loadImage(getContext(), favoritosItem.getMultimediaUrl(), imageView, 800, FavoritosFragment.this.getResources().getDrawable(R.drawable.load_drawable), new ImageListener() {
                        @Override
                        public void onError() {
                            // A failed load hides the whole image container, not only the image.
                            imageContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess() {
                            // The video icon takes precedence over the album icon; other items
                            // hide the overlay icon.
                            if (favoritosItem.hasVideo()) {
                                if (iconImageView != null) {
                                    iconImageView.setImageResource(R.drawable.ic_icon_video);
                                    iconImageView.setVisibility(View.VISIBLE);
                                }
                            } else if (TextUtils.equals(favoritosItem.getType(), "album")) {
                                if (iconImageView != null) {
                                    iconImageView.setImageResource(R.drawable.ic_albumes);
                                    iconImageView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (iconImageView != null) {
                                    iconImageView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else if (favoritosItem.hasVideo() && !TextUtils.isEmpty(favoritosItem.getKalturaId())) {
                    Activity activity = FavoritosFragment.this.getActivity();
                    imageView.setVisibility(View.VISIBLE);
                    UEImageLoader.loadImage(getContext(), UtilsKaltura.generateImagenURLPXKaltura(favoritosItem.getKalturaId(), activity.getResources().getDimensionPixelSize(R.dimen.noticias_list_image_width), activity.getResources().getDimensionPixelSize(R.dimen.noticias_list_image_height)), imageView, 800, FavoritosFragment.this.getResources().getDrawable(R.drawable.load_drawable), new ImageListener() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onSuccess() {
                            if (iconImageView != null) {
                                iconImageView.setImageResource(R.drawable.ic_icon_video);
                                iconImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else if (imageContainer != null) {
                imageContainer.setVisibility(View.GONE);
            }
            if (sectionTextView != null) {
                // Uses the cintillo when it is present and falls back to the section name,
                // uppercased in either case and rendered as HTML.
                String cintillo = TextUtils.isEmpty(favoritosItem.getCintillo()) ? favoritosItem.getSectionName().toUpperCase() : favoritosItem.getCintillo().toUpperCase();
                if (!TextUtils.isEmpty(cintillo)) {
                    sectionTextView.setVisibility(View.VISIBLE);
                    sectionTextView.setText(Html.fromHtml(cintillo));
                    sectionTextView.setTextColor(color);
                } else {
                    sectionTextView.setVisibility(View.GONE);
                }
            }
            if (titleTextView != null) {
                titleTextView.setText(Html.fromHtml(favoritosItem.getTitulo()));
            }
            if (dateTextView != null) {
                // The stored publication string is shown as it is; the early return only skips the
                // hiding step below.
                if (!TextUtils.isEmpty(favoritosItem.getPublishedAt())) {
                    dateTextView.setVisibility(View.VISIBLE);
                    dateTextView.setText(favoritosItem.getPublishedAt());
                    return;
                }
                dateTextView.setVisibility(View.GONE);
            }
        }

        public View createViewSection(ViewGroup viewGroup) {
            return getInflater().inflate(R.layout.favoritos_noticias_section_item, viewGroup, false);
        }

        /**
         * Leaves section rows exactly as createViewSection inflated them.
         */
        public void populateSection(View view, CMSItem cMSItem) {
        }

        @Override
        public int getViewTypeCountCustomization() {
            // Three custom view types, one for each of the FAVORITOS_*_TYPE codes returned above.
            return 3;
        }
    }
}
