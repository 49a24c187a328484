/*
 * Adds a long-press multiple-selection mode to a ListView using the support ActionMode.
 * attachMultiSelectionController builds one Controller and keeps it statically, and its
 * constructor hooks the list's long-click listener. A long press records the pressed item and
 * starts the action mode. onCreateActionMode then switches the list to multiple choice, takes over
 * item clicks and checks the recorded items. Each tap toggles an item and is reported to the
 * caller's MultiChoiceModeListener, and the mode ends once nothing is checked. saveInstanceState
 * and restoreInstanceState carry checked ids across recreation and restart the mode.
 */
package tv.obs.ovp.android.AMXGEN.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashSet;

public class MultiSelectionUtil {

    /**
     * Holds one controller at a time: each attach call replaces the previous one, and getContoller
     * returns null until the first attach.
     */
    private static Controller controller;

    /**
     * A simple listener which allows for acquisition of the ListView and the
     * context that hosts it.
     */
    public interface OnMultiSelectionListener {
        public ListView getListView();
        public Context getContext();
    }

    /**
     * A simple interface which is similar to the interface used by the ListView
     * for choice mode callback.
     */
    public interface MultiChoiceModeListener extends ActionMode.Callback {
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }

    /**
     * Creates a new MultiSelection Controller operator.  The user must
     * provide a defined listener for allowing this class to provide functionality.
     * Additionally, a wrapped MultiChoiceModeListener is required so that this class
     * can reference the same actions for future invocation.
     *
     * @param multiListener User provided listener.
     * @param choiceListener User provided choice listener.
     */
    public static void attachMultiSelectionController(OnMultiSelectionListener multiListener, MultiChoiceModeListener choiceListener) {
        // The listener's getListView must already return the list here, because the constructor
        // immediately installs its long-click listener on it.
        controller = new Controller(multiListener, choiceListener);
    }

    /**
     * Returns the current instance of the Controller, if one exists.
     * @return The object instance.
     */
    public static Controller getContoller() {
        return controller;
    }


    /**
     * Drives the support action mode and the multiple choice mode of the list.
     */
    @SuppressWarnings("Convert2Lambda")
    public static class Controller {

        /**
         * The single Callbacks object serves as the action mode callback, the long-click listener
         * and, while a mode is active, the item-click listener.
         */
        private Callbacks mCallbacks = null;

        private final OnMultiSelectionListener mMultiListener;
        private final MultiChoiceModeListener mListener;

        /**
         * Non-null exactly while an action mode started by this controller is active, and it gates
         * both onItemLongClick and saveInstanceState.
         */
        private ActionMode mActionMode = null;
        /**
         * Pairs of list position and item id to check when the next action mode is created; null
         * means there is nothing pending.
         */
        private HashSet<Pair<Integer, Long>> mItemsToCheck;
        /**
         * The list's click listener from before the mode started, put back in onDestroyActionMode.
         */
        private AdapterView.OnItemClickListener mOldItemClickListener;

        private Controller(OnMultiSelectionListener mMultiListener, MultiChoiceModeListener mListener) {
            this.mMultiListener = mMultiListener;
            this.mListener = mListener;

            mCallbacks = new Callbacks();

            // Long press is the only entry point that starts selection; until then the list keeps
            // its normal click behaviour.
            this.mMultiListener.getListView().setOnItemLongClickListener(mCallbacks);
        }

        public ActionMode.Callback getCallback() {
            return this.mCallbacks;
        }

        /**
         * Drops any pending items so that a later onCreateActionMode checks none of them.
         */
        public void clearItemsChecked() {
            mItemsToCheck = null;
        }

        public void finish() {
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }

        /**
         * Call after the adapter is populated; tryRestoreInstanceState matches saved ids against
         * the adapter's current items, so ids no longer present are ignored.
         */
        public void restoreInstanceState(Bundle savedInstanceState) {
            if(savedInstanceState != null) {
                // The checked item ids were stored as a long array,
                // on recovery they are converted into a set.
                long[] items = savedInstanceState.getLongArray(getStateKey());
                // An absent or empty array means no mode was active when state was saved, so no
                // mode is started.
                if(items != null && items.length > 0) {
                    HashSet<Long> ids = new HashSet<>();
                    for(long id : items) {
                        ids.add(id);
                    }
                    tryRestoreInstanceState(ids);
                }
            }
        }

        /**
         * Writes only while a mode is active, so a restore after an inactive save finds nothing
         * and leaves the list alone.
         */
        public void saveInstanceState(Bundle outState) {

            if(mActionMode != null) {
                // ListView reports checked item ids only when the adapter has stable ids, so the
                // state is skipped otherwise.
                if (mMultiListener.getListView().getAdapter().hasStableIds()) {
                    long[] items = mMultiListener.getListView().getCheckedItemIds();
                    outState.putLongArray(getStateKey(), items);
                }
            }

        }

        private String getStateKey() {
            // The key includes the list view's id so that several lists keep separate state; for a
            // list with id 42 it is "MultiSelectionUtil_42".
            return MultiSelectionUtil.class.getSimpleName() + "_" + mMultiListener.getListView().getId();
        }


