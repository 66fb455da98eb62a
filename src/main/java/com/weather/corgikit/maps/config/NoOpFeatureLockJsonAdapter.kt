package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [NoOpFeatureLock], in the form of [PushFeatureLockJsonAdapter] beside it: the
 * lock has no properties, so every name of the object is skipped and an empty object is written.
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
class NoOpFeatureLockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NoOpFeatureLock>() {
    override fun toString(): String =
        "GeneratedJsonAdapter(NoOpFeatureLock)"

    override fun fromJson(reader: JsonReader): NoOpFeatureLock {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return NoOpFeatureLock()
    }

    override fun toJson(writer: JsonWriter, value_: NoOpFeatureLock?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.endObject()
    }
}
