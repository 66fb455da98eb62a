/*
 * Converts a WidgetDataRequestPayload to and from a JSON object with the keys "name" and "params",
 * handing each value to an adapter obtained from Moshi. When reading, keys are matched by their
 * index in options, unknown keys are skipped, and both fields must be present and non-null. When
 * writing, both keys are always emitted in the same order.
 */
package com.weather.Weather.widgets.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetDataRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetDataRequestPayload>() {

    /**
     * Indices follow this order: 0 is "name" and 1 is "params", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val widgetDataRequestParamsAdapter: JsonAdapter<WidgetDataRequestParams> =
        moshi.adapter(WidgetDataRequestParams::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): WidgetDataRequestPayload {
        reader.beginObject()
        var name: String? = null
        var params: WidgetDataRequestParams? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                // If a key repeats, the later value overwrites the earlier one.
                1 -> params = widgetDataRequestParamsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("params", "params", reader)

                -1 -> {
                    // An unrecognised key and its value are both consumed, so
                    // {"name":"a","x":1,"params":{}} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty covers a key that never appeared, while an explicit null was already
        // rejected by unexpectedNull.
        return WidgetDataRequestPayload(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            params = params ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WidgetDataRequestPayload?) {
        // A null payload is refused here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("params")
        widgetDataRequestParamsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WidgetDataRequestPayload").append(')')
    }
}
