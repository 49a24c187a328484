/*
 * Builds incremental queries over events from three parts: a monoid that combines partial states,
 * a delta that lifts each event into a CRDT state and interprets stored CRDT state back into the
 * monoid state, and a result function that turns the monoid state plus a query effect into a
 * result. Leaf queries count, sum or take the maximum of matching events, or read segment and
 * lookalike data from the effect alone. Combinators pair two queries, keep the first or last n
 * entries keyed by event time, or restrict a query to the live session, view or a time window. On
 * lift, combinators move an inner state's primitive commands to the outer state node, and they
 * reattach them before delegating interpret; makeQuery turns any query into an external one with a
 * boolean result.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.PrimitiveCommands
import com.welredor.queryengine.state.PrimitiveOperation
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload
import kotlin.math.E
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow

/**
 * Holds the property type used to read event fields as numbers and strings, and the predicates
 * that supply default result predicates. The suppressed unchecked casts are on the effect's
 * segment map and on windowed group keys.
 */
@Suppress("UNCHECKED_CAST")
class Queries<P>(private val prop: PropertyType<P>, private val predicates: Predicates<P>) {
    /**
     * A null value stays null without calling the property type. asNumberOrThrow instead throws
     * IllegalArgumentException, which is how the lastN, session and time-window lifts demand a
     * time value.
     */
    private fun asNumber(value: P?): Double? = value?.let { prop.asNumber(it)  }
    private fun asNumberOrThrow(value: P?): Double = value?.let { prop.asNumber(it) } ?: throw IllegalArgumentException("value mustn't be null")
    private fun asString(value: P?): String? = value?.let { prop.asString(it)  }

    /**
     * Property paths of the event name, which is matched against eventIdentifier, and of the event
     * time, which the ordered and windowed combinators read.
     */
    private val namePath = listOf("name")
    private val timePath = listOf("time")

    /**
     * n is the bucket index where the live window starts, and m maps each event bucket index to
     * the underlying monoid state for that bucket.
     */
    data class TimeWindowMonoidState<M>(
        val n: Long?,
        val m: Map<Long, M>,
    )
    /**
     * uuid is the session or view id whose events produced m; null means no such state has been
     * seen.
     */
    data class SessionViewQueryState<M>(
        val uuid: String?,
        val m: M,
    )

    /**
     * Wraps two lambdas as a QueryMonoid; identityValue must be neutral for appendFn, because the
     * combinators below start their folds from it.
     */
    private fun<S> queryMonoid(appendFn: (S, S) -> S, identityValue: S): QueryMonoid<S> =
        object : QueryMonoid<S> {
            override val identity: S = identityValue

            override fun append(a: S, b: S): S =
                appendFn(a, b)
        }

    /**
     * Adapts a lift lambda and an interpret lambda into a QueryDelta. Lift maps an event to a CRDT
     * state, or to null when the event does not matter, and interpret must cope with a null state.
     */
    private fun<MonoidState> queryDelta(
        liftFn: (PropertyObject<P>, QueryEffect) -> CRDTState?,
        interpretFn: (CRDTState?, QueryEffect?) -> MonoidState
    ): QueryDelta<MonoidState, P> = object: QueryDelta<MonoidState, P> {
        override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
            liftFn(evt, eff)

        override fun interpret(s: CRDTState?, eff: QueryEffect?): MonoidState =
            interpretFn(s, eff)
    }

    /**
     * Assembles monoid, result function and delta into a Query; every public builder below goes
     * through here.
     */
    private fun<MonoidState> query(
        monoidImpl: QueryMonoid<MonoidState>,
        function: (QueryEffect, MonoidState) -> QueryResultType,
        deltaImpl: QueryDelta<MonoidState, P>
    ): Query<MonoidState, P> = object: Query<MonoidState, P> {
        override val queryMonoid = monoidImpl

        override val delta = deltaImpl

        override fun result(eff: QueryEffect, m: MonoidState): QueryResultType =
            function(eff, m)
    }

    /**
     * Has the same adapter shape as queryDelta, but interpret receives a non-null state and yields
     * a final QueryResult.
     */
    private fun externalQuery(
        liftFn: (PropertyObject<P>, QueryEffect) -> CRDTState?,
        interpretFn: (CRDTState, QueryEffect) -> QueryResult,
    ): ExternalQuery<P> = object: ExternalQuery<P>{
        override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
            liftFn(evt, eff)

        override fun interpret(evt: CRDTState, eff: QueryEffect): QueryResult =
            interpretFn(evt, eff)
    }

