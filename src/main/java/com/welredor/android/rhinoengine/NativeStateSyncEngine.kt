/*
 * Adapts a native QueryManager to the StateSyncEngine interface, so query states are evaluated
 * in-process. create parses a project definition into the manager. start or updateUser builds the
 * user state and runs startEngine, which initialises with cached events and then applies the
 * environment. After that, updateSession, updateData, processEvents and updateExternalState each
 * pass the current manager and UserState through doOperation, whose result replaces userState and
 * is pushed to queryStateSubject. Query states cross between the app model and native types by a
 * JSON round trip through Moshi adapters, and public methods are @Synchronized so the mutable
 * fields are only touched under the instance lock.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.NativeEvent
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Observers only see query states while a user id is set, so a restart hides states until
 * initialisation and the first environment update have both run.
 */
internal class NativeStateSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineTracker: EngineTracker? = null
) : StateSyncEngine {
    /**
     * Serialises events for tracker payloads only; evaluation itself receives events converted by
     * toNativeEvent.
     */
    private val eventListAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    /**
     * Does double duty: it feeds tracker payloads and also carries the JSON round trip between
     * StateSyncQueryState maps and native QueryStates.
     */
    private val queryStatesAdapter: JsonAdapter<Map<String, StateSyncQueryState>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, StateSyncQueryState::class.java))
    private val environmentAdapter: JsonAdapter<Environment> =
        moshi.adapter(Environment::class.java)

    /**
     * Set by updateInternalState and read only by start, which throws if it is still null.
     */
    private var internalState: Map<String, StateSyncQueryState>? = null
    /**
     * These three hold the data last applied, so updateData can return early when called again
     * with equal values.
     */
    private var lastTpd: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * Holds None while the engine is (re)starting and Some(userId) once startEngine has finished;
     * isUserId also reads it.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault(Option.empty())
    private val queryStateSubject: BehaviorSubject<Map<String, StateSyncQueryState>> = BehaviorSubject.createDefault(emptyMap())

    /**
     * None switches to an empty stream, so subscribers receive nothing for a user until
     * initialisation is complete. When Some arrives, queryStateSubject replays its latest map
     * straight away, paired with the id, and distinctUntilChanged drops consecutive equal maps.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, StateSyncQueryState>>> = userIdSubject
        .switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> queryStateSubject.map { states -> maybeUserId.t to states }.distinctUntilChanged()
            }
        }

    override fun getQueryStatesObservable(): Observable<Pair<String, Map<String, StateSyncQueryState>>> = queryStatesObservable

    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> {
        return getQueryStatesObservable().map { (userId, states) -> userId to states.segments() }
    }

    override fun engineScheduler(): Scheduler = engineFactory.scheduler()

    /**
     * Tells the QueryManager how to read untyped values: a List acts as an array, a Map as an
     * object, and scalars are coerced by the methods below; any other shape yields null.
     */
    private val propertyType: PropertyType<Any> = object : PropertyType<Any> {
        override fun arrayIndex(p: Any, index: Int): Any? {
            // A value that is not a List, or an index outside 0 until size, gives null rather than
            // throwing.
            return (p as? List<Any>)?.getOrNull(index)
        }

        override fun arrayLength(p: Any): Int? {
            return (p as? List<Any>)?.size
        }

        override fun asPropertyObject(p: Any): PropertyObject<Any>? {
            return (p as? Map<String, Any>)?.let { MapPropertyObject(it) }
        }

        // Numbers count as true when non-zero, e.g. 0.5 gives true and 0 gives false; strings give
        // null rather than being parsed.
        override fun asBoolean(p: Any): Boolean? {
            return when (p) {
                is Boolean -> p
                is Number -> p.toDouble() != 0.0
                else -> null
            }
        }

        override fun asString(p: Any): String? {
            return p as? String
        }

        // Booleans become 1.0 or 0.0, so true compares equal to the number 1.
        override fun asNumber(p: Any): Double? {
            return when (p) {
                is Number -> p.toDouble()
                is Boolean -> if (p) 1.0 else 0.0
                else -> null
            }
        }

        // Numbers are truncated by toLong, e.g. 1.9 gives 1; a string that DateAdapter cannot
        // parse gives null.
        override fun asTime(p: Any): Long? {
            return when (p) {
                is Number -> p.toLong()
                is String -> DateAdapter.fromDateString(p)?.time
                else -> null
            }
        }
    }

    private var queryManager: QueryManager<Any>? = null
    private var eventsCache: List<Event> = emptyList()
    private var userState: UserState? = null
    private var externalStateMap: Map<String, CRDTState> = emptyMap()

    /**
     * Only the manager is dropped, and userState is kept. Later operations throw until create is
     * called again.
     */
    @Synchronized
    override fun close() {
        queryManager = null
    }

    @Synchronized
    override fun create(script: String) {
        // Malformed JSON throws from decodeFromString before the existing manager is replaced.
        val projectDefinition = Json.decodeFromString<ProjectDefinition>(script)
        queryManager = QueryManager.create(projectDefinition, propertyType)

        engineTracker?.trackCall("script", mapOf("js" to script))
    }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        eventsCache = cachedEvents
    }

    @Synchronized
    override fun updateInternalState(internal: Map<String, QueryState.StateSyncQueryState>) {
        internalState = internal
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "Starting with user $userId, session $sessionId" }
        // create and then updateInternalState must be called first, otherwise one of these two
        // checks throws.
        val manager = queryManager ?: throw IllegalStateException("Engine not initialized")

        // Keeps only states whose key is a query id of the current definition, so states for
        // queries no longer defined are discarded.
        val s: Map<String, QueryState.StateSyncQueryState> =
            internalState?.filterKeys { manager.queryIds.contains(it) } ?: throw IllegalStateException("Internal state is null")

        val querySTates: QueryStates = toNativeQueryStates(s)

        // Uses the external state stored by the last updateExternalState (empty map by default),
        // with the wall clock as the effect time source.
        val uState: UserState = UserState.create(querySTates, externalStateMap, QueryEffect.createDefault { System.currentTimeMillis() })

        userState = uState

        startEngine(manager, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "Done starting for session $sessionId" }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Calls for another user, or calls made before startEngine has emitted Some, are ignored
        // silently.
        if (!isUserId(userId)) {
            return
        }
        logger.d { "updateSession" }
        doOperation("updateSession") { e, us ->
            engineTracker?.trackCall("updateEnvironment", mapOf("environment" to environmentAdapter.toJson(Environment(sessionId = sessionId))))

            e.updateEnvironment(us, PartialEnvironment(sessionId = sessionId))
        }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        if (!isUserId(userId)) {
            return
        }
        // The comparison is structural equality on the maps and set against the values recorded by
        // the last update or start.
        if (thirdParty == lastTpd && lookalike == lastLookalike && segments == lastSegments) {
            return
        }
        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments
        logger.d { "updateData - userId $userId, segments $segments" }
        doOperation("updateData") { e, us ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(mapDataToEnvironmentForLogging(thirdParty, lookalike, segments)))
            )
            e.updateEnvironment(us, mapDataToEnvironment(thirdParty, lookalike, segments))
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "updateUser - userId $userId, sessionId $sessionId, segments $segments" }
        val manager = queryManager ?: throw IllegalStateException("Engine not initialized")

        // Cached events and internal state are cleared before re-initialising. The external-state
        // merge with evaluate=false runs against whatever userState already exists, and
        // startEngine then continues from the userState that merge leaves.
        setEventsCache(emptyList())
        updateInternalState(emptyMap())
        updateExternalState(externalQueryState, false)
        startEngine(manager, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "updateUser - userId $userId, sessionId $sessionId - done" }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "processEvents - events $events" }
        doOperation("processEvents") { e, us ->
            engineTracker?.trackCall("process", mapOf("events" to eventListAdapter.toJson(events)))
            // The tracker receives the original events as JSON, while the manager gets
            // NativeEvents with parsed times.
            e.process(userState = us, events = events.map(::toNativeEvent))
        }
    }

    @Synchronized
    override fun calculateDelta(
        queryState: Map<String, QueryState.StateSyncQueryState>,
        lastSentState: Map<String, QueryState.StateSyncQueryState>
    ): String {
        logger.d { "calculateDelta - queryState $queryState, lastSentState $lastSentState" }
        try {
            // A null manager makes r null; the tracker call still happens, and then the null check
            // below throws.
            val r: String? = queryManager?.calculateDelta(toNativeQueryStates(queryState), toNativeQueryStates(lastSentState))

            engineTracker?.trackCall(
                "calculateDelta",
                mapOf(
                    "stateMap" to queryStatesAdapter.toJson(queryState),
                    "lastSent" to queryStatesAdapter.toJson(lastSentState)
                )
            )
            return r ?: throw IllegalStateException("Engine not initialised.")
        } catch (t: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(t)
        }
    }

    @Synchronized
    override fun updateExternalState(externalState: String, evaluate: Boolean): String {
        logger.d { "updateExternalState $externalState" }
        var ret: String? = null

        val manager = queryManager
        if (manager != null) {
            val us = userState
            if (us != null) {
                val (queryResult, newExternalState) = manager.updateExternalState(us, externalState)

                ret = newExternalState
                engineTracker?.trackCall("updateExternalState", mapOf("externalState" to externalState))
                handleQueryResult("updateExternalState", queryResult)
                if (evaluate) {
                    doOperation("updateEnvironment (externalState)") { e, state ->
                        engineTracker?.trackCall("updateEnvironment", mapOf("environment" to "{}"))
                        e.updateEnvironment(state, PartialEnvironment())
                    }
                }
                // Stored so a later start builds its UserState on the merged external state.
                externalStateMap = Json.decodeFromString<Map<String, CRDTState>>(newExternalState)
            }
            // Without a user state, keep the given external state for the next start
            if (ret == null) {
                // Decoding runs here too, so malformed input throws and leaves the previous map in
                // place.
                externalStateMap = Json.decodeFromString<Map<String, CRDTState>>(externalState)
                ret = ""
            }
        }

        return ret ?: throw IllegalStateException("Engine not initialised.")
    }

    @Synchronized
    override fun migrateDirect(legacyState: Map<String, QueryState.StateSyncQueryState>) {
        // No-op.
    }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // No-op.
    }

    @Synchronized
    override fun mergeMigratedStates(): Pair<Map<String, QueryState.StateSyncQueryState>, String> {
        // Nothing is migrated, so this call always yields an empty state map and an empty string.
        return emptyMap<String, QueryState.StateSyncQueryState>() to ""
    }

    private fun handleQueryResult(operation: String, result: QueryManager.Result) {
        // The new user state is adopted even when errors are present, so later operations continue
        // from it.
        this.userState = result.userState
        result.errors.forEach {
            logger.e { "Error encountered from queryManager when $operation state: $it" }
        }
        // Errors are logged one by one but reported as a single message, e.g. two errors become
        // one report of two lines.
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        // Each operation result reaches observers through this conversion; observers only receive
        // it while a user id is set.
        queryStateSubject.onNext(toStateSyncQueryStates(result.userState.internalStateMap))

        engineTracker?.trackCall("state_change", mapOf("delta" to result.userState.internalStateMap.serialize()))
    }

    /**
     * Requires both a manager and a user state. If the block throws, the exception propagates and
     * userState is left unchanged.
     */
    private fun doOperation(operation: String, block: (QueryManager<Any>, UserState) -> QueryManager.Result) {
        val e: QueryManager<Any> = queryManager ?: throw IllegalStateException("Query manager is null")
        val us: UserState = userState ?: throw IllegalStateException("User state is null")

        val result = block(e, us)
        println("Operation: $operation")
        println("result: $result")
        handleQueryResult(operation, result)
    }

    private fun startEngine(
        manager: QueryManager<Any>,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Clearing the id first stops observers; resetting the map keeps the previous user's
        // states from being replayed under the new id.
        userIdSubject.onNext(None)
        queryStateSubject.onNext(emptyMap())

        // Uses the manager passed in rather than the block's first parameter, and initialises with
        // eventsCache.
        doOperation("init") { _, us ->
            engineTracker?.trackCall(
                "init",
                mapOf(
                    "internal_state" to us.internalStateMap.serialize(),
                    "environment" to """{ "sessionId" : "$sessionId" }""",
                    "event_history" to eventListAdapter.toJson(eventsCache)
                )
            )
            manager.init(
                userState = us,
                sessionId = sessionId,
                events = eventsCache.map(::toNativeEvent)
            )
        }

        // Recorded values let a later identical updateData be skipped. Segments are intersected
        // with query ids, e.g. {"a","q1"} with ids {"q1","q2"} gives {"q1"}.
        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments.intersect(queryManager?.queryIds ?: emptySet())

        // The tracker logs the environment built from the intersected set, while the manager
        // receives segments as given.
        doOperation("updateEnvironment (init)") { e, us ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(mapDataToEnvironmentForLogging(thirdParty, lookalike, lastSegments!!)))
            )
            e.updateEnvironment(us, mapDataToEnvironment(thirdParty, lookalike, segments))
        }

        // Emitted last, so the first pair an observer sees already holds the state produced by
        // init and the environment update.
        userIdSubject.onNext(Some(userId))
    }

    private fun mapDataToEnvironmentForLogging(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        return Environment(
            segments = mapToSegmentsMap(thirdParty, segments),
            models = asJsonMap(lookalike)
        )
    }

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): PartialEnvironment {
        return PartialEnvironment(
            segments = mapToSegmentsMap(thirdParty, segments),
            models = asJsonMap(lookalike)
        )
    }

    /**
     * Turns each list into a map of true flags, e.g. {"x":["s1"]} with {"a"} gives
     * {"x":{"s1":true},"1p":{"a":true}}. Duplicate entries collapse, and a third-party key "1p" is
     * overwritten by the first-party set.
     */
    private fun mapToSegmentsMap(thirdParty: Map<String, List<String>>, segments: Set<String>): Map<String, Map<String, Boolean>> {
        return thirdParty.mapValues { entry: Map.Entry<String, List<String>> ->
            entry.value.map { it to true }.toMap()
        }.toMutableMap().apply {
            // First-party segments are keyed under "1p"
            this["1p"] = segments.map { it to true }.toMap()
        }
    }

    /**
     * Each model id maps to {"1p": weights}; if two models share an id, the later one wins in
     * toMap.
     */
    private fun asJsonMap(lookalike: LookalikeData): Map<String, Map<String, Map<String, Double>>> {
        return lookalike.models.map {
            it.id to mapOf("1p" to it.weights)
        }.toMap()
    }

    private fun isUserId(userId: String): Boolean {
        // None yields null, so no id matches while the engine is stopped or restarting.
        return userIdSubject.value?.orNull() == userId
    }

    private fun toNativeQueryStates(map: Map<String, StateSyncQueryState>): QueryStates {
        // Conversion goes through JSON, so the adapter's output must match the format that
        // QueryStates.deserialize reads.
        val json = queryStatesAdapter.toJson(map)
        return QueryStates.deserialize(json)
    }

    private fun toStateSyncQueryStates(states: QueryStates): Map<String, StateSyncQueryState> {
        // A null parse result becomes an empty map, so observers receive an empty state rather
        // than an error.
        return queryStatesAdapter.fromJson(states.serialize()) ?: emptyMap()
    }

    /**
     * An unparseable or missing time becomes 0L instead of failing the whole batch.
     */
    private fun toNativeEvent(event: Event): NativeEvent {
        return NativeEvent(
            event.name,
            event.properties,
            DateAdapter.fromDateString(event.time)?.time ?: 0L,
            event.sessionId,
            event.viewId
        )
    }
}
