/*
 * Holds a value in one of three states: absent (Null), present (Value) or failed (Error with a
 * message), so query results can carry missing data and failures through arithmetic. Binary merges
 * go through flatMap2, whose rules depend on the Combination passed in; map2 only wraps its
 * function's result in Value. The comparator orders Null below every Value and every Value below
 * every Error, the order Combination relies on for MIN, MAX and Delta.
 */
package com.welredor.queryengine.state

sealed interface ExtendedAlgebra<out A : Any> {
    object Null : ExtendedAlgebra<Nothing>
    data class Value<A : Any>(val v: A) : ExtendedAlgebra<A>
    data class Error(val error: String) : ExtendedAlgebra<Nothing>

    companion object {
        fun <A : Any> create(a: A?): ExtendedAlgebra<A> {
            return if (a == null) {
                Null
            } else {
                Value(a)
            }
        }

        fun <A : Any> map2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> A
        ): ExtendedAlgebra<A> {
            return flatMap2(c, a, b) { a2, b2 -> Value(f(a2, b2)) }
        }

        fun <A : Any> flatMap2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> ExtendedAlgebra<A>
        ): ExtendedAlgebra<A> {
            // Delta rules are checked first. Of two errors, a survives only if its message is
            // greater, a smaller message gives Null, and equal messages fall through. A Null b
            // keeps a, and a Null a gives Null, e.g. Value(2) against Null is Value(2) but Null
            // against Value(2) is Null.
            return if (c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) > 0) {
                a
            } else if (c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) < 0) {
                Null
            } else if (c == Combination.Delta && b is Null) {
                a
            } else if (c == Combination.Delta && a is Null) {
                Null
            } else {
                // Otherwise an Error outweighs any other state, two errors keep the larger
                // message, and Null acts as the identity, returning the other side.
                when (a) {
                    is Error -> if (b is Error) {
                        Error(maxOf(a.error, b.error))
                    } else {
                        a
                    }

                    Null -> b

                    is Value -> when (b) {
                        is Error -> b
                        Null -> a
                        is Value -> f(a.v, b.v)
                    }
                }
            }
        }

        /**
         * Errors are ordered by their messages and values by their natural order.
         */
        fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> {
            return Comparator { a, b ->
                when {
                    a == Null && b == Null -> 0
                    a == Null -> -1
                    b == Null -> 1
                    a is Error && b is Error -> a.error.compareTo(b.error)
                    a is Error -> 1
                    b is Error -> -1
                    a is Value && b is Value -> a.v.compareTo(b.v)
                    else -> 0
                }
            }
        }
    }

    /**
     * Only a Value is transformed; Null and Error pass through unchanged.
     */
    fun <B : Any> map(f: (A) -> B): ExtendedAlgebra<B> = when (this) {
        is Error -> this
        is Value -> Value(f(v))
        Null -> this
    }

    fun value(): A? = if (this is Value) this.v else null
}
