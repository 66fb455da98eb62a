/*
 * Declares the suspend Retrofit calls for the WeatherFx v2 service. Each one returns the raw
 * Response, so the caller must check the HTTP status and body itself.
 */
package com.weather.helios.module.weatherfx

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherFxV2ApiService {

    /**
     * Retrofit leaves out the authorization header when the value is null.
     */
    @GET("aaId/{mpId}")
    suspend fun getPpid(
        @Header("authorization") authorization: String?,
        @Path("mpId") mpId: String
    ): Response<WeatherFxV2AaId>

    /**
     * Because encoded is true, keys is put into the URL as given, so the caller must escape it.
     */
    @GET("accounts/{accountId}/segments/{segmentId}/xtriggers")
    suspend fun getXtriggers(
        @Header("authorization") authorization: String?,
        @Path("accountId") accountId: String,
        @Path("segmentId") segmentId: String,
        @Query(value = "keys", encoded = true) keys: String
    ): Response<WeatherFxV2Xtriggers>
}
