/*
 * Turns severe-alert view data into a serializable list of levels, wrapped as always-available
 * state.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SevereAlertsViewData
import kotlinx.serialization.Serializable

@Serializable
data class SevereAlerts(
    val levels: List<Level>
) : WeatherClientData {
    @Serializable
    data class Level(
        val placeId: String?,
        val geocode: String?,
        val severityLevel: String
    )

    companion object {
        internal fun from(transport: List<SevereAlertsViewData>): DataState<SevereAlerts> = DataState.Available(
            SevereAlerts(levels = transport.mapNotNull {
                // Entries with a null or blank severity are dropped, so an empty or all-blank
                // input still yields Available with no levels.
                it.severityLevel?.takeIf { x -> x.isNotBlank() }?.let { severityLevel ->
                    Level(it.placeId, it.geocode, severityLevel)
                }
            })
        )
    }
}
