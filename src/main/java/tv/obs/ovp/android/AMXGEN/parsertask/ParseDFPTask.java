/*
 * Runs AdHelper's ad-structure setup from a JSON string on a background thread and reports success
 * to an optional listener on the main thread. The Context is passed to execute(); doInBackground
 * reads only the first one and returns false without any setup when it is null.
 */
package tv.obs.ovp.android.AMXGEN.parsertask;

import android.content.Context;
import android.os.AsyncTask;

import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;

public class ParseDFPTask extends AsyncTask<Context, Void, Boolean> {

    private String jsonData;
    private ParseDFPTaskListener mListener;


    public ParseDFPTask(String jsonData, ParseDFPTaskListener listener) {
        this.jsonData = jsonData;
        this.mListener = listener;
    }


    @Override
    protected Boolean doInBackground(Context... contexts) {

        Context context = contexts[0];
        if (context != null && contexts[0] != null) {
            AdHelper.initAndroidStructureWithJson(context, jsonData);
        } else {
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (mListener != null) {
            mListener.onFinishLoadingStructure(result);
        }
    }


    public interface ParseDFPTaskListener {

        void onFinishLoadingStructure(Boolean success);
    }
}
