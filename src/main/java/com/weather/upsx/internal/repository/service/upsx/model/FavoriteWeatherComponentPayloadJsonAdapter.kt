/*
 * Reads and writes FavoriteWeatherComponentPayload as a JSON object with "id" and "position" keys
 * through Moshi. The order of names in options sets the index that selectName returns, so branch 0
 * is "id" and branch 1 is "position". fromJson gathers both values into nullable locals and skips
 * any other key. It builds the payload only after endObject, and fails if either key was absent or
 * held null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FavoriteWeatherComponentPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<FavoriteWeatherComponentPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "position")

    public override fun fromJson(reader: JsonReader): FavoriteWeatherComponentPayload {
        var id: String? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for id throws at once instead of being stored, because the
                    // property is non-null.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins; a key that never appeared throws
        // missingProperty, which names that key.
        return FavoriteWeatherComponentPayload(
                id = id ?: throw Util.missingProperty("id", "id", reader), position =
                position ?: throw Util.missingProperty("position", "position", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: FavoriteWeatherComponentPayload?) {
        // Null is rejected here, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the finished text (21 for the prefix, 31 for the class name, 1 for
     * the parenthesis), so the builder never has to grow.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("FavoriteWeatherComponentPayload").append(')')
    }
}
