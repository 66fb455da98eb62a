/*
 * Parses and writes InsightsViewData by peeking at the "response" token: an array goes to the list
 * adapter, an object to the error adapter. Factory returns this adapter only for unannotated
 * requests of InsightsViewData, so installing it on a Moshi builder sends those lookups here. Only
 * "key" is required. On write, "response" is built from whichever of the list or the error is set,
 * and the list wins when both are.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

// "response" holds either a list of insights (array) or an error (object).
class InsightsViewDataAdapter(
    moshi: Moshi,
) : JsonAdapter<InsightsViewData>() {
    private val stringAdapter = moshi.adapter(String::class.java)
    private val errorAdapter = moshi.adapter(InsightsError::class.java)
    /**
     * The parameterized type makes Moshi return an adapter for List<InsightInstanceData> rather
     * than a raw List.
     */
    private val listAdapter =
        moshi.adapter<List<InsightInstanceData>>(
            Types.newParameterizedType(
                List::class.java,
                InsightInstanceData::class.java,
            ),
        )
    private val options = JsonReader.Options.of("key", "response")

    override fun fromJson(reader: JsonReader): InsightsViewData? {
        var key: String? = null
        var response: List<InsightInstanceData>? = null
        var error: InsightsError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> {
                    // peek looks at the next token without consuming it, so the chosen adapter
                    // still reads the whole value.
                    when (reader.peek()) {
                        JsonReader.Token.BEGIN_ARRAY -> {
                            // If "response" appears twice, each occurrence sets only its own
                            // variable, so an array followed by an object leaves both response and
                            // error set.
                            response = listAdapter.fromJson(reader)
                        }
                        JsonReader.Token.BEGIN_OBJECT -> {
                            error = errorAdapter.fromJson(reader)
                        }
                        // The null must be consumed to move the reader past it; response and error
                        // both keep their current values.
                        JsonReader.Token.NULL -> {
                            reader.nextNull<String>()
                        }
                        else -> {
                            // Strings, numbers and booleans under "response" are discarded without
                            // failing the parse.
                            reader.skipValue()
                        }
                    }
                }
                -1 -> {
                    // Unknown name. Skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key check runs only after the whole object has been read, so a missing key throws
        // once the input has been fully consumed.
        return if (key != null) {
            InsightsViewData(key = key, response = response, responseError = error)
        } else {
            throw JsonDataException("Missing required field 'key'")
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: InsightsViewData?,
    ) {
        if (value == null) {
            // Unlike the generated adapters, a null value is written as JSON null instead of
            // throwing.
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("key").value(value.key)
            // With neither field set, "response" is left out entirely; reading that back gives
            // both fields null.
            if (value.response != null) {
                writer.name("response")
                listAdapter.toJson(writer, value.response)
            } else if (value.responseError != null) {
                writer.name("response")
                errorAdapter.toJson(writer, value.responseError)
            }
            writer.endObject()
        }
    }

    object Factory : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi,
        ): JsonAdapter<*>? =
            if (annotations.isEmpty() && type == InsightsViewData::class.java) {
                InsightsViewDataAdapter(moshi)
            } else {
                null
            }
    }
}
