/*
 * Serializes CRDTState by converting it to and from a JsonElement with Serialize.toJson and
 * Parse.fromJsonElementOrThrow.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object CRDTStateSerializer: KSerializer<CRDTState> {
    /**
     * Reuses the JsonElement descriptor under the serial name CRDTState, so formats see the same
     * structure as plain JSON.
     */
    @ExperimentalSerializationApi
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "CRDTState",
        JsonElement.serializer().descriptor
    )

    override fun deserialize(decoder: Decoder): CRDTState {
        return Parse.fromJsonElementOrThrow(decoder.decodeSerializableValue(JsonElement.serializer()))
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        encoder.encodeSerializableValue(JsonElement.serializer(), Serialize.toJson(value))
    }
}
