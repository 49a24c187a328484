/*
 * Turns a parsed query tree (QJson) into runnable queries over property values of type P. parse
 * builds a Lookups from the definition's index tables, converts each named query to a GeneralQuery
 * and passes it to Queries.makeQuery. During conversion, integer leaves that stand for events,
 * properties, literals or state machines are replaced by the entry at that index. Reified
 * converter dispatch turns each call argument into the type the target function declares. A query
 * whose conversion throws IllegalArgumentException, including a failed require size check, is left
 * out of the result.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.FSMIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import kotlin.reflect.typeOf

class Interpreter<P>(propertyType: PropertyType<P>) {
  val predicates: Predicates<P> = Predicates(propertyType)
  /**
   * Queries receives the predicates built on the line above, so the order of these two fields
   * matters: swapped, predicates would still be null when Queries is constructed.
   */
  val queries: Queries<P> = Queries(propertyType, predicates)

  /**
   * A QLong is an index into eventsLookup, truncated to Int, and an out-of-range index throws
   * IndexOutOfBoundsException; a QString is taken as the event name itself.
   */
  internal fun toEventIdentifier(lookups: Lookups, param: QJson): EventIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> EventIdentifier(lookups.eventsLookup[param.value.toInt()])
      is QJson.QJsonPrimitive.QString -> EventIdentifier(param.value)
      else -> throw IllegalArgumentException("Not a string or int: $param")
    }
  }

  /**
   * Unlike events and literals, a bare QString is rejected here. An array of QStrings such as
   * ["a","b"] gives the list [a, b], and an empty array passes the all check and gives an empty
   * list.
   */
  internal fun toPropertyIdentifier(lookups: Lookups, param: QJson): PropertyIdentifier {
    return when {
      param is QJson.QJsonPrimitive.QLong -> PropertyIdentifier(lookups.propertiesLookup[param.value.toInt()])
      param is QJson.QArray && param.value.all { it is QJson.QJsonPrimitive.QString } ->
        PropertyIdentifier(param.value.map { (it as QJson.QJsonPrimitive.QString).value })
      else -> throw IllegalArgumentException("Not a string or list of strings: $param")
    }
  }

  /**
   * Same index-or-inline rule as toEventIdentifier, using literalsLookup.
   */
  internal fun toLiteralIdentifier(lookups: Lookups, param: QJson): LiteralIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> LiteralIdentifier(lookups.literalsLookup[param.value.toInt()])
      is QJson.QJsonPrimitive.QString -> LiteralIdentifier(param.value)
      else -> throw IllegalArgumentException("Not a string or int: $param")
    }
  }

  // Each state map holds one-character transition keys plus the special "su" and "te" entries.
  private fun convertFSM(fsm: List<Map<String, Int>>): FSMIdentifier {
    // Pairs keep each map's iteration order, so each state's transition characters and targets
    // stay aligned.
    val zipped = fsm.map { it.toList() }
    // Only the first character of each transition key is kept, so the state {"a":1, "b":2, "su":3}
    // gives [('a',1), ('b',2)].
    val transitions = zipped.map { lst ->
      lst.filterNot { it.first == "su" || it.first == "te" }.map { it.first.first() to it.second }
    }
    // The inner unzip splits each state's pairs into characters and targets, and the outer unzip
    // gathers these into one list of character lists and one list of target lists, both indexed by
    // state.
    val nodes = transitions.map {
      it.unzip()
    }.unzip()
    // Continuing the example, that state gets characters [a, b], targets [1, 2], su value 3 (0
    // when absent) and false, because it has no te key.
    return FSMIdentifier(
      nodes.first.map { it.toCharArray() }.toTypedArray(),
      nodes.second.map { it.toIntArray() }.toTypedArray(),
      zipped.map { lst -> lst.firstOrNull { it.first == "su" }?.second ?: 0 }.toIntArray(),
      zipped.map { lst -> lst.any { it.first == "te" } }.toBooleanArray()
    )

  }

  /**
   * State machines are only accepted by reference; the indexed entry is the list of state maps
   * that convertFSM reads.
   */
  fun toFSMIdentifier(lookups: Lookups, param: QJson): FSMIdentifier {
    return when(param) {
      is QJson.QJsonPrimitive.QLong -> convertFSM(lookups.ahoCorasickLookup[param.value.toInt()])
      else -> throw IllegalArgumentException("Must be a reference (index), was: $param")
    }
  }

  /**
   * Integers come back as Double, so callers see one numeric type for both QLong and QDouble.
   * Arrays convert element by element, and a FunctionRef is treated as a call with no params.
   */
  fun toQuery(lookups: Lookups, query: QJson): Any? {
    return when (query) {
      is QJson.QJsonPrimitive.QNull -> null
      is QJson.QJsonPrimitive.QLong -> query.value.toDouble()
      is QJson.QJsonPrimitive.QDouble -> query.value
      is QJson.QJsonPrimitive.QString -> query.value
      is QJson.QJsonPrimitive.QBoolean -> query.value
      is QJson.QArray -> query.value.map { toQuery(lookups, it) }
      is QJson.FunctionCall -> parseCommandWithParams(lookups, query.command, query.params)
      is QJson.FunctionRef -> parseCommandWithParams(lookups, query.command, emptyList())
    }
  }

  /**
   * The match compares typeOf<T>() for exact equality, and a nullable type is a different KType
   * from its non-null form, which is why both forms are listed for the QJson cases. Any type not
   * listed falls back to toQuery.
   */
  private inline fun <reified T> converter(): (lookups: Lookups, QJson)  -> Any? {
    return when (typeOf<T>()) {
      typeOf<EventIdentifier>() -> { lookups: Lookups, param:QJson -> toEventIdentifier(lookups, param) }
      typeOf<PropertyIdentifier>() -> { lookups: Lookups, param:QJson -> toPropertyIdentifier(lookups, param) }
      typeOf<LiteralIdentifier>() -> { lookups: Lookups, param:QJson -> toLiteralIdentifier(lookups, param)}
      typeOf<FSMIdentifier>() -> { lookups: Lookups, param:QJson -> toFSMIdentifier(lookups, param)}
      // Primitives pass through unconverted, so a QLong stays a QLong here instead of becoming a
      // Double.
      typeOf<QJson.QJsonPrimitive?>(), typeOf<QJson.QJsonPrimitive>() -> { _: Lookups, param:QJson -> when (param) {
        is QJson.QJsonPrimitive -> param
        else -> throw IllegalArgumentException("Must be a primitive, was: $param")
      } }
      // Raw QJson is handed over untouched, so the called function interprets it itself.
      typeOf<QJson?>(), typeOf<QJson>() -> { _: Lookups, param:QJson -> param }
      else -> { lookups: Lookups, param:QJson -> toQuery(lookups, param) }
    }
  }

  private fun function0Param(
    lookups: Lookups,
    params: List<Any?>,
    lambda: () -> Any?
  ): Any? {
    // A failed require throws IllegalArgumentException, which parse catches and answers by
    // dropping the query.
    require(params.isEmpty())
    return lambda()
  }

  private inline fun <reified T> function1Param(
    lookups: Lookups,
    params: List<QJson>,
    lambda: (T) -> Any?
  ): Any? {
    require(params.size == 1)
    // Because T is reified, the cast checks the converted value against T's class and throws
    // ClassCastException on a mismatch.
    val param = converter<T>().invoke(lookups, params[0])
    return lambda(param as T)
  }

    // Converts both params to the types the function expects, then calls it
    private inline fun <reified T, reified U> function2Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U) -> Any?
    ): Any? {
        require(params.size == 2)
        // Both converters are chosen before any param is converted; the params are then converted
        // first to second as the call's arguments are evaluated.
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U
        )
    }

    /** Adds default values for parameters that may not be provided in Q */
    private fun List<QJson>.addDefaults(expectedSize: Int, vararg defaults: QJson): List<QJson> = buildList {
        addAll(this@addDefaults)
        // Appends only the last (expectedSize - size) defaults, so they fill the missing trailing
        // params: expectedSize 4, two params and defaults (x, y, z) give params + (y, z). Here
        // size is the list being built, so the addAll above must run first. A list longer than expectedSize
        // makes the count negative, and takeLast throws.
        addAll(defaults.takeLast(expectedSize - size))
    }

    // Converts all three params to the types the function expects, then calls it
    private inline fun <reified T, reified U, reified V> function3Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U, V) -> Any?
    ): Any? {
        require(params.size == 3)
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        val thirdConverter = converter<V>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U,
            thirdConverter.invoke(lookups, params[2]) as V
        )
    }

    // Converts all four params to the types the function expects, then calls it
    private inline fun <reified T, reified U, reified V, reified W> function4Param(
        lookups: Lookups,
        params: List<QJson>,
        func: (T, U, V, W) -> Any?
    ): Any? {
        // The size check guards the four fixed indexes used below.
        require(params.size == 4)
        val firstConverter = converter<T>()
        val secondConverter = converter<U>()

        val thirdConverter = converter<V>()

        val fourthConverter = converter<W>()

        return func(
            firstConverter.invoke(lookups, params[0]) as T,
            secondConverter.invoke(lookups, params[1]) as U,
            thirdConverter.invoke(lookups, params[2]) as V,
            fourthConverter.invoke(lookups, params[3]) as W
        )
    }

    // Params are: the inner command, the property to look at and the inner command's params
    private fun higherOrderPropertyObjectPredicate(
        lookups: Lookups,
        params: List<QJson>,
        func:
        (String, PropertyIdentifier, List<QJson>, (String, List<QJson>) -> (P) -> Boolean) ->
        (pobj: PropertyObject<P>) -> Boolean
    ): (pobj: PropertyObject<P>) -> Boolean {
        // params[0] must be a FunctionRef and params[2] a QArray; other shapes fail the casts
        // below with ClassCastException.
        require(params.size == 3)

        val cmd = (params[0] as QJson.FunctionRef).command
        val propertyIdentifier = toPropertyIdentifier(lookups, params[1])
        val functionParams = (params[2] as QJson.QArray).value
        // The trailing lambda lets func parse an inner command with these lookups only when it
        // needs to. Its result is cast to a predicate with receiver P, which has the same function
        // shape as (P) -> Boolean.
        return func(cmd,
            propertyIdentifier,
            functionParams) { command, qJsons ->
            parseCommandWithParams(lookups, command, qJsons) as P.() -> Boolean
        }
    }

  public fun parse(queries: QueryDefinitions): Map<String, ExternalQuery<P>> {
    // A definition without state machine tables gets an empty list, so any FSM index in it fails
    // its lookup.
    val lookups =
        Lookups(
            queries.literalsLookup,
            queries.eventsLookup,
            queries.propertiesLookup,
            queries.ahoCorasickLookup.orEmpty(),
        )
    return queries
        .queries
        .mapNotNull { (name, query) ->
          // Queries rejected with an IllegalArgumentException are left out of the result
          val parsed =
              try {
                // run makes lookups the implicit receiver while this query is converted.
                lookups.run {
                  @Suppress("UNCHECKED_CAST")
                  query.toQuery() as GeneralQuery<P>
                }
              } catch (e: IllegalArgumentException) {
                null
              }
          // The parameter named queries shadows the field, so this.queries is needed to reach the
          // Queries instance. makeQuery runs outside the try, so its exceptions are not caught.
          parsed?.let { name to this.queries.makeQuery(it) }
        }
        .toMap()
  }

  /**
   * Fixed command references that take no params; toQuery treats each FunctionRef as a call with
   * an empty param list.
   */
  private object QJsonDefaults {
    val id = QJson.FunctionRef("i_")
    val always = QJson.FunctionRef("t")
  }

  /**
   * The index tables that QLong params point into, one per kind of identifier. Each
   * ahoCorasickLookup entry is the list of state maps that convertFSM reads.
   */
  internal data class Lookups(
      val literalsLookup: List<String>,
      val eventsLookup: List<String>,
      val propertiesLookup: List<List<String>>,
      val ahoCorasickLookup: List<List<Map<String, Int>>>,
  )

}
