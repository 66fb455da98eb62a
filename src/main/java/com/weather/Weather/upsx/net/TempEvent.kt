/*
 * Serializable temperature range event; toTemp copies the active flag, max and min, in that order,
 * into a Temp.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class TempEvent(
    val isActive: Boolean,
    val maxTemp: Int,
    val minTemp: Int,
) : Serializable {
    fun toTemp() = Temp(isActive, maxTemp, minTemp)
}
