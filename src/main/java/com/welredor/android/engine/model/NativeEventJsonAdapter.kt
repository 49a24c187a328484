/*
 * Converts NativeEvent to and from JSON with Moshi, mapping the keys name, properties, time,
 * session_id and view_id to the event's fields. Each value goes through a Moshi adapter for its
 * type. Reading requires name, properties and time to be present and non-null, while session_id
 * and view_id may be absent or null. Writing emits the fields in a fixed order.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NativeEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeEvent>() {
    /**
     * The order here sets the indexes that selectName returns, 0 for name through 4 for view_id,
     * so it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "properties", "time",
        "session_id", "view_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "name")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java,
            Any::class.java), emptySet(), "properties")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(kotlin.Long::class.java, emptySet(), "time")

    /**
     * This adapter is shared by session_id and view_id, and a JSON null reads as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "sessionId")

    /**
     * The capacity 33 is the exact result length: 21 characters for the prefix, 11 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NativeEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): NativeEvent {
        var name: String? = null
        var properties: Map<String, Any>? = null
        var timeMillis: Long? = null
        var sessionId: String? = null
        var viewId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for name raises unexpectedNull instead of leaving the field
                    // null.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                1 -> {
                    properties = mapOfStringAnyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("properties", "properties", reader)
                }

                2 -> {
                    timeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
                }

                // An absent or null key leaves null here; for every key a repeated occurrence
                // overwrites the earlier value.
                3 -> sessionId = nullableStringAdapter.fromJson(reader)
                4 -> viewId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value discards the whole unknown entry, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared raises missingProperty, which is distinct from the
        // unexpectedNull raised for a key that is present but null.
        return NativeEvent(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
            time = timeMillis ?: throw Util.missingProperty("time", "time", reader),
            sessionId = sessionId,
            viewId = viewId
        )
    }

    override fun toJson(writer: JsonWriter, value: NativeEvent?) {
        // This adapter rejects a null event outright, so callers that may pass null need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("properties")
        mapOfStringAnyAdapter.toJson(writer, value.properties)

        writer.name("time")
        longAdapter.toJson(writer, value.time)

        writer.name("session_id")
        // For a null sessionId the key is written as null or dropped according to the writer's
        // serializeNulls setting, and view_id behaves the same way.
        nullableStringAdapter.toJson(writer, value.sessionId)

        writer.name("view_id")
        nullableStringAdapter.toJson(writer, value.viewId)

        writer.endObject()
    }
}
