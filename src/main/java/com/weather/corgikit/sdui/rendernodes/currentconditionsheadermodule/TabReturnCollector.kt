/*
 * Applies onTabReturned to the backfill state on each Unit emission and replaces the state with
 * the returned value.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.MutableState
import com.weather.helios.ui.backfill.ImBackfillState
import kotlinx.coroutines.flow.FlowCollector

internal class TabReturnCollector(
    private val backfill: MutableState<ImBackfillState>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        backfill.value = backfill.value.onTabReturned()
    }
}
