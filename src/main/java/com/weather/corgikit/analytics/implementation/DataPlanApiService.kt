/*
 * Declares the Retrofit endpoint that fetches the full analytics data plan with an HTTP GET.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface DataPlanApiService {
    /**
     * App id, API key and app version are sent as query parameters, and the raw Response leaves
     * status checks to the caller.
     */
    @GET("api/v2/mew/metrics")
    suspend fun getDataPlan(
        @Query("appId") appId: String,
        @Query("apiKey") apiKey: String,
        @Query("appVersion") appVersion: String,
    ): Response<AnalyticsFullDataPlan>
}
