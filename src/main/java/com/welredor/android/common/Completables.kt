/*
 * Runs several Completables together by turning each outcome into an Option value, None on
 * completion and Some on error. It merges these values and turns a Some back into an error of the
 * returned Completable.
 */
package com.welredor.android.common

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

internal object Completables {
    fun safeMergeArray(vararg sources: Completable): Completable {
        val count = AtomicInteger(sources.size)
        val singles = mutableListOf<Single<Option<Throwable>>>()
        sources.forEach {
            singles.add(
                it
                    .toSingleDefault<Option<Throwable>>(None)
                    .onErrorReturn { error -> Some(error) }
            )
        }

        // The count drops by one for each finished source. With no sources the merge emits nothing
        // and the result completes.
        return Single.merge(singles)
            .takeUntil { maybeThrowable ->
                count.decrementAndGet() == 0 && maybeThrowable.isEmpty()
            }
            .flatMapCompletable { maybeThrowable ->
                maybeThrowable
                    .map { Completable.error(it) }
                    .getOrElse { Completable.complete() }
            }
    }
}
