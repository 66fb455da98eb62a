/*
 * A Flow of Astronomy values layered over an upstream Flow of AstronomyViewData; each collect
 * wraps the caller's collector in an AstronomyMappingCollector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AstronomyMappingFlow constructor(private val upstream: Flow<AstronomyViewData?>) : Flow<Astronomy?> {
    override suspend fun collect(collector: FlowCollector<Astronomy?>) {
        upstream.collect(AstronomyMappingCollector(collector))
    }
}
