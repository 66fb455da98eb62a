/*
 * Reads and writes FluTypeBreakdownResponse as a JSON object whose three uppercase keys must all
 * be present with non-null string values. fromJson gathers values into nullable locals while
 * scanning and checks for missing keys only after the object closes. An explicit null therefore
 * fails at once, while an absent key fails at the end. toJson writes the three keys in a fixed
 * order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FluTypeBreakdownResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FluTypeBreakdownResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("PERCENT_A", "PERCENT_B",
            "PERCENT_POSITIVE")

    /**
     * A JSON null read through this adapter comes back as null, and the read branches turn that
     * null into an error.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "percentA")

    /**
     * 46 is the length of GeneratedJsonAdapter(FluTypeBreakdownResponse): 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FluTypeBreakdownResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FluTypeBreakdownResponse {
        var percentA: kotlin.String? = null
        var percentB: kotlin.String? = null
        var percentPositive: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null such as "PERCENT_A": null throws a JsonDataException naming
                // both percentA and PERCENT_A before any later key is read.
                0 -> percentA = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("percentA", "PERCENT_A", reader)
                1 -> percentB = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("percentB", "PERCENT_B", reader)
                2 -> percentPositive = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("percentPositive", "PERCENT_POSITIVE", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example,
        // {"PERCENT_A":"60","PERCENT_B":"40"} fails here on percentPositive. Checks run in
        // argument order, so percentA is reported first when several keys are missing.
        return FluTypeBreakdownResponse(
                percentA = percentA ?: throw Util.missingProperty("percentA", "PERCENT_A", reader),
                percentB = percentB ?: throw Util.missingProperty("percentB", "PERCENT_B", reader),
                percentPositive = percentPositive ?: throw Util.missingProperty("percentPositive",
                        "PERCENT_POSITIVE", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FluTypeBreakdownResponse?) {
        // Null is refused instead of being written as JSON null; use nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PERCENT_A")
        stringAdapter.toJson(writer, value_.percentA)
        writer.name("PERCENT_B")
        stringAdapter.toJson(writer, value_.percentB)
        writer.name("PERCENT_POSITIVE")
        stringAdapter.toJson(writer, value_.percentPositive)
        writer.endObject()
    }
}
