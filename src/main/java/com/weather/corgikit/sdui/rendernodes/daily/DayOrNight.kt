/*
 * Three-way tag for day, night, or an undetermined UNKNOWN state.
 */
package com.weather.corgikit.sdui.rendernodes.daily

enum class DayOrNight {
    DAY, NIGHT, UNKNOWN
}
