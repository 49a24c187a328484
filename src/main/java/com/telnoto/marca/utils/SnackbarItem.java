/*
 * Mutable pair of the text a snackbar shows and a params string that SnackbarManager copies to the
 * clipboard when that text is tapped.
 */
package com.telnoto.marca.utils;

public class SnackbarItem {
    private String mTitle;
    private String mParams;

    public SnackbarItem(String title, String params) {
        mTitle = title;
        mParams = params;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getParams() {
        return mParams;
    }

    public void setParams(String mParams) {
        this.mParams = mParams;
    }
}
