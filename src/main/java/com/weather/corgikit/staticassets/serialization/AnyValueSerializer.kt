/*
 * Converts between the kotlinx JSON tree and plain Kotlin values so that untyped fields survive a
 * round trip. Decoding maps null, strings, booleans, numbers, arrays and objects to null, String,
 * Boolean, Int/Long/Double, List and Map. Encoding walks such values back into JSON elements. Both
 * directions cast to the JSON decoder or encoder, so other formats fail.
 */
package com.weather.corgikit.staticassets.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Round-trips an [Any?]-typed value through the JSON tree, preserving arbitrary composite
 * values (List / Map / primitives).
 */
object AnyValueSerializer : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    private fun fromJsonElement(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> when {
            // Quoted primitives are tested first, so a quoted "true" or "42" stays a String and is
            // never turned into a Boolean or a number.
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            // Whole numbers shrink to Int when they fit, so 42 becomes Int 42 and 3000000000 stays
            // Long. A value such as 1.5 falls through to Double, and an unquoted literal that
            // parses as neither becomes null.
            element.longOrNull != null -> element.longOrNull!!.toIntOrLong()
            else -> element.doubleOrNull
        }
        is JsonArray -> element.map { fromJsonElement(it) }
        is JsonObject -> element.mapValues { (_, value) -> fromJsonElement(value) }
    }

    private fun Long.toIntOrLong(): Any = if (this in Int.MIN_VALUE..Int.MAX_VALUE) toInt() else this

    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJsonElement(it) })
        else -> JsonPrimitive(value.toString())
    }

    override fun deserialize(decoder: Decoder): Any? = fromJsonElement((decoder as JsonDecoder).decodeJsonElement())

    override fun serialize(encoder: Encoder, value: Any?) {
        (encoder as JsonEncoder).encodeJsonElement(toJsonElement(value))
    }
}
