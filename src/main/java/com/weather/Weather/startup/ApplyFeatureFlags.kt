/*
 * Copies four ad flags from the feature flag config onto the job's Helios core service, each keyed
 * by a string matching its config property name.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig

private suspend fun applyFeatureFlags(config: FeatureFlagsConfig, job: HeliosAdsSdkStartupJob) {
    job.heliosCoreService.setFeature("isBatchFetchAdsEnabled", config.isBatchFetchAdsEnabled)
    job.heliosCoreService.setFeature("isSelmemexEnabled", config.isSelmemexEnabled)
    job.heliosCoreService.setFeature("isMediaFilterEnabled", config.isMediaFilterEnabled)
    job.heliosCoreService.setFeature("isPrefetchAdsEnabled", config.isPrefetchAdsEnabled)
}
