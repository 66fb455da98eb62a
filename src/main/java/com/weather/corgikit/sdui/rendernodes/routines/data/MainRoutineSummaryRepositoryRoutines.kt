package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.context.ViewDataParam
import kotlinx.coroutines.flow.first

/**
 * Fetches the Routines weather model with geo, activity, timing, unit and language overrides from [params].
 */
internal suspend fun fetchRoutinesModel(
    weather: Weather,
    params: Map<ViewDataParam, Any>,
): WeatherDataModel =
    weather.fetchOf(
        type = WeatherDataType.Routines,
        sources = mapOf(WeatherDataType.Routines to WeatherSource.SUN),
        params = { p -> applyRoutineParams(params, p) },
    ).first { it is WeatherDataModel.RoutineDataModel }

/**
 * Applies geo, activity, timing, unit and language overrides from [params] onto [p].
 */
private fun applyRoutineParams(
    params: Map<ViewDataParam, Any>,
    p: WeatherParams,
): WeatherParams =
    p.copy(
        geoCode = params[ViewDataParam.GeoCode]?.toString(),
        units = params[ViewDataParam.Units]?.toString() ?: p.units,
        language = params[ViewDataParam.Language]?.toString() ?: p.language,
        activity = params[ViewDataParam.Activity]?.toString(),
        startsOn = params[ViewDataParam.StartsOn]?.toString(),
        durationMin = params[ViewDataParam.DurationMin]?.toString(),
    )
