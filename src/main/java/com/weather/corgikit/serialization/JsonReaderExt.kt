/*
 * Reads a JSON array or object into a mutable collection or map the caller supplies, decoding each
 * entry with the given adapters. It returns the same instance it filled.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

@Suppress("UNCHECKED_CAST")
internal fun <ElementT, CollectionT : MutableCollection<ElementT>> JsonReader.readArrayTo(
    collection: CollectionT,
    adapter: JsonAdapter<ElementT>,
): CollectionT {
    beginArray()
    // The cast lets an adapter that returns null add a null element.
    while (hasNext()) (collection as MutableCollection<ElementT?>).add(adapter.fromJson(this))
    endArray()
    return collection
}

@Suppress("UNCHECKED_CAST")
internal fun <KeyT, ValueT, MapT : MutableMap<KeyT, ValueT>> JsonReader.readyMapTo(
    map: MapT,
    keyAdapter: JsonAdapter<KeyT>,
    valueAdapter: JsonAdapter<ValueT>,
): MapT {
    beginObject()
    while (hasNext()) {
        // Turning the name into a value lets the key adapter decode it, so a name "5" can be read
        // as an Int.
        promoteNameToValue()
        val key = keyAdapter.fromJson(this)
        val value = valueAdapter.fromJson(this)
        val replaced = (map as MutableMap<KeyT?, ValueT?>).put(key, value)
        // put returns the earlier value, so a key given twice, as in {"a":1,"a":2}, fails.
        if (replaced != null) {
            throw JsonDataException("Map key '$key' has multiple values at path $path: $replaced and $value")
        }
    }
    endObject()
    return map
}
