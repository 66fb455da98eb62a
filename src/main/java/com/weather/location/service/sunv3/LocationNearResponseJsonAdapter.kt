/*
 * Converts between LocationNearResponse and a JSON object whose single "location" key holds a
 * NearLocationMultiple, handing the nested value to the adapter Moshi resolves for that type.
 * fromJson skips unknown keys, throws on an explicit null or a missing "location", and only then
 * builds the response. toJson rejects a null response and writes that one key.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class LocationNearResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationNearResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")
    private val nearLocationMultipleAdapter: JsonAdapter<NearLocationMultiple> = moshi.adapter(NearLocationMultiple::class.java, emptySet(), "locations")

    public override fun toString(): String = "GeneratedJsonAdapter(LocationNearResponse)"

    public override fun fromJson(reader: JsonReader): LocationNearResponse {
        reader.beginObject()
        var locations: NearLocationMultiple? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "location" key replaces the earlier value. The name pair in the
                    // error is the Kotlin property locations and the JSON key location.
                    locations = nearLocationMultipleAdapter.fromJson(reader)
                    if (locations == null) {
                        throw Util.unexpectedNull(
                            "locations",
                            "location",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object such as {} is fully consumed before the missing
        // key is reported.
        if (locations == null) {
            throw Util.missingProperty(
                "locations",
                "location",
                reader
            )
        }
        return LocationNearResponse(locations)
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: LocationNearResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nearLocationMultipleAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
