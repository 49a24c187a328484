/*
 * Wraps AsyncTask so that a listener supplies both the background work and the handling of its
 * result. doInBackground ignores its params and returns whatever the listener computes. That value
 * then reaches the listener's onPostExecute on the main thread.
 */
package com.ue.projects.framework.uecoreeditorial.asyntask;

import android.os.AsyncTask;

public class UEAsyncTask extends AsyncTask<Object, Void, Object> {

    private OnAsyncListener mListener;

    public UEAsyncTask(final OnAsyncListener listener) {
        mListener = listener;
    }

    /**
     * Uses the shared thread pool, so several of these tasks can run at once instead of queuing on
     * the default serial executor.
     */
    public void executeAsync() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void executeAsync(String param) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return mListener.doInBackground();
    }

    @Override
    protected void onPostExecute(Object status) {
        mListener.onPostExecute(status);
    }

    public interface OnAsyncListener {
        Object doInBackground();

        void onPostExecute(Object status);
    }
}
