/*
 * Converts ButtonConfiguration to and from a JSON object with two required string fields, "style"
 * and "value", sharing one Moshi string adapter. Reading collects each field into a nullable local
 * and builds the object only after the closing brace, so a missing field can be reported. Writing
 * emits both fields in a fixed order.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonConfiguration>() {
    /**
     * Index order drives the when branches below: 0 is style, 1 is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "style")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ButtonConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonConfiguration {
        var style: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names absent from options yield -1, so {"style":"a","x":1,"value":"b"} skips x.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only at
                // construction.
                0 -> style = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("style", "style", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicated key keeps the last value read.
        return ButtonConfiguration(
            style = style ?: throw Util.missingProperty("style", "style", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
