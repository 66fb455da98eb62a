/*
 * Reads and writes AstronomyViewData as a JSON object with "key" and "response" members,
 * delegating each value to a Moshi adapter built once per instance. Both members are required when
 * reading: an explicit null or an absent member throws, and unknown members are skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AstronomyViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AstronomyViewData>() {

    /**
     * The order of names fixes the indices returned by selectName, so 0 is "key" and 1 is
     * "response".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val astronomyInstanceDataAdapter: JsonAdapter<AstronomyInstanceData> = moshi.adapter(
        AstronomyInstanceData::class.java,
        emptySet(),
        "response"
    )

    override fun fromJson(reader: JsonReader): AstronomyViewData {
        var key: String? = null
        var response: AstronomyInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated member overwrites the value read earlier, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key", "key", reader
                )
                1 -> response = astronomyInstanceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "response", "response", reader
                )
                else -> {
                    // Both the unmatched name and its whole value must be consumed, or the reader
                    // would stay inside the skipped member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after the object closes, so a member that never appeared is
        // reported as missing rather than as null.
        return AstronomyViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AstronomyViewData?) {
        // Nulls are rejected here, so a nullable field of this type needs nullSafe() on the
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        astronomyInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AstronomyViewData)"
}
