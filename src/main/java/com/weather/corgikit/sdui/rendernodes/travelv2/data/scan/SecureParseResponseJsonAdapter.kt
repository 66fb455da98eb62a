/*
 * Reads and writes SecureParseResponse as a JSON object with optional status and extraction keys,
 * handing each value to a nullable adapter obtained from Moshi. fromJson records in a bitmask
 * which keys appeared. It calls the two-argument constructor only when both keys were seen;
 * otherwise it looks up the defaults constructor by reflection once and caches it in
 * constructorRef. toJson always writes both keys, nulls included.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [SecureParseResponse]. */
class SecureParseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SecureParseResponse>() {

    private object Names {
        const val status = "status"
        const val extraction = "extraction"
    }

    /**
     * Each bit stands for one property. fromJson clears the bit when that key is read, so a bit
     * still set means the value was absent.
     */
    private object Bitmasks {
        const val status = 0x1
        const val extraction = 0x2
    }

    /**
     * Volatile so a constructor found on one thread is seen by others; if two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<SecureParseResponse>? = null

    /**
     * The order here fixes what selectName returns: 0 for status, 1 for extraction and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(Names.status, Names.extraction)
    private val nullableSTRING: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), Names.status)
    private val nullableSecureParseExtractionAdapter: JsonAdapter<SecureParseExtraction?> =
        moshi.adapter(SecureParseExtraction::class.java, emptySet(), Names.extraction)

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SecureParseResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SecureParseResponse {
        var status: String? = null
        var extraction: SecureParseExtraction? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableSTRING.fromJson(reader); mask0 = mask0 and Bitmasks.status.inv()
                }
                1 -> {
                    extraction = nullableSecureParseExtractionAdapter.fromJson(reader); mask0 = mask0 and Bitmasks.extraction.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x1 and 0x2 cleared is -4, so this branch runs only when both keys
        // appeared; an explicit JSON null still counts as present.
        return if (mask0 == -4) {
            SecureParseResponse(status, extraction)
        } else {
            // Fall back to the synthetic defaults constructor so absent fields get their default values
            val ctor = this.constructorRef ?: SecureParseResponse::class.java.getDeclaredConstructor(
                String::class.java, SecureParseExtraction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to default. For example, if only
            // status was seen, mask0 is -2, and bit 0x2 stays set for extraction.
            ctor.newInstance(status, extraction, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SecureParseResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name(Names.status)
        nullableSTRING.toJson(writer, value_.status)
        writer.name(Names.extraction)
        nullableSecureParseExtractionAdapter.toJson(writer, value_.extraction)
        writer.endObject()
    }
}
