/*
 * Reads the property at propertyPath, converts it with predicates.asNumber, and calls block with
 * that number first and n as a Double second; a null property, or one asNumber maps to null, gives
 * false.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

@Suppress("UNCHECKED_CAST")
internal class EvaluatePropertyNumberPredicateLambda<P>(
    private val propertyPath: List<String>,
    private val predicates: Predicates<P>,
    private val block: (Double, Double) -> Boolean,
    private val n: Number,
) : (PropertyObject) -> Boolean {
    override fun invoke(e: PropertyObject): Boolean {
        val property = e.getProperty_(propertyPath)
        val number = property?.let { predicates.asNumber(it as P) }
        // Example: with block = { x, y -> x > y } and n = 3, a property read as 5.0 gives true.
        return number?.let { block(it, n.toDouble()) } ?: false
    }
}
