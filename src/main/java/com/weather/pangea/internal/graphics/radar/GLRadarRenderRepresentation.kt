/*
 * Suspending factory that prepares a radar sweep's data, wraps it with the cleanup handler and
 * context generation, and registers the result for cleanup before returning it.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.data.RadarSweep

internal suspend fun createRadarResource(
    sweep: RadarSweep,
    cleanupHandler: (() -> Unit) -> Unit,
    contextGeneration: ContextGeneration
): RadarRenderRepresentation {
    val data = RadarDataPreparer().prepare(sweep)
    val representation = RadarRenderRepresentation(data, cleanupHandler, contextGeneration)
    representation.registerForCleanup()
    return representation
}
