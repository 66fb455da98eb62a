package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.toAnalyticsRiskLevel

/**
 * Builds the analytics attribute map for a hourly-chart bar-tap event.
 *
 * `isLocked` is always reported as `false`.
 *
 * @receiver The [HourBar] at [hourOffset].
 * @param hourOffset Bar offset in hours.
 * @return Map with keys: `hourOffset`, `riskLevel`, `isLocked`.
 */
fun HourBar.toBarTapAnalyticsAttributes(hourOffset: Int): Map<String, Any> =
    mapOf(
        "hourOffset" to hourOffset,
        "riskLevel" to risk.toAnalyticsRiskLevel(),
        "isLocked" to false,
    )
