package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QJson

/**
 * Holds when, for every value in `vs`, the predicate built by `predicateCreator`
 * for that single value holds for the property at `ps`.
 */
internal class AllPredicatesLambda<P>(
    private val ps: List<String>,
    private val vs: List<QJson>,
    private val predicateCreator: (String, List<QJson>) -> (Any?) -> Boolean,
    private val functionRef: String,
) : (PropertyObject) -> Boolean {
    override fun invoke(propertyObject: PropertyObject): Boolean {
        // The property is read once and shared by every per-value predicate.
        val property = propertyObject.getProperty_(ps)

        // An empty vs yields true. A predicate is rebuilt for each value on every call.
        return vs.all {
            predicateCreator(functionRef, listOf(it)).invoke(property)
        }
    }
}
