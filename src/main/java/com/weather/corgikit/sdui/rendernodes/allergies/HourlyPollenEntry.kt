package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk

/**
 * Immutable data class for pollen bar-chart entry.
 *
 * Domain logic only — no Compose types.
 *
 * @property hour Start-of-hour anchor.
 * @property risk The [Risk] level for this hour.
 */
data class HourlyPollenEntry(
    val hour: java.time.LocalDateTime,
    val risk: Risk,
    val count: Int?,
)
