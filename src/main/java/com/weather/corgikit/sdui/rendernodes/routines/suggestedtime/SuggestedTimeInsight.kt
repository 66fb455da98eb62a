/*
 * Holds an insight case plus optional activity, time and day labels.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

data class SuggestedTimeInsight(
    val case: SuggestedTimeInsightCase,
    val activityKey: String?,
    val timeLabel: String?,
    val dayName: String? = null,
)
