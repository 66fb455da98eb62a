package com.weather.util.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/**
 * A helper method for streaming a JSON string into a particular kind of [MutableCollection].
 *
 * @param collection The collection that the method will deserialize into.
 * @param adapter The [JsonAdapter] used to convert each element in the array into
 *                an object of type [ElementT].
 */
fun <ElementT, CollectionT : MutableCollection<ElementT>> JsonReader.readArrayTo(
    collection: CollectionT,
    adapter: JsonAdapter<ElementT>
): CollectionT = collection.apply {
    // Elements read by the adapter may be null.
    @Suppress("UNCHECKED_CAST")
    val target = this as MutableCollection<ElementT?>
    beginArray()
    while (hasNext()) {
        // The adapter must consume a whole element, otherwise hasNext never advances past it.
        target.add(adapter.fromJson(this@readArrayTo))
    }
    endArray()
}

/**
 * A helper method for streaming a JSON string into a particular kind of [MutableMap].
 *
 * @param map The map that the method will deserialize into.
 * @param keyAdapter The [JsonAdapter] used to convert the key for each element in the object
 *                   into objects of type [KeyT]
 * @param valueAdapter The [JsonAdapter] used to convert the value for each element in the object
 *                     into objects of type [ValueT].
 */
fun <KeyT, ValueT, MapT : MutableMap<KeyT, ValueT>> JsonReader.readyMapTo(
    map: MapT,
    keyAdapter: JsonAdapter<KeyT>,
    valueAdapter: JsonAdapter<ValueT>
): MapT = map.apply {
    // Keys and values read by the adapters may be null.
    @Suppress("UNCHECKED_CAST")
    val target = this as MutableMap<KeyT?, ValueT?>
    beginObject()
    while (hasNext()) {
        // Each name is read as a value, so keyAdapter can parse it like any other JSON string.
        promoteNameToValue()
        val key = keyAdapter.fromJson(this@readyMapTo)
        val value = valueAdapter.fromJson(this@readyMapTo)
        // A repeated key only throws when the earlier value was non-null; an earlier null value is
        // silently replaced.
        val previous = target.put(key, value)
        if (previous != null) {
            throw JsonDataException("Map key '$key' has multiple values at path $path: $previous and $value")
        }
    }
    endObject()
}
