/*
 * Converts PopularAirport to and from a JSON object of four string fields through one shared
 * String adapter. No field has a default: reading collects each value into a nullable local, and
 * once the object closes, any field still null raises a missing-property error. Writing emits all
 * four fields in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.PopularAirports.PopularAirport
import java.io.IOException

internal class PopularAirports_PopularAirportJsonAdapter(moshi: Moshi) : JsonAdapter<PopularAirport>() {

    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    init {
        // selectName returns indices 0 to 3 in this order, and they map to the branches in
        // fromJson.
        options = JsonReader.Options.of("name", "address", "iataCode", "icaoCode")

        // This single String adapter is shared by all four fields.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(PopularAirports.PopularAirport)"
    }

    public override fun fromJson(reader: JsonReader): PopularAirport {
        var name: String? = null
        var address: String? = null
        var iataCode: String? = null
        var icaoCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, whereas an absent key is
                // reported after the loop by missingProperty; a duplicate key keeps the last
                // value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> iataCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iataCode", "iataCode", reader)
                3 -> icaoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icaoCode", "icaoCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several fields are absent the error names
        // the first missing one among name, address, iataCode and icaoCode.
        name ?: throw Util.missingProperty("name", "name", reader)
        address ?: throw Util.missingProperty("address", "address", reader)
        iataCode ?: throw Util.missingProperty("iataCode", "iataCode", reader)
        icaoCode ?: throw Util.missingProperty("icaoCode", "icaoCode", reader)
        return PopularAirports.PopularAirport(name, address, iataCode, icaoCode)
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: PopularAirport?) {
        // Nullable values need the adapter wrapped in nullSafe(); a bare null throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("iataCode")
        stringAdapter.toJson(writer, value_.iataCode)
        writer.name("icaoCode")
        stringAdapter.toJson(writer, value_.icaoCode)
        writer.endObject()
    }
}
