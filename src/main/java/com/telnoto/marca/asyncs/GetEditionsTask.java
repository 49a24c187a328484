/*
 * Parses edition data off the main thread and hands the result to a listener. The caller passes
 * the raw data as the first execute argument, and doInBackground parses it with the version code
 * given at construction. onPostExecute, which Android runs on the UI thread, delivers the result.
 */
package com.telnoto.marca.asyncs;

import android.os.AsyncTask;

import com.ue.projects.framework.uecoreeditorial.datatype.master.VersionEdition;
import com.ue.projects.framework.uecoreeditorial.parser.UEMasterParser;

public class GetEditionsTask extends AsyncTask<String, Void, VersionEdition> {
    private EditionsListener listener;
    private int versionCode;

    public interface EditionsListener {
        void onEditionAvailable(VersionEdition ve);
    }

    public GetEditionsTask(EditionsListener listener, int versionCode) {
        this.versionCode = versionCode;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected VersionEdition doInBackground(String... params) {
        // Only the first argument is read, and calling execute with no arguments throws here.
        String data = params[0];
        return UEMasterParser.getMasterFromData(data, versionCode);
    }

    @Override
    protected void onPostExecute(VersionEdition versionEdition) {
        super.onPostExecute(versionEdition);
        listener.onEditionAvailable(versionEdition);
    }

}
