/*
 * Converts a CRDTState tree into compact JSON. toSimple walks the state: errors become strings,
 * nulls become JsonNull, and value nodes become arrays made of an optional primitive-command
 * string followed by the translated payload. Group payloads translate to [command, key or limit,
 * map]. Unbounded groups leave out the first two entries. A final clean pass over the whole tree
 * then compacts it, and toString and toBytes both build on toJson, so all three outputs have the
 * same shape.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.jvm.JvmStatic

/**
 * [CRDTState] serializer.
 */
object Serialize {
    /**
     * Serialize to JSON string.
     *
     * @param state state to serialize
     * @return serialized state
     */
    @JvmStatic fun toString(state: CRDTState): String = Json.encodeToString<JsonElement>(toJson(state))

    /**
     * Serialize to JSON element.
     *
     * @param state state to serialize
     * @return serialized state
     */
    @JvmStatic fun toJson(state: CRDTState): JsonElement =
        state.toSimple().clean()

    /**
     * Serialize to JSON bytes.
     *
     * @param state state to serialize
     * @return serialized state
     */
    @JvmStatic fun toBytes(state: CRDTState): ByteArray =
        toString(state).encodeToByteArray()

    // Turns empty arrays into null, drops null object values and flattens arrays of size one.
    private fun JsonElement.clean(): JsonElement =
        when (this) {
            is JsonArray -> when {
                // An empty array collapses to JsonNull, but only after object filtering has
                // already run on the parent. So {"a": null, "b": []} becomes {"b": null}.
                isEmpty() -> JsonNull
                // A single-element array is replaced by its cleaned element, so an unbounded group
                // with no commands, serialized as [{...}], ends up as the bare object.
                size == 1 -> this[0].clean()
                else -> JsonArray(map { it.clean() })
            }
            is JsonObject -> this
                .filterValues { it !is JsonNull }
                .mapValues { (_, value) -> value.clean() }
                .let(::JsonObject)
            else -> this
        }

    /**
     * Output here is uncleaned, and nested group values reuse it, so clean must run once on the
     * whole tree, as toJson does.
     */
    internal fun CRDTState.toSimple(): JsonElement =
        when (val algebra = state) {
            is ExtendedAlgebra.Error -> JsonPrimitive(algebra.error)
            is ExtendedAlgebra.Null -> JsonNull
            is ExtendedAlgebra.Value -> algebra.v.serializePayload()
        }

    // Prefixes the payload with the primitive commands, if any.
    private fun StateNode.serializePayload(): JsonElement {
        val translated = payload.translatePayload()
        // When commands is null, the payload list is used unchanged and no command string is
        // prepended.
        val withCommands = commands?.let { commands ->
            buildList(translated.size + 1) {
                // The command string always comes first, ahead of any payload entries.
                add(JsonPrimitive(commands.commands.printPrimitiveCommands()))
                addAll(translated)
            }
        } ?: translated
        return JsonArray(withCommands)
    }

    /**
     * Each operation variant maps to one letter. Together with its count, this letter makes one
     * token of the command string.
     */
    private fun PrimitiveOperation.printOp(): Char =
        when(this) {
            is PrimitiveOperation.Add -> 'p'
            is PrimitiveOperation.Mul -> 'm'
            is PrimitiveOperation.Max -> 'v'
            is PrimitiveOperation.Min -> 'n'
        }

    /**
     * A count of 1 omits the number. For example, Add with n=1 gives "p" and Mul with n=3 gives
     * "m3".
     */
    private fun PrimitiveOperation.printOne(): String =
        if (n == 1) printOp().toString() else "${printOp()}$n"

    /**
     * Tokens are concatenated without separators, so [Add n=1, Mul n=3] prints "pm3".
     */
    private fun List<PrimitiveOperation>.printPrimitiveCommands(): String =
        joinToString("") { operation -> operation.printOne() }

