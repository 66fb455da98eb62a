/*
 * Converts AuthenticateOutboundMessagePayload to and from a JSON object whose "value", "type" and
 * "message" are all optional and may be null. fromJson records in a bitmask which names appeared.
 * If all three appeared, it calls the ordinary constructor. Otherwise it calls a reflective
 * constructor that lets Kotlin fill the absent fields with their declared defaults. That
 * constructor is looked up the first time it is needed and cached.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AuthenticateOutboundMessagePayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticateOutboundMessagePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "type", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "value",
        )

    @Volatile
    private var constructorRef: Constructor<AuthenticateOutboundMessagePayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateOutboundMessagePayload)"

    override fun fromJson(reader: JsonReader): AuthenticateOutboundMessagePayload {
        var value: String? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when value, type and message are
        // read, so a bit still set means that parameter takes its default.
        var _mask0 = -1
        var type: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~7 means all three bits were cleared. For {"value":"x"} the mask is -2, which still has
        // bits 1 and 2 set, so the else branch runs and type and message default to null.
        if (_mask0 == 0x00000007.inv()) {
            return AuthenticateOutboundMessagePayload(
                value = value,
                type = type,
                message = message,
            )
        } else {
            // Volatile makes the cached constructor visible across threads. Two first calls may
            // both look it up.
            val localConstructor: Constructor<AuthenticateOutboundMessagePayload> =
                this.constructorRef ?: AuthenticateOutboundMessagePayload::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                value,
                type,
                message,
                _mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthenticateOutboundMessagePayload?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        // Null fields go to the nullable adapter rather than being skipped here, so whether they
        // appear as JSON null depends on the writer's settings.
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
