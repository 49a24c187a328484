/*
 * Generic background parse whose two steps both come from the listener: parseJson runs on the
 * worker thread with the first string argument, and onFinish receives its result on the main
 * thread.
 */
package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

public class ParseDataTask<CLASE> extends AsyncTask<String, Void, CLASE> {

    private final OnParseTaskListener<CLASE> mListener;

    public ParseDataTask(final OnParseTaskListener<CLASE> listener) {
        mListener = listener;
    }

    @Override
    protected CLASE doInBackground(String... params) {

        // Only the first argument is used, so execute needs at least one string.
        return mListener.parseJson(params[0]);
    }

    @Override
    protected void onPostExecute(final CLASE result) {
        super.onPostExecute(result);

        mListener.onFinish(result);
    }

    public interface OnParseTaskListener<CLASE> {
        CLASE parseJson(final String jsonToParse);

        void onFinish(final CLASE result);
    }

}
