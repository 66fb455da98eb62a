/*
 * Reads the Crashlytics feature configuration once at startup, logs it at debug level under
 * startup tags, and registers a Crashlytics log adapter whose per-level filter follows that
 * config. The features flow is awaited until a non-null map arrives, and a missing Crashlytics
 * entry becomes an empty result, so the default config is used in its place.
 */
package com.weather.Weather.startup

import com.weather.Weather.firebase.CrashlyticsLogAdapter
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.CrashlyticsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.util.logging.filters.MetaTagLogFilter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private fun defaultCrashlyticsConfig() = CrashlyticsFeature.Config()

suspend fun ServicesStartupJob.runCrashlyticsConfig() {
    // Resolve the Crashlytics feature, falling back to an empty result when it is missing
    val corefeedResultFlow = featuresRepository.features
        .filterNotNull()
        .map { featureMap ->
            (featureMap[CrashlyticsFeature::class.java] ?: FeaturesRepository.FeatureResult<CrashlyticsFeature, CrashlyticsFeature.Config>(null, false, false, null))
                as FeaturesRepository.FeatureResult<CrashlyticsFeature, CrashlyticsFeature.Config>
        }
        .distinctUntilChanged()

    // first() suspends until the first non-null feature map arrives and then stops collecting, so
    // later feature updates do not change the adapter registered here.
    val corefeedConfig = corefeedResultFlow.first().getConfigOrDefault { defaultCrashlyticsConfig() }
    // Log the resolved crashlytics feature configuration
    val logger = this.logger
    val startupTags = LoggingMetaTags.startup
    // The message is built only when at least one adapter's filter accepts debug output for these
    // tags; otherwise the string is never formatted.
    if (logger.adapters.any { it.filter.d("ServicesStartupJob", startupTags) }) {
        val message = "crashlytics config = $corefeedConfig"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("ServicesStartupJob", startupTags)) {
                adapter.d("ServicesStartupJob", startupTags.distinct(), message)
            }
        }
    }
    // Forward log levels enabled by the config to Crashlytics
    graphLogger += CrashlyticsLogAdapter(
        MetaTagLogFilter.create(
            corefeedConfig.v,
            corefeedConfig.d,
            corefeedConfig.i,
            corefeedConfig.w,
            corefeedConfig.e,
        )
    )
}
