/*
 * Loads the saved favourites list from the local news database on a background thread and returns
 * it to a listener on the UI thread.
 */
package com.telnoto.marca.asyncs.favoritos;

import android.content.Context;
import android.os.AsyncTask;

import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;

public class FavoritosAsyncTask extends AsyncTask<Context, Void, CMSList> {

    private OnGetFavoritosAsyncTaskListener mListener;

    public FavoritosAsyncTask(OnGetFavoritosAsyncTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected CMSList doInBackground(Context... params) {
        CMSList lista = null;

        Context context = params[0];

        // With a null context the database is never opened and the listener receives null.
        if (context != null) {

            DatabaseNoticias database = new DatabaseNoticias(context);
            database.open();
            try {
                lista = DatabaseNoticias.getFavList(database);
            } finally {
                database.close();
            }

        }
        return lista;
    }

    @Override
    protected void onPostExecute(CMSList result) {
        mListener.onFinishGetFavs(result);
    }

    public interface OnGetFavoritosAsyncTaskListener {
        void onFinishGetFavs(CMSList listItems);
    }
}
