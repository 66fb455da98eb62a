/*
 * Converts NearLocationSingle objects to and from JSON objects with Moshi, using the keys
 * airportName, icaoCode, iataCode, latitude, longitude, distanceKm and distanceMi. fromJson
 * matches each key against the options table by index and hands its value to one of three child
 * adapters taken from the Moshi instance at construction. It builds the object only after the
 * closing brace. latitude and longitude must be present and non-null, while the other five fields
 * may be absent or null. toJson writes all seven keys in a fixed order and passes each field, null
 * or not, to its child adapter.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NearLocationSingleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NearLocationSingle>() {
    /**
     * The position of each name in this list is the branch number used in fromJson's when, so
     * reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airportName",
            "icaoCode", "iataCode", "latitude", "longitude", "distanceKm", "distanceMi")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "airportName")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "latitude")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null is accepted and kept as null for
     * the two distance fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceKm")

    public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(NearLocationSingle)") }

    public override fun fromJson(reader: JsonReader): NearLocationSingle {
        // The coordinates are held as nullable locals so that, after the loop, a key that never
        // appeared can be told apart from one that was read.
        var airportName: String? = null
        var icaoCode: String? = null
        var iataCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var distanceKm: Double? = null
        var distanceMi: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key that is not in options, and both its name
                    // and value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    airportName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    icaoCode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    iataCode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        // A JSON null for latitude fails here with the key name, before any object
                        // is built.
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                    }
                }
                4 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                    }
                }
                5 -> {
                    distanceKm = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    distanceMi = nullableDoubleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null: the names and distances stay null, but
        // latitude or longitude throw missingProperty. If a key appears twice, the last value read
        // wins.
        return NearLocationSingle(
                 airportName = airportName,
                 icaoCode = icaoCode,
                 iataCode = iataCode,
                 latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader), 
                 longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader), 
                 distanceKm = distanceKm,
                 distanceMi = distanceMi
         )
    }

    public override fun toJson(writer: JsonWriter, value_: NearLocationSingle?) {
        // Null values are refused, and callers that need null output wrap this adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("airportName")
        nullableStringAdapter.toJson(writer, value_.airportName)
        writer.name("icaoCode")
        nullableStringAdapter.toJson(writer, value_.icaoCode)
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value_.iataCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("distanceKm")
        nullableDoubleAdapter.toJson(writer, value_.distanceKm)
        writer.name("distanceMi")
        nullableDoubleAdapter.toJson(writer, value_.distanceMi)
        writer.endObject()
    }
}
