package com.weather.helios.core

/**
 * Provides the current analytics page id.
 */
interface AnalyticsPageIdProvider {
    /**
     * Suspends, and callers must handle a null page id.
     */
    suspend fun currentPageId(): String?
}
