/*
 * Converts JSON arrays to and from immutable lists, passing each element to the given adapter.
 * Reading fills a persistent-list builder and freezes it once the array ends.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal class ImmutableListAdapter<ElementT>(
    private val elementAdapter: JsonAdapter<ElementT>,
) : JsonAdapter<ImmutableList<ElementT>>() {
    /**
     * Adding through the builder and calling build once avoids a new list copy for each element.
     */
    override fun fromJson(reader: JsonReader): ImmutableList<ElementT>? = reader.readArrayTo(
        collection = persistentListOf<ElementT>().builder(),
        adapter = elementAdapter,
    )
        .build()

    override fun toJson(writer: JsonWriter, value: ImmutableList<ElementT>?) {
        writer.writeArray(elements = value, adapter = elementAdapter)
    }
}
