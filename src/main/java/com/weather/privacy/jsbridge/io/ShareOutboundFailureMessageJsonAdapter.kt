/*
 * Reads and writes ShareOutboundFailureMessage as a JSON object with one optional key, "payload".
 * While reading, a bit mask records whether "payload" appeared, even with a null value. If it did,
 * the constructor is called directly. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef, and invoked with the mask so the declared default applies.
 * Writing always passes the payload, null or not, to the nullable payload adapter.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareOutboundFailureMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableShareOutboundMessagePayloadAdapter:
            JsonAdapter<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload?> =
            moshi.adapter<com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload?>(
            com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload::class.java, emptySet(),
            "payload")

    /**
     * Filled on the first read that lacks "payload" and reused afterward. Volatile makes a stored
     * value visible to other threads; two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ShareOutboundFailureMessage").append(')')
    }

    override fun fromJson(reader: JsonReader):
            com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage {
        var payload: ShareOutboundMessagePayload? = null
        // -1 has every bit set; a set bit means "use the default" for that parameter position.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null is allowed here; clearing bit 0 marks the parameter as supplied,
                    // whatever its value.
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
        // 0xfffffffe is -1 with bit 0 cleared. For example, {"payload":null} yields -2 and calls
        // the constructor with null, while {} keeps -1 and takes the reflective path.
        if (_mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val typedResult: com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage =
                    com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage(payload)
            return typedResult
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage>? =
                    this.constructorRef
            if (localConstructor == null) {
                // The defaults constructor's signature is the declared parameters, then an int
                // mask, then a marker type, so the lookup must list them in exactly that order.
                localConstructor = com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage::class.java
                        .getDeclaredConstructor(com.weather.privacy.jsbridge.io.ShareOutboundMessagePayload::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask here is -1, so bit 0 tells the constructor to use payload's default; the
            // marker argument is always null.
            val typedResult = localConstructor!!.newInstance(
                payload,
                _mask0,
                null
            )
            return typedResult
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: com.weather.privacy.jsbridge.io.ShareOutboundFailureMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        // Whether a null payload appears as an explicit JSON null depends on the writer's
        // serializeNulls setting.
        nullableShareOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
