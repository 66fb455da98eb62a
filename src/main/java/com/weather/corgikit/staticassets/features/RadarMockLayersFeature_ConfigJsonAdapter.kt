/*
 * Converts RadarMockLayersFeature.Config to and from a JSON object with the keys name, description
 * and mockTropicalTracks, all optional strings handled by one nullable String adapter. fromJson
 * records which keys appeared in a bit mask and uses the regular constructor only when all three
 * did. Otherwise it calls the Kotlin defaults constructor, found by reflection once and kept in
 * constructorRef. toJson writes the three keys in the same order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RadarMockLayersFeature_ConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<RadarMockLayersFeature.Config>() {
    /**
     * Positions 0 to 2 here are both the when branch indices and the mask bits in fromJson, so
     * reordering keys changes which bit each clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "description",
            "mockTropicalTracks")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Filled on first use of the defaults path; concurrent first calls may each look it up before
     * one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<RadarMockLayersFeature.Config>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RadarMockLayersFeature.Config").append(')')
    }

    override fun fromJson(reader: JsonReader): RadarMockLayersFeature.Config {
        var name: String? = null
        var description: String? = null
        var mockTropicalTracks: String? = null
        // Cleared bits mark defaulted constructor parameters that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result means the name matched none of the three options, so name and value are
            // both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit i matches parameter i: name clears bit 0, description bit 1 and
                    // mockTropicalTracks bit 2, even when the value read is null, so an explicit
                    // null overrides the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    mockTropicalTracks = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All properties present: the regular constructor can be used
        if (mask0 == 0xfffffff8.toInt()) {
            // mask0 equals 0xfffffff8 only once bits 0, 1 and 2 are all cleared. Example: JSON
            // holding just name gives 0xfffffffe, so the else branch runs and description and
            // mockTropicalTracks get their defaults.
            return RadarMockLayersFeature.Config(
                    name = name,
                    description = description,
                    mockTropicalTracks = mockTropicalTracks
            )
        } else {
            // The signature is three Strings, the int mask and the marker class; it must mirror
            // the constructor, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<RadarMockLayersFeature.Config> =
                    this.constructorRef ?:
                    RadarMockLayersFeature.Config::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and set mask bits make the constructor
            // ignore the matching null arguments.
            return localConstructor.newInstance(
                    name,
                    description,
                    mockTropicalTracks,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RadarMockLayersFeature.Config?) {
        if (value_ == null) {
            // Null values must be written through nullSafe(), which handles null before this
            // adapter runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("mockTropicalTracks")
        nullableStringAdapter.toJson(writer, value_.mockTropicalTracks)
        writer.endObject()
    }
}
