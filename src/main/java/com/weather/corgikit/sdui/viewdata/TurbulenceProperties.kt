/*
 * Holds optional turbulence fields: filed altitude in feet, UTC departure and arrival strings,
 * status, timestamps and indices.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurbulenceProperties(
    val filedAltitudeFt: Int?,
    val departureTimeUtc: String?,
    val arrivalTimeUtc: String?,
    val status: String?,
    val timestamps: List<String>?,
    val turbulenceIndices: List<Int>?
)
