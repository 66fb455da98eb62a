/*
 * Chooses a concrete deserializer for each feature object by reading its featureType string and
 * looking it up in a fixed table. JsonContentPolymorphicSerializer then decodes the whole object
 * with the chosen serializer, including the featureType key itself. When the lookup finds nothing,
 * it throws UnknownFeatureTypeException, which FeatureControlSerializer catches per entry. The
 * table is consulted only when decoding.
 */
package com.weather.corgikit.staticassets.serialization

import com.weather.corgikit.staticassets.features.ActionsFeature
import com.weather.corgikit.staticassets.features.BaseFeature
import com.weather.corgikit.staticassets.features.DeepLinkGateFeature
import com.weather.corgikit.staticassets.features.ErrorFeature
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.Feature.ConfigData
import com.weather.corgikit.staticassets.features.FeatureFlags
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature
import com.weather.corgikit.staticassets.features.LokiFeature
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.staticassets.features.NullFeature
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature
import com.weather.corgikit.staticassets.features.PremiumSubsUrlFeature
import com.weather.corgikit.staticassets.features.RadarFeature
import com.weather.corgikit.staticassets.features.RadarMockLayersFeature
import com.weather.corgikit.staticassets.features.RestrictedCountriesFeature
import com.weather.corgikit.staticassets.features.RevCatPaywallRoutingFeature
import com.weather.corgikit.staticassets.features.RichTextFeature
import com.weather.corgikit.staticassets.features.SduiFeatureFilter
import com.weather.corgikit.staticassets.features.SegmentsFeature
import com.weather.corgikit.staticassets.features.SkeletonsFeature
import com.weather.corgikit.staticassets.features.SourcesFeature
import com.weather.corgikit.staticassets.features.SubscriptionOfferMessageFeature
import com.weather.corgikit.staticassets.features.SubscriptionsFeature
import com.weather.corgikit.staticassets.features.SupportedLanguagesFeature
import com.weather.corgikit.staticassets.features.TranslationsNamespacesFeature
import com.weather.corgikit.staticassets.features.UpsxExceptionIgnoreForcedLogoutListFeature
import com.weather.corgikit.staticassets.features.UpsxSocialLoginErrorMessagesFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlin.reflect.KClass

/**
 * The base class of the hierarchy with its star-projected configuration, as the serializer's
 * type parameter names it.
 */
@Suppress("UNCHECKED_CAST")
private fun baseClass(): KClass<Feature<out ConfigData>> = Feature::class as KClass<Feature<out ConfigData>>

/**
 * Polymorphic dispatch on `featureType` for the [Feature] hierarchy.
 */
internal object FeatureSerializer : JsonContentPolymorphicSerializer<Feature<out ConfigData>>(Feature::class as kotlin.reflect.KClass<Feature<out ConfigData>>) {

    /**
     * This key must match the one FeatureControlSerializer reads when it tags error entries.
     */
    private const val FEATURE_TYPE_KEY = "featureType"

    /**
     * Lookups are exact and case-sensitive, and the keys mix casings and one contains a space, so
     * payload values must match them character for character. A Feature subtype missing from this
     * table can never be decoded. Its entries always surface as not-implemented errors.
     */
    private val serializers: Map<String, DeserializationStrategy<Feature<out ConfigData>>> = mapOf(
        "actionsFeatures" to ActionsFeature.serializer(),
        "baseFeature" to BaseFeature.serializer(),
        "deepLinkGate" to DeepLinkGateFeature.serializer(),
        "errorFeature" to ErrorFeature.serializer(),
        "featureFlags" to FeatureFlags.serializer(),
        "interruptiveMessagesFeature" to InterruptiveMessagesFeature.serializer(),
        "loki" to LokiFeature.serializer(),
        "notifications" to NotificationsFeature.serializer(),
        "null feature" to NullFeature.serializer(),
        "ongoingNotificationCtas" to OnGoingNotificationCtasFeature.serializer(),
        "premiumSubsUrl" to PremiumSubsUrlFeature.serializer(),
        "radarMockLayer" to RadarMockLayersFeature.serializer(),
        RadarFeature.TYPE to RadarFeature.serializer(),
        "RestrictedCountriesFeature" to RestrictedCountriesFeature.serializer(),
        "richText" to RichTextFeature.serializer(),
        "revCatPaywallRouting" to RevCatPaywallRoutingFeature.serializer(),
        "sduiFeatureFilter" to SduiFeatureFilter.serializer(),
        "segments" to SegmentsFeature.serializer(),
        "SkeletonsFeature" to SkeletonsFeature.serializer(),
        "featureSources" to SourcesFeature.serializer(),
        "SubscriptionOfferMessageFeature" to SubscriptionOfferMessageFeature.serializer(),
        "subscriptions" to SubscriptionsFeature.serializer(),
        "supportedLanguages" to SupportedLanguagesFeature.serializer(),
        "translationsNamespaces" to TranslationsNamespacesFeature.serializer(),
        "UpsxExceptionIgnoreForcedLogoutListFeature" to UpsxExceptionIgnoreForcedLogoutListFeature.serializer(),
        "UpsxSocialLoginErrorMessagesFeature" to UpsxSocialLoginErrorMessagesFeature.serializer(),
    )

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Feature<out ConfigData>> {
        // The chain yields null when the element is not an object, the key is absent, or the value
        // is not a primitive. A JSON null also gives null, because contentOrNull returns null for
        // it.
        val featureType = (element as? JsonObject)
            ?.get(FEATURE_TYPE_KEY)
            ?.let { it as? JsonPrimitive }
            ?.contentOrNull

        // A null featureType finds no entry, since the map has no null key, so it throws with
        // featureType null. A value such as "Loki" also throws, because "loki" differs in case.
        return serializers[featureType] ?: throw UnknownFeatureTypeException(featureType)
    }

}
