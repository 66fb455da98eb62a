/*
 * Reads and writes PersonalizedActivityInsightSupplement as a JSON object with the keys segmentKey
 * and outlookPrefix. One nullable String delegate from the supplied Moshi serves both keys.
 * fromJson maps each key by its index in options, and toJson writes both keys in that same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class PersonalizedActivityInsightSupplementJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedActivityInsightSupplement>() {
    /**
     * Indexes 0 and 1 here are the branch numbers in fromJson, so both lists must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("segmentKey", "outlookPrefix")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "segmentKey"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PersonalizedActivityInsightSupplement)"

    /**
     * Neither key is required. Missing keys, unknown keys and an empty object {} all succeed, and
     * {} gives both properties null. If a key repeats, its last value is kept.
     */
    @Suppress("unused")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): PersonalizedActivityInsightSupplement {
        var segmentKey: String? = null
        var outlookPrefix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> segmentKey = nullableStringAdapter.fromJson(reader)
                1 -> outlookPrefix = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skip the value as well, so the reader moves on to the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalizedActivityInsightSupplement(
            segmentKey = segmentKey,
            outlookPrefix = outlookPrefix
        )
    }

    /**
     * Rejects a null object. Otherwise it always emits both keys and passes null properties to the
     * delegate.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PersonalizedActivityInsightSupplement?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentKey")
        nullableStringAdapter.toJson(writer, value_.segmentKey)
        writer.name("outlookPrefix")
        nullableStringAdapter.toJson(writer, value_.outlookPrefix)
        writer.endObject()
    }
}
