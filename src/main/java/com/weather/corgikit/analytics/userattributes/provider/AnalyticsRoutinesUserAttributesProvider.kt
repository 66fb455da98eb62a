/*
 * Turns the repository's stream of active routines into analytics user attributes, emitting a new
 * map each time that stream emits. The map holds one string per routine plus the number of
 * routines in that emission.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnalyticsRoutinesUserAttributesProvider(
    private val routinesRepository: RoutinesRepository,
) : AnalyticsUserAttributesProvider {
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        routinesRepository
            .observeAllActiveRoutines()
            .map { routines ->
                mapOf(
                    "routines" to
                        routines.map { routine ->
                            "${routine.id},${routine.activity.name},${routine.eventName},${routine.location?.displayName.orEmpty()}"
                        },
                    "routinesCount" to routines.size,
                )
            }
}
