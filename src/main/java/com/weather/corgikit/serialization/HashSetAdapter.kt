/*
 * Reads a JSON array into a HashSet and writes a set back as an array, delegating each element to
 * the supplied element adapter.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class HashSetAdapter<ElementT : Any>(
    private val elementAdapter: JsonAdapter<ElementT>,
) : JsonAdapter<HashSet<ElementT>>() {
    override fun fromJson(reader: JsonReader): HashSet<ElementT> = HashSet<ElementT>().apply {
        reader.beginArray()
        while (reader.hasNext()) {
            // Null elements are skipped and duplicates collapse, so the set can hold fewer items
            // than the array.
            elementAdapter.fromJson(reader)?.let { add(it) }
        }
        reader.endArray()
    }

    override fun toJson(writer: JsonWriter, value: HashSet<ElementT>?) {
        writer.beginArray()
        // A direct call with null writes an empty array; the factory's nullSafe wrapper writes
        // null before this point.
        value?.let { set ->
            for (element in set) {
                elementAdapter.toJson(writer, element)
            }
        }
        writer.endArray()
    }
}
