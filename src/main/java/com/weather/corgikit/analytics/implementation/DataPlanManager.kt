/*
 * Declares reading a local data plan that is never null, fetching a remote one that may be null,
 * and storing a replacement.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan

interface DataPlanManager {
    suspend fun getLocalDataPlan(): AnalyticsFullDataPlan
    suspend fun getRemoteDataPlan(): AnalyticsFullDataPlan?
    suspend fun updateDataPlan(newPlan: AnalyticsFullDataPlan)
}
