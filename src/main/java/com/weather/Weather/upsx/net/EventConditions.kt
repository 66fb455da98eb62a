/*
 * Holds optional precipitation, temperature and wind criteria for an alert.
 */
package com.weather.Weather.upsx.net

import java.io.Serializable

data class EventConditions(
    val precip: PrecipEvent?,
    val temp: TempEvent?,
    val wind: WindEvent?
): Serializable {

    /**
     * Converts each present criterion, and a null criterion stays null in the resulting
     * Conditions.
     */
    fun toConditions(): Conditions {
        return Conditions(
                precip = precip?.toPrecip(),
                temp = temp?.toTemp(),
                wind = wind?.toWind()
        )
    }
}
