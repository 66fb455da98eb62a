package com.weather.corgikit.sdui.designlib.videodriver

/**
 * Colour strings for [Badge.SmartLabel]'s backgroundColor and textColor, in the hex form that the
 * resource provider's colour parser reads.
 */
object WeatherSmartLabel {
    const val TYPHOON_ORANGE = "#F26B1D"
    const val PURE_WHITE = "#FFFFFF"
}
