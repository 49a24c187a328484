/*
 * Wraps a map of states in the matching CRDTGroup kind, passing the window key or the count and
 * prior limit through without trimming.
 */
package com.welredor.queryengine.state

fun <K> Map<K, CRDTState>.toUnboundedGroup(): CRDTGroup<K> =
    CRDTGroup.Unbounded(this)

fun <K: Comparable<K>> Map<K, CRDTState>.toWindowedGroup(key: K): CRDTGroup<K> =
    CRDTGroup.Windowed(key, this)

fun <K: Comparable<K>> Map<K, CRDTState>.toCountLimitGroup(n: Int, limit: K?): CRDTGroup<K> =
    CRDTGroup.CountLimit(n, limit, this)

fun <K: Comparable<K>> Map<K, CRDTState>.toUniqueLimitGroup(n: Int, limit: K?): CRDTGroup<K> =
    CRDTGroup.UniqueLimit(n, limit, this)
