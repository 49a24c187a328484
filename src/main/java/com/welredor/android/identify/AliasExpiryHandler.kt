/*
 * Deletes aliases when their expiry time arrives. It watches the stored alias list and keeps one
 * timer for the earliest expiry. When the timer fires, it removes the aliases expiring at that
 * time.
 */
package com.welredor.android.identify

import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal class AliasExpiryHandler(
    private val dao: AliasDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) {

    /**
     * Each changed list replaces the pending timer through switchMap, so only the earliest expiry
     * of the latest list is waited on. An error is logged and then ends the Completable.
     */
    fun run(): Completable = dao.aliases()
        .distinctUntilChanged()
        .switchMap(::expiryPublisher)
        .doOnNext(::deleteExpiredAliases)
        .doOnError(::logExpiryError)
        .subscribeOn(Schedulers.io())
        .ignoreElements()

    /**
     * Aliases without an expiry are ignored; if none has one, nothing is scheduled.
     */
    private fun expiryPublisher(aliases: List<AliasEntity>): Publisher<Long> =
        aliases.asSequence().mapNotNull { it.expiry?.time }.minOrNull().let { earliestExpiry ->
            if (earliestExpiry == null) {
                Flowable.empty<Long>()
            } else {
                // Example: an expiry of 10,000 at a current time of 7,000 waits 3,000 ms. An
                // expiry already past fires at once.
                Flowable.timer(earliestExpiry - currentTimeFunc(), TimeUnit.MILLISECONDS).map {
                    earliestExpiry
                }
            }
        }

    /**
     * Only aliases whose expiry equals this exact value are deleted; the DAO returns their tags
     * for the log line.
     */
    private fun deleteExpiredAliases(earliestExpiry: Long) {
        val deletedTags = dao.deleteAliasesExpiringAt(earliestExpiry)
        logger.i {
            "Aliases deleted due to expiry: " + deletedTags.joinToString { it }
        }
    }

    private fun logExpiryError(error: Throwable) {
        logger.e(error) { "Error deleting expired aliases" }
    }
}
