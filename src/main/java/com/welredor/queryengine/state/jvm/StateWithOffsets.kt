/*
 * Wraps a CRDTState together with an optional list of offset strings, decoded from JSON that uses
 * short keys.
 */
package com.welredor.queryengine.state.jvm

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.CRDTStateSerializer
import java.io.InputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * In JSON the state sits under "s" and the offsets under "cm"; a missing "cm" key leaves offsets
 * null because of the default value.
 */
@Serializable
data class StateWithOffsets(
    @SerialName("s") @Serializable(with = CRDTStateSerializer::class) val state: CRDTState,
    @SerialName("cm") val offsets: List<String>? = null
) {
    companion object {
        /**
         * The serializer is inferred from the reified return type, so the state field is still
         * decoded through CRDTStateSerializer.
         */
        @JvmStatic
        fun fromInputStream(input: InputStream): StateWithOffsets =
            Json.decodeFromStream(input)
    }
}
