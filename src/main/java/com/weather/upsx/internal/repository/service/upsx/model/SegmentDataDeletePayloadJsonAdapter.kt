/*
 * Converts SegmentDataDeletePayload to and from a JSON object with one required key, "keys". Its
 * value is an array of strings, handled by a parameterized list adapter. Any other keys are
 * skipped when reading.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SegmentDataDeletePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentDataDeletePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keys")

    /**
     * newParameterizedType builds the List<String> type so that Moshi supplies an adapter whose
     * elements are strings rather than a raw list adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "keys")

    public override fun toString(): String = "GeneratedJsonAdapter(${"SegmentDataDeletePayload"})"

    public override fun fromJson(reader: JsonReader): SegmentDataDeletePayload {
        var keys: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "keys" value throws here, while an empty array is accepted and yields an
                // empty list.
                0 -> keys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys",
                        "keys", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "keys" never appeared, missingProperty throws, so {} fails rather than giving an
        // empty list.
        return SegmentDataDeletePayload(
                keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: SegmentDataDeletePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        // The list is always written, even when empty, so it serializes as [].
        listOfStringAdapter.toJson(writer, value.keys)
        writer.endObject()
    }
}
