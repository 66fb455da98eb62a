package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import retrofit2.http.GET
import retrofit2.http.Query

/** APIs available via the analytics implementation service */
interface AnalyticsImplementationService {

    /** returns the analytics data plan */
    @GET("api/v2/mew/metrics")
    suspend fun getDataPlan(
        @Query("appId") appId: String,
        @Query("apiKey") apiKey: String,
        @Query("appVersion") appVersion: String,
    ): AnalyticsFullDataPlan
}
