/*
 * Reads and writes the JSON object behind PopupActionMessagePayload with Moshi. fromJson matches
 * each key against options by index and sends the value to the String adapter, rejecting null for
 * type and description and accepting it for the other four. Keys not in options are skipped, and a
 * missing type or description fails once the loop ends. toJson writes all six keys back in the
 * same order.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi adapter for converting [PopupActionMessagePayload] instances to and from JSON.
 *
 * The field adapters are looked up from the given [Moshi] instance.
 *
 * @property options The [JsonReader.Options] instance that defines the names of the JSON fields
 *                   that correspond to the properties of [PopupActionMessagePayload].
 * @property stringAdapter The adapter for [String]s.
 * @property nullableStringAdapter The adapter for nullable [String]s.
 *
 * @constructor Creates a [PopupActionMessagePayloadJsonAdapter] instance.
 * @param moshi The Moshi instance to use for creating the adapter.
 */
class PopupActionMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActionMessagePayload>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "title",
            "description",
            "emailHint",
            "confirmationText",
            "cancelText",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * Looked up exactly like stringAdapter; the difference is in fromJson, which stores this
     * adapter's results without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): PopupActionMessagePayload {
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var emailHint: String? = null
        var confirmationText: String? = null
        var cancelText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 for type through 5 for cancelText, or
            // -1 for any other key, which the else branch consumes along with its value.
            when (reader.selectName(options)) {
                // An explicit JSON null for type fails here with unexpectedNull; a type key that
                // never appears is caught after the loop with missingProperty instead.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A null value and an absent key both leave title null; the same holds for
                // emailHint, confirmationText and cancelText.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> emailHint = nullableStringAdapter.fromJson(reader)
                4 -> confirmationText = nullableStringAdapter.fromJson(reader)
                5 -> cancelText = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only type and description are required here; if a key appears twice, the last value read
        // wins.
        return PopupActionMessagePayload(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            emailHint = emailHint,
            confirmationText = confirmationText,
            cancelText = cancelText,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupActionMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("emailHint")
        nullableStringAdapter.toJson(writer, value_.emailHint)
        writer.name("confirmationText")
        nullableStringAdapter.toJson(writer, value_.confirmationText)
        writer.name("cancelText")
        nullableStringAdapter.toJson(writer, value_.cancelText)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(PopupActionMessagePayload)"
}
