package com.weather.helios.module.weatherfx

import retrofit2.Response

/**
 * Fetches the Xtriggers from the server and returns a Retrofit Response.
 * @param xTriggersKeys the keys to fetch
 * @return Response<[WeatherFxV2Xtriggers]> the response
 */
internal suspend fun WeatherFx.fetchXtriggers(
    xTriggersKeys: String
): Response<WeatherFxV2Xtriggers> {
    // Throws ClassCastException unless retrofit implements WeatherFxV2ApiService; the key is sent
    // as "apikey <apiKey>".
    return (retrofit as WeatherFxV2ApiService).getXtriggers(
        authorization = "apikey $apiKey",
        accountId = accountId,
        segmentId = segmentId,
        keys = xTriggersKeys
    )
}
