/*
 * Writes iterables as JSON arrays and maps as JSON objects through the given adapters, and writes
 * a JSON null for a null container.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonWriter

internal fun <ElementT> JsonWriter.writeArray(
    elements: Iterable<ElementT>?,
    adapter: JsonAdapter<ElementT>,
) {
    if (elements == null) {
        nullValue()
    } else {
        beginArray()
        for (element in elements) adapter.toJson(this, element)
        endArray()
    }
}

internal fun <KeyT, ValueT> JsonWriter.writeMap(
    map: Map<KeyT, ValueT>?,
    keyAdapter: JsonAdapter<KeyT>,
    valueAdapter: JsonAdapter<ValueT>,
) {
    if (map == null) {
        nullValue()
    } else {
        beginObject()
        for ((key, value) in map) {
            // The next value written becomes the property name, so the key adapter can emit
            // numeric keys.
            promoteValueToName()
            // A null key has no JSON name form, so the write fails and reports the path.
            if (key == null) {
                throw JsonDataException("Map key is null at $path")
            }
            keyAdapter.toJson(this, key)
            valueAdapter.toJson(this, value)
        }
        endObject()
    }
}
