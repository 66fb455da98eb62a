/*
 * Reads and writes the AeroApi flights response with Moshi, mapping the JSON keys num_pages and
 * flights and skipping any other key. While reading, a bit mask records which of the two keys
 * appeared. When both appeared, the primary constructor is called; otherwise a constructor that
 * takes the mask leaves the absent fields at their declared defaults.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AeroApiFlightsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AeroApiFlightsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("num_pages", "flights")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numPages")

    private val nullableListOfAeroApiFlightAdapter: JsonAdapter<List<AeroApiFlight>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AeroApiFlight::class.java), emptySet(),
            "flights")

    /**
     * Looked up on the first read that lacks a key, then reused; volatile so other threads see the
     * cached value.
     */
    @Volatile
    private var constructorRef: Constructor<AeroApiFlightsResponse>? = null

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(")
        .append("AeroApiFlightsResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): AeroApiFlightsResponse {
        var numPages: Int? = null
        var flights: List<AeroApiFlight>? = null
        // All bits start set; bit 0 clears when num_pages is read and bit 1 when flights is read,
        // even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    numPages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    flights = nullableListOfAeroApiFlightAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared equals 0xFFFFFFFC, meaning both keys were present.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return AeroApiFlightsResponse(
                numPages = numPages,
                flights = flights
            )
        } else {
            val localConstructor: Constructor<AeroApiFlightsResponse> = this.constructorRef
                ?: AeroApiFlightsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that Kotlin's default-arguments
            // constructor requires.
            return localConstructor.newInstance(
                numPages,
                flights,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AeroApiFlightsResponse?) {
        // Only a null response object is rejected; null fields go to their own adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("num_pages")
        nullableIntAdapter.toJson(writer, value_.numPages)

        writer.name("flights")
        nullableListOfAeroApiFlightAdapter.toJson(writer, value_.flights)

        writer.endObject()
    }
}
