/*
 * Lets one List field accept either a bare value or an array. A single value is read with the
 * element adapter and wrapped in a list, while an array is handed to the ordinary list adapter.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JSON Types.
 * single:
 * {
 *   "field": "item"
 * }
 *
 * list:
 * {
 *   "field": ["item1", "item2"]
 * }
 */
internal class SingleOrListAdapter(
    val singleElementAdapter: JsonAdapter<Any?>,
    val multipleElementsAdapter: JsonAdapter<List<Any?>>
) : JsonAdapter<List<Any?>>() {

    override fun fromJson(reader: JsonReader): List<Any?>? {
        // Any non-array, non-null token, including a single object, becomes a one-element list.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return listOf(singleElementAdapter.fromJson(reader))
        }
        return multipleElementsAdapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: List<Any?>?) {
        if (value != null) {
            // A one-element list is written back as a bare value, so ["a"] is written as "a".
            // Empty lists and longer lists stay arrays.
            if (value.size == 1) {
                singleElementAdapter.toJson(writer, value[0])
            } else {
                multipleElementsAdapter.toJson(writer, value)
            }
        } else {
            writer.nullValue()
        }
    }
}
