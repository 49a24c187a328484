/*
 * Inclusive range test: with a = 1 and b = 5, both 1 and 5 pass, 6 fails.
 */
package com.welredor.queryengine.queries

internal class IsBetweenLambda<N: Comparable<N>>(private val a: N, private val b: N) : (N) -> Boolean {
    override fun invoke(n: N): Boolean = n >= a && n <= b
}
