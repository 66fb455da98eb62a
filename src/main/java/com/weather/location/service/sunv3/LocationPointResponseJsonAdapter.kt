/*
 * Parses and writes LocationPointResponse as a JSON object with a single "location" key, and hands
 * the nested value to the LocationSingle adapter that Moshi supplies. fromJson reads the object's
 * names one by one, stores the location in a local and skips every other key. It throws if
 * "location" is missing or null. toJson writes the same single-key object back.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN", "UnnecessaryOptInAnnotation")
@OptIn(ExperimentalStdlibApi::class)
class LocationPointResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationPointResponse>() {
    /**
     * selectName returns 0 for "location" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val locationSingleAdapter: JsonAdapter<LocationSingle> =
        moshi.adapter(LocationSingle::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): LocationPointResponse {
        var _reader = reader
        var location: LocationSingle? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // .location
                    location = locationSingleAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "location", "location", _reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // extra response fields are ignored.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // If "location" appears twice, the last value read is the one kept.
        return LocationPointResponse(
            location = location ?: throw Util.missingProperty("location", "location", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationPointResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationSingleAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LocationPointResponse")
        append(')')
    }
}
