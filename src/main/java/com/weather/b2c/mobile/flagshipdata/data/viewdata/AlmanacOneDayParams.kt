/*
 * Serializable almanac parameters; every field defaults to null, and the list entries may also be
 * null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class AlmanacOneDayParams(
    val icaoCodes: List<String?>? = null,
    val selectedDates: List<String?>? = null,
    val units: String? = null
)
