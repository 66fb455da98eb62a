package com.weather.corgikit.notifications.ongoing

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import kotlinx.coroutines.flow.first

// Fetches a single data type from SUN and waits for the first settled (not loading, not "not requested") state.
internal suspend fun <T> Weather.attemptFetchOneViaSduiKit(
    type: WeatherDataType,
    isFirstActivation: Boolean,
    neutralizeOverrides: (WeatherParams) -> WeatherParams,
    selectState: (WeatherDataModel) -> DataState<T>
): DataState<T> =
    fetch(
        dataTypes = listOf(type),
        sources = mapOf(type to WeatherSource.SUN),
        cache = if (isFirstActivation) com.weather.weatherkit.Weather.CachePolicy.Skip else com.weather.weatherkit.Weather.CachePolicy.Default,
        freshness = com.weather.weatherkit.Weather.SunFreshness.RequireFresh,
        overrides = neutralizeOverrides
    ).first { dataModel ->
        selectState(dataModel) !is DataState.Loading &&
            selectState(dataModel) !is DataState.NotRequested
    }.let(selectState)