    /**
     * The state is interpreted with the underlying delta, and the result is reduced to a boolean
     * via asBoolean, so numeric results do not pass through this boundary.
     */
    fun <MonoidState> makeQuery(query: Query<MonoidState, P>): ExternalQuery<P> {
        val result = { eff: QueryEffect, m: MonoidState -> QueryResult(query.result(eff, m).asBoolean()) }
        return externalQuery(
            { evt, eff -> query.delta.lift(evt, eff) },
            { s, eff -> result(eff, query.delta.interpret(s, eff)) }
        )
    }

    // Aggregates

    fun countWhere(
        eventIdentifier: String,
        filter: (PropertyObject<P>) -> Boolean,
        predicate: (Long) -> Any? = predicates.id(),
    ): Query<Long, P> =
        with(object : QueryMonoid<Long> {
            // Counts are summed, so partial counts 3 and 4 give 7, and no events give 0.
            override val identity: Long = 0L
            override fun append(a: Long, b: Long): Long = a + b
        }) {
            query(
                this,
                { _, m: Long -> predicate(m).asQueryResultType() },
                queryDelta(
                    { evt, _ ->
                        if (asString(evt.getProperty(namePath)) == eventIdentifier && filter(evt)) {
                            // Each matching event contributes one Add(1) tuple holding 1. The
                            // interpret below reads the tuple number back as the count, or 0 when
                            // nothing was stored.
                            CRDTState.SingletonTupleState(PrimitiveOperation.Add(1), 1)
                        } else {
                            null
                        }
                    },
                    {s, _ -> s?.asSingletonTuple()?.number?.toLong() ?: 0 }
                )
            )
        }

    fun maxWhere(
        eventIdentifier: String,
        filter: (PropertyObject<P>) -> Boolean,
        property: List<String>,
        predicate: (Number) -> Any? = predicates.id(),
    ): Query<Number, P> =
        with(object : QueryMonoid<Number> {
            // Negative infinity is the neutral element of max, so a query that saw no numeric
            // value reports it, and append(5, 2) gives 5.0.
            override val identity: Number = Double.NEGATIVE_INFINITY
            override fun append(a: Number, b: Number): Number = max(a.toDouble(), b.toDouble())
        }) {
            query(
                this,
                { _, m: Number -> predicate(m).asQueryResultType() },
                queryDelta(
                    { evt, _ ->
                        when {
                            // Events with another name, events failing the filter, and events
                            // whose property is missing or not numeric lift to null and leave the
                            // maximum unchanged.
                            asString(evt.getProperty(namePath)) != eventIdentifier -> null
                            !filter(evt) -> null
                            else -> asNumber(evt.getProperty(property))
                                ?.let {
                                    CRDTState.SingletonTupleStateWithDouble(
                                        PrimitiveOperation.Max(1),
                                        it.toDouble()
                                    )
                                }
                        }
                    },
                    {s, _ -> s?.asSingletonTuple()?.number?.toDouble() ?: Double.NEGATIVE_INFINITY }
                )
            )
        }

    // General Local Queries

    /** This can be used as a boolean predicate when it is positively targeted, or as an activation
    matcher if it is negatively targeted and the client needs to access the segment value. */
    internal fun activateThirdParty(
        eff: QueryEffect,
        dpid: String,
        sid: String,
        negativelyTargeted: Boolean,
        activationId: String,
    ): Boolean {
        val res = isInThirdParty(eff, dpid, sid)
        // A positively targeted query records the activation only for members. A negatively
        // targeted one records it whatever the membership, so the client can read the segment
        // value. In both cases the returned boolean is membership.
        if (!negativelyTargeted && !res) {
            return res
        } else {
            eff.setSegmentActivation(dpid, sid, activationId)
            return res
        }
    }

    /**
     * The effect's segments are read as provider id to segment id to flag; an unknown provider, an
     * unknown segment or a null inner map all give false.
     */
    internal fun isInThirdParty(eff: QueryEffect, dpid: String, sid: String) =
        (eff.segments as Map<String, Map<String, Boolean>?>)[dpid]?.get(sid) ?: false

