/*
 * Turns a list of alert view-data entries into a serializable AlertDetails wrapped in DataState.
 * Alert.fromEntry checks each entry on its own, then AlertDetails.from gathers the results and
 * returns early on the first entry that is not Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class AlertDetails(
    public val alerts: List<Alert>,
) : WeatherClientData {
    @Serializable
    public data class Alert(
        public val alertIconTreatment: String?,
        public val navbarAlertTreatment: String?,
        public val ctaAlertTreatment: String?,
        public val detailKey: String?,
        public val displayRank: Int?,
        public val details: JsonElement,
    ) {
        internal companion object {
            /**
             * An entry passes only when details is non-null; the other fields are copied as given,
             * nulls included.
             */
            internal fun fromEntry(transport: AlertDetailsViewData): DataState<Alert> {
                return transport.details
                    ?.let {
                        DataState.Available(
                            value = Alert(
                                alertIconTreatment = transport.alertIconTreatment,
                                navbarAlertTreatment = transport.navbarAlertTreatment,
                                ctaAlertTreatment = transport.ctaAlertTreatment,
                                detailKey = transport.detailKey,
                                displayRank = transport.displayRank,
                                details = it,
                            )
                        )
                    }
                    ?: DataState.ValidationFailed("details", "required field is null")
            }
        }
    }

    internal companion object {
        /**
         * An empty input list gives Available with an empty alerts list.
         */
        internal fun from(transport: List<AlertDetailsViewData>): DataState<AlertDetails> {
            return transport
                .map { Alert.fromEntry(it) }
                .map {
                    when (it) {
                        is DataState.Available -> it.value
                        is DataState.ValidationFailed -> return it
                        else -> return DataState.ValidationFailed("alerts", "unexpected state")
                    }
                }
                .let { DataState.Available(AlertDetails(it)) }
        }
    }
}
