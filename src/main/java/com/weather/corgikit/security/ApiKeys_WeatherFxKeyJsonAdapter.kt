/*
 * Converts ApiKeys.WeatherFxKey to and from a JSON object holding one required string, id.
 * fromJson walks the object, keeps the last id seen, drops other names, and throws if id is null
 * or never appears; toJson writes id alone.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ApiKeys.WeatherFxKey.
 */
class ApiKeys_WeatherFxKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.WeatherFxKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiKeys.WeatherFxKey {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for id is rejected inside the loop, before any later duplicate
                    // id could replace it.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id surfaces here as a missing-property error, after the whole object, unknown
        // fields included, has been consumed.
        return ApiKeys.WeatherFxKey(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiKeys.WeatherFxKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * Capacity 42 is the 21 + 20 + 1 characters appended.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiKeys.WeatherFxKey").append(')')
    }
}
