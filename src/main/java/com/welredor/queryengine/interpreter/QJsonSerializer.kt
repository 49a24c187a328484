/*
 * Chooses the QJson subtype for a JSON element by inspecting its content. QArraySerializer calls
 * back into it for each nested value.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object QJsonSerializer : JsonContentPolymorphicSerializer<QJson>(QJson::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out QJson> {
        return when (element) {
            is JsonPrimitive ->
                when {
                    // This is checked first, so quoted text such as "true" or "1.5" stays a
                    // QString.
                    element.isString -> QJson.QJsonPrimitive.QString.serializer()
                    element == JsonNull -> QJson.QJsonPrimitive.QNull.serializer()
                    element.content.contentEquals("true") || element.content.contentEquals("false") ->
                        QJson.QJsonPrimitive.QBoolean.serializer()
                    // Any other unquoted value containing a dot becomes a QDouble, and the rest
                    // become QLong. For example, 1.5 goes to QDouble and 15 to QLong.
                    element.content.contains('.') -> QJson.QJsonPrimitive.QDouble.serializer()
                    else -> QJson.QJsonPrimitive.QLong.serializer()
                }
            is JsonArray -> QJson.QArray.serializer()
            else ->
                when {
                    // An "r" key wins even when "c" and "i" are also present. FunctionCall needs
                    // both "c" and "i", and any other object throws IllegalArgumentException.
                    element.jsonObject.containsKey("r") -> QJson.FunctionRef.serializer()
                    element.jsonObject.containsKey("c") && element.jsonObject.containsKey("i") ->
                        QJson.FunctionCall.serializer()
                    else -> throw IllegalArgumentException("Cannot deserialize: $element")
                }
        }
    }
}
