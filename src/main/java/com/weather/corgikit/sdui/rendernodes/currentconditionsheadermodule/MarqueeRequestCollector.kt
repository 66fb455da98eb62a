/*
 * Advances the backfill state through onMarqueeRequested on each tick from a Long flow and ignores
 * the tick's value.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.MutableState
import com.weather.helios.ui.backfill.ImBackfillState
import kotlinx.coroutines.flow.FlowCollector

internal class MarqueeRequestCollector(
    private val backfill: MutableState<ImBackfillState>
) : FlowCollector<Long> {

    override suspend fun emit(tick: Long) {
        backfill.value = backfill.value.onMarqueeRequested()
    }
}
