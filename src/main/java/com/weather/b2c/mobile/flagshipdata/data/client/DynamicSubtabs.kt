/*
 * Converts a DynamicSubtabsViewData transport object into a serializable DynamicSubtabs client
 * model by copying its raw ui and data JSON unchanged.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.DynamicSubtabsViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Subtab node whose UI and data are held as raw JSON.
 */
@Serializable
data class DynamicSubtabs(
    val ui: JsonElement?,
    val data: JsonElement?,
) : WeatherClientData {
    companion object {
        /**
         * Never fails validation: both fields are nullable, so a transport with null ui or data
         * still yields Available.
         */
        internal fun from(transport: DynamicSubtabsViewData): DataState<DynamicSubtabs> =
            DataState.Available(
                DynamicSubtabs(
                    ui = transport.ui,
                    data = transport.data,
                )
            )
    }
}
