/*
 * Parses and writes LocationSearchResponse as a JSON object with one "location" key, and passes
 * that nested value to the LocationMultiple adapter that Moshi supplies. The JSON key is
 * "location", but the Kotlin property is locations, so the error calls name both. fromJson skips
 * unknown keys and throws when "location" is absent or null. toJson writes the object back under
 * the singular key.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN", "UnnecessaryOptInAnnotation")
@OptIn(ExperimentalStdlibApi::class)
class LocationSearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    /**
     * "locations" is the Kotlin property name here, while the JSON key stays "location".
     */
    private val locationMultipleAdapter: JsonAdapter<LocationMultiple> =
        moshi.adapter(LocationMultiple::class.java, emptySet(), "locations")

    override fun fromJson(reader: JsonReader): LocationSearchResponse {
        var _reader = reader
        var locations: LocationMultiple? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // .locations
                    locations = locationMultipleAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "locations", "location", _reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Discarding the unknown name and its whole value keeps the reader lined up on
                    // the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // missingProperty names the property "locations" and the JSON key "location", so a
        // response without that key fails here.
        return LocationSearchResponse(
            locations = locations ?: throw Util.missingProperty("locations", "location", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationSearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationMultipleAdapter.toJson(writer, value.locations)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LocationSearchResponse")
        append(')')
    }
}
