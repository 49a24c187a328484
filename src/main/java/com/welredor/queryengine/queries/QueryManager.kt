/*
 * Defines the query-engine contract: init, updateEnvironment and process each take a UserState and
 * return an updated UserState plus error strings. Two JSON exchanges accompany them:
 * calculateDelta produces outgoing query state, and updateExternalState merges incoming external
 * state. The companion builds the concrete manager from a project definition.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.Interpreter
import kotlin.jvm.JvmStatic

interface QueryManager<P> {

    val queryIds: Set<String>

    data class Result(
        val userState: UserState,
        val errors: List<String>
    )

    fun init(userState: UserState, sessionId: String, eventsCache: List<Event<P>>): Result

    fun updateEnvironment(userState: UserState, environment: PartialEnvironment): Result

    fun process(userState: UserState, events: List<Event<P>>): Result

    fun calculateDelta(stateMap: QueryStates, lastSent: QueryStates): String

    fun updateExternalState(userState: UserState, stateMap: String): Pair<Result, String>

    companion object {
        // Parses project.queries once with an interpreter bound to the given property type. It
        // then passes the parsed queries, the per-event query id lists and the query metadata map
        // to QueryManagerImpl.
        @JvmStatic
        fun <P> create(project: ProjectDefinition, propertyType: PropertyType<P>): QueryManager<P> {
            val interpreter = Interpreter<P>(propertyType)

            val rawQueries = interpreter.parse(project.queries)

            return QueryManagerImpl(
                rawQueries = rawQueries,
                queriesByEvent = project.queries.eventSegments,
                propertyType = propertyType,
                queryMetadataMap = project.queriesMetadata
            )
        }
    }
}
