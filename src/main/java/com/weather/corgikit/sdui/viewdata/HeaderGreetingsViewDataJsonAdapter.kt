/*
 * Converts between a JSON object with "key" and "response" members and HeaderGreetingsViewData,
 * delegating each value to an adapter taken from the Moshi instance at construction. Reading
 * passes over the object once, matching names against a prebuilt options table, keeping the last
 * value of a repeated name and skipping unknown members. Both members must be present and
 * non-null. Writing emits the two members in a fixed order and rejects a null root value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderGreetingsViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeaderGreetingsViewData>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is key, 1 is response.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "response",
        )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "key",
    )

    private val headerGreetingsInstanceDataAdapter =
        moshi.adapter<HeaderGreetingsInstanceData>(
            HeaderGreetingsInstanceData::class.java,
            emptySet(),
            "response",
        )

    override fun fromJson(reader: JsonReader): HeaderGreetingsViewData {
        var key: String? = null
        var response: HeaderGreetingsInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched option index or -1. For an unknown name, both the
            // name and its whole value, nested or not, are skipped so the reader stays aligned on
            // the next member.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    response =
                        headerGreetingsInstanceDataAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("response", "response", reader)
                }
            }
        }
        reader.endObject()
        // An object like {"key":"a"} ends the loop with response still null, so a missing-property
        // error is thrown here rather than inside the loop.
        return HeaderGreetingsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HeaderGreetingsViewData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        headerGreetingsInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderGreetingsViewData)"
}
