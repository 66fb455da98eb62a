/*
 * Declares a Retrofit suspend call that fetches ad configs, sending the API key and context pairs
 * as query parameters, with an optional ETag as If-None-Match.
 */
package com.weather.helios.config

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AdConfigService {

    @GET("api/v2/mew/ads/config")
    suspend fun getAdConfigs(
            @Query("apiKey") apiKey: String,
            @QueryMap contextData: Map<String, String>,
            @Header("If-None-Match") etag: String? = null
    ): Response<AdConfigs>
}
