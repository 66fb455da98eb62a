/*
 * Converts TurbulenceResponseData to and from JSON by handing each of its three fields to an
 * adapter that Moshi supplies at construction. The properties field goes through Moshi's adapter
 * for TurbulenceProperties, and geometry through whatever adapter Moshi supplies for
 * TurbulenceGeometry. Reading accepts fields in any order and ignores unknown names. Writing
 * always emits type, geometry and properties in that order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TurbulenceResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TurbulenceResponseData>() {
    /**
     * Positions 0 to 2 here are the case labels in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "geometry", "properties")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableTurbulenceGeometryAdapter: JsonAdapter<TurbulenceGeometry?> =
        moshi.adapter(TurbulenceGeometry::class.java, emptySet(), "geometry")
    private val nullableTurbulencePropertiesAdapter: JsonAdapter<TurbulenceProperties?> =
        moshi.adapter(TurbulenceProperties::class.java, emptySet(), "properties")

    override fun toString(): String = "GeneratedJsonAdapter(TurbulenceResponseData)"

    override fun fromJson(reader: JsonReader): TurbulenceResponseData {
        reader.beginObject()
        var type: String? = null
        var geometry: TurbulenceGeometry? = null
        var properties: TurbulenceProperties? = null
        // A missing or JSON-null field leaves its variable null, and a later duplicate replaces an
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> geometry = nullableTurbulenceGeometryAdapter.fromJson(reader)
                2 -> properties = nullableTurbulencePropertiesAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names are not consumed by selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TurbulenceResponseData(
            type = type,
            geometry = geometry,
            properties = properties,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TurbulenceResponseData?,
    ) {
        // Nullable input is only accepted through nullSafe(), which handles null before this
        // method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("geometry")
        nullableTurbulenceGeometryAdapter.toJson(writer, value.geometry)
        writer.name("properties")
        nullableTurbulencePropertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
