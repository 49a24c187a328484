/*
 * Holds when at least one value in vs, wrapped alone in a list and turned into a predicate by
 * predicateCreator with functionRef, holds for the property at ps; an empty vs gives false.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QJson

internal class AnyPredicateLambda<P>(
    private val ps: List<String>,
    private val vs: List<QJson>,
    private val predicateCreator: (String, List<QJson>) -> (Any?) -> Boolean,
    private val functionRef: String,
) : (PropertyObject) -> Boolean {
    override fun invoke(propertyObject: PropertyObject): Boolean {
        val property = propertyObject.getProperty_(ps)

        // The property is read once and shared by every check; a fresh predicate is built for each
        // value, and any stops at the first true.
        return vs.any {
            predicateCreator(functionRef, listOf(it)).invoke(property)
        }
    }
}
