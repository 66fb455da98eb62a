/*
 * Serializes the nullable DefinitionProperties union to and from JSON, where one field can hold
 * either a Properties object or a map from names to Property. Decoding reads the raw JSON element
 * once. It tries the Properties form first and accepts it only when its data is non-null, then
 * tries the map form, and returns null if neither fits. Encoding picks the delegate from the
 * subtype and writes JSON null for a null value. Any non-JSON encoder or decoder is rejected with
 * IllegalArgumentException.
 */
package com.weather.corgikit.analytics.implementation.model

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan.DataPlan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull

object DefinitionPropertiesSerializer :
    KSerializer<DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties?> {
    private val eventDelegate =
        DataPlan.VersionDocument.DataPoint.Validator.Definition
            .Properties.serializer()
    private val attributeDelegate =
        MapSerializer(
            String.serializer(),
            DataPlan.VersionDocument.DataPoint.Validator
                .Property
                .serializer()
        )

    /**
     * The descriptor is that of a nullable JsonElement, because the JSON shape differs between the
     * two forms.
     */
    override val descriptor: SerialDescriptor =
        JsonElement.serializer().nullable.descriptor

    override fun deserialize(decoder: Decoder): DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties? {
        val jsonDecoder =
            decoder as? JsonDecoder
                ?: throw IllegalArgumentException("DefinitionPropertiesSerializer only supports JSON decoding")

        // Decoding to a JsonElement once lets both delegates be tried on the same input without
        // re-reading the decoder.
        val jsonElement = jsonDecoder.decodeJsonElement()

        // Try to deserialize into EventProperties
        val eventProps =
            runCatching {
                jsonDecoder.json
                    .decodeFromJsonElement(
                        eventDelegate,
                        jsonElement
                    )
            }.getOrNull()
        // Requiring non-null data keeps input that lacks that content from being taken as event
        // properties, so it falls through to the map form.
        if (eventProps != null && eventProps.data != null) {
            return DataPlan.VersionDocument.DataPoint.Validator.Definition
                .DefinitionProperties.EventProperties(eventProps)
        }

        // If that fails, try AttributeProperties
        val attrProps =
            runCatching {
                // runCatching swallows any decode exception, so a mismatch here just yields null.
                jsonDecoder.json
                    .decodeFromJsonElement(
                        attributeDelegate,
                        jsonElement
                    )
            }.getOrNull()
        if (attrProps != null) {
            return DataPlan.VersionDocument.DataPoint.Validator.Definition
                .DefinitionProperties.AttributeProperties(attrProps)
        }

        // Input matching neither form decodes to null instead of throwing.
        return null
    }

    override fun serialize(
        encoder: Encoder,
        value: DataPlan.VersionDocument.DataPoint.Validator.Definition.DefinitionProperties?
    ) {
        val jsonEncoder =
            encoder as? JsonEncoder
                ?: throw IllegalArgumentException("DefinitionPropertiesSerializer only supports JSON encoding")

        val jsonElement =
            when (value) {
                is DataPlan.VersionDocument.DataPoint.Validator.Definition
                    .DefinitionProperties.EventProperties -> {
                    // Each subtype is written with the same delegate that deserialize uses to read
                    // that form.
                    jsonEncoder.json.encodeToJsonElement(
                        eventDelegate,
                        value.properties
                    )
                }

                is DataPlan.VersionDocument.DataPoint.Validator.Definition
                    .DefinitionProperties.AttributeProperties -> {
                    jsonEncoder.json.encodeToJsonElement(
                        attributeDelegate,
                        value.properties
                    )
                }

                null -> {
                    // If value is null, encode as JSON null
                    JsonNull
                }
            }

        // The chosen element is written directly, so the output has no wrapper or type
        // discriminator.
        jsonEncoder.encodeJsonElement(jsonElement)
    }
}