        /**
         * Rebuilds the pending pairs from the current adapter positions of the saved ids, then
         * starts the mode so onCreateActionMode checks them.
         */
        private void tryRestoreInstanceState(HashSet<Long> ids) {
            if(ids == null || mMultiListener.getListView().getAdapter() == null) return;

            boolean checkState = false;
            Adapter adapter = mMultiListener.getListView().getAdapter();
            // Traverse the list backwards instead of forward
            for(int i = adapter.getCount() - 1; i >= 0; i--) {
                // Matching by id rather than position lets a selection survive items moving within
                // the adapter.
                if(ids.contains(adapter.getItemId(i))) {

                    if(mItemsToCheck == null) {
                        mItemsToCheck = new HashSet<>();
                    }

                    mItemsToCheck.add(new Pair<>(i, adapter.getItemId(i)));

                    checkState = true;
                }
            }

            // A mode is started only if at least one saved id is still in the adapter.
            if(checkState) {
                // The host context must be an AppCompatActivity, or this cast throws a
                // ClassCastException.
                mActionMode = ((AppCompatActivity)mMultiListener.getContext()).startSupportActionMode(mCallbacks);
            }
        }


        /**
         * Resets the list to no choice mode; it is posted from onDestroyActionMode and cancelled
         * if a new mode is created first.
         */
        private final Runnable mSetChoiceModeNoneRunnable = new Runnable() {
            @Override
            public void run() {
                mMultiListener.getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        };

        @SuppressWarnings("unused")
        public final class Callbacks implements ActionMode.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

            @Override
            public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Nothing is taken over unless the caller's listener agrees to create the mode;
                // returning false leaves the list untouched.
                if (mListener.onCreateActionMode(actionMode, menu)) {
                    mActionMode = actionMode;
                    mOldItemClickListener = mMultiListener.getListView().getOnItemClickListener();
                    mMultiListener.getListView().setOnItemClickListener(this);
                    mMultiListener.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    // Cancels a reset posted by an earlier destroy that has not run yet, which
                    // would otherwise switch off multiple choice after the new mode starts.
                    mMultiListener.getListView().removeCallbacks(mSetChoiceModeNoneRunnable);

                    // Pending items are checked and reported only now, because the list must be in
                    // multiple choice mode for setItemChecked to hold them; the set itself is kept
                    // until replaced or cleared.
                    if(mItemsToCheck != null) {
                        for(Pair<Integer, Long> values : mItemsToCheck) {
                            mMultiListener.getListView().setItemChecked(values.first, true);
                            mListener.onItemCheckedStateChanged(mActionMode, values.first, values.second, true);
                        }
                    }

                    return true;
                }
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return mListener.onPrepareActionMode(actionMode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return mListener.onActionItemClicked(actionMode, menuItem);
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // The caller is told first, while the list still shows the checked items.
                mListener.onDestroyActionMode(actionMode);

                // Unchecks each recorded position; the array can hold entries whose value is
                // already false, and unchecking those again is harmless.
                final SparseBooleanArray states = mMultiListener.getListView().getCheckedItemPositions();
                if (states != null) {
                    for (int i = 0; i < states.size(); i++) {
                        mMultiListener.getListView().setItemChecked(states.keyAt(i), false);
                    }
                }

                mMultiListener.getListView().setOnItemClickListener(mOldItemClickListener);
                mActionMode = null;
                // The switch to no choice mode is deferred to a later pass of the UI thread rather
                // than done here.
                mMultiListener.getListView().post(mSetChoiceModeNoneRunnable);
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                  // In multiple choice mode the ListView toggles the item before calling
                  // onItemClick, so this is the item's new state.
                  boolean containsChecked = mMultiListener.getListView().isItemChecked(position);
                  mListener.onItemCheckedStateChanged(mActionMode, position, id, containsChecked);

                  // When the tapped item was just unchecked, other positions are scanned for any
                  // true entry, because the array may also hold false entries. For example, with
                  // items 2 and 5 checked, unchecking 5 finds 2 still true and the mode stays.
                  if (!containsChecked) {
                        SparseBooleanArray states = mMultiListener.getListView().getCheckedItemPositions();

                        if (states != null) {
                            int i = 0;
                            while (!containsChecked && i < states.size()) {
                                containsChecked = states.valueAt(i);
                                ++i;
                            }
                        }
                  }

                  // The last item was unchecked, so the mode ends and onDestroyActionMode restores
                  // the list.
                  if (!containsChecked) {
                      mActionMode.finish();
                  }
            }

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // While a mode is active the long press is left unconsumed, so the recorded items
                // stay as they are.
                if (mActionMode != null) {
                    return false;
                }

                // The items are checked once the action mode is created in onCreateActionMode
                mItemsToCheck = new HashSet<>();
                mItemsToCheck.add(new Pair<>(position, id));

                if(mMultiListener != null) {
                    mActionMode = ((AppCompatActivity) mMultiListener.getContext()).startSupportActionMode(this);
                }

                return true;
            }
        }
    }

}
