package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyObject

/**
 * Passes to `k` the mean of the numbers at `q` across the objects of the array at `p`
 * that satisfy `f`, or 0.0 when there are none.
 */
@Suppress("UNCHECKED_CAST")
internal class ArrayMeanLambda<P, R>(
    private val p: List<String>,
    private val predicates: Predicates<P>,
    private val f: (PropertyObject) -> Boolean,
    private val k: (Double) -> R,
    private val q: List<String>,
) : (Event) -> R {
    override fun invoke(e: Event): R {
        // Array items that are not property objects are dropped before f is applied.
        val array: List<PropertyObject>? = e
            .getProperty(p)?.let { predicates.asIterable(it as P) }
            ?.mapNotNull { predicates.asPropertyObject(it) }
            ?.filter { f(it) }

        // Without this guard, zero matches would give 0.0 / 0, which is NaN.
        if (array.isNullOrEmpty()) {
            return k(0.0)
        }

        // A missing or non-numeric q counts as 0.0 but still counts in the size, so 4 and missing
        // give 2.0.
        val mean = array
            .sumOf { predicates.asNumber(it.getProperty(q)) ?: 0.0 }
            .div(array.size)

        return k(mean)
    }
}
