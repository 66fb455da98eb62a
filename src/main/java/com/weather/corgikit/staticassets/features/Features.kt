/*
 * Builds a Moshi factory that turns Feature JSON into a concrete subtype, chosen by the string
 * found under the featureType key. Each withSubtype call pairs one class with one label. Objects
 * whose label matches none of the registered ones are handed to ErrorFeatureAdapter instead of
 * failing the whole read. When a value is written, the label paired with its class is written
 * under featureType, so a class registered here round-trips under the same label.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Labels are matched as exact, case-sensitive strings and follow no single naming style
 * (camelCase, PascalCase, and even "null feature" with a space), so a new entry must copy the
 * label exactly as the JSON sends it. Moshi rejects a repeated label when the chain is built. A
 * misspelled label does not fail loudly, because such objects silently fall back to
 * ErrorFeatureAdapter.
 */
fun featuresAdapterFactory(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(Feature::class.java, "featureType")
    .withSubtype(SourcesFeature::class.java, "featureSources")
    .withSubtype(PageRedirects::class.java, "pageRedirects")
    .withSubtype(FirebasePerf::class.java, "firebasePerf")
    .withSubtype(SduiFeatureFilter::class.java, "sduiFeatureFilter")
    .withSubtype(SduiKitPrefetchFeature::class.java, "sduiKitPrefetch")
    .withSubtype(CacheControlFeature::class.java, "cacheControl")
    .withSubtype(CrashlyticsFeature::class.java, "crashlytics")
    .withSubtype(LokiFeature::class.java, "loki")
    .withSubtype(ApplicationStates::class.java, "applicationStates")
    .withSubtype(PrivacyScreensFeature::class.java, "privacyScreens")
    .withSubtype(PremiumSubsUrlFeature::class.java, "premiumSubsUrl")
    .withSubtype(OnGoingNotificationCtasFeature::class.java, "ongoingNotificationCtas")
    .withSubtype(DeepLinkMappingsFeature::class.java, "deepLinkMappings")
    .withSubtype(RevCatPaywallRoutingFeature::class.java, "revCatPaywallRouting")
    .withSubtype(SubTabsFilter::class.java, "subtabsFilter")
    .withSubtype(RichTextFeature::class.java, "richText")
    .withSubtype(ActionsFeature::class.java, "actionsFeatures")
    .withSubtype(InterruptiveMessagesFeature::class.java, "interruptiveMessagesFeature")
    .withSubtype(SegmentsFeature::class.java, "segments")
    .withSubtype(WeatherComponentsFeature::class.java, "weatherComponents")
    .withSubtype(NotificationsFeature::class.java, "notifications")
    .withSubtype(TranslationsNamespacesFeature::class.java, "translationsNamespaces")
    .withSubtype(SupportedLanguagesFeature::class.java, "supportedLanguages")
    .withSubtype(Airports::class.java, "airports")
    .withSubtype(SubscriptionsFeature::class.java, "subscriptions")
    .withSubtype(RadarFeature::class.java, "radar")
    .withSubtype(RadarMockLayersFeature::class.java, "radarMockLayer")
    .withSubtype(ContextParamsFilterFeature::class.java, "contextParamsFilter")
    .withSubtype(NullFeature::class.java, "null feature")
    .withSubtype(ErrorFeature::class.java, "errorFeature")
    .withSubtype(TabsFilterFeature::class.java, "tabsFilter")
    .withSubtype(PageKeysFeature::class.java, "PageKeysFeature")
    .withSubtype(AnalyticsFeature::class.java, "AnalyticsFeature")
    .withSubtype(SkeletonsFeature::class.java, "SkeletonsFeature")
    .withSubtype(FeatureFlags::class.java, "featureFlags")
    .withSubtype(UpsxSocialLoginErrorMessagesFeature::class.java, "UpsxSocialLoginErrorMessagesFeature")
    .withSubtype(SubscriptionOfferMessageFeature::class.java, "SubscriptionOfferMessageFeature")
    .withSubtype(NewRelicFeature::class.java, "NewRelicFeature")
    .withSubtype(
        NewRelicTargetedUserLogCollectionFeature::class.java,
        "NewRelicTargetedUserLogCollectionFeature"
    )
    .withSubtype(
        PeriodicBackgroundLocationUpdatesFeature::class.java,
        "PeriodicBackgroundLocationUpdatesFeature"
    )
    .withSubtype(
        UpsxExceptionIgnoreForcedLogoutListFeature::class.java,
        "UpsxExceptionIgnoreForcedLogoutListFeature"
    )
    .withSubtype(RestrictedCountriesFeature::class.java, "RestrictedCountriesFeature")
    .withSubtype(DeepLinkGateFeature::class.java, "deepLinkGate")
    .withSubtype(ViewDataParamGateFeature::class.java, "ViewDataParamGateFeature")
    .withFallbackJsonAdapter(ErrorFeatureAdapter())
