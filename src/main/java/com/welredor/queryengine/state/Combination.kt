/*
 * Defines three strategies for merging two query-state results: Append, Join and Delta. Each
 * strategy provides operation, which merges two tuples of ExtendedAlgebra numbers for one
 * primitive operation, and maybeTraverse, which merges two optional values. The element-wise cases
 * pass the strategy object itself into ExtendedAlgebra.map2, so that object also decides how Null
 * and Error entries combine. MIN and MAX compare whole tuples with the list comparator built from
 * ExtendedAlgebra.comparator, in which Null sorts below values and errors sort above them.
 */
package com.welredor.queryengine.state

sealed interface Combination {
    fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A?

    fun operation(
        op: PrimitiveOperation.Op,
        tupA: List<ExtendedAlgebra<Num>>,
        tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>>

    object Append : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> = when (op) {
            PrimitiveOperation.Op.MUL -> {
                // zip stops at the shorter tuple, so the extra entries of the longer one are
                // dropped; each pair is multiplied, and map2 handles any Null and Error entries.
                tupA.zip(tupB) { a, b ->
                    ExtendedAlgebra.map2(this@Append, a, b, Num::times)
                }
            }

            PrimitiveOperation.Op.ADD -> {
                tupA.zip(tupB) { a, b ->
                    ExtendedAlgebra.map2(this@Append, a, b, Num::plus)
                }
            }

            // Picks one whole tuple rather than mixing entries; on a tie, minOf returns tupA, and
            // maxOf below does the same.
            PrimitiveOperation.Op.MIN ->
                minOf(tupA, tupB, ExtendedAlgebra.comparator<Num>().listComparator())

            PrimitiveOperation.Op.MAX ->
                maxOf(tupA, tupB, ExtendedAlgebra.comparator<Num>().listComparator())
        }

        // A null b leaves a unchanged and a null a yields b, so fn runs only when both values are
        // present.
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return if (b == null) {
                a
            } else {
                if (a == null) {
                    b
                } else {
                    fn(a, b)
                }
            }
        }
    }

    object Join : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                // ADD and MUL both keep the larger number of each pair, e.g. Value(2) against
                // Value(7) gives Value(7).
                PrimitiveOperation.Op.ADD -> tupA.zip(tupB) { a, b ->
                    ExtendedAlgebra.map2(this@Join, a, b) { aNum, bNum ->
                        maxOf(aNum, bNum)
                    }
                }
                PrimitiveOperation.Op.MUL -> tupA.zip(tupB) { a, b ->
                    ExtendedAlgebra.map2(this@Join, a, b) { aNum, bNum ->
                        maxOf(aNum, bNum)
                    }
                }
                PrimitiveOperation.Op.MIN -> minOf(tupA, tupB, ExtendedAlgebra.comparator<Num>().listComparator())
                PrimitiveOperation.Op.MAX -> maxOf(tupA, tupB, ExtendedAlgebra.comparator<Num>().listComparator())
            }
        }

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return if (b == null) {
                a
            } else {
                if (a == null) {
                    b
                } else {
                    fn(a, b)
                }
            }
        }
    }

    object Delta : Combination {
        override fun operation(
            op: PrimitiveOperation.Op,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                // Keeps tupA only when it sorts strictly below tupB; otherwise, including on a
                // tie, the result has a Null for every entry of tupB.
                PrimitiveOperation.Op.MIN ->
                    if (ExtendedAlgebra.comparator<Num>().listComparator().compare(tupA, tupB) < 0) {
                        tupA
                    } else {
                        tupB.map { ExtendedAlgebra.Null }
                    }
                PrimitiveOperation.Op.MAX ->
                    if (ExtendedAlgebra.comparator<Num>().listComparator().compare(tupA, tupB) > 0) {
                        tupA
                    } else {
                        tupB.map { ExtendedAlgebra.Null }
                    }
                // keep only the entries of tupA that are greater than the matching entry of tupB
                else -> tupA.zip(tupB) { a, b ->
                    if (ExtendedAlgebra.comparator<Num>().compare(a, b) <= 0) {
                        ExtendedAlgebra.Null
                    } else {
                        a
                    }
                }
            }
        }

        /**
         * Unlike Append and Join, a null a with a present b yields null, so only values present on
         * the a side survive.
         */
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            return if (b == null) {
                a
            } else {
                if (a == null) {
                    return null
                } else {
                    fn(a, b)
                }
            }
        }
    }
}
