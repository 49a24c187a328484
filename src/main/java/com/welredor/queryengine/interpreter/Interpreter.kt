package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.EventIdentifier
import com.welredor.queryengine.queries.FSMIdentifier
import com.welredor.queryengine.queries.LiteralIdentifier
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import com.welredor.queryengine.queries.Queries
import kotlin.reflect.typeOf

class Interpreter<P>(propertyType: PropertyType<P>) {
  val predicates: Predicates<P> = Predicates(propertyType)
  val queries: Queries<P> = Queries(propertyType, predicates)

  private fun toEventIdentifier(lookups: Lookups, param: QJson): EventIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> EventIdentifier(lookups.eventsLookup[param.value.toInt()])
      is QJson.QJsonPrimitive.QString -> EventIdentifier(param.value)
      else -> throw IllegalArgumentException("Not a string or int: $param")
    }
  }

  private fun toPropertyIdentifier(lookups: Lookups, param: QJson): PropertyIdentifier {
    return when {
      // An empty array also passes the all() check and yields an empty path.
      param is QJson.QJsonPrimitive.QLong -> PropertyIdentifier(lookups.propertiesLookup[param.value.toInt()])
      param is QJson.QArray && param.value.all { it is QJson.QJsonPrimitive.QString } ->
        PropertyIdentifier(param.value.map { (it as QJson.QJsonPrimitive.QString).value })
      else -> throw IllegalArgumentException("Not a string or list of strings: $param")
    }
  }

  private fun toLiteralIdentifier(lookups: Lookups, param: QJson): LiteralIdentifier {
    return when (param) {
      is QJson.QJsonPrimitive.QLong -> LiteralIdentifier(lookups.literalsLookup[param.value.toInt()])
      is QJson.QJsonPrimitive.QString -> LiteralIdentifier(param.value)
      else -> throw IllegalArgumentException("Not a string or int: $param")
    }
  }

  // Each state map holds one-character transition keys plus the special "su" and "te" entries.
  private fun convertFSM(fsm: List<Map<String, Int>>): FSMIdentifier {
    // Each state's pairs keep their map order, so the char at position i and the target at
    // position i below describe the same transition.
    val zipped = fsm.map { it.toList() }
    val transitions = zipped.map { lst ->
      lst.filterNot { it.first == "su" || it.first == "te" }.map { it.first.first() to it.second }
    }
    // The inner unzip splits one state into its chars and targets; the outer one splits all
    // states, giving per-state arrays that line up by state index.
    val nodes = transitions.map {
      it.unzip()
    }.unzip()
    return FSMIdentifier(
      nodes.first.map { it.toCharArray() }.toTypedArray(),
      nodes.second.map { it.toIntArray() }.toTypedArray(),
      zipped.map { lst -> lst.firstOrNull { it.first == "su" }?.second ?: 0 }.toIntArray(),
      zipped.map { lst -> lst.any { it.first == "te" } }.toBooleanArray()
    )

  }

  fun toFSMIdentifier(lookups: Lookups, param: QJson): FSMIdentifier {
    return when(param) {
      is QJson.QJsonPrimitive.QLong -> convertFSM(lookups.ahoCorasickLookup[param.value.toInt()])
      else -> throw IllegalArgumentException("Must be a reference (index), was: $param")
    }
  }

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

  private inline fun <reified T> converter(): (lookups: Lookups, QJson)  -> Any? {
    // The converter is chosen from T's reified type. A nullable and a non-null type get the same
    // conversion, and any other type falls back to toQuery.
    return when (typeOf<T>()) {
      typeOf<EventIdentifier>() -> { lookups: Lookups, param:QJson -> toEventIdentifier(lookups, param) }
      typeOf<PropertyIdentifier>() -> { lookups: Lookups, param:QJson -> toPropertyIdentifier(lookups, param) }
      typeOf<LiteralIdentifier>() -> { lookups: Lookups, param:QJson -> toLiteralIdentifier(lookups, param)}
      typeOf<FSMIdentifier>() -> { lookups: Lookups, param:QJson -> toFSMIdentifier(lookups, param)}
      typeOf<QJson.QJsonPrimitive?>(), typeOf<QJson.QJsonPrimitive>() -> { _: Lookups, param:QJson -> when (param) {
        is QJson.QJsonPrimitive -> param
        else -> throw IllegalArgumentException("Must be a primitive, was: $param")
      } }
      typeOf<QJson?>(), typeOf<QJson>() -> { _: Lookups, param:QJson -> param }
      else -> { lookups: Lookups, param:QJson -> toQuery(lookups, param) }
    }
  }

  private fun function0Param(
    lookups: Lookups,
    params: List<Any?>,
    lambda: () -> Any?
  ): Any? {
    require(params.isEmpty())
    return lambda()
  }

  private inline fun <reified T> function1Param(
    lookups: Lookups,
    params: List<QJson>,
    lambda: (T) -> Any?
  ): Any? {
    require(params.size == 1)
    val param = converter<T>().invoke(lookups, params[0])
    // This cast is unchecked, because T is the type the converter was chosen for.
    return lambda(param as T)
  }

}