    fun thirdPartyQuery(
        dataProvider: String,
        segment: String,
        negativelyTargeted: Boolean,
        activationId: String
    ): Query<Unit, P> =
        with (queryMonoid({ _, _ -> Unit }, Unit)) {
            // The delta ignores every event and the monoid only carries Unit. The answer therefore
            // depends solely on the effect at result time, and evaluating the result may record a
            // segment activation on that effect.
            query(
                this,
                { eff, _ ->
                    activateThirdParty(eff, dataProvider, segment, negativelyTargeted, activationId).asQueryResultType()
                },
                queryDelta({ _, _ -> null }, { _, _ -> Unit })
            )
        }

    /**
     * Second-party segments are looked up exactly like third-party ones, keyed by the given data
     * provider.
     */
    fun secondPartyQuery(
        dataProvider: String,
        segment: String,
        negativelyTargeted: Boolean,
        activationId: String
    ): Query<Unit, P> =
        thirdPartyQuery(dataProvider, segment, negativelyTargeted, activationId)

    fun firstPartyQuery(segment: String): Query<Unit, P> =
        with (queryMonoid({ _, _ -> Unit }, Unit)) {
            // First-party membership uses the fixed provider key 1p and, unlike thirdPartyQuery,
            // never records an activation.
            query(
                this,
                { eff, _ -> isInThirdParty(eff, "1p", segment).asQueryResultType() },
                queryDelta({ _, _ -> null }, { _, _ -> Unit })
            )
        }

    /**
     * Logistic function: 0 maps to 0.5, large positive sums approach 1, and large negative ones
     * approach 0.
     */
    private fun lookalikeModelSig(d: Double): Double =
        1.0 / (E.pow(-d) + 1.0)

    /**
     * For each domain the user has segments in, adds the model weights of those segments, with
     * unknown ones counting 0. It starts from the model's 1p const bias and squashes the total
     * with the sigmoid. For example, with const -1.0 and one matched segment weighing 1.0, the
     * total is 0.0 and the score 0.5; an unknown modelId yields an empty model and so also 0.5.
     */
    private fun lookalikeModelScore(segments: Map<String, List<String>>, lookalikes: Map<String, Map<String, Map<String, Double>>>, modelId: String): Double {
        val model = lookalikes[modelId].orEmpty()
        val k = segments.map { (d, domainSegments) ->
            domainSegments.sumOf {
                model[d]?.get(it) ?: 0.0
            }
        }
        return lookalikeModelSig(k.fold(model["1p"]?.get("const") ?: 0.0) { acc, v -> acc + v })
    }

    private fun lookalikeModelQueryScore(modelId: String, effect: QueryEffect): Double =
        lookalikeModelScore(effect.getSegmentsArray(), effect.lookalikeModels, modelId)

    fun lookalikeModelQuery(modelId: String, obs: (Double) -> Boolean): Query<Unit, P> =
        with(queryMonoid({ _, _ -> Unit }, Unit)) {
            // obs is the test applied to the score. Like the segment queries, this reads only the
            // effect.
            query(
                this,
                { eff, _ -> obs(lookalikeModelQueryScore(modelId, eff)).asQueryResultType() },
                queryDelta({ _, _ -> null }, { _, _ -> Unit })
            )
        }

    /**
     * Keeps the wrapped query's monoid and delta, so stored states stay compatible, and only maps
     * its boolean result through f.
     */
    fun<S> mapQuery(f: (Boolean) -> Any?, query: Query<S,P>): Query<S,P> =
        query(
            query.queryMonoid,
            { eff, m -> f(query.result(eff, m).asBoolean()).asQueryResultType() },
            query.delta
        )

    /**
     * Puts each side's lifted state under key a or b. A side that lifted null is left out rather
     * than stored, and when neither side cares about the event, nothing is stored at all.
     */
    private fun makeAndOrQuery(a: CRDTState?, b: CRDTState?) : CRDTState? = when {
        a == null && b == null -> null
        else -> CRDTState(buildMap<String, CRDTState> {
            a?.let { put("a", it) }
            b?.let { put("b", it) }
        })
    }

