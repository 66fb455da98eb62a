/*
 * Reads and writes WeatherWindowConditionData as a JSON object with the string fields type, label
 * and value. fromJson stores each field in a nullable local and builds the object only after
 * endObject, so keys may come in any order. A JSON null for any field, or a field still missing at
 * the end, throws a JsonDataException. toJson writes the three fields in a fixed order and rejects
 * a null object.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WeatherWindowConditionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherWindowConditionData>() {
    /**
     * selectName returns an index into this list, 0 for type up to 2 for value, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label", "value")

    /**
     * One String adapter serves all three fields, and the third argument only names the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WeatherWindowConditionData").append(')')
    }

    @Suppress(
        "DEPRECATION",
        "ReplaceJavaStaticMethodWithKotlinAnalog"
    )
    override fun fromJson(reader: JsonReader): WeatherWindowConditionData {
        var type: String? = null
        var label: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                }
                2 -> {
                    // The first argument is the property name shown in the error, and the second
                    // is the JSON key.
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra input fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherWindowConditionData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherWindowConditionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
