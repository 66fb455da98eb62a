package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.context.ViewDataParam
import kotlinx.coroutines.flow.first

/**
 * Fetches a pollen model with geo and language overrides from [params].
 */
internal suspend fun fetchPollenModel(
    weather: Weather,
    type: WeatherDataType,
    params: Map<ViewDataParam, Any?>,
    predicate: (Any?) -> Boolean,
): Any? =
    weather.fetchOf(
        type = type,
        sources = mapOf(type to WeatherSource.SUN),
        params = { p -> applyPollenParams(params, p) },
    ).first { predicate(it) }

/**
 * Applies geo and language overrides to pollen weather params.
 */
private fun applyPollenParams(
    params: Map<ViewDataParam, Any?>,
    p: WeatherParams,
): WeatherParams =
    p.copy(
        geoCode = params[ViewDataParam.GeoCode]?.toString(),
        language = params[ViewDataParam.Language]?.toString() ?: p.language,
    )
