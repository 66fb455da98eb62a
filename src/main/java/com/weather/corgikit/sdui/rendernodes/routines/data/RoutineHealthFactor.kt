/*
 * Holds a routine's health level and message, both required, for Moshi JSON.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineHealthFactor(val level: String, val message: String)
