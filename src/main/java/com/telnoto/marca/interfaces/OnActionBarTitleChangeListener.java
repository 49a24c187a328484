/*
 * Callback that receives a new title for the action bar.
 */
package com.telnoto.marca.interfaces;

public interface OnActionBarTitleChangeListener {

    void onActionBarTitleChanged(String title);
}
