// Stand-in for an internal of the audience SDK (com.welredor.android, served by no registry) that
// the in-tree AliasExpiryHandler uses: the store of the user's aliases.
package com.welredor.android.identify.db

import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable

interface AliasDao {
    fun aliases(): Flowable<List<AliasEntity>>

    fun deleteAliasesExpiringAt(expiry: Long): List<String>
}
