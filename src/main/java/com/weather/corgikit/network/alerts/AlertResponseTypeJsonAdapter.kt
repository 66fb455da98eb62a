/*
 * Converts AlertResponseType to and from JSON, handling only the responseType key. fromJson
 * records in a bitmask which properties appeared, then calls either the plain constructor or
 * Kotlin's default-argument constructor. toJson always writes the key, even when its value is
 * null.
 */
package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertResponseTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertResponseType>() {
    /**
     * selectName returns 0 for responseType and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseType"
    )
    
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AlertResponseType").append(')')
    }

    override fun fromJson(reader: JsonReader): AlertResponseType {
        // All bits set means nothing has been read yet; reading responseType clears bit 0, so
        // {"responseType":"x"} leaves -2.
        var mask0 = -1
        var responseType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are skipped so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so no defaults are needed.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AlertResponseType(responseType = responseType)
        } else {
            // The key was missing, for example {}, so the mask stays -1 and the default-argument
            // constructor applies the declared default; the lookup is cached after the first use.
            @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER")
            val localConstructor = this.constructorRef ?:
            AlertResponseType::class.java.getDeclaredConstructor(
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(responseType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlertResponseType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseType")
        nullableStringAdapter.toJson(writer, value_.responseType)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<AlertResponseType>? = null
}
