// Stand-in for an internal of the audience SDK (com.welredor.android, served by no registry) that
// the in-tree AliasExpiryHandler uses: the SDK's log, with lazily built messages.
package com.welredor.android.logging

interface Logger {
    fun i(throwable: Throwable? = null, message: () -> String)

    fun e(throwable: Throwable? = null, message: () -> String)
}
