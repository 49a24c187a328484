package com.welredor.queryengine.state

/**
 * Lexicographical comparison for lists.
 */
public fun <A> listComparator(elComp: Comparator<A>): Comparator<List<A>> =
    Comparator { xs, ys ->
        if (xs === ys) 0
        else {
            var result = 0
            var x = xs
            var y = ys

            while (true) {
                // A list that is a prefix of the other sorts first, so [1, 2] < [1, 2, 3].
                if (x.isEmpty()) {
                    result = if (y.isEmpty()) 0 else -1
                    break
                }
                if (y.isEmpty()) {
                    result = 1
                    break
                }

                // The first unequal pair decides the order. For example, [1, 3] vs [1, 2, 9] gives
                // 1.
                result = elComp.compare(x.first(), y.first())
                if (result != 0) break

                // drop(1) builds a new list on every step, so the cost grows quadratically with
                // the length of the shared prefix.
                x = x.drop(1)
                y = y.drop(1)
            }
            result
        }
    }

/**
 * Returns the larger of two nullable [Comparable] values. Handles cases where one or both values are `null`.
 *
 * @param k0 Nullable first value.
 * @param k1 Nullable second value.
 * @return The larger value or `null` if both values are null.
 */
public fun <K : Comparable<K>> getMax(k0: K?, k1: K?): K? =
    if (k0 == null) k1
    else if (k1 == null) k0
    else maxOf(k0, k1)
