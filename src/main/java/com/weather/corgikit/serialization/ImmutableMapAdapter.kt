/*
 * Reads a JSON object into a kotlinx ImmutableMap and writes one back, with keys and values each
 * converted by their own adapter through the readyMapTo and writeMap helpers.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weather.util.serialization.readyMapTo
import com.weather.util.serialization.writeMap
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

internal class ImmutableMapAdapter<KeyT, ValueT>(
    private val keyAdapter: JsonAdapter<KeyT>,
    private val valueAdapter: JsonAdapter<ValueT>,
) : JsonAdapter<ImmutableMap<KeyT, ValueT>>() {
        /**
         * Entries are gathered into a persistent map builder, and build() then freezes them into
         * the immutable result.
         */
        override fun fromJson(reader: JsonReader): ImmutableMap<KeyT, ValueT> = reader.readyMapTo(
            persistentMapOf<KeyT, ValueT>().builder(),
            keyAdapter,
            valueAdapter,
        ).build()

    override fun toJson(writer: JsonWriter, value: ImmutableMap<KeyT, ValueT>?) {
        writer.writeMap(
            value,
            keyAdapter,
            valueAdapter,
        )
    }
}
