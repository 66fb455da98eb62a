package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService

import kotlinx.coroutines.flow.Flow

interface AnalyticsIdentifierProvider {
    suspend fun getAirlyticsId(): String
    suspend fun getAirlyticsIdObfuscated(): String
    suspend fun getMParticleApplicationStamp(): String?
    suspend fun getMParticleId(): String?

    val mParticleIdFlow: Flow<String>

    /**
     * Declared as an extension on AnalyticsService, so only code holding a service receiver can
     * set ids.
     */
    suspend fun AnalyticsService.setAnalyticsId(key: MainAnalyticsIdentifierProvider.Key, id: String)
}
