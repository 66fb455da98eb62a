/*
 * Pairs each precipitation kind with a name string; MIX uses "precip", not "mix".
 */
package com.weather.Weather.rain

enum class PrecipType(private val v3SunName: String) {
    RAIN("rain"),
    MIX("precip"),
    SNOW("snow");

    fun getV3SunName():String {
       return v3SunName
    }
}
