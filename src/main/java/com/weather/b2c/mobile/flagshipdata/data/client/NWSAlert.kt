/*
 * Converts NWS alert view data into a serializable domain value that implements WeatherClientData.
 * The companion's from is the entry point. It copies the three treatment strings, replacing null
 * with an empty string, and passes the raw highestCurrentAlert element to
 * decodeHighestCurrentAlert, whose null result leaves that field empty.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.NWSAlertViewData
import com.weather.weatherkit.data.client.Alerts
import kotlinx.serialization.Serializable

/**
 * Domain representation of the NWS alert data: the three alert display treatments and the single
 * highest current alert.
 */
@Serializable
public data class NWSAlert(
    val alertIconTreatment: String,
    val navbarAlertTreatment: String,
    val ctaAlertTreatment: String,
    /** The single highest current NWS alert, or null when none is delivered or it cannot be decoded. */
    val highestCurrentAlert: Alerts.Alert?,
) : WeatherClientData {
    /**
     * from is internal, so only code in this module maps view data through it.
     */
    public companion object {
        /**
         * Maps the wire [NWSAlertViewData] transport to the domain [NWSAlert]. Always returns
         * [DataState.Available]: the three display-treatment strings default to `""` when absent, and an
         * absent or undecodable `highestCurrentAlert` maps to null.
         */
        internal fun from(transport: NWSAlertViewData): DataState<NWSAlert> {
            // decodeHighestCurrentAlert returns null for a malformed or keyless payload instead of
            // throwing SerializationException, so one bad alert never discards the treatment
            // strings.
            val alert = NWSAlert(
                alertIconTreatment = transport.alertIconTreatment.orEmpty(),
                navbarAlertTreatment = transport.navbarAlertTreatment.orEmpty(),
                ctaAlertTreatment = transport.ctaAlertTreatment.orEmpty(),
                highestCurrentAlert = transport.highestCurrentAlert?.let(::decodeHighestCurrentAlert),
            )
            // Callers can rely on the treatment strings being non-null here, and an empty string
            // means the transport omitted that treatment.
            return DataState.Available(alert)
        }
    }
}
