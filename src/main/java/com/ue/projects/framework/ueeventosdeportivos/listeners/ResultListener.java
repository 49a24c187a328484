package com.ue.projects.framework.ueeventosdeportivos.listeners;

import android.widget.ImageView;

/**
 * Told when the app has finished loading an image into a view of the sports framework.
 */
public interface ResultListener {

    /**
     * Any value other than RESULT_OK leads TimesMotorViewHolder to hide the flag.
     */
    enum LoadResult {
        RESULT_OK,
        RESULT_FAIL
    }

    void onLoadFinished(ImageView view, LoadResult result);
}
