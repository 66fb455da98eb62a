/*
 * Cold flow that, on each collection, maps every upstream cache state to the routine with the
 * given id.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoutineByIdFlow(
    private val upstream: Flow<RoutinesCacheState>,
    private val routineId: String
) : Flow<Routine?> {
    override suspend fun collect(collector: FlowCollector<Routine?>) {
        // Each collector starts its own upstream collection.
        upstream.collect(RoutineByIdMapCollector(collector, routineId))
    }
}
