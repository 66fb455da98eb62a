/*
 * Converts HeadlineAlertsViewData to and from a JSON object with a required string "key" and an
 * optional "response" object. Reading matches each field name against a fixed option list and
 * hands the value to an adapter taken from the given Moshi. The result is built only after the
 * object closes. Writing always emits both fields in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeadlineAlertsViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadlineAlertsViewData>() {
    /**
     * selectName returns the index of a name in this list, so "key" is 0 and "response" is 1;
     * reordering it would break the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "response",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "key",
        )

    private val nullableHeadlineAlertsInstanceDataAdapter: JsonAdapter<HeadlineAlertsInstanceData?> =
        moshi.adapter(
            HeadlineAlertsInstanceData::class.java,
            emptySet(),
            "response",
        )

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("HeadlineAlertsViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): HeadlineAlertsViewData {
        var key: String? = null
        var response: HeadlineAlertsInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "key" fails here at once, instead of surfacing later as a
                // missing property.
                0 ->
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "key",
                                "key",
                                reader,
                            )
                // An absent or null "response" leaves this null, which the constructor accepts.
                1 ->
                    response = nullableHeadlineAlertsInstanceDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "key" never appeared, this throws missingProperty; if a name repeats, the last value
        // read wins.
        return HeadlineAlertsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HeadlineAlertsViewData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        // A null response is passed on to the nullable adapter rather than the field being left
        // out.
        nullableHeadlineAlertsInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
