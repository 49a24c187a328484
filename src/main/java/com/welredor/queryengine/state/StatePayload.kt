package com.welredor.queryengine.state

/**
 * This interface defines the required functions for a payload within a state node.
 */
public sealed interface StatePayload {

    public fun isEmpty(): Boolean

    /**
     * Removes zero elements from the payload.
     */
    public fun clean(): StatePayload

    public data class Tuple(
        public val value: List<ExtendedAlgebra<Num>>,
    ) : StatePayload {
        /**
         * Zero values still count, because Tuple cleaning never removes elements.
         */
        override fun isEmpty(): Boolean =
            value.isEmpty()

        /**
         * Tuple cleaning does nothing.
         */
        override fun clean(): Tuple =
            this

        public companion object {
            /**
             * Wraps each number in order, so the tuple has the same length as ls.
             */
            public fun values(ls: List<Num>): Tuple =
                Tuple(ls.map { ExtendedAlgebra.Value(it) })
        }
    }

    /**
     * Implementations supply only isEmpty and withValue. map, collect and clean all rebuild
     * through withValue, so a StringGroup stays a StringGroup.
     */
    public sealed interface StateGroupPayload<K> : StatePayload {

        public val value: CRDTGroup<K>

        public fun map(f: (CRDTState) -> CRDTState): StateGroupPayload<K> =
            withValue(value.map(f))

        public fun collect(f: (CRDTState) -> CRDTState): StatePayload =
            withValue(value.collect(f))

        /**
         * Remove zero values from the group.
         */
        override fun clean(): StateGroupPayload<K> =
            withValue(value.clean())

        /**
         * Create a new [StateGroupPayload] by replacing the value.
         */
        public fun withValue(v: CRDTGroup<K>): StateGroupPayload<K>
    }

    /**
     * [StateGroupPayload] implementation for string keys.
     */
    public data class StringGroup(override val value: CRDTGroup<String>) : StateGroupPayload<String> {
        /**
         * A plain map is always wrapped as an Unbounded group.
         */
        public constructor(m: Map<String, CRDTState>): this(CRDTGroup.Unbounded(m))

        override fun isEmpty(): Boolean =
            value.isEmpty()

        override fun withValue(v: CRDTGroup<String>): StringGroup =
            StringGroup(v)
    }

    /**
     * [StateGroupPayload] implementation for numeric keys.
     */
    public data class NumberGroup(override val value: CRDTGroup<Num>) : StateGroupPayload<Num> {
        /**
         * A plain map is always wrapped as an Unbounded group.
         */
        public constructor(m: Map<Num, CRDTState>): this(CRDTGroup.Unbounded(m))

        override fun isEmpty(): Boolean =
            value.isEmpty()

        override fun withValue(v: CRDTGroup<Num>): NumberGroup =
            NumberGroup(v)
    }
}
