/*
 * Models interpreter values as a sealed JSON-like tree of primitives, arrays, function calls and
 * function references. The root, arrays and null use custom serializers, and the other cases use
 * generated ones.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable(with = QJsonSerializer::class)
sealed interface QJson {
    sealed interface QJsonPrimitive : QJson {

        @JvmInline
        @Serializable
        value class QString(val value: String) : QJsonPrimitive

        @JvmInline
        @Serializable
        value class QLong(val value: Long) : QJsonPrimitive

        @JvmInline
        @Serializable
        value class QDouble(val value: Double) : QJsonPrimitive

        @JvmInline
        @Serializable
        value class QBoolean(
            val value: Boolean
        ) : QJsonPrimitive

        @Serializable(with = QJsonNullSerializer::class)
        object QNull : QJsonPrimitive
    }

    @JvmInline
    @Serializable(with = QArraySerializer::class)
    value class QArray(val value: List<QJson>) : QJson

    /**
     * Serialized with short keys: the command name under "c" and the argument list under "i".
     * Arguments are QJson themselves, so calls can nest.
     */
    @Serializable
    data class FunctionCall(
        @SerialName("c") val command: String,
        @SerialName("i") val params: List<QJson>
    ) : QJson

    /**
     * Names a command under key "r" and carries no arguments.
     */
    @Serializable
    data class FunctionRef(@SerialName("r") val command: String) : QJson
}
