/*
 * Maps ApiKeys.RevenueKey to a JSON object with one required string, apiKey, in both directions
 * through Moshi. Reading loops over names until the object ends, keeping only apiKey, then
 * constructs the key; writing emits apiKey alone.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ApiKeys.RevenueKey.
 */
class ApiKeys_RevenueKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.RevenueKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    override fun fromJson(reader: JsonReader): ApiKeys.RevenueKey {
        var apiKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    // A null value is rejected during the loop rather than left for the missing
                    // check, so {"apiKey": null} and {} fail with different errors.
                    if (apiKey == null) {
                        throw Util.unexpectedNull("apiKey", "apiKey", reader)
                    }
                }
                else -> {
                    reader.skipName()
                    // Unknown fields are consumed whole, nested values included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiKeys.RevenueKey(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiKeys.RevenueKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the 21 characters of the prefix, 18 of the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiKeys.RevenueKey").append(')')
    }
}
