package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk

/**
 * Per-bar data class.
 *
 * [hour] is the timestamp of the bar.
 * [risk] is the mapped [Risk] for this hour.
 * [count] is the numeric pollen count (nullable when missing).
 * [conditionIcon] is the condition icon code, nullable.
 * [conditionText] is the condition text, nullable.
 * [heightFraction] is the bar's height fraction.
 * [isNow] is true for the bar of the current hour.
 * [dayOfWeekLabel] is the day label shown for the bar, nullable.
 * [locked] is true when the bar is in the locked zone.
 * [missing] is true when the bar has no data.
 */
data class HourBar(
    val hour: java.time.LocalDateTime,
    val risk: Risk,
    val count: Int?,
    val conditionIcon: Int?,
    val conditionText: String?,
    val heightFraction: Float,
    val isNow: Boolean,
    val dayOfWeekLabel: String?,
    val locked: Boolean,
    val missing: Boolean,
)
