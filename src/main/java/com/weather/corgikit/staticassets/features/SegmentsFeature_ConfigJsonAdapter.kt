/*
 * Converts JSON objects with name, description and segments members to and from
 * SegmentsFeature.Config values using Moshi. Each segment goes to the adapter Moshi resolves for
 * Segment. fromJson accepts members in any order and clears a mask bit for each of the three that
 * appears. It builds the object directly when all three appeared and otherwise calls the Kotlin
 * defaults constructor cached in constructorRef. A JSON null for segments is rejected, while name
 * and description may be null. toJson writes all three members in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentsFeature_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentsFeature.Config>() {
    private val options = JsonReader.Options.of("name", "description", "segments")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    /**
     * This is a non-nullable list adapter, and its element adapter for Segment comes from the same
     * Moshi instance.
     */
    private val listOfSegmentAdapter = moshi.adapter<List<Segment>>(
            Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(), "segments")

    @Volatile
    private var constructorRef: Constructor<SegmentsFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SegmentsFeature.Config)"

    override fun fromJson(reader: JsonReader): SegmentsFeature.Config {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var segments: List<Segment>? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit 1 stands for name at constructor position 0; a JSON null still counts as
                    // present and is passed as null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    segments = listOfSegmentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("segments", "segments", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so every member appeared.
        if (mask == -8) {
            // segments is non-null on this path, because its bit is cleared only after a non-null
            // read, so the cast holds.
            return SegmentsFeature.Config(
                    name,
                    description,
                    segments as List<Segment>
            )
        }
        // Missing fields fall back to the constructor defaults.
        val localConstructor: Constructor<SegmentsFeature.Config> = this.constructorRef
                ?: SegmentsFeature.Config::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // When segments is absent it is passed as null with bit 4 still set, so the defaults
        // constructor supplies its default list. For example, with only segments present the mask
        // is -5, and name and description take their defaults.
        return localConstructor.newInstance(name, description, segments, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SegmentsFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("segments")
        // Written with the non-null list adapter, matching the non-null property.
        listOfSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }
}
