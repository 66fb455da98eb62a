/*
 * Converts VideoListButton to and from a JSON object with string keys "label" and "id". fromJson
 * reads keys in any order into nullable locals, and builds the button only after the object
 * closes. toJson writes both keys in a fixed order. One string adapter serves both fields.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoListButtonJsonAdapter(moshi: Moshi) : JsonAdapter<VideoListButton>() {
    /**
     * selectName returns an index into this list, so the when branches below depend on its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "label")

    override fun toString(): String = "GeneratedJsonAdapter(VideoListButton)"

    override fun fromJson(reader: JsonReader): com.weather.corgikit.sdui.viewdata.VideoListButton {
        var label: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once instead of being stored.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here; if a name repeats, the last value read wins.
        return VideoListButton(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: com.weather.corgikit.sdui.viewdata.VideoListButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
