/*
 * Turns each value from the permission level reader's stream into a one-entry analytics attribute
 * map keyed "locationAuthorization_ds", holding that level's toString text.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.permissions.PermissionLevelReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class AnalyticsLocationAuthorizationAttributesProvider(
    private val permissionLevelReader: PermissionLevelReader
) : AnalyticsUserAttributesProvider {

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        permissionLevelReader.stream
            .map {
                // A fresh map is emitted for every stream value, repeats included, since nothing
                // here filters duplicates.
                mapOf(
                    "locationAuthorization_ds" to it
                        .toString()
                )
            }
}
