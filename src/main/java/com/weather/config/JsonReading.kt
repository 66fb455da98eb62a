package com.weather.config

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.json.JSONArray
import org.json.JSONObject

// Reading JSONObject configurations (Airlock features' configuration): each getter gives null for
// a key that is missing or JSON null.

private fun JSONObject.valueOrNull(key: String): Any? = opt(key)?.takeIf { it != JSONObject.NULL }

fun JSONObject.nullableAny(key: String): Any? = valueOrNull(key)

fun JSONObject.nullableString(key: String): String? = valueOrNull(key)?.toString()

fun JSONObject.nullableInt(key: String): Int? = when (val value = valueOrNull(key)) {
    is Number -> value.toInt()
    is String -> value.toIntOrNull()
    else -> null
}

fun JSONObject.nullableBoolean(key: String): Boolean? = when (val value = valueOrNull(key)) {
    is Boolean -> value
    is String -> value.toBooleanStrictOrNull()
    else -> null
}

/** The element at [index] as a string; null when it is JSON null or out of range. */
fun JSONArray.nullableString(index: Int): String? = opt(index)?.takeIf { it != JSONObject.NULL }?.toString()

/**
 * The array under [key], each element mapped by [transform] (called on the array with the
 * element's index); null when there is no array under the key.
 */
fun <T> JSONObject.mapList(key: String, transform: JSONArray.(Int) -> T): List<T>? {
    val array = optJSONArray(key) ?: return null
    return (0 until array.length()).map { index -> array.transform(index) }
}

/**
 * The object under [key] as a map, each value mapped by [transform] (called on the object with the
 * entry's key); null when there is no object under the key.
 */
fun <T> JSONObject.mapMap(key: String, transform: JSONObject.(String) -> T): Map<String, T>? {
    val obj = optJSONObject(key) ?: return null
    val result = LinkedHashMap<String, T>()
    obj.keys().forEach { entryKey -> result[entryKey] = obj.transform(entryKey) }
    return result
}

// Reading with Jackson: a generated parser stands on a field's name; these move to the field's
// value (when on the name) and read it. isNull moves to the value too, so a read after it reads
// that value.

private fun JsonParser.toValue() {
    if (currentToken == JsonToken.FIELD_NAME) nextToken()
}

/** Moves to the current field's value and tells whether it is JSON null. */
fun JsonParser.isNull(): Boolean {
    toValue()
    return currentToken == JsonToken.VALUE_NULL
}

@JvmName("isNullValue")
fun isNull(parser: JsonParser): Boolean = parser.isNull()

fun JsonParser.readString(): String? {
    toValue()
    return if (currentToken == JsonToken.VALUE_NULL) null else valueAsString
}

@JvmName("readStringValue")
fun readString(parser: JsonParser): String? = parser.readString()

fun JsonParser.readInt(): Int? {
    toValue()
    return if (currentToken == JsonToken.VALUE_NULL) null else valueAsInt
}

@JvmName("readIntValue")
fun readInt(parser: JsonParser): Int? = parser.readInt()

fun JsonParser.readLong(): Long? {
    toValue()
    return if (currentToken == JsonToken.VALUE_NULL) null else valueAsLong
}

@JvmName("readLongValue")
fun readLong(parser: JsonParser): Long? = parser.readLong()

fun JsonParser.readBoolean(): Boolean? {
    toValue()
    return if (currentToken == JsonToken.VALUE_NULL) null else valueAsBoolean
}

@JvmName("readBooleanValue")
fun readBoolean(parser: JsonParser): Boolean? = parser.readBoolean()

/**
 * Reads the array at the current field: [block] is called with the parser on each element's first
 * token and must read the whole element. JSON null gives an empty list.
 */
fun <T> JsonParser.mapList(block: () -> T): List<T> {
    toValue()
    if (currentToken != JsonToken.START_ARRAY) return emptyList()
    val result = mutableListOf<T>()
    while (nextToken() != JsonToken.END_ARRAY && currentToken != null) {
        result.add(block())
    }
    return result
}
