/*
 * Runs a listener's work against a RecyclerView adapter on a background thread, then returns the
 * same adapter to the listener on the main thread. The constructor stores the listener.
 * doInBackground passes it the first adapter argument. onPostExecute delivers the adapter and then
 * clears the listener, so the post-execute callback fires at most once.
 */
package com.ue.projects.framework.uecoreeditorial.asyntask;

import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;

public class GetViewsNoticiaAsyncTask extends AsyncTask<RecyclerView.Adapter, Void, RecyclerView.Adapter> {

    private OnGetNoticiasListener mOnGetNoticiasListener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected RecyclerView.Adapter doInBackground(RecyclerView.Adapter... adapters) {
        mOnGetNoticiasListener.onGetNoticiaViewsDoInBackground(adapters[0]);
        return adapters[0];
    }

    @Override
    protected void onPostExecute(RecyclerView.Adapter adapter) {
        // A cancelled task skips the callback and keeps its listener reference.
        if (isCancelled()) return;

        if (mOnGetNoticiasListener != null) {
            mOnGetNoticiasListener.onGetNoticiaViewsPostExecute(adapter);
            // Clearing the listener drops the task's reference to the caller, and any later call
            // finds null and does nothing.
            mOnGetNoticiasListener = null;
            super.onPostExecute(adapter);
        }
    }

    public GetViewsNoticiaAsyncTask(final OnGetNoticiasListener listener) {
        this.mOnGetNoticiasListener = listener;
    }

    public interface OnGetNoticiasListener {
        void onGetNoticiaViewsDoInBackground(RecyclerView.Adapter... result);
        void onGetNoticiaViewsPostExecute(RecyclerView.Adapter... result);
    }
}
