package com.telnoto.marca.utils;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import java.util.HashSet;

/**
 * Utilidad para el uso de selección múltiple.
 * Crea una capa de abstracción sobre {@link AppCompatActivity#startSupportActionMode(androidx.appcompat.view.ActionMode.Callback)} especializado
 * para su uso con listas.
 * <p/>
 * <p/>
 * Para hacerlo, utilice el metodo statico {@link #attachMultiSelectionController(ListView, AppCompatActivity, MultiChoiceModeListener)}
 * e implemente en el activity:
 * <pre>
 * MultiSelectionUtil.attachMultiSelectionController(ListView, AppCompatActivity, OnMultiChoiceModeListener);
 * MultiSelectionUtil.Controller c = MultiSelectionUtil.getContoller();
 * </pre>
 * y sobreescriba en su activity los metodos:
 * <pre>
 * public void onSaveInstanceState(Bundle outState);
 * public void protected onRestoreInstanceState(Bundle savedInstanceState);
 * </pre>
 * e invoque a los metodos de {@link Controller}.
 * <p/>
 */
public class MultiSelectionUtil {
    /**
     * Only the last attached controller is kept; attaching for a second list replaces the first.
     */
    private static MultiSelectionUtil util;
    private Controller controller = null;

    public static void attachMultiSelectionController(final ListView listView, final AppCompatActivity activity, final MultiChoiceModeListener listener) {
        util = new MultiSelectionUtil();
        util.controller = new Controller(listView, activity, listener);
    }

    /**
     * Throws NullPointerException if called before attachMultiSelectionController.
     */
    public static Controller getContoller() {
        return util.controller;
    }

    public static class Controller {
        private final ListView mListView;
        private final AppCompatActivity mActivity;
        private final MultiChoiceModeListener mListener;
        private AdapterView.OnItemClickListener mOldItemClickListener;
        private HashSet<Pair<Integer, Long>> mItemsToCheck;
        private Callbacks mCallbacks;
        private ActionMode mActionMode = null;
        /**
         * Switching back to no-choice mode is posted rather than run at once, and a new action
         * mode cancels a pending post so the list keeps multiple choice.
         */
        private final Runnable mSetChoiceModeNoneRunnable = new Runnable() {
            public void run() {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
            }
        };

        private Controller(ListView listView, AppCompatActivity activity, MultiChoiceModeListener listener) {
            this.mListView = listView;
            this.mActivity = activity;
            this.mListener = listener;

            mCallbacks = new Callbacks();
            // Only the long click is hooked here; the normal click listener is swapped in when the
            // action mode is created.
            listView.setOnItemLongClickListener(mCallbacks);
        }

        /**
         * Reestablece a null los elementos pendientes de marcar.
         */
        public void clearItemsChecked() {
            this.mItemsToCheck = null;
        }

        public ActionMode.Callback getCallback() {
            return mCallbacks;
        }

        public void finish() {
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }

        /**
         * * Restaura el estado de los elementos marcados y seleccionados.
         * Debe invocarse en el {@link androidx.fragment.app.FragmentActivity#onRestoreInstanceState(Bundle)}
         * (o en el {@link androidx.fragment.app.Fragment#onActivityCreated(Bundle)} del {@link androidx.fragment.app.Fragment} principal)
         * cuando {@link Bundle} tiene algun valor.
         *
         * @see #saveInstanceState(Bundle)
         *
         * @param savedInstanceState Estado a restaurar
         */
        public void restoreInstanceState(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // The key includes the list's view id, so two lists with different ids don't
                // overwrite each other's saved selection.
                long[] ids = savedInstanceState.getLongArray(getStateKey());
                // An empty or absent array means no action mode was open, so nothing is restarted.
                if (ids != null && ids.length > 0) {
                    HashSet<Long> restored = new HashSet<Long>();
                    for (long id : ids) {
                        restored.add(id);
                    }
                    tryRestoreInstanceState(restored);
                }
            }
        }

        /**
         * Salva el estado de los elementos marcados y seleccionados.
         * Debe invocarse en el {@link androidx.fragment.app.FragmentActivity#onSaveInstanceState(Bundle)}
         * (o en el {@link androidx.fragment.app.Fragment#onSaveInstanceState(Bundle)} del {@link androidx.fragment.app.Fragment} principal).
         *
         * @see #restoreInstanceState(Bundle)
         * @param outState Estado donde guardar los datos
         */
        public void saveInstanceState(Bundle outState) {
            // Ids are saved only while the action mode is open and the adapter has stable ids,
            // since restore matches items by id, not position.
            if (mActionMode != null && mListView.getAdapter().hasStableIds()) {
                outState.putLongArray(getStateKey(), mListView.getCheckedItemIds());
            }
        }

        private String getStateKey() {
            return "MultiSelectionUtil_" + mListView.getId();
        }

