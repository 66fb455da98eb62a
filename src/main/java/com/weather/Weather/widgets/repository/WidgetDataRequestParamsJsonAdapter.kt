/*
 * Reads and writes WidgetDataRequestParams as a JSON object with three string keys, using one
 * shared non-null string adapter for all of them.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetDataRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetDataRequestParams>() {
    /**
     * Index order here must match the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geocode", "units", "language")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "geocode")

    /**
     * Capacity 45 is the exact output length: 21 prefix characters, 23 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("WidgetDataRequestParams").append(')')
        }

    /**
     * All three keys are required. An explicit JSON null throws unexpectedNull while reading, and
     * an absent key throws missingProperty when the object is built. Unknown keys are skipped
     * together with their values. No mask is needed because no parameter has a default.
     */
    override fun fromJson(reader: JsonReader): WidgetDataRequestParams {
        var geocode: String? = null
        var units: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> geocode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geocode", "geocode", reader)
                1 -> units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
                2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WidgetDataRequestParams(
            geocode = geocode ?: throw Util.missingProperty("geocode", "geocode", reader),
            units = units ?: throw Util.missingProperty("units", "units", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    /**
     * Rejects a null value rather than writing JSON null, then writes the keys in the same order
     * as the name table used by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: WidgetDataRequestParams?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("geocode")
            stringAdapter.toJson(writer, value_.geocode)
            name("units")
            stringAdapter.toJson(writer, value_.units)
            name("language")
            stringAdapter.toJson(writer, value_.language)
            endObject()
        }
    }
}
