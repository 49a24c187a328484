/*
 * Generic AsyncTask whose listener both parses the first string argument in the background and
 * receives the parsed object on the main thread. The listener must be non-null, since both steps
 * call it.
 */
package tv.obs.ovp.android.AMXGEN.parsertask;

import android.os.AsyncTask;

public class ParseDataTask<CLASE> extends AsyncTask<String, Void, CLASE> {

    private OnParseTaskListener<CLASE> mListener;


    public interface OnParseTaskListener<CLASE> {

        CLASE parseJson(String data);


        void onFinish(CLASE object);
    }


    public ParseDataTask(OnParseTaskListener<CLASE> listener) {
        this.mListener = listener;
    }


    @Override
    protected CLASE doInBackground(String... strings) {

        return mListener.parseJson(strings[0]);
    }

    @Override
    protected void onPostExecute(CLASE clase) {
        super.onPostExecute(clase);
        mListener.onFinish(clase);
    }
}
