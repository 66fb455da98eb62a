/*
 * Converts SecureParseFlight to and from JSON. fromJson walks the object once and matches each key
 * against a fixed option list. It stores each value it finds and clears that key's bit in a
 * presence mask. When the object ends, the mask decides whether the plain constructor or the
 * default-filling synthetic constructor builds the result. toJson writes all seven keys in the
 * same fixed order, and the only state kept between calls is a cached constructor.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecureParseFlightJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecureParseFlight>() {

    /**
     * The order of keys here sets the indexes that selectName returns, so the when branches in
     * fromJson must stay aligned with it. A key that matches none of them yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "airline_code",
        "airline_name",
        "flight_number",
        "departure_airport",
        "arrival_airport",
        "departure_datetime",
        "arrival_datetime",
    )

    /**
     * All seven properties are nullable Strings, so one shared adapter reads and writes every
     * value, and a JSON null passes through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "airlineCode")

    /**
     * This is filled the first time the default-argument path runs and reused after that. Volatile
     * makes a constructor stored by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<SecureParseFlight>? = null

    override fun fromJson(reader: JsonReader): SecureParseFlight {
        // The presence mask starts with every bit set. Each key that is read clears its own bit,
        // from 0x01 for airline_code up to 0x40 for arrival_datetime. A key sent with JSON null
        // still counts as present.
        var _mask0 = -1
        reader.beginObject()
        var airlineCode: String? = null
        var airlineName: String? = null
        var flightNumber: String? = null
        var departureAirport: String? = null
        var arrivalAirport: String? = null
        var departureDateTime: String? = null
        var arrivalDateTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    airlineCode = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x01.inv()
                }
                1 -> {
                    airlineName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x02.inv()
                }
                2 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x04.inv()
                }
                3 -> {
                    departureAirport = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x08.inv()
                }
                4 -> {
                    arrivalAirport = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    departureDateTime = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    arrivalDateTime = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, which means every key appeared. For
        // example, if only airline_code and flight_number arrive, the mask is 0xFFFFFFFA and the
        // else branch runs.
        if (_mask0 == 0xFFFFFF80.toInt()) {
            return SecureParseFlight(
                airlineCode = airlineCode,
                airlineName = airlineName,
                flightNumber = flightNumber,
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                departureDateTime = departureDateTime,
                arrivalDateTime = arrivalDateTime,
            )
        } else {
            // The synthetic constructor takes the seven values plus the mask and a marker. Each
            // mask bit that is still set makes it use that property's default, null, in place of
            // the argument passed.
            @Suppress("DEPRECATION")
            val localConstructor: java.lang.reflect.Constructor<SecureParseFlight> = this.constructorRef
                ?: SecureParseFlight::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to distinguish this
            // synthetic constructor's signature.
            return localConstructor.newInstance(
                airlineCode,
                airlineName,
                flightNumber,
                departureAirport,
                arrivalAirport,
                departureDateTime,
                arrivalDateTime,
                _mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected instead of written, so callers who want JSON null must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SecureParseFlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airline_code")
        nullableStringAdapter.toJson(writer, value.airlineCode)
        writer.name("airline_name")
        nullableStringAdapter.toJson(writer, value.airlineName)
        writer.name("flight_number")
        nullableStringAdapter.toJson(writer, value.flightNumber)
        writer.name("departure_airport")
        nullableStringAdapter.toJson(writer, value.departureAirport)
        writer.name("arrival_airport")
        nullableStringAdapter.toJson(writer, value.arrivalAirport)
        writer.name("departure_datetime")
        nullableStringAdapter.toJson(writer, value.departureDateTime)
        writer.name("arrival_datetime")
        nullableStringAdapter.toJson(writer, value.arrivalDateTime)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(SecureParseFlight): 21 plus 17 plus 1
     * characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SecureParseFlight").append(')')
    }
}
