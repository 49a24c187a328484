/*
 * Map-backed QueryStates that derives its views by filtering the segment map: activations only for
 * segments that have any, and segment ids only where the stored result is true.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class QueryStatesImpl(
    override val queries: Map<String, QueryState>
) : QueryStates() {

    override fun tpdActivations(): Map<String, Map<String, Set<String>>> {
        // Segments with an empty activation map are left out, so a segment missing here may still
        // be present in queries.
        return queries.asSequence().filter { it.value.activations.isNotEmpty() }
            .associateBy({ it.key }, { it.value.activations })
    }

    override fun segments(): Set<String> {
        return queries.asSequence().filter { it.value.segmentResult() }.map { it.key }.toSet()
    }

    override fun serialize(): String {
        return Json.encodeToString(queries)
    }
}
