/*
 * Declares the Retrofit GET call for the static config endpoint, passing appId and apiKey as query
 * parameters and returning the raw Response.
 */
package com.weather.corgikit.services

import com.weather.corgikit.model.CorgiConfig
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteCorgiConfigService {
    @GET(PATH)
    suspend fun getConfig(
        @Query("appId") appId: String,
        @Query("apiKey") apiKey: String
    ): Response<CorgiConfig>

    companion object {
        private const val PATH = "api/v2/mew/static_config"
    }
}
