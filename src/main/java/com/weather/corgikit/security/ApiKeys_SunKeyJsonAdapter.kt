/*
 * Decodes and encodes ApiKeys.SunKey as a JSON object with two required strings, apiKey and
 * rasterSet, through Moshi. fromJson collects both in one pass in any order, ignores other names,
 * and checks after the object closes that each was seen; toJson writes them in the fixed order
 * apiKey, rasterSet.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ApiKeys.SunKey.
 */
class ApiKeys_SunKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.SunKey>() {
    /**
     * Index order here drives the when branches below: 0 selects apiKey and 1 selects rasterSet.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "rasterSet")
    /**
     * One non-null String adapter serves both fields because they share the same type and have no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    override fun fromJson(reader: JsonReader): ApiKeys.SunKey {
        var apiKey: String? = null
        var rasterSet: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    if (apiKey == null) {
                        throw Util.unexpectedNull("apiKey", "apiKey", reader)
                    }
                }
                1 -> {
                    rasterSet = stringAdapter.fromJson(reader)
                    if (rasterSet == null) {
                        throw Util.unexpectedNull("rasterSet", "rasterSet", reader)
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field throws on its own; when both are absent, apiKey is evaluated first,
        // so its error is the one reported.
        return ApiKeys.SunKey(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            rasterSet = rasterSet ?: throw Util.missingProperty("rasterSet", "rasterSet", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiKeys.SunKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("rasterSet")
        stringAdapter.toJson(writer, value_.rasterSet)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiKeys.SunKey").append(')')
    }
}
