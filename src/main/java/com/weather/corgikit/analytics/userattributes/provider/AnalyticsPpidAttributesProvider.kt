/*
 * Exposes the PPID flow as analytics user attributes, emitting a single-entry map under the key
 * "ppid".
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

public class AnalyticsPpidAttributesProvider(
    private val ppidFlow: Flow<String?>
) : AnalyticsUserAttributesProvider {

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        ppidFlow
            .distinctUntilChanged()
            .map {
                mapOf(
                    "ppid" to it
                )
            }
}
