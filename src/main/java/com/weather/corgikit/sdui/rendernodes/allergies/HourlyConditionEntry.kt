package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * Condition data class for one hour.
 *
 * [iconCode] is the condition icon code.
 * [text] is the condition display string.
 */
data class HourlyConditionEntry(
    val hour: java.time.LocalDateTime,
    val iconCode: Int?,
    val text: String?,
)
