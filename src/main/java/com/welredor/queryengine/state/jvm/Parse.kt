/*
 * Reads a CRDTState from a JSON stream using the default Json configuration and the project's own
 * CRDTStateSerializer.
 */
package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import java.io.InputStream
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

object Parse {
    val x: Instant by lazy { DateTimeFormatter.ISO_DATE_TIME.parse("", Instant::from) }

    /**
     * JvmStatic exposes this as a static method, so Java callers can use Parse.fromInputStream
     * directly.
     */
    @JvmStatic
    fun fromInputStream(input: InputStream): CRDTState =
        Json.decodeFromStream(CRDTStateSerializer, input)
}
