/*
 * Reads and writes RepeaterPayload as a JSON object holding a boolean isActive and an integer
 * array days through Moshi. fromJson collects each field into a nullable local while it scans the
 * keys. It then requires both fields before it constructs the payload. toJson writes isActive and
 * then days.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RepeaterPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RepeaterPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isActive", "days")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isActive")

    /**
     * Boxed Int is the type argument because a List cannot hold primitive ints, and the elements
     * go through Moshi's adapter for that parameterized list type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "days")

    override fun toString(): String = "GeneratedJsonAdapter(RepeaterPayload)"

    override fun fromJson(reader: JsonReader): RepeaterPayload {
        reader.beginObject()
        var isActive: Boolean? = null
        var days: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                }
                1 -> {
                    // An explicit JSON null for days is rejected, but an empty array is accepted
                    // and yields an empty list.
                    days = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
                }
                else -> { // Do nothing
                }
            }
        }
        reader.endObject()
        return RepeaterPayload(
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            days = days ?: throw Util.missingProperty("days", "days", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RepeaterPayload?) {
        // Null payloads are refused here, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("days")
        listOfIntAdapter.toJson(writer, value_.days)
        writer.endObject()
    }
}
