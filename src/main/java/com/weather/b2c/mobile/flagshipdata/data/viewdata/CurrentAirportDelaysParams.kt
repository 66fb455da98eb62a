package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Parameters for current airport delays request.
 *
 * @property icaoCodes The ICAO airport codes.
 */
@Serializable
data class CurrentAirportDelaysParams(
    val icaoCodes: List<String?>? = null
)
