/*
 * Reads and writes StormCurrentPosition as a JSON object with snake_case keys, handing each field
 * to a nullable adapter taken from Moshi once, at construction. fromJson matches each key against
 * a fixed option list and fills local variables, then builds the data class once the object
 * closes. toJson writes all seven keys in one fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StormCurrentPositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StormCurrentPosition>() {
    /**
     * The position of each key in this list is the index that fromJson's when branches test, so
     * reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "storm_type",
            "min_pressure", "max_sustained_wind", "wind_gust", "heading")
    /**
     * lat, lon and minPressure all share this one Double adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "stormType")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "maxSustainedWind")
    private val nullableHeadingAdapter: JsonAdapter<Heading?> =
            moshi.adapter(Heading::class.java, emptySet(), "heading")

    override fun toString(): String = "GeneratedJsonAdapter(StormCurrentPosition)"

    /**
     * A key missing from the input leaves its field null, and a key seen twice keeps its last
     * value, because no field is required.
     */
    override fun fromJson(reader: JsonReader): StormCurrentPosition {
        var lat: Double? = null
        var lon: Double? = null
        var stormType: String? = null
        var minPressure: Double? = null
        var maxSustainedWind: Long? = null
        var windGust: Long? = null
        var heading: Heading? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lon = nullableDoubleAdapter.fromJson(reader)
                2 -> stormType = nullableStringAdapter.fromJson(reader)
                3 -> minPressure = nullableDoubleAdapter.fromJson(reader)
                4 -> maxSustainedWind = nullableLongAdapter.fromJson(reader)
                5 -> windGust = nullableLongAdapter.fromJson(reader)
                6 -> heading = nullableHeadingAdapter.fromJson(reader)
            }
        }
        // This call must follow the loop so that the reader is positioned past this object before
        // the constructor runs.
        reader.endObject()
        return StormCurrentPosition(
            lat = lat,
            lon = lon,
            stormType = stormType,
            minPressure = minPressure,
            maxSustainedWind = maxSustainedWind,
            windGust = windGust,
            heading = heading,
        )
    }

    /**
     * Null fields of a non-null value go to the nullable adapters rather than being skipped, so
     * every key is named in the output.
     */
    override fun toJson(writer: JsonWriter, value_: StormCurrentPosition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value_.lon)
        writer.name("storm_type")
        nullableStringAdapter.toJson(writer, value_.stormType)
        writer.name("min_pressure")
        nullableDoubleAdapter.toJson(writer, value_.minPressure)
        writer.name("max_sustained_wind")
        nullableLongAdapter.toJson(writer, value_.maxSustainedWind)
        writer.name("wind_gust")
        nullableLongAdapter.toJson(writer, value_.windGust)
        writer.name("heading")
        nullableHeadingAdapter.toJson(writer, value_.heading)
        writer.endObject()
    }
}
