/*
 * Converts SunburnChartInstance to and from a JSON object with the two required keys metadata and
 * uvIndex1hour, and hands each value to the Moshi adapter for its type. fromJson reads the names
 * in any order into local nullable slots and builds the instance only after the object closes.
 * toJson writes both keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SunburnChartInstanceJsonAdapter(moshi: Moshi) :
    JsonAdapter<SunburnChartInstance>() {
    /**
     * Index order here matches the when branches below: 0 is metadata, 1 is uvIndex1hour, and
     * selectName gives -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "uvIndex1hour")

    private val metadataAdapter: JsonAdapter<Metadata> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val uvIndexHourAdapter: JsonAdapter<UvIndexHour> =
        moshi.adapter(UvIndexHour::class.java, emptySet(), "uvIndex1hour")

    override fun fromJson(reader: JsonReader): SunburnChartInstance {
        var metadata: Metadata? = null
        var uvIndex1hour: UvIndexHour? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here at once, while an absent key is
                    // caught after the loop; a repeated key overwrites the earlier value.
                    metadata = metadataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "metadata",
                                "metadata",
                                reader
                            )
                }
                1 -> {
                    uvIndex1hour = uvIndexHourAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "uvIndex1hour",
                                "uvIndex1hour",
                                reader
                            )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A slot that is still null means its key never appeared, which throws missingProperty
        // naming the field.
        return SunburnChartInstance(
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            uvIndex1hour = uvIndex1hour ?: throw Util.missingProperty("uvIndex1hour", "uvIndex1hour", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SunburnChartInstance?) {
        if (value == null) {
            // Null values must be handled by a nullSafe() wrapper, so this adapter never writes a
            // JSON null for the whole object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("uvIndex1hour")
        uvIndexHourAdapter.toJson(writer, value.uvIndex1hour)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SunburnChartInstance").append(')')
    }
}
