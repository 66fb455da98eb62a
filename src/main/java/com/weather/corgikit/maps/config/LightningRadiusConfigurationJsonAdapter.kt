/*
 * Converts a LightningRadiusConfiguration to and from a JSON object with the keys "id" and
 * "zIndex", handing each value to an adapter obtained from the given Moshi instance. Reading fails
 * if either value is null or either key is missing, and writing rejects a null configuration.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LightningRadiusConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<LightningRadiusConfiguration>() {
    /**
     * The option indexes 0 and 1 match the branches in fromJson; selectName returns -1 for any
     * other key, which is then skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "zIndex")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation?>(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation?>(), "zIndex")
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("LightningRadiusConfiguration")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LightningRadiusConfiguration {
        var id: String? = null
        var zIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, separately from the missing-key check
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-key checks run only after endObject, so the keys may appear in any order;
        // if a key repeats, its last value is kept.
        return LightningRadiusConfiguration(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            zIndex = zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader)
        )
    }

    /**
     * Values are written in a fixed order, id then zIndex, through the same adapters used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: LightningRadiusConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("zIndex")
        intAdapter.toJson(writer, value_.zIndex)
        writer.endObject()
    }
}
