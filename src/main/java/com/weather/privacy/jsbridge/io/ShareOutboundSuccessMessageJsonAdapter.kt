/*
 * Converts ShareOutboundSuccessMessage to and from a JSON object whose only key, "payload", is
 * optional and may be null. During reading, bit 0 of a mask is cleared once "payload" is seen. A
 * fully supplied object is built with the ordinary constructor; otherwise the defaults constructor
 * is looked up reflectively once, cached, and called with the mask. Writing emits "payload"
 * through the nullable nested adapter, and unknown keys are skipped on input.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareOutboundSuccessMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableShareOutboundMessagePayloadAdapter:
            JsonAdapter<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload?> =
            moshi.adapter<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload?>(
            com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload::class.java, emptySet(),
            "payload")

    /**
     * Cache for the reflective constructor. It is written only on the reflective path, and
     * Volatile publishes the written value to other threads.
     */
    @Volatile
    private var constructorRef:
            Constructor<com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ShareOutboundSuccessMessage").append(')')
    }

    override fun fromJson(reader: JsonReader):
            com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage {
        var payload: ShareOutboundMessagePayload? = null
        // -1 means no parameter has been supplied yet; each supplied parameter clears its own bit.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the nested adapter is kept as is; only the presence of the key
                    // matters for the mask.
                    payload = nullableShareOutboundMessagePayloadAdapter.fromJson(reader)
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
        // Compares against -1 with bit 0 cleared. For example, {"payload":{"type":"t"}} gives -2
        // and a direct call, while {"x":true} stays at -1 and uses reflection.
        if (_mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val typedResult: com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage =
                    com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage(payload)
            return typedResult
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage>? =
                    this.constructorRef
            if (localConstructor == null) {
                // The parameter list is payload, the int mask, and then the marker class; this
                // order must match the defaults constructor exactly.
                localConstructor = com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage::class.java
                        .getDeclaredConstructor(com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing -1 sets bit 0, so the constructor discards the null payload argument and
            // uses the declared default instead.
            val typedResult = localConstructor!!.newInstance(
                payload,
                _mask0,
                null
            )
            return typedResult
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: com.weather.privacy.jsbridge.io.ShareOutboundSuccessMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        // With the writer's default serializeNulls off, a null payload may drop the key entirely;
        // with it on, an explicit null is written.
        nullableShareOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
