/*
 * Contract for a presenter that shows the edition picker dialog.
 */
package com.telnoto.marca.presenter;

import android.content.Context;

public interface IMainContainerPresenter {

    void showEditionSelectedDialog(Context context);
}
