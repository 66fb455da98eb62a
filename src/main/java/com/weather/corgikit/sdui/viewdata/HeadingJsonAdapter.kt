/*
 * Reads and writes Heading as a JSON object with three snake_case members, using one string
 * adapter for both direction fields and a Long adapter for speed. Every member is optional: a
 * missing or null member leaves its property null, unknown members are skipped, and a repeated
 * name keeps its last value. Writing emits all three names in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeadingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Heading>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "storm_dir",
            "storm_dir_cardinal",
            "storm_spd",
        )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "stormDir",
    )

    /**
     * javaObjectType selects the boxed java.lang.Long rather than the primitive long, so a JSON
     * null can become a null speed.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "stormSpd",
    )

    override fun fromJson(reader: JsonReader): Heading {
        var stormDir: String? = null
        var stormDirCardinal: String? = null
        var stormSpd: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    stormDir =
                        nullableStringAdapter.fromJson(reader)

                1 ->
                    stormDirCardinal =
                        nullableStringAdapter.fromJson(reader)

                2 ->
                    stormSpd =
                        nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No required-field check is made, so an empty object {} yields Heading(null, null, null).
        return Heading(
            stormDir = stormDir,
            stormDirCardinal = stormDirCardinal,
            stormSpd = stormSpd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Heading?,
    ) {
        // Only a null root is rejected. Null fields inside a non-null Heading are passed on to the
        // nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storm_dir")
        nullableStringAdapter.toJson(writer, value_.stormDir)
        writer.name("storm_dir_cardinal")
        nullableStringAdapter.toJson(writer, value_.stormDirCardinal)
        writer.name("storm_spd")
        nullableLongAdapter.toJson(writer, value_.stormSpd)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Heading)"
}
