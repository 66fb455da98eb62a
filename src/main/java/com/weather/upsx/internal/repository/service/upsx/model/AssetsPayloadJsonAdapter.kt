/*
 * Converts AssetsPayload to and from a JSON object with the keys "userID" and "twc", handing each
 * value to an adapter that Moshi supplies. fromJson walks the object's names, keeps the last value
 * seen for each known key and skips every other key, then throws if either key is absent or held
 * null. toJson writes both keys in a fixed order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssetsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userID", "twc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "userID"
    )

    private val twcPayloadAdapter: JsonAdapter<TwcPayload> = moshi.adapter(
        TwcPayload::class.java,
        emptySet(), "twc"
    )

    override fun fromJson(reader: JsonReader): AssetsPayload {
        var userID: String? = null
        var twc: TwcPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for "userID", 1 for "twc"),
            // or -1 for a name not in that table.
            when (reader.selectName(options)) {
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userID", "userID", reader
                )
                1 -> twc = twcPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "twc", "twc", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the object is closed; userID is checked first, so it is
        // the one named when both keys are absent.
        return AssetsPayload(
            userID = userID ?: throw Util.missingProperty("userID", "userID", reader),
            twc = twc ?: throw Util.missingProperty("twc", "twc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userID")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("twc")
        twcPayloadAdapter.toJson(writer, value_.twc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssetsPayload)"
}
