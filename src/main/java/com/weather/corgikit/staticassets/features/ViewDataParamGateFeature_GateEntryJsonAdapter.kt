/*
 * Reads and writes ViewDataParamGateFeature.GateEntry as a JSON object with a viewDataKey string
 * and an allowedParams string list. Both keys are required and non-null, so fromJson needs no
 * default mask or reflection. It builds the object directly and throws if either key is missing or
 * null.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ViewDataParamGateFeature_GateEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewDataParamGateFeature.GateEntry>() {
    /**
     * selectName gives 0 for viewDataKey and 1 for allowedParams, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "viewDataKey",
            "allowedParams",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "viewDataKey",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "allowedParams",
        )

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("ViewDataParamGateFeature.GateEntry")
        append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ViewDataParamGateFeature.GateEntry {
        var viewDataKey: String? = null
        var allowedParams: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with unexpectedNull, while an absent key fails later
                    // with missingProperty, so the two errors tell the cases apart.
                    viewDataKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "viewDataKey",
                            "viewDataKey",
                            reader,
                        )
                }
                1 -> {
                    allowedParams =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allowedParams",
                            "allowedParams",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after the whole object has been consumed, so a missing key
        // is reported at the end of the object.
        return ViewDataParamGateFeature.GateEntry(
            viewDataKey = viewDataKey ?: throw Util.missingProperty("viewDataKey", "viewDataKey", reader),
            allowedParams = allowedParams ?: throw Util.missingProperty("allowedParams", "allowedParams", reader),
        )
    }

    /**
     * Writes both keys in the same order as the name table.
     */
    override fun toJson(writer: JsonWriter, value_: ViewDataParamGateFeature.GateEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewDataKey")
        stringAdapter.toJson(writer, value_.viewDataKey)
        writer.name("allowedParams")
        listOfStringAdapter.toJson(writer, value_.allowedParams)
        writer.endObject()
    }
}
