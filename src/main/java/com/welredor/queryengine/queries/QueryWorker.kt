/*
 * Runs a set of queries over events and environment changes and returns each query's updated
 * QueryState along with error messages. The public entry points first write session, view,
 * segments, lookalike models and the activation callback into the shared QueryEffect, then hand
 * off to process. process picks query ids by strategy, applies any segment transition to the
 * effects, and calls interpret for each id. interpret lifts the event into CRDT state, appends it
 * to the past state through the Munger, and evaluates the query. The effects must be set before
 * process runs, because both the lift and the evaluation read them.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger

class QueryWorker<P>(
    private val rawQueries: Map<String, ExternalQuery<P>>,
    private val queryMetadataMap: Map<String, String>,
    private val queriesByEvent: Map<String, List<String>>,
    private val propertyType: PropertyType<P>,
    private val munger: Munger
) {
    /**
     * Holds the query states keyed by query id, plus one message for each query that threw during
     * interpretation.
     */
    data class Result(val queries: Map<String, QueryState>, val errors: List<String>) {
        companion object {
            internal fun create(queries: Map<String, QueryState>, errors: List<String> = listOf()): Result = Result(queries, errors)
        }
    }

    /**
     * Chooses which query ids process runs; the rules for each value are in queriesToProcess.
     */
    enum class QueryProcessStrategy {
        Event,
        Bootstrap,
        UpdateExternalState,
        UpdateEnvironment
    }

    // Placeholder event used for strategies that are not triggered by a real event
    private val emptyEvent = object : Event<P> {
        override val name: String = ""
        override val time: Long = 0
        override val sessionId: String? = null
        override val viewId: String? = null

        override fun getProperty(path: List<String>): P? = null

        override fun getProperty_(path: List<String>): P? = null
    }

    /**
     * Combines segment maps provider by provider, with the empty map as identity.
     */
    private val monoidSegmentMap: QueryMonoid<Map<Provider, ThirdPartyData>> = object : QueryMonoid<Map<Provider, ThirdPartyData>> {
        override val identity = mapOf<Provider, ThirdPartyData>()

        override fun append(
            a: Map<Provider, ThirdPartyData>,
            b: Map<Provider, ThirdPartyData>
        ): Map<Provider, ThirdPartyData> {
            // Providers present only in a are kept, and for a provider in both, the existing data
            // is merged with b's segments.
            return a.merge(b.mapValues { (provider, segments) ->
                val existing = a[provider]
                // For a provider present on both sides, segment flags are combined with the merge
                // extension, so b's flag wins: {"5": true} appended with {"5": false, "7": true}
                // gives {"5": false, "7": true}.
                val merged = if (existing != null) {
                    existing.merge(segments)
                } else {
                    segments
                }

                merged
            })
        }
    }

    fun bootstrap(
        cachedStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        environment: PartialEnvironment,
        eventsCache: List<Event<P>>
    ): Result {

        // Bootstrap overwrites every effect field from the environment, and absent segments or
        // lookalike models become empty maps.
        effects.currentSession = environment.sessionId
        effects.currentView = environment.viewId
        effects.segments = environment.segments ?: emptyMap()
        effects.segmentsArray = segmentMapToArray(environment.segments ?: emptyMap())
        effects.lookalikeModels = environment.lookalikeModels ?: emptyMap()
        // Installs a no-op, so any activation a query requests while cached events are replayed is
        // discarded.
        effects.setSegmentActivation = { _, _, _ -> }

        // A query is reset to Null state only when its cached checksum differs from the metadata
        // checksum, which includes having no cached entry. Ids that have metadata but no raw query
        // are dropped by mapNotNull.
        val queriesToProcess = queryMetadataMap.mapNotNull { (queryId, checksum) ->
            val existingState = cachedStateMap[queryId]

            val query = if (existingState?.checksum != checksum) {
                rawQueries[queryId]
            } else null

            query?.let {
                queryId to QueryState(
                    checksum = checksum,
                    state = CRDTState.Null,
                    result = query.interpret(CRDTState.Null, effects),
                    activations = mapOf()
                )
            }
        }.toMap()

        return when {
            // With no cached events, the reset states are simply laid over the cache.
            eventsCache.isEmpty() -> Result.create(cachedStateMap.merge(queriesToProcess))
            // Replays the events only over the reset queries. Under the Bootstrap strategy,
            // queriesToProcess keeps only ids already in the state map passed down, which here is
            // the reset set.
            queriesToProcess.isNotEmpty() -> {
                val result = processMany(
                    queriesToProcess,
                    externalStateMap,
                    effects,
                    eventsCache,
                    QueryProcessStrategy.Bootstrap
                )
                Result.create(cachedStateMap.merge(result.queries), result.errors)
            }
            else -> Result.create(cachedStateMap)
        }
    }

    fun updateEnvironment(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        partialEnvironment: PartialEnvironment,
        setSegmentActivationFunction: (Provider, String, String) -> Unit
    ): Result {
        // New segments are appended to the current ones rather than replacing them; without new
        // segments the current map is kept.
        val segmentMap = partialEnvironment.segments?.let {
            monoidSegmentMap.append(effects.segments, it)
        } ?: effects.segments

        // Only the environment fields that are non-null overwrite the effects.
        partialEnvironment.viewId?.let { effects.currentView = it }
        partialEnvironment.sessionId?.let { effects.currentSession = it }
        partialEnvironment.lookalikeModels?.let { effects.lookalikeModels = it }

        effects.segments = segmentMap
        // The flattened array is recomputed only when segments arrived; otherwise the previous
        // array stays.
        effects.segmentsArray = partialEnvironment.segments?.let { segmentMapToArray(segmentMap) } ?: effects.segmentsArray
        effects.setSegmentActivation = setSegmentActivationFunction

        // Runs only the queries subscribed to the three pseudo-event names, against the
        // placeholder event.
        return process(
            internalStateMap,
            externalStateMap,
            effects,
            emptyEvent,
            QueryProcessStrategy.UpdateEnvironment
        )
    }

    fun updateExternalState(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect
    ): Result {
        // Re-evaluates every query that has an entry in externalStateMap.
        return process(
            internalStateMap,
            externalStateMap,
            effects,
            emptyEvent,
            QueryProcessStrategy.UpdateExternalState
        )
    }

    /**
     * Applies events in order, and each step sees the input states overlaid with the results so
     * far, so state accumulates across events.
     */
    fun processMany(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        events: List<Event<P>>,
        processStrategy: QueryProcessStrategy = QueryProcessStrategy.Event
    ): Result {
        val errors = mutableListOf<String>()
        // Because process returns the full merged map, this ends up holding every input state
        // after one event. With an empty event list the result has no queries and no errors.
        val map = mutableMapOf<String, QueryState>()
        events.forEach { event ->
            val r = process(
                internalStateMap.merge(map),
                externalStateMap,
                effects,
                event,
                processStrategy
            )
            map.putAll(r.queries)
            errors.addAll(r.errors)
        }

        return Result.create(map, errors)
    }

    private fun process(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        event: Event<P>,
        processStrategy: QueryProcessStrategy
    ): Result {
        val map = mutableMapOf<String, QueryState>()

        val errors = mutableListOf<String>()

        // The list is computed before the transition below, so the selection reads the event name
        // only.
        val queriesToProcess = queriesToProcess(processStrategy, queriesByEvent, internalStateMap, externalStateMap, event)

        // Segment transitions are applied before any query runs, so every query in this call sees
        // the updated segments.
        updateWithTransitionsIfRequired(event, effects)

        // The fallback state is built outside runCatching, so an id with neither cached state nor
        // metadata checksum throws out of process instead of being recorded as an error.
        queriesToProcess
            .forEach { queryId ->
                val preProcessState = internalStateMap[queryId] ?: QueryState(
                    checksum = queryMetadataMap[queryId] ?: error("No checksum found for id: $queryId"),
                    state = CRDTState.Null,
                    result = QueryResult(false),
                    activations = mapOf()
                )
                val response = kotlin.runCatching {
                    interpret(
                        this,
                        event,
                        effects,
                        externalStateMap,
                        queryId,
                        preProcessState
                    )
                }

                // A failing query keeps its pre-process state and adds one message to errors.
                val postProcessState = response.onFailure {
                    errors.add("Failed to interpret query $queryId, Got $it")
                }.getOrDefault(preProcessState)

                map[queryId] = postProcessState
            }

        // Queries not run in this call are carried over unchanged from internalStateMap.
        return Result.create(internalStateMap.merge(map), errors)
    }

    private fun interpret(
        worker: QueryWorker<P>,
        event: Event<P>,
        effect: QueryEffect,
        externalState: Map<String, CRDTState>,
        queryId: String,
        pastState: QueryState
    ): QueryState {
        val query = worker.rawQueries[queryId] ?: throw IllegalStateException("No query found with id: $queryId")
        // A lift returning null is treated as Null, and is appended like any other state.
        val currentEventLifted = query.lift(event, effect) ?: CRDTState.Null
        val updatedState = worker.munger.append(pastState.state, currentEventLifted)

        // If we have external state (thirdParty/secondParty) we will merge it
        val currentlyProcessedState = externalState[queryId]?.let { worker.munger.append(updatedState, it) } ?: updatedState

        // Only the past state plus the event is stored; external state is appended just for
        // evaluating the result, so it does not pile up in the stored state across calls.
        return QueryState(
            checksum = pastState.checksum,
            state = updatedState,
            result = query.interpret(currentlyProcessedState, effect),
            activations = pastState.activations
        )
    }

    /**
     * Returns a number only for SegmentEntry or SegmentExit events whose segment_number converts
     * to a number; toInt truncates any fractional part.
     */
    private fun segmentNumberIfTransitionEvent(event: Event<P>, worker: QueryWorker<P>): Int? {
        return if (event.name == "SegmentEntry" || event.name == "SegmentExit") {
            event.getProperty_(listOf("segment_number"))?.let {
                worker.propertyType.asNumber(it)?.toInt()
            }
        } else null
    }

    /**
     * For example, SegmentExit with segment_number 12 sets the "1p" flag for "12" to false, which
     * drops "12" from the "1p" list in segmentsArray.
     */
    private fun updateWithTransitionsIfRequired(event: Event<P>, effects: QueryEffect) {
        segmentNumberIfTransitionEvent(event, this)?.let { segmentNumber: Int ->
            val segmentMap = effects.segments
            val newMap = mutableMapOf<Provider, ThirdPartyData>()

            newMap.putAll(segmentMap)

            val thirdParty = mutableMapOf<String, Boolean>()
            // Starts from a copy of the current "1p" flags, so other first-party segments and
            // other providers keep their values.
            thirdParty.putAll(segmentMap["1p"] ?: mapOf())

            val newEvent = event.name == "SegmentEntry"
            thirdParty[segmentNumber.toString()] = newEvent
            newMap["1p"] = thirdParty

            effects.segments = newMap
            effects.segmentsArray = segmentMapToArray(newMap)
        }
    }

    private fun queriesToProcess(strategy: QueryProcessStrategy, queriesByEvent: Map<String, List<String>>, internalStateMap: Map<String, QueryState>, externalStateMap: Map<String, CRDTState>, event: Event<P>): List<String> =
        when(strategy) {
            QueryProcessStrategy.Event -> queriesByEvent[event.name] ?: listOf()
            // Filters to ids already in the state map, so bootstrap replay never creates states
            // for queries that were not reset.
            QueryProcessStrategy.Bootstrap -> queriesByEvent[event.name]?.filter { internalStateMap.containsKey(it) } ?: listOf()
            QueryProcessStrategy.UpdateExternalState -> externalStateMap.keys.toList()
            // A query subscribed to more than one of these names appears more than once. Each run
            // starts from internalStateMap, so the last write wins.
            QueryProcessStrategy.UpdateEnvironment ->
                queriesByEvent["!UpdateLookalikeModels"].orEmpty() +
                        queriesByEvent["!UpdateSecondPartyData"].orEmpty() +
                        queriesByEvent["!UpdateThirdPartyData"].orEmpty()
        }

    /**
     * Keeps, for each provider, only the segment ids flagged true; {"3": true, "4": false} becomes
     * ["3"].
     */
    private fun segmentMapToArray(segmentMap: Map<Provider, ThirdPartyData>): Map<Provider, List<SegmentId>> =
        segmentMap.mapValues { (_, third) ->
            third.filterValues { it }
                .map { it.key }
        }
}

/**
 * Returns a new map holding the union of both maps, with keys from with overriding the receiver:
 * {a=1, b=2} merged with {b=3} gives {a=1, b=3}.
 */
fun <T, U> Map<T, U>.merge(with: Map<T, U>): Map<T, U> {
    val result = mutableMapOf<T, U>()
    result.putAll(this)
    result.putAll(with)
    return result
}
