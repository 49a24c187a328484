// Stand-in for the audience SDK (com.welredor.android, served by no registry): the base
// of a source of one alias of the user (for example the advertising id), which sets or clears it
// as it learns it.
package com.welredor.android.identity;

import android.util.Log;

public abstract class AliasProvider {
    private final String tag;
    private volatile String alias;

    protected AliasProvider(String tag) {
        this.tag = tag;
    }

    protected void setAlias(String alias) {
        this.alias = alias;
    }

    protected void clearAlias() {
        alias = null;
    }

    protected void reportError(Throwable error) {
        Log.e("AliasProvider", tag + ": " + error, error);
    }
}
