/*
 * Retrofit GET endpoint whose full relative URL is passed on each call.
 */
package com.weather.helios.module.Iqvia

import retrofit2.http.GET
import retrofit2.http.Url

internal interface PixelService {
    @GET
    suspend fun triggerPixel(@Url url: String)
}
