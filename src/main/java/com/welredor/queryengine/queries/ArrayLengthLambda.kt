package com.welredor.queryengine.queries

import com.welredor.queryengine.Event

/**
 * Counts the items of the array at property path `p` that satisfy `f` and passes
 * the count to `k`. A missing array counts as zero items.
 */
@Suppress("UNCHECKED_CAST")
internal class ArrayLengthLambda<P, R>(
    val p: List<String>,
    val predicates: Predicates<P>,
    private val f: (Any?) -> Boolean,
    val k: (Int) -> R,
) : (Event) -> R {
    override fun invoke(event: Event): R {
        val prop = event.getProperty(p)?.let { predicates.asIterable(it as P) }
        // A missing property gives k(0), the same result as an array with no matching items.
        return prop
            ?.filter { f(it) }
            ?.size
            ?.let { k(it) } ?: k(0)
    }
}
