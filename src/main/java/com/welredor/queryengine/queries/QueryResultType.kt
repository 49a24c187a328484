/*
 * Wraps a query result as a boolean or a number, each convertible to the other; the companion's
 * invoke overloads pick the wrapper by argument type, so QueryResultType(3) builds a NumberResult.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.JvmInline

sealed interface QueryResultType {
    fun asBoolean(): Boolean
    fun asNumber(): Number

    @JvmInline
    value class BooleanResult(val value: Boolean) : QueryResultType {
        override fun asBoolean(): Boolean = value
        /**
         * true becomes 1 and false becomes 0.
         */
        override fun asNumber(): Number = if (value) {
            1
        } else {
            0
        }
    }

    @JvmInline
    value class NumberResult(val value: Number) : QueryResultType {
        /**
         * Compared as a double, so 0.5 counts as true while 0 and -0.0 count as false.
         */
        override fun asBoolean(): Boolean = value.toDouble() != 0.0
        override fun asNumber(): Number = value
    }

    companion object {
        operator fun invoke(value: Boolean): QueryResultType = BooleanResult(value)
        operator fun invoke(number: Number): QueryResultType = NumberResult(number)
    }
}
