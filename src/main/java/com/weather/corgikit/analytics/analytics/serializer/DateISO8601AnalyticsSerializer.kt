/*
 * Serializes a DateISO8601 for analytics by returning the result of its convertUtcToEpochSecond
 * extension.
 */
package com.weather.corgikit.analytics.analytics.serializer

import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.util.datetime.DateISO8601

class DateISO8601AnalyticsSerializer : AnalyticsSerializer<DateISO8601> {
    override suspend fun serialize(input: DateISO8601) =
        input.convertUtcToEpochSecond()
}
