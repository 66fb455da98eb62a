package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * An ISO-8601 instant range, truncated to whole seconds, passed to AeroAPI's start/end query params.
 */
internal data class AeroApiStatusWindow(val start: String, val end: String)
