/*
 * Holds three optional identifier strings, each null unless supplied.
 */
package com.weather.helios.module.weatherfx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AaIds(
    val GAM: String? = null,
    val ID5: String? = null,
    val Comscore: String? = null
)
