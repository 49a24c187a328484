/*
 * Each iterator() call builds a new ArrayIndexIterator, so the array can be traversed repeatedly
 * from index 0.
 */
package com.welredor.queryengine.queries

class ArrayIterable<P>(
    val arrayLength: Int,
    val predicates: Predicates<P>,
    val property: Any?,
) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = ArrayIndexIterator(
        arrayLength,
        predicates,
        property
    )

}
