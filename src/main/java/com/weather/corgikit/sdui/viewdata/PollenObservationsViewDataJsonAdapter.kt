/*
 * Reads and writes the PollenObservationsViewData wrapper: a required string key and a required
 * response object, handled by Moshi's adapter for PollenObservationsInstanceData. Both fields must
 * be present and non-null, so no defaults or bit mask are tracked and the primary constructor is
 * always used.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [PollenObservationsViewData].
 */
class PollenObservationsViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<PollenObservationsViewData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    /**
     * Resolved from Moshi when this adapter is constructed, so the lookup for the nested response
     * type happens then, not on first read.
     */
    private val pollenObservationsInstanceDataAdapter: JsonAdapter<PollenObservationsInstanceData> = moshi.adapter(PollenObservationsInstanceData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(PollenObservationsViewData)"

    override fun fromJson(reader: JsonReader): PollenObservationsViewData {
        reader.beginObject()
        var key: String? = null
        var response: PollenObservationsInstanceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once with unexpectedNull, naming the property,
                // the JSON key and the reader's position.
                0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = this.pollenObservationsInstanceDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails with missingProperty; key is checked before response, so when both
        // are missing only key is reported.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        } else if (response == null) {
            throw Util.missingProperty("response", "response", reader)
        } else {
            return PollenObservationsViewData(key, response)
        }
    }

    /**
     * Writes key then response, delegating the nested object to the response adapter; a null
     * value_ is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: PollenObservationsViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("key")
            this.stringAdapter.toJson(writer, value_.key)
            writer.name("response")
            this.pollenObservationsInstanceDataAdapter.toJson(writer, value_.response)
            writer.endObject()
        }
    }
}