    /**
     * Both halves are accumulated independently and pairwise. Interpret hands a missing a or b
     * entry to the child's interpret as null, so the child's own interpret decides its empty
     * value.
     */
    fun <M1, M2> andQuery(q1: Query<M1, P>, q2: Query<M2, P> ): Query<Pair<M1, M2>, P> =
        with(queryMonoid(
            { a: Pair<M1, M2>, b: Pair<M1, M2> -> Pair(q1.queryMonoid.append(a.first, b.first), q2.queryMonoid.append(a.second, b.second)) },
            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
        )) {
            query(
                this,
                { eff, m -> and(q1.result(eff, m.first), q2.result(eff, m.second)) },
                queryDelta(
                    { evt, eff -> makeAndOrQuery(q1.delta.lift(evt, eff), q2.delta.lift(evt, eff)) },
                    { s, eff ->
                        val res = s?.asStringGroup()
                        // When the state does not yield a string group, both halves fall back to
                        // their children's identities.
                        if (res != null) {
                            Pair(q1.delta.interpret(res["a"], eff), q2.delta.interpret(res["b"], eff))
                        } else {
                            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
                        }
                    },
                )
            )
        }
    /**
     * Uses the same pairing and storage as andQuery; only the combining of the two child results
     * differs, via or.
     */
    fun <M1, M2> orQuery(q1: Query<M1, P>, q2: Query<M2, P> ): Query<Pair<M1, M2>, P> =
        with(queryMonoid(
            { a: Pair<M1, M2>, b: Pair<M1, M2> -> Pair(q1.queryMonoid.append(a.first, b.first), q2.queryMonoid.append(a.second, b.second)) },
            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
        )) {
            query(
                this,
                { eff, m -> or(q1.result(eff, m.first), q2.result(eff, m.second)) },
                queryDelta(
                    { evt, eff -> makeAndOrQuery(q1.delta.lift(evt, eff), q2.delta.lift(evt, eff)) },
                    {s, eff ->
                        val res = s?.asStringGroup()
                        if (res != null) {
                            Pair(q1.delta.interpret(res["a"], eff), q2.delta.interpret(res["b"], eff))
                        } else {
                            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
                        }
                    },
                )
            )
        }

    /**
     * Adds the two child results with plus and applies predicate to the sum; storage uses the same
     * a/b pairing as andQuery.
     */
    fun <M1, M2> sumQuery(q1: Query<M1, P>, q2: Query<M2, P>, predicate: (Number) -> Any? ): Query<Pair<M1, M2>, P> =
        with(queryMonoid(
            { a: Pair<M1, M2>, b: Pair<M1, M2> -> Pair(q1.queryMonoid.append(a.first, b.first), q2.queryMonoid.append(a.second, b.second)) },
            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
        )) {
            query(
                this,
                { eff, m -> (plus(q1.result(eff, m.first), q2.result(eff, m.second))).let(predicate).asQueryResultType() },
                queryDelta(
                    { evt, eff -> makeAndOrQuery(q1.delta.lift(evt, eff), q2.delta.lift(evt, eff)) },
                    {s, eff ->
                        val res = s?.asStringGroup()
                        if (res != null) {
                            Pair(q1.delta.interpret(res["a"], eff), q2.delta.interpret(res["b"], eff))
                        } else {
                            Pair(q1.queryMonoid.identity, q2.queryMonoid.identity)
                        }
                    }
                )
            )
        }

    // Function wrappers

    // like last n, but constrains to the *first* n
    fun <M> firstN(
        underlyingQuery: Query<M, P>,
        eventIdentifier: String,
        n: Number,
    ): Query<List<M>, P> {
        // append keeps a whole and tops it up from the front of b until it holds n entries. For
        // example, with n = 3 and a and b of 2 entries each, only b's first entry is added; once a
        // holds n entries, b is dropped.
        return with(object : QueryMonoid<List<M>> {
            override val identity: List<M> = emptyList()
            override fun append(a: List<M>, b: List<M>): List<M> =
                if (n.toInt() > a.size) (a + b.take(n.toInt() - a.size)) else a
        }) {
            // Reuses lastN's storage with sgn -1, so event times are negated as keys, and the
            // interpret's descending key order lists the earliest events first. Times 10 and 20
            // become keys -10 and -20, sorted as -10 then -20.
            val deltaImpl = lastN(underlyingQuery, eventIdentifier, n, -1).delta
            // The kept entries are folded with the underlying monoid, and the underlying query
            // answers on that combined state.
            query(
                this,
                { eff, m -> underlyingQuery.result(eff, m.fold(underlyingQuery.queryMonoid.identity) { acc, m -> underlyingQuery.queryMonoid.append(acc, m) }) },
                deltaImpl
            )
        }
    }

