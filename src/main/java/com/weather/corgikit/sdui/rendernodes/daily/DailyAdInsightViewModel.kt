/*
 * Adds an internal extension that reports whether a DayOrNight value equals DAY.
 */
package com.weather.corgikit.sdui.rendernodes.daily

/**
 * Any value other than DAY returns false.
 */
internal fun DayOrNight.isDay() = this == DayOrNight.DAY
