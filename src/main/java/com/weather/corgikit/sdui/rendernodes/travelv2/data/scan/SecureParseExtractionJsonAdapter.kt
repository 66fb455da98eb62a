/*
 * Reads and writes SecureParseExtraction JSON with Moshi and hands the flights array to a list
 * adapter for SecureParseFlight. fromJson records in a bitmask whether the flights key appeared,
 * then builds the object directly or through the default-argument constructor, which is found by
 * reflection once and cached.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SecureParseExtractionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SecureParseExtraction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flights")

    private val nullableListOfSecureParseFlightAdapter:
        JsonAdapter<List<SecureParseFlight>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SecureParseFlight::class.java),
            emptySet(),
            "flights",
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SecureParseExtraction>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("SecureParseExtraction").append(')')
        }

    override fun fromJson(reader: JsonReader): SecureParseExtraction {
        var flights: List<SecureParseFlight>? = null
        // All bits start set, so every parameter uses its default; bit 0 is cleared when flights
        // is read, even for a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flights = nullableListOfSecureParseFlightAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared means flights was present; otherwise the mask makes the
        // default-argument constructor apply the declared default.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return SecureParseExtraction(
                flights = flights,
            )
        } else {
            val localConstructor = this.constructorRef
            return (
                localConstructor
                    ?: SecureParseExtraction::class.java.getDeclaredConstructor(
                        java.util.List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            ).newInstance(
                flights,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SecureParseExtraction?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The flights key is always written, even when the list is null.
        writer.name("flights")
        nullableListOfSecureParseFlightAdapter.toJson(writer, value_.flights)
        writer.endObject()
    }
}
