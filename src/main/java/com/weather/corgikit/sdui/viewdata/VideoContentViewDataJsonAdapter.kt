/*
 * Reads and writes VideoContentViewData as a JSON object with "key" and "response", handing the
 * nested response object to the adapter Moshi supplies for VideoContentInstanceData. fromJson
 * accepts the keys in any order, skips unknown ones, and requires both fields to be present and
 * non-null. toJson writes key first and then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoContentViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoContentViewData>() {

    /**
     * Index 0 is "key" and 1 is "response", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    /**
     * The adapter is resolved once at construction, so every parse of a nested response reuses
     * this same instance.
     */
    private val videoContentInstanceDataAdapter: JsonAdapter<VideoContentInstanceData> =
            moshi.adapter(VideoContentInstanceData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(VideoContentViewData)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VideoContentViewData {
        var key: String? = null
        var response: VideoContentInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                            reader)
                1 ->
                    response = videoContentInstanceDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response", reader)
                else -> {
                    // An unmatched name must be consumed together with its value, including any
                    // nested object or array, before hasNext is asked again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key or response throws missingProperty only after the whole object has been
        // read, and a repeated key keeps its last value.
        return VideoContentViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VideoContentViewData?) {
        // Non-null contract: to write a nullable VideoContentViewData, wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        videoContentInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
