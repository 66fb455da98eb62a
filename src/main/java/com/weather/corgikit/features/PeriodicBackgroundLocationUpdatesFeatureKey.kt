package com.weather.corgikit.features

import com.weather.corgikit.features.config.BackgroundLocationUpdatesConfig
import kotlinx.serialization.KSerializer

/**
 * Gate and configuration for periodic background location updates
 * (`periodic_background_location_updates_android`).
 *
 * [defaultIsOn] = true: an absent record is treated as "enabled", not "off".
 */
object PeriodicBackgroundLocationUpdatesFeatureKey : FeatureKey<BackgroundLocationUpdatesConfig>() {
    override val name: String = "periodic_background_location_updates_android"
    override val serializer: KSerializer<BackgroundLocationUpdatesConfig> =
        BackgroundLocationUpdatesConfig.serializer()
    override val default: BackgroundLocationUpdatesConfig = BackgroundLocationUpdatesConfig()
    /**
     * Unlike the off-by-default keys, true here means that when no source has a record, background
     * updates resolve on with BackgroundLocationUpdatesConfig().
     */
    override val defaultIsOn: Boolean = true
}
