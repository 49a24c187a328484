/*
 * Holds CRDTState values by key in four kinds of group: unbounded, windowed from a minimum key,
 * limited to the n newest keys, or limited by n distinct inner keys. Every operation returns a new
 * group. The bounded kinds apply their limits only in trim, which picks a cutoff key and drops
 * entries below it through trimMap.
 */
package com.welredor.queryengine.state

sealed interface CRDTGroup<K> {

    fun clean(): CRDTGroup<K> = this

    fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K>

    fun isEmpty(): Boolean

    fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K>

    fun trim(): CRDTGroup<K>

    data class Unbounded<K>(val value: Map<K, CRDTState>) : CRDTGroup<K> {
        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = Unbounded(
            value.mapValues { f(it.value) }
        )

        override fun collect(f: (CRDTState) -> CRDTState?): Unbounded<K> =
            Unbounded(value.collect(f))

        // Drops null states and cleans the rest; the other kinds keep the default clean, which
        // returns the group unchanged.
        override fun clean() =
            collect { s -> if (s.isNull()) null else s.clean() }

        override fun trim(): CRDTGroup<K> = this

        override fun isEmpty(): Boolean = value.isEmpty()
    }

    data class Windowed<K: Comparable<K>>(val key: K?, val group: Map<K, CRDTState>): CRDTGroup<K> {
        /**
         * Keeps only entries at or above the window key, so key 5 keeps 5 and 7 but drops 3; a
         * null key leaves the group as it is.
         */
        override fun trim(): CRDTGroup<K> =
            key
                .takeIf { it != null }
                ?.let { Windowed(it, trimMap(it, group)) }
                ?: this

        /**
         * A window key alone makes the group count as non-empty, even with no entries.
         */
        override fun isEmpty(): Boolean = key == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = Windowed(
            key,
            group.mapValues { f(it.value) }
        )

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = Windowed(key, group.collect(f))
    }

    data class CountLimit<K: Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, CRDTState>): CRDTGroup<K> {
        override fun trim(): CRDTGroup<K> {
            // The cutoff is the n-th largest key: keys 1 to 5 with n 3 sort to index 5-3=2, which
            // is key 3, so 3, 4 and 5 survive; fewer than n keys gives no new cutoff.
            val trimKey = if (group.size >= n) {
                group
                    .asSequence()
                    .map { it.key }
                    .sortedBy { it }
                    .elementAt(if (group.size >= n) group.size - n else 0)
            } else {
                null
            }
            // The result of getMax is both stored as the new limit and used to trim, so the two
            // always agree.
            val nextLimit = getMax(trimKey, limit)
            return CountLimit(n, nextLimit, trimMap(nextLimit, group))
        }

        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = CountLimit(
            n,
            limit,
            group.mapValues { f(it.value) }
        )

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> =
            CountLimit(n, limit, group.collect(f))
    }

    data class UniqueLimit<K: Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, CRDTState>): CRDTGroup<K> {
        // O(N log N)
        override fun trim(): CRDTGroup<K> {
            // sort insertions descending by key
            val sInsertions = group
                .toList()
                .sortedByDescending { it.first }

            // unique inner keys seen so far
            val insertionSet = mutableSetOf<Any?>()

            // Starts with no cutoff; one is only kept once n distinct inner keys have been seen.
            var limit0: K? = null

            // Walks outer keys newest first, adding inner keys until n distinct ones are seen:
            // with n 3, the entries 9 {a}, 7 {a, b} and 5 {c} stop at 5, which becomes the cutoff.
            for ((outerKey, innerValue) in sInsertions) {
                // only unbounded inner groups count, anything else is skipped
                val unbounded = innerValue.asUnboundedGroup()
                    ?: continue
                insertionSet += unbounded.value.keys

                limit0 = outerKey

                if (insertionSet.size >= n) break
            }
            // With fewer than n distinct inner keys in total there is no cutoff, even though
            // limit0 was set during the loop.
            if (insertionSet.size < n) limit0 = null

            val nextLimit = getMax(limit0, limit)
            return UniqueLimit(n, nextLimit, trimMap(nextLimit, group))
        }

        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = UniqueLimit(
            n,
            limit,
            group.mapValues { f(it.value) }
        )

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> =
            UniqueLimit(n, limit, group.collect(f))
    }

    /**
     * Keeps only entries for which f returns non-null, storing that result under the original key.
     */
    fun Map<K, CRDTState>.collect(f: (CRDTState) -> CRDTState?): Map<K, CRDTState> =
        buildMap {
            for (entry in this@collect) {
                f(entry.value)?.let { put(entry.key, it) }
            }
        }

    @Suppress("NestedBlockDepth")
    fun <Key: Comparable<Key>, V> trimMap(cutoff: Key?, m: Map<Key, V>): Map<Key, V> =
        cutoff?.let { k ->
            buildMap {
                for (entry in m) {
                    if (entry.key >= k) {
                        put(entry.key, entry.value)
                    }
                }
            }
        } ?: m
}
