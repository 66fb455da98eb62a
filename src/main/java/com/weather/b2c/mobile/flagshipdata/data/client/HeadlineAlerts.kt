/*
 * Holds decoded headline alerts as a serializable client model, built from view data and always
 * reported as available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HeadlineAlertsViewData
import com.weather.weatherkit.data.client.Alerts
import kotlinx.serialization.Serializable

@Serializable
public data class HeadlineAlerts(
    val alerts: List<Alerts.Alert>
) : WeatherClientData {

    companion object {
        internal fun from(
            transport: HeadlineAlertsViewData
        ): DataState<HeadlineAlerts> {
            // A null list gives an empty result; null entries and null decode results are skipped.
            val decoded = transport.alerts.orEmpty().mapNotNull { alert ->
                alert?.let { decodeHighestCurrentAlert(it) }
            }

            return DataState.Available(HeadlineAlerts(alerts = decoded))
        }
    }
}
