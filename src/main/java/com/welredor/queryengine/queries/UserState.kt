package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

@Suppress("ktlint")
data class UserState(
    internal val internalQueryStates: Map<String, QueryState>,
    val externalStateMap: Map<String, CRDTState>,
    val effects: QueryEffect,
    private val tpdActivations: MutableMap<String, MutableMap<String, MutableSet<String>>>
) {
    /**
     * The returned states hold copies of the activation sets held by this instance.
     */
    fun getInternalStateMap(): QueryStates =
        internalQueryStates.mapValues { (collectionCode, value) ->
            value.copy(
                activations = tpdActivations[collectionCode]?.mapValues {
                    // Each value is a copy of the mutable set held here, so later
                    // activations do not show up in states returned earlier.
                    it.value.toSet()
                } ?: emptyMap()
            )
        }.let {
            QueryStates.create(it)
        }

    /**
     * Records a segment activation only for a query code present in the internal states, so
     * unknown codes are dropped. Repeat calls with the same segment add nothing, since the
     * innermost collection is a set.
     */
    internal fun setSegmentActivation(dpid: String, tpdSegmentId: String, queryCode: String) {
        internalQueryStates[queryCode]?.let {
            tpdActivations.getOrPut(queryCode) { mutableMapOf() }
                .getOrPut(dpid) { mutableSetOf() }
                .add(tpdSegmentId)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            internalStateMap: QueryStates,
            externalStateMap: Map<String, CRDTState>,
            effects: QueryEffect
        ): UserState =
            UserState(
                internalQueryStates = internalStateMap.queries,
                externalStateMap = externalStateMap,
                effects = effects,
                tpdActivations = internalStateMap.queries.mapValues { (_, value) ->
                    value.activations.mapValues { it.value.toMutableSet() }.toMutableMap()
                }.toMutableMap()
            )
    }
}
