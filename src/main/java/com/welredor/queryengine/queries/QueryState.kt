/*
 * Serializable per-segment record holding a checksum, a CRDT state written through
 * CRDTStateSerializer, the query result, and activation ids grouped by TpdId.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class QueryState(
    public val checksum: String,
    @Serializable(CRDTStateSerializer::class)
    public val state: CRDTState = CRDTState.`null`,
    public val result: QueryResult,
    public val activations: Map<String, Set<String>> // TpdId to activationIds
) {
    /**
     * QueryStatesImpl.segments uses this boolean to decide whether a segment is listed.
     */
    public fun segmentResult(): Boolean = result.result
}
