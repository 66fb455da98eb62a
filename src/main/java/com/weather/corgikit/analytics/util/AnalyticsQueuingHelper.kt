/*
 * Declares a queue for analytics data (privacy state, newsletter email, events, location, user
 * attributes and a location-tracking request) alongside a services-initialized flag.
 * processQueuedData drains the queued data, printQueueContentsToLog logs it, and clearQueues
 * discards it.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState

interface AnalyticsQueuingHelper {

    fun isAnalyticsServicesInitialized(): Boolean

    fun setAnalyticsServicesInitialized(initialized: Boolean)


    suspend fun queuePrivacyState(
        privacyState: PrivacyState
    )

    suspend fun queueNewsletterEmail(
        email: String
    )

    suspend fun queueEvent(
        event: AnalyticEvent
    )

    /**
     * The location parameter is nullable, so null can be queued.
     */
    suspend fun queueLocation(
        location: AppState.Location?
    )

    suspend fun queueUserAttributes(
        attributes: Map<String, Any>
    )

    suspend fun queueEnableLocationTracking()

    suspend fun processQueuedData()

    suspend fun printQueueContentsToLog()

    suspend fun clearQueues()
}
