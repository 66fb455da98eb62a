/*
 * For every upstream cache state, emits the routine stored under routineId, or null when the state
 * is not Success.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

import kotlinx.coroutines.flow.FlowCollector

internal class RoutineByIdMapCollector(
    private val collector: FlowCollector<Routine?>,
    private val routineId: String
) : FlowCollector<RoutinesCacheState> {
    override suspend fun emit(value: RoutinesCacheState) {
        // Non-Success states and missing ids both emit null, and repeated values are passed
        // through.
        collector.emit((value as? RoutinesCacheState.Success)?.routines?.get(routineId))
    }
}
