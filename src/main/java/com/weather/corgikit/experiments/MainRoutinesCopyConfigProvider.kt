/*
 * Each get() call resolves the routines copy feature through the feature provider, passes the
 * whole resolved feature to resolveRoutinesCopyConfig, logs the outcome and returns the config,
 * which may be null. The class keeps no state beyond its two dependencies.
 */
package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.RoutinesCopyConfigFeatureKey
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Default [RoutinesCopyConfigProvider] for `launch-main`.
 *
 * Looks up [RoutinesCopyConfigFeatureKey] fresh via [featureProvider] on every read
 * and returns the resolved [RoutinesCopyConfig], or `null`.
 */
class MainRoutinesCopyConfigProvider(
    private val featureProvider: FeatureProvider,
    private val logger: Logger,
) : RoutinesCopyConfigProvider {
    override suspend fun get(): RoutinesCopyConfig? {
        val resolved = featureProvider.featureNow(RoutinesCopyConfigFeatureKey)
        // The whole resolved feature is passed here, not just its config, so the resolver can see
        // the feature's state as well. A null result is returned unchanged and is logged as
        // loaded=false.
        val config = resolveRoutinesCopyConfig(resolved)
        // Because of the safe-call chain, tipCategories logs null rather than zero when no config
        // was loaded.
        logger.d(TAG, LoggingMetaTags.experiments) {
            "get() - isOn=${resolved.isOn}, source=${resolved.source}, loaded=${config != null}, " +
                "tipCategories=${config?.tips?.size}"
        }
        return config
    }

    companion object {
        private const val TAG = "MainRoutinesCopyConfigProvider"
    }
}
