/*
 * Section limits: at most ten routines, plus 24-hour and 15-minute spans in milliseconds.
 */
package com.weather.corgikit.sdui.rendernodes.routines

private const val MAX_ROUTINES_IN_SECTION = 10
private const val TWENTY_FOUR_HOURS_MILLIS = 24 * 60 * 60 * 1000L
const val REFRESH_INTERVAL_MILLIS = 15 * 60 * 1000L
