/*
 * Optional airport trip summary fields, with a check for whether any field carries content.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import com.weather.corgikit.sdui.rendernodes.travel.shared.FlightRisk

data class AirportItem(
    val iataCode: String?,
    val date: String?,
    val risk: FlightRisk?,
    val countdown: String?,
) {
    /**
     * Empty strings count as unset, the same as null.
     */
    fun hasValues(): Boolean =
        !iataCode.isNullOrEmpty() ||
            !date.isNullOrEmpty() ||
            risk != null ||
            !countdown.isNullOrEmpty()
}
