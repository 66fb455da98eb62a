/*
 * Converts a flow of EasterEggBackgroundVideoViewData into EasterEggBackgroundVideo values by
 * collecting the source through EasterEggBackgroundVideoMapCollector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EasterEggBackgroundVideoMapFlow(
    private val sourceFlow: Flow<EasterEggBackgroundVideoViewData>
) : Flow<EasterEggBackgroundVideo?> {
    /**
     * Each call collects the source again with a new collector around the given one.
     */
    override suspend fun collect(collector: FlowCollector<EasterEggBackgroundVideo?>) =
        sourceFlow.collect(EasterEggBackgroundVideoMapCollector(collector))
}
