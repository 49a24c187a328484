/*
 * Loads the ad structure from a JSON string on a background thread through AdHelper, then reports
 * to an optional listener whether that initialization call was made.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;

import com.telnoto.marca.dfp.AdHelper;

public class ParseDFPTask extends AsyncTask<Context, Void, Boolean> {

    private String jsonData;
    private ParseDFPTaskListener mListener;

    public ParseDFPTask(String jsonToParse, ParseDFPTaskListener listener) {
        this.jsonData = jsonToParse;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Context... params) {

        Context context = params[0];
        // True only means AdHelper was called with a context; it returns true regardless of
        // whether the JSON was usable.
        if (context != null) {
            AdHelper.initAndroidStructureWithJson(context, jsonData);
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The listener is optional here, unlike in the other tasks.
        if (mListener != null) {
            mListener.onFinishLoadingStructure(result);
        }
    }

    public interface ParseDFPTaskListener {
        public void onFinishLoadingStructure(Boolean result);
    }
}
