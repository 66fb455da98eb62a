/*
 * Reports whether Firebase performance monitoring is turned on, as read from the feature flags
 * configuration.
 */
package com.weather.corgikit.di

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import kotlinx.coroutines.flow.firstOrNull

internal class FirebasePerformanceMonitorEnabledLookup(
    private val featureFlags: FeatureFlagsRepository,
) {
    /**
     * Only the first emitted config is read; if the flow completes empty, the result is false.
     */
    suspend operator fun invoke(): Boolean =
        featureFlags.config.firstOrNull()?.isFirebasePerformanceMonitorEnabled ?: false
}
