/*
 * Fetches the NWS alert for the ongoing notification through fetchOneViaSduiKit, passing the
 * NWSAlert data type and a selector for its state. The result comes back as a nullable NWSAlert.
 */
package com.weather.corgikit.notifications.ongoing

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert

/**
 * Reads only the NWS alert state from the model; it is paired with WeatherDataType.NWSAlert below.
 */
private fun selectNwsAlert(dataModel: WeatherDataModel): DataState<NWSAlert> =
    dataModel.nwsAlert

internal suspend fun OngoingNotificationExecuter.fetchNwsAlert(
    sdk: Weather,
    neutralizeOverrides: (WeatherParams) -> WeatherParams,
    isFirstActivation: Boolean
): NWSAlert? = fetchOneViaSduiKit(
    sdk = sdk,
    type = WeatherDataType.NWSAlert,
    neutralizeOverrides = neutralizeOverrides,
    isFirstActivation = isFirstActivation,
    selectState = ::selectNwsAlert
)