    /**
     * This is an exhaustive dispatch over the four group variants. Every translator passes one
     * lambda per variant, so adding a variant forces each call site to handle it.
     */
    private fun <T, K : Comparable<K>> CRDTGroup<K>.fold(
        unbounded: (CRDTGroup.Unbounded<K>) -> T,
        windowed: (CRDTGroup.Windowed<K>) -> T,
        uniqueLimit: (CRDTGroup.UniqueLimit<K>) -> T,
        countLimit: (CRDTGroup.CountLimit<K>) -> T
    ): T = when (this) {
        is CRDTGroup.Unbounded -> unbounded(this)
        is CRDTGroup.Windowed -> windowed(this)
        is CRDTGroup.UniqueLimit -> uniqueLimit(this)
        is CRDTGroup.CountLimit -> countLimit(this)
    }

    /**
     * Tuple elements map one-to-one to JSON values, with errors as strings and nulls as JsonNull,
     * so tuple positions are kept.
     */
    private fun StatePayload.translatePayload(): List<JsonElement> =
        when (this) {
            is StatePayload.Tuple -> value.map { algebra ->
                when (algebra) {
                    is ExtendedAlgebra.Null -> JsonNull
                    is ExtendedAlgebra.Error -> JsonPrimitive(algebra.error)
                    is ExtendedAlgebra.Value -> algebra.v.serializeNum()
                }
            }.toMutableList()
            is StatePayload.NumberGroup -> value.translateNumberGroup()
            is StatePayload.StringGroup -> value.translateStringGroup()
        }

    /**
     * Unbounded yields null, which listOfNotNull then drops. Windowed gives "w". UniqueLimit gives
     * "u" for n=1 and "u4" for n=4. CountLimit gives "x" or "x2" in the same way.
     */
    private fun <K : Comparable<K>> CRDTGroup<K>.groupCommand(): JsonElement? =
        fold(
            unbounded = { null },
            windowed = { JsonPrimitive("w") },
            uniqueLimit = { limit ->
                JsonPrimitive(if (limit.n != 1) "u${limit.n}" else "u")
            },
            countLimit = { JsonPrimitive(if (it.n == 1) "x" else "x${it.n}") }
        )

    /**
     * A null key or limit becomes an empty string, so the map stays in third position for every
     * variant except unbounded.
     */
    private fun CRDTGroup<String>.translateStringGroup(): List<JsonElement> =
        listOfNotNull(
            groupCommand(),
            fold(
                unbounded = { null },
                windowed = { JsonPrimitive(it.key ?: "") },
                uniqueLimit = { JsonPrimitive(it.limit ?: "") },
                countLimit = { JsonPrimitive(it.limit ?: "") }
            ),
            fold(
                unbounded = { it.value.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                windowed = { it.group.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                uniqueLimit = { it.group.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                countLimit = { it.group.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) }
            )
        )

    /**
     * A null key or limit becomes JsonNull, which listOfNotNull keeps because it is not a Kotlin
     * null. Numeric keys go through stringify because JSON object keys must be strings.
     */
    private fun CRDTGroup<Num>.translateNumberGroup(): List<JsonElement> =
        listOfNotNull(
            groupCommand(),
            fold(
                unbounded = { null },
                windowed = { JsonPrimitive(it.key?.number) },
                uniqueLimit = { JsonPrimitive(it.limit?.number) },
                countLimit = { JsonPrimitive(it.limit?.number) }
            ),
            fold(
                unbounded = { it.value.mapKeys { (num, _) -> num.stringify() }.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                windowed = { it.group.mapKeys { (num, _) -> num.stringify() }.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                uniqueLimit = { it.group.mapKeys { (num, _) -> num.stringify() }.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) },
                countLimit = { it.group.mapKeys { (num, _) -> num.stringify() }.mapValues { (_, value) -> value.toSimple() }.let(::JsonObject) }
            )
        )

    /**
     * This is the number's own toString, used as the object key for number groups.
     */
    internal fun Num.stringify(): String = number.toString()

    /**
     * Tuple numbers stay JSON numbers, unlike group keys, which are stringified.
     */
    private fun Num.serializeNum(): JsonElement = JsonPrimitive(number)
}
