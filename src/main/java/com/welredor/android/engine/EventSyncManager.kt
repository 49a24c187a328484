/*
 * Starts a script-driven event sync engine after a short delay, seeds it with the first available
 * script, session, stored query states, events, third-party data, lookalikes and segments, and
 * then keeps the engine, storage and listeners in step. Control passes from run through
 * createEngine and initializeEngine, which performs the single full updateScript and persists the
 * fetched events, into a set of pipelines that all run at once. queryStatesSubject and repository
 * are shared: the engine's query states are pushed into the subject for listeners and written to
 * the repository for the next start. Disposing the run Completable closes the engine and shuts
 * down the engine factory's scheduler.
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import arrow.core.Tuple7
import arrow.core.Tuple9
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.rhinoengine.RhinoEventSyncEngine
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.welredor.android.common.NamedRepositoryAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Engine Manager which subscribes to the javascript engine and handles bootstrapping and setup.
 */
@Suppress("LongParameterList")
internal class EventSyncManager(
    private val moshi: Moshi,
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val eventFetcher: EventFetcher,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val repository: NamedRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val latestFetchedEventTimeRepository: LatestEventTimeRepository,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineFactory: EngineImplementationFactory
) : EngineManager {

    /**
     * Since queryStatesSubject is a BehaviorSubject, new subscribers get the latest pair at once;
     * hide() exposes it only as an Observable, so callers cannot push values into it.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> =
        queryStatesSubject.hide()

    /**
     * The outer one-second timer delays all setup, and subscribeOn places that setup on the io
     * scheduler. The Completable does not finish on its own while the inner pipelines keep
     * running; disposing it is what stops the engine.
     */
    override fun run(): Completable =
        Observable
            .timer(1, TimeUnit.SECONDS)
            .flatMapCompletable {
                // Engine creation and third-party processing each wait one more second. The
                // third-party branch comes from a Completable, so it emits no engines, but an
                // error from it or from alias publishing still ends the merge.
                Observable
                    .merge<EventSyncEngine>(
                        aliasPublisher.publishAliases().toObservable(),
                        Single.timer(1, TimeUnit.SECONDS)
                            .flatMap { createEngine() }
                            .toObservable(),
                        Single.timer(1, TimeUnit.SECONDS)
                            .flatMapCompletable { thirdPartyDataProcessor.process() }
                            .toObservable()
                    )
                    .doOnNext { logger.v { "Created engine..." } }
                    .compose(initializeEngine())
                    .doOnNext { logger.v { "Initialized engine..." } }
                    .flatMapCompletable { (engine, tpd, lookalikes, segments) ->
                        Completable
                            .defer {
                                // defer delays building these pipelines until subscription, so
                                // repository.get() below reads the states that initializeEngine
                                // already stored, not those present when run() was called. The
                                // same engine is passed several times because it fills several
                                // roles: state tracker, scheduler and query state provider. An
                                // error in any one pipeline ends all of them.
                                Completable.mergeArray(
                                    handleQueryStatesChange(engine),
                                    handleScriptChanges(engine, engine),
                                    serializeQueryStates(engine), // Subscribe to query state emissions and update storage
                                    eventFetcher.monitor(engine, engine),
                                    eventProcessor.process(engine, engine, engine),
                                    segmentEventProcessor.process(
                                        object : QueryStateProvider {
                                            // The adapter copies each pair from the engine into a
                                            // Pair<String, Map<String, QueryState>>, so
                                            // segmentEventProcessor sees the engine's states
                                            // through the plain QueryStateProvider type.
                                            override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>
                                                get() = engine.queryStatesObservable.map { Pair(it.first, it.second) }
                                        }
                                    ),
                                    thirdPartyDataEventProcessor.process(
                                        repository.get()
                                            .toOption()
                                            .map { it.first to it.second.segments() }
                                            .getOrElse { "" to emptyList() },
                                        engine
                                    ),
                                    handleDataChange(engine, engine, tpd, lookalikes, segments)
                                )
                            }
                            .doOnDispose {
                                // The engine is closed before its scheduler is shut down, and
                                // unsubscribeOn runs this teardown on that same scheduler.
                                engine.close()
                                // The factory's scheduler is shut down here, so an engine created
                                // later by this same factory would need a scheduler that is still
                                // running.
                                engineFactory.scheduler().shutdown()
                            }
                            .unsubscribeOn(engineFactory.scheduler())
                    }
            }
            .subscribeOn(Schedulers.io())

    /**
     * fromCallable defers building the engine until subscription, which follows the timer, and
     * turns any exception thrown by the constructor into onError.
     */
    private fun createEngine(): Single<EventSyncEngine> =
        Single.fromCallable<EventSyncEngine> { RhinoEventSyncEngine(moshi, engineFactory, errorReporter, logger) }

    /**
     * For each engine, this takes the first session/user pair and zips the first value of six
     * sources into a Tuple9. It applies them in one updateScript call on the engine scheduler,
     * then moves back to io and emits the engine with the third-party data, lookalikes and
     * user-segment pair (components 5, 6 and 7). handleDataChange later uses these three values as
     * its baseline.
     */
    private fun initializeEngine() = ObservableTransformer<EventSyncEngine, Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> { obs ->
        obs
            .flatMapSingle { engine ->

                sessionIdProvider
                    .sessionIdObservable()
                    .firstOrError()
                    .flatMap { sessionIdAndUserId ->
                        Singles.zip(
                            scriptProvider.script
                                .firstOrError()
                                .printDeveloperMessageOnError(logger, "fetching script")
                                .printDeveloperMessageOnSuccess(logger) { "Fetched script" },
                            getEventsAndQueryStatesForUser(sessionIdAndUserId.userId)
                                .doOnSuccess { (queryStates, events) ->
                                    segmentEventProcessor.initialiseWithUser(sessionIdAndUserId.userId, queryStates)
                                    // Cached events are replayed first and unprocessed events
                                    // after them, so with 3 cached and 2 unprocessed the processor
                                    // sees 5 events in that order. This happens before
                                    // segmentStateObservable's first value is read, so the
                                    // segments passed to the engine already reflect these events.
                                    segmentEventProcessor.processEvents(
                                        sessionIdAndUserId.userId,
                                        events.cached.toMutableList()
                                            .apply { addAll(events.unprocessed) }
                                            .asSequence()
                                    )
                                }
                                .flatMap { (queryStates, events) ->
                                    segmentEventProcessor
                                        .segmentStateObservable()
                                        .firstOrError()
                                        .map { userIdAndSegments -> Triple(queryStates, events, userIdAndSegments) }
                                },
                            thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                            lookalikeProvider.lookalikeData().firstOrError(),
                            networkConnectivityProvider.observable
                                .firstOrError()
                                .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
                            configProvider.configuration.firstOrError().map { it.eventsCacheSizeLimit }
                        ) { jsScript, cacheStuff, tpd, lookalikes, isOnline, eventsCacheSize ->
                            Tuple9(
                                jsScript, sessionIdAndUserId,
                                cacheStuff.first, cacheStuff.second, tpd,
                                lookalikes, cacheStuff.third, isOnline, eventsCacheSize
                            )
                        }.observeOn(engine.engineScheduler())
                            .doOnSuccess { (script, sessionIdAndUserId, state, events, thirdPartyData, lookalikes, userIdAndSegments, isOnline, eventsCacheSizeLimit) ->
                                metricTracker.trackTime(
                                    trackedValue = {
                                        engine.updateScript(
                                            sessionIdAndUserId.userId,
                                            sessionIdAndUserId.sessionId,
                                            script,
                                            state,
                                            events.cached.map { it.mapToEvent() },
                                            events.unprocessed.map { it.mapToEvent() },
                                            thirdPartyData,
                                            userIdAndSegments.second,
                                            lookalikes,
                                            eventsCacheSizeLimit
                                        )
                                    },
                                    buildEvent = { Metric.engineInitialisationTime(it) }
                                )
                                // Memory and initialisation metrics are recorded only after
                                // updateScript has returned, so they describe the engine once the
                                // script is loaded.
                                metricTracker.trackMemory()
                                // isOnline is true for every connectivity status except
                                // NOT_CONNECTED.
                                metricTracker.trackMetric(Metric.initialisation(isOnline))
                                // The size recorded here is that of the stored state before the
                                // engine emits anything, since serializeQueryStates has not yet
                                // run.
                                trackQueryStateSize()
                                // Cached events are written back only when the fetch result asks
                                // for it, while unprocessed events are always inserted below. Both
                                // inserts receive the configured cache size limit.
                                if (events.persistCachedEvents) {
                                    // The cached list is spread into varargs, so an empty list
                                    // inserts nothing.
                                    eventDao.insertEvents(
                                        eventsCacheSizeLimit,
                                        *events.cached.toTypedArray()
                                    )
                                }
                                // Unprocessed events are always inserted, because they were only
                                // just fetched and the engine has now received them.
                                eventDao.insertEvents(
                                    eventsCacheSizeLimit,
                                    *events.unprocessed.toTypedArray()
                                )
                                // The latest fetched event time is stored under the current user
                                // id, taken from the same fetch result as the events.
                                latestFetchedEventTimeRepository.setLatestEventTime(
                                    sessionIdAndUserId.userId,
                                    events.latestFetchedEventTime
                                )
                            }
                    }
                    .observeOn(Schedulers.io())
                    .map { output ->
                        Tuple4(
                            engine,
                            output.component5(),
                            output.component6(),
                            output.component7()
                        )
                    }
            }
    }

    /**
     * Stored query states are reused only if they belong to currentUserId. Otherwise the
     * repository is overwritten at once with an empty map for this user, and events are fetched as
     * for a new user. For example, if stored user "a" differs from current user "b", the
     * repository becomes ("b", empty) before fetchEventsForNewUser runs.
     */
    private fun getEventsAndQueryStatesForUser(
        currentUserId: String
    ): Single<Pair<Map<String, QueryState.EventSyncQueryState>, EventFetcher.UserEvents>> =
        repository.get()
            .toOption()
            .filter { (storedUserId, _) -> storedUserId == currentUserId }
            .fold(
                {
                    // No stored states for this user: start with empty states
                    repository.store(currentUserId to emptyMap())
                    // A new user starts from an empty state map, paired with whatever the fetcher
                    // returns.
                    eventFetcher
                        .fetchEventsForNewUser(currentUserId, false)
                        .map { emptyMap<String, QueryState.EventSyncQueryState>() to it }
                },
                { (_, queryStates) ->
                    eventFetcher
                        .fetchEventsForExistingUser(currentUserId, false)
                        .map { queryStates to it }
                }
            )

    /**
     * combineLatest emits only after all three sources have emitted. startWith adds the baseline
     * from initialisation, distinctUntilChanged drops any triple equal to the one before it, and
     * skip(1) removes the baseline. As a result, a first combined value equal to the baseline
     * never reaches the engine, and only real changes call updateData on the engine scheduler.
     */
    private fun handleDataChange(
        engine: EventSyncEngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        userIdAndSegments: Pair<String, Set<String>>
    ): Completable = Observables.combineLatest(
        thirdPartyDataProcessor.thirdPartyDataObservable(),
        lookalikeProvider.lookalikeData(),
        segmentEventProcessor.segmentStateObservable()
    )
        .startWith(Triple(tpd, lookalikes, userIdAndSegments))
        .distinctUntilChanged()
        .skip(1L) // Skip first emission because already have it
        .observeOn(engineScheduler.engineScheduler())
        .doOnNext { (lists, lookalike, userIdAndSegmentPair) ->
            engine.updateData(userIdAndSegmentPair.first, lists, lookalike, userIdAndSegmentPair.second)
        }
        .ignoreElements()

    /**
     * Each query state emission from the engine is relayed on io into the shared subject, and that
     * subject is what queryStatesObservable exposes.
     */
    private fun handleQueryStatesChange(queryStateProvider: EventSyncQueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext { queryStatesSubject.onNext(it) }
            .ignoreElements()

    /**
     * switchMapSingle drops any gathering still in progress when a newer script arrives, so only
     * the latest script reaches the engine. Unlike startup, this path reloads the processed events
     * from the DAO, and it passes null state, no unprocessed events and an empty segment set to
     * updateScript.
     */
    private fun handleScriptChanges(
        engine: EventSyncEngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable =
        scriptProvider.script
            .skip(1L) // the current script is already used when initialising the engine
            .switchMapSingle { script ->
                Singles.zip(
                    sessionIdProvider
                        .sessionIdObservable()
                        .firstOrError()
                        .flatMap { sessionIdAndUserId ->
                            eventDao
                                .processedEventsForUser(sessionIdAndUserId.userId)
                                .map { list -> list.map { it.mapToEvent() } }
                                .map { events -> sessionIdAndUserId to events }
                        },
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider.observable
                        .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
                        .firstOrError(),
                    configProvider.configuration.map { it.eventsCacheSizeLimit }.firstOrError()
                ) { cache, tpd, lookalikes, isOnline, eventsCacheSize ->
                    Tuple7(
                        script, cache.first, cache.second,
                        tpd, lookalikes, isOnline, eventsCacheSize
                    )
                }
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (jsScript, sessionIdAndUserId, events, thirdPartyData, lookalikes, isOnline, eventsCacheSizeLimit) ->
                metricTracker.trackTime(
                    trackedValue = {
                        engine.updateScript(
                            sessionIdAndUserId.userId,
                            sessionIdAndUserId.sessionId,
                            jsScript,
                            null,
                            events,
                            emptyList(),
                            thirdPartyData,
                            emptySet(),
                            lookalikes,
                            eventsCacheSizeLimit
                        )
                    },
                    buildEvent = { Metric.engineScriptUpdateTime(it) }
                )
                // This records the same initialisation metric as at startup, now with the
                // connectivity seen when the script changed.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                // Memory is measured after the script update, and here after the initialisation
                // metric rather than before it.
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * Each emission overwrites the stored pair on io, so after a restart
     * getEventsAndQueryStatesForUser can reuse the last states for the same user.
     */
    private fun serializeQueryStates(engine: EventSyncQueryStateProvider): Completable =
        engine.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext {
                // store replaces the whole pair, user id included, so only the latest emission is
                // kept.
                repository.store(it)
                // The size is measured after store, so it reflects the states just written.
                trackQueryStateSize()
            }
            .ignoreElements()

    private fun trackQueryStateSize() {
        // This uses the length of the raw stored string, or 0 when nothing is stored.
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(repository.getRaw()?.length ?: 0))
    }

    companion object {
        private const val TIMEOUT_FOR_IDENTIFY_IN_MS = 5_000L
    }
}
