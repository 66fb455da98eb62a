/*
 * Maps each distinct trigger ID list to an analytics user attribute map, adding a current
 * timestamp only to the first one.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.util.datetime.DateISO8601
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

class AnalyticsWeatherFxUserAttributesProvider(private val triggersFlow: Flow<List<String>>) :
    AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any>> =
        triggersFlow.distinctUntilChanged().withIndex().map { (index, triggers) ->
            // Only the first emission carries the last-updated timestamp
            if (index == 0) mapOf("triggerIds_ds" to triggers, "triggersLastUpdated_ds" to DateISO8601())
            else mapOf("triggerIds_ds" to triggers)
        }
}
