/*
 * Converts PushFeatureLock to and from a JSON object holding one required pageKey string, skipping
 * any other names when reading.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PushFeatureLockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushFeatureLock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pageKey")

    override fun toString(): String =
        "GeneratedJsonAdapter(PushFeatureLock)"

    override fun fromJson(reader: JsonReader): PushFeatureLock {
        var pageKey: String? = null
        reader.beginObject()
        // If pageKey appears more than once, the last value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageKey = stringAdapter.fromJson(reader)
                    // A JSON null for pageKey fails here, while an absent key fails after the
                    // object closes, so no PushFeatureLock is built without a pageKey.
                    if (pageKey == null) {
                        throw Util.unexpectedNull(
                            "pageKey",
                            "pageKey",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        return PushFeatureLock(
            pageKey = pageKey ?: throw Util.missingProperty(
                "pageKey",
                "pageKey",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushFeatureLock?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("pageKey")
        stringAdapter.toJson(writer, value_.pageKey)
        writer.endObject()
    }
}
