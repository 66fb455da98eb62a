/*
 * Converts toast variants to and from JSON objects tagged with a `_toastType` field, routing both
 * directions through the feedback-toast mirror. Decoding reads the whole element first, checks the
 * tag, then decodes that same element into the mirror and converts it. Encoding copies a
 * FeedbackToast into the mirror and writes its JSON tree. Any other tag or variant subtype raises
 * SerializationException.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.FeedbackToast
import com.weather.corgikit.sdui.actions.ToastVariant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * `ToastVariant` mirror that converts between [ToastVariant] values and the
 * wire shape `{ "_toastType": "…", … }`, going through [FeedbackToastDto].
 */
internal object ToastVariantSerializer : KSerializer<ToastVariant> {
    // Discriminator key inside the toast object.
    private const val TOAST_TYPE_KEY = "_toastType"

    /**
     * Borrowed from JsonElement because the value is handled as a raw JSON tree rather than fixed
     * fields.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): ToastVariant {
        // The cast fails under non-JSON formats, so only Json can use this serializer.
        val jsonDecoder = decoder as JsonDecoder
        val raw = jsonDecoder.decodeJsonElement()
        val obj = raw as? JsonObject
        // Non-object input, a missing key, a JSON null or a nested value under the key all give a
        // null type, which reaches the error branch.
        val type = (obj?.get(TOAST_TYPE_KEY) as? JsonPrimitive)?.contentOrNull
        // The untouched element is re-decoded, so the mirror also receives the `_toastType` field.
        return when (type) {
            "feedbackToast" -> jsonDecoder.json
                .decodeFromJsonElement(FeedbackToastDto.serializer(), raw)
                .toToastVariant()
            else -> throw SerializationException("Unknown $TOAST_TYPE_KEY=$type")
        }
    }

    override fun serialize(encoder: Encoder, value: ToastVariant) {
        val jsonEncoder = encoder as JsonEncoder
        val mirror = when (value) {
            is FeedbackToast -> FeedbackToastDto(
                value._toastType,
                value.title,
                value.textColor,
                value.backgroundColor,
                value.leadingIcon,
                value.trailingIcon,
            )
            else -> throw SerializationException("No mirror for ToastVariant ${value::class.simpleName}")
        }
        jsonEncoder.encodeJsonElement(
            jsonEncoder.json.encodeToJsonElement(FeedbackToastDto.serializer(), mirror),
        )
    }
}
