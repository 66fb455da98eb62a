package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService

import kotlinx.coroutines.flow.Flow

interface AnalyticsIdentifierProvider {
    suspend fun getAirlyticsId(): String
    suspend fun getAirlyticsIdObfuscated(): String
    suspend fun getMParticleApplicationStamp(): String?
    suspend fun getMParticleId(): String?

    val mParticleIdFlow: Flow<String>

    /** The start time of the current mParticle session; null until the service publishes one. */
    fun getMParticleSessionStartTimeFlow(): Flow<Long?>

    /** The Hightouch SDK's current session id; null until the SDK reports one. */
    fun getHightouchSessionIdFlow(): Flow<Long?>

    suspend fun setMParticleSessionStartTime(service: AnalyticsService, startTime: Long)

    fun setHightouchSessionId(service: AnalyticsService, sessionId: Long)

    /**
     * Declared as an extension on AnalyticsService, so only code holding a service receiver can
     * set ids.
     */
    suspend fun AnalyticsService.setAnalyticsId(key: MainAnalyticsIdentifierProvider.Key, id: String)
}
