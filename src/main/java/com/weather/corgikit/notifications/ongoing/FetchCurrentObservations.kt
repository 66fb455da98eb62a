/*
 * Fetches current observations for the ongoing notification by passing the SDK, the override
 * neutralizer and the first-activation flag to fetchOneViaSduiKit, together with the matching data
 * type and selector.
 */
package com.weather.corgikit.notifications.ongoing

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations

/**
 * Picks the current-observations state out of a combined data model; it is paired with
 * WeatherDataType.CurrentObservations below.
 */
private fun selectCurrentObservations(dataModel: WeatherDataModel): DataState<CurrentObservations> =
    dataModel.currentObservations

internal suspend fun OngoingNotificationExecuter.fetchCurrentObservations(
    sdk: Weather,
    neutralizeOverrides: (WeatherParams) -> WeatherParams,
    isFirstActivation: Boolean
): CurrentObservations? = fetchOneViaSduiKit(
    sdk = sdk,
    type = WeatherDataType.CurrentObservations,
    neutralizeOverrides = neutralizeOverrides,
    isFirstActivation = isFirstActivation,
    selectState = ::selectCurrentObservations
)
