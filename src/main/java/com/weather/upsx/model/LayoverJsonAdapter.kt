/*
 * Converts Layover objects to and from JSON with Moshi, sharing one nullable String adapter for
 * both fields. No key is required and null is accepted for either. A bitmask records which keys
 * appeared and chooses between the primary constructor and a reflectively found, cached defaults
 * constructor. toJson writes both keys every time.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoverJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Layover>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iataCode", "icaoCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iataCode")

    @Volatile
    private var constructorRef: Constructor<Layover>? = null

    /**
     * 29 is the length of GeneratedJsonAdapter(Layover): 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Layover").append(')') }

    override fun fromJson(reader: JsonReader): Layover {
        var iataCode: String? = null
        var icaoCode: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // iataCode
                    iataCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // icaoCode
                    icaoCode = nullableStringAdapter.fromJson(reader)
                    // iataCode owns bit 0 and icaoCode bit 1, matching their constructor
                    // positions.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives 0xfffffffc; with only iataCode the mask is 0xfffffffe, so the
        // reflective call passes bit 1 set and icaoCode falls back to its default.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with reflection-compatible signature are present,
            // deserialize using the default constructor.
            return Layover(
                    iataCode = iataCode,
                    icaoCode = icaoCode
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Layover> = this.constructorRef ?:
                    Layover::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER!!))
                .also { this.constructorRef = it }
            // No required fields exist, so no missingProperty checks precede this call; the
            // trailing null fills the marker slot named in the lookup.
            val result: Layover = localConstructor.newInstance(iataCode, icaoCode, mask, null)

            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Layover?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value_.iataCode)
        writer.name("icaoCode")
        nullableStringAdapter.toJson(writer, value_.icaoCode)
        writer.endObject()
    }
}
