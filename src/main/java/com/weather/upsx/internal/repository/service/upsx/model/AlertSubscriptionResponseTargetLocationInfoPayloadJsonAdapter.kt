/*
 * Reads and writes the latitude/longitude object as JSON with Moshi. fromJson walks the object
 * once and matches each name against a fixed option list. It keeps the last value seen for each
 * coordinate and skips unknown names. The payload is built only after the closing brace, so a
 * missing or null coordinate fails the whole read. toJson writes both names in a fixed order
 * through the same shared Double adapter.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AlertSubscriptionResponseTargetLocationInfoPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertSubscriptionResponseTargetLocationInfoPayload>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is Latitude, 1 is Longitude.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Latitude", "Longitude")

    /**
     * A single Double adapter is reused for both coordinates, in both directions.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "Latitude")

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(AlertSubscriptionResponseTargetLocationInfoPayload)")
    }

    override fun fromJson(reader: JsonReader): AlertSubscriptionResponseTargetLocationInfoPayload {
        var Latitude: Double? = null
        var Longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a coordinate throws at once rather than being stored, since the
                // model field is a non-null Double.
                0 -> Latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "Latitude", "Latitude", reader
                )
                1 -> Longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "Longitude", "Longitude", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. A coordinate that never appeared is still null here and
        // raises a missing-property error; for example, {"Latitude": 1.0} alone fails on
        // Longitude.
        return AlertSubscriptionResponseTargetLocationInfoPayload(
            Latitude = Latitude ?: throw Util.missingProperty("Latitude", "Latitude", reader),
            Longitude = Longitude ?: throw Util.missingProperty("Longitude", "Longitude", reader)
        )
    }

    /**
     * Null values are refused outright; callers that need null support must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlertSubscriptionResponseTargetLocationInfoPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Latitude")
        doubleAdapter.toJson(writer, value_.Latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, value_.Longitude)
        writer.endObject()
    }
}
