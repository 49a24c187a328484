// Stand-in for an internal of the audience SDK (com.welredor.android, served by no registry) that
// the in-tree AliasExpiryHandler uses: one stored alias and when it expires.
package com.welredor.android.identify.db.model

import java.util.Date

data class AliasEntity(
    val tag: String,
    val expiry: Date?
)
