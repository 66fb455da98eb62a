/*
 * Fetches insights for the ongoing notification through fetchOneViaSduiKit, passing the insights
 * data type and a selector for its state. The result comes back as a nullable Insights.
 */
package com.weather.corgikit.notifications.ongoing

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.Insights

/**
 * Reads only the insights state from the model; it is paired with WeatherDataType.Insights below.
 */
private fun selectInsights(dataModel: WeatherDataModel): DataState<Insights> =
    dataModel.insights

internal suspend fun OngoingNotificationExecuter.fetchInsights(
    sdk: Weather,
    neutralizeOverrides: (WeatherParams) -> WeatherParams,
    isFirstActivation: Boolean
): Insights? = fetchOneViaSduiKit(
    sdk = sdk,
    type = WeatherDataType.Insights,
    neutralizeOverrides = neutralizeOverrides,
    isFirstActivation = isFirstActivation,
    selectState = ::selectInsights
)
