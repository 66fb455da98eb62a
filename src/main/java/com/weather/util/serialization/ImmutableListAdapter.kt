package com.weather.util.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A generic [JsonAdapter] that converts a JSON array to an [ImmutableList],
 * and back again.
 *
 * @param elementAdapter The adapter used to convert elements in the array to objects,
 *                       and back again.
 */
class ImmutableListAdapter<ElementT>(
    private val elementAdapter: JsonAdapter<ElementT>
) : JsonAdapter<ImmutableList<ElementT?>>() {

    /**
     * The persistent builder collects elements in place and build freezes them once, keeping any
     * null elements in read order.
     */
    override fun fromJson(reader: JsonReader): ImmutableList<ElementT?> = reader.readArrayTo(
        collection = persistentListOf<ElementT>().builder(),
        adapter = elementAdapter
    ).build()

    /**
     * A null list is written as JSON null by writeArray.
     */
    override fun toJson(writer: JsonWriter, value: ImmutableList<ElementT?>?) =
        writer.writeArray(
            elements = value,
            adapter = elementAdapter
        )
}
