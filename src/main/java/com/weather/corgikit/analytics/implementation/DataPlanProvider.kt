/*
 * Declares lookups for the schema of one named event and for the user attribute schema, each
 * possibly null.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes

interface DataPlanProvider {
    suspend fun getSchemaForEvent(eventName: String): Event?
    suspend fun getSchemaForUserAttribute(): UserAttributes?
}
