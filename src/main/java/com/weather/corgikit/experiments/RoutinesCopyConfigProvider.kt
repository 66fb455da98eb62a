package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.corgikit.features.ResolvedFeature

fun interface RoutinesCopyConfigProvider {
    suspend fun get(): RoutinesCopyConfig?
}

/**
 * Returns the resolved routines copy config the UI consumes.
 *
 * When the flag is OFF or the resolved [RoutinesCopyConfig] has no tips,
 * returns `null` so callers fall back to baked-in defaults.
 */
internal fun resolveRoutinesCopyConfig(
    resolved: ResolvedFeature<RoutinesCopyConfig>
): RoutinesCopyConfig? {
    val config = resolved.config
    // An OFF flag returns null even when the config carries tips.
    if (!resolved.isOn) return null
    // An empty tips list is treated like no config, so callers use their defaults.
    return config.takeIf { it.tips.isNotEmpty() }
}
