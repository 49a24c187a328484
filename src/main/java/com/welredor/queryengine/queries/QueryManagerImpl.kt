/*
 * Implements the manager by delegating init, environment updates and event processing to one
 * QueryWorker. Each of these runs through doOperation, which turns a thrown error into an error
 * string and merges the worker's returned query states into the user's internal states. A single
 * Munger is shared with the worker and also used here for deltas and joins. Outgoing and incoming
 * JSON is keyed by query id and then by that query's metadata value, which calculateDelta also
 * compares against the last sent checksum.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class QueryManagerImpl<P>(
    rawQueries: Map<String, ExternalQuery<P>>,
    queriesByEvent: Map<String, List<String>>,
    propertyType: PropertyType<P>,
    private val queryMetadataMap: Map<String, String>
) : QueryManager<P> {

    private val munger = Munger()
    internal val queryWorker = QueryWorker(rawQueries, queryMetadataMap, queriesByEvent, propertyType, munger)

    /**
     * Only queries with a metadata entry are reported, since the ids come from the metadata map's
     * keys.
     */
    override val queryIds: Set<String>
        get() = queryMetadataMap.keys

    /**
     * The environment passed to bootstrap carries only the session id; the worker also receives
     * the cached events.
     */
    override fun init(userState: UserState, sessionId: String, eventsCache: List<Event<P>>) = doOperation(userState) {
        queryWorker.bootstrap(
            queries = userState.internalQueryStates,
            externalStateMap = userState.externalStateMap,
            effects = userState.effects,
            environment = PartialEnvironment(sessionId = sessionId),
            eventsCache = eventsCache
        )
    }

    override fun updateEnvironment(userState: UserState, environment: PartialEnvironment) = doOperation(userState) {
        queryWorker.updateEnvironment(
            userState.internalQueryStates,
            userState.externalStateMap,
            userState.effects,
            environment
        )
    }

    override fun process(userState: UserState, events: List<Event<P>>) = doOperation(userState) {
        queryWorker.processMany(
            queries = userState.internalQueryStates,
            externalStateMap = userState.externalStateMap,
            effects = userState.effects,
            event = events
        )
    }

    /**
     * Queries without metadata are skipped. If nothing was sent for a query, or the sent checksum
     * differs from its metadata value, the full state is sent; otherwise only the munger delta is
     * sent. For example, with metadata "m1" and last checksum "m1", the delta is sent; with
     * checksum "m0", the full state is sent.
     */
    override fun calculateDelta(stateMap: QueryStates, lastSent: QueryStates): String =
        stateMap.queries.mapNotNull { (queryId, crdtState) ->
            val key = queryMetadataMap[queryId] ?: return@mapNotNull null
            val lastSentState = lastSent.queries[queryId]

            val delta = if (lastSentState == null || lastSentState.checksum != key) {
                crdtState.state
            } else {
                munger.delta(crdtState.state, lastSentState.state)
            }

            // Queries whose delta is CRDTState.Null are left out of the JSON entirely.
            if (delta == CRDTState.Null) {
                null
            } else {
                queryId to mapOf(key to delta)
            }
        }.toMap()
            .let { Json.encodeToString<Map<String, Map<String, CRDTState>?>>(it) }

    override fun updateExternalState(userState: UserState, stateMap: String): Pair<QueryManager.Result, String> {

        // The literal "null" yields an empty map. Entries are dropped when their query id has no
        // metadata, their inner map is null, or the inner map has no entry under the metadata
        // value.
        val updatedState = (when(stateMap) {
            "null" -> emptyMap<String, Map<String, CRDTState>?>()
            else -> Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(stateMap)
        })
            .mapNotNull { (key, innerState) ->
                queryMetadataMap[key]
                    ?.let { innerState?.get(it) }
                    ?.let { key to it }
            }
            .toMap()

        val existingState = userState.externalStateMap

        val errors = mutableListOf<String>()
        // s1 is the merged value for a key and s2 the existing one. With no existing value, s1 is
        // kept. A failed join records an error and keeps s2, so one bad entry does not abort the
        // whole update.
        val joinState: (String, CRDTState, CRDTState?) -> CRDTState = { _, s1, s2 ->

            if (s2 == null) {
                s1
            } else {
                try {
                    munger.join(s1, s2)
                } catch (e: Throwable) {
                    errors += "Failed to join external state. Had $s2, received $s1. $e"
                    s2
                }
            }

        }

        // Merge the items in the new state. If they exist in the current state, merge them with `s2` as right.
        // Otherwise, just keep them
        val newState =  merge(
            l = existingState,
            r = updatedState
        ).mapValues { (key, value) -> joinState(key, value, existingState[key]) }

        // The second value is the new external state map with each CRDT state converted through
        // Serialize.toJson, encoded as JSON.
        return QueryManager.Result(
            userState = userState.copy(
                externalStateMap = newState
            ),
            errors = errors
        ) to Json.encodeToString(newState.mapValues { (_, it) -> Serialize.toJson(it) })
    }

    internal fun setSegmentActivationWithStateMap(userState: UserState): (String, String, String) -> Unit {
        // The returned function is bound to this particular userState instance.
        return userState::setSegmentActivation
    }

    /**
     * Any Throwable from op becomes a result with no queries and a single error message. In both
     * cases the returned queries are merged with the existing internal states, and the errors are
     * passed through unchanged.
     */
    private fun doOperation(userState: UserState, op: () -> QueryWorker.Result): QueryManager.Result {
        val r = try {
            op()
        } catch (e: Throwable) {
            QueryWorker.Result.create(
                queries = emptyMap(),
                errors = listOf("Error executing operation: $e")
            )
        }

        return QueryManager.Result(
            userState = userState
                .copy(
                    internalQueryStates = merge(
                        l = userState.internalQueryStates,
                        r = r.queries
                    )
                ),
            errors = r.errors
        )
    }
}
