/*
 * A flow body that emits a single 0 and then completes, so collectors see exactly one value.
 */
package com.weather.corgikit.ui.impl.landing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the initial tab index 0.
 */
internal class ResolvedTabsBody : suspend (FlowCollector<Int>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Int>) {
        collector.emit(0)
    }
}
