/*
 * Retrofit endpoint posting an event body to 2/httpapi, relative to the base URL.
 */
package com.weather.corgikit.analytics.implementation

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AmplitudeExposureApiService {
    @POST("2/httpapi")
    suspend fun sendExposure(@Body body: AmplitudeEventBody): Response<Unit>
}
