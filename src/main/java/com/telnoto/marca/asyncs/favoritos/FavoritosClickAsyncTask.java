/*
 * execute takes a Context. doInBackground opens the news database, reads the favourite by its id
 * and closes the database. onPostExecute hands the built item, or null, to the listener together
 * with the favourite that was tapped, so the caller can tell which tap the result answers.
 */
package com.telnoto.marca.asyncs.favoritos;

import android.content.Context;
import android.os.AsyncTask;

import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.datatypes.favoritos.FavoritosItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

/**
 * Builds the full item of a tapped favourite from the JSON stored with it in the local database,
 * in the background, with the stored parser rules.
 */
public class FavoritosClickAsyncTask extends AsyncTask<Context, Void, CMSItem> {

    private final FavoritosItem mFavoritosItem;
    private final OnFavoritosClickAsynctTaskListener mListener;

    public FavoritosClickAsyncTask(FavoritosItem favoritosItem, OnFavoritosClickAsynctTaskListener listener) {
        this.mFavoritosItem = favoritosItem;
        this.mListener = listener;
    }

    @Override
    protected CMSItem doInBackground(Context... params) {
        Context context = params[0];
        // With no Context or no favourite there is no lookup, and the listener still receives
        // null.
        if (context == null || mFavoritosItem == null) {
            return null;
        }
        DatabaseNoticias database = new DatabaseNoticias(context);
        database.open();
        try {
            // The rules are read twice, once with false and once with true, and both go to the
            // lookup together with the current atom flags.
            return database.getFavItem(mFavoritosItem.getId(), UEApplication.getNoticeJsonRules(context, false),
                    UEApplication.getNoticeJsonRules(context, true), UEMaster.isUseAtomos(context),
                    UEMaster.isUseAtomosAds(context));
        } finally {
            // The database is closed even when the lookup throws.
            database.close();
        }
    }

    @Override
    protected void onPostExecute(CMSItem cmsItem) {
        mListener.onFinish(cmsItem, mFavoritosItem);
    }

    public interface OnFavoritosClickAsynctTaskListener {
        void onFinish(CMSItem cmsItem, FavoritosItem favoritosItem);
    }
}
