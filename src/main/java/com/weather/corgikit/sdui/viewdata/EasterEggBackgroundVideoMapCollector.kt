/*
 * Wraps a downstream collector so each EasterEggBackgroundVideoViewData it receives is converted
 * with toEasterEggBackgroundVideo and passed on, one output per input, in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal FlowCollector to transform a Flow, EasterEggBackgroundVideoViewData to
 * EasterEggBackgroundVideo
 */
internal class EasterEggBackgroundVideoMapCollector(
    private val collector: FlowCollector<EasterEggBackgroundVideo?>,
) : FlowCollector<EasterEggBackgroundVideoViewData> {

    override suspend fun emit(value: EasterEggBackgroundVideoViewData) {
        collector.emit(
            value.toEasterEggBackgroundVideo()
        )
    }
}
