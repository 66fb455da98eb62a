/*
 * Reads and writes Geometry as a JSON object with an optional type string and optional coordinates
 * nested three lists deep around numbers. Both properties are nullable, so an empty object, or one
 * with only unknown names, still yields a Geometry with both fields null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class GeometryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Geometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type")
    /**
     * This adapter is built from three nested parameterized List types over boxed Double, so
     * [[[1.0, 2.0], [3.0, 4.0]]] reads as one outer list holding one list of two pairs.
     */
    private val nullableListOfNullableListOfNullableListOfNullableDoubleAdapter:
            JsonAdapter<List<List<List<Double>>>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "coordinates")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "Geometry" + ")")

    override fun fromJson(reader: JsonReader): Geometry {
        var type: String? = null
        var coordinates: List<List<List<Double>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate name overwrites the earlier value, and unknown names are skipped
            // together with their values, whether nested or not.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> coordinates = nullableListOfNullableListOfNullableListOfNullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Geometry(
            type = type,
            coordinates = coordinates)
    }

    override fun toJson(writer: JsonWriter, value_: Geometry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written, with type before coordinates, matching the field order of
        // Geometry.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        nullableListOfNullableListOfNullableListOfNullableDoubleAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
