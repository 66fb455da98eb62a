/*
 * Converts GenericDayBreathingIndexViewData to and from JSON, reading a string key and an optional
 * response whose parsing is handed to the instance-data adapter obtained from Moshi. fromJson
 * collects both properties in any order and skips unknown names, and toJson writes key and then
 * response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "DEPRECATION_ERROR", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class GenericDayBreathingIndexViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericDayBreathingIndexViewData>() {
    /**
     * selectName returns 0 for key and 1 for response, following this order, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "key")
    private val nullableGenericDayBreathingIndexInstanceDataAdapter:
            JsonAdapter<GenericDayBreathingIndexInstanceData?> =
        moshi.adapter(GenericDayBreathingIndexInstanceData::class.java, emptySet(), "response")

    override fun toString(): String = ("GeneratedJsonAdapter(" +
        "GenericDayBreathingIndexViewData" + ")")

    override fun fromJson(reader: JsonReader): GenericDayBreathingIndexViewData {
        var key: String? = null
        var response: GenericDayBreathingIndexInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails at once, while a missing key fails only
                // after the whole object has been read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // The response may be null or absent, and in either case the wrapper is still
                // built, with a null response.
                1 -> response = nullableGenericDayBreathingIndexInstanceDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenericDayBreathingIndexViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response)
    }

    override fun toJson(writer: JsonWriter, value_: GenericDayBreathingIndexViewData?) {
        // Callers holding nullable values must wrap this adapter in nullSafe, which handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableGenericDayBreathingIndexInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
