/*
 * Declares suspending lookups for analytics user attributes, user identities, single event
 * definitions by name, and the data-plan id and version, plus a suspending reload of the data
 * plan.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.analytics.implementation.model.UserIdentities

interface AnalyticsImplementationRepository {
    suspend fun getUserAttributes(): UserAttributes?
    suspend fun getUserIdentities(): UserIdentities?
    suspend fun getEventImplementation(eventName: String): Event?
    suspend fun getDataPlanId(): String?
    suspend fun getDataPlanVersion(): Int
    suspend fun reloadDataPlan()
}
