/*
 * Reads and writes the static-asset root object, whose only handled key is the features array.
 * Each element goes through FeatureSerializer using the caller's own Json instance, so that
 * instance's configuration applies to every entry. Output keeps the same length and order as the
 * input, because each failed entry is replaced by an error value rather than dropped. Only
 * structural problems with the root itself throw.
 */
package com.weather.corgikit.staticassets.serialization

import com.weather.corgikit.staticassets.features.ErrorFeature
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import com.weather.util.uuid.UUIDProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Custom serializer for [FeatureControl] that gracefully handles failures without filtering
 * entries from the payload:
 *
 * - **Decoding:** each entry in the `features` array is parsed independently. If polymorphic
 *   dispatch cannot resolve an entry (unknown or missing `featureType`) or the typed
 *   deserialization otherwise throws, the entry is replaced with an [ErrorFeature] tagged with
 *   the offending `featureType` and origin `name` (when present), and parsing continues with the
 *   next entry.
 * - **Encoding:** each entry in the `features` list is encoded independently. If polymorphic
 *   encoding throws for a given entry, that entry is replaced with a disabled `null feature`
 *   JSON object describing the failure, and the rest of the list is still emitted.
 */
internal object FeatureControlSerializer : KSerializer<FeatureControl> {
    private const val FEATURES_KEY = "features"
    private const val FEATURE_TYPE_KEY = "featureType"
    private const val NAME_KEY = "name"

    private const val UNKNOWN = "unknown"
    private const val NOT_IMPLEMENTED_REASON = "Not Implemented Yet"

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): FeatureControl {
        // This cast throws ClassCastException for any non-JSON decoder, so this serializer only
        // works with a Json format.
        val jsonDecoder = decoder as JsonDecoder
        val root = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw SerializationException("Static-asset payload is not a JSON object")
        val featuresElement = root[FEATURES_KEY]
            ?: return FeatureControl()
        val featuresArray = featuresElement as? JsonArray
            ?: throw SerializationException("Static-asset payload has a non-array `$FEATURES_KEY` value")
        val features = featuresArray.map { entry ->
            try {
                jsonDecoder.json.decodeFromJsonElement(FeatureSerializer, entry)
            } catch (cause: Exception) {
                errorFeatureFrom(entry, cause)
            }
        }
        return FeatureControl(features)
    }

    override fun serialize(encoder: Encoder, value: FeatureControl) {
        val jsonEncoder = encoder as JsonEncoder
        val jsonArray = JsonArray(value.features.map { feature ->
            try {
                jsonEncoder.json.encodeToJsonElement(FeatureSerializer, feature)
            } catch (cause: Exception) {
                errorElementFor(feature, cause)
            }
        })

        // The written object holds only the features key, so any other root keys that were present
        // on input are not reproduced.
        jsonEncoder.encodeJsonElement(
            JsonObject(
                mapOf(FEATURES_KEY to jsonArray)
            )
        )
    }

    private fun errorElementFor(feature: Feature<out Feature.ConfigData>, cause: Exception): JsonObject = JsonObject(
        mapOf(
            FEATURE_TYPE_KEY to JsonPrimitive("null feature"),
            "description" to JsonPrimitive("Unable to encode ${feature.featureType}\nreason: ${cause.message}"),
            "id" to JsonPrimitive(feature.id),
            "enabled" to JsonPrimitive(false),
        )
    )

    private fun errorFeatureFrom(element: JsonElement, cause: Exception): ErrorFeature {
        val obj = element as? JsonObject
        val featureType = obj?.string(FEATURE_TYPE_KEY)
        val name = obj?.string(NAME_KEY)
        // An unknown type gives "Not Implemented Yet". Any other failure gives its message, or the
        // exception's simple class name when the message is null.
        val reason = when (cause) {
            is UnknownFeatureTypeException -> NOT_IMPLEMENTED_REASON
            else -> cause.message ?: cause::class.simpleName.orEmpty()
        }

        // For example, an entry {"featureType":"loki","name":"x"} failing with message "m" gives
        // the description "Unable to decode loki\nreason: m" and the name "x (error)". A
        // non-object entry gives "unknown" for both. The id is random on every decode, so it is
        // not stable across parses.
        return ErrorFeature(
            description = "Unable to decode ${featureType ?: UNKNOWN}\nreason: $reason",
            name = name?.let { "$it (error)" } ?: UNKNOWN,
            enabled = false,
            id = UUIDProvider.Defualt.random(),
        )
    }

    /**
     * Returns null when the key is missing, when the value is an array or object, or when it is
     * JSON null.
     */
    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)
        ?.contentOrNull

}
