/*
 * Reads and writes ApiKeys.AdobeKey as a JSON object holding one "apiKey" string. Reading skips
 * every other field and fails if "apiKey" is missing or null. Writing emits only that field.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiKeys_AdobeKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.AdobeKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiKeys.AdobeKey)"
    }

    override fun fromJson(reader: JsonReader): ApiKeys.AdobeKey {
        var apiKeyValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "apiKey" field overwrites the earlier one, because each match just
                // reassigns the local.
                0 -> apiKeyValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiKey", "apiKey", reader)
            }
        }
        reader.endObject()
        return ApiKeys.AdobeKey(
            apiKey = apiKeyValue ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        )
    }

    /**
     * Null is rejected here rather than written as a JSON null. Callers that need null support
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiKeys.AdobeKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.endObject()
    }
}
