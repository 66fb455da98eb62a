/*
 * Groups four optional health factors for a routine, each defaulting to null when its JSON key is
 * absent.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineHealthFactors(
    val pollen: RoutineHealthFactor? = null,
    val airQuality: RoutineHealthFactor? = null,
    val uvIndex: RoutineHealthFactor? = null,
    val pavementTemperature: RoutineHealthFactor? = null,
)
