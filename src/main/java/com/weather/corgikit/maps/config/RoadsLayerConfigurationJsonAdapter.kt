/*
 * Reads and writes a RoadsLayerConfiguration as a JSON object whose two keys, "id" and "zIndex",
 * are both required. fromJson matches each key against a fixed option list, keeps the last value
 * seen for a repeated key, skips unknown keys, and builds the object only after the whole JSON
 * object has been consumed. toJson always emits both keys in the same order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoadsLayerConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoadsLayerConfiguration>() {

    /**
     * Option positions are the branch numbers in fromJson: 0 is "id" and 1 is "zIndex", so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "zIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "zIndex"
    )

    override fun fromJson(reader: JsonReader): RoadsLayerConfiguration {
        reader.beginObject()
        var id: String? = null
        var zIndex: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> zIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zIndex", "zIndex", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        // A key that never appeared is reported after endObject, while a key given as JSON null
        // has already failed inside the loop.
        reader.endObject()
        return RoadsLayerConfiguration(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            zIndex = zIndex ?: throw Util.missingProperty("zIndex", "zIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoadsLayerConfiguration?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(RoadsLayerConfiguration)"
}
