package com.weather.util.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter

/**
 * Serializes an array to the given [JsonWriter]. If `null` is provided, a
 * JSON null value is written.
 *
 * @param elements the array to encode and append.
 * @param adapter The [JsonAdapter] to be used to serialize each element of the array.
 */
fun <ElementT> JsonWriter.writeArray(
    elements: Iterable<ElementT?>?,
    adapter: JsonAdapter<ElementT>
) {
    if (elements == null) {
        nullValue()
        return
    }
    beginArray()
    elements.forEach { element ->
        adapter.toJson(this, element)
    }
    endArray()
}

/**
 * Serializes a [Map] to the given [JsonWriter]. A `null` key causes a
 * [JsonDataException] to be thrown.
 *
 * @param map The map to encode and append.
 * @param keyAdapter The [JsonAdapter] used to convert the keys of the map.
 * @param valueAdapter The [JsonAdapter] used to convert the values of the map.
 */
fun <KeyT, ValueT> JsonWriter.writeMap(
    map: Map<KeyT, ValueT>?,
    keyAdapter: JsonAdapter<KeyT>,
    valueAdapter: JsonAdapter<ValueT>
): Unit = when (map) {
    null -> Unit.also { nullValue() }
    else -> beginObject().let {
        // promoteValueToName makes the next written value serve as the object name, so keyAdapter
        // must write a string or number.
        map.entries.forEach { (key, value) ->
            promoteValueToName()
            // A null key throws after beginObject, leaving the object unclosed; a null value is
            // passed to valueAdapter.
            key?.let {
                keyAdapter.toJson(this, it)
                valueAdapter.toJson(this, value)
            } ?: throw JsonDataException("Map key is null at $path")
        }
        endObject()
    }
}
