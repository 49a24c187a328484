/*
 * Holds the query state of every segment, keyed by segment id, behind a public sealed type. The
 * companion builds a QueryStatesImpl either from a JSON map or from an in-memory map, and
 * serialize turns that map back into JSON.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.JvmStatic
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 *  Contains all the states for all running segments.
 */
public sealed class QueryStates {
    internal abstract val queries: Map<String, QueryState>

    public companion object {
        @JvmStatic
        public fun deserialize(data: String): QueryStates {
            // Malformed JSON, or JSON that is not a map of segment id to QueryState, makes
            // decodeFromString throw instead of returning a partial map.
            val queries: Map<String, QueryState> = Json.decodeFromString(data)
            return QueryStatesImpl(queries)
        }

        internal fun create(queries: Map<String, QueryState>): QueryStates = QueryStatesImpl(queries)
    }

    public abstract fun serialize(): String

    public abstract fun tpdActivations(): Map<String, Map<String, Set<String>>> // segmentId -> (tpdId -> activationIds)

    public abstract fun segments(): Set<String>
}
