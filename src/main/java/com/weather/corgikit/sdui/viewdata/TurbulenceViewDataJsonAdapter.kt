/*
 * Converts TurbulenceViewData to and from JSON, requiring a non-null string key and letting the
 * response be absent or null. fromJson collects both fields in any order, then builds the object,
 * and fails if no key arrived. toJson writes both names in a fixed order. The response is handed
 * to Moshi's adapter for TurbulenceResponseData.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TurbulenceViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TurbulenceViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val nullableTurbulenceResponseDataAdapter: JsonAdapter<TurbulenceResponseData?> =
        moshi.adapter(TurbulenceResponseData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(TurbulenceViewData)"

    override fun fromJson(reader: JsonReader): TurbulenceViewData {
        reader.beginObject()
        var key: String? = null
        var response: TurbulenceResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "key": null fails here at once with Moshi's unexpected-null error,
                // before the missing-key check after the loop.
                0 ->
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "key",
                                "key",
                                reader,
                            )
                1 -> response = nullableTurbulenceResponseDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with key still null means the name never appeared, e.g.
        // {"response":null}, so missingProperty raises the error instead.
        return TurbulenceViewData(
            key =
                key ?: throw Util.missingProperty(
                    "key",
                    "key",
                    reader,
                ),
            response = response,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TurbulenceViewData?,
    ) {
        // Callers that need null support wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("response")
        nullableTurbulenceResponseDataAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
