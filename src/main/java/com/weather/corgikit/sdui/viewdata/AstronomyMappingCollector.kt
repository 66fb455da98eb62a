/*
 * Adapts a collector of Astronomy values so it can receive AstronomyViewData, converting each
 * emitted item with toAstronomy before forwarding it.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import kotlinx.coroutines.flow.FlowCollector

internal class AstronomyMappingCollector constructor(private val downstream: FlowCollector<Astronomy?>) : FlowCollector<AstronomyViewData?> {
    override suspend fun emit(value: AstronomyViewData?) {
        downstream.emit(value.toAstronomy())
    }
}
