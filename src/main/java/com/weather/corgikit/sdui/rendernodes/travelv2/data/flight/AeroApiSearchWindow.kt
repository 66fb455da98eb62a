package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * An ISO date range passed to AeroAPI's start/end params.
 * Unlike [AeroApiStatusWindow], this carries plain "yyyy-MM-dd" dates rather than instants.
 */
internal data class AeroApiSearchWindow(val start: String, val end: String)
