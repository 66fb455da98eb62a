/*
 * Converts GolfDaypartIndexInstanceData to and from a JSON object with the keys golfIndex12hour
 * and metadata, passing each value to a nullable adapter obtained from Moshi. Missing keys, JSON
 * nulls and unknown keys all parse without error and leave the matching property null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GolfDaypartIndexInstanceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GolfDaypartIndexInstanceData>() {
    /**
     * Index 0 and index 1 here match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("golfIndex12hour", "metadata")

    private val nullableGolfIndex12HourAdapter: JsonAdapter<GolfIndex12Hour?> = moshi.adapter(GolfIndex12Hour::class.java,
            emptySet(), "golfIndex12hour")

    private val nullableGolfDaypartIndexMetadataAdapter: JsonAdapter<GolfDaypartIndexMetadata?> =
            moshi.adapter(GolfDaypartIndexMetadata::class.java, emptySet(), "metadata")

    /**
     * Both properties start null, so a key that never appears yields null, and a repeated key
     * keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): GolfDaypartIndexInstanceData {
        var golfIndex12hour: GolfIndex12Hour? = null
        var metadata: GolfDaypartIndexMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> golfIndex12hour = nullableGolfIndex12HourAdapter.fromJson(reader)
                1 -> metadata = nullableGolfDaypartIndexMetadataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GolfDaypartIndexInstanceData(
            golfIndex12hour = golfIndex12hour,
            metadata = metadata
        )
    }

    /**
     * Both keys are written in a fixed order; how a null property comes out depends on the
     * delegate adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: GolfDaypartIndexInstanceData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("golfIndex12hour")
        nullableGolfIndex12HourAdapter.toJson(writer, value.golfIndex12hour)
        writer.name("metadata")
        nullableGolfDaypartIndexMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    /**
     * 50 is the initial buffer capacity, matching the length of the 50-character result.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GolfDaypartIndexInstanceData").append(')')
    }
}
