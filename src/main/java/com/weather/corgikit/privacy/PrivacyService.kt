/*
 * Retrofit endpoints that fetch privacy purposes for an app, locale and regime, and the regime
 * data. Both send no-cache headers and return the raw Response for callers to check.
 */
package com.weather.corgikit.privacy

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PrivacyService {
    @Headers("Cache-Control: no-cache")
    @GET("api/v2/mew/privacy/purposes")
    suspend fun purposes(
        @Query("apiKey") apiKey: String,
        @Query("appId") appId: String,
        @Query("locale") locale: String,
        @Query("regime") regime: String
    ): Response<List<Purpose>>

    /**
     * Besides the header, this path also carries cache=false in its query string.
     */
    @Headers("Cache-Control: no-cache")
    @GET("api/v2/mew/privacy/regimes?cache=false")
    suspend fun regimes(@Query("apiKey") apiKey: String): Response<Regime>
}
