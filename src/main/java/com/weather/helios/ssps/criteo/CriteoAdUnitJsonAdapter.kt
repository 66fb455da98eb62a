/*
 * Converts CriteoAdUnit to and from JSON, reading adType with a String adapter and sizes with a
 * List of String adapter, both built once from Moshi. Each local stays null until its key is seen.
 * Missing keys take the data class defaults, while explicit nulls throw.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CriteoAdUnitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CriteoAdUnit>() {
    /**
     * selectName returns the position in this list, so index 0 means adType and 1 means sizes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adType", "sizes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adType")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sizes")

    override fun fromJson(reader: JsonReader): CriteoAdUnit {
        var adType: String? = null
        var sizes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "adType", reader)
                1 ->
                    sizes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes", reader)
                else -> {
                    // Unrecognised names and their values are skipped, keeping the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"sizes":["320x50"]} gives adType "banner" from a fresh default instance and
        // sizes ["320x50"].
        return CriteoAdUnit(
            adType = adType ?: CriteoAdUnit().adType,
            sizes = sizes ?: CriteoAdUnit().sizes)
    }

    /**
     * Both fields are written each time, so default values appear in the output too.
     */
    override fun toJson(writer: JsonWriter, value_: CriteoAdUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adType")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("sizes")
        listOfStringAdapter.toJson(writer, value_.sizes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CriteoAdUnit)"
}
