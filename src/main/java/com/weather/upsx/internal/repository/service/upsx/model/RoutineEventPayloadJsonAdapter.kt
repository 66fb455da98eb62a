/*
 * Reads and writes a RoutineEventPayload as a JSON object with a single "ID" key. The read path
 * follows the same select, skip and validate steps as the other payload adapter.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RoutineEventPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoutineEventPayload>() {

    /**
     * The only known key is "ID" at index 0. Key matching is exact, so a lowercase "id" selects -1
     * and is skipped.
     */
    private val options = JsonReader.Options.of("ID")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ID")

    override fun toString(): String = "GeneratedJsonAdapter(RoutineEventPayload)"

    override fun fromJson(reader: JsonReader): RoutineEventPayload {
        reader.beginObject()

        var id: String? = null

        while (reader.hasNext()) {
            // If ID is given as JSON null, reading fails here. If ID is absent, reading fails
            // after the object closes.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ID", "ID", reader
                )

                -1 -> {
                    // Unknown keys are dropped with their whole value so the loop can continue at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoutineEventPayload(id ?: throw Util.missingProperty("ID", "ID", reader))
    }

    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RoutineEventPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        stringAdapter.toJson(writer, value_.ID)
        writer.endObject()
    }
}
