/*
 * Declares the suspend storage contract for analytics data: saved schema lists back lookups of one
 * event, user attributes and user identities, next to the data plan id and version.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsSchema
import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities

internal interface AnalyticsImplementationDataStore {
    suspend fun getAnalyticsEvent(eventName: String): Event?
    suspend fun getAnalyticsUserAttributes(): UserAttributes?
    suspend fun getAnalyticsUserIdentities(): UserIdentities?
    suspend fun setDataPlanInfo(
        id: String,
        version: Int,
    )
    /**
     * The id and version are written together by setDataPlanInfo but read separately, and either
     * read may return null.
     */
    suspend fun getDataPlanId(): String?
    suspend fun getDataPlanVersion(): Int?
    suspend fun saveAnalyticsSchemas(models: List<AnalyticsSchema?>)
    suspend fun flush()
}
