package com.weather.corgikit.analytics.partners

/**
 * sync suspends, so it must be called from a coroutine or another suspend function.
 */
interface AnalyticsPartnersRepository {

    /**
     * Syncs the analytics partners. [isRegistered] is optional and defaults to null.
     */
    suspend fun sync(isRegistered: Boolean? = null)
}
