/*
 * Walks an array-like property by position, from index 0 up to arrayLength - 1, fetching each
 * element through predicates.prop.arrayIndex.
 */
package com.welredor.queryengine.queries

class ArrayIndexIterator<P>(
    val arrayLength: Int,
    val predicates: Predicates<P>,
    val property: Any?,
) : Iterator<Any> {
    var index = 0
    override fun hasNext(): Boolean =
        index < arrayLength

    override fun next(): Any {
        // A null element throws instead of being yielded, and index advances only after a
        // successful fetch.
        val element = predicates.prop.arrayIndex(property, index)
            ?: throw IllegalArgumentException("didn't except null from arrayIndex")
        index++
        return element
    }
}
