/*
 * Parses a menu JSON string into a MenuConfiguration off the main thread and reports progress to
 * an optional listener. The listener hears three events in order: pre-execute on the UI thread,
 * background start on the worker thread, and post-execute back on the UI thread with the result.
 * That result is null whenever parsing threw. Once the result is delivered, the task drops its
 * references to the listener and the lists.
 */
package com.ue.projects.framework.uemenu.tasks;

import android.os.AsyncTask;

import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.parser.MenuParser;

import java.util.ArrayList;

/**
 * {@link AsyncTask} para obtener el menu
 */
public class GetMenuFromJSONAsyncTask extends AsyncTask<Void, Void, MenuConfiguration> {

    private String json;
    private ArrayList<String> whiteList;
    private ArrayList<String> noChecableList;
    private String[] extrasCustomKeys;
    private GetMenuAsyncTaskListener mCallback;

    /**
     * The arguments are stored as given and passed unchanged to MenuParser.getMenuFromJSON.
     */
    public GetMenuFromJSONAsyncTask(String json, ArrayList<String> whiteList, ArrayList<String> noChecableList, String[] extrasCustomKeys, GetMenuAsyncTaskListener callback) {
        mCallback = callback;
        this.json = json;
        this.whiteList = whiteList;
        this.noChecableList = noChecableList;
        this.extrasCustomKeys = extrasCustomKeys;
    }

    @Override
    protected void onPreExecute() {
        if (mCallback != null) {
            mCallback.onMenuTaskPreExecute();
        }
    }

    @Override
    protected MenuConfiguration doInBackground(Void... params) {
        // This callback runs on the background thread, so the listener must not touch views here.
        if (mCallback != null) {
            mCallback.onMenuTaskDoInBackgroundStart();
        }
        try{
            return MenuParser.getMenuFromJSON(json, whiteList, noChecableList, extrasCustomKeys);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(MenuConfiguration menuConfiguration) {
        if (mCallback != null) {
            mCallback.onMenuTaskPostExecute(menuConfiguration);
        }

        //Paso a null las referencias al listener y a las listas
        mCallback = null;
        whiteList = null;
        noChecableList = null;
    }

    /**
     * Interfaz que informa sobre el proceso de obtención del menú
     */
    public interface GetMenuAsyncTaskListener {
        public void onMenuTaskPreExecute();

        public void onMenuTaskDoInBackgroundStart();

        public void onMenuTaskPostExecute(MenuConfiguration menu);
    }

}
