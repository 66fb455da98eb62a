/*
 * Turns on mParticle location tracking using the provider, minimum update time and minimum update
 * distance from the analytics config, then records on the service that tracking is initialized.
 */
package com.weather.corgikit.analytics.analytics.service

import android.annotation.SuppressLint
import com.weather.corgikit.features.config.AnalyticsConfig

/**
 * Applies the mParticle location tracking configuration from [analyticsFeatureConfig]
 * and marks location tracking as initialized.
 */
internal class LocationTrackingEnabler(
    private val analyticsFeatureConfig: AnalyticsConfig,
    private val service: MParticleAnalyticsService
) {
    @SuppressLint("MissingPermission")
    fun enable() {
        service.client.enableLocationTracking(
            analyticsFeatureConfig.mPLocationProvider,
            analyticsFeatureConfig.mPLocationMinUpdateTimeMs,
            analyticsFeatureConfig.mPLocationMinUpdateDistanceM
        )
        // The flag is set only after the enable call returns without throwing.
        service.ismParticleLocationTrackingInitialized = true
    }
}
