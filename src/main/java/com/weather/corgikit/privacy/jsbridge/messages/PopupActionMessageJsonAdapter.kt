package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi adapter for converting [PopupActionMessage] instances to and from JSON.
 *
 * The field adapters are looked up from the given [Moshi] instance.
 *
 * @property options The [JsonReader.Options] instance that defines the names of the JSON fields
 *                   that correspond to the properties of [PopupActionMessage].
 * @property stringAdapter The adapter for [String]s.
 * @property popupActionMessagePayloadAdapter The adapter for [PopupActionMessagePayload]s.
 *
 * @constructor Creates a [PopupActionMessageJsonAdapter] instance.
 * @param moshi The Moshi instance to use for creating the adapter.
 */
internal class PopupActionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActionMessage>() {
    /**
     * Index order matters: selectName returns 0 for "type" and 1 for "payload", matching the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val popupActionMessagePayloadAdapter: JsonAdapter<PopupActionMessagePayload> =
        moshi.adapter(
            PopupActionMessagePayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): PopupActionMessage {
        var type: String? = null
        var payload: PopupActionMessagePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key throws only after the
                // loop, via missingProperty. A repeated key overwrites the earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> payload = popupActionMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                else -> {
                    // Unknown keys are ignored. The name must be consumed before its value can be
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields are required, so an empty object fails here on type first.
        return PopupActionMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupActionMessage?) {
        if (value_ == null) {
            // Nulls are rejected, not written. A caller that needs null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        popupActionMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(PopupActionMessage)"
}
