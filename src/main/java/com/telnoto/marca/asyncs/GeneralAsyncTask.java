package com.telnoto.marca.asyncs;

import android.os.AsyncTask;

/**
 * Generic task: the listener does its work in the background and receives the result on the UI
 * thread.
 */
public class GeneralAsyncTask<T> extends AsyncTask<String, Void, T> {

    private final OnParseTaskListener<T> mListener;

    public GeneralAsyncTask(OnParseTaskListener<T> listener) {
        mListener = listener;
    }

    /**
     * Runs on a worker thread. onFinish runs on the UI thread, and AsyncTask skips it when the
     * task was cancelled.
     */
    @Override
    protected T doInBackground(String... params) {
        return mListener.doInBackground(params);
    }

    @Override
    protected void onPostExecute(T result) {
        mListener.onFinish(result);
    }

    public interface OnParseTaskListener<T> {
        T doInBackground(String... params);

        void onFinish(T data);
    }
}
