/*
 * Converts FlightDetails to and from a JSON object with five optional string fields. fromJson
 * records in an int bit mask which fields appeared, then builds the result with either the plain
 * constructor or a reflective defaults constructor that fills in the absent ones. The defaults
 * constructor is looked up once and cached in constructorRef. toJson writes all five names every
 * time, with null values for unset fields.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

//noinspection DuplicatedCode
class FlightDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<FlightDetails>() {
    /**
     * Each position in this list is the index selectName returns and also the bit that field
     * clears in mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "airlineName",
        "airlineIata",
        "flightNumber",
        "identIcao",
        "faFlightId"
    )

    /**
     * All five fields share this single adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "airlineName")


    override fun fromJson(reader: JsonReader): FlightDetails {
        var airlineName: String? = null
        var airlineIata: String? = null
        var flightNumber: String? = null
        var identIcao: String? = null
        var faFlightId: String? = null

        // Every bit starts set, and reading a field clears its bit, so a bit still set marks that
        // field as absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A field given as JSON null still clears its bit, so it keeps the null that
                    // was read rather than the default.
                    airlineName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt() // 11111110 binary (bit 0)
                }

                1 -> {
                    airlineIata = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt() // 11111101 binary (bit 1)
                }

                2 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt() // 11111011 binary (bit 2)
                }

                3 -> {
                    identIcao = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt() // 11110111 binary (bit 3)
                }

                4 -> {
                    faFlightId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt() // 11101111 binary (bit 4)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 from -1 gives 0xFFFFFFE0, which is -32. If only faFlightId is
        // missing, bit 4 stays set, mask is -16, and the else branch runs.
        return if (mask == -32) {
            // All properties were present in the JSON, so we can construct directly.
            FlightDetails(
                airlineName = airlineName,
                airlineIata = airlineIata,
                flightNumber = flightNumber,
                identIcao = identIcao,
                faFlightId = faFlightId
            )
        } else {
            // Some properties were absent from the JSON, so we must use the constructor with default values.
            val constructor = this.constructorRef ?: FlightDetails::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The defaults constructor takes the five values, then the mask, whose set bits select
            // which parameters get their defaults, and a null marker argument.
            constructor.newInstance(
                airlineName, airlineIata, flightNumber, identIcao, faFlightId,
                mask, null
            )
        }
    }

    /* Cached constructor for when default parameters are needed (using reflection) */
    @Volatile
    private var constructorRef: Constructor<FlightDetails>? = null


    /**
     * Every property is written, so fields that were absent on input come back out as explicit
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value: FlightDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airlineName")
        nullableStringAdapter.toJson(writer, value.airlineName)
        writer.name("airlineIata")
        nullableStringAdapter.toJson(writer, value.airlineIata)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value.flightNumber)
        writer.name("identIcao")
        nullableStringAdapter.toJson(writer, value.identIcao)
        writer.name("faFlightId")
        nullableStringAdapter.toJson(writer, value.faFlightId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FlightDetails)"
    }
}
