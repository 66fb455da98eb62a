/*
 * Reads and writes the JSON object behind PopupOutboundMessagePayload, whose three String fields
 * are all optional with default values. fromJson records in a bit mask which keys it saw. When all
 * three keys were present, it builds the object with the ordinary constructor. Otherwise it uses
 * the Kotlin default-argument constructor, found by reflection and cached, so that absent keys get
 * their declared defaults. toJson always writes all three keys.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Moshi adapter for converting [PopupOutboundMessagePayload] instances to and from JSON.
 *
 * The field adapter is looked up from the given [Moshi] instance.
 *
 * @property options The [JsonReader.Options] instance that defines the names of the JSON fields
 *                   that correspond to the properties of [PopupOutboundMessagePayload].
 * @property nullableStringAdapter The adapter for nullable [String]s.
 *
 * @constructor Creates a [PopupOutboundMessagePayloadJsonAdapter] instance.
 * @param moshi The Moshi instance to use for creating the adapter.
 */
class PopupOutboundMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupOutboundMessagePayload>() {
    /**
     * Indices 0, 1 and 2 here map to mask bits 1, 2 and 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "message", "email")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    @Volatile
    private var constructorRef: Constructor<PopupOutboundMessagePayload>? = null

    override fun fromJson(reader: JsonReader): PopupOutboundMessagePayload {
        @Suppress("NAME_SHADOWING")
        var constructorRef = this.constructorRef
        var type: String? = null
        var message: String? = null
        var email: String? = null

        // Starts with every bit set; each set bit means that parameter was not supplied and should
        // take its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is JSON null, since a present null is
                    // distinct from an absent key.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 has bits 1, 2 and 4 cleared, so all three keys were present. For example, if only
        // type is present, the mask is -1 and ~1 = -2, which falls through to the reflective path.
        if (mask0 == -8) {
            return PopupOutboundMessagePayload(
                type = type,
                message = message,
                email = email,
            )
        }

        if (constructorRef == null) {
            // The default-argument constructor takes the three fields, then the int mask, then a
            // DefaultConstructorMarker, which is passed as null below.
            constructorRef = PopupOutboundMessagePayload::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
            type,
            message,
            email,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupOutboundMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(PopupOutboundMessagePayload)"
}
