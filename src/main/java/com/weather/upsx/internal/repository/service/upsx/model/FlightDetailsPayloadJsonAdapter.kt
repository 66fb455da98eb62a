/*
 * Converts FlightDetailsPayload to and from a JSON object whose five keys are all optional
 * nullable strings. fromJson records in a bit mask which keys appeared. When all five appeared, it
 * calls the public constructor. Otherwise it calls the defaults-aware constructor through
 * reflection, so each absent key takes its Kotlin default. toJson always writes all five names and
 * emits JSON null for null fields.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FlightDetailsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<FlightDetailsPayload>() {
    /**
     * Each name's index here is both the branch number selectName returns and the bit cleared in
     * mask0, from airlineName at bit 0 through faFlightId at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airlineName", "airlineIata",
        "flightNumber", "identIcao", "faFlightId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "airlineName")

    @Volatile
    private var constructorRef: Constructor<FlightDetailsPayload>? = null

    public override fun fromJson(reader: JsonReader): FlightDetailsPayload {
        var airlineName: String? = null
        var airlineIata: String? = null
        var flightNumber: String? = null
        var identIcao: String? = null
        var faFlightId: String? = null
        // The mask starts with every bit set, and reading a key clears its bit. A bit that is
        // still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    airlineName = nullableStringAdapter.fromJson(reader)
                    // A JSON null is accepted and still clears the bit, so an explicit null is
                    // passed through as given rather than replaced by the default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    airlineIata = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    identIcao = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    faFlightId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was read. For
        // example, a body holding only flightNumber leaves mask0 at 0xfffffffb and takes the
        // reflective path.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return FlightDetailsPayload(
                airlineName = airlineName as String?,
                airlineIata = airlineIata as String?,
                flightNumber = flightNumber as String?,
                identIcao = identIcao as String?,
                faFlightId = faFlightId as String?
            )
        }
        // The constructor takes the five values, then the mask that marks which ones to replace
        // with defaults, then a marker argument that is passed as null.
        val localConstructorRef = this.constructorRef
                ?: (FlightDetailsPayload::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        // Call the synthetic constructor directly
        return localConstructorRef.newInstance(airlineName, airlineIata, flightNumber, identIcao,
                faFlightId, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: FlightDetailsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airlineName")
        nullableStringAdapter.toJson(writer, value_.airlineName)
        writer.name("airlineIata")
        nullableStringAdapter.toJson(writer, value_.airlineIata)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("identIcao")
        nullableStringAdapter.toJson(writer, value_.identIcao)
        writer.name("faFlightId")
        nullableStringAdapter.toJson(writer, value_.faFlightId)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FlightDetailsPayload").append(')')
    }
}