    fun <M> lastN(
        underlyingQuery: Query<M, P>,
        eventIdentifier: String,
        n: Number,
        // multiplies the event time used as group key, so -1 reverses which entries are kept
        sgn: Number = 1,
    ): Query<List<M>, P> {
        // append concatenates and keeps the final n entries, so with n = 2, [x] appended with [y,
        // z] gives [y, z].
        return with(object : QueryMonoid<List<M>> {
            override val identity: List<M> = emptyList()
            override fun append(a: List<M>, b: List<M>): List<M> =
                (a + b).takeLast(n.toInt())
        }) {
            query(
                this,
                { eff, m -> underlyingQuery.result(eff, m.fold(underlyingQuery.queryMonoid.identity) {acc, m -> underlyingQuery.queryMonoid.append(acc, m) }) },
                queryDelta(
                    { evt, eff ->
                        val state = underlyingQuery.delta.lift(evt, eff)
                        // The time is read before the underlying state is checked. Every event
                        // reaching this lift therefore needs a numeric time property, or
                        // IllegalArgumentException is thrown. The key is that time as a Long
                        // multiplied by sgn.
                        val l = asNumberOrThrow(evt.getProperty(timePath)).toLong() * sgn.toInt()
                        state?.let {
                            // The underlying commands move to the outer node, and the inner state
                            // is stored without them, keyed by time, inside a CountLimit group
                            // bounded to n. Interpret reattaches the outer commands to each entry.
                            CRDTState(
                                StateNode(
                                    commands = it.state.value()?.commands,
                                    payload = StatePayload.NumberGroup(
                                        CRDTGroup.CountLimit(n.toInt(), delayed = null, state = mapOf(Num.NInt(l) to it.dropPrimitiveCommands()))
                                    )
                                )
                            )
                        }
                    },
                    { s, eff -> s
                        ?.let { outer ->
                            outer.asCountLimitedGroup()
                                ?.group
                                ?.let { group ->
                                    val keys = group.keys.sortedDescending()
                                    // Each stored entry is interpreted separately in descending
                                    // key order, which is newest time first when sgn is 1. A
                                    // missing or non-count-limited state gives an empty list.
                                    keys.map { k ->
                                        underlyingQuery.delta.interpret(
                                            group[k]?.withPrimitiveCommands(outer.state.value()?.commands),
                                            eff
                                        )
                                    }
                                }
                        }.orEmpty()
                    }
                )
            )
        }

    }

