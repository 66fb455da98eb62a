/*
 * Defines five fixed categories: RAIN, SNOW, SLEET, FREEZING_RAIN and NONE.
 */
package com.weather.corgikit.sdui.rendernodes.routines

enum class PrecipCategory {
    RAIN,
    SNOW,
    SLEET,
    FREEZING_RAIN,
    NONE,
}
