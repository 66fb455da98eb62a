/*
 * Each get() call resolves the alert color feature, converts its config with
 * resolveNwsAlertColorConfig, logs one debug line and returns the converted config. The class
 * holds no state beyond its two dependencies, so every call reflects what the feature provider
 * answers at that moment.
 */
package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.NWSAlertColorTableFeatureKey
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Default [NWSAlertColorTableProvider] for `launch-main`. Looks up
 * [NWSAlertColorTableFeatureKey] at resolve time and converts the resolved
 * config into an [NWSAlertColorConfig].
 */
class MainNWSAlertColorTableProvider(
    private val featureProvider: FeatureProvider,
    private val logger: Logger,
) : NWSAlertColorTableProvider {
    override suspend fun get(): NWSAlertColorConfig {
        val resolved = featureProvider.featureNow(NWSAlertColorTableFeatureKey)
        val config = resolveNwsAlertColorConfig(resolved.config)
        // This is true whenever the converted config equals the default, which includes a config
        // with no fallback or no rules. It only feeds the log.
        val isDefault = config == NWSAlertColorConfig.default()
        logger.d(TAG, LoggingMetaTags.experiments) {
            "get() - isOn=${resolved.isOn}, source=${resolved.source}, isDefault=$isDefault, " +
                "resolved ruleCount=${config.table.rules.size}"
        }
        return config
    }

    companion object {
        private const val TAG = "MainNWSAlertColorTableProvider"
    }
}
