/*
 * Maps ResponseType to and from a JSON object with a string "responseType" and an integer
 * "responseTypeCode", passing each field to a Moshi-provided adapter. fromJson accepts the fields
 * in any order and ignores unknown names. It fails if either field is null or absent. toJson
 * writes both fields, name first and code second.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseType>() {
    /**
     * Indices 0 and 1 select the branches in fromJson, so reordering these names would change
     * which adapter reads which field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseType",
        "responseTypeCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "responseType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "responseTypeCode")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseType").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseType {
        var responseType: String? = null
        var responseTypeCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either field throws at once, naming the field. A duplicate name
                // overwrites the earlier value.
                0 -> responseType = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("responseType", "responseType", reader)
                1 -> responseTypeCode = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("responseTypeCode", "responseTypeCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after endObject. For example, {"responseType":"x"} reads
        // fully and then fails here, naming responseTypeCode.
        return ResponseType(
            responseType = responseType ?: throw Util.missingProperty("responseType",
                "responseType", reader),
            responseTypeCode = responseTypeCode ?: throw Util.missingProperty("responseTypeCode",
                "responseTypeCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseType?) {
        // Null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseType")
        this.stringAdapter.toJson(writer, value_.responseType)
        writer.name("responseTypeCode")
        this.intAdapter.toJson(writer, value_.responseTypeCode)
        writer.endObject()
    }
}
