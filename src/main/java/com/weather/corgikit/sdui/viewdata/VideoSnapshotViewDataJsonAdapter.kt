/*
 * Reads and writes a VideoSnapshotViewData as a JSON object holding a required "key" string and a
 * required "response" list of VideoSnapshotInstanceData, handing each value to an adapter taken
 * from the given Moshi instance. fromJson walks the object's names, matches them by index against
 * options, skips any other name, and throws if either field is null or absent. toJson writes the
 * two fields in a fixed order, key then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoSnapshotViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoSnapshotViewData>() {

    /**
     * selectName returns indexes in this order: 0 for "key", 1 for "response", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    /**
     * The "key" argument only names the property in lookup error messages; it does not affect
     * parsing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfVideoSnapshotInstanceDataAdapter: JsonAdapter<List<VideoSnapshotInstanceData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VideoSnapshotInstanceData::class.java),
            emptySet(),
            "response"
        )

    override fun fromJson(reader: JsonReader): VideoSnapshotViewData {
        reader.beginObject()
        var key: String? = null
        var response: List<VideoSnapshotInstanceData>? = null
        // If a name repeats, each later value overwrites the earlier one, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here with unexpectedNull, apart from a
                    // missing name, which is reported as missingProperty after the loop.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                1 -> {
                    response = listOfVideoSnapshotInstanceDataAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the next hasNext call starts at
                    // the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before a missing field
        // is reported.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (response == null) {
            throw Util.missingProperty("response", "response", reader)
        }
        return VideoSnapshotViewData(
                key = key,
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoSnapshotViewData?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        listOfVideoSnapshotInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoSnapshotViewData)"
    }
}