        /**
         * Si existe un restore esperando a ser restaurado, intenta restaurarlo mandando a estado de "seleccionado" a cada uno.
         *
         * @see #restoreInstanceState(Bundle)
         * @param idsToCheckOnRestore Ids de los elementos que se intenta restaurar a "seleccionado"
         */
        private void tryRestoreInstanceState(HashSet<Long> idsToCheckOnRestore) {
            // If the adapter is not set yet the restore is dropped, not retried later.
            if (idsToCheckOnRestore != null && mListView.getAdapter() != null) {
                boolean restored = false;
                Adapter mAdapter = mListView.getAdapter();
                // Every adapter position is scanned; each position whose id was saved becomes a
                // pending check, so duplicate ids mark several rows.
                for (int i = mAdapter.getCount() - 1; i >= 0; --i) {
                    if (idsToCheckOnRestore.contains(mAdapter.getItemId(i))) {
                        if (mItemsToCheck == null) {
                            mItemsToCheck = new HashSet<Pair<Integer, Long>>();
                        }
                        mItemsToCheck.add(new Pair<Integer, Long>(i, mAdapter.getItemId(i)));
                        restored = true;
                    }
                }
                if (restored) {
                    // The pending items are checked later inside onCreateActionMode, not here.
                    mActionMode = mActivity.startSupportActionMode(mCallbacks);
                }
            }
        }

        public final class Callbacks implements ActionMode.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // If the listener refuses the mode, nothing is changed and the list stays in its
                // previous choice mode.
                if (mListener.onCreateActionMode(mode, menu)) {
                    mActionMode = mode;
                    // The previous click listener is kept so onDestroyActionMode can put it back.
                    mOldItemClickListener = mListView.getOnItemClickListener();
                    mListView.setOnItemClickListener(this);
                    mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

                    mListView.removeCallbacks(mSetChoiceModeNoneRunnable);
                    if (mItemsToCheck != null) {
                        for (Pair<Integer, Long> item : mItemsToCheck) {
                            // Pending items are checked only after the list is in multiple-choice
                            // mode; checking earlier would be ignored.
                            mListView.setItemChecked(item.first, true);
                            mListener.onItemCheckedStateChanged(mActionMode, item.first, item.second, true);
                        }
                    }

                    return true;
                }
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return mListener.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return mListener.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mListener.onDestroyActionMode(mode);

                //deseleccionar todos
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                // Rows are unchecked before the choice mode is reset so no stale checks survive
                // into the next action mode.
                if (checked != null) {
                    for (int i = 0; i < checked.size(); ++i) {
                        mListView.setItemChecked(checked.keyAt(i), false);
                    }
                }

                //restaurar OnItemClickListener
                mListView.setOnItemClickListener(mOldItemClickListener);

                //marcar ActionMode como no creado
                mActionMode = null;

                //Version que manda al final (indice size() -1) de la MessageQueue
                mListView.post(mSetChoiceModeNoneRunnable);
            }

            //Interface de AdapterView.OnItemClickListener (se usa en modo multi seleccion)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = mListView.isItemChecked(position);

                //Se asegura que al menos 1 elemento este checked
                mListener.onItemCheckedStateChanged(mActionMode, position, id, checked);
                if (!checked) {
                    SparseBooleanArray checkedItemPositions = mListView.getCheckedItemPositions();
                    if (checkedItemPositions != null) {
                        // Stops at the first checked entry; the array can hold positions with a
                        // false value, so its size alone is not enough.
                        for (int i = 0; !checked && i < checkedItemPositions.size(); ++i) {
                            checked = checkedItemPositions.valueAt(i);
                        }
                    }
                }
                // Unchecking the last checked row ends the action mode.
                if (!checked) {
                    mActionMode.finish();
                }
            }

            //Interface de AdapterView.OnItemLongClickListener
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Si ya hay seleccionado un elemento no crea el ActionMode
                if (mActionMode != null) {
                    // Returning false lets the list treat a long press during selection as a
                    // normal click.
                    return false;
                }

                //Se añade el elemento un set de "items seleccionados" pendientes de ser procesados para estar checked.
                mItemsToCheck = new HashSet<Pair<Integer, Long>>();
                mItemsToCheck.add(new Pair<Integer, Long>(i, l));
                //Se lanza el ActionMode que finalmente provocara que se marque como seleccionado el elemento
                mActionMode = mActivity.startSupportActionMode(this);
                return true;
            }
        }
    }

    /**
     * The listener also gets the action mode callbacks, which Callbacks forwards unchanged.
     */
    public interface MultiChoiceModeListener extends ActionMode.Callback {
        /**
         * Called when an item is checked or unchecked during selection mode.
         *
         * @param mode     The {@link ActionMode} providing the selection mode
         * @param position Adapter position of the item that was checked or unchecked
         * @param id       Adapter ID of the item that was checked or unchecked
         * @param checked  <code>true</code> if the item is now checked, <code>false</code>
         *                 if the item is now unchecked.
         */
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }
}
