package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.queries.PropertyIdentifier

class Interpreter<P> {

    // Converts both params to the types the function expects, then calls it
    private inline fun <reified T, reified U> function2Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U) -> Any?
    ): Any? {
        // Any other count throws IllegalArgumentException. The casts below are checked against the
        // reified types.
        require(params.size == 2)
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U
        )
    }

    /** Adds default values for parameters that may not be provided in Q */
    private fun List<QJson>.addDefaults(expectedSize: Int, vararg defaults: QJson): List<QJson> = buildList {
        addAll(this@addDefaults)
        // Appends only the last (expectedSize - size) defaults, so they fill the missing trailing
        // params: expectedSize 4, two params and defaults (x, y, z) give params + (y, z). Here
        // size is the list being built, so line 27 must run first. A list longer than expectedSize
        // makes the count negative, and takeLast throws.
        addAll(defaults.takeLast(expectedSize - size))
    }

    // Converts all three params to the types the function expects, then calls it
    private inline fun <reified T, reified U, reified V> function3Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U, V) -> Any?
    ): Any? {
        require(params.size == 3)
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        val thirdConverter = converter<V>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U,
            thirdConverter.invoke(lookups, params[2]) as V
        )
    }

    // Converts all four params to the types the function expects, then calls it
    private inline fun <reified T, reified U, reified V, reified W> function4Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U, V, W) -> Any?
    ): Any? {
        require(params.size == 4)
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        val thirdConverter = converter<V>()

        val fourthConverter = converter<W>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U,
            thirdConverter.invoke(lookups, params[2]) as V,
            fourthConverter.invoke(lookups, params[3]) as W
        )
    }

    // Params are: the inner command, the property to look at and the inner command's params
    private fun higherOrderPropertyObjectPredicate(
        lookups: Lookups,
        params: List<QJson>,
        func:
        (String, PropertyIdentifier, List<QJson>, (String, List<QJson>) -> (P) -> Boolean) ->
        (pobj: PropertyObject<P>) -> Boolean
    ): (pobj: PropertyObject<P>) -> Boolean {
        require(params.size == 3)

        // Throws ClassCastException unless the first param is a FunctionRef and the third a
        // QArray.
        val cmd = (params[0] as QJson.FunctionRef).command
        val propertyIdentifier = toPropertyIdentifier(lookups, params[1])
        val functionParams = (params[2] as QJson.QArray).value
        // Inner commands are parsed through this callback with the same lookups.
        return func(cmd,
            propertyIdentifier,
            functionParams) { command, qJsons ->
            parseCommandWithParams(lookups, command, qJsons) as P.() -> Boolean
        }
    }

}
