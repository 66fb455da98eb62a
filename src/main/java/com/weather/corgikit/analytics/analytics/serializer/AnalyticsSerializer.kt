/*
 * Contract that each analytics serializer implements: turn a typed input into a value that may be
 * null.
 */
package com.weather.corgikit.analytics.analytics.serializer

interface AnalyticsSerializer<T> {
    suspend fun serialize(input: T): Any?
}
