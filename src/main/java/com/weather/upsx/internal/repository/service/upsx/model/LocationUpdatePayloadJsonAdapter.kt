/*
 * Reads and writes LocationUpdatePayload as a two-key JSON object with Moshi. fromJson matches
 * keys against options and skips unknown ones. It rejects a null or missing EndpointID or LatLon,
 * so both must be present to build the payload. toJson writes both keys in the same order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationUpdatePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocationUpdatePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("EndpointID", "LatLon")

    /**
     * One adapter serves both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "EndpointID")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(LocationUpdatePayload)") }

    override fun fromJson(reader: JsonReader): LocationUpdatePayload {
        var EndpointID: String? = null
        var LatLon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is EndpointID and index 1 is LatLon, following the order of options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    EndpointID = stringAdapter.fromJson(reader)
                    // An explicit null fails at once. A key that never appears fails after
                    // endObject through missingProperty.
                    if (EndpointID == null) {
                        throw Util.unexpectedNull("EndpointID", "EndpointID", reader)
                    }
                }
                1 -> {
                    LatLon = stringAdapter.fromJson(reader)
                    if (LatLon == null) {
                        throw Util.unexpectedNull("LatLon", "LatLon", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Key order in the input does not matter. If both keys are missing, EndpointID is the one
        // reported, because it is checked first.
        return LocationUpdatePayload(
            EndpointID = EndpointID ?: throw Util.missingProperty("EndpointID", "EndpointID", reader),
            LatLon = LatLon ?: throw Util.missingProperty("LatLon", "LatLon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationUpdatePayload?) {
        // Callers that need to write a null payload must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EndpointID")
        stringAdapter.toJson(writer, value_.EndpointID)
        writer.name("LatLon")
        stringAdapter.toJson(writer, value_.LatLon)
        writer.endObject()
    }
}
