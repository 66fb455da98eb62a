package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A Moshi adapter for converting [PopupOutboundFailureMessage] instances to and from JSON.
 *
 * The field adapters are looked up from the given [Moshi] instance.
 *
 * @property options The [JsonReader.Options] instance that defines the names of the JSON fields
 *                   that correspond to the properties of [PopupOutboundFailureMessage].
 * @property nullablePopupOutboundMessagePayloadAdapter The adapter for [PopupOutboundMessagePayload]s
 *                                                      that can be null.
 *
 * @constructor Creates a [PopupOutboundFailureMessageJsonAdapter] instance.
 * @param moshi The Moshi instance to use for creating the adapter.
 */
class PopupOutboundFailureMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupOutboundFailureMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullablePopupOutboundMessagePayloadAdapter: JsonAdapter<PopupOutboundMessagePayload?> =
        moshi.adapter(
            PopupOutboundMessagePayload::class.java,
            emptySet(),
            "payload",
        )

    @Volatile
    private var constructorRef: Constructor<PopupOutboundFailureMessage>? = null

    override fun fromJson(reader: JsonReader): PopupOutboundFailureMessage {
        @Suppress("NAME_SHADOWING")
        var constructorRef = this.constructorRef
        var payload: PopupOutboundMessagePayload? = null

        // Bit 0 stays set while payload is absent, and a set bit tells the constructor to use the
        // default. Starting at -1 means every field defaults until its key is seen.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    payload = nullablePopupOutboundMessagePayloadAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, so payload is passed as null
                    // rather than defaulted.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so payload was present and the plain constructor applies.
        if (mask0 == -2) {
            return PopupOutboundFailureMessage(
                payload = payload,
            )
        }

        if (constructorRef == null) {
            // Kotlin's default-arguments constructor takes the mask and a trailing marker
            // parameter, and null is passed for the marker.
            constructorRef = PopupOutboundFailureMessage::class.java.getDeclaredConstructor(
                PopupOutboundMessagePayload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
            payload,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupOutboundFailureMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        nullablePopupOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(PopupOutboundFailureMessage)"
}
