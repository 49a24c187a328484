/*
 * Maps JSON null to the QNull singleton in both directions and describes itself with the JsonNull
 * serializer's descriptor.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull

@OptIn(ExperimentalSerializationApi::class)
internal object QJsonNullSerializer : KSerializer<QJson.QJsonPrimitive.QNull> {
    override val descriptor: SerialDescriptor = JsonNull.serializer().descriptor

    override fun serialize(encoder: Encoder, value: QJson.QJsonPrimitive.QNull) = encoder.encodeNull()

    override fun deserialize(decoder: Decoder): QJson.QJsonPrimitive.QNull =
        decoder.decodeNull().let { QJson.QJsonPrimitive.QNull }
}
