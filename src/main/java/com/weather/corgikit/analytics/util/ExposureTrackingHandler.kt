/*
 * Declares a suspending init taking a key, nullable ids and an exposure context, plus a nullable
 * user-id setter.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.implementation.ExposureEventContext

interface ExposureTrackingHandler {
    suspend fun init(
        apiKey: String,
        userId: String?,
        deviceId: String?,
        context: ExposureEventContext,
    )
    fun setUserId(userId: String?)
}
