/*
 * Reads and writes ShareOutboundMessagePayload as a JSON object with an optional "type" string.
 * fromJson clears a mask bit when "type" is present, including when it is null. It then builds the
 * object directly, or, when the key was absent, through the reflective defaults constructor cached
 * in constructorRef so the declared default is used. toJson always writes "type" through a String
 * adapter that accepts null.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareOutboundMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    /**
     * This is the nullable String adapter, so a JSON null for "type" is accepted rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "type")

    /**
     * Stays null until a read omits "type". It is then set once and shared across threads through
     * the volatile field.
     */
    @Volatile
    private var constructorRef:
            Constructor<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ShareOutboundMessagePayload").append(')')
    }

    override fun fromJson(reader: JsonReader):
            com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload {
        var type: String? = null
        // All bits start set, meaning every defaulted parameter is treated as absent until it is
        // read.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Bit 0 corresponds to the first and only constructor parameter, type.
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with -2 (0xfffffffe) only if "type" appeared. For example, {"type":"a"} goes
        // direct, while {"other":1} keeps -1 and falls to the reflective branch.
        if (_mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val typedResult: com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload =
                    com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload(type)
            return typedResult
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload>? =
                    this.constructorRef
            if (localConstructor == null) {
                // The lookup is the String parameter, then the mask int, then the marker class; a
                // lookup with any other signature would not find the defaults constructor.
                localConstructor = com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload::class.java
                        .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // type is still null here, and with mask -1 the constructor ignores it and applies the
            // default value.
            val typedResult = localConstructor!!.newInstance(
                type,
                _mask0,
                null
            )
            return typedResult
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
