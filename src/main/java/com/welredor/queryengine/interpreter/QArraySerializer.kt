/*
 * Reads a JSON array into a QJson.QArray. Each element is decoded through QJsonSerializer, so
 * nested arrays and objects pick their own QJson subtype. Writing always throws.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

@OptIn(ExperimentalSerializationApi::class)
internal object QArraySerializer : KSerializer<QJson.QArray> {
    private val listSerializer = ListSerializer(QJsonSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: QJson.QArray): Unit =
        throw IllegalStateException("Serialization is not supported")

    override fun deserialize(decoder: Decoder): QJson.QArray {
        // This works only under a JSON format; any other decoder fails this cast with
        // ClassCastException.
        val jd: JsonDecoder = decoder as JsonDecoder
        // Throws IllegalArgumentException when the element is not an array. An empty array yields
        // an empty QArray.
        val jsonArray = jd.decodeJsonElement().jsonArray
        return QJson.QArray(jsonArray.map { v -> jd.json.decodeFromJsonElement(QJsonSerializer, v) })
    }
}
