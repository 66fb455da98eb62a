package com.weather.corgikit.features

import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.corgikit.features.config.bundledRoutinesCopyConfig
import kotlinx.serialization.KSerializer

/**
 * Feature flag key for routines copy config, defaulting to the bundled config
 */
object RoutinesCopyConfigFeatureKey : FeatureKey<RoutinesCopyConfig>() {
    override val name: String = "routines-copy-config"
    override val serializer: KSerializer<RoutinesCopyConfig> = RoutinesCopyConfig.serializer()
    /**
     * Loaded once, when this object is first accessed, and used whenever no source provides the
     * config.
     */
    override val default: RoutinesCopyConfig = bundledRoutinesCopyConfig
    /**
     * Defaults to on, so the bundled copy applies without any remote flag.
     */
    override val defaultIsOn: Boolean = true
}