    /**
     * Returns a wrapper that restricts an underlying query to events whose id at prop equals the
     * live id the getter reads from the effect, bucketing stored states by event time over
     * windowSize. Its append keeps the later non-null id and combines the underlying states.
     */
    private fun<M> sessionViewQuery(
        getter: (QueryEffect) -> String,
        prop: List<String>,
        windowSize: Int = 30 * 60 * 1000,
    ): (Query<M, P>) -> Query<SessionViewQueryState<M>, P> =
        { underlyingQuery: Query<M, P> ->
        with(queryMonoid(
            { a: SessionViewQueryState<M>, b: SessionViewQueryState<M> ->
                SessionViewQueryState(b.uuid ?: a.uuid, underlyingQuery.queryMonoid.append(a.m, b.m))
            },
            SessionViewQueryState(null, underlyingQuery.queryMonoid.identity)
        )) {
            // State gathered under no id, or under an id that is no longer live, is replaced by
            // the underlying identity, so the underlying query answers as if nothing had been
            // seen.
            query(this,
                { eff, m ->
                    underlyingQuery.result(
                        eff,
                        if (m.uuid == null || m.uuid != getter(eff)) {
                            underlyingQuery.queryMonoid.identity
                        } else {
                            m.m
                        }
                    )
                },
                queryDelta(
                    { evt, eff ->
                        val sessionId = asString(evt.getProperty(prop))
                        val sessionIdLive = getter(eff)
                        when {
                            // Events whose id is missing or differs from the live id are ignored,
                            // so an event counts only while its session or view is current.
                            sessionId != sessionIdLive -> null
                            else -> underlyingQuery.delta.lift(evt, eff)?.let {
                                // The event time is bucketed by windowSize; with the session width
                                // of 1,800,000, a time of 3,700,000 gives bucket 2.0. The state is
                                // stored under that bucket, then under the live id string, inside
                                // a UniqueLimit group of size 1.
                                val reference = floor(asNumberOrThrow(evt.getProperty(timePath)).toLong().toDouble() / windowSize)
                                CRDTState(
                                    StateNode(
                                        commands = it.state.value()?.commands,
                                        payload = StatePayload.NumberGroup(
                                            CRDTGroup.UniqueLimit(
                                                1, delayed = null, state = mapOf(
                                                    Num.NFloat(reference) to CRDTState(mapOf("$sessionIdLive" to it.dropPrimitiveCommands()))
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    },
                    { s, eff ->
                        when {
                            // Without an effect there is no live id, so the empty state is
                            // returned.
                            eff == null -> SessionViewQueryState(null, underlyingQuery.queryMonoid.identity)
                            else -> (s
                                ?.asUniqueLimitedGroup()
                                ?.let {
                                    // Across all stored buckets, only entries filed under the
                                    // current live id are interpreted, each with the outer
                                    // commands reattached, and they are folded with the underlying
                                    // monoid. A missing or differently shaped state gives the
                                    // empty state.
                                    val sessionIdLive = getter(eff)
                                    SessionViewQueryState(sessionIdLive, it.group
                                        .mapNotNull { (_, state) ->
                                            state.asUnboundedGroup()?.value?.get("$sessionIdLive")
                                        }.map { state -> underlyingQuery.delta.interpret(state.withPrimitiveCommands(s?.state?.value()?.commands), eff) }
                                        .fold(underlyingQuery.queryMonoid.identity) { acc, m -> underlyingQuery.queryMonoid.append(acc, m) })
                                }) ?: SessionViewQueryState(null, underlyingQuery.queryMonoid.identity)
                        }
                    }
                )
            )
        }}

    /**
     * Sessions are matched on the session_id property with a bucket width of 1,800,000 time units.
     */
    fun<M> sessionQuery(underlyingQuery: Query<M, P>): Query<SessionViewQueryState<M>, P> =
        sessionViewQuery({ it.getCurrentSession() }, listOf("session_id"), 30 * 60 * 1000)(underlyingQuery)

    /**
     * Views are matched on the view_id property with a bucket width of 300,000 time units.
     */
    fun<M> viewQuery(underlyingQuery: Query<M, P>): Query<SessionViewQueryState<M>, P> =
        sessionViewQuery({ it.getCurrentView() }, listOf("view_id"), 5 * 60 * 1000)(underlyingQuery)

    fun<M> timeWindow(underlyingQuery: Query<M, P>, t_: Number, k_: Number = 100L): Query<TimeWindowMonoidState<M>, P> {
        // k is the bucket width: the window length t_ split into at most k_ buckets, rounded up,
        // so t_ = 1000 with the default k_ = 100 gives width 10.
        val k = ceil(t_.toDouble() / k_.toDouble())
        // append keeps the larger window start, ignoring a null side, and merges the bucket maps,
        // combining states that share a bucket index with the underlying monoid. The identity uses
        // Long.MIN_VALUE so that any real start wins.
        with(queryMonoid(
            { a: TimeWindowMonoidState<M>, b: TimeWindowMonoidState<M> ->
                TimeWindowMonoidState(
                    if (a.n == null) b.n else if (b.n == null) a.n else max(a.n, b.n),
                    b.m.entries.fold(a.m) { acc, (key, value) ->
                        acc + (key to if (acc.containsKey(key)) underlyingQuery.queryMonoid.append(acc.getValue(key), value) else value)
                    }
                )
            },
            TimeWindowMonoidState(Long.MIN_VALUE, emptyMap())
        )) {
            // The result folds every bucket in m with the underlying monoid and does not consult
            // n.
            return query(
                this,
                { eff, m -> underlyingQuery.result(eff, m.m.values.fold(underlyingQuery.queryMonoid.identity) {acc, m -> underlyingQuery.queryMonoid.append(acc, m) }) },
                queryDelta(
                    { evt, eff ->
                        underlyingQuery.delta.lift(evt, eff)?.let {
                            // The event needs a numeric time property, or IllegalArgumentException
                            // is thrown; the live time is taken from the effect at lift time.
                            val timeMessage = asNumberOrThrow(evt.getProperty(timePath)).toLong()
                            val timeLive = eff.currentTime()
                            // With live time 5000, t_ = 1000 and width 10, the window starts at
                            // bucket floor(4000 / 10) = 400, and an event at 4995 is stored under
                            // bucket 499.
                            val tl = timeWindowLift(t_, k, timeLive, timeMessage, it)
                            CRDTState(
                                StateNode(
                                    commands = it.state.value()?.commands,
                                    payload = StatePayload.NumberGroup(
                                        CRDTGroup.Windowed(
                                            key = if (tl.n != null) Num.NInt(tl.n) else null,
                                            group = tl.m.map { (key, value) -> Num.NInt(key) to value.dropPrimitiveCommands() }.toMap()
                                        )
                                    )
                                )
                            )
                        }
                    },
                    { s, eff ->
                        val heap = s?.asWindowedGroup()
                        // Rebuilds the monoid state from the windowed group, reading its key as
                        // the window start and each group key as a bucket index. Both are cast to
                        // Num.NInt, the kind lift writes.
                        TimeWindowMonoidState(
                            if (heap != null) (heap.key as Num.NInt?)?.number else null,
                            heap?.group
                                ?.map { (k, v) ->
                                    mapOf((k as Num.NInt).number to underlyingQuery.delta.interpret(v, eff))
                                }
                                ?.fold(mapOf<Long, M>()) {acc, m -> acc + m }
                                .orEmpty()
                        )
                    }
                )
            )
        }
    }

    /**
     * Floors rather than truncates, so negative times land in the lower bucket: -5 with width 10
     * gives -1, not 0.
     */
    private fun timeWindowBucket(d: Double, l: Long): Long =
        floor(l / d).toLong()

    /**
     * number is the window length, d the bucket width, l the live time and l1 the event time. The
     * result pairs the window start bucket with a single-entry map holding o under the event's
     * bucket.
     */
    private fun<A> timeWindowLift(number: Number, d: Double, l: Long, l1: Long, o: A): TimeWindowMonoidState<A> =
        TimeWindowMonoidState(
            n = timeWindowBucket(d, l - number.toLong()),
            m = mapOf(
                timeWindowBucket(d, l1) to o
            )
        )

    fun sumWhere(
        eventIdentifier: String,
        filter: (PropertyObject<P>) -> Boolean,
        property: List<String>,
        predicate: (Number) -> Any? = predicates.id(),
    ): Query<Number, P> =
        with(object : QueryMonoid<Number> {
            // Partial sums add as doubles, so 0.0 is the identity and integer inputs come back as
            // Double.
            override val identity: Number = 0.0
            override fun append(a: Number, b: Number): Number = a.toDouble() + b.toDouble()
        }) {
            query(
                this,
                { _, m -> predicate(m).asQueryResultType() },
                queryDelta(
                    { evt, _ ->
                        when {
                            // Events with another name, events failing the filter, and non-numeric
                            // values lift to null.
                            asString(evt.getProperty(namePath)) != eventIdentifier -> null
                            !filter(evt) -> null
                            else -> asNumber(evt.getProperty(property))
                                ?.let { v ->
                                    // negative values go into the second slot, the result is first minus second
                                    if (v < 0) {
                                        // The magnitude -v is stored, so both slots only hold
                                        // non-negative amounts; an event of -3 stores 3 in the
                                        // second slot.
                                        CRDTState(
                                            commands = PrimitiveCommands(listOf(PrimitiveOperation.Add(2))),
                                            payload = StatePayload.Tuple(listOf(
                                                ExtendedAlgebra.Null,
                                                ExtendedAlgebra.Value(Num.NFloat(-v)),
                                            ))
                                        )
                                    } else {
                                        // A non-negative value fills only the first slot. With
                                        // events 5 and -3, interpret reads the pair (5, 3) and
                                        // returns 2.0, and with no stored state it returns 0.0.
                                        CRDTState(
                                            commands = PrimitiveCommands(listOf(PrimitiveOperation.Add(2))),
                                            payload = StatePayload.Tuple(listOf(
                                                ExtendedAlgebra.Value(Num.NFloat(v)),
                                            ))
                                        )
                                    }
                                }
                        }
                    },
                    {s, _ -> s?.asPair()?.let { (p, n) -> p.number.toDouble() - n.number.toDouble() } ?: 0.0 }
                )
            )
        }
}
