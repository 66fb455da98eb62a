/*
 * Retrofit GET that takes its full URL per call and sends the API key, hashed email and ad ID as
 * query parameters.
 */
package com.weather.helios.module.transUnion

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TransUnionAPIService {
    @GET
    suspend fun getIdentity(
        @Url url: String,
        @Query("apiKey") apiKey: String,
        @Query("e") hashedEmail: String?,
        @Query("m") adId: String?
    ): Response<TransUnionIdentities>
}
