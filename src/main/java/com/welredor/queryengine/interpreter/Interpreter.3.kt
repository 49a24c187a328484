package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query

public class Interpreter<P : Any> internal constructor(private val queries: Queries<P>) {
  public fun parse(queries: QueryDefinitions): Map<String, ExternalQuery<P>> {
    // A missing Aho-Corasick table becomes an empty list, so Lookups never holds null.
    val lookups =
        Lookups(
            queries.literalsLookup,
            queries.eventsLookup,
            queries.propertiesLookup,
            queries.ahoCorasickLookup.orEmpty(),
        )
    // The result is built from pairs, so if two queries share a name, the later one wins.
    return queries
        .queries
        .mapNotNull { (name, query) ->
          // Queries rejected with an IllegalArgumentException are left out of the result
          val parsed =
              try {
                lookups.run {
                  // P is erased at runtime, so this cast cannot fail here on a type mismatch.
                  @Suppress("UNCHECKED_CAST")
                  query.toQuery() as GeneralQuery<P>
                }
              } catch (e: IllegalArgumentException) {
                null
              }
          parsed?.let { name to this.queries.makeQuery(it) }
        }
        .toMap()
  }

  private object QJsonDefaults {
    val id = QJson.FunctionRef("i_")
    val always = QJson.FunctionRef("t")
  }

  internal data class Lookups(
      val literalsLookup: List<String>,
      val eventsLookup: List<String>,
      val propertiesLookup: List<List<String>>,
      val ahoCorasickLookup: List<List<Map<String, Int>>>,
  )
}
