package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.toAnalyticsRiskLevel

/**
 * Builds the analytics attribute map for a hourly-chart bar-tap event.
 *
 * `isLocked` is always reported as `false`.
 *
 * @receiver The [HourBar] at [hourOffset].
 * @param hourOffset Bar offset in hours.
 * @return Map with keys: `hourOffset`, `riskLevel` (left out for an unknown risk), `isLocked`.
 */
fun HourBar.toBarTapAnalyticsAttributes(hourOffset: Int): Map<String, Any> =
    listOfNotNull(
        "hourOffset" to hourOffset,
        risk.toAnalyticsRiskLevel()?.let { "riskLevel" to it },
        "isLocked" to false,
    ).toMap()
