/*
 * Immutable value holder that pairs a day-or-night insight's text with optional ad parameters.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.helios.AdParameters
import com.weather.helios.utils.DayNightTextMode

/**
 * The text mode falls back to DARK when callers omit it, and adParameters may be null.
 */
data class DailyAdInsightData(
    val dayOrNight: DayOrNight,
    val boldText: String,
    val insightText : String,
    val adParameters: AdParameters?,
    val textMode : DayNightTextMode.TextMode = DayNightTextMode.TextMode.DARK
)
