/*
 * Reads and writes MapLayerOrderRequest as a JSON object whose only member, value, is a required
 * array of strings. Parsing hands the array to a list adapter from Moshi, skips any other member,
 * and fails if value is null or absent. Writing always emits the value member.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MapLayerOrderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapLayerOrderRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * The parameterized type List<String> lets Moshi supply an adapter that reads each element as
     * a String instead of a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(MapLayerOrderRequest)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MapLayerOrderRequest {
        reader.beginObject()
        var value: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = listOfStringAdapter.fromJson(reader)
                    // The first name given to the error differs from the JSON name value, so
                    // messages report value__ for the property.
                    if (null == value) throw Util.unexpectedNull("value__", "value", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (null == value) throw Util.missingProperty("value__", "value", reader)
        return MapLayerOrderRequest(value)
    }

    override fun toJson(writer: JsonWriter, value_: MapLayerOrderRequest?) {
        if (null == value_) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        listOfStringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
